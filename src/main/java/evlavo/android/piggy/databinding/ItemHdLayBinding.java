/*
 * Binds the item_hd_lay layout: a LinearLayout root with an ImageTextBtn, an icon ImageView, an
 * included line_top view, and detail, number, title and number-prefix TextViews. bind looks up
 * each child by id in order. line_top is found as a plain View and passed to
 * HbLineHorizontalLeftmarginBinding.bind, whose result is stored as a nested binding. The first
 * absent id ends the lookups with a NullPointerException naming it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class ItemHdLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageTextBtn actionButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the result of binding the included line_top view, not the view itself.
   */
  @NonNull
  public final HbLineHorizontalLeftmarginBinding lineTopBinding;

  /**
   * Same object as rootLayout, cast from the root view in bind.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView hdDetailText;

  @NonNull
  public final TextView hdNumText;

  @NonNull
  public final TextView hdTitleText;

  @NonNull
  public final TextView numberPrefixText;

  private ItemHdLayBinding(@NonNull LinearLayout rootLayout, @NonNull ImageTextBtn actionButton,
      @NonNull ImageView iconImage, @NonNull HbLineHorizontalLeftmarginBinding lineTopBinding,
      @NonNull LinearLayout rootContainer, @NonNull TextView hdDetailText,
      @NonNull TextView hdNumText, @NonNull TextView hdTitleText, @NonNull TextView numberPrefixText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.lineTopBinding = lineTopBinding;
    this.rootContainer = rootContainer;
    this.hdDetailText = hdDetailText;
    this.hdNumText = hdNumText;
    this.hdTitleText = hdTitleText;
    this.numberPrefixText = numberPrefixText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemHdLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hd_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id constant is ibtAciton while the field is actionButton; the resource name, not the
      // field name, is what appears in the error message.
      id = R.id.ibtAciton;
      ImageTextBtn actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.line_top;
      // Looked up as a plain View first, so a missing include is reported here by id; only a found
      // view reaches the nested bind.
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates directly and does not pass through
      // this method's missing-view message.
      HbLineHorizontalLeftmarginBinding lineTopBinding = HbLineHorizontalLeftmarginBinding.bind(lineTop);

      // Cast after the first three lookups and the nested bind, so their failures come before any
      // ClassCastException from a root that is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tvHdDetail;
      TextView hdDetailText = rootView.findViewById(id);
      if (hdDetailText == null) {
        break missingId;
      }

      id = R.id.tvHdNum;
      TextView hdNumText = rootView.findViewById(id);
      if (hdNumText == null) {
        break missingId;
      }

      id = R.id.tvHdTitle;
      TextView hdTitleText = rootView.findViewById(id);
      if (hdTitleText == null) {
        break missingId;
      }

      id = R.id.tv_number_prefix;
      TextView numberPrefixText = rootView.findViewById(id);
      if (numberPrefixText == null) {
        break missingId;
      }

      return new ItemHdLayBinding((LinearLayout) rootView, actionButton, iconImage, lineTopBinding,
          rootContainer, hdDetailText, hdNumText, hdTitleText, numberPrefixText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
