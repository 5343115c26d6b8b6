/*
 * Stand-in for the Udesk customer-service SDK's chat screen (cn.udesk.activity.UdeskChatActivity),
 * a hosted chat with human agents that cannot be had. It is a plain screen built in code: title
 * bar, message list and a text input with a send button; the presenter decides where a message
 * goes (the SDK's own presenter has no agent here and marks it failed). The hooks the app
 * overrides run in the order the app expects: presenter, views, list.
 */
package cn.udesk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.udesk.model.SurveyOptionsModel;
import cn.udesk.presenter.ChatActivityPresenter;
import cn.udesk.presenter.IChatActivityView;
import cn.udesk.widget.UdeskTitleBar;
import udesk.core.model.MessageInfo;

public class UdeskChatActivity extends Activity implements IChatActivityView {
    protected ChatActivityPresenter mPresenter;
    protected MessageAdatper mChatAdapter;
    protected UdeskTitleBar mTitlebar;
    protected ListView mListView;
    protected EditText mInputEditView;
    protected Button sendBtn;
    protected ImageView mEmojiImg;
    protected FrameLayout mBotomFramlayout;
    protected LinearLayout mImContainer;
    protected boolean mIsKefuZhuli;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitlebar = new UdeskTitleBar(this);
        mTitlebar.setLeftViewClick(v -> finish());
        mListView = new ListView(this);
        mImContainer = new LinearLayout(this);
        LinearLayout inputBar = new LinearLayout(this);
        mEmojiImg = new ImageView(this);
        mInputEditView = new EditText(this);
        sendBtn = new Button(this);
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(v -> onSendClick());
        inputBar.addView(mEmojiImg);
        inputBar.addView(mInputEditView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(sendBtn);
        mBotomFramlayout = new FrameLayout(this);
        root.addView(mTitlebar);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(mImContainer);
        root.addView(inputBar);
        root.addView(mBotomFramlayout);
        setContentView(root);
        if (mPresenter == null) {
            mPresenter = new ChatActivityPresenter(this);
        }
        renderDiffView();
        setListView();
    }

    protected void initPresenter() {
        mPresenter = new ChatActivityPresenter(this);
    }

    protected void renderDiffView() {
        mTitlebar.setLeftTextSequence("在线客服");
        mTitlebar.setRightTextVis(View.GONE);
    }

    protected void setListView() {
        mChatAdapter = new MessageAdatper(this);
        mListView.setAdapter(mChatAdapter);
    }

    private void onSendClick() {
        String text = mInputEditView.getText().toString().trim();
        if (text.length() == 0 || !isShowNotSendMsg()) {
            return;
        }
        mInputEditView.setText("");
        mPresenter.sendTxtMessage(text);
    }

    /** Whether a message may be sent now. */
    protected boolean isShowNotSendMsg() {
        return true;
    }

    protected void setUdeskImContainerVis(int visibility) {
        mImContainer.setVisibility(visibility);
    }

    protected void toLuanchSurveyView(SurveyOptionsModel model) {
    }

    protected void showTurnTomanBtn(int leaveMsg) {
    }

    protected void confirmToForm() {
    }

    protected void loadHistoryRecords(int pageIndex) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void addMessage(MessageInfo message) {
        if (mChatAdapter != null) {
            mChatAdapter.addItem(message, false);
        }
    }

    @Override
    public void changeImState(String msgId, int state) {
        if (mChatAdapter != null) {
            mChatAdapter.changeImState(msgId, state);
        }
    }
}
