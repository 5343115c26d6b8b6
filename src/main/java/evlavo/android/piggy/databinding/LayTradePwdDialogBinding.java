/*
 * Wraps the lay_trade_pwd_dialog layout, whose only bound view is its LinearLayout root. No child
 * views are resolved. inflate builds the tree, and bind checks the root for null and casts it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * A view binding class for the view lay_trade_pwd_dialog.xml.
 */
public final class LayTradePwdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayTradePwdDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTradePwdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTradePwdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own LinearLayout. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.lay_trade_pwd_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTradePwdDialogBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayTradePwdDialogBinding((LinearLayout) rootView);
  }
}
