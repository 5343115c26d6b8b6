/*
 * Binds the views of the frag_name_auth layout, whose root is a ScrollView, to typed public fields
 * so callers can read and change them without doing their own lookups. Callers get an instance in
 * one of two ways: through one of the two inflate methods, which inflate the layout and then call
 * bind, or by passing an already inflated root to bind directly. bind looks up each required id in
 * a fixed order and wraps each of the seven line views in its own
 * FdHorizontalLinePaddingLeftBinding. It builds the object only after every lookup succeeds; the
 * first missing id ends the method with a NullPointerException that names it. The binding keeps no
 * state beyond the view references, which the private constructor sets once.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * Every field is final and is assigned exactly once in the constructor, so a binding never changes
 * which views it points at. To point at a different view tree, call bind again on that tree.
 */
public final class FragNameAuthBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. bind casts the root it receives to ScrollView, so a
   * layout whose root is any other class fails there with a ClassCastException.
   */
  private final ScrollView rootView;

  /**
   * Typed as plain View rather than a subclass, so any view class that carries this id satisfies
   * bind. Callers who need subclass methods must cast the view themselves.
   */
  public final View icLeft;

  /**
   * Typed as plain View for the same reason as icLeft.
   */
  public final View icRight;

  public final ImageView ivRealNameStatus;

  public final LinearLayout layAddress;

  public final LinearLayout layAnnualEarnings;

  public final LinearLayout layNationality;

  public final LinearLayout layOccupation;

  /**
   * Each line field holds a FdHorizontalLinePaddingLeftBinding that bind built from the view it
   * found by id, not the raw view itself. Code reaches that row's contents through the nested
   * binding.
   */
  public final FdHorizontalLinePaddingLeftBinding lineAddress;

  public final FdHorizontalLinePaddingLeftBinding lineBirthday;

  public final FdHorizontalLinePaddingLeftBinding lineGender;

  public final FdHorizontalLinePaddingLeftBinding lineIdCard;

  public final FdHorizontalLinePaddingLeftBinding lineIdCardDate;

  public final FdHorizontalLinePaddingLeftBinding lineIdNo;

  public final FdHorizontalLinePaddingLeftBinding lineOccupation;

  public final RelativeLayout rlBirthday;

  public final RelativeLayout rlGender;

  public final RelativeLayout rlIdCard;

  public final RelativeLayout rlIdCardDate;

  public final TextView tvAddress;

  public final TextView tvAddressLabel;

  public final TextView tvAnnualEarnings;

  public final TextView tvBirthday;

  public final TextView tvGender;

  public final TextView tvId;

  public final TextView tvIdCard;

  public final TextView tvIdCardDate;

  public final TextView tvLabelAnnualEarnings;

  public final TextView tvLabelBirthday;

  public final TextView tvLabelGender;

  public final TextView tvLabelIdCard;

  public final TextView tvLabelIdCardDate;

  public final TextView tvLabelIdNo;

  public final TextView tvLabelName;

  public final TextView tvName;

  public final TextView tvNationality;

  public final TextView tvNationalityLabel;

  public final TextView tvOccupation;

  public final TextView tvOccupationLabel;

  public final TextView tvRealNameStatus;

  public final TextView tvWarnTips;

  /**
   * Private, so bind is the only way to get an instance, whether callers use it directly or
   * through inflate. bind passes non-null views only. The constructor itself copies the references
   * without checking them.
   */
  private FragNameAuthBinding(ScrollView rootView, View icLeft,
      View icRight, ImageView ivRealNameStatus,
      LinearLayout layAddress, LinearLayout layAnnualEarnings,
      LinearLayout layNationality, LinearLayout layOccupation,
      FdHorizontalLinePaddingLeftBinding lineAddress,
      FdHorizontalLinePaddingLeftBinding lineBirthday,
      FdHorizontalLinePaddingLeftBinding lineGender,
      FdHorizontalLinePaddingLeftBinding lineIdCard,
      FdHorizontalLinePaddingLeftBinding lineIdCardDate,
      FdHorizontalLinePaddingLeftBinding lineIdNo,
      FdHorizontalLinePaddingLeftBinding lineOccupation,
      RelativeLayout rlBirthday, RelativeLayout rlGender,
      RelativeLayout rlIdCard, RelativeLayout rlIdCardDate,
      TextView tvAddress, TextView tvAddressLabel,
      TextView tvAnnualEarnings, TextView tvBirthday,
      TextView tvGender, TextView tvId, TextView tvIdCard,
      TextView tvIdCardDate, TextView tvLabelAnnualEarnings,
      TextView tvLabelBirthday, TextView tvLabelGender,
      TextView tvLabelIdCard, TextView tvLabelIdCardDate,
      TextView tvLabelIdNo, TextView tvLabelName, TextView tvName,
      TextView tvNationality, TextView tvNationalityLabel,
      TextView tvOccupation, TextView tvOccupationLabel,
      TextView tvRealNameStatus, TextView tvWarnTips) {
    this.rootView = rootView;
    this.icLeft = icLeft;
    this.icRight = icRight;
    this.ivRealNameStatus = ivRealNameStatus;
    this.layAddress = layAddress;
    this.layAnnualEarnings = layAnnualEarnings;
    this.layNationality = layNationality;
    this.layOccupation = layOccupation;
    this.lineAddress = lineAddress;
    this.lineBirthday = lineBirthday;
    this.lineGender = lineGender;
    this.lineIdCard = lineIdCard;
    this.lineIdCardDate = lineIdCardDate;
    this.lineIdNo = lineIdNo;
    this.lineOccupation = lineOccupation;
    this.rlBirthday = rlBirthday;
    this.rlGender = rlGender;
    this.rlIdCard = rlIdCard;
    this.rlIdCardDate = rlIdCardDate;
    this.tvAddress = tvAddress;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAnnualEarnings = tvAnnualEarnings;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvId = tvId;
    this.tvIdCard = tvIdCard;
    this.tvIdCardDate = tvIdCardDate;
    this.tvLabelAnnualEarnings = tvLabelAnnualEarnings;
    this.tvLabelBirthday = tvLabelBirthday;
    this.tvLabelGender = tvLabelGender;
    this.tvLabelIdCard = tvLabelIdCard;
    this.tvLabelIdCardDate = tvLabelIdCardDate;
    this.tvLabelIdNo = tvLabelIdNo;
    this.tvLabelName = tvLabelName;
    this.tvName = tvName;
    this.tvNationality = tvNationality;
    this.tvNationalityLabel = tvNationalityLabel;
    this.tvOccupation = tvOccupation;
    this.tvOccupationLabel = tvOccupationLabel;
    this.tvRealNameStatus = tvRealNameStatus;
    this.tvWarnTips = tvWarnTips;
  }

  /**
   * Returns the same root that was passed to bind, typed as ScrollView so callers can use
   * ScrollView methods without a cast.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach. The root keeps only the layout params that its own
   * layout declares, and the caller must add getRoot() to a container.
   */
  public static FragNameAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  public static FragNameAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent's type. It still returns the layout root rather than the parent.
    // Attaching is then done by hand, so root stays the value handed to bind.
    View root = inflater.inflate(R.layout.frag_name_auth, parent, false);
    if (attachToParent) {
      // Appended as the parent's last child. bind below still receives root and not parent, so
      // every lookup stays inside this layout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById call searches rootView and its descendants, and also matches rootView
   * itself. Nothing is cached, so two calls on the same tree give two bindings that point at the
   * same views.
   */
  public static FragNameAuthBinding bind(View rootView) {
    // On the first missing view, leave the block with its id and report it.
    int id;
    // Example: if ic_left and ic_right are found but iv_real_name_status is not, the third check
    // breaks with id still set to iv_real_name_status, and none of the later lookups run. When
    // several ids are missing, the message names the earliest one in this order.
    missingId: {
      id = R.id.ic_left;
      View icLeft = rootView.findViewById(id);
      if (icLeft == null) {
        break missingId;
      }

      id = R.id.ic_right;
      View icRight = rootView.findViewById(id);
      if (icRight == null) {
        break missingId;
      }

      id = R.id.iv_real_name_status;
      // findViewById is generic, so assigning its result to ImageView inserts a cast. A view with
      // this id but of another class fails here with a ClassCastException instead of reaching the
      // null check.
      ImageView ivRealNameStatus = rootView.findViewById(id);
      if (ivRealNameStatus == null) {
        break missingId;
      }

      id = R.id.lay_address;
      LinearLayout layAddress = rootView.findViewById(id);
      if (layAddress == null) {
        break missingId;
      }

      id = R.id.lay_annual_earnings;
      LinearLayout layAnnualEarnings = rootView.findViewById(id);
      if (layAnnualEarnings == null) {
        break missingId;
      }

      id = R.id.lay_nationality;
      LinearLayout layNationality = rootView.findViewById(id);
      if (layNationality == null) {
        break missingId;
      }

      id = R.id.lay_occupation;
      LinearLayout layOccupation = rootView.findViewById(id);
      if (layOccupation == null) {
        break missingId;
      }

      id = R.id.line_address;
      View lineAddress = rootView.findViewById(id);
      if (lineAddress == null) {
        break missingId;
      }
      // The line view is first found as a plain View and checked for null, and only then handed to
      // FdHorizontalLinePaddingLeftBinding.bind. A missing line is therefore reported with this
      // layout's id.
      FdHorizontalLinePaddingLeftBinding binding_lineAddress = FdHorizontalLinePaddingLeftBinding.bind(lineAddress);

      id = R.id.line_birthday;
      View lineBirthday = rootView.findViewById(id);
      if (lineBirthday == null) {
        break missingId;
      }
      FdHorizontalLinePaddingLeftBinding binding_lineBirthday = FdHorizontalLinePaddingLeftBinding.bind(lineBirthday);

      id = R.id.line_gender;
      View lineGender = rootView.findViewById(id);
      if (lineGender == null) {
        break missingId;
      }
      FdHorizontalLinePaddingLeftBinding binding_lineGender = FdHorizontalLinePaddingLeftBinding.bind(lineGender);

      id = R.id.line_id_card;
      View lineIdCard = rootView.findViewById(id);
      if (lineIdCard == null) {
        break missingId;
      }
      FdHorizontalLinePaddingLeftBinding binding_lineIdCard = FdHorizontalLinePaddingLeftBinding.bind(lineIdCard);

      id = R.id.line_id_card_date;
      View lineIdCardDate = rootView.findViewById(id);
      if (lineIdCardDate == null) {
        break missingId;
      }
      FdHorizontalLinePaddingLeftBinding binding_lineIdCardDate = FdHorizontalLinePaddingLeftBinding.bind(lineIdCardDate);

      id = R.id.line_id_no;
      View lineIdNo = rootView.findViewById(id);
      if (lineIdNo == null) {
        break missingId;
      }
      FdHorizontalLinePaddingLeftBinding binding_lineIdNo = FdHorizontalLinePaddingLeftBinding.bind(lineIdNo);

      id = R.id.line_occupation;
      View lineOccupation = rootView.findViewById(id);
      if (lineOccupation == null) {
        break missingId;
      }
      FdHorizontalLinePaddingLeftBinding binding_lineOccupation = FdHorizontalLinePaddingLeftBinding.bind(lineOccupation);

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = rootView.findViewById(id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = rootView.findViewById(id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_id_card;
      RelativeLayout rlIdCard = rootView.findViewById(id);
      if (rlIdCard == null) {
        break missingId;
      }

      id = R.id.rl_id_card_date;
      RelativeLayout rlIdCardDate = rootView.findViewById(id);
      if (rlIdCardDate == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = rootView.findViewById(id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_annual_earnings;
      TextView tvAnnualEarnings = rootView.findViewById(id);
      if (tvAnnualEarnings == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = rootView.findViewById(id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_id_card_date;
      TextView tvIdCardDate = rootView.findViewById(id);
      if (tvIdCardDate == null) {
        break missingId;
      }

      id = R.id.tv_label_annual_earnings;
      TextView tvLabelAnnualEarnings = rootView.findViewById(id);
      if (tvLabelAnnualEarnings == null) {
        break missingId;
      }

      id = R.id.tv_label_birthday;
      TextView tvLabelBirthday = rootView.findViewById(id);
      if (tvLabelBirthday == null) {
        break missingId;
      }

      id = R.id.tv_label_gender;
      TextView tvLabelGender = rootView.findViewById(id);
      if (tvLabelGender == null) {
        break missingId;
      }

      id = R.id.tv_label_id_card;
      TextView tvLabelIdCard = rootView.findViewById(id);
      if (tvLabelIdCard == null) {
        break missingId;
      }

      id = R.id.tv_label_id_card_date;
      TextView tvLabelIdCardDate = rootView.findViewById(id);
      if (tvLabelIdCardDate == null) {
        break missingId;
      }

      id = R.id.tv_label_id_no;
      TextView tvLabelIdNo = rootView.findViewById(id);
      if (tvLabelIdNo == null) {
        break missingId;
      }

      id = R.id.tv_label_name;
      TextView tvLabelName = rootView.findViewById(id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nationality;
      TextView tvNationality = rootView.findViewById(id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tv_nationality_label;
      TextView tvNationalityLabel = rootView.findViewById(id);
      if (tvNationalityLabel == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = rootView.findViewById(id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_occupation_label;
      TextView tvOccupationLabel = rootView.findViewById(id);
      if (tvOccupationLabel == null) {
        break missingId;
      }

      id = R.id.tv_real_name_status;
      TextView tvRealNameStatus = rootView.findViewById(id);
      if (tvRealNameStatus == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means the forty earlier views and the seven nested
      // line bindings are already in hand.
      id = R.id.tv_warn_tips;
      TextView tvWarnTips = rootView.findViewById(id);
      if (tvWarnTips == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup succeeds. A layout that both lacks an
      // id and has a different root class therefore reports the missing id, not a
      // ClassCastException. The arguments are positional and many share the type TextView, so
      // reordering them here or in the constructor would swap fields with no compile error.
      return new FragNameAuthBinding((ScrollView) rootView, icLeft, icRight, ivRealNameStatus,
          layAddress, layAnnualEarnings, layNationality, layOccupation, binding_lineAddress,
          binding_lineBirthday, binding_lineGender, binding_lineIdCard, binding_lineIdCardDate,
          binding_lineIdNo, binding_lineOccupation, rlBirthday, rlGender, rlIdCard, rlIdCardDate,
          tvAddress, tvAddressLabel, tvAnnualEarnings, tvBirthday, tvGender, tvId, tvIdCard,
          tvIdCardDate, tvLabelAnnualEarnings, tvLabelBirthday, tvLabelGender, tvLabelIdCard,
          tvLabelIdCardDate, tvLabelIdNo, tvLabelName, tvName, tvNationality, tvNationalityLabel,
          tvOccupation, tvOccupationLabel, tvRealNameStatus, tvWarnTips);
    }
    // Turns the numeric id into its resource name, e.g. "evlavo.android.piggy:id/tv_warn_tips", so
    // the message names the view. An id not present in these resources makes getResourceName throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message is the fixed prefix followed by the resource name.
    // NullPointerException is unchecked, so callers need no try block, and the failure propagates
    // out of inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
