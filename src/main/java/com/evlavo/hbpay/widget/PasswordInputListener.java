package com.evlavo.hbpay.widget;

/**
 * 输入监听器
 *
 */
public interface PasswordInputListener {

	/**
	 * 输完
	 * @param password
	 */
	void onComplete(String password);

	/**
	 * 不完成
	 * @param password
	 */
	void onIncomplete(String password);

}
