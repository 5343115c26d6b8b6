/*
 * Binds the frag_risk_level layout, a ScrollView root holding nine views: a Button, an ImageView,
 * a RelativeLayout and six TextViews. Both inflate methods lead to bind, which finds each id in
 * order and builds the binding only when all nine are present. A missing view stops the search and
 * raises a NullPointerException naming that id. The instance then holds fixed references for as
 * long as the caller keeps it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragRiskLevelBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and non-null once bind returns, so callers can read the fields
   * without checks.
   */
  @NonNull
  public final Button btnReevaluation;

  @NonNull
  public final ImageView ivRiskNeedle;

  @NonNull
  public final RelativeLayout rlNobuyProduct;

  @NonNull
  public final TextView tvBuyProduct;

  @NonNull
  public final TextView tvBuyProductTitle;

  @NonNull
  public final TextView tvNobuyProduct;

  @NonNull
  public final TextView tvNobuyProductTitle;

  @NonNull
  public final TextView tvRiskLevel;

  @NonNull
  public final TextView tvUpgradeProfession;

  /**
   * Private, so only bind builds an instance, and the fields are never set from unchecked views.
   */
  private FragRiskLevelBinding(@NonNull ScrollView rootView, @NonNull Button btnReevaluation,
      @NonNull ImageView ivRiskNeedle, @NonNull RelativeLayout rlNobuyProduct,
      @NonNull TextView tvBuyProduct, @NonNull TextView tvBuyProductTitle,
      @NonNull TextView tvNobuyProduct, @NonNull TextView tvNobuyProductTitle,
      @NonNull TextView tvRiskLevel, @NonNull TextView tvUpgradeProfession) {
    this.rootView = rootView;
    this.btnReevaluation = btnReevaluation;
    this.ivRiskNeedle = ivRiskNeedle;
    this.rlNobuyProduct = rlNobuyProduct;
    this.tvBuyProduct = tvBuyProduct;
    this.tvBuyProductTitle = tvBuyProductTitle;
    this.tvNobuyProduct = tvNobuyProduct;
    this.tvNobuyProductTitle = tvNobuyProductTitle;
    this.tvRiskLevel = tvRiskLevel;
    this.tvUpgradeProfession = tvUpgradeProfession;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static FragRiskLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRiskLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attachToParent is true. Attaching is done by the
    // addView below, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.frag_risk_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRiskLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_reevaluation;
      Button btnReevaluation = rootView.findViewById(id);
      if (btnReevaluation == null) {
        break missingId;
      }

      id = R.id.iv_risk_needle;
      ImageView ivRiskNeedle = rootView.findViewById(id);
      if (ivRiskNeedle == null) {
        break missingId;
      }

      // rl_nobuy_product must be a RelativeLayout; a view of another type under this id throws
      // ClassCastException at this assignment rather than the missing-view error.
      id = R.id.rl_nobuy_product;
      RelativeLayout rlNobuyProduct = rootView.findViewById(id);
      if (rlNobuyProduct == null) {
        break missingId;
      }

      id = R.id.tv_buy_product;
      TextView tvBuyProduct = rootView.findViewById(id);
      if (tvBuyProduct == null) {
        break missingId;
      }

      id = R.id.tv_buy_product_title;
      TextView tvBuyProductTitle = rootView.findViewById(id);
      if (tvBuyProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_nobuy_product;
      TextView tvNobuyProduct = rootView.findViewById(id);
      if (tvNobuyProduct == null) {
        break missingId;
      }

      id = R.id.tv_nobuy_product_title;
      TextView tvNobuyProductTitle = rootView.findViewById(id);
      if (tvNobuyProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_risk_level;
      TextView tvRiskLevel = rootView.findViewById(id);
      if (tvRiskLevel == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_profession;
      TextView tvUpgradeProfession = rootView.findViewById(id);
      if (tvUpgradeProfession == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView; otherwise it throws
      // ClassCastException.
      return new FragRiskLevelBinding((ScrollView) rootView, btnReevaluation, ivRiskNeedle,
          rlNobuyProduct, tvBuyProduct, tvBuyProductTitle, tvNobuyProduct, tvNobuyProductTitle,
          tvRiskLevel, tvUpgradeProfession);
    }
    // If iv_risk_needle is missing, btn_reevaluation has already passed and id holds
    // iv_risk_needle's value, so the message ends in ":id/iv_risk_needle" and the seven later ids
    // are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
