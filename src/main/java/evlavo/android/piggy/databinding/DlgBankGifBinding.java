/*
 * Wraps the dlg_bank_gif layout: a LinearLayout root with a GifImageView and a TextView found by
 * ID. contentLayout is not a separate child but the root itself. inflate builds the tree and
 * passes it to bind. bind throws a NullPointerException naming gif_gobank or tv_bank_sign if
 * either one is missing.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

import pl.droidsonroids.gif.GifImageView;

public final class DlgBankGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView gifGobank;

  /**
   * Holds the same object as getRoot(), so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvBankSign;

  private DlgBankGifBinding(@NonNull LinearLayout rootView, @NonNull GifImageView gifGobank,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvBankSign) {
    this.rootView = rootView;
    this.gifGobank = gifGobank;
    this.contentLayout = contentLayout;
    this.tvBankSign = tvBankSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgBankGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgBankGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_bank_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgBankGifBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gif_gobank;
      GifImageView gifGobank = rootView.findViewById(id);
      if (gifGobank == null) {
        break missingId;
      }

      // The root is reused without a lookup, so this step can never break out; id still holds
      // gif_gobank, but only a later lookup can trigger the error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_bank_sign;
      TextView tvBankSign = rootView.findViewById(id);
      if (tvBankSign == null) {
        break missingId;
      }

      // Casts the root a second time; the cast above already required it to be a LinearLayout.
      return new DlgBankGifBinding((LinearLayout) rootView, gifGobank, contentLayout, tvBankSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
