/*
 * Watches trade-mode responses of framework requests for the logout code B641 and prompts the user
 * to log in again. intercept buffers the body and reads a copy, so the caller still gets the full
 * body. It parses that copy with TradeDataParser and checks both the content code and the response
 * code in the header. showLoginOutDlg posts a dialog whose two buttons both dismiss it and log
 * out. The instance flag mExecutedParse is set when a dialog is posted and cleared by either
 * button; while it is set, every request passes through uninspected.
 */
package com.evlavo.piggy.component;

import android.app.Activity;
import android.content.DialogInterface;

import okio.Buffer;
import okio.BufferedSource;

import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.RespondExpress;
import com.evlavo.fund.net.http.ReqParams;
import com.evlavo.fund.net.interaptor.AbsParamsInterceptor;
import com.evlavo.fund.net.parser.TradeDataParser;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyLauncher;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.TempTools;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * describe：根据登出错误码 B641 弹框提示重新登录
 */
public class BuzzLoginOutInterceptor extends AbsParamsInterceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Read by intercept on each calling thread and written by showLoginOutDlg and by the dialog
     * buttons.
     */
    private boolean mExecutedParse = false;

    private static final String LOGIN_OUT_FLAG = "B641";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!(request.tag() instanceof ReqParams)) { // 非框架发过来的请求
            return chain.proceed(request);
        }

        if (mExecutedParse) { // 已经弹框，等待重新登录
            return chain.proceed(request);
        }

        Response response = chain.proceed(request);
        // Responses that cannot carry a body under OkHttp's rules, such as a HEAD request or a
        // 204, go straight back.
        if (!HttpHeaders.hasBody(response)) { // 没有 body
            return response;
        }

        ReqParams reqParams = (ReqParams) request.tag();
        if (!reqParams.isTradeParseMode()) { // 非交易解析模式
            return response;
        }

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;

        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // charset(UTF8) returns the charset named in the Content-Type header, or UTF-8 when
            // none is given.
            charset = contentType.charset(UTF8);
        }

        // The body is already buffered at this point even for a failed response, but only a
        // successful one is parsed.
        if (!response.isSuccessful()) { // 请求接口失败
            return response;
        }

        String respData = buffer.clone().readString(charset);

        // Parse failures are printed and ignored, so the response is always returned unchanged.
        try {
            TradeDataParser parser = new TradeDataParser();
            RespondExpress ri = parser.dealContentCipherType(reqParams.getTempSecurity(), respData, reqParams.getSafePolicy());
            if (ri != null && isNeedLoginOut(ri.getHeader())) {
                showLoginOutDlg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    private boolean isNeedLoginOut(HeaderInfo hi) {
        // Either header field equal to B641 counts; a null header never does.
        return hi != null && (LOGIN_OUT_FLAG.equals(hi.getContentCode()) || LOGIN_OUT_FLAG.equals(hi.getResponseCode()));
    }

    private void showLoginOutDlg() {
        final Activity aty = AtyMgr.getFirstExistAty();
        // Skipped when a dialog is already pending, when there is no activity, when no user is
        // logged in, or when the first existing activity is AtyLauncher, compared by simple class
        // name.
        if (!mExecutedParse && aty != null && UserHelper.isLoggedIn()) {
            if (StrUtils.equals(AtyLauncher.class.getSimpleName(), aty.getClass().getSimpleName())) {
                return;
            }
            // Set before posting, so requests that start before the dialog appears pass through
            // and later B641 responses do not post a second dialog.
            mExecutedParse = true;
            AppPiggy.getAppPiggy().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TempTools.showSimpDlg(aty, "", "您的账号在其他设备或平台上发生了变化，为保障您的账户安全，请重新登录。", "关闭",
                            "重新登录", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Each button clears the flag before logging out, so a later B641 can
                            // show the dialog again.
                            mExecutedParse = false;
                            UserLoginOutMgr.executeLoginOut(true);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            mExecutedParse = false;
                            UserLoginOutMgr.executeLoginOut(true);
                        }
                    });
                }
            }, 100);
        }
    }
}
