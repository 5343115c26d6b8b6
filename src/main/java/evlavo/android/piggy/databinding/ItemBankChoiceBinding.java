/*
 * Holds typed references to ten views of the item_bank_choice layout: three images, one inner
 * LinearLayout and six text views, under a RelativeLayout root. Either inflate overload inflates
 * the layout and hands the root to bind; bind can also be called directly on an existing view.
 * bind fetches the children by id in declaration order and throws as soon as one is missing. Since
 * only bind calls the private constructor, every instance has all ten fields set to non-null
 * views.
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

public final class ItemBankChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView bkIcon;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final ImageView huoqiSignIcon;

  /**
   * Despite its lookup id being lay_root, this field is a LinearLayout found by findViewById; the
   * actual root of the tree is the RelativeLayout kept in rootLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView availMoney;

  @NonNull
  public final TextView bkHint1;

  @NonNull
  public final TextView bkHint2;

  @NonNull
  public final TextView bkName;

  @NonNull
  public final TextView bkNo;

  @NonNull
  public final TextView quotaIncrease;

  @Override
  @NonNull

  public View getRoot() {
    return getRootLayout();
  }

  private ItemBankChoiceBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView bkIcon,
      @NonNull ImageView chooseIcon, @NonNull ImageView huoqiSignIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView availMoney, @NonNull TextView bkHint1,
      @NonNull TextView bkHint2, @NonNull TextView bkName, @NonNull TextView bkNo,
      @NonNull TextView quotaIncrease) {
    this.rootLayout = rootLayout;
    this.bkIcon = bkIcon;
    this.chooseIcon = chooseIcon;
    this.huoqiSignIcon = huoqiSignIcon;
    this.contentLayout = contentLayout;
    this.availMoney = availMoney;
    this.bkHint1 = bkHint1;
    this.bkHint2 = bkHint2;
    this.bkName = bkName;
    this.bkNo = bkNo;
    this.quotaIncrease = quotaIncrease;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ItemBankChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent, when given, only supplies
    // layout params for the new root.
    View root = inflater.inflate(R.layout.item_bank_choice, parent, false);
    // The manual add needs a non-null parent; calling with attachToParent true and a null parent
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankChoiceBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order the fields are declared, and the first miss ends the block with id
    // set to that view. For example, with the images and lay_root present but tvAvailMoney absent,
    // the break leaves id equal to R.id.tvAvailMoney, and getResourceName turns it into
    // "<package>:id/tvAvailMoney" for the message.
    missingId: {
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

      id = R.id.iv_huoqi_sign;
      ImageView huoqiSignIcon = rootView.findViewById(R.id.iv_huoqi_sign);
      if (huoqiSignIcon == null) {
        break missingId;
      }

      // findViewById checks the root itself before its descendants, and the result must be a
      // LinearLayout or the assignment throws ClassCastException.
      id = R.id.lay_root;
      LinearLayout contentLayout = rootView.findViewById(R.id.lay_root);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvAvailMoney;
      TextView availMoney = rootView.findViewById(R.id.tvAvailMoney);
      if (availMoney == null) {
        break missingId;
      }

      id = R.id.tv_bk_hint1;
      TextView bkHint1 = rootView.findViewById(R.id.tv_bk_hint1);
      if (bkHint1 == null) {
        break missingId;
      }

      id = R.id.tv_bk_hint2;
      TextView bkHint2 = rootView.findViewById(R.id.tv_bk_hint2);
      if (bkHint2 == null) {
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

      id = R.id.tv_quotaIncrease;
      TextView quotaIncrease = rootView.findViewById(R.id.tv_quotaIncrease);
      if (quotaIncrease == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups succeeded; the root must still be a
      // RelativeLayout for the cast to pass.
      return new ItemBankChoiceBinding((RelativeLayout) rootView, bkIcon, chooseIcon,
          huoqiSignIcon, contentLayout, availMoney, bkHint1, bkHint2, bkName, bkNo, quotaIncrease);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
