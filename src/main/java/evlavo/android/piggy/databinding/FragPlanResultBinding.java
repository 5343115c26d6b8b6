/*
 * Holds typed references to ten views of the frag_plan_result layout, whose root is a
 * NestedScrollView. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up each required view by id in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that view's resource. The constructor is private and bind is
 * its only caller, so every instance has all fields non-null and inside one view tree.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragPlanResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout shareFrame;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final View weixinShareLayout;

  @NonNull
  public final View circleShareLayout;

  @NonNull
  public final ViewStub cardUpgradeStub;

  @NonNull
  public final ImageTextBtn submitButton;

  @NonNull
  public final TextView planDetail1;

  @NonNull
  public final TextView planDetail2;

  @NonNull
  public final TextView planDetail3;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given and
   * does not check them itself.
   */
  private FragPlanResultBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout shareFrame, @NonNull ImageView flagIcon,
      @NonNull ImageView shareImage, @NonNull View weixinShareLayout,
      @NonNull View circleShareLayout, @NonNull ViewStub cardUpgradeStub,
      @NonNull ImageTextBtn submitButton, @NonNull TextView planDetail1,
      @NonNull TextView planDetail2, @NonNull TextView planDetail3) {
    this.rootView = rootView;
    this.shareFrame = shareFrame;
    this.flagIcon = flagIcon;
    this.shareImage = shareImage;
    this.weixinShareLayout = weixinShareLayout;
    this.circleShareLayout = circleShareLayout;
    this.cardUpgradeStub = cardUpgradeStub;
    this.submitButton = submitButton;
    this.planDetail1 = planDetail1;
    this.planDetail2 = planDetail2;
    this.planDetail3 = planDetail3;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to the typed getter, so both accessors return the same object.
    return getScrollRoot();
  }

  @NonNull
  public NestedScrollView getScrollRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false. The returned root
    // gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still supplying parent lets the inflater build layout params from
    // parent without attaching the view. Attaching happens explicitly below, so bind receives the
    // layout's own root and not the parent, which inflating with true would return.
    View root = inflater.inflate(R.layout.frag_plan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlanResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while id still holds
    // the view that was not found; reaching the return means all ten were found. For example, if
    // fl_share is found but ivFlag is not, the exception names ivFlag and the later ids are never
    // searched.
    missingId: {
      id = R.id.fl_share;
      FrameLayout shareFrame = rootView.findViewById(id);
      if (shareFrame == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView flagIcon = rootView.findViewById(id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.lay_share_weixin;
      View weixinShareLayout = rootView.findViewById(id);
      if (weixinShareLayout == null) {
        break missingId;
      }

      id = R.id.lay_share_weixin_circle;
      View circleShareLayout = rootView.findViewById(id);
      if (circleShareLayout == null) {
        break missingId;
      }

      id = R.id.stubCardUpgrade;
      ViewStub cardUpgradeStub = rootView.findViewById(id);
      if (cardUpgradeStub == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tvPlanDetail1;
      TextView planDetail1 = rootView.findViewById(id);
      if (planDetail1 == null) {
        break missingId;
      }

      id = R.id.tvPlanDetail2;
      TextView planDetail2 = rootView.findViewById(id);
      if (planDetail2 == null) {
        break missingId;
      }

      id = R.id.tvPlanDetail3;
      TextView planDetail3 = rootView.findViewById(id);
      if (planDetail3 == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView. Any other root type throws
      // ClassCastException, even when every id is present.
      return new FragPlanResultBinding((NestedScrollView) rootView, shareFrame, flagIcon,
          shareImage, weixinShareLayout, circleShareLayout, cardUpgradeStub, submitButton,
          planDetail1, planDetail2, planDetail3);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
