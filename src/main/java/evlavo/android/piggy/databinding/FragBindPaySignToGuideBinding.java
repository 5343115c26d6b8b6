/*
 * Binds the frag_bind_pay_sign_to_guide layout, giving typed, non-null access to its title, tip,
 * guide and success views. inflate creates the tree from the layout resource and delegates to
 * bind. bind resolves every required id once, in a fixed order, and fails on the first one it
 * cannot find. A caller that already has the inflated root can skip inflate and call bind on it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragBindPaySignToGuideBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, which returns it typed as ConstraintLayout
   * rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contents;

  @NonNull
  public final ImageView iconTips;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final ConstraintLayout vPaySign;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private FragBindPaySignToGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contents, @NonNull ImageView iconTips, @NonNull ImageView ivPhone,
      @NonNull ImageView ivSuccess, @NonNull TextView tvGuide, @NonNull TextView tvSuccess,
      @NonNull TextView tvSure, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull View vLine, @NonNull ConstraintLayout vPaySign) {
    this.rootView = rootView;
    this.contents = contents;
    this.iconTips = iconTips;
    this.ivPhone = ivPhone;
    this.ivSuccess = ivSuccess;
    this.tvGuide = tvGuide;
    this.tvSuccess = tvSuccess;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vPaySign = vPaySign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBindPaySignToGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBindPaySignToGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent only supplies layout params, and the root returned
    // is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.frag_bind_pay_sign_to_guide, parent, false);
    // When this is true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBindPaySignToGuideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contents;
      // The lookup covers rootView and all its descendants, not just direct children.
      ConstraintLayout contents = rootView.findViewById(id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.iconTips;
      ImageView iconTips = rootView.findViewById(id);
      if (iconTips == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = rootView.findViewById(id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vPaySign;
      ConstraintLayout vPaySign = rootView.findViewById(id);
      if (vPaySign == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast fails with ClassCastException even though
      // every child was found.
      return new FragBindPaySignToGuideBinding((ConstraintLayout) rootView, contents, iconTips,
          ivPhone, ivSuccess, tvGuide, tvSuccess, tvSure, tvTips, tvTitle, vLine, vPaySign);
    }
    // Only a break reaches this point. id then names the first missing view in lookup order. For
    // example, a tree lacking iconTips reports iconTips, even if tvGuide is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
