/*
 * View holder for a row in the full weekly list, adding a like control to the base row. bindItem
 * shows the like count, and for holders built with fromDetail that have a like checkbox, a tap on
 * the count sends one like request for a comment the user has not liked yet. The response goes to
 * upObserver, which on success flips the topic's up flag, moves the count by one and updates the
 * views. For fromDetail holders it also posts the updated topic on the event bus.
 */
package com.evlavo.piggy.home.topic.weekly;

import android.view.View;
import android.widget.CheckBox;

import androidx.lifecycle.Observer;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.CommentUpParams;
import com.evlavo.piggy.home.topic.mode.FansListBean;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.util.LiveDataBus;

import evlavo.android.piggy.R;

public class TopicWeeklyHolder extends BaseTopicWeeklyHolder {
    protected TopicViewModel viewModel;
    public CheckBox likeBox;
    private boolean fromDetail;
    /**
     * Used as a plain callback: handleLikeResult calls onChanged directly with each request's
     * result.
     */
    private Observer<ReqResult<ReqNetOpt>> upObserver = new Observer<ReqResult<ReqNetOpt>>() {
        @Override
        public void onChanged(ReqResult<ReqNetOpt> reqResult) {
            handleUpResult(reqResult);
        }

        public void handleUpResult(ReqResult<ReqNetOpt> reqResult) {
            LogUtils.d("Home-Topic", "upObserver.onChanged");
            if (reqResult != null && reqResult.isSuccess()) {
                // The new count is derived from the text shown rather than from topic.upCount, and
                // unparsable text counts as 0. For example, a shown 5 on a comment not yet liked
                // gives 6 with up true, and a shown 0 on a liked comment gives -1, clamped to 0.
                String likeCount = likeView.getText().toString();
                int likeCountInt = 0;
                try {
                    likeCountInt = Integer.parseInt(likeCount);
                } catch (Exception e) {
                    // ignore
                }

                int delta = topic.up ? -1 : 1;
                int count = likeCountInt + delta;
                count = count < 0 ? 0 : count;
                topic.up = delta > 0;
                // upBySelf is kept in step with up as "1" or "0", the form that bindItem and the
                // click listener test.
                topic.upBySelf = topic.up?"1":"0";
                topic.upCount = String.valueOf(count);

                likeView.setText(topic.upCount);

                if(null != likeBox) {
                    likeBox.setChecked(topic.up);
                }

                if(fromDetail){
                    // Subscribers must use this key and the Topic class to receive the updated
                    // topic.
                    LiveDataBus.get().with("KEY_BUS_COUNT_UP_DETAIL_WEEKLY",Topic.class).postValue(topic);
                }
            }
        }
    };

    public TopicWeeklyHolder(View itemView) {
        super(itemView);
    }

    public TopicWeeklyHolder(View itemView,boolean fromDetail) {
        this(itemView);
        this.fromDetail=fromDetail;
    }

    public void setViewModel(TopicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void bindItem(Topic topic) {
        if (topic == null) {
            return;
        }
        super.bindItem(topic);

        // With a checkbox the bare count is shown. Without one, an empty count is replaced by "--"
        // on the topic itself and shown inside the formatted label.
        if(null != likeBox) {
            likeView.setText(topic.upCount);
        }else{
            if(StrUtils.isEmpty(topic.upCount)){
                topic.upCount="--";
            }
            likeView.setText(String.format("\u8d5e\u00b7%s", topic.upCount));
        }
        if(null != likeBox){
            likeBox.setChecked(StrUtils.equals("1",topic.upBySelf));
        }

        if (fromDetail && null!=likeBox) {
            likeView.setOnClickListener((view) -> {
                if (!HomeTextHelper.checkLoginOrOpen(itemView.getContext())) {
                    return;
                }
                // A comment already liked sends no request, so a tap can only like and never
                // unlike.
                if (StrUtils.equals("1", topic.upBySelf)) {
                    return;
               }
                requestLike(topic);
            });
        }
    }

    private void requestLike(Topic topic) {
        if(null == likeBox){
            return;
        }
        // Fast repeated taps and a holder without a view model send nothing.
        if (SysUtils.isFastClick() || null == viewModel) {
            return;
        }
        // The state sent is the opposite of the checkbox's current state, so an unchecked box
        // sends "1".
        boolean check = !likeBox.isChecked();
        CommentUpParams param = new CommentUpParams();
        param.hboneNo = UserHelper.getCustNo();
        param.commentId = topic.commentId;
        param.state = check ? "1" : "0";

        HttpCaller.getInstance().requestNormal("MEMBER_ITEMDISCUSSION_UP", FansListBean.class, false, null, 0
                , reqResult -> handleLikeResult(reqResult), param.toParams());
    }

    private void handleLikeResult(ReqResult reqResult) {
        upObserver.onChanged(reqResult);
    }

    @Override
    protected void afterInitViews() {
        // likeBox has no field initializer, so the value found here survives construction. It is
        // null in layouts without cb_like, which turns off the checkbox paths above.
        likeBox = findViewById(R.id.cb_like);
    }
}
