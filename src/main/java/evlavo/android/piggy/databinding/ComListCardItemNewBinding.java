/*
 * Binds the com_list_card_item_new layout, a ConstraintLayout root with thirteen referenced views:
 * four ImageViews, six TextViews, a nested LinearLayout, a plain View and the root itself. bind
 * looks up twelve of them by id in declaration order and takes the thirteenth, constraintLayout,
 * as the root, then passes everything to the private constructor. Any missing id stops bind with a
 * NullPointerException naming that id, so a constructed binding always has every field non-null.
 * inflate creates the layout detached or attached and then defers to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ComListCardItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClick;

  @NonNull
  public final ImageView bankcardIcon;

  /**
   * bankcardStatus is a TextView; the view under iv_bankcard_status must be one for bind to
   * succeed.
   */
  @NonNull
  public final TextView bankcardStatus;

  @NonNull
  public final ImageView ivClosePayTips;

  /**
   * Holds the same object as the private root; it is not found by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as a plain View, so any widget under linePaySign satisfies the lookup.
   */
  @NonNull
  public final View linePaySign;

  @NonNull
  public final LinearLayout llPaySignLayout;

  @NonNull
  public final ImageView pensionFundIcon;

  @NonNull
  public final TextView bankcardName;

  @NonNull
  public final TextView bankcardNo;

  @NonNull
  public final TextView changingText;

  @NonNull
  public final TextView tvPaySignGuide;

  @NonNull
  public final TextView tvTipsPaySign;

  private ComListCardItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClick, @NonNull ImageView bankcardIcon,
      @NonNull TextView bankcardStatus, @NonNull ImageView ivClosePayTips,
      @NonNull ConstraintLayout constraintLayout, @NonNull View linePaySign,
      @NonNull LinearLayout llPaySignLayout, @NonNull ImageView pensionFundIcon,
      @NonNull TextView bankcardName, @NonNull TextView bankcardNo,
      @NonNull TextView changingText, @NonNull TextView tvPaySignGuide,
      @NonNull TextView tvTipsPaySign) {
    this.rootView = rootView;
    this.iconClick = iconClick;
    this.bankcardIcon = bankcardIcon;
    this.bankcardStatus = bankcardStatus;
    this.ivClosePayTips = ivClosePayTips;
    this.constraintLayout = constraintLayout;
    this.linePaySign = linePaySign;
    this.llPaySignLayout = llPaySignLayout;
    this.pensionFundIcon = pensionFundIcon;
    this.bankcardName = bankcardName;
    this.bankcardNo = bankcardNo;
    this.changingText = changingText;
    this.tvPaySignGuide = tvPaySignGuide;
    this.tvTipsPaySign = tvTipsPaySign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComListCardItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComListCardItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from that parent
    // while keeping the inflated root as the returned view.
    View root = inflater.inflate(R.layout.com_list_card_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComListCardItemNewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icon_click;
      ImageView iconClick = rootView.findViewById(id);
      if (iconClick == null) {
        break missingId;
      }

      id = R.id.iv_bankcard_icon;
      ImageView bankcardIcon = rootView.findViewById(id);
      if (bankcardIcon == null) {
        break missingId;
      }

      id = R.id.iv_bankcard_status;
      // The assignment casts the found view to TextView, so a different type under this id throws
      // ClassCastException instead of the missing-view error.
      TextView bankcardStatus = rootView.findViewById(id);
      if (bankcardStatus == null) {
        break missingId;
      }

      id = R.id.ivClosePayTips;
      ImageView ivClosePayTips = rootView.findViewById(id);
      if (ivClosePayTips == null) {
        break missingId;
      }

      // The root is cast rather than looked up; this cast runs after the first four lookups, so a
      // non-ConstraintLayout root passes those checks and then fails here with ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.linePaySign;
      View linePaySign = rootView.findViewById(id);
      if (linePaySign == null) {
        break missingId;
      }

      id = R.id.llPaySign;
      LinearLayout llPaySignLayout = rootView.findViewById(id);
      if (llPaySignLayout == null) {
        break missingId;
      }

      id = R.id.pensionFundIcon;
      ImageView pensionFundIcon = rootView.findViewById(id);
      if (pensionFundIcon == null) {
        break missingId;
      }

      id = R.id.tv_bankcard_name;
      TextView bankcardName = rootView.findViewById(id);
      if (bankcardName == null) {
        break missingId;
      }

      id = R.id.tv_bankcard_no;
      TextView bankcardNo = rootView.findViewById(id);
      if (bankcardNo == null) {
        break missingId;
      }

      id = R.id.tv_changing;
      TextView changingText = rootView.findViewById(id);
      if (changingText == null) {
        break missingId;
      }

      id = R.id.tvPaySignGuide;
      TextView tvPaySignGuide = rootView.findViewById(id);
      if (tvPaySignGuide == null) {
        break missingId;
      }

      id = R.id.tvTipsPaySign;
      TextView tvTipsPaySign = rootView.findViewById(id);
      if (tvTipsPaySign == null) {
        break missingId;
      }

      // constraintLayout is passed twice, once as the root and once as the public field of the
      // same name.
      return new ComListCardItemNewBinding(constraintLayout, iconClick, bankcardIcon,
          bankcardStatus, ivClosePayTips, constraintLayout, linePaySign, llPaySignLayout,
          pensionFundIcon, bankcardName, bankcardNo, changingText, tvPaySignGuide,
          tvTipsPaySign);
    }
    // id holds whichever of the twelve lookups failed first; for example, if only tvTipsPaySign is
    // absent, all eleven earlier checks pass and the message names tvTipsPaySign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
