/*
 * Checked exception that carries a bit set of handling flags, an optional serializable payload and
 * the innermost cause of a wrapped error. wrap turns any Throwable into one. hasFlag, addFlag and
 * subFlag then test or change its handling bits, and getErrorInf renders any Throwable's stack
 * trace as text.
 */
package com.evlavo.lib.error;


import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * <p>
 * 异常封装
 * <p>
 */


public class WrapException extends Exception {

	private static final long serialVersionUID = 1L;

	protected static final String UNKNOW_EXCEP = "UnKnow Err";

	/** 忽略,什么也不做,用于主动捕获  */
	public static final int WRAP_FLAG_IGNORE = 1;
	/** 仅自己把异常信息显示在界面的常亮提示框上 */
	public static final int WRAP_FLAG_SHOW = 1 << 1;

	/** 自定义异常,由每个上层自定义 */
	public static final int WRAP_FLAG_CUSTOM = 1 << 2;

	/** 返回到调用发起者 */
	public static final int WRAP_FLAG_ENTITY = 1 << 3;

	/** 原始的异常 */
	protected Throwable mExpOrig = null;

	/** 额外的消息体,那个上层需要则取自己使用 */
	protected Serializable mExtras = null;

	/** 定义类型的Flag */
	protected int mFlag = 0;

	public WrapException(String message, Serializable mExtras, int flag) {
		super(message);
		mExpOrig = null;
		this.mExtras = mExtras;
		this.mFlag = flag;
	}

	public int getFlag() {
		return mFlag;
	}

	public final boolean hasFlag(int flag) {
		// True only when flag is nonzero and all of its bits are set. With mFlag 6 (SHOW|CUSTOM),
		// hasFlag(2) is true but hasFlag(3) is false because 6 & 3 is 2.
		return flag != 0 && flag == (mFlag & flag);
	}

	public final void addFlag(int flag) {
		mFlag = mFlag | flag;
	}

	public final void subFlag(int flag) {
		if (flag != 0) {
			mFlag = mFlag & (~flag);
		}
	}

	public Serializable getExtras() {
		return mExtras;
	}

	public Throwable getOrig() {
		return mExpOrig;
	}

	@Override
	public void printStackTrace() {

	}

	public static WrapException wrap(Throwable e,
			Serializable extras, int flag) {
		// 已是WrapExp异常还是，做修改后，直接返回，不做替换
		if (e instanceof WrapException) {
			WrapException wrap = (WrapException) e;
			if (null != extras) {
				wrap.mExtras = extras;
			}
			if (0 != flag) {
				wrap.mFlag = flag;
			}
			return wrap;
		}
		if (null == e) {
			String str = UNKNOW_EXCEP;
			if (extras instanceof String) {
				str = extras.toString();
			}
			// A null input becomes a plain Exception whose message is the extras string, or
			// UNKNOW_EXCEP otherwise, and then runs through the branch below.
			return wrap(new Exception(str), extras, flag);
		} else {
			WrapException wrap = new WrapException(e.getMessage(), extras, flag);
			// mExpOrig gets the deepest cause in the chain, which is e itself when e has no cause.
			Throwable cause = getLastCause(e);
			if (null != cause) {
				wrap.mExpOrig = cause;
				cause.printStackTrace();
			}
			return wrap;
		}
	}

	public static WrapException wrap(Throwable e, Serializable extras) {
		return wrap(e, extras, 0);
	}

	public static WrapException copyWrapExp(WrapException to, WrapException from) {
		if (null == to || null == from || to == from)
			return to;
		to.mExtras = from.mExtras;
		to.mExpOrig = from.mExpOrig;
		return to;
	}

	public static final Throwable getLastCause(Throwable e) {
		Throwable p = null == e ? null : e.getCause();
		return null != p ? getLastCause(p) : e;
	}

	/**
	 * 获取异常信息
	 * 
	 * @param iscompress 是否只保留最后一条记录,去掉重复的堆栈
	 * @param maxLength 大于0时截断到该长度
	 */
	public static String getErrorInf(Throwable e, boolean iscompress,
			int maxLength) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		pw.close();

		String error = sw.toString();

		if (iscompress) {
			StringBuffer buff = new StringBuffer(error);
			// Deleting from the first to the last "Caused by:" keeps the top trace and only the
			// innermost cause section. With zero or one marker both indexes match and nothing is
			// removed.
			int idx = error.indexOf("Caused by:");
			int idxl = error.lastIndexOf("Caused by:");
			if (idx != idxl) {
				buff.delete(idx, idxl);
			}
			error = buff.toString();
		}
		if (null != error && maxLength > 0 && error.length() > maxLength) {
			error = error.substring(0, maxLength);
		}
		return error;
	}
	
	@Override
	public String toString() {
		return "WrapExp[Msg=" + getMessage() + ",Orig=" + mExpOrig
				+ ", Extras=" + mExtras + ", Flag=" + mFlag + "]";
	}
}
