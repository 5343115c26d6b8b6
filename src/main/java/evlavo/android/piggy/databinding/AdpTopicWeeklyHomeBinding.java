/*
 * Maps the adp_topic_weekly_home layout onto nine final, typed view fields. A caller gets an
 * instance only from inflate or bind, and inflate always ends in bind. bind finds every view once
 * by id, so later reads are plain field accesses.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class AdpTopicWeeklyHomeBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivMedal2;

  @NonNull
  public final TextView tvContentTopic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private and only stores its arguments. Validation happens entirely in bind before this runs.
   */
  private AdpTopicWeeklyHomeBinding(@NonNull LinearLayout rootView, @NonNull View dividerTop,
      @NonNull ImageView ivHeader, @NonNull ImageView ivMedal, @NonNull ImageView ivMedal2,
      @NonNull TextView tvContentTopic, @NonNull TextView tvDate, @NonNull TextView tvLevel,
      @NonNull TextView tvLike, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.ivHeader = ivHeader;
    this.ivMedal = ivMedal;
    this.ivMedal2 = ivMedal2;
    this.tvContentTopic = tvContentTopic;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the returned root is detached and lacks parent
   * layout params.
   */
  @NonNull
  public static AdpTopicWeeklyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. The root joins the parent
   * through addView, and only when attachToParent is true, which requires the parent to be
   * non-null.
   */
  @NonNull
  public static AdpTopicWeeklyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adp_topic_weekly_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, starting with divider_top. The shared id variable is assigned
   * before each lookup, so a break carries the id of the first view that came back null. If
   * divider_top and tv_date were both missing, the error would name divider_top.
   */
  @NonNull
  public static AdpTopicWeeklyHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_top;
      View dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = (ImageView) rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_medal2;
      ImageView ivMedal2 = (ImageView) rootView.findViewById(id);
      if (ivMedal2 == null) {
        break missingId;
      }

      id = R.id.tv_content_topic;
      TextView tvContentTopic = (TextView) rootView.findViewById(id);
      if (tvContentTopic == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Every required view was found. The root is then cast to LinearLayout, which fails if the
      // layout's top element has another type.
      return new AdpTopicWeeklyHomeBinding((LinearLayout) rootView, dividerTop, ivHeader, ivMedal,
          ivMedal2, tvContentTopic, tvDate, tvLevel, tvLike, tvNickname);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
