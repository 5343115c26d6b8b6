/*
 * Binds the aty_year_rate layout to a FrameLayout container, a left title image and a
 * RelativeLayout title bar under a LinearLayout root. inflate always ends in bind, which checks
 * container, ivTitleLeft and layTitle in that order. The private constructor only stores the
 * views.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class AtyYearRateBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind assumes the layout's top element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final RelativeLayout layTitle;

  private AtyYearRateBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivTitleLeft, @NonNull RelativeLayout layTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivTitleLeft = ivTitleLeft;
    this.layTitle = layTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyYearRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for correct layout params but leaves attaching to addView. A true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static AtyYearRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aty_year_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block turns the first null lookup into a jump to the exception code with id still
   * set. For example, if container exists but ivTitleLeft does not, the break carries
   * R.id.ivTitleLeft and the message names it.
   */
  @NonNull
  public static AtyYearRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivTitleLeft;
      ImageView ivTitleLeft = (ImageView) rootView.findViewById(id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.layTitle;
      // layTitle must be a RelativeLayout in the layout, or this cast throws ClassCastException.
      RelativeLayout layTitle = (RelativeLayout) rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new AtyYearRateBinding((LinearLayout) rootView, container, ivTitleLeft, layTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
