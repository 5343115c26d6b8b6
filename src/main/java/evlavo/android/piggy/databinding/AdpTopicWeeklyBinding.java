/*
 * Binds the adp_topic_weekly layout to ten final, typed view fields, including a CheckBox, cbLike,
 * next to the image and text views. Either inflate overload builds the tree and passes it to bind,
 * which does every lookup. The private constructor just stores the results, and the binding keeps
 * no other state.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class AdpTopicWeeklyBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because it is typed LinearLayout, callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLike;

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
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private AdpTopicWeeklyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbLike,
      @NonNull View dividerTop, @NonNull ImageView ivHeader, @NonNull ImageView ivMedal,
      @NonNull ImageView ivMedal2, @NonNull TextView tvContentTopic, @NonNull TextView tvDate,
      @NonNull TextView tvLevel, @NonNull TextView tvLike, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.cbLike = cbLike;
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
   * Uses a null parent and no attach, so the root has no parent layout params until the caller
   * adds it somewhere.
   */
  @NonNull
  public static AdpTopicWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only to resolve the root's layout params, and attaching is left to the
   * explicit addView. The same view is therefore returned and bound whether or not it is attached.
   * attachToParent set to true with a null parent cannot work, because addView is called on it.
   */
  @NonNull
  public static AdpTopicWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adp_topic_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById result is null-checked before the next lookup, and id is updated first.
   * After a break, id therefore names exactly the view that was absent. A view found with a
   * different class than the cast expects throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static AdpTopicWeeklyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cb_like is checked first, so when several views are missing the error names cb_like before
      // any other.
      id = R.id.cb_like;
      CheckBox cbLike = (CheckBox) rootView.findViewById(id);
      if (cbLike == null) {
        break missingId;
      }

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

      // Runs only after all ten views were found. The root must be a LinearLayout or this cast
      // fails.
      return new AdpTopicWeeklyBinding((LinearLayout) rootView, cbLike, dividerTop, ivHeader,
          ivMedal, ivMedal2, tvContentTopic, tvDate, tvLevel, tvLike, tvNickname);
    }
    // For example, a layout without tv_nickname leaves id = R.id.tv_nickname, and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
