/*
 * Holds typed references for the frag_plan_list layout: a FrameLayout root and fifteen required
 * children, among them five ImageViews, a RecyclerView and four TextViews. Both inflate overloads
 * produce the root view and pass it to bind, the only path to the private constructor. bind
 * searches the root's tree for each ID in a fixed order. It either returns a complete binding or
 * throws naming the first absent ID, so an instance never holds a null view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragPlanListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivAdverBg;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivMedallevelPic;

  @NonNull
  public final LinearLayout layAddNewPlan;

  @NonNull
  public final LinearLayout layAddNewPlanBottom;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout llCumulative;

  /**
   * The only RecyclerView in this binding; findViewById finds it by ID wherever it sits under the
   * root.
   */
  @NonNull
  public final RecyclerView rcPlan;

  @NonNull
  public final RelativeLayout rlTextChain;

  @NonNull
  public final TextView tvCumulativeDeposit;

  @NonNull
  public final TextView tvMaxContinuousNum;

  @NonNull
  public final TextView tvMedallevelName;

  @NonNull
  public final TextView tvTextChainTitle;

  /**
   * Argument order must match the order in which bind passes views. Several neighbours share a
   * type (five ImageViews, four LinearLayouts, four TextViews), so a swap would still compile but
   * bind the wrong view.
   */
  private FragPlanListBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivAdverBg, @NonNull ImageView ivArrow, @NonNull ImageView ivArrow2,
      @NonNull ImageView ivMedallevelPic, @NonNull LinearLayout layAddNewPlan,
      @NonNull LinearLayout layAddNewPlanBottom, @NonNull LinearLayout layContent,
      @NonNull LinearLayout llCumulative, @NonNull RecyclerView rcPlan,
      @NonNull RelativeLayout rlTextChain, @NonNull TextView tvCumulativeDeposit,
      @NonNull TextView tvMaxContinuousNum, @NonNull TextView tvMedallevelName,
      @NonNull TextView tvTextChainTitle) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivAdverBg = ivAdverBg;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivMedallevelPic = ivMedallevelPic;
    this.layAddNewPlan = layAddNewPlan;
    this.layAddNewPlanBottom = layAddNewPlanBottom;
    this.layContent = layContent;
    this.llCumulative = llCumulative;
    this.rcPlan = rcPlan;
    this.rlTextChain = rlTextChain;
    this.tvCumulativeDeposit = tvCumulativeDeposit;
    this.tvMaxContinuousNum = tvMaxContinuousNum;
    this.tvMedallevelName = tvMedallevelName;
    this.tvTextChainTitle = tvTextChainTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps one path for both cases,
    // and a given parent still supplies layout params for the root. addView on a null parent
    // throws, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.frag_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlanListBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants and returns null when no view has the ID.
    // Each null here ends the block with id naming the missing view; for example, it holds
    // R.id.iv_arrow2 when iv_arrow exists but iv_arrow2 does not.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_adver_bg;
      ImageView ivAdverBg = rootView.findViewById(id);
      if (ivAdverBg == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_medallevel_pic;
      ImageView ivMedallevelPic = rootView.findViewById(id);
      if (ivMedallevelPic == null) {
        break missingId;
      }

      id = R.id.layAddNewPlan;
      LinearLayout layAddNewPlan = rootView.findViewById(id);
      if (layAddNewPlan == null) {
        break missingId;
      }

      id = R.id.layAddNewPlanBottom;
      LinearLayout layAddNewPlanBottom = rootView.findViewById(id);
      if (layAddNewPlanBottom == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.ll_cumulative;
      LinearLayout llCumulative = rootView.findViewById(id);
      if (llCumulative == null) {
        break missingId;
      }

      id = R.id.rcPlan;
      RecyclerView rcPlan = rootView.findViewById(id);
      if (rcPlan == null) {
        break missingId;
      }

      id = R.id.rl_textChain;
      RelativeLayout rlTextChain = rootView.findViewById(id);
      if (rlTextChain == null) {
        break missingId;
      }

      id = R.id.tv_cumulativeDeposit;
      TextView tvCumulativeDeposit = rootView.findViewById(id);
      if (tvCumulativeDeposit == null) {
        break missingId;
      }

      id = R.id.tv_maxContinuousNum;
      TextView tvMaxContinuousNum = rootView.findViewById(id);
      if (tvMaxContinuousNum == null) {
        break missingId;
      }

      id = R.id.tv_medallevel_name;
      TextView tvMedallevelName = rootView.findViewById(id);
      if (tvMedallevelName == null) {
        break missingId;
      }

      id = R.id.tv_textChain_title;
      TextView tvTextChainTitle = rootView.findViewById(id);
      if (tvTextChainTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragPlanListBinding((FrameLayout) rootView, iv1, ivAdverBg, ivArrow, ivArrow2,
          ivMedallevelPic, layAddNewPlan, layAddNewPlanBottom, layContent, llCumulative, rcPlan,
          rlTextChain, tvCumulativeDeposit, tvMaxContinuousNum, tvMedallevelName, tvTextChainTitle);
    }
    // The message carries the resource name rather than the integer, so a crash log shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
