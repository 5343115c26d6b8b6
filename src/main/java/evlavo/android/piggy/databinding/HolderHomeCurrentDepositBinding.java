/*
 * Binds the holder_home_current_deposit layout: a ConstraintLayout root plus a plain View and five
 * TextViews, found by id in a fixed order and kept in public final fields. inflate, with or
 * without a parent, produces the root and hands it to bind. bind either builds the binding with
 * all six children or throws naming the first id it could not find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HolderHomeCurrentDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under guide_line is accepted.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final TextView tvNameProduct;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvRateOfReturn;

  @NonNull
  public final TextView tvReturnDate;

  @NonNull
  public final TextView tvSaveCurrent;

  /**
   * Private; bind is the only entry point and makes sure every argument is non-null.
   */
  private HolderHomeCurrentDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideLine, @NonNull TextView tvNameProduct, @NonNull TextView tvProductDesc,
      @NonNull TextView tvRateOfReturn, @NonNull TextView tvReturnDate,
      @NonNull TextView tvSaveCurrent) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.tvNameProduct = tvNameProduct;
    this.tvProductDesc = tvProductDesc;
    this.tvRateOfReturn = tvRateOfReturn;
    this.tvReturnDate = tvReturnDate;
    this.tvSaveCurrent = tvSaveCurrent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeCurrentDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return HolderHomeCurrentDepositBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeCurrentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the inflated ConstraintLayout; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.holder_home_current_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HolderHomeCurrentDepositBinding.bind(root);
  }

  @NonNull
  public static HolderHomeCurrentDepositBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Order matters only for the error. With guide_line found and tv_name_product missing, the
    // break happens at the second lookup and the message names tv_name_product, never a later id.
    missingId: {
      id = R.id.guide_line;
      View guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tv_name_product;
      TextView tvNameProduct = rootView.findViewById(id);
      if (tvNameProduct == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = rootView.findViewById(id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_rate_of_return;
      TextView tvRateOfReturn = rootView.findViewById(id);
      if (tvRateOfReturn == null) {
        break missingId;
      }

      id = R.id.tv_return_date;
      TextView tvReturnDate = rootView.findViewById(id);
      if (tvReturnDate == null) {
        break missingId;
      }

      id = R.id.tv_save_current;
      TextView tvSaveCurrent = rootView.findViewById(id);
      if (tvSaveCurrent == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the layout's root element is one.
      return new HolderHomeCurrentDepositBinding((ConstraintLayout) rootView, guideLine,
          tvNameProduct, tvProductDesc, tvRateOfReturn, tvReturnDate, tvSaveCurrent);
    }
    // getResourceName expands the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
