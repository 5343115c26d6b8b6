/*
 * Binds the item_cuopon_choice layout to typed references: inflate creates the tree, optionally
 * adds it to a parent, and passes it to bind, which fetches twelve views by id in a fixed order
 * and stores them in final fields alongside the root. Every field is set once in the private
 * constructor, so an instance exists only when all twelve views were found; the first absent one
 * aborts binding with an exception naming it.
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

public final class ItemCuoponChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetailArrow;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llNouseTop;

  @NonNull
  public final TextView tvBeanNum;

  @NonNull
  public final TextView tvCouponFit;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvDateOut;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvProDetail;

  @NonNull
  public final TextView tvProduct;

  /**
   * Arguments arrive already checked non-null by bind; being private, the constructor is reachable
   * only through bind or the inflate methods.
   */
  private ItemCuoponChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDetailArrow, @NonNull ImageView ivItemCheck,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llNouseTop, @NonNull TextView tvBeanNum,
      @NonNull TextView tvCouponFit, @NonNull TextView tvCouponName,
      @NonNull TextView tvDateOut, @NonNull TextView tvEndDate, @NonNull TextView tvProDetail,
      @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.ivDetailArrow = ivDetailArrow;
    this.ivItemCheck = ivItemCheck;
    this.llContent = llContent;
    this.llItem = llItem;
    this.llNouseTop = llNouseTop;
    this.tvBeanNum = tvBeanNum;
    this.tvCouponFit = tvCouponFit;
    this.tvCouponName = tvCouponName;
    this.tvDateOut = tvDateOut;
    this.tvEndDate = tvEndDate;
    this.tvProDetail = tvProDetail;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCuoponChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to turn the root's layout attributes into
    // layout params, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCuoponChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view itself below, so the returned root is
    // the layout's own root even when attached; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cuopon_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCuoponChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first records its id, so when a find returns null the break leaves id pointing
    // at exactly that view, and views later in the order are not searched.
    missingId: {
      id = R.id.iv_detail_arrow;
      ImageView ivDetailArrow = rootView.findViewById(id);
      if (ivDetailArrow == null) {
        break missingId;
      }

      id = R.id.iv_item_check;
      ImageView ivItemCheck = rootView.findViewById(id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = rootView.findViewById(id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_nouse_top;
      LinearLayout llNouseTop = rootView.findViewById(id);
      if (llNouseTop == null) {
        break missingId;
      }

      id = R.id.tv_bean_num;
      TextView tvBeanNum = rootView.findViewById(id);
      if (tvBeanNum == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case; the field names take the Java form either way, so
      // tvCouponFit comes from R.id.tvCouponFit and tvBeanNum from R.id.tv_bean_num.
      id = R.id.tvCouponFit;
      TextView tvCouponFit = rootView.findViewById(id);
      if (tvCouponFit == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvDateOut;
      TextView tvDateOut = rootView.findViewById(id);
      if (tvDateOut == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_pro_detail;
      TextView tvProDetail = rootView.findViewById(id);
      if (tvProDetail == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      // The root cast assumes item_cuopon_choice has a LinearLayout at its top; any other root
      // type fails here with ClassCastException.
      return new ItemCuoponChoiceBinding((LinearLayout) rootView, ivDetailArrow, ivItemCheck,
          llContent, llItem, llNouseTop, tvBeanNum, tvCouponFit, tvCouponName, tvDateOut, tvEndDate,
          tvProDetail, tvProduct);
    }
    // Example: if tv_bean_num is missing, id still holds R.id.tv_bean_num, getResourceName gives a
    // string of the form package:id/tv_bean_num, and the message becomes "Missing required view
    // with ID: " followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
