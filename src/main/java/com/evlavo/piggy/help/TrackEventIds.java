/*
 * Holds the string ids of tracked events, grouped by screen or flow, with each value ending in
 * _Press, _Page or _share. The class has no behavior. The value string, not the constant name, is
 * what identifies an event, so renaming a constant changes nothing while editing its string
 * creates a different id.
 */
package com.evlavo.piggy.help;

/**
 * 事件id
 */
public class TrackEventIds {

    /**
     * The five main tab ids come first; the Discover tab id, FIND_PRESS, is listed further down
     * with the other Find ids.
     */
    public static final String HANDPICK_PRESS = "HB_HandPick_Press";// 精选
    public static final String PRODUCT_PRESS = "HB_Product_Press";// 产品
    public static final String ASSET_PRESS = "HB_Asset_Press";// 资产
    public static final String BEADS_PRESS = "HB_Beads_Press";// 贝壳
    public static final String MINE_PRESS = "HB_Mine_Press";// 我的

    public static final String BANNER_PRESS = "HB_Banner_Press";// 精选-banner
    public static final String CURRENT_ASSET_IN_HANDPICK_PRESS = "HB_CurrentAssetInHandPick_Press";

    /**
     * Registration is tracked per step: phone number, verification code and password each have
     * their own page id, followed by the success page and its tap to bind a card.
     */
    public static final String LOGIN_PAGE = "HB_Login_Page";// 登录
    public static final String REGISTER_ONE_PAGE = "HB_RegisterOne_Page";// 注册-输入手机号
    public static final String REGISTER_TWO_PAGE = "HB_RegisterTwo_Page";// 注册-输入验证码
    public static final String REGISTER_THREE_PAGE = "HB_RegisterThree_Page";// 注册-输入密码
    public static final String REGISTER_SUCCESS_PAGE = "HB_RegisterSuccess_Page";// 注册成功
    public static final String REGISTER_SUCCESS_TO_BIND_CARD_PRESS = "HB_RegisterSuccess_ToBindCard_Press";// 注册成功-点击去绑卡

    /**
     * Bank-card binding is tracked per step: card number entry, bank list, province and city, then
     * success and its tap to trade.
     */
    public static final String ADD_BANK_CARD_PAGE = "HB_AddBankCard_Page";// 银行卡-输入卡号
    public static final String ADD_BANK_CARD_BANK_LIST_PAGE = "HB_AddBankCard_BankList_Page";// 银行卡-点击银行名称列表
    public static final String ADD_BANK_CARD_PROVINCE_AND_CITY_PAGE = "HB_AddBankCard_ProvinceAndCity_Page";// 银行卡-选择省份城市
    public static final String ADD_BANK_CARD_SUCCESS_PAGE = "HB_AddBankCardSuccess_Page";// 绑定银行卡成功
    public static final String ADD_BANK_CARD_SUCCESS_TO_TRADE_PRESS = "HB_AddBankCardSuccess_ToTrade_Press";// 绑定银行卡成功-点击去交易

    public static final String SHORTCUT_ONE_PAGE = "HB_ShortCutOne_Page";// 快捷支付-输入卡号
    public static final String SHORTCUT_TWO_PAGE = "HB_ShortCutTwo_Page";// 快捷支付-输入验证码
    public static final String SHORTCUT_SUCCESS_PAGE = "HB_ShortCutSuccess_Page";// 快捷-购买成功

    public static final String SMALL_PAY_PAGE = "HB_SmallPay_Page";// 小额支付
    public static final String SMALL_PAY_SUCCESS_PAGE = "HB_SmallPaySuccess_Page";// 小额支付-支付成功

    /**
     * Saving to and drawing from current savings each have an entry page id and a success page id,
     * while saving to a regular product has only the entry page.
     */
    public static final String SAVE_CURRENT_PAGE = "HB_SaveCurrent_Page";// 存入活期
    public static final String SAVE_CURRENT_SUCCESS_PAGE = "HB_SaveCurrentSuccess_Page";// 存入活期-成功
    public static final String DRAW_CURRENT_PAGE = "HB_DrawCurrent_Page";// 提取活期
    public static final String DRAW_CURRENT_SUCCESS_PAGE = "HB_DrawCurrentSuccess_Page";// 提取活期-成功
    public static final String SAVE_REGULAR_PAGE = "HB_SaveRegular_Page";// 产品里存入定期
    public static final String TRADE_RECORD_PAGE = "HB_TradeRecord_Page";// 交易记录

    public static final String CURRENT_ASSET_PAGE = "HB_CurrentAsset_Page";// 活期资产页

    public static final String HAD_SAVE_REGULAR_PERSONS_PRESS = "HB_HadSaveRegularPersons_Press";// 产品里存入定期-已存入人数

    public static final String PRODUCT_CONTRACT_PRESS = "HB_ProductContract_Press";// 产品详情-购买协议
    public static final String INVITE_FRIEND_PAGE = "HB_InviteFriend_Page";// 邀请页

    public static final String FEEDBACK_AND_HELP_PAGE = "HB_FeedbackAndHelp_Page";// 意见反馈

    public static final String HIDDEN_ASSET_PRESS = "HB_HiddenAsset_Press";// 隐藏资产

    public static final String FUND_AD_IN_MORE_PRESS = "HB_EvlavoFundADInMore_Press";// 更多tab-基金广告

    public static final String MINE_APP_RECOMMEND_PRESS = "HB_MineAppRecomand_Press";// 我的-App推荐

    public static final String TOP_BANNER_PRESS = "HB_TopBanner_Press";

    /**
     * Casing inside the values varies between ids, for example _Press against _share and Wx
     * against QQ. A change in case gives a different string, so each value is copied exactly as
     * written.
     */
    public static final String TOTAL_SHARE = "HB_Total_share";

    public static final String PYQ_SHARE = "HB_pyq_share";
    public static final String WX_SHARE = "HB_Wx_share";
    public static final String WB_SHARE = "HB_Wb_share";
    public static final String DX_SHARE = "HB_Dx_share";
    public static final String QT_SHARE = "HB_Qt_share";

    public static final String ZNX_PRESS = "HB_Znx_Press";
    public static final String FIND_PRESS = "HB_Find_Press";// 发现tab

    public static final String FIND_BUY_PRESS = "HB_Find_Buy_Press";

    public static final String FIND_SSBB_PRESS = "HB_FindSSBB_Press";
    public static final String FIND_DZJ_PRESS = "HB_FindDZJ_Press";
    public static final String FIND_DZJ_QXZ_PRESS = "HB_FindDZJQXZ_Press";
    public static final String FIND_DZJ_GB_PRESS = "HB_FindDZJGB_Press";
    public static final String FIND_DZJ_BZTS_PRESS = "HB_FindDZJBZTS_Press";

    public static final String FIND_BANNER_PRESS = "HB_FindBanner_Press";// 发现-Banner
    public static final String FIND_PRO_PRESS = "HB_FindPro_Press";

    public static final String FIND_QXZZJ_PRESS = "HB_FindQXZZJ_Press";
    /**
     * The QQ and QQ zone share ids sit apart from the other share channels above but use the same
     * _share ending.
     */
    public static final String QQ_SHARE = "HB_QQ_share";
    public static final String QQZONE_SHARE = "HB_QQZONE_share";
    public static final String ZT_BUY_XZZJ_PRESS = "HB_ZTBUYXZZJ_Press";


}
