/*
 * Holds shared string constants for a web-backed screen. It defines a set of action type keys and
 * a table of page URLs, each built by appending a relative path to one configured base address. It
 * also declares a callback interface for fragments. The only state is the constants, which are
 * fixed when the class is initialized. The type keys are plain literals, while every URL depends
 * on the value AppConfig.getHbUrl() returns when the class first loads. Most page URLs carry the
 * query parameter hbappusr=1, and several end in an open parameter that callers complete with an
 * identifier.
 */
package com.evlavo.piggy.entity;

import com.evlavo.config.AppConfig;

public class HBUriPackage {
    /**
     * A key carries its literal string, not the constant name, and several values differ from
     * their names: Type_NAVBAR holds "navigtionBar", Type_UserIfo holds "userinfo" and Type_Refash
     * holds "appDownReloadOver". Code that handles raw strings has to match these exact spellings.
     */
    public static final String Type_Login = "login";              //登陆
    public static final String Type_Register = "register";          //注册
    public static final String Type_NAVBAR = "navigtionBar";   //native导航
    public static final String Type_Trade = "trade";          //交易
    public static final String Type_openApp = "openApp";              //召起应用
    public static final String Type_Share = "share";              //分享
    public static final String Type_jumpFinance = "jumpFinance";              //跳转金融页面
    public static final String Type_getAppInfor = "getAppInfor";              //获取应用信息
    public static final String Type_updateNative = "updateNativeInfo";          //更新app本地
    public static final String Type_umengAnalyse = "umengAnalyse";              //友盟统计
    public static final String Type_Appdownload = "smallDownload";
    public static final String Type_TradePwd = "tradePassword";              //交易密码
    public static final String Type_ForgetTradePwd = "forgetTradePassword";     //忘记密码
    public static final String Type_UserIfo = "userinfo";                  //完善用户信息
    public static final String Type_BdCard = "bindCard";                  //银行卡绑定
    public static final String Type_Comments = "review";               //评论
    public static final String Type_Feedback = "opinionFeedback";              //意见反馈
    public static final String Type_IntoCardMgr = "authenticationBankCard";
    public static final String Type_Refash = "appDownReloadOver";
    public static final String Type_contacts = "contacts";                    //添加手机联系人
    public static final String Type_QUserIfo = "queryUserinfo";                    //查询用户信息
    public static final String Type_ShareXing = "shareXing";
    public static final String Type_BackApp = "backAppView";             //退出应用



    /**
     * WebView链接列表
     */
    public static final String WebView_BaseURL = AppConfig.getHbUrl();
    /**
     * Every URL below is fixed once, at class initialization, from whatever AppConfig.getHbUrl()
     * returned then, so later changes to that value never reach these constants. Paths are
     * appended with no separator, so any slash between the base and the path must come from the
     * base value.
     */
    public static final String WebView_HaoDou_URL = WebView_BaseURL + "haodou/index.htm?hbappusr=1";
    public static final String WebView_Home_URL = WebView_BaseURL + "regular/showcase.htm?hbappusr=1";//定期列表页面   老版本的所有定期列表
    public static final String WebView_RegularList_URL = WebView_BaseURL + "regular/list.htm?hbappusr=1";
    public static final String WebView_RegularAssist_URL = WebView_BaseURL + "regular/custRegular.htm?hbappusr=1";//投资顾问
    public static final String WebView_TradeRecord_URL = WebView_BaseURL + "regular/tradehistoryIndex.htm?hbappusr=1";//  交易记录
    public static final String WebView_CurrentDetail_URL = WebView_BaseURL + "regular/piggyinfo.htm?hbappusr=1";//  活期详情
    /**
     * WebView_FixedDetail_URL, WebView_FixedDeposit_URL and WebView_RegularCurrentDeposit_URL end
     * in "productId=". Each is complete only after a product identifier is appended, as in
     * WebView_FixedDetail_URL + id.
     */
    public static final String WebView_FixedDetail_URL = WebView_BaseURL + "regular/detail.htm?hbappusr=1&productId=";//  定期和基金详情
    public static final String WebView_FixedDeposit_URL = WebView_BaseURL + "regular/purchaseIndex.htm?hbappusr=1&productId=";//  定期理财产品购买
    public static final String WebView_RegularCurrentDeposit_URL = WebView_BaseURL + "/regular/regularhuoqi.htm?hbappusr=1&productId=";//  定期理财产品购买(活期理财)
    public static final String WebView_RegularPdList_URL = WebView_BaseURL + "regular/regulardeposit.htm?hbappusr=1";//  定期理财产品列表
    public static final String WebView_InvestmentPdList_URL = WebView_BaseURL + "regular/fundproductlist.htm?hbappusr=1";//  投资理财产品列表
    /**
     * These two end in "fundCode=" and likewise need a fund code appended before use.
     */
    public static final String WebView_ThemeDetail_URL = WebView_BaseURL + "floatfund/index.htm?hbappusr=1&fundCode="; //主题投资详情
    public static final String WebView_ThemeDeposit_URL = WebView_BaseURL + "regular/buyfund.htm?hbappusr=1&fundCode="; //主题投资购买
    public static final String WebView_HOLD_FUND_LIST_URL = WebView_BaseURL + "regular/holdfundlist.htm?hbappusr=1";  //持有基金产品
    public static final String WebView_INVEST_ASSET_URL = WebView_BaseURL + "regular/investasset.htm?hbappusr=1";  //投资总资产
    public static final String WebView_Vip_URL = WebView_BaseURL + "regular/viptask.htm?hbappusr=1";
    public static final String WebView_Vip__NEW_URL = WebView_BaseURL + "regular/regularflow.htm?hbappusr=1";
    public static final String WebView_Invite_Friend = WebView_BaseURL + "haodou/inviteFiends.htm?hbappusr=1";

    public static final String WebView_Help_URL = WebView_BaseURL + "regular/showhelp.htm?hbappusr=1";//帮助中心
    /**
     * The help centre variants share one page and differ only in the tabs value (0, 1 or 2) placed
     * before hbappusr=1.
     */
    public static final String WebView_Help_Piggy_URL = WebView_BaseURL + "regular/showhelp.htm?tabs=0&hbappusr=1";//帮助中心-购买流程
    public static final String WebView_Help_Current_URL = WebView_BaseURL + "regular/showhelp.htm?tabs=1&hbappusr=1";//帮助中心-赎回流程
    public static final String WebView_Help_Regular_URL = WebView_BaseURL + "regular/showhelp.htm?tabs=2&hbappusr=1";//帮助中心-定期理财
    public static final String WebView_Help_Cur_bad_date = WebView_BaseURL + "regular/question.htm?help=q10&hbappusr=1";//帮助中心-bad data

    /**
     * The three protocol pages are .html files and carry no hbappusr=1 parameter, unlike every
     * other URL in this class.
     */
    public static final String WebView_xieyi_Auto_zhuang_URL = WebView_BaseURL + "protocol/hbsignprotocol.html";//自动转投
    public static final String WebView_xieyi_Fast_URL = WebView_BaseURL + "protocol/quickprotocol.html";//帮助中心-快速赎回
    public static final String WebView_xieyi_Trade_URL = WebView_BaseURL + "protocol/tradeprotocol.html";//帮助中心-交易协议

    public static final String WebView_safe_URL = WebView_BaseURL + "regular/assurancesafe.htm?hbappusr=1";//保障安全


    /**
     * Fragment回调接口
     */
    public interface IWebCallFrag {
        /**
         * An implementing fragment receives an HBUri through callFragNav, and a signal with no
         * data through callFragRefashComplate.
         */
        public void callFragNav(HBUri hbUri);
        public void callFragRefashComplate();
    }
}
