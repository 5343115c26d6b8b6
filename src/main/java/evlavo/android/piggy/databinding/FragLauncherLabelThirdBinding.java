/*
 * Gives typed access to the sixteen views of the frag_launcher_label_third layout that the class
 * requires. A caller either uses inflate, which builds the view tree from the layout resource and
 * then hands its root to bind, or calls bind directly on a tree it already has. bind looks every
 * id up under the root in a fixed order. Only when all lookups succeed does it pass the views to
 * the private constructor; otherwise it throws, naming the first id it could not find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * Instances come only from bind, since the constructor is private, so every field of an instance
 * refers to a view found under the same root.
 */
public final class FragLauncherLabelThirdBinding implements ViewBinding {
  /**
   * The view given to bind, kept after the cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is set once by the constructor and is never null,
   * because bind stops before construction if any lookup fails.
   */
  @NonNull
  public final Button btnGoHome;

  @NonNull
  public final FrameLayout flRobotSaying1;

  @NonNull
  public final ImageView ivProduct1;

  @NonNull
  public final ImageView ivProduct2;

  @NonNull
  public final ImageView ivProduct3;

  @NonNull
  public final ImageView ivProduct4;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvRecoPrompt;

  @NonNull
  public final TextView tvRobotSaying1;

  @NonNull
  public final TextView tvRobotSaying2;

  @NonNull
  public final TextView tvRobotSaying3;

  @NonNull
  public final TextView tvStag1;

  @NonNull
  public final TextView tvStag2;

  @NonNull
  public final TextView tvStag3;

  @NonNull
  public final TextView tvStag4;

  @NonNull
  public final TextView tvXiaozhiTip;

  private FragLauncherLabelThirdBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGoHome,
      @NonNull FrameLayout flRobotSaying1, @NonNull ImageView ivProduct1,
      @NonNull ImageView ivProduct2, @NonNull ImageView ivProduct3, @NonNull ImageView ivProduct4,
      @NonNull LinearLayout llBottom, @NonNull TextView tvRecoPrompt,
      @NonNull TextView tvRobotSaying1, @NonNull TextView tvRobotSaying2,
      @NonNull TextView tvRobotSaying3, @NonNull TextView tvStag1, @NonNull TextView tvStag2,
      @NonNull TextView tvStag3, @NonNull TextView tvStag4, @NonNull TextView tvXiaozhiTip) {
    this.rootView = rootView;
    this.btnGoHome = btnGoHome;
    this.flRobotSaying1 = flRobotSaying1;
    this.ivProduct1 = ivProduct1;
    this.ivProduct2 = ivProduct2;
    this.ivProduct3 = ivProduct3;
    this.ivProduct4 = ivProduct4;
    this.llBottom = llBottom;
    this.tvRecoPrompt = tvRecoPrompt;
    this.tvRobotSaying1 = tvRobotSaying1;
    this.tvRobotSaying2 = tvRobotSaying2;
    this.tvRobotSaying3 = tvRobotSaying3;
    this.tvStag1 = tvStag1;
    this.tvStag2 = tvStag2;
    this.tvStag3 = tvStag3;
    this.tvStag4 = tvStag4;
    this.tvXiaozhiTip = tvXiaozhiTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout parameters from a parent and
   * stays detached.
   */
  @NonNull
  public static FragLauncherLabelThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, goes to the inflater only so it can build layout parameters for the
   * root; attaching is done afterwards with addView. With attachToParent true the parent must not
   * be null, since addView is called on it directly and would throw NullPointerException.
   */
  @NonNull
  public static FragLauncherLabelThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_launcher_label_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root whose tree holds all sixteen ids. The root must itself be a RelativeLayout,
   * or the cast at construction throws ClassCastException after every lookup has passed.
   */
  @NonNull
  public static FragLauncherLabelThirdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in the
      // order is reported.
      id = R.id.btn_go_home;
      Button btnGoHome = rootView.findViewById(id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.fl_robot_saying1;
      FrameLayout flRobotSaying1 = rootView.findViewById(id);
      if (flRobotSaying1 == null) {
        break missingId;
      }

      id = R.id.iv_product1;
      ImageView ivProduct1 = rootView.findViewById(id);
      if (ivProduct1 == null) {
        break missingId;
      }

      id = R.id.iv_product2;
      ImageView ivProduct2 = rootView.findViewById(id);
      if (ivProduct2 == null) {
        break missingId;
      }

      id = R.id.iv_product3;
      ImageView ivProduct3 = rootView.findViewById(id);
      if (ivProduct3 == null) {
        break missingId;
      }

      id = R.id.iv_product4;
      ImageView ivProduct4 = rootView.findViewById(id);
      if (ivProduct4 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_reco_prompt;
      TextView tvRecoPrompt = rootView.findViewById(id);
      if (tvRecoPrompt == null) {
        break missingId;
      }

      id = R.id.tv_robot_saying1;
      TextView tvRobotSaying1 = rootView.findViewById(id);
      if (tvRobotSaying1 == null) {
        break missingId;
      }

      id = R.id.tv_robot_saying2;
      TextView tvRobotSaying2 = rootView.findViewById(id);
      if (tvRobotSaying2 == null) {
        break missingId;
      }

      id = R.id.tv_robot_saying3;
      TextView tvRobotSaying3 = rootView.findViewById(id);
      if (tvRobotSaying3 == null) {
        break missingId;
      }

      id = R.id.tv_stag1;
      TextView tvStag1 = rootView.findViewById(id);
      if (tvStag1 == null) {
        break missingId;
      }

      id = R.id.tv_stag2;
      TextView tvStag2 = rootView.findViewById(id);
      if (tvStag2 == null) {
        break missingId;
      }

      // If tv_stag3 is absent while every earlier view was found, the break leaves id holding
      // R.id.tv_stag3, so the message below names tv_stag3 and tv_stag4 is never checked.
      id = R.id.tv_stag3;
      TextView tvStag3 = rootView.findViewById(id);
      if (tvStag3 == null) {
        break missingId;
      }

      id = R.id.tv_stag4;
      TextView tvStag4 = rootView.findViewById(id);
      if (tvStag4 == null) {
        break missingId;
      }

      id = R.id.tv_xiaozhi_tip;
      TextView tvXiaozhiTip = rootView.findViewById(id);
      if (tvXiaozhiTip == null) {
        break missingId;
      }

      return new FragLauncherLabelThirdBinding((RelativeLayout) rootView, btnGoHome,
          flRobotSaying1, ivProduct1, ivProduct2, ivProduct3, ivProduct4, llBottom, tvRecoPrompt,
          tvRobotSaying1, tvRobotSaying2, tvRobotSaying3, tvStag1, tvStag2, tvStag3, tvStag4,
          tvXiaozhiTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message, and throws Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException even though nothing null was dereferenced,
    // so any caller catching it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
