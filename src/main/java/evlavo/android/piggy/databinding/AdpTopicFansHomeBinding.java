/*
 * Gives typed access to the views of the adp_topic_fans_home layout, so callers read fields
 * instead of calling findViewById each time. Both inflate overloads finish in bind, which finds
 * eleven views by id under the root. The private constructor only stores what bind found. Every
 * field is final and set once, so a binding stays tied to the one view tree it was built from.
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

public final class AdpTopicFansHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot with its LinearLayout
   * type.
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
  public final TextView tvCountRead;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitleTopic;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is a non-null view from the same tree.
   */
  private AdpTopicFansHomeBinding(@NonNull LinearLayout rootView, @NonNull View dividerTop,
      @NonNull ImageView ivHeader, @NonNull ImageView ivMedal, @NonNull ImageView ivMedal2,
      @NonNull TextView tvContentTopic, @NonNull TextView tvCountRead, @NonNull TextView tvDate,
      @NonNull TextView tvLevel, @NonNull TextView tvLike, @NonNull TextView tvNickname,
      @NonNull TextView tvTitleTopic) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.ivHeader = ivHeader;
    this.ivMedal = ivMedal;
    this.ivMedal2 = ivMedal2;
    this.tvContentTopic = tvContentTopic;
    this.tvCountRead = tvCountRead;
    this.tvDate = tvDate;
    this.tvLevel = tvLevel;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvTitleTopic = tvTitleTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null, so the root is inflated without a parent's layout params and stays
   * detached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AdpTopicFansHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent so its layout attributes are resolved for that
   * container. attachToRoot is false so that LayoutInflater returns the item rather than the
   * parent, and addView attaches it only when asked. A true attachToParent needs a non-null
   * parent.
   */
  @NonNull
  public static AdpTopicFansHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adp_topic_fans_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, and the views are looked up in a fixed
   * order. id always holds the id being checked, so a null result breaks out of the labeled block
   * with the first missing id still in it. For example, if the layout lacks iv_medal, the break
   * happens with id = R.id.iv_medal. A view of the wrong type fails its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static AdpTopicFansHomeBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_count_read;
      TextView tvCountRead = (TextView) rootView.findViewById(id);
      if (tvCountRead == null) {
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

      id = R.id.tv_title_topic;
      TextView tvTitleTopic = (TextView) rootView.findViewById(id);
      if (tvTitleTopic == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes the layout's root element
      // is a LinearLayout.
      return new AdpTopicFansHomeBinding((LinearLayout) rootView, dividerTop, ivHeader, ivMedal,
          ivMedal2, tvContentTopic, tvCountRead, tvDate, tvLevel, tvLike, tvNickname, tvTitleTopic);
    }
    // Reached only through a break. getResourceName turns the failing id into a package:type/entry
    // name, so the iv_medal case above reads "Missing required view with ID:
    // <package>:id/iv_medal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
