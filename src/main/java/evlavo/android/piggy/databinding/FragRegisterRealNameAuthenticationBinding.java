/*
 * Binds the frag_register_real_name_authentication layout: a ScrollView root and twenty views,
 * namely a CheckBox, three ClearableEdittext fields, five ImageViews, two LinearLayouts and nine
 * TextViews. The inflate methods produce the root and hand it to bind. bind resolves the twenty
 * ids one by one and either builds the instance or throws, naming the first missing id. The fields
 * are final and set once, so a binding keeps pointing at the same view objects for its whole life.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragRegisterRealNameAuthenticationBinding implements ViewBinding {
  /**
   * The root is a ScrollView, and getRoot returns it with that type so callers get the scroll
   * methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is final and filled from a successful lookup, so callers can use the fields
   * without null checks.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ClearableEdittext etCardNum;

  @NonNull
  public final ClearableEdittext etIdentify;

  @NonNull
  public final ClearableEdittext etRealName;

  @NonNull
  public final ImageView ivBankCityArrow;

  @NonNull
  public final ImageView ivBankIcon;

  @NonNull
  public final ImageView ivBankNameArrow;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout layBankSelect;

  @NonNull
  public final LinearLayout layCitySelect;

  @NonNull
  public final TextView selectBankType;

  @NonNull
  public final TextView tvBankCityHint;

  @NonNull
  public final TextView tvBankNameHint;

  @NonNull
  public final TextView tvBankNoHint;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRegistMsg;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUnsupportSign;

  /**
   * Takes the root and the twenty views in the same order bind finds them; because it is private,
   * it cannot be called with views that were not checked.
   */
  private FragRegisterRealNameAuthenticationBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox cbAgree, @NonNull ClearableEdittext etCardNum,
      @NonNull ClearableEdittext etIdentify, @NonNull ClearableEdittext etRealName,
      @NonNull ImageView ivBankCityArrow, @NonNull ImageView ivBankIcon,
      @NonNull ImageView ivBankNameArrow, @NonNull ImageView ivLocation, @NonNull ImageView ivScan,
      @NonNull LinearLayout layBankSelect, @NonNull LinearLayout layCitySelect,
      @NonNull TextView selectBankType, @NonNull TextView tvBankCityHint,
      @NonNull TextView tvBankNameHint, @NonNull TextView tvBankNoHint, @NonNull TextView tvCityName,
      @NonNull TextView tvProtocol, @NonNull TextView tvRegistMsg, @NonNull TextView tvSubmit,
      @NonNull TextView tvUnsupportSign) {
    // The assignments only copy references; the views stay part of the inflated hierarchy.
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etCardNum = etCardNum;
    this.etIdentify = etIdentify;
    this.etRealName = etRealName;
    this.ivBankCityArrow = ivBankCityArrow;
    this.ivBankIcon = ivBankIcon;
    this.ivBankNameArrow = ivBankNameArrow;
    this.ivLocation = ivLocation;
    this.ivScan = ivScan;
    this.layBankSelect = layBankSelect;
    this.layCitySelect = layCitySelect;
    this.selectBankType = selectBankType;
    this.tvBankCityHint = tvBankCityHint;
    this.tvBankNameHint = tvBankNameHint;
    this.tvBankNoHint = tvBankNoHint;
    this.tvCityName = tvCityName;
    this.tvProtocol = tvProtocol;
    this.tvRegistMsg = tvRegistMsg;
    this.tvSubmit = tvSubmit;
    this.tvUnsupportSign = tvUnsupportSign;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attach, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static FragRegisterRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRegisterRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent, if given, only shapes its layout
    // params. Attachment happens through addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_register_real_name_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as the root itself is a ScrollView and its subtree
   * holds all twenty ids.
   */
  @NonNull
  public static FragRegisterRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw with a
    // single break.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_card_num;
      // findViewById is generic, so this assignment casts the result. A view with this id whose
      // type is not ClearableEdittext fails here with ClassCastException rather than being
      // reported as missing.
      ClearableEdittext etCardNum = rootView.findViewById(id);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.et_identify;
      ClearableEdittext etIdentify = rootView.findViewById(id);
      if (etIdentify == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      ClearableEdittext etRealName = rootView.findViewById(id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.iv_bank_city_arrow;
      ImageView ivBankCityArrow = rootView.findViewById(id);
      if (ivBankCityArrow == null) {
        break missingId;
      }

      id = R.id.iv_bank_icon;
      ImageView ivBankIcon = rootView.findViewById(id);
      if (ivBankIcon == null) {
        break missingId;
      }

      id = R.id.iv_bank_name_arrow;
      ImageView ivBankNameArrow = rootView.findViewById(id);
      if (ivBankNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.lay_bank_select;
      LinearLayout layBankSelect = rootView.findViewById(id);
      if (layBankSelect == null) {
        break missingId;
      }

      id = R.id.lay_city_select;
      LinearLayout layCitySelect = rootView.findViewById(id);
      if (layCitySelect == null) {
        break missingId;
      }

      id = R.id.select_bank_type;
      TextView selectBankType = rootView.findViewById(id);
      if (selectBankType == null) {
        break missingId;
      }

      id = R.id.tv_bank_city_hint;
      TextView tvBankCityHint = rootView.findViewById(id);
      if (tvBankCityHint == null) {
        break missingId;
      }

      id = R.id.tv_bank_name_hint;
      TextView tvBankNameHint = rootView.findViewById(id);
      if (tvBankNameHint == null) {
        break missingId;
      }

      id = R.id.tv_bank_no_hint;
      TextView tvBankNoHint = rootView.findViewById(id);
      if (tvBankNoHint == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_regist_msg;
      TextView tvRegistMsg = rootView.findViewById(id);
      if (tvRegistMsg == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // tv_unsupport_sign is checked last, so it is reported only when all nineteen earlier views
      // were found.
      id = R.id.tv_unsupport_sign;
      TextView tvUnsupportSign = rootView.findViewById(id);
      if (tvUnsupportSign == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException if bind is given a view of any other
      // type.
      return new FragRegisterRealNameAuthenticationBinding((ScrollView) rootView, cbAgree,
          etCardNum, etIdentify, etRealName, ivBankCityArrow, ivBankIcon, ivBankNameArrow,
          ivLocation, ivScan, layBankSelect, layCitySelect, selectBankType, tvBankCityHint,
          tvBankNameHint, tvBankNoHint, tvCityName, tvProtocol, tvRegistMsg, tvSubmit,
          tvUnsupportSign);
    }
    // Lookups stop at the first null. If both tv_protocol and tv_submit are absent, the message
    // names only tv_protocol, as "<package>:id/tv_protocol".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
