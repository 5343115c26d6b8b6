/*
 * Customizes the Udesk chat screen into an automated assistant chat with no emoji button, extra
 * input panel, survey or history. A TinyAiActivityPresenter answers messages, and an initial
 * request is sent as soon as the list is set up. A title-bar button leaves this screen for a
 * human-agent chat opened through CustomerServiceHelper; it appears only once showTurnTomanBtn
 * receives a value above 2.
 */
package com.evlavo.customerservice;

import android.Manifest;
import android.view.View;
import android.widget.AbsListView;

import cn.udesk.UdeskSDKManager;
import cn.udesk.activity.UdeskChatActivity;
import cn.udesk.model.SurveyOptionsModel;

import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.component.AppPiggy;
import com.yanzhenjie.permission.AndPermission;

import evlavo.android.piggy.R;

import udesk.core.model.MessageInfo;
import udesk.core.utils.UdeskUtils;

public class TinyAiActivity extends UdeskChatActivity {


    @Override
    protected void initPresenter() {
        // The presenter is assigned immediately, and only the SDK token waits for the phone-state
        // grant, using the customer number or, when that is empty, the device id.
        this.mPresenter = new TinyAiActivityPresenter(this);
        AndPermission.with(this)
                .runtime().permission(Manifest.permission.READ_PHONE_STATE).onGranted(permissions -> {
            String custNo = AppPiggy.getAppPiggy().getCustNo();
            String imei = SysUtils.getImei(this);
            UdeskSDKManager.getInstance().initSdktoken(StrUtils.isEmpty(custNo) ? imei : custNo);
        }).start();
    }

    @Override
    protected void renderDiffView() {
        this.mIsKefuZhuli = true;
        this.mTitlebar.setLeftTextSequence("客服助理");
        this.mBotomFramlayout.setVisibility(View.GONE);
        this.setUdeskImContainerVis(View.GONE);
        this.mEmojiImg.setVisibility(View.GONE);
        this.sendBtn.setVisibility(View.VISIBLE);
        // The transfer button starts hidden and only showTurnTomanBtn makes it visible.
        mTitlebar.setRightTextVis(View.GONE);
        this.mTitlebar.setRightTextSequence(getString(R.string.udesk_transfer_persion));
        this.mTitlebar.setRightViewClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setLatestChatInfo();
                // Opens the human-agent chat with the customer number and the cached customer
                // name, or an empty name when no user info is cached; finish() then closes this
                // assistant screen.
                CustomerServiceHelper.entryChat(TinyAiActivity.this, AppPiggy.getAppPiggy().getCustNo(),
                        PiggyDataCache.getInstance().getUserInfo() != null ? PiggyDataCache.getInstance().getUserInfo().custName : "");
                finish();

            }
        });
    }

    @Override
    protected void setListView() {
        mChatAdapter = new TinyAiMessageAdapter(this);
        mListView
                .setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mListView.setAdapter(mChatAdapter);
        if (mPresenter != null) {
            // The initial request is sent with isInit true, so the presenter adds the answer but
            // leaves the sent message's state alone.
            MessageInfo messageInfo =  mPresenter.buildSendMessage("message", System.currentTimeMillis(),"AAAAAAA", "","","");
            mPresenter.sendMessageRequest(messageInfo, true);
        }
    }

    @Override
    protected boolean isShowNotSendMsg() {
        boolean issend = true;

        if (!UdeskUtils.isNetworkConnected(this)) {
            issend = false;
            UdeskUtils.showToast(this, getResources()
                    .getString(R.string.udesk_has_wrong_net));
        }

        return issend;
    }

    // Builds a text transcript of the last 20 messages, with a timestamp whenever the day changes
    private String setLatestChatInfo() {
        // Stays null, not an empty string, when there is no adapter or it holds no messages.
        String transferInfo = null;
        StringBuilder info = null;
        if (mChatAdapter != null && mChatAdapter.getCount() != 0) {
            int start = 0;
            info = new StringBuilder();
            // With 25 messages start is 5, covering items 5 to 24; with 12 messages start stays 0
            // and all of them are used.
            if (mChatAdapter.getCount() >= 20) {
                start = mChatAdapter.getCount() - 20;
            }
            for (int i = start; i < mChatAdapter.getCount(); i++) {
                MessageInfo item = mChatAdapter.getItem(i);
                // The first entry always gets its full timestamp; later entries get a newline,
                // plus a timestamp only when their day differs from the previous message's.
                if (i == start) {
                    info.append(DateUtils.timeFormat(Long.valueOf(item.getTime()), "yyyy-MM-dd HH:mm:ss"));
                    info.append("\n");
                } else {
                    info.append("\n");
                    if (!DateUtils.isSameDay(item.getTime(),
                            mChatAdapter.getItem(i - 1).getTime())) {
                        info.append(DateUtils.timeFormat(Long.valueOf(item.getTime()), "yyyy-MM-dd HH:mm:ss"));
                        info.append("\n");
                    }
                }
                // Direction 2 is the value TinyAiActivityPresenter gives received answers, so
                // those are labelled as the bot and every other message as the user.
                if (item.getDirection() == 2) {
                    info.append("机器人：");
                    info.append(item.getMsgContent());
                } else {
                    info.append("用户：");
                    info.append(item.getMsgContent());
                }
            }
            transferInfo = info.toString();
        }
        return transferInfo;
    }

    /**
     * Left empty, so no satisfaction survey is shown.
     */
    @Override
    protected void toLuanchSurveyView(SurveyOptionsModel surveyOptionsModel) {

    }

    @Override
    protected void showTurnTomanBtn(int leaveMsg) {
        // The transfer button appears only for values above 2.
        if (leaveMsg > 2) {
            this.mTitlebar.setRightTextVis(View.VISIBLE);
        } else {
            this.mTitlebar.setRightTextVis(View.GONE);
        }
    }

    @Override
    protected void confirmToForm() {
        mTitlebar.getudeskStateImg().setVisibility(View.GONE);
    }

    /**
     * Left empty, so no earlier records are loaded for any page.
     */
    @Override
    protected void loadHistoryRecords(int pageIndex) {

    }
}
