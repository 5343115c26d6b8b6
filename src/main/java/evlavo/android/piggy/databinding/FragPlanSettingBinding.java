/*
 * Holds typed references to fifteen views of the frag_plan_setting layout, whose root is a
 * FrameLayout. Several fields are custom classes: ClearableEdittext, NoSpecialSymbolsEdt,
 * TipsGroupView and ImageTextBtn. inflate produces the root and defers to bind, which looks up
 * every required id in a fixed order under that root. bind throws on the first id it cannot
 * resolve, and otherwise calls the private constructor, so a returned binding never carries a null
 * view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.TipsGroupView;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;
import evlavo.android.piggy.widget.NoSpecialSymbolsEdt;

public final class FragPlanSettingBinding implements ViewBinding {
  /**
   * Private; exposed as a View by getRoot and as a FrameLayout by getRootLayout, both returning
   * this field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox bindCardCheckBox;

  @NonNull
  public final ClearableEdittext planMoneyEdit;

  @NonNull
  public final NoSpecialSymbolsEdt planNameEdit;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final ImageView planBgImage;

  @NonNull
  public final RelativeLayout bankCardLayout;

  @NonNull
  public final TextView saveWishText;

  @NonNull
  public final TipsGroupView searchTips;

  @NonNull
  public final ImageTextBtn submitButton;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final TextView bankNoText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView piggyCurText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView sevenTipsText;

  /**
   * Called only from bind once all fifteen lookups have succeeded; it assigns the arguments and
   * performs no checks.
   */
  private FragPlanSettingBinding(@NonNull FrameLayout rootView, @NonNull CheckBox bindCardCheckBox,
      @NonNull ClearableEdittext planMoneyEdit, @NonNull NoSpecialSymbolsEdt planNameEdit,
      @NonNull ImageView bankIcon, @NonNull ImageView planBgImage,
      @NonNull RelativeLayout bankCardLayout, @NonNull TextView saveWishText,
      @NonNull TipsGroupView searchTips, @NonNull ImageTextBtn submitButton,
      @NonNull TextView bankNameText, @NonNull TextView bankNoText, @NonNull TextView dateText,
      @NonNull TextView piggyCurText, @NonNull TextView rateText,
      @NonNull TextView sevenTipsText) {
    this.rootView = rootView;
    this.bindCardCheckBox = bindCardCheckBox;
    this.planMoneyEdit = planMoneyEdit;
    this.planNameEdit = planNameEdit;
    this.bankIcon = bankIcon;
    this.planBgImage = planBgImage;
    this.bankCardLayout = bankCardLayout;
    this.saveWishText = saveWishText;
    this.searchTips = searchTips;
    this.submitButton = submitButton;
    this.bankNameText = bankNameText;
    this.bankNoText = bankNoText;
    this.dateText = dateText;
    this.piggyCurText = piggyCurText;
    this.rateText = rateText;
    this.sevenTipsText = sevenTipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to the typed accessor so the two getters cannot diverge.
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragPlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs to cast.
    // When attachToParent is true, the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.frag_plan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlanSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // On a null lookup, break leaves this labeled block and the throw below reports the id of that
    // lookup. Lookups after the first missing view are never run.
    missingId: {
      id = R.id.cb_bindcard;
      CheckBox bindCardCheckBox = rootView.findViewById(id);
      if (bindCardCheckBox == null) {
        break missingId;
      }

      id = R.id.etPlanMoney;
      // The generic findViewById result is cast to ClearableEdittext at this assignment. A
      // differently typed view with this id throws ClassCastException instead of the missing-view
      // error.
      ClearableEdittext planMoneyEdit = rootView.findViewById(id);
      if (planMoneyEdit == null) {
        break missingId;
      }

      id = R.id.etPlanName;
      NoSpecialSymbolsEdt planNameEdit = rootView.findViewById(id);
      if (planNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_bk_icon;
      ImageView bankIcon = rootView.findViewById(id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.ivPlanBg;
      ImageView planBgImage = rootView.findViewById(id);
      if (planBgImage == null) {
        break missingId;
      }

      id = R.id.layBankCard;
      RelativeLayout bankCardLayout = rootView.findViewById(id);
      if (bankCardLayout == null) {
        break missingId;
      }

      id = R.id.sava_wish;
      TextView saveWishText = rootView.findViewById(id);
      if (saveWishText == null) {
        break missingId;
      }

      id = R.id.search_tips;
      TipsGroupView searchTips = rootView.findViewById(id);
      if (searchTips == null) {
        break missingId;
      }

      // Lookups are limited to rootView and its descendants. An id like submit_btn or tvDate that
      // other layouts also use resolves only to this layout's view.
      id = R.id.submit_btn;
      ImageTextBtn submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_bk_name;
      TextView bankNameText = rootView.findViewById(id);
      if (bankNameText == null) {
        break missingId;
      }

      id = R.id.tv_bk_no;
      TextView bankNoText = rootView.findViewById(id);
      if (bankNoText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvPiggyCur;
      TextView piggyCurText = rootView.findViewById(id);
      if (piggyCurText == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.tvSevenTips;
      TextView sevenTipsText = rootView.findViewById(id);
      if (sevenTipsText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root class makes this cast throw
      // ClassCastException after every lookup has passed.
      return new FragPlanSettingBinding((FrameLayout) rootView, bindCardCheckBox, planMoneyEdit,
          planNameEdit, bankIcon, planBgImage, bankCardLayout, saveWishText, searchTips,
          submitButton, bankNameText, bankNoText, dateText, piggyCurText, rateText, sevenTipsText);
    }
    // The raw int id is mapped to its resource name for the message. For example, a layout lacking
    // only tvRate gets through the first fourteen lookups and fails here naming tvRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
