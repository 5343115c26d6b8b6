/*
 * Binds the custom_title_layout layout, a RelativeLayout root with a title image and a title text.
 * inflate produces the root and bind resolves both children by id. bind builds the binding only
 * when both are present and throws with the missing id's name otherwise.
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

public final class CustomTitleLayoutBinding implements ViewBinding {
  /**
   * Typed RelativeLayout so getRoot returns the concrete root type rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customTitleIv;

  @NonNull
  public final TextView customTitleTxt;

  private CustomTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customTitleIv, @NonNull TextView customTitleTxt) {
    this.rootView = rootView;
    this.customTitleIv = customTitleIv;
    this.customTitleTxt = customTitleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately below
    // so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.custom_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitleLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // custom_title_iv is looked up within this root only, so the same id appearing in another
      // layout does not interfere.
      id = R.id.custom_title_iv;
      ImageView customTitleIv = rootView.findViewById(id);
      if (customTitleIv == null) {
        break missingId;
      }

      id = R.id.custom_title_txt;
      TextView customTitleTxt = rootView.findViewById(id);
      if (customTitleTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CustomTitleLayoutBinding((RelativeLayout) rootView, customTitleIv, customTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
