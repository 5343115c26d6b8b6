/*
 * Binds the progress_custom layout, a LinearLayout root holding one GifImageView, to typed fields.
 * The inflate overloads inflate the layout and delegate to bind, which looks up the single child
 * and throws a NullPointerException naming the id if it is absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

import pl.droidsonroids.gif.GifImageView;

public final class ProgressCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView gifNetLoading;

  private ProgressCustomBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView gifNetLoading) {
    this.rootView = rootView;
    this.gifNetLoading = gifNetLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from parent, while the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.progress_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCustomBinding bind(@NonNull View rootView) {
    GifImageView gifNetLoading = rootView.findViewById(R.id.gif_net_loading);
    if (gifNetLoading == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gif_net_loading);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root is a LinearLayout; any other root type raises
    // ClassCastException here.
    return new ProgressCustomBinding((LinearLayout) rootView, gifNetLoading);
  }
}
