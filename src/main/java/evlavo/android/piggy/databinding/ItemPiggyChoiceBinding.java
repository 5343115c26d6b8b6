/*
 * Holds typed references into the item_piggy_choice layout: a choice ImageView and three
 * money-related TextViews under a LinearLayout root, with the root also exposed as contentLayout.
 * inflate creates the root and hands it to bind. bind looks up iv_choose, tvAvailMoney,
 * tvMoneyBank and tvPayActions in turn and throws naming the first one not found.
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

public final class ItemPiggyChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseIcon;

  /**
   * Refers to the same object as the root view, not a separate child, so changes made through
   * contentLayout also affect what getRoot() returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView availMoneyText;

  @NonNull
  public final TextView moneyBankText;

  @NonNull
  public final TextView payActionsText;

  private ItemPiggyChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView chooseIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView availMoneyText,
      @NonNull TextView moneyBankText, @NonNull TextView payActionsText) {
    this.rootView = rootView;
    this.chooseIcon = chooseIcon;
    this.contentLayout = contentLayout;
    this.availMoneyText = availMoneyText;
    this.moneyBankText = moneyBankText;
    this.payActionsText = payActionsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPiggyChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPiggyChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_piggy_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPiggyChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_choose;
      ImageView chooseIcon = rootView.findViewById(id);
      if (chooseIcon == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as contentLayout, so this step never breaks
      // out, and id still holds iv_choose until the next assignment. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tvAvailMoney;
      TextView availMoneyText = rootView.findViewById(id);
      if (availMoneyText == null) {
        break missingId;
      }

      id = R.id.tvMoneyBank;
      TextView moneyBankText = rootView.findViewById(id);
      if (moneyBankText == null) {
        break missingId;
      }

      id = R.id.tvPayActions;
      TextView payActionsText = rootView.findViewById(id);
      if (payActionsText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object.
      return new ItemPiggyChoiceBinding((LinearLayout) rootView, chooseIcon, contentLayout,
          availMoneyText, moneyBankText, payActionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
