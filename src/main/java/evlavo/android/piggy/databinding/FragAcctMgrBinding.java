/*
 * Holds typed references to the 28 required child views of the frag_acct_mgr layout, whose root
 * must be a LinearLayout. These are one Button, four ImageViews, nine RelativeLayout and two
 * LinearLayout rows, and twelve TextViews. The inflate overloads build the tree and hand its root
 * to bind. bind resolves every id in a fixed order and throws NullPointerException naming the
 * first one absent. Only after all lookups succeed does it call the private constructor, so no
 * returned binding has a null field.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragAcctMgrBinding implements ViewBinding {
  /**
   * Private and returned by getRoot() as a LinearLayout. Every other field is a descendant found
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView ivAcctNickname;

  @NonNull
  public final ImageView ivAcctPh;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final ImageView ivThirdAuth;

  @NonNull
  public final RelativeLayout layActAuth;

  @NonNull
  public final RelativeLayout layCard;

  /**
   * Declared as LinearLayout, unlike most lay_ fields, which are RelativeLayouts. The lookup's
   * cast checks this type, so changing this row's XML tag must be matched here.
   */
  @NonNull
  public final LinearLayout layCashDivMode;

  @NonNull
  public final RelativeLayout layFundAcc;

  @NonNull
  public final RelativeLayout layMyTags;

  @NonNull
  public final RelativeLayout layNicknameMod;

  @NonNull
  public final RelativeLayout layPhoneNumMod;

  @NonNull
  public final RelativeLayout layPwdMod;

  @NonNull
  public final RelativeLayout layRisk;

  /**
   * Also a LinearLayout. A RelativeLayout under lay_taxation_announcement would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout layTaxationAnnouncement;

  @NonNull
  public final RelativeLayout layThirdAuth;

  @NonNull
  public final TextView tvActStatus;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvDivMode;

  @NonNull
  public final TextView tvMoreNickname;

  @NonNull
  public final TextView tvMorePhone;

  @NonNull
  public final TextView tvRiskStatus;

  @NonNull
  public final TextView tvStateTaxationAnnouncement;

  @NonNull
  public final TextView tvTagItem;

  @NonNull
  public final TextView tvThirdAuth;

  /**
   * The three user-tag TextViews are separate fixed fields, not a collection. bind requires all
   * three to exist in the layout.
   */
  @NonNull
  public final TextView tvUserTag1;

  @NonNull
  public final TextView tvUserTag2;

  @NonNull
  public final TextView tvUserTag3;

  /**
   * Takes the root plus 28 views, 29 parameters in all, in a fixed order that the call in bind
   * must follow. Twelve of them are TextViews, so two swapped arguments of the same type would
   * compile yet bind the wrong views.
   */
  private FragAcctMgrBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull ImageView ivAcctNickname, @NonNull ImageView ivAcctPh, @NonNull ImageView ivTagIcon,
      @NonNull ImageView ivThirdAuth, @NonNull RelativeLayout layActAuth,
      @NonNull RelativeLayout layCard, @NonNull LinearLayout layCashDivMode,
      @NonNull RelativeLayout layFundAcc, @NonNull RelativeLayout layMyTags,
      @NonNull RelativeLayout layNicknameMod, @NonNull RelativeLayout layPhoneNumMod,
      @NonNull RelativeLayout layPwdMod, @NonNull RelativeLayout layRisk,
      @NonNull LinearLayout layTaxationAnnouncement, @NonNull RelativeLayout layThirdAuth,
      @NonNull TextView tvActStatus, @NonNull TextView tvCardNum, @NonNull TextView tvDivMode,
      @NonNull TextView tvMoreNickname, @NonNull TextView tvMorePhone,
      @NonNull TextView tvRiskStatus, @NonNull TextView tvStateTaxationAnnouncement,
      @NonNull TextView tvTagItem, @NonNull TextView tvThirdAuth, @NonNull TextView tvUserTag1,
      @NonNull TextView tvUserTag2, @NonNull TextView tvUserTag3) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivAcctNickname = ivAcctNickname;
    this.ivAcctPh = ivAcctPh;
    this.ivTagIcon = ivTagIcon;
    this.ivThirdAuth = ivThirdAuth;
    this.layActAuth = layActAuth;
    this.layCard = layCard;
    this.layCashDivMode = layCashDivMode;
    this.layFundAcc = layFundAcc;
    this.layMyTags = layMyTags;
    this.layNicknameMod = layNicknameMod;
    this.layPhoneNumMod = layPhoneNumMod;
    this.layPwdMod = layPwdMod;
    this.layRisk = layRisk;
    this.layTaxationAnnouncement = layTaxationAnnouncement;
    this.layThirdAuth = layThirdAuth;
    this.tvActStatus = tvActStatus;
    this.tvCardNum = tvCardNum;
    this.tvDivMode = tvDivMode;
    this.tvMoreNickname = tvMoreNickname;
    this.tvMorePhone = tvMorePhone;
    this.tvRiskStatus = tvRiskStatus;
    this.tvStateTaxationAnnouncement = tvStateTaxationAnnouncement;
    this.tvTagItem = tvTagItem;
    this.tvThirdAuth = tvThirdAuth;
    this.tvUserTag1 = tvUserTag1;
    this.tvUserTag2 = tvUserTag2;
    this.tvUserTag3 = tvUserTag3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAcctMgrBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the root detached, with its XML layout_ attributes unused until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAcctMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root, not the parent. The
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.frag_acct_mgr, parent, false);
    // Manual attach: a true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAcctMgrBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error.
    int id;
    missingId: {
      // Lookups follow the field order. If both lay_risk and tv_user_tag3 are missing, the message
      // names lay_risk, since it is checked earlier.
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_acct_nickname;
      ImageView ivAcctNickname = rootView.findViewById(id);
      if (ivAcctNickname == null) {
        break missingId;
      }

      id = R.id.iv_acct_ph;
      ImageView ivAcctPh = rootView.findViewById(id);
      if (ivAcctPh == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = rootView.findViewById(id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_third_auth;
      ImageView ivThirdAuth = rootView.findViewById(id);
      if (ivThirdAuth == null) {
        break missingId;
      }

      id = R.id.lay_act_auth;
      RelativeLayout layActAuth = rootView.findViewById(id);
      if (layActAuth == null) {
        break missingId;
      }

      id = R.id.lay_card;
      RelativeLayout layCard = rootView.findViewById(id);
      if (layCard == null) {
        break missingId;
      }

      id = R.id.lay_cash_div_mode;
      LinearLayout layCashDivMode = rootView.findViewById(id);
      if (layCashDivMode == null) {
        break missingId;
      }

      // The id constant is lay_fundAcc, in mixed case, so the XML id must match that spelling
      // exactly.
      id = R.id.lay_fundAcc;
      RelativeLayout layFundAcc = rootView.findViewById(id);
      if (layFundAcc == null) {
        break missingId;
      }

      id = R.id.lay_my_tags;
      RelativeLayout layMyTags = rootView.findViewById(id);
      if (layMyTags == null) {
        break missingId;
      }

      id = R.id.lay_nickname_mod;
      RelativeLayout layNicknameMod = rootView.findViewById(id);
      if (layNicknameMod == null) {
        break missingId;
      }

      id = R.id.lay_phone_num_mod;
      RelativeLayout layPhoneNumMod = rootView.findViewById(id);
      if (layPhoneNumMod == null) {
        break missingId;
      }

      id = R.id.lay_pwd_mod;
      RelativeLayout layPwdMod = rootView.findViewById(id);
      if (layPwdMod == null) {
        break missingId;
      }

      id = R.id.lay_risk;
      RelativeLayout layRisk = rootView.findViewById(id);
      if (layRisk == null) {
        break missingId;
      }

      id = R.id.lay_taxation_announcement;
      LinearLayout layTaxationAnnouncement = rootView.findViewById(id);
      if (layTaxationAnnouncement == null) {
        break missingId;
      }

      id = R.id.lay_third_auth;
      RelativeLayout layThirdAuth = rootView.findViewById(id);
      if (layThirdAuth == null) {
        break missingId;
      }

      // This id is camel-case tvActStatus, not snake case like most of its neighbours. Renaming it
      // in the layout to tv_act_status would change the constant this line uses.
      id = R.id.tvActStatus;
      TextView tvActStatus = rootView.findViewById(id);
      if (tvActStatus == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = rootView.findViewById(id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_div_mode;
      TextView tvDivMode = rootView.findViewById(id);
      if (tvDivMode == null) {
        break missingId;
      }

      id = R.id.tv_more_nickname;
      TextView tvMoreNickname = rootView.findViewById(id);
      if (tvMoreNickname == null) {
        break missingId;
      }

      id = R.id.tv_more_phone;
      TextView tvMorePhone = rootView.findViewById(id);
      if (tvMorePhone == null) {
        break missingId;
      }

      // tvRiskStatus is also a camel-case id, kept in that form in the layout.
      id = R.id.tvRiskStatus;
      TextView tvRiskStatus = rootView.findViewById(id);
      if (tvRiskStatus == null) {
        break missingId;
      }

      id = R.id.tv_state_taxation_announcement;
      TextView tvStateTaxationAnnouncement = rootView.findViewById(id);
      if (tvStateTaxationAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_tag_item;
      TextView tvTagItem = rootView.findViewById(id);
      if (tvTagItem == null) {
        break missingId;
      }

      id = R.id.tv_third_auth;
      TextView tvThirdAuth = rootView.findViewById(id);
      if (tvThirdAuth == null) {
        break missingId;
      }

      // tv_user_tag1 through tv_user_tag3 are checked in ascending order, so a missing tag2 is
      // reported before a missing tag3.
      id = R.id.tv_user_tag1;
      TextView tvUserTag1 = rootView.findViewById(id);
      if (tvUserTag1 == null) {
        break missingId;
      }

      id = R.id.tv_user_tag2;
      TextView tvUserTag2 = rootView.findViewById(id);
      if (tvUserTag2 == null) {
        break missingId;
      }

      id = R.id.tv_user_tag3;
      TextView tvUserTag3 = rootView.findViewById(id);
      if (tvUserTag3 == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The cast to LinearLayout throws
      // ClassCastException if the root is another class.
      return new FragAcctMgrBinding((LinearLayout) rootView, btnLogout, ivAcctNickname, ivAcctPh,
          ivTagIcon, ivThirdAuth, layActAuth, layCard, layCashDivMode, layFundAcc, layMyTags,
          layNicknameMod, layPhoneNumMod, layPwdMod, layRisk, layTaxationAnnouncement, layThirdAuth,
          tvActStatus, tvCardNum, tvDivMode, tvMoreNickname, tvMorePhone, tvRiskStatus,
          tvStateTaxationAnnouncement, tvTagItem, tvThirdAuth, tvUserTag1, tvUserTag2, tvUserTag3);
    }
    // id still holds the constant from the lookup that broke out. getResourceName turns it into
    // the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
