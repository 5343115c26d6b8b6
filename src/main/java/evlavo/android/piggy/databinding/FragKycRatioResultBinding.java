/*
 * Binds frag_kyc_ratio_result, rooted in a LinearLayout, to an ImageView, an ImageTextBtn from the
 * app's widget package, and a TextView. inflate passes the new tree to bind, which returns a
 * binding only when all three ids resolve and otherwise throws, naming the first missing one.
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
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragKycRatioResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * Typed as ImageTextBtn, so the view declared under submit_btn must be that class or a subclass.
   * Otherwise assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final ImageTextBtn submitButton;

  @NonNull
  public final TextView description;

  private FragKycRatioResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull ImageTextBtn submitButton, @NonNull TextView description) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.submitButton = submitButton;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragKycRatioResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate. The caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragKycRatioResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_kyc_ratio_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragKycRatioResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_logo, submit_btn, tv_des. A null result breaks out with that id kept for
    // the message.
    missingId: {
      id = R.id.iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragKycRatioResultBinding((LinearLayout) rootView, logoImage, submitButton,
          description);
    }
    // Example: if submit_btn is missing, iv_logo has resolved, tv_des is never searched, and the
    // message names submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
