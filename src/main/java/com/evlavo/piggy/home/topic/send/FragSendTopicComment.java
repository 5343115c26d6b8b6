/*
 * Screen for writing a comment on one topic theme passed in the arguments. It shows the theme
 * header, enables the send button only while the input is non-empty, and posts the text through
 * TopicViewModel. Unsent text is kept as a draft in the preferences store returned by getsF. The
 * draft is restored when arguments are parsed, saved on the back button, and cleared after a
 * successful post. Draft writes and removals run on an io thread through runInBackground, while
 * the existence checks and the load happen on the calling thread.
 */
package com.evlavo.piggy.home.topic.send;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.arch.VmSingleObserver;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.TopicCommentParams;
import com.evlavo.piggy.home.topic.mode.TopicTheme;
import com.evlavo.piggy.home.topic.view.TopicCardBinder;

import evlavo.android.piggy.R;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class FragSendTopicComment extends AbsPiggyFrag {
    private EditText commentInput;
    private TextView sendButton;
    /**
     * One key serves every theme, so only one draft exists at a time, and it is restored whichever
     * theme is opened.
     */
    private final String draftKey = "topicCommentSP";
    private TopicTheme theme;
    private View headerView;
    private TopicViewModel viewModel;
    /**
     * Created on the first send and reused for every later send.
     */
    private Observer<ReqResult<ReqNetOpt>> resultObserver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the support action bar because the layout has its own back button; nothing happens
        // if the host is not an AppCompatActivity.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        ((ImageView) findView(R.id.iv_back)).setOnClickListener(v -> onBackClick(v));
        // parseArgment writes to commentInput, so these fields must be set before it runs. The
        // header's send and history-import buttons are hidden on this screen.
        headerView = findView(R.id.cl_weekly_header);
        headerView.findViewById(R.id.tv_send).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_history_topic_import).setVisibility(View.GONE);
        sendButton = findView(R.id.tv_send_comment);
        sendButton.setOnClickListener(v -> onSendClick(v));
        commentInput = findView(R.id.et_comment_input);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This reads the field, which holds the same text as s. Non-empty text enables the
                // button and colours it blue; empty text disables it and colours it gray.
                String commentText = commentInput.getText().toString();
                sendButton.setEnabled(isContentValid(commentText));
                sendButton.setTextColor(ContextCompat.getColor(sendButton.getContext(), isContentValid(commentText) ? R.color.fd_finger_blue : R.color.text_tips_gray));
            }
        });
    }

    private void onBackClick(View view) {
        // The text is saved before leaving so it comes back next time. An empty field removes any
        // stored draft instead.
        saveDraft(commentInput.getText().toString());
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onSendClick(View view) {
        String commentText = commentInput.getText().toString();
        // The text is checked again here; invalid text shows a toast and nothing is sent.
        if (isContentValid(commentText)) {
            submitComment(commentText);
        } else {
            showToast("内容不符合要求");
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_topic_comment_send;
    }

    @Override
    protected void parseArgment(Bundle args) {
        super.parseArgment(args);
        // The theme is required because submitComment uses its wtId as the item id. The key must
        // match the one TopicCardBinder.openCommentEditor writes. A missing theme shows a message
        // and closes the activity.
        theme = args.getParcelable("KYE_THEME_TOPIC");
        if (theme == null) {
            if (getActivity() != null) {
                pop("themeId id empty", true);
                getActivity().finish();
                return;
            }
        }
        // Restore an unsent draft, if any
        String draft = loadDraft();
        commentInput.setText(draft);
        if (!StrUtils.isEmpty(draft)) {
            // Puts the cursor after the restored text; for example, a 12-character draft gets
            // selection 12. Empty drafts skip this step.
            commentInput.setSelection(draft.length());
        }
        showTheme(theme);
    }

    private void showTheme(TopicTheme theme) {
        // Not clickable, so tapping the header opens nothing; showHistory is false.
        TopicCardBinder.bindTheme(theme, headerView, false,false);
    }

    private <T extends View> T findView(int viewId) {
        return mRootView.findViewById(viewId);
    }

    private boolean isContentValid(String content) {
        // Any text StrUtils does not count as empty is accepted, with no length limit.
        return !StrUtils.isEmpty(content);
    }

    private void submitComment(String content) {
        if (viewModel == null) {
            viewModel = new TopicViewModel(this);
        }
        if (resultObserver == null) {
            resultObserver = this::onCommentResult;
        }
        TopicCommentParams commentParams = new TopicCommentParams();
        // The request carries the value from UserHelper.getCustNo(), the typed text, and the
        // theme's wtId.
        commentParams.hboneNo = UserHelper.getCustNo();
        commentParams.content = content;
        commentParams.itemId = theme.wtId;
        // Observed with this fragment as lifecycle owner, so results stop arriving once the
        // fragment is destroyed.
        viewModel.postReply(commentParams).observe(this, resultObserver);
    }

    private void onCommentResult(ReqResult result) {
        // Null results are ignored. A failure without mErr shows nothing; otherwise only mErr's
        // message is shown.
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            onCommentSubmitted();
        } else if (result.mErr != null) {
            showToast(result.mErr.getMessage());
        }
    }

    private void onCommentSubmitted() {
        // Shows a confirmation, then empties the field and the stored draft before closing, so
        // nothing is restored on the next open.
        pop("您的评论已经提交，预计会在3个工作通过审核后会展示您的评论，感谢您的参与", false);
        commentInput.setText("");
        clearDraft();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private String loadDraft() {
        // Returns an empty string when nothing is stored, which parseArgment treats as nothing to
        // restore.
        if (!AppPiggy.getAppPiggy().getsF().contains(draftKey)) {
            return "";
        }
        return AppPiggy.getAppPiggy().getsF().getString(draftKey, "");
    }

    private void saveDraft(String content) {
        // Empty text removes the key instead of storing an empty string.
        if (StrUtils.isEmpty(content)) {
            clearDraft();
        } else {
            runInBackground(() -> writeDraft(content));
        }
    }

    private void writeDraft(String content) {
        // Reached only through runInBackground, so the commit happens on an io thread.
        AppPiggy.getAppPiggy().getsF().edit().putString(draftKey, content).commit();
    }

    private void clearDraft() {
        // Skips scheduling background work when there is no stored draft.
        if (!AppPiggy.getAppPiggy().getsF().contains(draftKey)) {
            return;
        }
        runInBackground(this::removeDraft);
    }

    private void removeDraft() {
        AppPiggy.getAppPiggy().getsF().edit().remove(draftKey).commit();
    }

    // Runs the task off the main thread
    private void runInBackground(Runnable task) {
        // Single.just emits the task itself. subscribeOn(io) moves the emission and the doOnEvent
        // callback to an io thread, where runTask runs the task once. Anything the task throws
        // goes on to the subscribed VmSingleObserver.
        Single.just(task)
                .subscribeOn(Schedulers.io())
                .doOnEvent((Runnable onSuccess, Throwable throwable) -> {
                    runTask(task, onSuccess, throwable);
                }).subscribe(new VmSingleObserver(this));
    }

    private static void runTask(Runnable task, Runnable onSuccess, Throwable throwable) throws Exception {
        task.run();
    }
}
