/*
 * Feedback screen that takes free text and submits it, together with the user's mobile number,
 * through PiggyApiRequests. A FormValidator rule links the submit button to the input. A click
 * runs submitFeedback, which checks the text length and the cached user data before sending and
 * showing a loading dialog. onReqNetFinished closes the dialog and, when the reply header code is
 * "0000", reports success and clears the input.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evlavo.fund.net.entity.common.normal.NormalHeaderInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.PiggyApiRequests;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.help.FormValidator;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

public class FragFeedback extends AbsPiggyNetFrag{

    private ScrollView scrollView;
    private ClearableEdittext feedbackInput;
    private ImageTextBtn submitButton;
    /**
     * Handle type for the feedback request, so that onReqNetFinished ignores replies to any other
     * request.
     */
    private final static int REQUEST_FEEDBACK = 1;
    private LinearLayout feedbackLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInst) {
        scrollView = (ScrollView) root.findViewById(R.id.lay_feed_back);

        feedbackInput = (ClearableEdittext) root.findViewById(R.id.cet_feedback);
        submitButton = (ImageTextBtn) root.findViewById(R.id.submit_btn);

        // Registers the input with a validator bound to the submit button, using rule type 0.
        FormValidator fv = new FormValidator(submitButton);
        fv.addRule(new FormValidator.FieldRule(0, feedbackInput));
    }

    @Override
    protected void parseArgment(Bundle arg) {
        super.parseArgment(arg);
        feedbackInput.setClearType(3);
    }

    @Override
    public String getFragTitle() {
        return "意见反馈";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_feedback;
    }

    @Override
    public boolean onXmlBtClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                submitFeedback();
                break;
        }
        // Every click, submit included, is also passed on to the superclass handler.
        return super.onXmlBtClick(view);
    }

    private void submitFeedback() {
        String content = feedbackInput.getText().toString().trim();
        // Length is measured after trimming: "  abcd  " has 4 characters and is rejected, while
        // "abcde" is accepted.
        if (TextUtils.isEmpty(content) || content.length() < 5) {
            showToast("亲，留下5个字以上才能提交哦");
        } else {
            // Sends only when cached user info has a non-empty mobile number. The loading dialog
            // appears after the request is queued and is closed in onReqNetFinished.
            if (PiggyDataCache.getInstance()!=null
                    && PiggyDataCache.getInstance().getUserInfo() != null) {
                String mobile = PiggyDataCache.getInstance().getUserInfo().mobile;
                if (!StrUtils.isEmpty(mobile)) {
                    PiggyApiRequests.addFeedBack(mobile, content, REQUEST_FEEDBACK, this);
                    showLoadingDialog("正在提交");
                } else {
                    showToast("手机号码为空");
                }
            } else {
                showToast("数据异常");
            }
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
        if (reqResult.mReqOpt.getHandleType() == REQUEST_FEEDBACK) {
            dismissLoadingDialog();
            // Success requires a reply body whose header code is exactly "0000"; anything else,
            // including a null body, takes the error branch.
            boolean result = reqResult.mData != null
                    && StrUtils.equals("0000", ((NormalHeaderInfo) reqResult.mData).getCode());
            if (result) {
                showToast("发送成功，感谢您的反馈！");
                feedbackInput.setText("");
            }else{
                dismissCommDialog();
                showToast(reqResult.mErr.getMessage());
            }
        }
    }
}
