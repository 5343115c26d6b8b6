/*
 * Binds the item_cuopon_get layout: inflate creates the views and delegates to bind, which
 * resolves eight children by id, from btn_look_detail through tv_product, and only then builds the
 * holder through the private constructor. Callers reach the button, the two containers and five
 * text views through final public fields; a missing id or a root that is not a LinearLayout stops
 * bind with an exception instead of producing a partial holder.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemCuoponGetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLookDetail;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvBeanNum;

  @NonNull
  public final TextView tvCouponFit;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvProduct;

  private ItemCuoponGetBinding(@NonNull LinearLayout rootView, @NonNull Button btnLookDetail,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llItem,
      @NonNull TextView tvBeanNum, @NonNull TextView tvCouponFit,
      @NonNull TextView tvCouponName, @NonNull TextView tvEndDate, @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.btnLookDetail = btnLookDetail;
    this.llContent = llContent;
    this.llItem = llItem;
    this.tvBeanNum = tvBeanNum;
    this.tvCouponFit = tvCouponFit;
    this.tvCouponName = tvCouponName;
    this.tvEndDate = tvEndDate;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received, so attaching or measuring it acts
    // on the inflated item itself.
    return rootView;
  }

  @NonNull
  public static ItemCuoponGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCuoponGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens below, and a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cuopon_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCuoponGetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: with both
      // btn_look_detail and tv_product missing, only btn_look_detail appears in the message.
      id = R.id.btn_look_detail;
      Button btnLookDetail = rootView.findViewById(id);
      if (btnLookDetail == null) {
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

      id = R.id.tv_bean_num;
      TextView tvBeanNum = rootView.findViewById(id);
      if (tvBeanNum == null) {
        break missingId;
      }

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

      id = R.id.tv_end_date;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = rootView.findViewById(id);
      if (tvProduct == null) {
        break missingId;
      }

      return new ItemCuoponGetBinding((LinearLayout) rootView, btnLookDetail, llContent, llItem,
          tvBeanNum, tvCouponFit, tvCouponName, tvEndDate, tvProduct);
    }
    // Reached only through a break, when id still names the view whose lookup returned null;
    // getResourceName turns that int into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
