/*
 * Holds typed references to fourteen views of the frag_plan_robot_detail layout, whose root is a
 * LinearLayout. inflate inflates the layout and hands the root to bind. bind resolves each id in
 * turn and either builds the binding or throws an exception naming the first view that is absent.
 * The constructor is private and bind is its only caller, so each instance exposes only views that
 * were actually found under its root. A caller keeps the binding and reads these fields instead of
 * searching the tree again.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragPlanRobotDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final RelativeLayout arrowLayout;

  @NonNull
  public final LinearLayout expandDetailLayout;

  @NonNull
  public final LinearLayout pauseActionsLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ListView recordList;

  @NonNull
  public final TextView bankFromText;

  @NonNull
  public final TextView cumulativeText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView nextDateText;

  @NonNull
  public final TextView payMentText;

  @NonNull
  public final TextView planPauseActionsText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView sufTimesText;

  /**
   * Reachable only from bind, which passes non-null views; the constructor only assigns them and
   * checks nothing.
   */
  private FragPlanRobotDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandIcon,
      @NonNull RelativeLayout arrowLayout, @NonNull LinearLayout expandDetailLayout,
      @NonNull LinearLayout pauseActionsLayout, @NonNull ScrollView scrollView,
      @NonNull ListView recordList, @NonNull TextView bankFromText,
      @NonNull TextView cumulativeText, @NonNull TextView emptyText,
      @NonNull TextView nextDateText, @NonNull TextView payMentText,
      @NonNull TextView planPauseActionsText, @NonNull TextView startDateText,
      @NonNull TextView sufTimesText) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.arrowLayout = arrowLayout;
    this.expandDetailLayout = expandDetailLayout;
    this.pauseActionsLayout = pauseActionsLayout;
    this.scrollView = scrollView;
    this.recordList = recordList;
    this.bankFromText = bankFromText;
    this.cumulativeText = cumulativeText;
    this.emptyText = emptyText;
    this.nextDateText = nextDateText;
    this.payMentText = payMentText;
    this.planPauseActionsText = planPauseActionsText;
    this.startDateText = startDateText;
    this.sufTimesText = sufTimesText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Satisfies the ViewBinding contract by returning the typed root as a View.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragPlanRobotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlanRobotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call so the layout root, not parent, comes back; when
    // attachToParent is true the root is added to parent afterwards, and bind then works on the
    // layout root in both cases.
    View root = inflater.inflate(R.layout.frag_plan_robot_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlanRobotDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any lookup below leaves this block with id still naming the missing view.
    // Falling through to the return is the only way out without an exception.
    missingId: {
      id = R.id.ivExpand;
      // findViewById searches rootView and all of its descendants, so a view nested at any depth
      // is found. The order of these lookups only decides which id is reported when several are
      // missing.
      ImageView expandIcon = rootView.findViewById(id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.layArrow;
      RelativeLayout arrowLayout = rootView.findViewById(id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.layExpandDetail;
      LinearLayout expandDetailLayout = rootView.findViewById(id);
      if (expandDetailLayout == null) {
        break missingId;
      }

      id = R.id.layPlanPauseActions;
      LinearLayout pauseActionsLayout = rootView.findViewById(id);
      if (pauseActionsLayout == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rcView;
      ListView recordList = rootView.findViewById(id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.tvBankFrom;
      TextView bankFromText = rootView.findViewById(id);
      if (bankFromText == null) {
        break missingId;
      }

      id = R.id.tvCumulative;
      TextView cumulativeText = rootView.findViewById(id);
      if (cumulativeText == null) {
        break missingId;
      }

      id = R.id.tvEmPty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tvNextDate;
      TextView nextDateText = rootView.findViewById(id);
      if (nextDateText == null) {
        break missingId;
      }

      id = R.id.tvPayMent;
      TextView payMentText = rootView.findViewById(id);
      if (payMentText == null) {
        break missingId;
      }

      id = R.id.tvPlanPauseActions;
      TextView planPauseActionsText = rootView.findViewById(id);
      if (planPauseActionsText == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView startDateText = rootView.findViewById(id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.tvSufTimes;
      TextView sufTimesText = rootView.findViewById(id);
      if (sufTimesText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if every
      // child id was found.
      return new FragPlanRobotDetailBinding((LinearLayout) rootView, expandIcon, arrowLayout,
          expandDetailLayout, pauseActionsLayout, scrollView, recordList, bankFromText,
          cumulativeText, emptyText, nextDateText, payMentText, planPauseActionsText, startDateText,
          sufTimesText);
    }
    // Converts the numeric id into its resource name, so the exception message says which view the
    // layout lacks. For example, a layout without tvNextDate but with every earlier id fails here
    // naming tvNextDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
