/*
 * Binds the item_flip_item_3 layout: a ConstraintLayout root with a bottom background view, a
 * LinearLayout, an open TextView and four TextView lines. inflate creates and optionally attaches
 * the tree, and bind collects the seven children by id before constructing the holder. Any absent
 * child aborts with a NullPointerException naming it, so a holder never carries a null view.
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

public final class ItemFlipItem3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View bgBottomView;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Placed between textLayout and the numbered lines in the fields, constructor and lookup order
   * alike.
   */
  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView textLine1;

  @NonNull
  public final TextView textLine2;

  @NonNull
  public final TextView textLine3;

  @NonNull
  public final TextView textLine4;

  private ItemFlipItem3Binding(@NonNull ConstraintLayout rootLayout, @NonNull View bgBottomView,
      @NonNull LinearLayout textLayout, @NonNull TextView openText, @NonNull TextView textLine1,
      @NonNull TextView textLine2, @NonNull TextView textLine3, @NonNull TextView textLine4) {
    this.rootLayout = rootLayout;
    this.bgBottomView = bgBottomView;
    this.textLayout = textLayout;
    this.openText = openText;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
    this.textLine3 = textLine3;
    this.textLine4 = textLine4;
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
  public static ItemFlipItem3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlipItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on this call even when attachToParent is true; the parent only shapes
    // LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_flip_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlipItem3Binding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in the order bg_bottom, ll_text, tv_open, then tv_text_line_1 to 4; if only
    // tv_text_line_4 is missing, six succeed and the message names tv_text_line_4.
    missingId: {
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

      id = R.id.tv_open;
      TextView openText = rootView.findViewById(id);
      if (openText == null) {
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

      id = R.id.tv_text_line_4;
      TextView textLine4 = rootView.findViewById(id);
      if (textLine4 == null) {
        break missingId;
      }

      // Argument order must match the constructor: bgBottomView, textLayout, openText, then the
      // four lines; swapping two TextViews here would still compile.
      return new ItemFlipItem3Binding((ConstraintLayout) rootView, bgBottomView, textLayout,
          openText, textLine1, textLine2, textLine3, textLine4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
