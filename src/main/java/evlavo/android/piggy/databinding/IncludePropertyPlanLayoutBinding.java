/*
 * Holds typed references to the views of the include_property_plan_layout layout: a LinearLayout
 * root, two nested LinearLayouts and seven TextViews. inflate builds the tree and passes the root
 * to bind. bind looks up each child by ID in a fixed order and either returns a complete instance
 * or throws, naming the first ID it could not find. All references are final and set once by the
 * private constructor.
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

import evlavo.android.piggy.R;

public final class IncludePropertyPlanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.itemDraw, an ID written in camel case, unlike most of the other IDs in this
   * layout.
   */
  @NonNull
  public final LinearLayout itemDraw;

  @NonNull
  public final LinearLayout itemSave;

  /**
   * Field named from R.id.tv_0.
   */
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvDrawDetail1;

  @NonNull
  public final TextView tvDrawDetail2;

  @NonNull
  public final TextView tvNumDrawPlan;

  @NonNull
  public final TextView tvNumSavePlan;

  @NonNull
  public final TextView tvSaveDetail1;

  @NonNull
  public final TextView tvSaveDetail2;

  private IncludePropertyPlanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemDraw, @NonNull LinearLayout itemSave, @NonNull TextView tv0,
      @NonNull TextView tvDrawDetail1, @NonNull TextView tvDrawDetail2,
      @NonNull TextView tvNumDrawPlan, @NonNull TextView tvNumSavePlan,
      @NonNull TextView tvSaveDetail1, @NonNull TextView tvSaveDetail2) {
    this.rootView = rootView;
    this.itemDraw = itemDraw;
    this.itemSave = itemSave;
    this.tv0 = tv0;
    this.tvDrawDetail1 = tvDrawDetail1;
    this.tvDrawDetail2 = tvDrawDetail2;
    this.tvNumDrawPlan = tvNumDrawPlan;
    this.tvNumSavePlan = tvNumSavePlan;
    this.tvSaveDetail1 = tvSaveDetail1;
    this.tvSaveDetail2 = tvSaveDetail2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePropertyPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePropertyPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent only shapes the root's layout params, and
    // the addView call below attaches it on request.
    View root = inflater.inflate(R.layout.include_property_plan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePropertyPlanLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Nine lookups run in this order, and the first null breaks out to the throw. With itemSave
    // and tv_save_detail2 both absent, itemSave is reported because it is checked second.
    missingId: {
      id = R.id.itemDraw;
      LinearLayout itemDraw = rootView.findViewById(id);
      if (itemDraw == null) {
        break missingId;
      }

      id = R.id.itemSave;
      LinearLayout itemSave = rootView.findViewById(id);
      if (itemSave == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_draw_detail1;
      TextView tvDrawDetail1 = rootView.findViewById(id);
      if (tvDrawDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_draw_detail2;
      TextView tvDrawDetail2 = rootView.findViewById(id);
      if (tvDrawDetail2 == null) {
        break missingId;
      }

      // The ID mixes camel and snake case; the field drops the underscores, so tvNumDrawPlan maps
      // to R.id.tvNum_draw_plan, and likewise tvNumSavePlan to R.id.tvNum_save_plan.
      id = R.id.tvNum_draw_plan;
      TextView tvNumDrawPlan = rootView.findViewById(id);
      if (tvNumDrawPlan == null) {
        break missingId;
      }

      id = R.id.tvNum_save_plan;
      TextView tvNumSavePlan = rootView.findViewById(id);
      if (tvNumSavePlan == null) {
        break missingId;
      }

      id = R.id.tv_save_detail1;
      TextView tvSaveDetail1 = rootView.findViewById(id);
      if (tvSaveDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_save_detail2;
      TextView tvSaveDetail2 = rootView.findViewById(id);
      if (tvSaveDetail2 == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new IncludePropertyPlanLayoutBinding((LinearLayout) rootView, itemDraw, itemSave, tv0,
          tvDrawDetail1, tvDrawDetail2, tvNumDrawPlan, tvNumSavePlan, tvSaveDetail1,
          tvSaveDetail2);
    }
    // Converts the ID of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
