/*
 * Stand-in for the first share service's SDK (com.weibo.net, an outside library no registry serves): the
 * authorisation screen could not do its work (the service can't be reached).
 */
package com.weibo.net;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
