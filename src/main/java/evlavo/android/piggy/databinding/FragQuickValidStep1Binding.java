/*
 * Binds the frag_quick_valid_step_1 layout, whose root is a FrameLayout. inflate builds the tree
 * and passes its root to bind, which requires four child views, throws on the first one missing,
 * and otherwise stores them in final fields reachable alongside getRoot.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragQuickValidStep1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own ClearableEdittext widget, so the view at et_input_phone must be that
   * class or a subclass of it.
   */
  @NonNull
  public final ClearableEdittext etInputPhone;

  @NonNull
  public final TextView tvHintMsg;

  @NonNull
  public final TextView tvStopValid;

  @NonNull
  public final TextView tvSubmit;

  private FragQuickValidStep1Binding(@NonNull FrameLayout rootView,
      @NonNull ClearableEdittext etInputPhone, @NonNull TextView tvHintMsg,
      @NonNull TextView tvStopValid, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etInputPhone = etInputPhone;
    this.tvHintMsg = tvHintMsg;
    this.tvStopValid = tvStopValid;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQuickValidStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQuickValidStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root for bind to search; when attachToParent is true, parent
    // must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.frag_quick_valid_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order below, so with both tv_hint_msg and tv_submit absent, only tv_hint_msg
   * is named in the exception.
   */
  @NonNull
  public static FragQuickValidStep1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.et_input_phone;
      ClearableEdittext etInputPhone = rootView.findViewById(id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_hint_msg;
      TextView tvHintMsg = rootView.findViewById(id);
      if (tvHintMsg == null) {
        break missingId;
      }

      id = R.id.tv_stop_valid;
      TextView tvStopValid = rootView.findViewById(id);
      if (tvStopValid == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; the cast happens only after all four children are
      // found.
      return new FragQuickValidStep1Binding((FrameLayout) rootView, etInputPhone, tvHintMsg,
          tvStopValid, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
