/*
 * Exception for failed network requests that adds an integer respond code to the message, extras,
 * flag and original cause kept by WrapException. One wrapNetErr overload builds it from a code and
 * text, and the other converts any Throwable through WrapException.wrap.
 */
package com.evlavo.lib.error;

import java.io.Serializable;

/**
 * 网络请求失败封装
 */
public class NetReqException extends WrapException{

	private static final long serialVersionUID = 1L;
	
	private int mRespondCode=0;
	
	public NetReqException(String message, Serializable extras, int flag) {
		super(message, extras, flag);
	}
	
	public static NetReqException wrapNetErr(int respondCode,String errInfo,int wrapFlag){
		NetReqException exp=new NetReqException(errInfo, null, wrapFlag);
		exp.setRespondCode(respondCode);
		return exp;
	}
	/**
	 * 封装网络错误
	 */
	public static NetReqException wrapNetErr(Throwable e, Serializable extras,
			int flag) {
		WrapException wrap = wrap(e, extras, flag);
		if (wrap instanceof NetReqException) {
			return (NetReqException) wrap;
		} else {
			// A WrapException of another subtype is copied into a new NetReqException with the
			// same message, extras, flag and original cause, and its respond code stays 0.
			NetReqException exp = new NetReqException(
					wrap.getMessage(), wrap.mExtras, wrap.mFlag);
			exp.mExpOrig = wrap.mExpOrig;
			return exp;
		}
	}

	public void setRespondCode(int respondCode) {
		this.mRespondCode = respondCode;
	}

	public int getRespondCode() {
		return this.mRespondCode;
	}

	@Override
	public String toString() {
		return "NetReqException [mRespondCode=" + mRespondCode + ", toString()="
				+ super.toString() + "]";
	}

	
}
