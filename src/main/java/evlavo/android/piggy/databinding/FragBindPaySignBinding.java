/*
 * Wraps the frag_bind_pay_sign layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id and hands them all to the private constructor. bind
 * can also be called directly on a tree that already exists. The binding only holds references, so
 * it is tied to the one view tree it was built from.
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

public final class FragBindPaySignBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contents;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final View vLine;

  @NonNull
  public final ConstraintLayout vPaySign;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragBindPaySignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contents, @NonNull ImageView ivPhone, @NonNull ImageView ivSuccess,
      @NonNull TextView tvLimit, @NonNull TextView tvSuccess, @NonNull TextView tvSure,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvUpgrade, @NonNull View vLine, @NonNull ConstraintLayout vPaySign) {
    this.rootView = rootView;
    this.contents = contents;
    this.ivPhone = ivPhone;
    this.ivSuccess = ivSuccess;
    this.tvLimit = tvLimit;
    this.tvSuccess = tvSuccess;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvUpgrade = tvUpgrade;
    this.vLine = vLine;
    this.vPaySign = vPaySign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBindPaySignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so they are dropped; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBindPaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params. Attaching
    // separately below means bind always receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.frag_bind_pay_sign, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBindPaySignBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contents;
      // findViewById searches the whole subtree under rootView, so these views may be nested at
      // any depth.
      ConstraintLayout contents = rootView.findViewById(id);
      if (contents == null) {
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

      id = R.id.tvLimit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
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

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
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

      // The cast throws ClassCastException if the tree passed in does not have a ConstraintLayout
      // at its root.
      return new FragBindPaySignBinding((ConstraintLayout) rootView, contents, ivPhone, ivSuccess,
          tvLimit, tvSuccess, tvSure, tvTips, tvTitle, tvType, tvUpgrade, vLine, vPaySign);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // ivPhone is absent, the message names ivPhone and no later views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
