/*
 * Exception for failed cache requests that adds an integer respond code to the message, extras,
 * flag and original cause kept by WrapException. wrapCacheErr builds one from a code and text,
 * while wrapCacheReqErr converts any Throwable through WrapException.wrap.
 */
package com.evlavo.lib.error;

import java.io.Serializable;

public class CacheReqException extends WrapException{
	
	private static final long serialVersionUID = 1L;
	
	private int mRespondCode=0;

	public CacheReqException(String message, Serializable extras, int flag) {
		super(message, extras, flag);

	}
	
	public static CacheReqException wrapCacheErr(int respondcode,String errStr,int wrapFlag){
		CacheReqException exp=new CacheReqException(errStr, null, wrapFlag);
		exp.setRespondCode(respondcode);
		return exp;
	}
	/**
	 * 封装缓存请求错误
	 */
	public static CacheReqException wrapCacheReqErr(Throwable e, Serializable extras,
			int flag) {
		WrapException wrap = wrap(e, extras, flag);
		if (wrap instanceof CacheReqException) {
			return (CacheReqException) wrap;
		} else {
			// A WrapException of another subtype is copied into a new CacheReqException with the
			// same message, extras, flag and original cause, and its respond code stays 0.
			CacheReqException exp = new CacheReqException(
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
		return "CacheReqException [mRespondCode=" + mRespondCode
				+ ", toString()=" + super.toString() + "]";
	}
}
