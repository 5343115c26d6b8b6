/*
 * Base view holder for one weekly topic comment row. The constructor looks up the shared child
 * views once and then calls afterInitViews so that subclasses can find extra views. bindItem fills
 * the content, name, level, date, avatar and medal images from a Topic, and bindWithDivider binds
 * and then shows or hides the top divider. likeView is looked up here but left for subclasses to
 * fill in their own bindItem.
 */
package com.evlavo.piggy.home.topic.weekly;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlavo.imageloader.ImageOptions;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.widget.VerticalImageSpan;
import com.evlavo.piggy.home.topic.mode.Topic;
import com.evlavo.piggy.home.topic.view.BindHolder;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;

public abstract class BaseTopicWeeklyHolder extends BindHolder<Topic> {
    protected Topic topic;
    protected TextView contentView;
    protected ImageView headerView;
    protected TextView nicknameView;
    protected ImageView medalView;
    protected ImageView medalView2;
    protected TextView levelView;
    public TextView dateView;
    protected TextView likeView;
    protected View dividerView;
    protected boolean showDivider;
    /**
     * One options builder per holder, built on every bind to load the avatar circle-cropped with
     * memory and disk caching.
     */
    private ImageOptions.Builder imageOptions = new ImageOptions.Builder()
            .setCacheInMemory(true).setCircleCrop(true).setDiskCache(true);

    public BaseTopicWeeklyHolder(View itemView) {
        super(itemView);
        initViews();
    }

    public BaseTopicWeeklyHolder(View itemView, boolean showDivider) {
        this(itemView);
        this.showDivider=showDivider;
    }

    @Override
    public void bindItem(Topic topic) {
        if (topic == null) {
            return;
        }
        this.topic = topic;
        // For a popular comment with text, a one-character placeholder carries an image span so
        // the popular icon draws inline before the content, which is then appended after it.
        if (topic.isPopularComment() && !StrUtils.isEmpty(topic.content)) {
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.topic_icon_popular);
            if(null != drawable){
                // The span draws the drawable within its bounds, so they are set to the intrinsic
                // size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            SpannableString spanString = new SpannableString("s");
            spanString.setSpan(imageSpan,0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(spanString);
            contentView.append(topic.content);
        } else {
            contentView.setText(topic.content);
        }

        nicknameView.setText(topic.userName);
        levelView.setText(topic.levelName);
        dateView.setText(DateUtils.dateFormat(topic.commentTime, "yyyy\u5e74MM\u6708dd\u65e5", "MM-dd"));

        ImageLoadHelper.loadImageWithOptions(topic.headUrl, headerView, imageOptions.build());
        // Medal views are cleared when a url is empty, because a reused holder would otherwise
        // keep the previous row's image.
        if (!StrUtils.isEmpty(topic.medalIconUrl1)) {
            ImageLoadHelper.loadImage(topic.medalIconUrl1, medalView);
        } else {
            medalView.setImageDrawable(null);
        }
        if (!StrUtils.isEmpty(topic.medalIconUrl2)) {
            ImageLoadHelper.loadImage(topic.medalIconUrl2, medalView2);
        } else {
            medalView2.setImageDrawable(null);
        }
    }

    public void bindWithDivider(Topic topic, boolean showDivider) {
        bindItem(topic);
        dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        contentView = findViewById(R.id.tv_content_topic);
        headerView = findViewById(R.id.iv_header);
        nicknameView = findViewById(R.id.tv_nickname);
        medalView = findViewById(R.id.iv_medal);
        medalView2 = findViewById(R.id.iv_medal2);
        levelView = findViewById(R.id.tv_level);
        dateView = findViewById(R.id.tv_date);
        likeView = findViewById(R.id.tv_like);
        dividerView = findViewById(R.id.divider_top);
        afterInitViews();
    }

    protected <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    /**
     * Runs inside this constructor, before any subclass field initializers, so a subclass field
     * assigned here must not also have an initializer or it would be overwritten.
     */
    protected void afterInitViews() {
    }
}
