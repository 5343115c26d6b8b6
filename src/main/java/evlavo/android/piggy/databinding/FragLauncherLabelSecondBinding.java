/*
 * Binds frag_launcher_label_second, rooted in a RelativeLayout, to nine views: a Button, three
 * ScroInGridView grids, an ImageView, a nested RelativeLayout and three TextViews. inflate builds
 * the tree and hands its root to bind, which finds each child by id in declaration order. bind
 * constructs the immutable binding only when no view is missing, and otherwise throws naming the
 * first absent id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.ScroInGridView;

import evlavo.android.piggy.R;

public final class FragLauncherLabelSecondBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button startDepositsButton;

  /**
   * The three grids share one type and differ only by id (gv_select_label1 to gv_select_label3).
   * Keep each field paired with its own id.
   */
  @NonNull
  public final ScroInGridView selectLabel1Grid;

  @NonNull
  public final ScroInGridView selectLabel2Grid;

  @NonNull
  public final ScroInGridView selectLabel3Grid;

  @NonNull
  public final ImageView robotIcon;

  /**
   * A nested RelativeLayout found by id, separate from the private root of the same type.
   */
  @NonNull
  public final RelativeLayout robotTitleLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final TextView sel1Text;

  /**
   * Argument order follows the bind lookup order. Three grids and three TextViews share types, so
   * a swapped argument would still compile but bind the wrong view.
   */
  private FragLauncherLabelSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull Button startDepositsButton, @NonNull ScroInGridView selectLabel1Grid,
      @NonNull ScroInGridView selectLabel2Grid, @NonNull ScroInGridView selectLabel3Grid,
      @NonNull ImageView robotIcon, @NonNull RelativeLayout robotTitleLayout,
      @NonNull TextView backText, @NonNull TextView jumpText, @NonNull TextView sel1Text) {
    this.rootView = rootView;
    this.startDepositsButton = startDepositsButton;
    this.selectLabel1Grid = selectLabel1Grid;
    this.selectLabel2Grid = selectLabel2Grid;
    this.selectLabel3Grid = selectLabel3Grid;
    this.robotIcon = robotIcon;
    this.robotTitleLayout = robotTitleLayout;
    this.backText = backText;
    this.jumpText = jumpText;
    this.sel1Text = sel1Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLauncherLabelSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate. The caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLauncherLabelSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_launcher_label_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLauncherLabelSecondBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in a fixed order. id is reassigned before each one, so a break leaves it on the
    // failed lookup and the views after it are never searched.
    missingId: {
      id = R.id.btn_start_deposits;
      Button startDepositsButton = rootView.findViewById(id);
      if (startDepositsButton == null) {
        break missingId;
      }

      id = R.id.gv_select_label1;
      ScroInGridView selectLabel1Grid = rootView.findViewById(id);
      if (selectLabel1Grid == null) {
        break missingId;
      }

      id = R.id.gv_select_label2;
      ScroInGridView selectLabel2Grid = rootView.findViewById(id);
      if (selectLabel2Grid == null) {
        break missingId;
      }

      id = R.id.gv_select_label3;
      ScroInGridView selectLabel3Grid = rootView.findViewById(id);
      if (selectLabel3Grid == null) {
        break missingId;
      }

      id = R.id.iv_robot_icon;
      ImageView robotIcon = rootView.findViewById(id);
      if (robotIcon == null) {
        break missingId;
      }

      id = R.id.rl_robot_title;
      RelativeLayout robotTitleLayout = rootView.findViewById(id);
      if (robotTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView jumpText = rootView.findViewById(id);
      if (jumpText == null) {
        break missingId;
      }

      id = R.id.tv_sel1;
      TextView sel1Text = rootView.findViewById(id);
      if (sel1Text == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A different root type throws ClassCastException.
      return new FragLauncherLabelSecondBinding((RelativeLayout) rootView, startDepositsButton,
          selectLabel1Grid, selectLabel2Grid, selectLabel3Grid, robotIcon, robotTitleLayout,
          backText, jumpText, sel1Text);
    }
    // Example: if gv_select_label2 is absent, only btn_start_deposits and gv_select_label1 have
    // resolved, and the message names gv_select_label2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
