/*
 * Binds the item_home_content_asset layout, a FrameLayout root that holds a login
 * ConstraintLayout, a LinearLayout, four ImageViews and five TextViews. bind checks ten ids one by
 * one, from cl_login to tv_totalAmt, and builds the binding only when all are present. A layout
 * lacking any one of them cannot be bound at all. The fields are final and assigned once, so a
 * binding keeps referring to the views of the hierarchy it was made from.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemHomeContentAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This container and proUnloginLayout are both required by bind, so the layout must contain
   * both.
   */
  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView unreadMsgIcon;

  @NonNull
  public final TextView assetsLabel;

  @NonNull
  public final LinearLayout proUnloginLayout;

  @NonNull
  public final TextView dayTotalIncome;

  @NonNull
  public final TextView incomeDate;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final TextView totalAmount;

  private ItemHomeContentAssetBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout loginLayout, @NonNull ImageView msgIcon,
      @NonNull ImageView eyeIcon, @NonNull ImageView unreadMsgIcon,
      @NonNull TextView assetsLabel, @NonNull LinearLayout proUnloginLayout,
      @NonNull TextView dayTotalIncome, @NonNull TextView incomeDate,
      @NonNull TextView loginRegister, @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
    this.msgIcon = msgIcon;
    this.eyeIcon = eyeIcon;
    this.unreadMsgIcon = unreadMsgIcon;
    this.assetsLabel = assetsLabel;
    this.proUnloginLayout = proUnloginLayout;
    this.dayTotalIncome = dayTotalIncome;
    this.incomeDate = incomeDate;
    this.loginRegister = loginRegister;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeContentAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeContentAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the layout's own root instead of
    // parent, which is the view bind needs to cast.
    View root = inflater.inflate(R.layout.item_home_content_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeContentAssetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order matters only for the error. With cl_login and iv_msg present but
      // iv_totalAmt_eye and tv_totalAmt both absent, the exception names iv_totalAmt_eye, because
      // the block is left at the first failure.
      id = R.id.cl_login;
      ConstraintLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView msgIcon = rootView.findViewById(id);
      if (msgIcon == null) {
        break missingId;
      }

      id = R.id.iv_totalAmt_eye;
      ImageView eyeIcon = rootView.findViewById(id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.iv_unread_msg;
      ImageView unreadMsgIcon = rootView.findViewById(id);
      if (unreadMsgIcon == null) {
        break missingId;
      }

      id = R.id.label_assets;
      TextView assetsLabel = rootView.findViewById(id);
      if (assetsLabel == null) {
        break missingId;
      }

      id = R.id.ll_pro_unlogin;
      LinearLayout proUnloginLayout = rootView.findViewById(id);
      if (proUnloginLayout == null) {
        break missingId;
      }

      id = R.id.tv_dayTotalIncome;
      TextView dayTotalIncome = rootView.findViewById(id);
      if (dayTotalIncome == null) {
        break missingId;
      }

      id = R.id.tv_incomeDate;
      TextView incomeDate = rootView.findViewById(id);
      if (incomeDate == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      TextView loginRegister = rootView.findViewById(id);
      if (loginRegister == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all ten lookups succeeded.
      id = R.id.tv_totalAmt;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout. It runs
      // after all lookups, so a missing id is reported before a wrong root type.
      return new ItemHomeContentAssetBinding((FrameLayout) rootView, loginLayout, msgIcon, eyeIcon,
          unreadMsgIcon, assetsLabel, proUnloginLayout, dayTotalIncome, incomeDate, loginRegister,
          totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
