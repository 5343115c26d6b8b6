/*
 * Holds typed references into the item_ratio_property_detail_fundshare layout: an ImageView,
 * fund-name and share TextViews, and a divider View under a LinearLayout root. inflate creates the
 * root and delegates to bind, which resolves ivAcitons, tv_fund_name, tv_share and v_divider in
 * that order.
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

public final class ItemRatioPropertyDetailFundshareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionsIcon;

  @NonNull
  public final TextView fundNameText;

  @NonNull
  public final TextView shareText;

  /**
   * Kept as a plain View, so any widget type with id v_divider satisfies bind without a narrowing
   * cast.
   */
  @NonNull
  public final View dividerView;

  private ItemRatioPropertyDetailFundshareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionsIcon, @NonNull TextView fundNameText, @NonNull TextView shareText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.actionsIcon = actionsIcon;
    this.fundNameText = fundNameText;
    this.shareText = shareText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatioPropertyDetailFundshareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatioPropertyDetailFundshareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ratio_property_detail_fundshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatioPropertyDetailFundshareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field actionsIcon is filled from id ivAcitons; this reference must match the id declared
      // in the layout, or R.id.ivAcitons no longer resolves.
      id = R.id.ivAcitons;
      ImageView actionsIcon = rootView.findViewById(id);
      if (actionsIcon == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      TextView fundNameText = rootView.findViewById(id);
      if (fundNameText == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. If, say, tv_share were absent, the
      // break would skip this line and the exception would name tv_share.
      return new ItemRatioPropertyDetailFundshareBinding((LinearLayout) rootView, actionsIcon,
          fundNameText, shareText, dividerView);
    }
    // getResourceName converts the failing int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
