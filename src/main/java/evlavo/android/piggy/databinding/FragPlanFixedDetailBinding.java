/*
 * Gives typed access to the frag_plan_fixed_detail layout, whose LinearLayout root holds twelve
 * required child views, among them a ScrollView, a ListView and a ColorArcProgressBar. inflate
 * reads the layout and passes the root to bind. bind finds each ID in a fixed order, stops at the
 * first one absent and throws with its resource name, and otherwise hands all the views to the
 * private constructor. The fields are final, so one instance stays tied to the view tree it was
 * built from.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ColorArcProgressBar;

public final class FragPlanFixedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layPersistence;

  @NonNull
  public final LinearLayout layPlanPauseActions;

  @NonNull
  public final LinearLayout layTakeOrSingleView;

  /**
   * A child ScrollView found by ID, separate from the LinearLayout root that getRoot returns.
   */
  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final ColorArcProgressBar pbPersistence;

  /**
   * Declared as the framework ListView, not a RecyclerView, so it takes a ListAdapter.
   */
  @NonNull
  public final ListView rcView;

  @NonNull
  public final TextView tvPersistenceTips;

  @NonNull
  public final TextView tvEmPty;

  @NonNull
  public final TextView tvPlanBuyName;

  @NonNull
  public final TextView tvPlanChickenSoul;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPauseActions;

  /**
   * These parameters put tvEmPty before tvPersistenceTips, which differs from the field order.
   * bind passes its arguments in this parameter order, so reordering either side would silently
   * swap two views of the same type.
   */
  private FragPlanFixedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layPersistence, @NonNull LinearLayout layPlanPauseActions,
      @NonNull LinearLayout layTakeOrSingleView, @NonNull ScrollView mScrollView,
      @NonNull ColorArcProgressBar pbPersistence, @NonNull ListView rcView, @NonNull TextView tvEmPty,
      @NonNull TextView tvPersistenceTips, @NonNull TextView tvPlanBuyName,
      @NonNull TextView tvPlanChickenSoul, @NonNull TextView tvPlanName,
      @NonNull TextView tvPlanPauseActions) {
    this.rootView = rootView;
    this.layPersistence = layPersistence;
    this.layPlanPauseActions = layPlanPauseActions;
    this.layTakeOrSingleView = layTakeOrSingleView;
    this.mScrollView = mScrollView;
    this.pbPersistence = pbPersistence;
    this.rcView = rcView;
    this.tvEmPty = tvEmPty;
    this.tvPersistenceTips = tvPersistenceTips;
    this.tvPlanBuyName = tvPlanBuyName;
    this.tvPlanChickenSoul = tvPlanChickenSoul;
    this.tvPlanName = tvPlanName;
    this.tvPlanPauseActions = tvPlanPauseActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlanFixedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached
    // until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlanFixedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens in the next step. That step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_plan_fixed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlanFixedDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters, and the first null breaks out
    // with id still set to that lookup. For example, a layout without pbPersistence leaves id at
    // R.id.pbPersistence, and the later views are never searched.
    missingId: {
      id = R.id.layPersistence;
      FrameLayout layPersistence = rootView.findViewById(id);
      if (layPersistence == null) {
        break missingId;
      }

      id = R.id.layPlanPauseActions;
      LinearLayout layPlanPauseActions = rootView.findViewById(id);
      if (layPlanPauseActions == null) {
        break missingId;
      }

      id = R.id.layTakeOrSingleView;
      LinearLayout layTakeOrSingleView = rootView.findViewById(id);
      if (layTakeOrSingleView == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      ScrollView mScrollView = rootView.findViewById(id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.pbPersistence;
      ColorArcProgressBar pbPersistence = rootView.findViewById(id);
      if (pbPersistence == null) {
        break missingId;
      }

      id = R.id.rcView;
      ListView rcView = rootView.findViewById(id);
      if (rcView == null) {
        break missingId;
      }

      id = R.id.tvEmPty;
      TextView tvEmPty = rootView.findViewById(id);
      if (tvEmPty == null) {
        break missingId;
      }

      id = R.id.tvPersistenceTips;
      TextView tvPersistenceTips = rootView.findViewById(id);
      if (tvPersistenceTips == null) {
        break missingId;
      }

      id = R.id.tvPlanBuyName;
      TextView tvPlanBuyName = rootView.findViewById(id);
      if (tvPlanBuyName == null) {
        break missingId;
      }

      id = R.id.tvPlanChickenSoul;
      TextView tvPlanChickenSoul = rootView.findViewById(id);
      if (tvPlanChickenSoul == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = rootView.findViewById(id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvPlanPauseActions;
      TextView tvPlanPauseActions = rootView.findViewById(id);
      if (tvPlanPauseActions == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the view passed to bind has a
      // different root type.
      return new FragPlanFixedDetailBinding((LinearLayout) rootView, layPersistence,
          layPlanPauseActions, layTakeOrSingleView, mScrollView, pbPersistence, rcView, tvEmPty,
          tvPersistenceTips, tvPlanBuyName, tvPlanChickenSoul, tvPlanName, tvPlanPauseActions);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
