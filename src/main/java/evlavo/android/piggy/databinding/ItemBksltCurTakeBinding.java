/*
 * Maps the item_bkslt_cur_take layout, rooted at a RelativeLayout, to eight typed views: an inner
 * LinearLayout, two images and five text views. Both inflate overloads route to bind, which also
 * accepts a view inflated elsewhere. bind searches for each view by id and, on the first null
 * result, throws a NullPointerException carrying that id's resource name. Its lookups match those
 * of ItemBksltCurdepBinding plus tv_bk_from.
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

public final class ItemBksltCurTakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout bankinfoLay;

  @NonNull
  public final ImageView bkIcon;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final TextView bkFrom;

  @NonNull
  public final TextView bkHint;

  @NonNull
  public final TextView bkName;

  @NonNull
  public final TextView bkNo;

  @NonNull
  public final TextView bkStatus;

  /**
   * Meets the ViewBinding contract by returning the same root as getRootLayout, typed only as
   * View.
   */
  @Override
  @NonNull

  public View getRoot() {
    return getRootLayout();
  }

  private ItemBksltCurTakeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout bankinfoLay, @NonNull ImageView bkIcon, @NonNull ImageView chooseIcon,
      @NonNull TextView bkFrom, @NonNull TextView bkHint, @NonNull TextView bkName,
      @NonNull TextView bkNo, @NonNull TextView bkStatus) {
    this.rootLayout = rootLayout;
    this.bankinfoLay = bankinfoLay;
    this.bkIcon = bkIcon;
    this.chooseIcon = chooseIcon;
    this.bkFrom = bkFrom;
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
  public static ItemBksltCurTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBksltCurTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed solely so the root's layout params can be resolved against it; the
    // attach flag given to the inflater is always false.
    View root = inflater.inflate(R.layout.item_bkslt_cur_take, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBksltCurTakeBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break leaves id
    // naming that lookup. For example, if tv_bk_from is missing, the first three lookups succeed,
    // id becomes R.id.tv_bk_from, and the exception reads "Missing required view with ID:
    // <package>:id/tv_bk_from".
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

      id = R.id.tv_bk_from;
      TextView bkFrom = rootView.findViewById(R.id.tv_bk_from);
      if (bkFrom == null) {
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

      // The root view is cast rather than searched for, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ItemBksltCurTakeBinding((RelativeLayout) rootView, bankinfoLay, bkIcon, chooseIcon,
          bkFrom, bkHint, bkName, bkNo, bkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
