/*
 * Binds the item_custcards layout, whose root is a FrameLayout, to nine typed children: two
 * images, a ConstraintLayout, a NoScrollListView, four text views and a plain divider view.
 * inflate creates the tree and passes it to bind, which searches each id in turn beneath the root
 * and, only if all are present, builds the holder through the private constructor. The fields are
 * final and public, so one instance serves every later access to the same item views.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.NoScrollListView;

import evlavo.android.piggy.R;

public final class ItemCustcardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBankcardIcon;

  @NonNull
  public final ConstraintLayout layCardInf;

  @NonNull
  public final NoScrollListView listTips;

  @NonNull
  public final ImageView pensionFundIcon;

  @NonNull
  public final TextView tvBankcardName;

  @NonNull
  public final TextView tvBankcardNo;

  @NonNull
  public final TextView tvBankcardStatus;

  @NonNull
  public final TextView tvUpgradeQuota;

  /**
   * Typed as View, so the view with id v_divider may be of any widget class without a cast failing
   * in bind.
   */
  @NonNull
  public final View vDivider;

  private ItemCustcardsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBankcardIcon,
      @NonNull ConstraintLayout layCardInf, @NonNull NoScrollListView listTips,
      @NonNull ImageView pensionFundIcon, @NonNull TextView tvBankcardName,
      @NonNull TextView tvBankcardNo, @NonNull TextView tvBankcardStatus,
      @NonNull TextView tvUpgradeQuota, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivBankcardIcon = ivBankcardIcon;
    this.layCardInf = layCardInf;
    this.listTips = listTips;
    this.pensionFundIcon = pensionFundIcon;
    this.tvBankcardName = tvBankcardName;
    this.tvBankcardNo = tvBankcardNo;
    this.tvBankcardStatus = tvBankcardStatus;
    this.tvUpgradeQuota = tvUpgradeQuota;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustcardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the FrameLayout root rather than the
    // parent; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_custcards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustcardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bankcard_icon;
      ImageView ivBankcardIcon = rootView.findViewById(id);
      if (ivBankcardIcon == null) {
        break missingId;
      }

      id = R.id.lay_card_inf;
      ConstraintLayout layCardInf = rootView.findViewById(id);
      if (layCardInf == null) {
        break missingId;
      }

      // Assigning to NoScrollListView is an unchecked generic cast; a view with this id of another
      // class throws ClassCastException here rather than coming back null.
      id = R.id.list_tips;
      NoScrollListView listTips = rootView.findViewById(id);
      if (listTips == null) {
        break missingId;
      }

      id = R.id.pensionFundIcon;
      ImageView pensionFundIcon = rootView.findViewById(id);
      if (pensionFundIcon == null) {
        break missingId;
      }

      id = R.id.tv_bankcard_name;
      TextView tvBankcardName = rootView.findViewById(id);
      if (tvBankcardName == null) {
        break missingId;
      }

      id = R.id.tv_bankcard_no;
      TextView tvBankcardNo = rootView.findViewById(id);
      if (tvBankcardNo == null) {
        break missingId;
      }

      id = R.id.tv_bankcard_status;
      TextView tvBankcardStatus = rootView.findViewById(id);
      if (tvBankcardStatus == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_quota;
      TextView tvUpgradeQuota = rootView.findViewById(id);
      if (tvUpgradeQuota == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // All nine lookups passed, so every argument is non-null; casting the root assumes
      // item_custcards has a FrameLayout at the top.
      return new ItemCustcardsBinding((FrameLayout) rootView, ivBankcardIcon, layCardInf, listTips,
          pensionFundIcon, tvBankcardName, tvBankcardNo, tvBankcardStatus, tvUpgradeQuota,
          vDivider);
    }
    // Example: with lay_card_inf missing, the break fires after iv_bankcard_icon succeeded, id
    // stays R.id.lay_card_inf, and the exception text ends in its resource name of the form
    // package:id/lay_card_inf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
