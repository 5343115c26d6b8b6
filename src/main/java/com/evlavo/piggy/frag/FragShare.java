/*
 * Offers share buttons for four targets and a link that opens a fixed page through an ACTION_VIEW
 * intent. stepAllViews sets a default link and icon, then queries share messages with handle 1,
 * and onReqNetFinished stores the returned list. On a button click, onXmlBtClick looks in that
 * list for the entry whose platform type matches the button and passes its title, content and link
 * to the app's share helper. Any missing value is replaced by fixed text or the default link.
 * onDestroy releases the UMShareAPI instance.
 */
package com.evlavo.piggy.frag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evlavo.datalib.api.NetRequests;
import com.evlavo.datalib.entity.ShareMsgInfo;
import com.evlavo.datalib.entity.ShareMsgInfos;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.umeng.R;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

/**
 * 分享好友fragment
 */

public class FragShare extends AbsPiggyNetFrag{
    public static final int SHARE_TYPE_WEIXIN = 1;
    /**
     * Default link, used when an entry has no link and appended to the note target's fallback
     * texts.
     */
    private String shareUrl;
    /**
     * Launcher icon id from com.umeng.R, boxed as Object and passed unchanged to every share call.
     */
    private Object shareIcon;
    /**
     * Stays null until a query succeeds with non-null data, so clicks before then use only the
     * fallbacks.
     */
    private List<ShareMsgInfo> shareMsgList = null;//分享数据

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
        // Only handle 1 is processed; a failed or empty reply leaves any earlier list in place.
        switch (reqResult.mReqOpt.getHandleType()) {
            case 1:
                if (reqResult.isSuccess()) {
                    ShareMsgInfos outData = (ShareMsgInfos) reqResult.mData;
                    if (outData != null) {
                        shareMsgList = outData.getShareList();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected int getFragLayoutId() {
        // Uses the app's own R by full name, because R in this file is imported from com.umeng.
        return evlavo.android.piggy.R.layout.frag_share;
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        // Defaults are set before the request, so clicks still have a link and icon if the query
        // fails.
        initShareData();
        NetRequests.queryShareMsg("1").execute(1, this);
    }

    @Override
    public String getTitle() {
        return "分享好友";
    }

    /**
     * 初始化分享默认的数据
     */
    private void initShareData() {
        shareUrl = "http://www.fundshop.example/mobile";
        shareIcon = R.drawable.ic_launcher;
    }

    @Override
    public boolean onXmlBtClick(View v) {

        switch (v.getId()) {
            //微信
            case evlavo.android.piggy.R.id.lay_share_weixin:
                String textWeixin = null;
                String showWeixin = null;
                String iconWeixin = null;
                // Takes the first entry whose platType is "1" and stops. Values not found stay
                // null, and TextUtils.isEmpty treats null and "" alike when choosing the fallback.
                // For example, an entry with a title but empty content yields its own title with
                // the fallback content.
                if (shareMsgList != null && shareMsgList.size() > 0) {
                    for (int i = 0; i < shareMsgList.size(); i++) {
                        ShareMsgInfo data = shareMsgList.get(i);
                        String plattypeweixin = data.getPlatType();
                        if (plattypeweixin != null && "1".equals(plattypeweixin)) {
                            textWeixin = shareMsgList.get(i).getShareTitle();
                            showWeixin = shareMsgList.get(i).getShareContent();
                            iconWeixin = shareMsgList.get(i).getShareLink();
                            shareMsgList.get(i).getSharePic();
                            break;
                        }
                    }
                }
                // Share type 1 for this button; the trailing arguments are the icon, a null and
                // the label 分享好友.
                AppPiggy.getAppPiggy().getShareHelper().share(getActivity(), 1,
                        TextUtils.isEmpty(textWeixin) ? "我在用储蓄罐理财，不用剁手啦！" : textWeixin,
                        TextUtils.isEmpty(showWeixin) ? "储蓄罐生财有道，高收益定期理财大杀器强力来袭！" : showWeixin,
                        TextUtils.isEmpty(iconWeixin) ? shareUrl : iconWeixin, shareIcon, null, "分享好友");
                break;
            //朋友圈
            case evlavo.android.piggy.R.id.lay_share_weixin_circle:
                // Same lookup with platType "2" and share type 2; title and content fall back to
                // the same text.
                String textWeixinCircle = null;
                String showWeixinCircle = null;
                String iconWeixinCircle = null;
                if (shareMsgList != null && shareMsgList.size() > 0) {
                    for (int i = 0; i < shareMsgList.size(); i++) {
                        ShareMsgInfo data = shareMsgList.get(i);
                        String plattypecircle = data.getPlatType();
                        if (plattypecircle != null && "2".equals(plattypecircle)) {
                            textWeixinCircle = shareMsgList.get(i).getShareTitle();
                            showWeixinCircle = shareMsgList.get(i).getShareContent();
                            iconWeixinCircle = shareMsgList.get(i).getShareLink();
                            shareMsgList.get(i).getSharePic();
                            break;
                        }
                    }
                }
                AppPiggy.getAppPiggy().getShareHelper().share(getActivity(), 2,
                        TextUtils.isEmpty(textWeixinCircle) ? "我不能让你一夜暴富，但能让你有所改变。定期高收益产品强力登陆储蓄罐！" : textWeixinCircle,
                        TextUtils.isEmpty(showWeixinCircle) ? "我不能让你一夜暴富，但能让你有所改变。定期高收益产品强力登陆储蓄罐！" : showWeixinCircle,
                        TextUtils.isEmpty(iconWeixinCircle) ? shareUrl : iconWeixinCircle, shareIcon, null, "分享好友");
                break;
            //QQ空间
            case evlavo.android.piggy.R.id.lay_share_qqzone:
                // Entries with platType "3" feed a share call of type 6, so for this target the
                // list code and the share type differ.
                String textQzone = null;
                String showQzone = null;
                String iconQzone = null;
                if (shareMsgList != null && shareMsgList.size() > 0) {
                    for (int i = 0; i < shareMsgList.size(); i++) {
                        ShareMsgInfo data = shareMsgList.get(i);
                        String plattypeqzone = data.getPlatType();
                        if (plattypeqzone != null && "3".equals(plattypeqzone)) {
                            textQzone = shareMsgList.get(i).getShareTitle();
                            showQzone = shareMsgList.get(i).getShareContent();
                            iconQzone = shareMsgList.get(i).getShareLink();
                            shareMsgList.get(i).getSharePic();
                            break;
                        }
                    }
                }
                AppPiggy.getAppPiggy().getShareHelper().share(getActivity(), 6,
                        TextUtils.isEmpty(textQzone) ? "我在用储蓄罐理财，定期理财产品收益超牛，推荐你来！" : textQzone,
                        TextUtils.isEmpty(showQzone) ? "我不能让你一夜暴富，但能让你有所改变。定期高收益产品强力登陆储蓄罐！" : showQzone,
                        TextUtils.isEmpty(iconQzone) ? shareUrl : iconQzone, shareIcon, null, "分享好友");
                break;
            case evlavo.android.piggy.R.id.lay_share_note:
                // Lookup with platType "4" and share type 4; here both fallback texts have
                // shareUrl appended.
                String textNote = null;
                String showNote = null;
                String iconNote = null;
                if (shareMsgList != null && shareMsgList.size() > 0) {
                    for (int i = 0; i < shareMsgList.size(); i++) {
                        ShareMsgInfo data = shareMsgList.get(i);
                        String plattypenote = data.getPlatType();
                        if (plattypenote != null && "4".equals(plattypenote)) {
                            textNote = shareMsgList.get(i).getShareTitle();
                            showNote = shareMsgList.get(i).getShareContent();
                            iconNote = shareMsgList.get(i).getShareLink();
                            shareMsgList.get(i).getSharePic();
                            break;
                        }
                    }
                }

                AppPiggy.getAppPiggy().getShareHelper().share(getActivity(), 4,
                        TextUtils.isEmpty(textNote) ? "我在用储蓄罐理财，定期理财产品收益超牛，推荐你来！" + shareUrl : textNote,
                        TextUtils.isEmpty(showNote) ? "我在用储蓄罐理财，定期理财产品收益超牛，推荐你来！" + shareUrl : showNote,
                        TextUtils.isEmpty(iconNote) ? shareUrl : iconNote, shareIcon, null, "分享好友");
                break;
            case evlavo.android.piggy.R.id.tv_share_url:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.fundshop.example/mobile/cxg/"));
                startActivity(intent);
                break;
            default:
                break;
        }
        // Every case, including unmatched ids, ends in super.onXmlBtClick, whose value is
        // returned.
        return super.onXmlBtClick(v);
    }


    @Override
    public void onDestroy() {
        // UMShareAPI is released only while the host activity exists and is not finishing.
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            UMShareAPI.get(getHostActivity()).release();
        }
        super.onDestroy();
    }
}
