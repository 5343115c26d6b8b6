package com.evlavo.piggy.html5.action;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.evlavo.lib.utils.LogUtils;

/**
 * Bridge object exposed to page JavaScript. Each exposed method only posts a Message with a fixed
 * "what" code to mHandler, so all real work runs on the handler's thread. The codes here must
 * match the ones the handler switches on.
 */
public class JsPushModuleAction {

    private Handler mHandler = null;

    /**
     * The handler must be non-null. Every bridge call dereferences it without a check.
     */
    public JsPushModuleAction(Handler handler) {
        mHandler = handler;
    }

    /**
     * 最终调用的方法，handler添加都在这了，不要每个方法都写一次重复代码
     *
     * @param what what
     * @param obj  对象
     */
    private void sendToTarget(int what, ParamsMessage obj) {
        // With a ParamsMessage, obj is attached as is. With null, the Message carries no obj, so
        // the handler sees msg.obj == null.
        if (obj != null) {
            mHandler.obtainMessage(what, obj).sendToTarget();
        } else {
            mHandler.obtainMessage(what).sendToTarget();
        }
    }

    /**
     * Chosen for any non-ParamsMessage argument, including plain String callbacks. obj is cast to
     * String, so passing any other type throws ClassCastException.
     */
    private void sendToTarget(int what, Object obj) {
        if (obj != null) {
            mHandler.obtainMessage(what, new ParamsMessage((String) obj)).sendToTarget();
        } else {
            mHandler.obtainMessage(what).sendToTarget();
        }
    }

    /**
     * Only when both param and callback are null is no ParamsMessage attached. If either is set,
     * both go into one ParamsMessage, which may hold a null field.
     */
    private void sendToTarget(int what, String param, String callback) {
        if (param == null && callback == null) {
            mHandler.obtainMessage(what).sendToTarget();
        } else {
            mHandler.obtainMessage(what, new ParamsMessage(param, callback)).sendToTarget();
        }
    }


    /**
     * 跳转到登陆模块
     *
     * @param callback js注册的回调函数.
     */
    @JavascriptInterface
    public void showLoginModuleWithCallBack(String callback) {
        // callback is a String, so this resolves to the Object overload and is wrapped as new
        // ParamsMessage(callback).
        sendToTarget(WebViewActionHandler.MSG_OPEN_LOGIN, callback);
    }

    /**
     * 跳转到注册模块
     *
     * @param callback js注册的回调函数.
     */
    @JavascriptInterface
    public void showRegisterModuleWithCallBack(String callback) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_REGISTER, callback);
    }

    /**
     * 跳转到设置手势模块
     *
     * @param callback js注册的回调函数.
     */
    @JavascriptInterface
    public void showGestureModuleWithCallBack(String callback) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_TRADE_OR_LOGIN, callback);
    }

    /**
     * 跳转到忘记交易密码模块
     *
     * @param callback js注册的回调函数.
     */
    @JavascriptInterface
    public void showForgetTradePasswordModuleWithCallBack(String callback) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_FORGET_PASSWORD, callback);
    }

    /**
     * 跳转到客服列表.
     *
     * @param callback js注册的回调函数。
     */
    @JavascriptInterface
    public void showCustomerContactsModuleWithCallBack(String callback) {
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1004, callback);
    }


    /**
     * 跳转到意见反馈界面
     *
     * @param callback js注册的回调函数，未传字段，给一个空value即可
     */
    @JavascriptInterface
    public void showFeedbackModuleWithCallback(String callback) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_FEEDBACK, callback);
    }


    /**
     * 展示持有人协议
     *
     * @param jsonParams 参数信息
     * @param callback   回调地址
     */
    @JavascriptInterface
    public void showHoldProtocolModuleWithJsonAddCallBack(String jsonParams, String callback) {
        // The params come first and the callback second in ParamsMessage, the same order as the
        // two-argument sendToTarget overload.
        sendToTarget(WebViewActionHandler.MSG_HANDLE_SIGN_PROTOCOL, new ParamsMessage(jsonParams, callback));
    }

    /**
     * 跳转到基金经理列表
     *
     * @param callback 回调方法，用于接收结果返回
     */
    @JavascriptInterface
    public void showFixedManagerModuleWithCallBack(String callback) {
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1007, callback);
    }

    /**
     * 跳转至提现页面
     *
     * @param callback 回调
     */
    @JavascriptInterface
    public void showDrawMoneyModule(String callback) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_BIND_INPUT, callback);
    }

    /**
     * 跳转到存款页面
     *
     * @param accountType 账户类型 10活期 20定期 30日日盈
     * @param callback    回调
     */
    @JavascriptInterface
    public void showSaveMoneyModule(String accountType, String callback) {
        // accountType goes in the params slot, for example "10", "20" or "30" as listed above.
        sendToTarget(WebViewActionHandler.MSG_OPEN_CARD_SUPPORT_LIST, new ParamsMessage(accountType, callback));
    }

    /**
     * 跳转到绑卡模块
     *
     * @param callback 当绑卡成功，调用此回调方法
     */
    @JavascriptInterface
    public void showBindCardModuleWithCallBack(String callback) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_BIND_CARD, callback);
    }

    /**
     * 跳转至银行卡管理
     *
     * @param callback 返回结果回调
     */
    @JavascriptInterface
    public void showBankCardManagerModule(String callback) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_CARD_LIST, callback);
    }

    /**
     * 跳转到银行卡选择
     *
     * @param callback 回调
     */
    @JavascriptInterface
    public void showBankCardSelectModule(String callback) {
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1012, callback);
    }

    /**
     * h5 使用html5 页面
     *
     * @param url      Url
     * @param title    标题
     * @param callback 回调
     */
    @JavascriptInterface
    public void newWebWindowWithURL(String url, String title, String callback) {
        // The title does not fit the params/callback pair, so it travels as the extra object.
        ParamsMessage msg = new ParamsMessage(url, callback);
        msg.setExtraObj(title);
        sendToTarget(WebViewActionHandler.MSG_OPEN_WEB_PAGE, msg);
    }

    /**
     * 协议:跳转到web页面
     *
     * @param url      Url
     * @param title    标题
     * @param callback 回调
     */
    @JavascriptInterface
    public void newProtocolWebWindowWithURL(String url, String title, String callback) {
        ParamsMessage msg = new ParamsMessage(url, callback);
        msg.setExtraObj(title);
        sendToTarget(WebViewActionHandler.MSG_OPEN_WEB_PAGE_TITLED, msg);
    }

    /**
     * 返回到前一个页面.
     */
    @JavascriptInterface
    public void closeWebWindow() {
        // The cast picks the Object overload. With a null argument, no obj is attached.
        sendToTarget(WebViewActionHandler.MSG_CLOSE_PAGES, (String) null);
    }

    /**
     * 返回到前一个页面.
     */
    @JavascriptInterface
    public void closeWebWindow(String callStr) {
        // Shares code 1015 with the no-argument version. The handler must therefore accept msg.obj
        // being either null or a ParamsMessage.
        sendToTarget(WebViewActionHandler.MSG_CLOSE_PAGES, callStr, null);
    }

    /**
     * 页面跳转 私募基金详情
     *
     * @param fundInfo 基金Info
     * @param callBack 回调
     */
    @JavascriptInterface
    public void showPrivateFundDetailModule(String fundInfo, String callBack) {
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1016, fundInfo, callBack);
    }

    /**
     * 页面跳转 私募基金订单
     *
     * @param callBack 回调
     */
    @JavascriptInterface
    public void showPrivateFundOrderModule(String callBack) {
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1017, callBack);
    }

    /**
     * 页面跳转 私募基金搜索
     *
     * @param type     公募：5eb31216f3ff11e58c3000163e0037a9 私募：5416f182f44611e58c3000163e0037a9
     * @param callBack 回调/key    公募：pubFund 私募：priFund
     */
    @JavascriptInterface
    public void showSearchFundModule(String type, String callBack) {
        // type is one of the two ids listed above, and callBack doubles as the key ("pubFund" or
        // "priFund").
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1018, type, callBack);
    }

    /**
     * 理财、免费理财师
     *
     * @param isFree 0 收费 1 免费
     */
    @JavascriptInterface
    public void showFinancialPlanModule(String isFree) {
        // Same code 1022 as the two-argument overload. Here isFree ("0" or "1") is wrapped through
        // the Object overload, so the handler must tell the two apart by content.
        sendToTarget(WebViewActionHandler.MSG_OPEN_FINANCIAL_PLAN_OR_LOGIN, isFree);
    }

    /**
     * 推荐理财师
     *
     * @param jsonParams 组合JSON 串
     * @param callback   回调
     */
    @JavascriptInterface
    public void showFinancialPlanModule(String jsonParams, String callback) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_FINANCIAL_PLAN_OR_LOGIN, new ParamsMessage(jsonParams, callback));
    }

    /**
     * 页面跳转 热门组合
     */
    @JavascriptInterface
    public void showReMenModule() {
        // A bare null matches both overloads. Java picks the more specific ParamsMessage one,
        // which posts a Message with no obj.
        sendToTarget(WebViewActionHandler.MSG_OPEN_HOT_FINANCIAL, null);
    }

    /**
     * 页面跳转 记录专辑
     *
     * @param authId   作者 ID
     * @param callBack 回调
     */
    @JavascriptInterface
    public void showAlbumModule(String authId, String callBack) {
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1019, authId, callBack);
    }

    /**
     * 投资记录未登陆交易
     *
     * @param jsonArr     Title Json 数组 [{"title":"短期纯债·货币市场投资","key":"E03"}, {"title":"中高风险·股票型投资","key":"E20"}]
     * @param minMoneyArr 最低金额 Json数组 [{"min":50,"key":"E03"}]
     * @param callBack    回调
     */
    @JavascriptInterface
    public void showFloatModule(String jsonArr, String minMoneyArr, String callBack) {
        // Only minMoneyArr and callBack are posted. jsonArr is not forwarded to the handler.
        sendToTarget(WebViewActionHandler.MSG_SHARE_WEB_CONTENT, minMoneyArr, callBack);
    }

    /**
     * 用户风险测评修改
     *
     * @param quesInfo 问题
     * @param callBack callBack
     */
    @JavascriptInterface
    public void showUserRiskModifyModule(String quesInfo, String callBack) {
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1021, quesInfo, callBack);
    }

    /**
     * 进入机器人推荐
     */
    @JavascriptInterface
    public void showRobotModule() {
        sendToTarget(WebViewActionHandler.MSG_OPEN_ROBOT, null);
    }

    /**
     * 进入评级页面
     *
     * @param jsonInfo JSON_PARAM {"productTpl":"productTpl","tradeChannel":"","riskLevel":""}
     * @param callBack callBack
     */
    @JavascriptInterface
    public void showSavePlanSetModule(String jsonInfo, String callBack) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_FINANCIAL_PLAN, jsonInfo, callBack);
    }

    /**
     * 进入微众开户界面
     *
     * @param callBack 回调
     */
    @JavascriptInterface
    public void showWeBankOpenAccountModule(String callBack) {
        // Built through the single-argument ParamsMessage constructor. What field that fills is
        // defined in ParamsMessage, not here.
        sendToTarget(WebViewActionHandler.MSG_RESERVED_1028, new ParamsMessage(callBack));
    }

    /**
     * 微众上传证件
     *
     * @param jsonParam {"userName":"method","userIdNumber":"2015","userPhoneNum":"123456"}
     */
    @JavascriptInterface
    public void showWeBankUploadModule(String jsonParam, String callBack) {
        // The argument order is callBack, then jsonParam. This is the reverse of the parameter
        // order, so the handler must read them the same way round.
        sendToTarget(WebViewActionHandler.MSG_VERIFY_ID_CARD, new ParamsMessage(callBack, jsonParam));
    }

    /**
     * 进入联系我们
     *
     * @param callBack 回调
     */
    @JavascriptInterface
    public void showContactUsModule(String callBack) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_CONTACT_US, new ParamsMessage(callBack));
    }

    /**
     * 跳转至证件上传
     *
     * @param callback 回调
     */
    @JavascriptInterface
    public void showUploadIdentityModule(String callback, String title) {
        // callback comes first and title second, matching the order used by 1039 and 1040.
        sendToTarget(WebViewActionHandler.MSG_OPEN_IDENTITY_UPLOAD, new ParamsMessage(callback, title));
    }

    /**
     * 跳转至大家聊详情
     *
     * @param id id
     */
    @JavascriptInterface
    public void showRealNameInfoModule(String id) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_NAME_AUTH, new ParamsMessage(id));
    }

    /**
     * 跳转至资产
     */
    @JavascriptInterface
    public void showAssetModule() {
        sendToTarget(WebViewActionHandler.MSG_OPEN_PROPERTY, null);
    }

    /**
     * 去实名认证
     *
     * @param callBack 回调
     */
    @JavascriptInterface
    public void showRealNameModule(String callBack, String title) {
        sendToTarget(WebViewActionHandler.MSG_SHOW_REAL_NAME, new ParamsMessage(callBack, title));
    }

    /**
     * 跳转设置交易密码
     *
     * @param callBack 回调
     * @param title    反馈标题
     */
    @JavascriptInterface
    public void showSetTradePwdModule(String callBack, String title) {
        sendToTarget(WebViewActionHandler.MSG_SHOW_SET_TRADE_PWD, new ParamsMessage(callBack, title));
    }

    /**
     * 组合
     *
     * @param callBack 回调
     * @param moduleId moduleId
     */
    @JavascriptInterface
    public void showModule(String callBack, String moduleId) {
        // Code 1041 is special-cased in JsResultCallbacks. The result handling reads "moduleId"
        // from getParams() as JSON, so that slot must hold the JSON.
        sendToTarget(WebViewActionHandler.MSG_OPEN_NATIVE_MODULE, new ParamsMessage(callBack, moduleId));
    }

    /**
     * 跳转到机器人列表界面
     *
     * @param callBack 回调
     * @param json     参数
     */
    @JavascriptInterface
    public void showAddRobotPlanModule(String callBack, String json) {
        sendToTarget(WebViewActionHandler.MSG_CHECK_LOGIN_AND_RUN, new ParamsMessage(callBack, json));
    }

    /**
     * 跳转到机器人详情界面
     *
     * @param callBack 回调
     * @param planCode 计划编码
     */
    @JavascriptInterface
    public void showRobotPlanDetailModule(String callBack, String planCode) {
        sendToTarget(WebViewActionHandler.MSG_OPEN_ROBOT_DETAIL, new ParamsMessage(callBack, planCode));
    }

    /**
     * 上传消息给本地
     *
     * @param json 回调
     */
    @JavascriptInterface
    public void reportOpenAccountResult(String json) {
        // The second argument is null but json is not, so json is still wrapped in a
        // ParamsMessage.
        sendToTarget(WebViewActionHandler.MSG_REFRESH_ACCOUNT, json, null);
    }

    /**
     * 回调前判断是否存在该方法
     *
     * @param param 方法名
     */
    @JavascriptInterface
    public void isContainMethod(String param) {
        LogUtils.d("BaseJsFunction", "isContainMethod() called with: param = [" + param + "]");
        // This runs for every call, not only in debug builds, and the param value goes into the
        // log line.
        sendToTarget(WebViewActionHandler.MSG_LEGACY_JS_CALLBACK, param, null);
    }


}
