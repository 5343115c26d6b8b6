/*
 * Binds one fan-column post into a list row and opens the post's link in a web view on tap. When
 * likes are enabled and a TopicViewModel is set, tapping the like count sends a like request. Its
 * callback is used only while the holder still shows the same topic, and upObserver then updates
 * the count, the check box and the bound topic in place. The count is drawn as a bare number when
 * the layout has a cb_like check box and as "赞·N" otherwise.
 */
package com.evlavo.piggy.home.topic.fans;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evlavo.fund.net.HttpCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.imageloader.ImageOptions;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.topic.TopicViewModel;
import com.evlavo.piggy.home.topic.mode.CommentUpParams;
import com.evlavo.piggy.home.topic.mode.FansListBean;
import com.evlavo.piggy.home.topic.mode.FansTopic;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.home.topic.view.BindHolder;
import com.evlavo.piggy.util.LiveDataBus;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

/**
 * 粉丝专栏 holder
 */

public class FansHolder extends BindHolder<FansTopic> {
    /**
     * Only checked for null before a like request is sent; without it, taps on the like count do
     * nothing.
     */
    private TopicViewModel viewModel;
    public View dividerTop;


    /**
     * The builder is kept and build() is called on each bind to get avatar options with circular
     * crop and memory and disk caching.
     */
    private ImageOptions.Builder imageOptions = new ImageOptions.Builder()
            .setCacheInMemory(true)
            .setCircleCrop(true)
            .setDiskCache(true);

    // 点赞请求成功后更新点赞数和点赞状态
    private Observer<ReqResult<ReqNetOpt>> upObserver = new Observer<ReqResult<ReqNetOpt>>() {

        @Override
        public void onChanged(ReqResult<ReqNetOpt> reqNetOptReqResult) {
            handleUpResult(reqNetOptReqResult);

        }


        // Toggles the like state relative to topic.up, not to the state that was sent: with up
        // false and the count showing "12", the result is 13 and up becomes true; with up true and
        // "0", the count would reach -1 and is clamped to 0. If the text is not a plain integer,
        // such as the "赞·N" form used without a check box, parsing fails and counting starts from
        // 0.
        public void handleUpResult(ReqResult<ReqNetOpt> reqNetOptReqResult) {
            LogUtils.d("Home-Topic", "upObserver.onChanged");
            if (null != reqNetOptReqResult && reqNetOptReqResult.isSuccess()) {
                String upCount = likeCountView.getText().toString();
                int num = 0;
                try {
                    num = Integer.parseInt(upCount);
                } catch (Exception ignored) {
                }
                int addNum = topic.up ? -1 : 1;
                num = num + addNum;
                if (num < 0) {
                    num = 0;
                }
                // upBySelf is kept in step with up because bindItem and onLikeClick read upBySelf,
                // not up.
                topic.up = addNum > 0;
                topic.upBySelf = topic.up ? "1" : "0";
                topic.upCount = String.valueOf(num);

                likeCountView.setText(topic.upCount);
                if (likeCheckBox != null) {
                    likeCheckBox.setChecked(topic.up);
                }
                // The changed topic is broadcast only when likes are enabled, so listeners on this
                // key can refresh the same post elsewhere.
                if (likeEnabled) {
                    LiveDataBus.get().with("KEY_BUS_COUNT_UP_DETAIL_FANS", Topic.class).postValue(topic);
                }

            }
        }
    };
    private TextView titleView;
    private TextView nicknameView;
    private TextView contentView;
    private TextView readCountView;
    private TextView levelView;
    private TextView likeCountView;
    private TextView dateView;
    private ImageView headerImage;
    private ImageView medalImage1;
    private ImageView medalImage2;
    private CheckBox likeCheckBox;
    private FansTopic topic;
    /**
     * Set only by the two wider constructors; it also gates whether a successful like is posted to
     * LiveDataBus.
     */
    private boolean likeEnabled;


    public FansHolder(View itemView) {
        super(itemView);
        initViews();
    }

    public FansHolder(View itemView, boolean likeEnabled) {
        this(itemView);
        this.likeEnabled = likeEnabled;
    }


    public FansHolder(View itemView, boolean likeEnabled, TopicViewModel viewModel) {
        this(itemView);
        this.likeEnabled = likeEnabled;
        this.viewModel = viewModel;
    }

    public void setViewModel(TopicViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void bindItem(FansTopic item) {
        if (item == null) {
            return;
        }
        this.topic = item;
        titleView.setText(item.title);
        contentView.setText(item.content);
        readCountView.setText(item.countRead);
        levelView.setText(item.levelName);
        if (likeCheckBox != null) {
            likeCountView.setText(item.upCount);
        } else {
            // Writes "--" back into the item, so the placeholder stays in the topic's upCount
            // after binding.
            if (StrUtils.isEmpty(item.upCount)) {
                item.upCount = "--";
            }
            likeCountView.setText(String.format("赞·%s", item.upCount));
        }

        nicknameView.setText(item.userName);
        dateView.setText(DateUtils.dateFormat(item.releaseTime, "yyyy-MM-dd HH:mm:ss", "MM-dd"));

        ImageLoadHelper.loadImageWithOptions(item.headUrl, headerImage, imageOptions.build());

        if (!StrUtils.isEmpty(item.medalIconUrl1)) {
            ImageLoadHelper.loadImage(item.medalIconUrl1, medalImage1);
        } else {
            // Clearing is needed because rows are recycled and would otherwise keep the previous
            // item's medal image.
            medalImage1.setImageDrawable(null);
        }
        if (!StrUtils.isEmpty(item.medalIconUrl2)) {
            ImageLoadHelper.loadImage(item.medalIconUrl2, medalImage2);
        } else {
            medalImage2.setImageDrawable(null);
        }
        itemView.setOnClickListener(v -> onTopicClick(item, v));
        if (likeCheckBox != null) {
            likeCheckBox.setChecked(StrUtils.equals("1", item.upBySelf));
        }
        if (likeEnabled) {
            likeCountView.setOnClickListener(v -> onLikeClick(item, v));
        }
    }

    private void onTopicClick(FansTopic topic, View v) {
        if (StrUtils.isEmpty(topic.urlLink)) {
            LogUtils.d("HomeFans", "urlLink is empty, cannot to h5 page");
            return;
        }
        IntentLauncher.openWebView(itemView.getContext(), "", topic.urlLink);
    }

    /**
     * Goes on only when checkLoginOrOpen returns true; a post already liked (upBySelf "1") is
     * ignored, so a like cannot be withdrawn from this row.
     */
    private void onLikeClick(FansTopic topic, View v) {
        if (HomeTextHelper.checkLoginOrOpen(itemView.getContext())) {
            if (StrUtils.equals("1", topic.upBySelf)) {
                return;
            }
            requestUpChange(topic);
        }
    }

    private void requestUpChange(FansTopic topic) {
        if (SysUtils.isFastClick()) {
            return;
        }
        if (viewModel != null) {
            LogUtils.d("Home-Topic", "handleUpChange");
            // Without a cb_like in the layout, the current state is taken from the topic instead.
            boolean isChecked = likeCheckBox != null ? !likeCheckBox.isChecked()
                    : !StrUtils.equals("1", topic.upBySelf);
            // State "1" asks to like and "0" to unlike; the new state is the opposite of the check
            // box, or of upBySelf when the layout has no check box.
            CommentUpParams params = new CommentUpParams();
            params.hboneNo = UserHelper.getCustNo();
            params.commentId = topic.id;
            params.state = isChecked ? "1" : "0";

            HttpCaller.getInstance().requestNormal("MEMBER_ITEMDISCUSSION_UP", FansListBean.class, false, null, 0,
                    result -> {
                        // Reference check: if the row was recycled and rebound to another topic
                        // before the response arrived, the result is dropped so it cannot change
                        // the wrong post.
                        if (this.topic == topic) {
                            dispatchUpResult(result);
                        }
                    }, params.toParams());
        }

    }

    private void dispatchUpResult(ReqResult result) {
        upObserver.onChanged(result);
    }


    public void bindWithDivider(FansTopic item, boolean isShowDivider) {
        bindItem(item);
        dividerTop.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);
        // Replaces the listener that bindItem just set; both open the same link, and an empty
        // urlLink only logs.
        itemView.setOnClickListener(v -> onTopicItemClick(item, v));
    }


    private void onTopicItemClick(FansTopic topic, View v) {
        if (StrUtils.isEmpty(topic.urlLink)) {
            LogUtils.d("HomeFans", "urlLink is empty, cannot to h5 page");
            return;
        }
        IntentLauncher.openWebView(itemView.getContext(), "", topic.urlLink);
    }


    private void initViews() {
        titleView = findView(R.id.tv_title_topic);
        headerImage = (ImageView) findView(R.id.iv_header);
        nicknameView = findView(R.id.tv_nickname);
        medalImage1 = (ImageView) findView(R.id.iv_medal);
        medalImage2 = (ImageView) findView(R.id.iv_medal2);
        levelView = findView(R.id.tv_level);
        dateView = findView(R.id.tv_date);
        likeCountView = findView(R.id.tv_like);
        readCountView = findView(R.id.tv_count_read);
        contentView = findView(R.id.tv_content_topic);
        dividerTop = findView(R.id.divider_top);
        // findViewById gives null when the layout has no cb_like, which every null check on
        // likeCheckBox relies on.
        likeCheckBox = findView(R.id.cb_like);
    }


    private <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }
}
