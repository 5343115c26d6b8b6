/*
 * Wraps the lay_logined_new layout, a LinearLayout root whose image, text, list and row views are
 * each exposed as a final field. The inflate overloads inflate the layout, optionally add it to a
 * parent, and hand it to bind. bind looks up every child in a fixed order, stops at the first
 * missing one and throws NullPointerException naming its resource ID, so a returned binding never
 * holds a null view. One child, line_my_insurance, is kept as a nested
 * HbLineHorizontalLeftmarginBinding rather than as a view.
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
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.InScrollListView;

public final class LayLoginedNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under fl_medal_avatur; field names in this class often differ from their IDs, and the
   * lookups in bind give the exact mapping.
   */
  @NonNull
  public final FrameLayout medalAvatarLayout;

  @NonNull
  public final FrameLayout userMemberLayout;

  @NonNull
  public final ImageView hdArrow;

  /**
   * Declared as InScrollListView, so the view under hdList must be that class or a subclass of it.
   */
  @NonNull
  public final InScrollListView hdList;

  /**
   * Kept as a plain View, so any view type under index_my_medals is accepted and callers must cast
   * before using type-specific methods.
   */
  @NonNull
  public final View indexMyMedals;

  @NonNull
  public final ImageView ivAboutIcon;

  /**
   * Comes from iv_account_icon, not from an ID matching the field name.
   */
  @NonNull
  public final ImageView ivMyAccount;

  @NonNull
  public final ImageView avaturCrown;

  @NonNull
  public final ImageView avaturMember;

  @NonNull
  public final ImageView ivHelpCenter;

  @NonNull
  public final ImageView ivMyInsurance;

  /**
   * Comes from iv_member_lable.
   */
  @NonNull
  public final ImageView memberLabel;

  @NonNull
  public final ImageView ivMyProperty;

  @NonNull
  public final ImageView topMemberBg;

  /**
   * Comes from ivUnreadCuopon; the three unread icons come from the ivUnread IDs.
   */
  @NonNull
  public final ImageView unreadCouponIcon;

  @NonNull
  public final ImageView unreadInsurancesIcon;

  @NonNull
  public final ImageView unreadMsgIcon;

  /**
   * Comes from lay_acctmgr; the layout rows that follow mix RelativeLayout, LinearLayout and
   * FrameLayout, and each declared type has to match the layout.
   */
  @NonNull
  public final RelativeLayout acctMgrLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final RelativeLayout hdLayout;

  @NonNull
  public final RelativeLayout helpCenterLayout;

  @NonNull
  public final RelativeLayout myInsuranceLayout;

  @NonNull
  public final LinearLayout myMedalsLayout;

  @NonNull
  public final FrameLayout myNewsLayout;

  @NonNull
  public final RelativeLayout myPropertyLayout;

  @NonNull
  public final RelativeLayout settingLayout;

  /**
   * A plain View like indexMyMedals, so bind checks only that a view with line_coupon_top exists,
   * not its type.
   */
  @NonNull
  public final View lineCouponTop;

  /**
   * Holds a binding, not a view: bind wraps the view found under line_my_insurance, and that view
   * is reached through the nested binding's getRoot.
   */
  @NonNull
  public final HbLineHorizontalLeftmarginBinding lineMyInsurance;

  @NonNull
  public final RelativeLayout memberLevelLayout;

  /**
   * Comes from tvCouponNum; the text fields from here on come from the tv IDs in bind.
   */
  @NonNull
  public final TextView couponNum;

  @NonNull
  public final TextView couponSign;

  @NonNull
  public final TextView hdNotify;

  @NonNull
  public final TextView hdNum;

  @NonNull
  public final TextView medalNum;

  @NonNull
  public final TextView medalSign;

  @NonNull
  public final TextView memberGrowthValue;

  @NonNull
  public final TextView memberLevel;

  @NonNull
  public final TextView tvMyInsurance;

  /**
   * Comes from tv_welcome, the last ID bind checks.
   */
  @NonNull
  public final TextView tvWelcomeText;

  /**
   * Private, so within this class instances come only from bind, which passes every value in field
   * order with the root first.
   */
  private LayLoginedNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout medalAvatarLayout, @NonNull FrameLayout userMemberLayout,
      @NonNull ImageView hdArrow, @NonNull InScrollListView hdList,
      @NonNull View indexMyMedals, @NonNull ImageView ivAboutIcon,
      @NonNull ImageView ivMyAccount, @NonNull ImageView avaturCrown,
      @NonNull ImageView avaturMember, @NonNull ImageView ivHelpCenter,
      @NonNull ImageView ivMyInsurance, @NonNull ImageView memberLabel,
      @NonNull ImageView ivMyProperty, @NonNull ImageView topMemberBg,
      @NonNull ImageView unreadCouponIcon, @NonNull ImageView unreadInsurancesIcon,
      @NonNull ImageView unreadMsgIcon, @NonNull RelativeLayout acctMgrLayout,
      @NonNull LinearLayout couponLayout, @NonNull RelativeLayout hdLayout,
      @NonNull RelativeLayout helpCenterLayout, @NonNull RelativeLayout myInsuranceLayout,
      @NonNull LinearLayout myMedalsLayout, @NonNull FrameLayout myNewsLayout,
      @NonNull RelativeLayout myPropertyLayout, @NonNull RelativeLayout settingLayout,
      @NonNull View lineCouponTop, @NonNull HbLineHorizontalLeftmarginBinding lineMyInsurance,
      @NonNull RelativeLayout memberLevelLayout, @NonNull TextView couponNum,
      @NonNull TextView couponSign, @NonNull TextView hdNotify, @NonNull TextView hdNum,
      @NonNull TextView medalNum, @NonNull TextView medalSign,
      @NonNull TextView memberGrowthValue, @NonNull TextView memberLevel,
      @NonNull TextView tvMyInsurance, @NonNull TextView tvWelcomeText) {
    this.rootView = rootView;
    this.medalAvatarLayout = medalAvatarLayout;
    this.userMemberLayout = userMemberLayout;
    this.hdArrow = hdArrow;
    this.hdList = hdList;
    this.indexMyMedals = indexMyMedals;
    this.ivAboutIcon = ivAboutIcon;
    this.ivMyAccount = ivMyAccount;
    this.avaturCrown = avaturCrown;
    this.avaturMember = avaturMember;
    this.ivHelpCenter = ivHelpCenter;
    this.ivMyInsurance = ivMyInsurance;
    this.memberLabel = memberLabel;
    this.ivMyProperty = ivMyProperty;
    this.topMemberBg = topMemberBg;
    this.unreadCouponIcon = unreadCouponIcon;
    this.unreadInsurancesIcon = unreadInsurancesIcon;
    this.unreadMsgIcon = unreadMsgIcon;
    this.acctMgrLayout = acctMgrLayout;
    this.couponLayout = couponLayout;
    this.hdLayout = hdLayout;
    this.helpCenterLayout = helpCenterLayout;
    this.myInsuranceLayout = myInsuranceLayout;
    this.myMedalsLayout = myMedalsLayout;
    this.myNewsLayout = myNewsLayout;
    this.myPropertyLayout = myPropertyLayout;
    this.settingLayout = settingLayout;
    this.lineCouponTop = lineCouponTop;
    this.lineMyInsurance = lineMyInsurance;
    this.memberLevelLayout = memberLevelLayout;
    this.couponNum = couponNum;
    this.couponSign = couponSign;
    this.hdNotify = hdNotify;
    this.hdNum = hdNum;
    this.medalNum = medalNum;
    this.medalSign = medalSign;
    this.memberGrowthValue = memberGrowthValue;
    this.memberLevel = memberLevel;
    this.tvMyInsurance = tvMyInsurance;
    this.tvWelcomeText = tvWelcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLoginedNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLoginedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout root that bind needs; a non-null
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.lay_logined_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLoginedNewBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the constructor's parameter order, so when several views are missing the
    // error names the earliest in this order, for example fl_medal_avatur before tv_welcome.
    missingId: {
      id = R.id.fl_medal_avatur;
      FrameLayout medalAvatarLayout = rootView.findViewById(id);
      if (medalAvatarLayout == null) {
        break missingId;
      }

      id = R.id.fl_user_member;
      FrameLayout userMemberLayout = rootView.findViewById(id);
      if (userMemberLayout == null) {
        break missingId;
      }

      id = R.id.hdArrow;
      ImageView hdArrow = rootView.findViewById(id);
      if (hdArrow == null) {
        break missingId;
      }

      id = R.id.hdList;
      // findViewById's generic result is cast on assignment, so a view of another class under
      // hdList throws ClassCastException here rather than the missing-view error.
      InScrollListView hdList = rootView.findViewById(id);
      if (hdList == null) {
        break missingId;
      }

      id = R.id.index_my_medals;
      // Only nullness is checked for this View; any view class passes.
      View indexMyMedals = rootView.findViewById(id);
      if (indexMyMedals == null) {
        break missingId;
      }

      id = R.id.iv_about_icon;
      ImageView ivAboutIcon = rootView.findViewById(id);
      if (ivAboutIcon == null) {
        break missingId;
      }

      id = R.id.iv_account_icon;
      ImageView ivMyAccount = rootView.findViewById(id);
      if (ivMyAccount == null) {
        break missingId;
      }

      id = R.id.iv_avatur_crown;
      ImageView avaturCrown = rootView.findViewById(id);
      if (avaturCrown == null) {
        break missingId;
      }

      id = R.id.iv_avatur_member;
      ImageView avaturMember = rootView.findViewById(id);
      if (avaturMember == null) {
        break missingId;
      }

      id = R.id.iv_help_icon;
      ImageView ivHelpCenter = rootView.findViewById(id);
      if (ivHelpCenter == null) {
        break missingId;
      }

      id = R.id.iv_ins_icon;
      ImageView ivMyInsurance = rootView.findViewById(id);
      if (ivMyInsurance == null) {
        break missingId;
      }

      id = R.id.iv_member_lable;
      ImageView memberLabel = rootView.findViewById(id);
      if (memberLabel == null) {
        break missingId;
      }

      id = R.id.iv_property_icon;
      ImageView ivMyProperty = rootView.findViewById(id);
      if (ivMyProperty == null) {
        break missingId;
      }

      id = R.id.iv_top_member_bg;
      ImageView topMemberBg = rootView.findViewById(id);
      if (topMemberBg == null) {
        break missingId;
      }

      id = R.id.ivUnreadCuopon;
      ImageView unreadCouponIcon = rootView.findViewById(id);
      if (unreadCouponIcon == null) {
        break missingId;
      }

      id = R.id.ivUnreadInsurances;
      ImageView unreadInsurancesIcon = rootView.findViewById(id);
      if (unreadInsurancesIcon == null) {
        break missingId;
      }

      id = R.id.ivUnreadMsg;
      ImageView unreadMsgIcon = rootView.findViewById(id);
      if (unreadMsgIcon == null) {
        break missingId;
      }

      // From here the row layouts are fetched; like the InScrollListView lookup, a view whose
      // class does not match the declared local type throws ClassCastException on assignment.
      id = R.id.lay_acctmgr;
      RelativeLayout acctMgrLayout = rootView.findViewById(id);
      if (acctMgrLayout == null) {
        break missingId;
      }

      id = R.id.lay_coupon;
      LinearLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.lay_hd;
      RelativeLayout hdLayout = rootView.findViewById(id);
      if (hdLayout == null) {
        break missingId;
      }

      id = R.id.lay_help_center;
      RelativeLayout helpCenterLayout = rootView.findViewById(id);
      if (helpCenterLayout == null) {
        break missingId;
      }

      id = R.id.lay_my_insurance;
      RelativeLayout myInsuranceLayout = rootView.findViewById(id);
      if (myInsuranceLayout == null) {
        break missingId;
      }

      id = R.id.lay_my_medals;
      LinearLayout myMedalsLayout = rootView.findViewById(id);
      if (myMedalsLayout == null) {
        break missingId;
      }

      id = R.id.lay_my_news;
      FrameLayout myNewsLayout = rootView.findViewById(id);
      if (myNewsLayout == null) {
        break missingId;
      }

      id = R.id.lay_my_property;
      RelativeLayout myPropertyLayout = rootView.findViewById(id);
      if (myPropertyLayout == null) {
        break missingId;
      }

      id = R.id.lay_setting;
      RelativeLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.line_coupon_top;
      View lineCouponTop = rootView.findViewById(id);
      if (lineCouponTop == null) {
        break missingId;
      }

      id = R.id.line_my_insurance;
      // Fetched as a plain View because it is handed whole to the nested binding's bind below
      // instead of being stored directly.
      View lineMyInsurance = rootView.findViewById(id);
      if (lineMyInsurance == null) {
        break missingId;
      }
      // The nested binding is built between lookups, and id is reassigned on the next step, so a
      // later missing view is still reported under its own ID.
      HbLineHorizontalLeftmarginBinding binding_lineMyInsurance = HbLineHorizontalLeftmarginBinding.bind(lineMyInsurance);

      id = R.id.rl_member_level;
      RelativeLayout memberLevelLayout = rootView.findViewById(id);
      if (memberLevelLayout == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView couponNum = rootView.findViewById(id);
      if (couponNum == null) {
        break missingId;
      }

      id = R.id.tvCouponSign;
      TextView couponSign = rootView.findViewById(id);
      if (couponSign == null) {
        break missingId;
      }

      id = R.id.tvHdNotify;
      TextView hdNotify = rootView.findViewById(id);
      if (hdNotify == null) {
        break missingId;
      }

      id = R.id.tvHdNum;
      TextView hdNum = rootView.findViewById(id);
      if (hdNum == null) {
        break missingId;
      }

      id = R.id.tvMedalNum;
      TextView medalNum = rootView.findViewById(id);
      if (medalNum == null) {
        break missingId;
      }

      id = R.id.tvMedalSign;
      TextView medalSign = rootView.findViewById(id);
      if (medalSign == null) {
        break missingId;
      }

      id = R.id.tv_member_growth_value;
      TextView memberGrowthValue = rootView.findViewById(id);
      if (memberGrowthValue == null) {
        break missingId;
      }

      id = R.id.tv_member_level;
      TextView memberLevel = rootView.findViewById(id);
      if (memberLevel == null) {
        break missingId;
      }

      id = R.id.tvMyInsurance;
      TextView tvMyInsurance = rootView.findViewById(id);
      if (tvMyInsurance == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcomeText = rootView.findViewById(id);
      if (tvWelcomeText == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after every child was found.
      return new LayLoginedNewBinding((LinearLayout) rootView, medalAvatarLayout,
          userMemberLayout, hdArrow, hdList, indexMyMedals, ivAboutIcon, ivMyAccount,
          avaturCrown, avaturMember, ivHelpCenter, ivMyInsurance, memberLabel, ivMyProperty,
          topMemberBg, unreadCouponIcon, unreadInsurancesIcon, unreadMsgIcon, acctMgrLayout,
          couponLayout, hdLayout, helpCenterLayout, myInsuranceLayout, myMedalsLayout,
          myNewsLayout, myPropertyLayout, settingLayout, lineCouponTop, binding_lineMyInsurance,
          memberLevelLayout, couponNum, couponSign, hdNotify, hdNum, medalNum, medalSign,
          memberGrowthValue, memberLevel, tvMyInsurance, tvWelcomeText);
    }
    // id holds whatever the failed step set, for example tvHdNum when that lookup returned null;
    // getResourceName turns it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
