/*
 * Declares the string keys that name entries in the H5 package's link configuration, plus TipMap,
 * which maps tip names to small integer codes. Lookups such as ParserUriZipResource.getUrlWithKey
 * and ValH5UrlConfig.hasKeyInZipDes receive only the string value and compare it with the entrance
 * map. The value, not the field name, therefore has to match an entry exactly, and several fields
 * hold strings unlike their names. TipMap is filled once by the static initializer when the class
 * is first loaded.
 */
package com.evlavo.h5.h5config;

import java.util.HashMap;

/**
 * h5的zip中配置文件的key，定义静态变量常量
 */
public class H5UrlKeyConfig {
	
	
	//基金详情
	public static final String THEME_DETAIL = "THEME_DETAIL";
	public static final String ZSJJ_INTRODUCT = "ZSJJ_INTRODUCT";
	public static final String RISK_TIPS = "RISK_TIPS";	//图表风险提示
	public static final String POPUP_TIP = "POPUP_TIP";
	/**
	 * Public, mutable and not final, so any code can add or replace entries or swap the whole map.
	 * Each value is a distinct code from 1 to 21, so a reverse lookup from code to name stays
	 * unambiguous unless a duplicate is added. get on an unknown name returns null, and unboxing
	 * that into an int throws NullPointerException.
	 */
	public static HashMap<String,Integer> TipMap  = new HashMap<String,Integer> ();
	static{
		// Runs once at class load, with entries in ascending code order: RA_QA_CHART is 1 and
		// TOTAL_DATE_INCOME, the last, is 21.
		TipMap.put("RA_QA_CHART", 1);
		TipMap.put("RA_QA_BENCHMARK", 2);
		TipMap.put("RA_QA_YEAR_3", 3);
		TipMap.put("RA_QA_RISK_INTRO", 4);
		TipMap.put("RA_QA_QUOTA", 5);
		TipMap.put("RA_QA_DETAIL", 6);
		TipMap.put("RA_QA_CHANGE", 7);
		TipMap.put("RA_QA_CHANGE_CONFIRM", 8);
		TipMap.put("RA_QA_RATIO", 9);
		TipMap.put("RA_QA_TARGET_RATIO", 10);
		TipMap.put("RA_QA_BONUS", 11);
		TipMap.put("RA_QA_EQUILIBRIUM", 12);
		TipMap.put("RA_QA_DAILY_INCOME", 13);
		TipMap.put("RA_QA_TOTAL_INCOME", 14);
		TipMap.put("RA_QA_DEVIATION", 15);
		TipMap.put("RA_QA_EQ_SERVICE", 16);
		TipMap.put("RA_QA_EQ_WHEN", 17);
		TipMap.put("RA_QA_WHY", 18);
		// The last three names lack the RA_QA_ prefix but continue the same numbering, starting at
		// 19.
		TipMap.put("CQ_LASTING", 19);
		TipMap.put("TAX_TYPE_DESC", 20);   //开户页面的税收居民身份页面
		TipMap.put("TOTAL_DATE_INCOME", 21);
		 
	}
	public static final String NEW_REGULAR_LIST = "NEW_REGULAR_LIST"; //定期首页跳转  定期基金列表
	
	
	//开户签约
	public static final String OPEN_ACCOUNT = "NEW_OPEN_ACCOUNT";
	public static final String VIP = "VIP";
	public static final String BRITHDAY_TASK = "BRITHDAY_TASK";// 基金信息有误，生日礼季
	public static final String CCB_SIGN = "CCB_SIGN"; //      建行（线下修改银行卡）
	public static final String HAODOU_NEW = "HAODOU_NEW"; //   新的好豆首页
	public static final String HAODOU_GIFT = "HAODOU_GIFT"; //   好豆礼物
	public static final String SIGN_IN = "SIGN_IN"; //   签到
	public static final String UPLOAD_IDENTITY_CARD = "UPLOAD_IDENTITY_CARD"; //资质上传
	public static final String HQPLUS_ASSIST = "HQPLUS_ASSIST"; //   货基plus购买协议，定期辅助购买协议
	public static final String FACEID_ENTRY_PAGE = "FACEID_ENTRY_PAGE"; //  人脸识别
	
	
	//合并使用的key
	public static final String HBENV_SETTINGS = "HBENV_SETTINGS"; //   环境设置
	public static final String SAFE = "SAFE"; //安全保障
	public static final String SHORT_H5_KEY = "SHORT_H5_KEY"; // 短H5合辑
	public static final String INFORMATION_TIPS= "INFORMATION_TIPS";
	public static final String DRAGONPLAN_PRODUCT_DETAIL= "DRAGONPLAN_PRODUCT_DETAIL";
	public static final String INVEST_ASSET= "INVEST_ASSET"; //资产方
	public static final String GOLDEN_ASSET= "GOLDEN_ASSET"; //金敢投
	public static final String BANKCARD_UPGRADE= "BANKCARD_UPGRADE"; //银行卡升级
	
	
	//活期
	public static final String HUOQI_ASSET = "HUOQI_ASSET"; 		//活期余额
	public static final String AUTH_CONFIRM_PROTOCOL = "AUTH_CONFIRM_PROTOCOL"; //定期产品购买时，授权确认协议 
	/**
	 * As with MY_MEDAL, MY_COUPON and MY_SAFEGUARD, the MY_ prefix exists only in the field name
	 * and the key value omits it.
	 */
	public static final String MY_MEMBER ="MEMBER"; //会员特权

	
	//定期
	public static final String REGULAR_DETAIL = "REGULAR_DETAIL"; //定期产品详情
	public static final String REGULAR_ASSIST = "REGULAR_ASSIST"; //   定期辅助购买协议
	public static final String REGULAR_PURCHASE = "REGULAR_PURCHASE";  //  定期购买协议
	public static final String BUSSINE_COLLEGE = "BUSSINE_COLLEGE"; //   成为股民
	
	//定期-赎回
	public static final String REGULAR_CURRENT_DEPOSIT = "REGULAR_CURRENT_DEPOSIT"; //   赎回款为活期宝，提示信息
	
	//活期加
	public static final String HELP_REGULAR = "HELP_REGULAR";  //活期加帮助中心
	public static final String HQPLUS_PURCHASE ="HQPLUS_PURCHASE";  //活期加重要提示及相关协议
	
	//活期宝
	public static final String HELP_CURRENT = "HELP_CURRENT";  //活期宝帮助中心

	/**
	 * INVITE_FRIEND and INVITE_FRIENDS, declared further down, hold different strings and so
	 * select different entries.
	 */
	public static final String INVITE_FRIEND = "INVITE_FRIEND";
	public static final String QUAN_EXCHANGE = "QUAN_EXCHANGE"; //兑换码兑换记录
	public static final String MEDAL_DETAIL = "MEDAL_DETAIL";
	public static final String MY_MEDAL = "MEDAL"; // 优惠券勋章
	public static final String MY_COUPON = "COUPON";
	public static final String ROBOT_INVITATION = "ROBOT_INVITATION"; //机器人邀请码
	public static final String TI_RATIO_TRADE_HISTORY = "TI_RATIO_TRADE_HISTORY"; //酬金率交易历史
	
	//储钱罐
	public static final String CUR_WITHDRAW="TI_DRAW_MONEY";
	public static final String XIEYI_TRADE = "XIEYI_TRADE"; //活期宝转出界面协议(可选)
	public static final String XIEYI_FAST = "XIEYI_FAST"; //活期加转入界面协议(可选)
	public static final String XIEYI_AUTO = "XIEYI_AUTO"; //活期宝，活期加开通自动购买协议(可选)
	public static final String CURRENT_HOLD_NEW = "CURRENT_HOLD_NEW";
	public static final String PAGE_USERINFO_CONFIRM = "TI_USERINFO_CONFIRM"; // 用户信息确认页地址
	public static final String HELP_PIGGY = "HELP_PIGGY";
	public static final String CURRENT_DETAIL = "CURRENT_DETAIL";
	public static final String CXG_FROZEN_RECORD = "FREEZING_RECORDS";

	//底仓
	public static final String NEW_DT_COMPUTE_STATEMENT = "NEW_DT_COMPUTE_STATEMENT";

	// 邀请好友  邀请好友统一跳转链接
	public static final String INVITE_FRIENDS = "INVITE_FRIENDS";
	//we 银行开户
	public static final String ONLY_FOR_APP = "ONLY_FOR_APP";

	//货币型沪港通
	public static final String EXCHANGE_CHRD_QUESTION = "EXCHANGE_CHRD_QUESTION";
	public static final String EXCHANGE_CHRD_NOTES = "EXCHANGE_CHRD_NOTES";
	public static final String EXCHANGE_CHRD_DETAIL = "EXCHANGE_CHRD_DETAIL";

	//定投
	public static final String FIXED_DETAIL = "FIXED_DETAIL";

	// 选基加入收藏
	public static final String HQPLUS_DETAIL = "HQPLUS_DETAIL"; //货币基金1号详情
	public static final String FIXED_AGREEMENT = "FIXED_AGREEMENT";//定投
	
	//智能投顾
	public static final String SELECTION_INDEX = "SELECTION_INDEX";
	public static final String PIGGY_INDEX = "PIGGY_INDEX";
	public static final String EXCHANGE_CHRD_INDEX = "EXCHANGE_CHRD_INDEX";
	public static final String INTELLECT_INDEX = "INTELLECT_INDEX";
	public static final String SERVICE_INDEX  = "SERVICE_INDEX";

	//机器人
	public static final String ROBOT_AGREEMENT_OPTIONS="ROBOT_AGREEMENT_OPTIONS";
	public static final String ROBOT_PAYMENTPLAN_AGREEMENT="ROBOT_PAYMENTPLAN_AGREEMENT"; // 机器人合计定投协议
	public static final String ROBOT_STRATEGY="ROBOT_STRATEGY"; //机器人投资策略
	public static final String ROBOT_AGREEMENT="ROBOT_AGREEMENT";// 机器人投资协议，风险揭示
	public static final String ROBOT_INTRODUCTION="ROBOT_INTRODUCTION"; //简介协议
	public static final String ROBOT_HOME="ROBOT_HOME"; //机械人首页
	public static final String ROBOT_ASSET="ROBOT_ASSET"; //机器人资产页
	
	

	//资产
	public static final String INVESTORS_RIGHTS="INVESTORS_RIGHTS"; //投资者权益须知
	
	//关于我们
	public static final String ABOUT_US = "ABOUT_US"; //  关于我们
    //银行卡
	public static final String BOC_OPERATE_MANUAL = "BOC_OPERATE_MANUAL";//补充协议(中银开通第三方存管缴费支付协议)
	
	//定期定额费率试算
	public static final String TI_FIXED_INVESTMENT_NEW = "TI_FIXED_INVESTMENT_NEW";
	//定期定额简介
	public static final String FINADIRECT_XIEYI = "FINADIRECT_XIEYI";
	//风险评估
	public static final String TI_RISK_EVALUATION = "TI_RISK_EVALUATION";
	
	//活动宝
	public static final String PROTOCOL_WEBANK="PROTOCOL_WEBANK"; //微众开户协议

	//交易记录相关
	public static final String TI_SAVE_MONEY = "TI_SAVE_MONEY"; //私募定投与存钱罐协议
    /**
     * Unlike the surrounding constants, these five hold the digit strings 0 to 4, one distinct
     * digit per category, rather than upper-case entry names.
     */
    public static final String TRADE_RECORD_PARAMS_HUOQI = "0"; //货基
    public static final String TRADE_RECORD_PARAMS_HUOQIJIA = "1";  //货基plus
    public static final String TRADE_RECORD_PARAMS_DINGQI = "2";    //定期
    public static final String TRADE_RECORD_PARAMS_TOUZI = "3";
    public static final String TRADE_RECORD_PARAMS_RATIO = "4";
    public static final String TRADE_RECORD = "TRADE_RECORD";  //交易记录
    public static final String HAODOU_REGISTRATION = "HAODOU_REGISTRATION"; //七天活动注册H5页面

	public static final String NEW_HAODOU_TUHAO = "NEW_HAODOU_TUHAO"; //土豪打赏

	/**
	 * The value has no relation to the field name; search for NEW_SELECT_FISCAL_RESIDENT, not the
	 * field, when matching it against package configuration.
	 */
	public static final String ACCOUNT_TAXATION_ANNOUNCEMENT = "NEW_SELECT_FISCAL_RESIDENT";
	public static final String FIXED_DEPOSIT = "FIXED_DEPOSIT";
	public static final String MY_SAFEGUARD = "SAFEGUARD";
	public static final String TAX_FUND_LIST = "TAX_FUND_LIST";
	public static final String TAX_FUND_UPDATE_PHONE = "TAX_FUND_UPDATE_PHONE";
	public static final String THEME_DEPOSIT = "THEME_DEPOSIT";
	/**
	 * ValH5UrlConfig.TRADE_PROTOCOL_URL has a similar name but holds a relative page path, whereas
	 * this holds the entry key.
	 */
	public static final String TRADE_PROTOCOL = "TRADE_PROTOCOL";
}
