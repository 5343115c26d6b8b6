/*
 * Binds the frag_set_up layout, whose root is a ScrollView, to 29 typed child references. These
 * are plain Views, ImageViews, RelativeLayouts, LinearLayouts, a ListView, two SwitchCompat
 * toggles and TextViews. inflate builds the tree and passes it to bind. bind fetches each child by
 * resource id in the order the fields are declared, stopping at the first one not found. The id
 * variable carries that failing id out of the labelled block to the error path, which throws a
 * NullPointerException naming it. An instance is built only when every one of the 29 lookups
 * succeeds, so each public field is non-null for the binding's lifetime.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragSetUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed only as View; the three diver fields expose nothing beyond View methods.
   */
  @NonNull
  public final View diverComplaint;

  @NonNull
  public final View diverContactUs;

  @NonNull
  public final View diverUserPrivate;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivUpdateLeft;

  @NonNull
  public final ImageView ivipChange;

  @NonNull
  public final RelativeLayout layAboutEvlavo;

  /**
   * A LinearLayout, unlike most of the lay fields, which are RelativeLayouts; changing the tag in
   * the layout requires changing this type too.
   */
  @NonNull
  public final LinearLayout layAcctAppIntro;

  @NonNull
  public final RelativeLayout layAcctSafe;

  @NonNull
  public final RelativeLayout layAcctUpdate;

  @NonNull
  public final RelativeLayout layAcctWel;

  @NonNull
  public final RelativeLayout layComplaint;

  @NonNull
  public final RelativeLayout layContactUs;

  @NonNull
  public final RelativeLayout layGivePraise;

  /**
   * Also a LinearLayout rather than a RelativeLayout.
   */
  @NonNull
  public final LinearLayout layRecommend;

  @NonNull
  public final RelativeLayout layShareApp;

  @NonNull
  public final RelativeLayout layUserPrivate;

  @NonNull
  public final RelativeLayout layUserService;

  /**
   * Bound from the id named list.
   */
  @NonNull
  public final ListView list;

  /**
   * Uses the androidx SwitchCompat class, so the layout must declare that widget or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchPush;

  @NonNull
  public final SwitchCompat switchRecommend;

  /**
   * The three test fields are required like the rest, so removing any of those views from the
   * layout makes bind throw.
   */
  @NonNull
  public final TextView testBugly;

  @NonNull
  public final TextView testCert;

  @NonNull
  public final TextView testSo;

  /**
   * Typed as ImageView despite the tv prefix.
   */
  @NonNull
  public final ImageView tvAcctAbout;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvUpdateVersion;

  @NonNull
  public final TextView tvUserPrivate;

  @NonNull
  public final TextView tvVersionSign;

  /**
   * Private. It is reached only from bind once all 29 children were found, and it stores them as
   * given.
   */
  private FragSetUpBinding(@NonNull ScrollView rootView, @NonNull View diverComplaint,
      @NonNull View diverContactUs, @NonNull View diverUserPrivate, @NonNull ImageView iv2,
      @NonNull ImageView ivUpdateLeft, @NonNull ImageView ivipChange,
      @NonNull RelativeLayout layAboutEvlavo, @NonNull LinearLayout layAcctAppIntro,
      @NonNull RelativeLayout layAcctSafe, @NonNull RelativeLayout layAcctUpdate,
      @NonNull RelativeLayout layAcctWel, @NonNull RelativeLayout layComplaint,
      @NonNull RelativeLayout layContactUs, @NonNull RelativeLayout layGivePraise,
      @NonNull LinearLayout layRecommend, @NonNull RelativeLayout layShareApp,
      @NonNull RelativeLayout layUserPrivate, @NonNull RelativeLayout layUserService,
      @NonNull ListView list, @NonNull SwitchCompat switchPush,
      @NonNull SwitchCompat switchRecommend, @NonNull TextView testBugly,
      @NonNull TextView testCert, @NonNull TextView testSo, @NonNull ImageView tvAcctAbout,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvUpdateVersion,
      @NonNull TextView tvUserPrivate, @NonNull TextView tvVersionSign) {
    this.rootView = rootView;
    this.diverComplaint = diverComplaint;
    this.diverContactUs = diverContactUs;
    this.diverUserPrivate = diverUserPrivate;
    this.iv2 = iv2;
    this.ivUpdateLeft = ivUpdateLeft;
    this.ivipChange = ivipChange;
    this.layAboutEvlavo = layAboutEvlavo;
    this.layAcctAppIntro = layAcctAppIntro;
    this.layAcctSafe = layAcctSafe;
    this.layAcctUpdate = layAcctUpdate;
    this.layAcctWel = layAcctWel;
    this.layComplaint = layComplaint;
    this.layContactUs = layContactUs;
    this.layGivePraise = layGivePraise;
    this.layRecommend = layRecommend;
    this.layShareApp = layShareApp;
    this.layUserPrivate = layUserPrivate;
    this.layUserService = layUserService;
    this.list = list;
    this.switchPush = switchPush;
    this.switchRecommend = switchRecommend;
    this.testBugly = testBugly;
    this.testCert = testCert;
    this.testSo = testSo;
    this.tvAcctAbout = tvAcctAbout;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvUpdateVersion = tvUpdateVersion;
    this.tvUserPrivate = tvUserPrivate;
    this.tvVersionSign = tvVersionSign;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so the inflater returns the ScrollView itself, which bind
    // casts; the optional addView then attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSetUpBinding bind(@NonNull View rootView) {
    // Always set just before a lookup, so it names the view being sought when a break occurs.
    int id;
    // Every null result breaks out of this block and skips the constructor, so no partly filled
    // binding can be returned.
    missingId: {
      id = R.id.diver_complaint;
      // The generic findViewById result is cast to the variable's type on assignment. A view of
      // the wrong class under an id throws ClassCastException, while an absent view gives null and
      // breaks.
      View diverComplaint = rootView.findViewById(id);
      if (diverComplaint == null) {
        break missingId;
      }

      id = R.id.diver_contact_us;
      View diverContactUs = rootView.findViewById(id);
      if (diverContactUs == null) {
        break missingId;
      }

      id = R.id.diver_user_private;
      View diverUserPrivate = rootView.findViewById(id);
      if (diverUserPrivate == null) {
        break missingId;
      }

      // The id iv_2 fills the field iv2.
      id = R.id.iv_2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_update_left;
      ImageView ivUpdateLeft = rootView.findViewById(id);
      if (ivUpdateLeft == null) {
        break missingId;
      }

      // This id keeps the same spelling as its field.
      id = R.id.ivipChange;
      ImageView ivipChange = rootView.findViewById(id);
      if (ivipChange == null) {
        break missingId;
      }

      id = R.id.lay_about_evlavo;
      RelativeLayout layAboutEvlavo = rootView.findViewById(id);
      if (layAboutEvlavo == null) {
        break missingId;
      }

      id = R.id.lay_acct_app_intro;
      LinearLayout layAcctAppIntro = rootView.findViewById(id);
      if (layAcctAppIntro == null) {
        break missingId;
      }

      id = R.id.lay_acct_safe;
      RelativeLayout layAcctSafe = rootView.findViewById(id);
      if (layAcctSafe == null) {
        break missingId;
      }

      id = R.id.lay_acct_update;
      RelativeLayout layAcctUpdate = rootView.findViewById(id);
      if (layAcctUpdate == null) {
        break missingId;
      }

      id = R.id.lay_acct_wel;
      RelativeLayout layAcctWel = rootView.findViewById(id);
      if (layAcctWel == null) {
        break missingId;
      }

      id = R.id.lay_complaint;
      RelativeLayout layComplaint = rootView.findViewById(id);
      if (layComplaint == null) {
        break missingId;
      }

      id = R.id.lay_contact_us;
      RelativeLayout layContactUs = rootView.findViewById(id);
      if (layContactUs == null) {
        break missingId;
      }

      id = R.id.lay_give_praise;
      RelativeLayout layGivePraise = rootView.findViewById(id);
      if (layGivePraise == null) {
        break missingId;
      }

      id = R.id.lay_recommend;
      LinearLayout layRecommend = rootView.findViewById(id);
      if (layRecommend == null) {
        break missingId;
      }

      id = R.id.lay_share_app;
      RelativeLayout layShareApp = rootView.findViewById(id);
      if (layShareApp == null) {
        break missingId;
      }

      id = R.id.lay_user_private;
      RelativeLayout layUserPrivate = rootView.findViewById(id);
      if (layUserPrivate == null) {
        break missingId;
      }

      id = R.id.lay_user_service;
      RelativeLayout layUserService = rootView.findViewById(id);
      if (layUserService == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The two switches are looked up by the ids switch_push and switch_recommend.
      id = R.id.switch_push;
      SwitchCompat switchPush = rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.switch_recommend;
      SwitchCompat switchRecommend = rootView.findViewById(id);
      if (switchRecommend == null) {
        break missingId;
      }

      id = R.id.test_bugly;
      TextView testBugly = rootView.findViewById(id);
      if (testBugly == null) {
        break missingId;
      }

      id = R.id.test_cert;
      TextView testCert = rootView.findViewById(id);
      if (testCert == null) {
        break missingId;
      }

      id = R.id.test_so;
      TextView testSo = rootView.findViewById(id);
      if (testSo == null) {
        break missingId;
      }

      // The id's tv prefix does not match the ImageView type it is cast to.
      id = R.id.tv_acct_about;
      ImageView tvAcctAbout = rootView.findViewById(id);
      if (tvAcctAbout == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      TextView tvUpdateVersion = rootView.findViewById(id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      id = R.id.tv_user_private;
      TextView tvUserPrivate = rootView.findViewById(id);
      if (tvUserPrivate == null) {
        break missingId;
      }

      id = R.id.tv_version_sign;
      TextView tvVersionSign = rootView.findViewById(id);
      if (tvVersionSign == null) {
        break missingId;
      }

      // All 29 children were found when execution gets here. The root must be a ScrollView for
      // this cast.
      return new FragSetUpBinding((ScrollView) rootView, diverComplaint, diverContactUs,
          diverUserPrivate, iv2, ivUpdateLeft, ivipChange, layAboutEvlavo, layAcctAppIntro,
          layAcctSafe, layAcctUpdate, layAcctWel, layComplaint, layContactUs, layGivePraise,
          layRecommend, layShareApp, layUserPrivate, layUserService, list, switchPush,
          switchRecommend, testBugly, testCert, testSo, tvAcctAbout, tvCurrentVersion,
          tvUpdateVersion, tvUserPrivate, tvVersionSign);
    }
    // The numeric id is converted to its resource entry name so the message identifies which
    // layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
