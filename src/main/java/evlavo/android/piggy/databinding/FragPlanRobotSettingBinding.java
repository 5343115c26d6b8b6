/*
 * Holds typed references to twelve views of the frag_plan_robot_setting layout, whose root is a
 * LinearLayout. Some fields are custom widget classes such as ClearableEdittext and PiggyKeyBoard.
 * inflate passes a freshly inflated root to bind, which fetches each view by id in a fixed
 * sequence. A missing id ends the sequence with a NullPointerException naming that id, and
 * otherwise a binding is built through the private constructor. Every field of a returned instance
 * is therefore non-null.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.hbpay.widget.PiggyKeyBoard;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragPlanRobotSettingBinding implements ViewBinding {
  /**
   * Private; both getRoot and getRootLayout hand back this instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CheckBox protocolCheckBox;

  @NonNull
  public final ClearableEdittext amountEdit;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final PiggyKeyBoard keyBoard;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView beyondActionsText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleText1;

  /**
   * Only bind constructs this type, after every lookup has returned non-null, so the fields never
   * hold null.
   */
  private FragPlanRobotSettingBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull CheckBox protocolCheckBox, @NonNull ClearableEdittext amountEdit,
      @NonNull ImageView arrowIcon, @NonNull PiggyKeyBoard keyBoard,
      @NonNull RelativeLayout dateLayout, @NonNull LinearLayout detailLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView beyondActionsText,
      @NonNull TextView dateText, @NonNull TextView titleText, @NonNull TextView titleText1) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.protocolCheckBox = protocolCheckBox;
    this.amountEdit = amountEdit;
    this.arrowIcon = arrowIcon;
    this.keyBoard = keyBoard;
    this.dateLayout = dateLayout;
    this.detailLayout = detailLayout;
    this.bottomLayout = bottomLayout;
    this.beyondActionsText = beyondActionsText;
    this.dateText = dateText;
    this.titleText = titleText;
    this.titleText1 = titleText1;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragPlanRobotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlanRobotSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind then casts; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.frag_plan_robot_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlanRobotSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A lookup that returns null breaks out of this labeled block, and the code after it reports
    // id, which still holds the value that failed.
    missingId: {
      id = R.id.btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox protocolCheckBox = rootView.findViewById(id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.cet_amount;
      // findViewById is generic, so its result is cast to the declared variable type here. If the
      // view with this id is of another class, a ClassCastException is thrown rather than the
      // missing-view exception.
      ClearableEdittext amountEdit = rootView.findViewById(id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      // Same typed lookup: a view under keyboard_view that is not a PiggyKeyBoard fails with
      // ClassCastException at this assignment.
      PiggyKeyBoard keyBoard = rootView.findViewById(id);
      if (keyBoard == null) {
        break missingId;
      }

      id = R.id.layDate;
      RelativeLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.layDetail;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.layout_ck_bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.tvBeyondActions;
      TextView beyondActionsText = rootView.findViewById(id);
      if (beyondActionsText == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView titleText1 = rootView.findViewById(id);
      if (titleText1 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all twelve
      // lookups have succeeded.
      return new FragPlanRobotSettingBinding((LinearLayout) rootView, nextButton, protocolCheckBox,
          amountEdit, arrowIcon, keyBoard, dateLayout, detailLayout, bottomLayout,
          beyondActionsText, dateText, titleText, titleText1);
    }
    // The message uses the resource name, not the raw int. For example, a layout lacking only
    // tv_title1 passes eleven lookups and then fails here naming tv_title1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
