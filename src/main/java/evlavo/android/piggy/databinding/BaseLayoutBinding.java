/*
 * Binds the base_layout layout, a LinearLayout holding a container FrameLayout, a toolbar, a title
 * TextView and a title image. Either inflate overload passes its new root to bind. bind checks the
 * four ids in a fixed order, and the private constructor stores them in final fields.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class BaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with R.id.container, the same id name that AtyYearRateBinding uses for its own
   * container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView customTitleIv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private BaseLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView customTitleIv, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.customTitleIv = customTitleIv;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached to the parent through addView only when attachToParent is true. In that
   * case the parent must not be null.
   */
  @NonNull
  public static BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and breaks on null, so the exception reports the first missing view
   * in this order: container, custom_title_iv, toolbar, toolbar_title.
   */
  @NonNull
  public static BaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_title_iv;
      ImageView customTitleIv = (ImageView) rootView.findViewById(id);
      if (customTitleIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Casts to the androidx.appcompat Toolbar, so the layout must declare that class. A
      // framework android.widget.Toolbar with this id fails the cast.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All four views were found. The root must be a LinearLayout for this cast.
      return new BaseLayoutBinding((LinearLayout) rootView, container, customTitleIv, toolbar,
          toolbarTitle);
    }
    // For example, a missing toolbar_title leaves id = R.id.toolbar_title, and getResourceName
    // turns it into a package:id/toolbar_title name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
