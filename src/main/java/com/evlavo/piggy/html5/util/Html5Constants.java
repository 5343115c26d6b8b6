/*
 * Holds the fixed strings and numbers that screens share: Intent extra keys, keys for values kept
 * in local preferences, gray-release switch keys, date patterns, placeholder texts and base URLs.
 * A key only works when the writer and the reader use the same string, so changing a value cuts
 * off data or extras written under the old one. Most fields are static final compile-time
 * constants that Java copies into each caller, so callers must be recompiled after a change.
 * CONFIG_DEFAULT_VALUE instead is read from GlobalParams once, when the class initializes, so it
 * keeps the user id of that moment. ACTION_HTML_UPDATE, CLEAN_H5_CACHE_ACTION and SETTING_PUSH_KEY
 * are not final and can be reassigned at run time.
 */
package com.evlavo.piggy.html5.util;

import com.evlavo.piggy.data.GlobalParams;

/**
 * Every member is static, so the class itself carries no per-instance state.
 */
public class Html5Constants {

    // ================================================Intent常量定义================================================================//
    //String 类型数据的key------所有的key用带“_KEY”作为后结
    public static final String IT_NAME_KEY = "IT_NAME";
    /**
     * From IT_NAME_KEY through IT_TNTENT_TEMP_KEY each value is the constant's name without the
     * "_KEY" suffix, e.g. IT_URL_KEY holds "IT_URL"; sender and receiver must use the same
     * constant for the extra to be found.
     */
    public static final String IT_ID_KEY = "IT_ID";
    public static final String IT_BEAN_KEY = "IT_BEAN";
    public static final String IT_URL_KEY = "IT_URL";
    public static final String IT_ENTITY_KEY = "IT_ENTITY";
    public static final String IT_TYPE_KEY = "IT_TYPE";
    public static final String IT_FROM_KEY = "IT_FROM";
    public static final String IT_TO_VALUE_KEY = "IT_TO_VALUE";
    public static final String IT_VALUE_1_KEY = "IT_VALUE_1";
    public static final String IT_VALUE_2_KEY = "IT_VALUE_2";
    public static final String IT_STATUS_KEY = "IT_STATUS";
    public static final String IT_NAV_INFO_KEY = "IT_NAV_INFO";
    public static final String IT_VALUE_4_KEY = "IT_VALUE_4";
    public static final String IT_VALUE_3_KEY = "IT_VALUE_3";
    public static final String IT_STYLE_KEY = "IT_STYLE";
    public static final String IT_FROM_TRADE_KEY = "IT_FROM_TRADE";// 是否来自前台
    public static final String IT_FRAG_NAME_KEY = "IT_FRAG_NAME";// 标识Fragment名字
    public static final String IT_NORMAL_KEY = "IT_NORMAL";// 普通版接口
    public static final String IT_DEEP_KEY = "IT_DEEP";// 深度版接口
    public static final String IT_TNTENT_TEMP_KEY = "IT_TNTENT_TEMP";
    /**
     * This value does not follow the name-minus-suffix pattern of the keys above it, so take the
     * string from this constant instead of deriving it from the name.
     */
    public static final String ACTIVITIES_FLAG_KEY = "ACTIVIES_FLAG";

    //动态添加的TabActivity参数定义
    public static final String TARGET_TAB_KEY = "TARGET_TAB";
    public static final String CONTENT_VALUE_KEY = "CONTENT_VALUE";
    /**
     * Like the keys above, the tab keys hold their own name minus the "_KEY" suffix.
     */
    public static final String INTENT_TAB_KEY = "INTENT_TAB";

    public static final String SYS_TIME_KEY = "SYS_TIME";

    //数据容错
    /**数据缺省占位-「--」*/
    public static final String PLACEHOLDER_DASH = "--";
    /**钱-「0.00」*/
    public static final String ZERO_AMOUNT = "0.00";
    /**第三方应用包名*/
    public static final String PIGGY_PACKAGE_NAME = "evlavo.android.piggy";
    /**第三方应用包名*/
    public static final String PALMFUND_PACKAGE_NAME = "evlavo.android.palmfund";

    /**日期格式化，指定yyyyMMdd格式*/
    public static final String DATE_FORMAT_COMPACT = "yyyyMMdd";

    /**快应用更新的广播action*/
    public static String ACTION_HTML_UPDATE = "ACTION_COMMON_HTML_UPDATE";

    /**
     * Held as a String rather than a number, so it keeps its digits exactly as written.
     */
    public static final String SERVICE_PHONE_NUMBER = "4000000000";
    /**
     * 第一次启动版本时弹出个性化密码 SFfirstVersion
     */
    public static final String FIRST_VERSION_KEY = "SFfirstVersion-1";

    /**清除缓存的广播action*/
    public static String CLEAN_H5_CACHE_ACTION = "cleanH5Cache";

    /**通用请求码-1202，具体页面具体使用*/
    public static final int REQUEST_CODE_1202 = 1202;
    /**js缓存超时时间--15分钟*/
    public static final int CACHE_TIMEOUT_MS = 15 * 60 * 1000;

    /**整型-1，2*/
    public static final int FLAG_ONE = 1;
    /**
     * Plain integers whose values equal their names; the meaning of 1 or 2 is decided wherever
     * they are compared.
     */
    public static final int FLAG_TWO = 2;

    //当前用户号
    public static final String CONFIG_DEFAULT_VALUE = GlobalParams.getInstance().getUserId();

    /**版本号 6.1.0*/
    public static final String VERSION_NAME_6_1_0 = "6.1.0";

    // ============================================ConfigSharedPrefer的key常量定义及代表的意义===========================================================
    public static final String HOTFIX_STATUS_KEY = "SF_HOTFIX_STATUS";//补丁状态
    /**
     * Values stored under these keys stay on the device across updates, so renaming a key strands
     * data saved under the old string on existing installs.
     */
    public static final String APP_HOTFIX_PARAM_KEY = "app_hotfix_param";
    public static final String WEBVIEW_INIT_TIME_KEY = "SF_Webview_InitTime";

    public static final String CURRENT_H5_VERSION_KEY = "SF_CURHTML5_VERSION";//快应用版本
    public static final String PATTERN_VALUE_KEY = "SFPatternValue";//手势密码值
    
    /**
     * Most preference keys start with "SF", but APP_HOTFIX_PARAM_KEY, SERVER_TIME_KEY,
     * DEV_CODE_KEY and NO_LOGIN_INTERCEPT_KEY do not, so a search for stored data cannot rely on
     * that prefix.
     */
    public static final String USER_NO_HISTORY_KEY = "SFUserNOHistory";//用户登录操作历史使用，检测用户变更是否清除手势密码
    public static final String USER_STATUS_LIST_KEY = "SFUserStatusList";//用户登录状态列表
    public static final String LAUNCHER_IMAGE_KEY = "SFLauncherImg";//启动屏广告显示
    public static final String LAUNCHER_ON_CLICK_KEY = "SFLauncherOnClick";//启动屏广告点击URL地址
    public static final String PATTERN_FLAG_KEY = "SFPatternFlag";
    public static final String LOGIN_OUT_FLAG_KEY = "SFIsLoginOut";//是否登陆过，解锁界面忘记手势密码重新登录使用
    public static final String PATTERN_FORGET_KEY = "SFPatternForget";//忘记手势密码业务类型，父类为登陆注册类别，正常手势密码解锁类别为空，查看入口为需要个性化密码类型
    public static final String LOGIN_CREDENTIAL_KEY = "SFLoginXXXXXX";//登陆证书名称
    public static final String FINGER_SWITCH_KEY = "SF_FINGER_SWITCH"; //是否设置过指纹密码
    public static final String FINGER_SKIP_KEY= "SF_FINGER_SKIP";     //指纹解锁之后状态跳转位置
    /**
     * Not final, so code can point push settings at a different key at run time, and readers see
     * whatever value was assigned last.
     */
    public static String SETTING_PUSH_KEY="sFSettingPush";//用户推送设置
    
    public static final String VERSION_CODE_KEY = "SFVersionCode";//旧版本是否用户删除标记，与第一次启动版本只弹出一次区分开
    public static final String AMOUNT_VISIBLE_KEY = "SFAmountVisable";//资产可见对应key

    /** 用户是否交易成功*/
    public static final String TRANS_PAY_HAVE_ADD_KEY = "SF_TransPay_HAVE_ADD";
    /**
     * Each value is "SF_TransPay_" followed by the value of the matching Intent key, e.g.
     * TRANS_PAY_STATUS_KEY is "SF_TransPay_" plus "IT_STATUS".
     */
    public static final String TRANS_PAY_TNTENT_TEMP_KEY = "SF_TransPay_IT_TNTENT_TEMP";
    public static final String TRANS_PAY_STATUS_KEY = "SF_TransPay_IT_STATUS";
    public static final String TRANS_PAY_TO_VALUE_KEY = "SF_TransPay_IT_TO_VALUE";
    public static final String TRANS_PAY_VALUE_1_KEY = "SF_TransPay_IT_VALUE_1";
    public static final String TRANS_PAY_VALUE_2_KEY = "SF_TransPay_IT_VALUE_2";
    public static final String TRANS_PAY_VALUE_3_KEY = "SF_TransPay_IT_VALUE_3";

    /** 新手推荐弹窗的缓存key*/
    public static final String USER_RECOMMEND_KEY = "sfUserRecommend";

   //首页头条图片
    public final static String HOME_HEAD_STORY_IMG_KEY = "SF_HOME_HEAD_STORY_IMG";

    //用户基本信息
    public final static String BASE_USER_KEY = "sfbaseuser";
    /**
     * The stored strings here are used exactly as written, including their spelling, so a reader
     * must take them from these constants and not retype them.
     */
    public final static String FIRST_UUID_KEY = "SFfirstUUid";
    public final static String FIRST_CHANNEL_ID_KEY = "SFfirstChanneIdId";
    public final static String FIRST_PRODUCT_ID_KEY = "SFfirstProductId";
    public final static String FIRST_PAR_PHONE_MODEL_KEY = "SFfirstParPhoneModel";
    public final static String FIRST_SUB_PHONE_MODEL_KEY = "SFfirstSubPhoneModel";
    public final static String FIRST_I_VERSION_KEY = "SFfirstIVer";
    public final static String FIRST_DEVICES_ID_KEY = "SFfirstDevicesId";
    public final static String USER_CUS_NO_KEY = "SFUserCusNo";
    public final static String BIND_CARD_PARAMS_KEY = "SFBindCardParams";
    public final static String FIRST_LOCK_MONEY_KEY = "SF_FIRST_LOCK_MONEY";
    public final static String FIRST_ANALYSIS_KEY = "SF_FRIST_ANALSYSIS";

    public final static String ROBOT_HD_KEY = "SF_ROBOT_HD";
    public final static String LAUNCHER_FIRST_INSTALL_KEY = "SFLauncherFirstInstall";

    public final static String FIRST_SHOW_MSG_KEY ="SF_FIRST_SHOW_MSG";

    //第一次展示保险提示的日期，标识首页保险弹框策略
    public final static String FIRST_SHOW_INSURANCE_KEY = "SF_FIRST_SHOW_INSURANCE";
    //优惠券数量
    public static final String COUPON_UNREAD_NUM_KEY = "SF_COUPON_UNREAD_NUM";
    //消息中心的活动未读消息的数量
    public static final String ACTIVITY_MSG_UNREAD_NUM_KEY = "SF_ACTIVITY_MSG_UNREAD_NUM";
    //消息中心的系统消息未读消息的数量
    public static final String SYS_MSG_UNREAD_NUM_KEY = "SF_SYS_MSG_UNREAD_NUM";
    //从H5下载到的消息key
    public static final String SYSTEM_MSG_LAST_ID_KEY = "SF_MSG_TYPE_SYSTEM_LASTID";
    /**
     * Differs from SYSTEM_MSG_LAST_ID_KEY only in the message type, so system and activity
     * messages keep separate last-seen ids.
     */
    public static final String ACTIVITY_MSG_LAST_ID_KEY = "SF_MSG_TYPE_ACTIVITY_LASTID";

    //从GateWay获取的服务器时间key
    public static final String SERVER_TIME_KEY = "serverTime";

    //活期首页是否第一次展示piggyinfo 半蒙层
    public static final String FIRST_SHOW_PIGGYINFO_MASK_KEY = "SF_FIRST_SHOW_PIGGYINFO_MASK";

    //cgi灰度强制走网络请求
    public static final String GRAY_CGI_FORCE_NET_KEY = "SF_GRAY_FUNC_FOR_CGI_URLS_FORCE_NET";

    //版本更新时记录需要展示版本更新的版本号
    public static final String LAST_GUIDE_VERSION_NAME_KEY = "SF_LAST_SHOW_GUIDE_VERSION_NAME";

    /** 文件夹名称：web静态页 */
    public final static String PATH_TWS_ACTIVITY ="tws3.0_activity/";

    /**银行图标地址*/
    public static final String BANK_ICON_URL_PREFIX = "http://trade.example/static/web/images/piggy/banks/";
    /**
     * Holds the same value as BANK_ICON_URL_PREFIX, so either one builds the same icon URL; both
     * end in '/', so a file name can be appended directly.
     */
    public static final String BANK_ICON_URL_PREFIX_ALT = "http://trade.example/static/web/images/piggy/banks/";
    /**勋章分享图片地址-测试环境*/
    public static final String MEDAL_SHARE_URL_TEST = "http://static-test.example/images/member/medal/medalShare/";
    /**勋章分享图片地址*/
    public static final String MEDAL_SHARE_URL = "https://static.example/images/member/medal/medalShare/";
    public static final String HWS_TEST_URL = "http://192.168.220.108:6080/hws/";
    public static final String MOBILE_ZSJJ_URL = "http://m.example/zsjjandroid/index.htm";
    public static final String MOBILE_CXG_URL = "http://m.example/cxgandroid/index.htm";
    /**
     * These base URLs end in '/', so a relative path can be appended; the two before them name
     * complete index pages.
     */
    public static final String SUBJECT_PAGE_URL = "https://zt.example/subject/tzztscllc/";
    public static final String TRADE_CAB_URL = "https://trade.example/cab/";
    public static final String MZT_URL = "https://mzt.example/";


    /**格式化日期带'-',年-月-日*/
    public static final String DATE_FORMAT_DASHED = "yyyy-MM-dd";
    /**格式化日期带'.',年.月.日*/
    public static final String DATE_FORMAT_DOTTED = "yyyy.MM.dd";
    /**格式化日期带'-',年-月-日时分秒*/
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**日期格式化，指定yyyyMMdd格式*/
    public static final String DATE_FORMAT_COMPACT_ALT = "yyyyMMdd";
    /**格式化日期不带0*/
    public static final String DATE_FORMAT_SHORT_DASHED = "yyyy-M-d";
    /**日期格式化月、日不带0*/
    public static final String DATE_FORMAT_MONTH_DAY = "M-d";
    /**日期格式化月、日带0*/
    public static final String DATE_FORMAT_MD_PADDED = "MM-dd";

    /**静态web页面，PC端路径--tws3.0_16*/
    public final static String PATH_TWS_16 ="tws3.0_16/";
    /**注册密码*/
    public static final String REGISTER_PWD_KEY="KEY_REGISGER_PWD";
    /**无数据*/
    public static final String NO_DATA_TEXT = "暂无数据";
    /**数据缺省占位*/
    public static final String PLACEHOLDER_DASH_ALT = "--";
    /**零金额*/
    public static final String ZERO_AMOUNT_ALT="0.00";
    /**
     * These display texts fill a field when no real value can be shown yet.
     */
    public static final String CALCULATING_TEXT ="计算中";

    public static final String REQUEST_FAILED_TEXT ="请求失败";
    /**
     * Plain integers named after their values; no mode constant for 4 or 5 is defined here.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_SIX = 6;

    /** 设备号*/
    public static final String DEV_CODE_KEY="devCode";

    /**
     * An opaque literal; nothing in this class transforms or checks it.
     */
    public static final String ENCODED_CONFIG_TOKEN="5LIK5RW35AW95LM";

    // ------------------灰度相关------------------
    /**灰度标记，控制图片库开关*/
    public static final String GRAY_IMAGE_LOADER_KEY  = "SF_GRAY_FUNC_FOR_IMAGELOADER";

    /**
     * Like the other keys, it is used as an exact string match, so case matters.
     */
    public static final String NO_LOGIN_INTERCEPT_KEY = "noLoginIntercept";

    //首页头部快捷入口文案里用户注册天数
    public final static String HOME_HEAD_STORY_REGISTER_DAY_KEY = "SF_HOME_HEAD_STORY_REGISTERDAY";

    /**资产图标(有用户, 无活期)*/
    public static final String AMOUNT_USER_TAGS_KEY = "SFAmount_UserTags";
    /**资产图标(无用户, 无活期)*/
    public static final String AMOUNT_NO_USER_TAGS_KEY = "SFAmount_NoUserTags";

    /**保存跳转到首页时如果含有#号所带的内容*/
    public static final String GOHOME_GUIDE_TAG_KEY = "SF_Gohome_from_GuideTag";

    /**记录上次资产隐藏所在的列表项*/
    public static final String ASSET_HIDDEN_TEXT_KEY = "SF_Asset_Hidden_Text";

    //是否弹过首页理财计划小蓝点
    public final static String FIRST_SHOW_PLAN_GUIDE_KEY = "SF_First_SHOW_PLAN_GUIDE";
    //是否完成过首页顶部导航引导
    public final static String FIRST_SHOW_HOME_TOP_NAVI_KEY = "SF_First_SHOW_HomeTopNavi";
    //是否完成过资产总览界面的引导
    public final static String FIRST_GUIDE_HOME_ASSET_KEY = "SF_First_Guide_HomeAsset";
    //是否完成过首页机器人的引导
    public final static String FIRST_GUIDE_HOME_ROBOT_KEY = "SF_First_Guide_HomeRobot";
    //是否完成了点击顶部导航理财计划的按钮的引导
    public final static String FIRST_GUIDE_HOME_TOP_NAVI_KEY = "SF_First_Guide_HomeTopNavi";
    //是否完成过选择活期理财计划的引导
    public final static String FIRST_GUIDE_TAB_SELECTION_KEY = "SF_First_Guide_TabSelection";
    //是否完成了tab服务的引导
    public final static String FIRST_GUIDE_TAB_SERVICE_KEY = "SF_First_Guide_TabService";
    //investhome传的urlparams
    public final static String INVEST_HOME_URL_PARAMS_KEY = "SF_Invset_Home_urlParams";

    public final static String TODAY_CHECK_MEDAL_KEY = "SF_TODAY_CHECK_MEDAL";

    /**灰度标志-是否强制使用远程H5，true：强制；false：不强制。*/
    public static final String GRAY_H5_FORCE_REMOTE_KEY = "SF_GRAY_FUNC_FOR_H5_FORCE_REMOTE";
    /**灰度标志-发送用户日志开关，true：关闭；false：打开。*/
    public static final String GRAY_USER_LOG_SWITCH_KEY = "SF_GRAY_FUNC_FOR_USER_LOG_SIWTCH";

    /**
     * The gray-release switch keys share the prefix "SF_GRAY_FUNC_FOR_", while
     * GRAY_GM_SAFE_POLICY_KEY and GRAY_GM_STATUS_KEY use "SF_GRAY_GM_" instead.
     */
    public static final String GRAY_REPORT_ALERT_KEY = "SF_GRAY_FUNC_FOR_REPORT_ALERT";

    /**灰度开关-金果安全版块开关 true：开启，展示出来金果理财的具体信息，或 false：关闭，根据金果安全版块固定话术展示 */
    public static final String GRAY_GM_SAFE_POLICY_KEY = "SF_GRAY_GM_SAFEPOLICY";

    /**
     * Sits next to the safe-policy switch, but its value holds no "FUNC_FOR" part.
     */
    public static final String GRAY_GM_STATUS_KEY = "SF_GRAY_GM_STATUS";

    //首页消息的分析统计参数
    public static final String CMS_HB_ANALYTICS_PARAMS_KEY = "CMS_PARAMS_HB_ANALYTICS";

    /**H5客户端的防作弊参数*/
    public static final String STAFF_FLAG_KEY = "evlavo_staff";

}
