/*
 * Gives typed access to the views of the item_bank layout, whose root is a LinearLayout. Both
 * inflate overloads build the view tree and then call bind, which can also be given an already
 * inflated view. bind looks up seven child views by id, stopping at the first one missing, and
 * passes them to the private constructor. Since bind is the only caller of that constructor and
 * checks every lookup for null, no field of an instance is ever null.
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

public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout bankinfoLay;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView bkIcon;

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

  private ItemBankBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout bankinfoLay,
      @NonNull ImageView arrowIcon, @NonNull ImageView bkIcon, @NonNull TextView bkHint,
      @NonNull TextView bkName, @NonNull TextView bkNo, @NonNull TextView bkStatus) {
    this.rootLayout = rootLayout;
    this.bankinfoLay = bankinfoLay;
    this.arrowIcon = arrowIcon;
    this.bkIcon = bkIcon;
    this.bkHint = bkHint;
    this.bkName = bkName;
    this.bkNo = bkNo;
    this.bkStatus = bkStatus;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; attaching happens separately below. When parent is null, as in the
    // one-argument overload, the root gets no parent-derived layout params.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    // A true attachToParent needs a non-null parent, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // The first null lookup breaks out with id still naming that view, so the later lookups are
    // skipped; if all seven are found the method returns inside the block. For example, if
    // iv_arrow is absent, id is R.id.iv_arrow when the break runs, and the message reads "Missing
    // required view with ID: <package>:id/iv_arrow".
    missingId: {
      id = R.id.bankinfo_lay;
      LinearLayout bankinfoLay = rootView.findViewById(R.id.bankinfo_lay);
      if (bankinfoLay == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = rootView.findViewById(R.id.iv_arrow);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_bk_icon;
      ImageView bkIcon = rootView.findViewById(R.id.iv_bk_icon);
      if (bkIcon == null) {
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

      // The cast throws ClassCastException if the given view is not a LinearLayout, even when
      // every child was found.
      return new ItemBankBinding((LinearLayout) rootView, bankinfoLay, arrowIcon, bkIcon, bkHint,
          bkName, bkNo, bkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
