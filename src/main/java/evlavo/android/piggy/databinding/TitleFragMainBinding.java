/*
 * Binds the title_frag_main layout, a RelativeLayout root holding a left ImageView and a right
 * TextView, to typed fields. Either inflate overload inflates the layout and hands the root to
 * bind. bind resolves ivTitleLeft first and tvTitleRight second, and creates the binding only when
 * both exist.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class TitleFragMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final TextView titleRightText;

  private TitleFragMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView titleLeftImage,
      @NonNull TextView titleRightText) {
    this.rootView = rootView;
    this.titleLeftImage = titleLeftImage;
    this.titleRightText = titleRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleFragMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFragMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout parameters to the root, while attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.title_frag_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFragMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first failing lookup decides the message: with ivTitleLeft absent, tvTitleRight is never
    // searched.
    missingId: {
      id = R.id.ivTitleLeft;
      ImageView titleLeftImage = rootView.findViewById(id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView titleRightText = rootView.findViewById(id);
      if (titleRightText == null) {
        break missingId;
      }

      return new TitleFragMainBinding((RelativeLayout) rootView, titleLeftImage, titleRightText);
    }
    // Converts the failing id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
