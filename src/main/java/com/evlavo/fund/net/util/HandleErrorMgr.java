/*
 * Turns a WrapException from a request into text for the user. The text is the exception message,
 * optionally followed by its code; flags decide how it is handled, and a caller-supplied message
 * wins over it. RSA and cache failures are only logged and never shown. The handTradeErr overloads
 * show the result as a toast through pop, while the handErrorMsg overloads return it and leave the
 * display to the caller. The remaining helpers read HeaderInfo extras to match specific content
 * codes.
 */
package com.evlavo.fund.net.util;

import android.text.TextUtils;
import android.util.Log;

import com.evlavo.android.toast.ToastManager;
import com.evlavo.fund.net.base.RetrofitHelper;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.error.WrapException;

/**
 * 类描述: 预处理进制,可以集中业务到一个业务去,方便, 业务描述见方法 <br>
 */
public class HandleErrorMgr
{
    private static final String TAG = "HandleErrorMgr";

    @Deprecated
    public static void handTradeErr(WrapException e, boolean autoToast){
        handTradeErr(e, autoToast, true);
    }

    /**
     * 处理请求错误，当前敏感 主要针对交易业务，无论发生任何异常，需要通知业务层塞一个错误信息类。用户关闭窗口，取消操作，只有取消一条异常而且不用记录
     */
    @Deprecated
    public static void handTradeErr(WrapException e, boolean autoToast, boolean bWithCode)
    {
        handTradeErr(e, null, autoToast, bWithCode);
    }

    @Deprecated
    public static void handTradeErr(WrapException e, String errMsg)
    {
        handTradeErr(e, errMsg, false, false);
    }

    @Deprecated
    private static void handTradeErr(WrapException e, String errMsg, boolean autoToast, boolean bWithCode)
    {
        // szmsg stays null when e is null, so only errMsg can be shown then.
        String szmsg = null;
        if (e != null)
        {
            szmsg = e.getMessage();
            if (bWithCode && e.getCode() != 0)
            {
                // The code is appended in parentheses; message "Timeout" with code 504 becomes
                // "Timeout(504)", and a code of 0 adds nothing.
                szmsg += "(" + e.getCode() + ")";
            }
            if (e.hasFlag(WrapException.WRAP_FLAG_NETWORK))
            {
                if (!TextUtils.isEmpty(errMsg))
                {
                    // With the network flag set and a caller message given, the exception text
                    // replaces the caller message.
                    errMsg = szmsg;
                }
            } else if (e.hasFlag(WrapException.WRAP_FLAG_RESPONSE_ERR))
            {

            } else if (e.hasFlag(WrapException.WRAP_FLAG_PARSER_DATA) || e.hasFlag(WrapException.WRAP_FLAG_CUSTOM))
            {

            } else if (e.hasFlag(WrapException.WRAP_FLAG_RSA))
            {
                // RSA failures are logged and return before any toast, whatever errMsg or
                // autoToast say.
                d(TAG, szmsg);
                return;
            } else if (e.hasFlag(WrapException.WRAP_FLAG_CACHE))
            {
                d(TAG, szmsg);
                return;
            }
        }

        if (!TextUtils.isEmpty(errMsg))
        {// 业务错误处理优先
            // A non-empty caller message is shown and returns, so autoToast is never looked at.
            pop(errMsg);
            return;
        }
        if (autoToast)
        {
            if (!TextUtils.isEmpty(szmsg))
            {
                pop(szmsg);
            }
        } else
        {
            // With autoToast off, the message goes only to the debug log.
            d(TAG, szmsg);
        }
    }

    /**
     * 处理请求错误，当前敏感 主要针对交易业务，无论发生任何异常，需要通知业务层塞一个错误信息类。用户关闭窗口，取消操作，只有取消一条异常而且不用记录
     */
    public static String handErrorMsg(WrapException e, boolean autoToast)
    {
        return handErrorMsg(e, autoToast, true);
    }

    /**
     * 处理请求错误，当前敏感 主要针对交易业务，无论发生任何异常，需要通知业务层塞一个错误信息类。用户关闭窗口，取消操作，只有取消一条异常而且不用记录
     */
    public static String handErrorMsg(WrapException e, boolean autoToast, boolean bWithCode)
    {
        return handErrorMsg(e, null, autoToast, bWithCode);
    }

    /**
     * 处理请求错误，当前敏感 主要针对交易业务，无论发生任何异常，需要通知业务层塞一个错误信息类。用户关闭窗口，取消操作，只有取消一条异常而且不用记录
     */
    public static String handErrorMsg(WrapException e, String errMsg)
    {
        return handErrorMsg(e, errMsg, false, false);
    }


    /**
     *
     * @param e 错误实体
     * @param errMsg 推荐的错误信息, 定制化界面推荐
     * @param autoToast 是否推荐错误信息在通用界面上
     * @param bWithCode 是否带上错误码
     * @return
     */
    private static String handErrorMsg(WrapException e, String errMsg, boolean autoToast, boolean bWithCode)
    {
        // The flag handling matches handTradeErr, but the chosen text is returned rather than
        // shown.
        String szmsg = null;
        if (e != null)
        {
            szmsg = e.getMessage();
            if (bWithCode && e.getCode() != 0)
            {
                szmsg += "(" + e.getCode() + ")";
            }
            if (e.hasFlag(WrapException.WRAP_FLAG_NETWORK))
            {
                if (!TextUtils.isEmpty(errMsg))
                {
                    errMsg = szmsg;
                }
            } else if (e.hasFlag(WrapException.WRAP_FLAG_RESPONSE_ERR))
            {

            } else if (e.hasFlag(WrapException.WRAP_FLAG_PARSER_DATA) || e.hasFlag(WrapException.WRAP_FLAG_CUSTOM))
            {

            } else if (e.hasFlag(WrapException.WRAP_FLAG_RSA))
            {
                d(TAG, szmsg);
                // Returns null for RSA and cache failures, so callers show nothing.
                return null;
            } else if (e.hasFlag(WrapException.WRAP_FLAG_CACHE))
            {
                d(TAG, szmsg);
                return null;
            }
        }

        if (!TextUtils.isEmpty(errMsg))
        {// 业务错误处理优先
            return errMsg;
        }
        if (autoToast)
        {
            if (!TextUtils.isEmpty(szmsg))
            {
                return szmsg;
            }
        } else
        {
            d(TAG, szmsg);
        }
        // Null means there is nothing for the caller to display.
        return null;
    }

    public static HeaderInfo parseHeader(WrapException e)
    {
        // The instanceof test is also false for null extras, so a missing header returns null.
        if (e != null && e.getExtras()instanceof HeaderInfo)
        {
            return (HeaderInfo) e.getExtras();
        }
        return null;
    }

    /**
     * 判断异常原因码是否是密码错误的错误码
     *
     * @return
     */
    public static boolean checkCodeIsPwdError(ReqResult<ReqNetOpt> ent)
    {
        if (ent == null)
            return false;
        WrapException e = ent.mErr;
        // True only when the attached HeaderInfo carries content code "1029"; a null result or
        // error gives false.
        if (e != null && e.getExtras() != null && e.getExtras()instanceof HeaderInfo
                && TextUtils.equals("1029", ((HeaderInfo) e.getExtras()).getContentCode()))
        {
            return true;
        }
        return false;
    }

    /**
     * 判断异常原因码是否国密签名错误
     *
     * @return
     */
    public static boolean checkGuoMiSighError(ReqResult<ReqNetOpt> ent)
    {
        if (ent == null)
            return false;
        WrapException e = ent.mErr;
        // Same check as checkCodeIsPwdError, but against content code "B028".
        if (e != null && e.getExtras() != null && e.getExtras()instanceof HeaderInfo
                && TextUtils.equals("B028", ((HeaderInfo) e.getExtras()).getContentCode()))
        {
            return true;
        }
        return false;
    }

    public static boolean checkCodeIsPwdError(WrapException e)
    {
        if (e != null && e.getExtras() != null && e.getExtras()instanceof HeaderInfo
                && TextUtils.equals("1029", ((HeaderInfo) e.getExtras()).getContentCode()))
        {
            return true;
        }
        return false;
    }

    public static void d(String tag, String info)
    {
        // Logs only in debug mode and when both tag and info are non-null.
        if (RetrofitHelper.getInstance().isDebug() && null != tag && null != info)
        {
            Log.d(tag, info);
        }
    }

    /**
     * 弹出提示信息
     *
     * @param str
     */
    @Deprecated
    public static void pop(String str)
    {
        if (!TextUtils.isEmpty(str))
        {
            // Toasts with the application context from RetrofitHelper; empty text is ignored.
            ToastManager.getInstance().showToast(RetrofitHelper.getInstance().getContext(), str);
        }
    }
}
