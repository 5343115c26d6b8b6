/*
 * Binds the views of an income widget layout rooted at a RelativeLayout. They are an icon image
 * and a refresh image, a linear wallet section, and relative sections for active, investment,
 * title bar and logged-out content. There are also text views for each section's value, date,
 * suffix and tag, plus login and title texts. inflate inflates the layout and passes its root to
 * bind, which resolves all seventeen children by id before calling the private constructor. Any
 * returned instance therefore has every public field non-null, and a layout missing any of these
 * ids makes bind throw instead of returning a partial binding.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class WgtIncomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView refreshView;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final RelativeLayout activeLayout;

  @NonNull
  public final RelativeLayout investmentLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final RelativeLayout unloginLayout;

  @NonNull
  public final TextView activeText;

  @NonNull
  public final TextView activeDateText;

  @NonNull
  public final TextView activeSuffixText;

  @NonNull
  public final TextView activeTagText;

  @NonNull
  public final TextView investmentText;

  @NonNull
  public final TextView investmentDateText;

  @NonNull
  public final TextView investmentSuffixText;

  @NonNull
  public final TextView investmentTagText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that only bind, after all lookups succeed, can build an instance. The argument
   * order must match the constructor call at the end of bind.
   */
  private WgtIncomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageView refreshView, @NonNull LinearLayout walletLayout,
      @NonNull RelativeLayout activeLayout, @NonNull RelativeLayout investmentLayout,
      @NonNull RelativeLayout titleBarLayout, @NonNull RelativeLayout unloginLayout,
      @NonNull TextView activeText, @NonNull TextView activeDateText,
      @NonNull TextView activeSuffixText, @NonNull TextView activeTagText,
      @NonNull TextView investmentText, @NonNull TextView investmentDateText,
      @NonNull TextView investmentSuffixText, @NonNull TextView investmentTagText,
      @NonNull TextView loginText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.refreshView = refreshView;
    this.walletLayout = walletLayout;
    this.activeLayout = activeLayout;
    this.investmentLayout = investmentLayout;
    this.titleBarLayout = titleBarLayout;
    this.unloginLayout = unloginLayout;
    this.activeText = activeText;
    this.activeDateText = activeDateText;
    this.activeSuffixText = activeSuffixText;
    this.activeTagText = activeTagText;
    this.investmentText = investmentText;
    this.investmentDateText = investmentDateText;
    this.investmentSuffixText = investmentSuffixText;
    this.investmentTagText = investmentTagText;
    this.loginText = loginText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WgtIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WgtIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView lets the inflater use the parent's layout params
    // while attachment is controlled by the flag. If attachToParent is true and parent is null,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.wgt_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WgtIncomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first missing id breaks out of this block. Because id
    // still holds that value, the message names only the first missing view, even when several are
    // absent.
    missingId: {
      id = R.id.iv_wgt_icon;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_wgt_refresh;
      ImageView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.ll_wgt;
      LinearLayout walletLayout = rootView.findViewById(id);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.rl_active;
      RelativeLayout activeLayout = rootView.findViewById(id);
      if (activeLayout == null) {
        break missingId;
      }

      id = R.id.rl_ivestment;
      RelativeLayout investmentLayout = rootView.findViewById(id);
      if (investmentLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.rl_unlogin;
      RelativeLayout unloginLayout = rootView.findViewById(id);
      if (unloginLayout == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView activeText = rootView.findViewById(id);
      if (activeText == null) {
        break missingId;
      }

      id = R.id.tv_active_date;
      TextView activeDateText = rootView.findViewById(id);
      if (activeDateText == null) {
        break missingId;
      }

      id = R.id.tv_active_suf;
      TextView activeSuffixText = rootView.findViewById(id);
      if (activeSuffixText == null) {
        break missingId;
      }

      id = R.id.tv_active_tag;
      TextView activeTagText = rootView.findViewById(id);
      if (activeTagText == null) {
        break missingId;
      }

      id = R.id.tv_ivestment;
      TextView investmentText = rootView.findViewById(id);
      if (investmentText == null) {
        break missingId;
      }

      id = R.id.tv_ivestment_date;
      TextView investmentDateText = rootView.findViewById(id);
      if (investmentDateText == null) {
        break missingId;
      }

      id = R.id.tv_ivestment_suf;
      TextView investmentSuffixText = rootView.findViewById(id);
      if (investmentSuffixText == null) {
        break missingId;
      }

      id = R.id.tv_ivestment_tag;
      TextView investmentTagText = rootView.findViewById(id);
      if (investmentTagText == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tv_wgt_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. A layout whose root is some other type throws
      // ClassCastException rather than the missing-id error.
      return new WgtIncomeBinding((RelativeLayout) rootView, iconView, refreshView, walletLayout,
          activeLayout, investmentLayout, titleBarLayout, unloginLayout, activeText, activeDateText,
          activeSuffixText, activeTagText, investmentText, investmentDateText, investmentSuffixText,
          investmentTagText, loginText, titleText);
    }
    // Converts the failing numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
