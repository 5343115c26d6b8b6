/*
 * Binds the frag_ratio_adjust_result layout, whose root is a LinearLayout. inflate creates the
 * tree and passes its root to bind, which looks up three required children in order, throws on the
 * first missing one, and otherwise keeps them in final public fields next to the root exposed by
 * getRoot.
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
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragRatioAdjustResultBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class, so only trees with a
   * LinearLayout root can be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  private FragRatioAdjustResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextBtn submitBtn, @NonNull TextView tvDate1, @NonNull TextView tvDate2) {
    this.rootView = rootView;
    this.submitBtn = submitBtn;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRatioAdjustResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRatioAdjustResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view for bind. attachToParent true requires a
    // non-null parent, since addView is called on it unchecked.
    View root = inflater.inflate(R.layout.frag_ratio_adjust_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRatioAdjustResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      // Reached only after submit_btn, tv_date1 and tv_date2 are all found. Example: without
      // tv_date1, the exception names it and tv_date2 is never looked up.
      return new FragRatioAdjustResultBinding((LinearLayout) rootView, submitBtn, tvDate1, tvDate2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
