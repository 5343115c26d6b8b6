/*
 * Callback that receives either a successful string result or an error code with a description.
 */
package com.evlavo.hbpay.callback;

public interface ResultCallback {

	void onSuccess(String content);

	void onError(String code, String desc);

}
