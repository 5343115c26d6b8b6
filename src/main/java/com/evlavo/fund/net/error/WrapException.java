/*
 * An IOException that carries an integer code, optional Serializable extras, the innermost cause
 * and a bit-flag category. wrap either updates an existing WrapException in place or builds a new
 * one from any Throwable's message and root cause. addFlag, subFlag and hasFlag combine and test
 * the flags. getErrorInf renders any Throwable's stack trace as text, which can be trimmed.
 */
package com.evlavo.fund.net.error;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * An exception wrapping. i.e. service exception.caused by parse client.
 *
 */
public class WrapException extends IOException {
    private static final long serialVersionUID = 1L;
    /**
     * Zero sets no bit: hasFlag returns false for it, subFlag ignores it, and wrap treats it as
     * "keep the existing flag".
     */
    public static final int WRAP_FLAG_CUSTOM = 0x0000;
    public static final int WRAP_FLAG_NETWORK = 0x0002;
    public static final int WRAP_FLAG_RESPONSE_ERR = 0x0004;
    public static final int WRAP_FLAG_PARSER_DATA = 0x0008;
    public static final int WRAP_FLAG_CACHE = 0x0010;

    public static final int WRAP_FLAG_RSA = 0x0020;

    private final static String UNKNOW_EXCEP = "UnKnow Err";

    public long mStartReqTime, mEndReqTime;
    private Throwable mExpOrig = null;
    private Serializable mExtras = null;
    protected int mFlag = WRAP_FLAG_CUSTOM;// 分类
    private int mCode = 0;

    /**
     * 构建异常
     *
     * @param code   错误码
     * @param msg    错误信息
     * @param extras 其他信息
     * @param flag   错误分类标识，详见WRAP_FLAG_*
     */
    public WrapException(int code, String msg, Serializable extras, int flag) {
        super(msg);
        mCode = code;
        mExpOrig = null;
        mExtras = extras;
        mFlag = flag;
    }

    /**
     * 构建异常
     *
     * @param msg    错误信息
     * @param extras 其他信息
     * @param flag   错误分类标识，详见WRAP_FLAG_*
     */
    public WrapException(String msg, Serializable extras, int flag) {
        this(0, msg, extras, flag);
    }

    /**
     * 获取错误分类标识
     *
     * @return 错误分类标识
     */
    public int getFlag() {
        return mFlag;
    }

    /**
     * 判断是否包含指定标识
     *
     * @param flag 判断标识
     * @return true 是|false 不是
     */
    public final boolean hasFlag(int flag) {
        // True only when every bit of flag is set: with mFlag 0x0006, flag 0x0002 gives true,
        // while flag 0x000A masks to 0x0002 and so gives false.
        if (flag == 0)
            return false;
        else
            return flag == (mFlag & flag);
    }

    /**
     * 添加错误类型标识
     *
     * @param flag {@link #WRAP_FLAG_CUSTOM}
     */
    public final void addFlag(int flag) {
        mFlag = mFlag | flag;
    }

    /**
     * 清除错误类型标识
     *
     * @param flag {@link #WRAP_FLAG_CUSTOM}
     */
    public final void subFlag(int flag) {
        // Clears only the given bits; for example, mFlag 0x0006 with flag 0x0004 leaves 0x0002.
        if (flag != 0)
            mFlag = ~flag & mFlag;
    }

    /**
     * @return 错误码
     */
    public int getCode() {
        return mCode;
    }

    /**
     * 设置错误码
     *
     * @param code 错误码
     */
    public void setCode(int code) {
        mCode = code;
    }

    /**
     * 获取其他附加信息
     *
     * @return 附加信息
     */
    public Serializable getExtras() {
        return mExtras;
    }

    /**
     * @return 原始异常对象
     */
    public Throwable getOrig() {
        return mExpOrig;
    }

    /**
     * 对异常进行{@link WrapException}包装
     *
     * @param exp    原始异常对象
     * @param extras 错误附加信息
     * @param flag   错误分类标识
     * @return {@link WrapException}对象
     */
    public static WrapException wrap(Throwable exp, Serializable extras, int flag) {
        WrapException sExp = null;
        // An existing WrapException is returned as the same instance, updated in place. Null
        // extras or a CUSTOM flag leave its current values, and its code and original cause are
        // not touched.
        if (exp instanceof WrapException) {
            sExp = (WrapException)exp;
            if (extras != null) {
                sExp.mExtras = extras;
            }
            if (flag != WRAP_FLAG_CUSTOM) {
                sExp.mFlag = flag;
            }
        } else {
            if (exp == null) {
                // For null input, a new Exception is built whose message is extras when extras is
                // a String, else "UnKnow Err". The recursive call then takes the non-null branch.
                exp = new Exception(extras instanceof String ? extras.toString() : UNKNOW_EXCEP);
                return wrap(exp, extras, flag);
            } else {
                // The new wrapper takes the outer message and code 0. Its original is the
                // innermost cause, which getLastCause returns as exp itself when there is no
                // cause. That root is printed to standard error.
                sExp = new WrapException(exp.getMessage(), extras, flag);
                exp = getLastCause(exp);
                if (exp != null) {
                    sExp.mExpOrig = exp;
                    exp.printStackTrace();
                }
                return sExp;
            }
        }
        return sExp;
    }

    /**
     * 对异常进行包装，如果原来异常是{@link WrapException}则直接在其上更新附加信息
     *
     * @param exp    原始异常对象
     * @param extras 错误附加信息
     * @return {@link WrapException}对象
     * @see #wrap(Throwable, Serializable, int)
     */
    public static WrapException wrap(Throwable exp, Serializable extras) {
        return wrap(exp, extras, WRAP_FLAG_CUSTOM);
    }

    /**
     * Follows getCause recursively to the end of the chain; a null argument returns null.
     */
    public static final Throwable getLastCause(Throwable throwable) {
        Throwable cause = null == throwable ? null : throwable.getCause();
        if (null != cause) {
            return getLastCause(cause);
        } else {
            return throwable;
        }
    }

    public static String getErrorInf(Throwable e, boolean trimCauses, int maxLen) {
        String str;
        StringWriter output = new StringWriter();
        PrintWriter pWriter = new PrintWriter(output);
        // e must be non-null, since its stack trace is printed straight into the string buffer.
        e.printStackTrace(pWriter);
        pWriter.close();
        str = output.toString();
        if (trimCauses) {
            StringBuffer buf = new StringBuffer(str);
            // With two or more "Caused by:" blocks, the text from the first up to the last is
            // deleted, keeping the top trace and the final cause. With one or none, both indexes
            // match and nothing changes.
            int nIdx0 = str.indexOf("Caused by:"), endIdx = str.lastIndexOf("Caused by:");
            if (nIdx0 != endIdx) {
                buf.delete(nIdx0, endIdx);
            }
            str = buf.toString();
        }
        // A maxLen of zero or less means no limit; otherwise the text is cut to its first maxLen
        // characters.
        return (str != null && maxLen > 0 && str.length() > maxLen) ? str.substring(0, maxLen) : str;
    }

    @Override
    public String toString() {
        return "WrapExp[Msg=" + getMessage() + ",Orig=" + mExpOrig + ", Extras=" + mExtras + ", Flag=" + mFlag + "]";
    }

}
