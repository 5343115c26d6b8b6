/*
 * Binds the item_dis_theme layout: a LinearLayout root holding an ImageTextBtn, four ImageViews, a
 * nested LinearLayout and five TextViews. inflate builds the tree, optionally adds it to a parent,
 * then calls bind, which looks up eleven children by id one after another and passes them with the
 * root to the private constructor. The first child that cannot be found ends the lookups with a
 * NullPointerException naming its id, so every public field of a returned holder is non-null.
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

public final class ItemDisThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Typed as ImageTextBtn, so the view at btnBuy must be that class or a subclass; a different
   * view class at that id fails the assignment with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ImageTextBtn buyButton;

  @NonNull
  public final ImageView line1Image;

  @NonNull
  public final ImageView line2Image;

  @NonNull
  public final ImageView themeBgImage;

  @NonNull
  public final ImageView themeStyleImage;

  @NonNull
  public final LinearLayout groupLayout;

  /**
   * Not a child: bind sets it to the root view itself, so it is the same object that rootLayout
   * and getRootLayout give.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView inceptPriceText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView rateTimeText;

  @NonNull
  public final TextView sumNumText;

  @NonNull
  public final TextView themeStyleText;

  private ItemDisThemeBinding(@NonNull LinearLayout rootLayout, @NonNull ImageTextBtn buyButton,
      @NonNull ImageView line1Image, @NonNull ImageView line2Image,
      @NonNull ImageView themeBgImage, @NonNull ImageView themeStyleImage,
      @NonNull LinearLayout groupLayout, @NonNull LinearLayout rootContainer,
      @NonNull TextView inceptPriceText, @NonNull TextView rateText,
      @NonNull TextView rateTimeText, @NonNull TextView sumNumText,
      @NonNull TextView themeStyleText) {
    this.rootLayout = rootLayout;
    this.buyButton = buyButton;
    this.line1Image = line1Image;
    this.line2Image = line2Image;
    this.themeBgImage = themeBgImage;
    this.themeStyleImage = themeStyleImage;
    this.groupLayout = groupLayout;
    this.rootContainer = rootContainer;
    this.inceptPriceText = inceptPriceText;
    this.rateText = rateText;
    this.rateTimeText = rateTimeText;
    this.sumNumText = sumNumText;
    this.themeStyleText = themeStyleText;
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
  public static ItemDisThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be generated; attaching happens on the next
    // lines, so the method returns a binding for the item root whatever the flag is.
    View root = inflater.inflate(R.layout.item_dis_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisThemeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below, and only a full pass reaches the return
    // inside the block; id always holds the last id tried, which is the missing one when the block
    // is left by break.
    missingId: {
      id = R.id.btnBuy;
      ImageTextBtn buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.ivLine1;
      ImageView line1Image = rootView.findViewById(id);
      if (line1Image == null) {
        break missingId;
      }

      id = R.id.ivLine2;
      ImageView line2Image = rootView.findViewById(id);
      if (line2Image == null) {
        break missingId;
      }

      id = R.id.ivThemeBg;
      ImageView themeBgImage = rootView.findViewById(id);
      if (themeBgImage == null) {
        break missingId;
      }

      id = R.id.ivThemeStyle;
      ImageView themeStyleImage = rootView.findViewById(id);
      if (themeStyleImage == null) {
        break missingId;
      }

      id = R.id.layGroup;
      LinearLayout groupLayout = rootView.findViewById(id);
      if (groupLayout == null) {
        break missingId;
      }

      // Sits between lookups, so a missing btnBuy through layGroup is reported before a
      // non-LinearLayout root would raise ClassCastException, while a missing text view from
      // tvInceptPrice on is reported only after the cast succeeds.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tvInceptPrice;
      TextView inceptPriceText = rootView.findViewById(id);
      if (inceptPriceText == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.tvRateTime;
      TextView rateTimeText = rootView.findViewById(id);
      if (rateTimeText == null) {
        break missingId;
      }

      id = R.id.tvSumNum;
      TextView sumNumText = rootView.findViewById(id);
      if (sumNumText == null) {
        break missingId;
      }

      id = R.id.tvThemeStyle;
      TextView themeStyleText = rootView.findViewById(id);
      if (themeStyleText == null) {
        break missingId;
      }

      return new ItemDisThemeBinding((LinearLayout) rootView, buyButton, line1Image, line2Image,
          themeBgImage, themeStyleImage, groupLayout, rootContainer, inceptPriceText, rateText,
          rateTimeText, sumNumText, themeStyleText);
    }
    // Reached only through break; getResourceName turns the numeric id into its package:id/name
    // form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
