/*
 * Turns the frag_plan_draw_setting layout into an object that holds typed references to its root
 * FrameLayout and sixteen required child views, so callers can use them without repeated lookups.
 * Either inflate overload reads the layout and hands its root to bind. bind looks up each required
 * ID in turn and either builds the instance or throws with the first ID it cannot find. Callers
 * that already have an inflated view can call bind directly, and the final fields are set once in
 * the private constructor.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.TipsGroupView;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;
import evlavo.android.piggy.widget.NoSpecialSymbolsEdt;

public final class FragPlanDrawSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbBindcard;

  @NonNull
  public final ClearableEdittext etPlanMoney;

  @NonNull
  public final NoSpecialSymbolsEdt etPlanName;

  @NonNull
  public final ImageView ivPlanBg;

  @NonNull
  public final LinearLayout layCardPick;

  @NonNull
  public final LinearLayout llTakeDate;

  @NonNull
  public final TextView savaWish;

  @NonNull
  public final TipsGroupView searchTips;

  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvAvailMoney;

  @NonNull
  public final TextView tvBankFrom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDrawDateSign;

  /**
   * Declared as ImageView, so callers get image APIs through it; a field with the same name is a
   * TextView in FragPlanPreSaveBinding.
   */
  @NonNull
  public final ImageView tvRate;

  @NonNull
  public final TextView tvTakeGetdate;

  @NonNull
  public final TextView tvTakeIcon;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what backs
   * the NonNull marks on the fields.
   */
  private FragPlanDrawSettingBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbBindcard,
      @NonNull ClearableEdittext etPlanMoney, @NonNull NoSpecialSymbolsEdt etPlanName,
      @NonNull ImageView ivPlanBg, @NonNull LinearLayout layCardPick,
      @NonNull LinearLayout llTakeDate, @NonNull TextView savaWish,
      @NonNull TipsGroupView searchTips, @NonNull ImageTextBtn submitBtn,
      @NonNull TextView tvAvailMoney, @NonNull TextView tvBankFrom, @NonNull TextView tvDate,
      @NonNull TextView tvDrawDateSign, @NonNull ImageView tvRate, @NonNull TextView tvTakeGetdate,
      @NonNull TextView tvTakeIcon) {
    this.rootView = rootView;
    this.cbBindcard = cbBindcard;
    this.etPlanMoney = etPlanMoney;
    this.etPlanName = etPlanName;
    this.ivPlanBg = ivPlanBg;
    this.layCardPick = layCardPick;
    this.llTakeDate = llTakeDate;
    this.savaWish = savaWish;
    this.searchTips = searchTips;
    this.submitBtn = submitBtn;
    this.tvAvailMoney = tvAvailMoney;
    this.tvBankFrom = tvBankFrom;
    this.tvDate = tvDate;
    this.tvDrawDateSign = tvDrawDateSign;
    this.tvRate = tvRate;
    this.tvTakeGetdate = tvTakeGetdate;
    this.tvTakeIcon = tvTakeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlanDrawSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlanDrawSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it, and
    // attaching is left to the next step. attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.frag_plan_draw_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same ID checks apply whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragPlanDrawSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is set before each findViewById so that, when a
    // lookup fails, the code after the block knows which ID to report.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, which skips the
    // constructor and reaches the throw below. Lookups run in field order, so only the first
    // missing view is reported. For example, if cb_bindcard is found but etPlanMoney is not, id
    // still equals R.id.etPlanMoney at the break.
    missingId: {
      id = R.id.cb_bindcard;
      CheckBox cbBindcard = rootView.findViewById(id);
      if (cbBindcard == null) {
        break missingId;
      }

      id = R.id.etPlanMoney;
      ClearableEdittext etPlanMoney = rootView.findViewById(id);
      if (etPlanMoney == null) {
        break missingId;
      }

      id = R.id.etPlanName;
      NoSpecialSymbolsEdt etPlanName = rootView.findViewById(id);
      if (etPlanName == null) {
        break missingId;
      }

      id = R.id.ivPlanBg;
      ImageView ivPlanBg = rootView.findViewById(id);
      if (ivPlanBg == null) {
        break missingId;
      }

      id = R.id.layCardPick;
      LinearLayout layCardPick = rootView.findViewById(id);
      if (layCardPick == null) {
        break missingId;
      }

      id = R.id.ll_take_date;
      LinearLayout llTakeDate = rootView.findViewById(id);
      if (llTakeDate == null) {
        break missingId;
      }

      id = R.id.sava_wish;
      TextView savaWish = rootView.findViewById(id);
      if (savaWish == null) {
        break missingId;
      }

      id = R.id.search_tips;
      TipsGroupView searchTips = rootView.findViewById(id);
      if (searchTips == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tvAvailMoney;
      TextView tvAvailMoney = rootView.findViewById(id);
      if (tvAvailMoney == null) {
        break missingId;
      }

      id = R.id.tvBankFrom;
      TextView tvBankFrom = rootView.findViewById(id);
      if (tvBankFrom == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_draw_date_sign;
      TextView tvDrawDateSign = rootView.findViewById(id);
      if (tvDrawDateSign == null) {
        break missingId;
      }

      id = R.id.tvRate;
      ImageView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_take_getdate;
      TextView tvTakeGetdate = rootView.findViewById(id);
      if (tvTakeGetdate == null) {
        break missingId;
      }

      id = R.id.tv_take_icon;
      TextView tvTakeIcon = rootView.findViewById(id);
      if (tvTakeIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type fails here with
      // ClassCastException rather than with the missing-ID message.
      return new FragPlanDrawSettingBinding((FrameLayout) rootView, cbBindcard, etPlanMoney,
          etPlanName, ivPlanBg, layCardPick, llTakeDate, savaWish, searchTips, submitBtn,
          tvAvailMoney, tvBankFrom, tvDate, tvDrawDateSign, tvRate, tvTakeGetdate, tvTakeIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, ending in something
    // like :id/tvDate, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
