/*
 * Binds the aty_html5_update layout, whose root is a FrameLayout, to a ProgressBar and a TextView.
 * Inflation always ends in bind, which checks both ids in order before the private constructor
 * stores the views.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class AtyHtml5UpdateBinding implements ViewBinding {
  /**
   * Typed FrameLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbHtml5Download;

  @NonNull
  public final TextView tvHtml5Progress;

  private AtyHtml5UpdateBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbHtml5Download,
      @NonNull TextView tvHtml5Progress) {
    this.rootView = rootView;
    this.pbHtml5Download = pbHtml5Download;
    this.tvHtml5Progress = tvHtml5Progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyHtml5UpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent only for its layout params. It is added with addView when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static AtyHtml5UpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aty_html5_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * pbHtml5Download is checked before tvHtml5Progress, so when both are absent the error names
   * pbHtml5Download.
   */
  @NonNull
  public static AtyHtml5UpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pbHtml5Download;
      ProgressBar pbHtml5Download = (ProgressBar) rootView.findViewById(id);
      if (pbHtml5Download == null) {
        break missingId;
      }

      id = R.id.tvHtml5Progress;
      TextView tvHtml5Progress = (TextView) rootView.findViewById(id);
      if (tvHtml5Progress == null) {
        break missingId;
      }

      // Requires the layout's root element to be a FrameLayout, or this cast throws
      // ClassCastException.
      return new AtyHtml5UpdateBinding((FrameLayout) rootView, pbHtml5Download, tvHtml5Progress);
    }
    // The id left by the break becomes a package:type/entry name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
