package com.weibo.net;

/**
 *  分享消息 监听器
 */
public interface WeiboListener {
	/**
	 * 分享结束
	 * @param flag 分享结果：true分享成功，否则失败。
	 * @param info 分享结果描述
	 */
	void weiboFinish(boolean flag , String info);
}
