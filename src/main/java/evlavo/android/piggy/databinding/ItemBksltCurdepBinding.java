/*
 * Binds seven views of the item_bkslt_curdep layout under a RelativeLayout root: an inner
 * LinearLayout, two images and four text views. Callers inflate through either overload, which
 * then calls bind, or call bind on a view they already have. bind resolves each id in turn and, if
 * one is missing, throws a NullPointerException naming it. It does the same lookups as
 * ItemBksltCurTakeBinding except tv_bk_from.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemBksltCurdepBinding implements ViewBinding {
  /**
   * Set from the cast root passed to bind, so it is that exact view; getRoot and getRootLayout
   * both return it.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout bankinfoLay;

  @NonNull
  public final ImageView bkIcon;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final TextView bkHint;

  @NonNull
  public final TextView bkName;

  @NonNull
  public final TextView bkNo;

  @NonNull
  public final TextView bkStatus;

  @Override
  @NonNull

  public View getRoot() {
    return getRootLayout();
  }

  private ItemBksltCurdepBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout bankinfoLay, @NonNull ImageView bkIcon, @NonNull ImageView chooseIcon,
      @NonNull TextView bkHint, @NonNull TextView bkName, @NonNull TextView bkNo,
      @NonNull TextView bkStatus) {
    this.rootLayout = rootLayout;
    this.bankinfoLay = bankinfoLay;
    this.bkIcon = bkIcon;
    this.chooseIcon = chooseIcon;
    this.bkHint = bkHint;
    this.bkName = bkName;
    this.bkNo = bkNo;
    this.bkStatus = bkStatus;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ItemBksltCurdepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBksltCurdepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view;
    // when parent is null the root gets no parent-derived params.
    View root = inflater.inflate(R.layout.item_bkslt_curdep, parent, false);
    // The manual add requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBksltCurdepBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // The block ends early at the first null, leaving id on the missing view. For example, if only
    // tv_bk_status is absent, six lookups succeed, id is R.id.tv_bk_status at the break, and
    // getResourceName turns it into "<package>:id/tv_bk_status" for the message.
    missingId: {
      id = R.id.bankinfo_lay;
      LinearLayout bankinfoLay = rootView.findViewById(R.id.bankinfo_lay);
      if (bankinfoLay == null) {
        break missingId;
      }

      id = R.id.iv_bk_icon;
      ImageView bkIcon = rootView.findViewById(R.id.iv_bk_icon);
      if (bkIcon == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView chooseIcon = rootView.findViewById(R.id.iv_choose);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.tv_bk_hint;
      TextView bkHint = rootView.findViewById(R.id.tv_bk_hint);
      if (bkHint == null) {
        break missingId;
      }

      id = R.id.tv_bk_name;
      TextView bkName = rootView.findViewById(R.id.tv_bk_name);
      if (bkName == null) {
        break missingId;
      }

      id = R.id.tv_bk_no;
      TextView bkNo = rootView.findViewById(R.id.tv_bk_no);
      if (bkNo == null) {
        break missingId;
      }

      id = R.id.tv_bk_status;
      TextView bkStatus = rootView.findViewById(R.id.tv_bk_status);
      if (bkStatus == null) {
        break missingId;
      }

      // All seven views were found; the cast still throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ItemBksltCurdepBinding((RelativeLayout) rootView, bankinfoLay, bkIcon, chooseIcon,
          bkHint, bkName, bkNo, bkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
