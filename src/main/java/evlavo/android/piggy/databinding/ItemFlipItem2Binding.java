/*
 * Binds the item_flip_item_2 layout: a ConstraintLayout root containing a bottom background view
 * and a LinearLayout with three TextView lines. bind resolves these five children by id in order,
 * stopping at the first missing one with a NullPointerException that names it, and otherwise
 * passes them with the root to the private constructor.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemFlipItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View bgBottomView;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView textLine1;

  @NonNull
  public final TextView textLine2;

  @NonNull
  public final TextView textLine3;

  private ItemFlipItem2Binding(@NonNull ConstraintLayout rootLayout, @NonNull View bgBottomView,
      @NonNull LinearLayout textLayout, @NonNull TextView textLine1, @NonNull TextView textLine2,
      @NonNull TextView textLine3) {
    this.rootLayout = rootLayout;
    this.bgBottomView = bgBottomView;
    this.textLayout = textLayout;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
    this.textLine3 = textLine3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemFlipItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not turned into LayoutParams, so a caller
    // that later adds the view to a container without params gets that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlipItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flip_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlipItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same app-wide R.id constants (bg_bottom, ll_text, tv_text_line_1 to 3) as the
      // other flip item bindings; each bind still searches only the root it is given.
      id = R.id.bg_bottom;
      View bgBottomView = rootView.findViewById(id);
      if (bgBottomView == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout textLayout = rootView.findViewById(id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.tv_text_line_1;
      TextView textLine1 = rootView.findViewById(id);
      if (textLine1 == null) {
        break missingId;
      }

      id = R.id.tv_text_line_2;
      TextView textLine2 = rootView.findViewById(id);
      if (textLine2 == null) {
        break missingId;
      }

      id = R.id.tv_text_line_3;
      TextView textLine3 = rootView.findViewById(id);
      if (textLine3 == null) {
        break missingId;
      }

      return new ItemFlipItem2Binding((ConstraintLayout) rootView, bgBottomView, textLayout,
          textLine1, textLine2, textLine3);
    }
    // getResourceName gives the package:id/name form, so a missing third line reads as the message
    // prefix followed by the tv_text_line_3 resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
