/*
 * Binds R.layout.frag_cur_res, whose root is a ScrollView, to twenty-one typed child views. These
 * include a FrameLayout, image views, layout containers, two views kept as plain View, a
 * PromotionLayout, an ImageTextBtn and many TextViews. inflate loads the layout and forwards the
 * root to bind. bind resolves each ID in turn and returns a fully populated instance only if every
 * view exists. The first missing ID ends the search and is reported by resource name in a
 * NullPointerException, and no partial object is ever returned.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;
import evlavo.android.piggy.widget.PromotionLayout;

public final class FragCurResBinding implements ViewBinding {
  /**
   * Root view of the layout. bind casts its argument to ScrollView, so binding a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final ImageView ivPayConfirming;

  @NonNull
  public final ImageView ivShareImg;

  @NonNull
  public final LinearLayout layDate;

  @NonNull
  public final LinearLayout layIncomeDate;

  /**
   * Kept as plain View, so the layout may use any view class under R.id.lay_share_weixin. Callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View layShareWeixin;

  /**
   * Also kept as plain View, for the view under R.id.lay_share_weixin_circle.
   */
  @NonNull
  public final View layShareWeixinCircle;

  @NonNull
  public final LinearLayout llPayConfirming;

  @NonNull
  public final LinearLayout llPayResult;

  /**
   * Typed as the app's PromotionLayout widget even though the name starts with ll. The view under
   * R.id.llPromotion must be a PromotionLayout.
   */
  @NonNull
  public final PromotionLayout llPromotion;

  /**
   * Typed as the app's ImageTextBtn widget and looked up through R.id.submit_btn.
   */
  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvCurResText1;

  @NonNull
  public final TextView tvCurResText2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTips;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescTips;

  @NonNull
  public final TextView tvIncomeDesc;

  @NonNull
  public final TextView tvIncomeDescTips;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, and called only from bind once all twenty-one views are known to be non-null. After
   * construction no field changes.
   */
  private FragCurResBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flShare,
      @NonNull ImageView ivLog, @NonNull ImageView ivPayConfirming, @NonNull ImageView ivShareImg,
      @NonNull LinearLayout layDate, @NonNull LinearLayout layIncomeDate,
      @NonNull View layShareWeixin, @NonNull View layShareWeixinCircle,
      @NonNull LinearLayout llPayConfirming, @NonNull LinearLayout llPayResult,
      @NonNull PromotionLayout llPromotion, @NonNull ImageTextBtn submitBtn,
      @NonNull TextView tvCurResText1, @NonNull TextView tvCurResText2, @NonNull TextView tvDate,
      @NonNull TextView tvDateTips, @NonNull TextView tvDesc, @NonNull TextView tvDescTips,
      @NonNull TextView tvIncomeDesc, @NonNull TextView tvIncomeDescTips,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flShare = flShare;
    this.ivLog = ivLog;
    this.ivPayConfirming = ivPayConfirming;
    this.ivShareImg = ivShareImg;
    this.layDate = layDate;
    this.layIncomeDate = layIncomeDate;
    this.layShareWeixin = layShareWeixin;
    this.layShareWeixinCircle = layShareWeixinCircle;
    this.llPayConfirming = llPayConfirming;
    this.llPayResult = llPayResult;
    this.llPromotion = llPromotion;
    this.submitBtn = submitBtn;
    this.tvCurResText1 = tvCurResText1;
    this.tvCurResText2 = tvCurResText2;
    this.tvDate = tvDate;
    this.tvDateTips = tvDateTips;
    this.tvDesc = tvDesc;
    this.tvDescTips = tvDescTips;
    this.tvIncomeDesc = tvIncomeDesc;
    this.tvIncomeDescTips = tvIncomeDescTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and attachToParent false, so the returned
   * root stands alone without layout parameters from a parent.
   */
  @NonNull
  public static FragCurResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCurResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the parent supply layout
    // parameters. The explicit addView below then performs the attach at most once.
    View root = inflater.inflate(R.layout.frag_cur_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCurResBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from fl_share through tv_tips in constructor-argument order. If, say, both
    // tv_date and tv_tips are absent, the exception names tv_date, because the search stops at the
    // first failure.
    missingId: {
      id = R.id.fl_share;
      FrameLayout flShare = rootView.findViewById(id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.iv_log;
      ImageView ivLog = rootView.findViewById(id);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.iv_pay_confirming;
      ImageView ivPayConfirming = rootView.findViewById(id);
      if (ivPayConfirming == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      ImageView ivShareImg = rootView.findViewById(id);
      if (ivShareImg == null) {
        break missingId;
      }

      id = R.id.lay_date;
      LinearLayout layDate = rootView.findViewById(id);
      if (layDate == null) {
        break missingId;
      }

      id = R.id.lay_income_date;
      LinearLayout layIncomeDate = rootView.findViewById(id);
      if (layIncomeDate == null) {
        break missingId;
      }

      // Any view type is accepted here because the local variable is a plain View. The null check
      // is the only condition this lookup must pass.
      id = R.id.lay_share_weixin;
      View layShareWeixin = rootView.findViewById(id);
      if (layShareWeixin == null) {
        break missingId;
      }

      id = R.id.lay_share_weixin_circle;
      View layShareWeixinCircle = rootView.findViewById(id);
      if (layShareWeixinCircle == null) {
        break missingId;
      }

      id = R.id.ll_pay_confirming;
      LinearLayout llPayConfirming = rootView.findViewById(id);
      if (llPayConfirming == null) {
        break missingId;
      }

      id = R.id.ll_pay_result;
      LinearLayout llPayResult = rootView.findViewById(id);
      if (llPayResult == null) {
        break missingId;
      }

      id = R.id.llPromotion;
      PromotionLayout llPromotion = rootView.findViewById(id);
      if (llPromotion == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_cur_res_text1;
      TextView tvCurResText1 = rootView.findViewById(id);
      if (tvCurResText1 == null) {
        break missingId;
      }

      id = R.id.tv_cur_res_text2;
      TextView tvCurResText2 = rootView.findViewById(id);
      if (tvCurResText2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_tips;
      TextView tvDateTips = rootView.findViewById(id);
      if (tvDateTips == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_tips;
      TextView tvDescTips = rootView.findViewById(id);
      if (tvDescTips == null) {
        break missingId;
      }

      id = R.id.tv_income_desc;
      TextView tvIncomeDesc = rootView.findViewById(id);
      if (tvIncomeDesc == null) {
        break missingId;
      }

      id = R.id.tv_income_desc_tips;
      TextView tvIncomeDescTips = rootView.findViewById(id);
      if (tvIncomeDescTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Runs only when every lookup above succeeded. Because of the ScrollView cast, the root
      // passed to bind must be the layout's actual root and not one of its children.
      return new FragCurResBinding((ScrollView) rootView, flShare, ivLog, ivPayConfirming,
          ivShareImg, layDate, layIncomeDate, layShareWeixin, layShareWeixinCircle, llPayConfirming,
          llPayResult, llPromotion, submitBtn, tvCurResText1, tvCurResText2, tvDate, tvDateTips,
          tvDesc, tvDescTips, tvIncomeDesc, tvIncomeDescTips, tvTips);
    }
    // Converts the numeric ID held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
