/*
 * Holds typed references into the item_plan_list_detail layout: a RelativeLayout root with a
 * status ImageView, a LinearLayout save section and six TextViews. The root is exposed twice,
 * through getRoot() and as contentLayout. inflate creates the root and passes it to bind, which
 * checks eight ids in a fixed order and constructs the holder only after all of them are found.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemPlanListDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView continuousNumText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView depositText;

  @NonNull
  public final TextView persistenceText;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView totalSaveText;

  private ItemPlanListDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView statusIcon,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout saveLayout,
      @NonNull TextView continuousNumText, @NonNull TextView dateText,
      @NonNull TextView depositText, @NonNull TextView persistenceText,
      @NonNull TextView planNameText, @NonNull TextView totalSaveText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.contentLayout = contentLayout;
    this.saveLayout = saveLayout;
    this.continuousNumText = continuousNumText;
    this.dateText = dateText;
    this.depositText = depositText;
    this.persistenceText = persistenceText;
    this.planNameText = planNameText;
    this.totalSaveText = totalSaveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plan_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanListDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: ivStatus, ll_save, tv_continuousNum, tvDate, tv_Deposit,
      // tvPersistence, tvPlanName, tv_totalSave, and only the first absent one is reported. If
      // tv_Deposit is absent, the four before it succeed and the exception names tv_Deposit.
      id = R.id.ivStatus;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      // This step sits between lookups but performs none, so id is still ivStatus here; a root
      // that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.ll_save;
      // ll_save must be a LinearLayout in the layout, because the result is assigned to a
      // LinearLayout variable.
      LinearLayout saveLayout = rootView.findViewById(id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.tv_continuousNum;
      TextView continuousNumText = rootView.findViewById(id);
      if (continuousNumText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_Deposit;
      TextView depositText = rootView.findViewById(id);
      if (depositText == null) {
        break missingId;
      }

      id = R.id.tvPersistence;
      TextView persistenceText = rootView.findViewById(id);
      if (persistenceText == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView planNameText = rootView.findViewById(id);
      if (planNameText == null) {
        break missingId;
      }

      id = R.id.tv_totalSave;
      TextView totalSaveText = rootView.findViewById(id);
      if (totalSaveText == null) {
        break missingId;
      }

      // Both rootView and contentLayout receive the same RelativeLayout instance.
      return new ItemPlanListDetailBinding((RelativeLayout) rootView, statusIcon, contentLayout,
          saveLayout, continuousNumText, dateText, depositText, persistenceText, planNameText,
          totalSaveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
