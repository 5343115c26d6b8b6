/*
 * Binds the frag_quick_valid_step_2 layout, whose root is a FrameLayout. inflate inflates the
 * layout and hands its root to bind. bind requires five child views, including two from the app's
 * own widget package, throws NullPointerException naming the first one missing, and otherwise
 * keeps them in final public fields beside the root returned by getRoot.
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
import evlavo.android.piggy.widget.CountDownButton;

public final class FragQuickValidStep2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's CountDownButton, so the view at cbt_veriy must be that class or a subclass
   * of it; the name is used as it appears in the layout.
   */
  @NonNull
  public final CountDownButton cbtVeriy;

  @NonNull
  public final ClearableEdittext cetAuthCode;

  @NonNull
  public final TextView tvStopValid;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvValidMsg;

  private FragQuickValidStep2Binding(@NonNull FrameLayout rootView,
      @NonNull CountDownButton cbtVeriy, @NonNull ClearableEdittext cetAuthCode,
      @NonNull TextView tvStopValid, @NonNull TextView tvSubmit, @NonNull TextView tvValidMsg) {
    this.rootView = rootView;
    this.cbtVeriy = cbtVeriy;
    this.cetAuthCode = cetAuthCode;
    this.tvStopValid = tvStopValid;
    this.tvSubmit = tvSubmit;
    this.tvValidMsg = tvValidMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQuickValidStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQuickValidStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_quick_valid_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQuickValidStep2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cbt_veriy;
      // findViewById returns null for an absent id, which breaks out of the block. A view that is
      // present but of another class throws ClassCastException on this assignment instead.
      CountDownButton cbtVeriy = rootView.findViewById(id);
      if (cbtVeriy == null) {
        break missingId;
      }

      id = R.id.cet_auth_code;
      ClearableEdittext cetAuthCode = rootView.findViewById(id);
      if (cetAuthCode == null) {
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

      // The last check; only when tv_valid_msg is also found does control reach the constructor
      // call below.
      id = R.id.tv_valid_msg;
      TextView tvValidMsg = rootView.findViewById(id);
      if (tvValidMsg == null) {
        break missingId;
      }

      // Casting the root to FrameLayout comes after all child lookups, so a wrong root type shows
      // up here even when every child is present.
      return new FragQuickValidStep2Binding((FrameLayout) rootView, cbtVeriy, cetAuthCode,
          tvStopValid, tvSubmit, tvValidMsg);
    }
    // id still holds the id of the failed lookup, so the message names exactly the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
