/*
 * Wraps the root LinearLayout of frag_kyc_open_ratio. The binding exposes no child views, so all
 * it offers is typed access to that root.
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

public final class FragKycOpenRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragKycOpenRatioBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragKycOpenRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragKycOpenRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.frag_kyc_open_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragKycOpenRatioBinding bind(@NonNull View rootView) {
    // With no ids to look up there is no missingId block. The only check is this explicit null
    // test, which throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is not a LinearLayout.
    return new FragKycOpenRatioBinding((LinearLayout) rootView);
  }
}
