/*
 * Binds the frag_bind_res layout's LinearLayout root and four child views to typed final fields.
 * inflate builds the tree and passes its root to bind. bind returns a binding only after finding
 * iv_log, submit_btn, tv_desc and tv_desc_tips, in that order.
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

public final class FragBindResBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTips;

  /**
   * Called only from bind once all four views were found, so none of the fields is null.
   */
  private FragBindResBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLog,
      @NonNull ImageTextBtn submitBtn, @NonNull TextView tvDesc, @NonNull TextView tvDescTips) {
    this.rootView = rootView;
    this.ivLog = ivLog;
    this.submitBtn = submitBtn;
    this.tvDesc = tvDesc;
    this.tvDescTips = tvDescTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBindResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBindResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_bind_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBindResBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed. With iv_log and submit_btn found but
    // tv_desc missing, the exception names tv_desc and tv_desc_tips is never looked up.
    missingId: {
      id = R.id.iv_log;
      ImageView ivLog = rootView.findViewById(id);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_tips;
      TextView tvDescTips = rootView.findViewById(id);
      if (tvDescTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of returning a binding.
      return new FragBindResBinding((LinearLayout) rootView, ivLog, submitBtn, tvDesc, tvDescTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
