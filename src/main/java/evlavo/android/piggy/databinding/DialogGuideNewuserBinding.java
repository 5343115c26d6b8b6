/*
 * Gives typed access to the guide new user dialog in dialog_guide_newuser: three buttons, a
 * GifImageView, two images and five text views. inflate and inflateAndAttach inflate the layout
 * and pass its root to bind. bind looks up the eleven children one by one and either builds the
 * binding with all of them or throws naming the first ID not found. The fields are final and
 * public, so callers read the views directly, and the binding keeps no other state.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.felipecsl.gifimageview.library.GifImageView;

import evlavo.android.piggy.R;

public final class DialogGuideNewuserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button goOtherButton;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button lookBagButton;

  /**
   * GifImageView comes from the gifimageview library; the layout's gif_money view must be that
   * class for the lookup in bind to succeed.
   */
  @NonNull
  public final GifImageView moneyGifImage;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final ImageView redPacketImage;

  @NonNull
  public final TextView content1Text;

  @NonNull
  public final TextView content2Text;

  @NonNull
  public final TextView haodouText;

  @NonNull
  public final TextView haodouNumText;

  @NonNull
  public final TextView titleText;

  /**
   * The twelve positional arguments include three Buttons, two ImageViews and five TextViews, so
   * the call in bind must keep the same order. Swapping two of the same type compiles but binds
   * the wrong views.
   */
  private DialogGuideNewuserBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button goOtherButton, @NonNull Button leftButton, @NonNull Button lookBagButton,
      @NonNull GifImageView moneyGifImage, @NonNull ImageView cancelImage,
      @NonNull ImageView redPacketImage, @NonNull TextView content1Text,
      @NonNull TextView content2Text, @NonNull TextView haodouText,
      @NonNull TextView haodouNumText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.goOtherButton = goOtherButton;
    this.leftButton = leftButton;
    this.lookBagButton = lookBagButton;
    this.moneyGifImage = moneyGifImage;
    this.cancelImage = cancelImage;
    this.redPacketImage = redPacketImage;
    this.content1Text = content1Text;
    this.content2Text = content2Text;
    this.haodouText = haodouText;
    this.haodouNumText = haodouNumText;
    this.titleText = titleText;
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
  public static DialogGuideNewuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogGuideNewuserBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params while inflating; addView below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guide_newuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideNewuserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order shown, each a search of the tree under rootView. id is set before
    // each one, so a break carries the first missing ID to the throw below.
    missingId: {
      id = R.id.btn_go_other;
      Button goOtherButton = rootView.findViewById(id);
      if (goOtherButton == null) {
        break missingId;
      }

      id = R.id.btn_left;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btn_look_bag;
      Button lookBagButton = rootView.findViewById(id);
      if (lookBagButton == null) {
        break missingId;
      }

      id = R.id.gif_money;
      GifImageView moneyGifImage = rootView.findViewById(id);
      if (moneyGifImage == null) {
        break missingId;
      }

      id = R.id.ivCancle;
      ImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.iv_redpacket;
      ImageView redPacketImage = rootView.findViewById(id);
      if (redPacketImage == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView content1Text = rootView.findViewById(id);
      if (content1Text == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView content2Text = rootView.findViewById(id);
      if (content2Text == null) {
        break missingId;
      }

      id = R.id.tv_haodou;
      TextView haodouText = rootView.findViewById(id);
      if (haodouText == null) {
        break missingId;
      }

      id = R.id.tv_haodou_num;
      TextView haodouNumText = rootView.findViewById(id);
      if (haodouNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null, and the root must be a LinearLayout
      // or this cast throws ClassCastException.
      return new DialogGuideNewuserBinding((LinearLayout) rootView, goOtherButton, leftButton,
          lookBagButton, moneyGifImage, cancelImage, redPacketImage, content1Text, content2Text,
          haodouText, haodouNumText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
