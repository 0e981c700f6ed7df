/*
 * Stand-in for the first share service's SDK (com.weibo.net, an outside library no registry serves): the
 * service refused a request.
 */
package com.weibo.net;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
