/*
 * Gives typed access to the gender dialog, whose root is a FrameLayout, and to its close image and
 * two DrawableRightCenterTextView options. inflate and inflateAndAttach inflate dialog_gender_view
 * and delegate to bind, which resolves the three children and throws naming the first missing ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.DrawableRightCenterTextView;

import evlavo.android.piggy.R;

public final class DialogGenderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final DrawableRightCenterTextView manText;

  @NonNull
  public final DrawableRightCenterTextView womanText;

  private DialogGenderViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull DrawableRightCenterTextView manText,
      @NonNull DrawableRightCenterTextView womanText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.manText = manText;
    this.womanText = womanText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogGenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogGenderViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation; attaching is done by addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gender_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_gender_man;
      // The result of findViewById is cast to the declared type, so a view with this ID that is
      // not a DrawableRightCenterTextView fails with ClassCastException, not the missing-view
      // message.
      DrawableRightCenterTextView manText = rootView.findViewById(id);
      if (manText == null) {
        break missingId;
      }

      id = R.id.tv_gender_woman;
      DrawableRightCenterTextView womanText = rootView.findViewById(id);
      if (womanText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. manText and womanText share a type, so their
      // argument order must match the constructor.
      return new DialogGenderViewBinding((FrameLayout) rootView, closeImage, manText,
          womanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
