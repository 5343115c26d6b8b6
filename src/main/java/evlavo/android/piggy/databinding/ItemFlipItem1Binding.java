/*
 * Binds the item_flip_item_1 layout: a ConstraintLayout root with an ImageView, three plain
 * background views, a FrameLayout and a tips TextView. inflate builds the tree and calls bind,
 * which finds the six children in a fixed order. It either returns a holder of all of them or
 * throws a NullPointerException naming the first id it could not find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemFlipItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView apnMsgImage;

  /**
   * Declared as plain View, so any view class placed at bg_bottom satisfies the binding; only its
   * presence is checked.
   */
  @NonNull
  public final View bgBottomView;

  @NonNull
  public final View bgCenterView;

  @NonNull
  public final View bgTopView;

  @NonNull
  public final FrameLayout flBgLayout;

  @NonNull
  public final TextView tipsMsgText;

  private ItemFlipItem1Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView apnMsgImage, @NonNull View bgBottomView, @NonNull View bgCenterView,
      @NonNull View bgTopView, @NonNull FrameLayout flBgLayout, @NonNull TextView tipsMsgText) {
    this.rootLayout = rootLayout;
    this.apnMsgImage = apnMsgImage;
    this.bgBottomView = bgBottomView;
    this.bgCenterView = bgCenterView;
    this.bgTopView = bgTopView;
    this.flBgLayout = flBgLayout;
    this.tipsMsgText = tipsMsgText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemFlipItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlipItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; when attachToParent is true the root is then added
    // as the parent's last child through addView.
    View root = inflater.inflate(R.layout.item_flip_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlipItem1Binding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, break jumps past the return to the throw with id still naming the
    // view just searched for; if bg_center is absent, apn_msg and bg_bottom pass and bg_center is
    // reported.
    missingId: {
      id = R.id.apn_msg;
      ImageView apnMsgImage = rootView.findViewById(id);
      if (apnMsgImage == null) {
        break missingId;
      }

      id = R.id.bg_bottom;
      View bgBottomView = rootView.findViewById(id);
      if (bgBottomView == null) {
        break missingId;
      }

      id = R.id.bg_center;
      View bgCenterView = rootView.findViewById(id);
      if (bgCenterView == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTopView = rootView.findViewById(id);
      if (bgTopView == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBgLayout = rootView.findViewById(id);
      if (flBgLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips_msg;
      TextView tipsMsgText = rootView.findViewById(id);
      if (tipsMsgText == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout fails only after all six
      // children have been found.
      return new ItemFlipItem1Binding((ConstraintLayout) rootView, apnMsgImage, bgBottomView,
          bgCenterView, bgTopView, flBgLayout, tipsMsgText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
