/*
 * Holds typed references to the views of the holder_home_robot layout: a ConstraintLayout root,
 * two nested ConstraintLayouts and seven TextViews. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind looks up every child by ID in a fixed order
 * and either returns a filled instance or throws, naming the first ID it could not find. Every
 * field is final and set once in the private constructor, so an instance can only be obtained
 * through inflate or bind.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HolderHomeRobotBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRateReturn;

  @NonNull
  public final ConstraintLayout clRobot;

  @NonNull
  public final TextView returnType;

  @NonNull
  public final TextView tvCountInvest;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRateReturn;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already rejected any child lookup
   * that returned null.
   */
  private HolderHomeRobotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRateReturn, @NonNull ConstraintLayout clRobot,
      @NonNull TextView returnType, @NonNull TextView tvCountInvest,
      @NonNull TextView tvProductDesc, @NonNull TextView tvProductName,
      @NonNull TextView tvRateReturn, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRateReturn = clRateReturn;
    this.clRobot = clRobot;
    this.returnType = returnType;
    this.tvCountInvest = tvCountInvest;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvRateReturn = tvRateReturn;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHomeRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHomeRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root, and attaching, when asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.holder_home_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHomeRobotBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below; the return inside it runs only
    // when all nine children are found. Because lookups run in this order, the first absent ID is
    // the one reported: if both cl_robot and tv_title are missing, cl_robot is named.
    missingId: {
      id = R.id.cl_rate_return;
      ConstraintLayout clRateReturn = rootView.findViewById(id);
      if (clRateReturn == null) {
        break missingId;
      }

      id = R.id.cl_robot;
      ConstraintLayout clRobot = rootView.findViewById(id);
      if (clRobot == null) {
        break missingId;
      }

      id = R.id.return_type;
      TextView returnType = rootView.findViewById(id);
      if (returnType == null) {
        break missingId;
      }

      id = R.id.tv_count_invest;
      TextView tvCountInvest = rootView.findViewById(id);
      if (tvCountInvest == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = rootView.findViewById(id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_rate_return;
      TextView tvRateReturn = rootView.findViewById(id);
      if (tvRateReturn == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, so
      // bind must get the root of this layout, not one of its children.
      return new HolderHomeRobotBinding((ConstraintLayout) rootView, clRateReturn, clRobot,
          returnType, tvCountInvest, tvProductDesc, tvProductName, tvRateReturn, tvSubTitle,
          tvTitle);
    }
    // Converts the numeric ID held in id into its package:type/name form so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
