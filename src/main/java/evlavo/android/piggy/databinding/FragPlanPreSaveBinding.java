/*
 * Binds the frag_plan_pre_save layout, whose LinearLayout root holds seven required views: a
 * ClearableEdittext, a TipsGroupView, an ImageTextBtn and four TextViews. inflate produces the
 * root and calls bind. bind looks up each ID in order, builds the instance once all are found, and
 * otherwise throws with the resource name of the first missing ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.TipsGroupView;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragPlanPreSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEdittext etPlanMoney;

  @NonNull
  public final TipsGroupView searchTips;

  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvPiggyCur;

  @NonNull
  public final TextView tvPlanMoneyTips;

  /**
   * A TextView here, whereas FragPlanDrawSettingBinding declares a field of the same name as an
   * ImageView.
   */
  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSevenTips;

  private FragPlanPreSaveBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEdittext etPlanMoney, @NonNull TipsGroupView searchTips,
      @NonNull ImageTextBtn submitBtn, @NonNull TextView tvPiggyCur,
      @NonNull TextView tvPlanMoneyTips, @NonNull TextView tvRate, @NonNull TextView tvSevenTips) {
    this.rootView = rootView;
    this.etPlanMoney = etPlanMoney;
    this.searchTips = searchTips;
    this.submitBtn = submitBtn;
    this.tvPiggyCur = tvPiggyCur;
    this.tvPlanMoneyTips = tvPlanMoneyTips;
    this.tvRate = tvRate;
    this.tvSevenTips = tvSevenTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlanPreSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlanPreSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. attachToParent true adds it afterwards and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_plan_pre_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlanPreSaveBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the failing ID. For example, a
    // layout missing only tvSevenTips passes six checks and reports tvSevenTips.
    missingId: {
      id = R.id.etPlanMoney;
      ClearableEdittext etPlanMoney = rootView.findViewById(id);
      if (etPlanMoney == null) {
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

      id = R.id.tvPiggyCur;
      TextView tvPiggyCur = rootView.findViewById(id);
      if (tvPiggyCur == null) {
        break missingId;
      }

      id = R.id.tvPlanMoneyTips;
      TextView tvPlanMoneyTips = rootView.findViewById(id);
      if (tvPlanMoneyTips == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSevenTips;
      TextView tvSevenTips = rootView.findViewById(id);
      if (tvSevenTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragPlanPreSaveBinding((LinearLayout) rootView, etPlanMoney, searchTips, submitBtn,
          tvPiggyCur, tvPlanMoneyTips, tvRate, tvSevenTips);
    }
    // Only a break reaches this line; getResourceName converts the numeric ID into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
