package com.evlavo.lib.interfaces;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * Share contract; the SHARE_TYPE_ codes 1 to 9 are the values passed as shareType and returned to
 * listeners.
 */
public interface IShareHelper {

    /**
     * Source codes passed as "from" for video sharing, distinct from the string page names used
     * elsewhere.
     */
    int FROM_VIDEO_SHARE = 137;
    int FROM_VIDEO_PLAYER_SHARE = 138;

    String TYPE_DIALOG_COMMON = "TYPE_DIALOG_COMMON";
    String TYPE_DIALOG_VIDEO = "TYPE_DIALOG_VIDEO";

    /**
     * 微信
     */
    int SHARE_TYPE_WECHAT = 1;

    /**
     * 微信朋友圈
     */
    int SHARE_TYPE_WECHAT_MOMENT = 2;

    /**
     * 新浪
     */
    int SHARE_TYPE_SINA = 3;

    /**
     * 更多
     */
    int SHARE_TYPE_MORE = 4;

    /**
     * QQ
     */
    int SHARE_TYPE_QQ = 5;

    /**
     * QQZone
     */
    int SHARE_TYPE_QQZone = 6;

    /**
     * copy链接
     */
    int SHARE_TYPE_COPY_LINK = 7;

    /**
     * 保存/分享到相册
     */
    int SHARE_TYPE_SCREENSHOT = 8;

    /**
     * 微信企业版
     */
    int SHARE_TYPE_WW = 9;


    /**
     * 分享内容风格, 基金
     */
    int CONTENT_STYLE_FUND = 1;

    /**
     * 分享内容风格, 资讯
     */
    int CONTENT_STYLE_ARTICLES = 2;

    /**
     * 初始化分享工具
     *
     * @param appKey
     * @param appSecret
     * @param redirectUrl
     */
    void initConfig(String[] appKey, String[] appSecret, String redirectUrl);

    /**
     * @param shareType    分享类型
     * @param title        标题
     * @param content      内容
     * @param imgUrl       图像路径
     * @param fundcode     基金
     * @param from         来自页面
     */
    void share(Context context, int shareType, String title, String content, String imgUrl,
               Object fundcode, IShareActionListener mListener, String from);

    /**
     * 带子项分享
     *
     * @param context
     * @param targetFundCode
     * @param recommendFundCodes
     * @param listener
     * @param style
     * @param thumb
     */
    void showShareWithSwitchDialog(Context context, Object targetFundCode, Object recommendFundCodes,
                                   IShareActionListener listener, String isShowPyq, Bitmap thumb, int style);

    /**
     * @param context
     * @param shareData  share data
     * @param listener
     */
    void showShareDialog(Context context, Object shareData, IShareActionListener listener, String from, String dialogtype);

    /**
     * Overload that shares a bare URL, with no share data object or source page.
     */
    void showShareDialog(Context context, String url, IShareActionListener listener);

    void showShareDialog(Context context, Object shareData, IShareActionListener listener, String from);

    void showShareDialog(Context context, Object shareData, IShareActionListener listener, String from, Bitmap thumb, String swtypes);
    /**
     *
     * @param context
     * @param shareData
     * @param listener
     * @param from
     * @param thumb
     * @param dialogStyle CONTENT_STYLE_FUND: integer is [1], CONTENT_STYLE_ARTICLES: integer is [2]
     */
    void showShareDialog(Context context, Object shareData, IShareActionListener listener, String from, Bitmap thumb, int dialogStyle);

    void showShareDialog(Context context, String from, boolean isFund, IShareActionListener listener, String dialogtype);

    /**
     * 加载分享内容数据时带对话框显示
     *
     * @param context
     * @param from
     * @param isFund
     * @param itemClickListener
     * @param listener
     * @param dialogtype
     */
    void showH5JsShareDialog(Context context, String from, boolean isFund, IMgmItemClickListener itemClickListener, IShareActionListener listener, String dialogtype);

    /**
     * 显示投资管理分享对话框
     *
     * @param context
     * @param shareData
     * @param itemClickListener
     * @param listener
     * @param from
     */
    void showShareMGMDialog(Context context, Object shareData, IMgmItemClickListener itemClickListener,
                            IShareActionListener listener, String from);

    /**
     * The Object parameter is share content whose type the implementation decides; isFund selects
     * fund versus article handling.
     */
    void shareWebContent(Context context, int sharePlatformType, Object t, IShareActionListener listener, boolean isFund);

    void shareWebContent(Context context, int sharePlatformType, Object t, boolean isFund, String rightMenuPointInfo, Bitmap bitmap);

    String getPlatName(int type);

    /**
     * Reverse of getPlatName, mapping a platform name back to its type.
     */
    String getPlatType(String name);

    void onShareError(Activity activity, int code);

    /**
     * Converts an untyped input into a list of share items of type T.
     */
    interface IShareDataFactory<T extends Object> {
        List<T> produce(Object input);
    }
}
