/*
 * Binds R.layout.frag_cust_plan, whose root is a LinearLayout, to fourteen typed child views.
 * These include a CheckBox, two custom text-entry widgets, two LinearLayouts, an ImageTextBtn and
 * eight TextViews. inflate loads the layout and hands the root to bind. bind resolves each ID in a
 * fixed order and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;
import evlavo.android.piggy.widget.NoSpecialSymbolsEdt;

public final class FragCustPlanBinding implements ViewBinding {
  /**
   * Root view of the layout. bind casts its argument to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through R.id.cb, not through an ID matching the field name.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as the app's ClearableEdittext widget and looked up through R.id.etPlanMoney.
   */
  @NonNull
  public final ClearableEdittext etPlanMoney;

  /**
   * Typed as the app's NoSpecialSymbolsEdt widget. The view under R.id.etPlanName must have that
   * type.
   */
  @NonNull
  public final NoSpecialSymbolsEdt etPlanName;

  @NonNull
  public final LinearLayout layPlanData;

  @NonNull
  public final LinearLayout layPlanTo;

  /**
   * Uses the same R.id.submit_btn name as FragCurResBinding. Each binding searches only inside its
   * own root, so the two lookups do not interfere.
   */
  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvActions;

  @NonNull
  public final TextView tvAgreeMent;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvDataInfo;

  @NonNull
  public final TextView tvPlanData;

  @NonNull
  public final TextView tvPlanMoney;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanTo;

  /**
   * Private. Only bind calls it, after every argument has passed its null check, so the public
   * fields are never null.
   */
  private FragCustPlanBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ClearableEdittext etPlanMoney, @NonNull NoSpecialSymbolsEdt etPlanName,
      @NonNull LinearLayout layPlanData, @NonNull LinearLayout layPlanTo,
      @NonNull ImageTextBtn submitBtn, @NonNull TextView tvActions, @NonNull TextView tvAgreeMent,
      @NonNull TextView tvBankInfo, @NonNull TextView tvDataInfo, @NonNull TextView tvPlanData,
      @NonNull TextView tvPlanMoney, @NonNull TextView tvPlanName, @NonNull TextView tvPlanTo) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.etPlanMoney = etPlanMoney;
    this.etPlanName = etPlanName;
    this.layPlanData = layPlanData;
    this.layPlanTo = layPlanTo;
    this.submitBtn = submitBtn;
    this.tvActions = tvActions;
    this.tvAgreeMent = tvAgreeMent;
    this.tvBankInfo = tvBankInfo;
    this.tvDataInfo = tvDataInfo;
    this.tvPlanData = tvPlanData;
    this.tvPlanMoney = tvPlanMoney;
    this.tvPlanName = tvPlanName;
    this.tvPlanTo = tvPlanTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and attachToParent false.
   */
  @NonNull
  public static FragCustPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCustPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A non-null parent still supplies layout
    // parameters, and the explicit addView below attaches when asked.
    View root = inflater.inflate(R.layout.frag_cust_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCustPlanBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out here with id still naming the ID it looked for. The
    // constructor call is skipped, and the code after the block reports that ID.
    missingId: {
      id = R.id.cb;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.etPlanMoney;
      ClearableEdittext etPlanMoney = rootView.findViewById(id);
      if (etPlanMoney == null) {
        break missingId;
      }

      id = R.id.etPlanName;
      NoSpecialSymbolsEdt etPlanName = rootView.findViewById(id);
      if (etPlanName == null) {
        break missingId;
      }

      id = R.id.layPlanData;
      LinearLayout layPlanData = rootView.findViewById(id);
      if (layPlanData == null) {
        break missingId;
      }

      id = R.id.layPlanTo;
      LinearLayout layPlanTo = rootView.findViewById(id);
      if (layPlanTo == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tvActions;
      TextView tvActions = rootView.findViewById(id);
      if (tvActions == null) {
        break missingId;
      }

      id = R.id.tvAgreeMent;
      TextView tvAgreeMent = rootView.findViewById(id);
      if (tvAgreeMent == null) {
        break missingId;
      }

      id = R.id.tvBankInfo;
      TextView tvBankInfo = rootView.findViewById(id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tvDataInfo;
      TextView tvDataInfo = rootView.findViewById(id);
      if (tvDataInfo == null) {
        break missingId;
      }

      id = R.id.tvPlanData;
      TextView tvPlanData = rootView.findViewById(id);
      if (tvPlanData == null) {
        break missingId;
      }

      id = R.id.tvPlanMoney;
      TextView tvPlanMoney = rootView.findViewById(id);
      if (tvPlanMoney == null) {
        break missingId;
      }

      id = R.id.tvPlanName;
      TextView tvPlanName = rootView.findViewById(id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tvPlanTo;
      TextView tvPlanTo = rootView.findViewById(id);
      if (tvPlanTo == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. The arguments follow the constructor's
      // parameter order.
      return new FragCustPlanBinding((LinearLayout) rootView, checkBox, etPlanMoney, etPlanName,
          layPlanData, layPlanTo, submitBtn, tvActions, tvAgreeMent, tvBankInfo, tvDataInfo,
          tvPlanData, tvPlanMoney, tvPlanName, tvPlanTo);
    }
    // Converts the failed numeric ID into its resource name, so the exception identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
