/*
 * Wraps a layout whose root is itself a text view, so the binding's root and its signText field
 * are the same TextView.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class PopHuoqiTransferSignBinding implements ViewBinding {
  /**
   * Named rootView, unlike the rootLayout fields of the sibling bindings; getRootLayout returns
   * it.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView signText;

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  private PopHuoqiTransferSignBinding(@NonNull TextView rootView, @NonNull TextView signText) {
    this.rootView = rootView;
    this.signText = signText;
  }

  @NonNull
  public TextView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PopHuoqiTransferSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHuoqiTransferSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes root the inflated TextView itself rather than the parent, which bind
    // needs for its casts.
    View root = inflater.inflate(R.layout.pop_huoqi_transfer_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHuoqiTransferSignBinding bind(@NonNull View rootView) {
    // This is the only guard. No child ids are looked up, so the only other failure is the cast
    // when the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The sign text is the root itself, so both constructor arguments below are one object.
    TextView signText = (TextView) rootView;

    return new PopHuoqiTransferSignBinding((TextView) rootView, signText);
  }
}
