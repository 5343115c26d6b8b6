/*
 * Gives typed access to the financial plan dialog: a close image and two text views from
 * dialog_financial_plan. Both inflate methods end in bind, which finds each child under the given
 * root and returns the binding only when all three exist.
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

public final class DialogFinancialPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView takeText;

  private DialogFinancialPlanBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull TextView descText, @NonNull TextView takeText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.descText = descText;
    this.takeText = takeText;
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
  public static DialogFinancialPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogFinancialPlanBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params during inflation. The explicit addView below
    // attaches the view, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_financial_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinancialPlanBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id already set to that lookup's ID, so getResourceName
    // below reports ivClose, tvDes or tvTake, whichever is missing first.
    missingId: {
      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvTake;
      TextView takeText = rootView.findViewById(id);
      if (takeText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise ClassCastException is
      // thrown after all lookups succeed.
      return new DialogFinancialPlanBinding((LinearLayout) rootView, closeImage, descText,
          takeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
