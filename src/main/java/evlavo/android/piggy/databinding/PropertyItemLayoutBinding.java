/*
 * Binds the property_item_layout layout, whose root is a custom PropertyItemLayout, to five
 * TextViews: title, total amount, income, current income and a risk-or-income label. The inflate
 * overloads create the view tree and pass it to bind. bind resolves each text view by id and
 * constructs the binding only after all five are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.PropertyItemLayout;

import evlavo.android.piggy.R;

public final class PropertyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final PropertyItemLayout rootView;

  @NonNull
  public final TextView currentIncome;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView riskOrIncome;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalAmount;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private PropertyItemLayoutBinding(@NonNull PropertyItemLayout rootView,
      @NonNull TextView currentIncome, @NonNull TextView income, @NonNull TextView riskOrIncome,
      @NonNull TextView title, @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.currentIncome = currentIncome;
    this.income = income;
    this.riskOrIncome = riskOrIncome;
    this.title = title;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public PropertyItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false and a parent, the parent still shapes the root's layout parameters, and
    // the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.property_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go in the order current income, income, risk-or-income, title, total amount; if
    // title and total amount are both absent, the message names tv_item_title.
    missingId: {
      id = R.id.tv_item_current_income;
      TextView currentIncome = rootView.findViewById(id);
      if (currentIncome == null) {
        break missingId;
      }

      id = R.id.tv_item_income;
      TextView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.tv_item_riskorIncome;
      TextView riskOrIncome = rootView.findViewById(id);
      if (riskOrIncome == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_item_totalamt;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a PropertyItemLayout; binding a view of another
      // type fails with ClassCastException.
      return new PropertyItemLayoutBinding((PropertyItemLayout) rootView, currentIncome, income,
          riskOrIncome, title, totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
