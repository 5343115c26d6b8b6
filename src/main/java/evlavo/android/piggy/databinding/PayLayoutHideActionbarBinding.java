/*
 * Binds a layout with a linear root holding a frame container, a title image, a toolbar and the
 * toolbar's title text. bind looks up the four children by id in that order and returns a binding
 * with final fields, or throws naming the first id that is absent. Here container is a separate
 * child found under the root, not the root itself.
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

public final class PayLayoutHideActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Child frame found by R.id.container, distinct from rootLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView customTitleImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  private PayLayoutHideActionbarBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout container, @NonNull ImageView customTitleImage,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.customTitleImage = customTitleImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PayLayoutHideActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayLayoutHideActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated LinearLayout that bind casts. The parent only
    // provides layout params until addView runs.
    View root = inflater.inflate(R.layout.pay_layout_hide_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayLayoutHideActionbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order fixes which id is reported. With container and custom_title_iv present but
    // both toolbar and toolbar_title missing, id is R.id.toolbar at the break, so only that one is
    // named.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_title_iv;
      ImageView customTitleImage = rootView.findViewById(id);
      if (customTitleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById is generic, so if a view of another class has this id, the assignment throws
      // ClassCastException here instead of yielding null.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new PayLayoutHideActionbarBinding((LinearLayout) rootView, container,
          customTitleImage, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
