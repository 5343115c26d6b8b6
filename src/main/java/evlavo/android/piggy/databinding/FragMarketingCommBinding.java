/*
 * Gives typed access to the ten required views of the frag_marketing_comm layout, whose root is a
 * ScrollView, including the app's own PromotionLayout and ImageTextBtn widgets. inflate builds the
 * tree and defers to bind. bind finds each id under the root and either constructs the binding or
 * throws with the resource name of the first id it could not find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Built only by bind through the private constructor, so all ten public fields are non-null once
 * an instance exists.
 */
public final class FragMarketingCommBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivLog;

  @NonNull
  public final LinearLayout layCurrBean;

  @NonNull
  public final LinearLayout layProgress;

  /**
   * findViewById is generic, so the assignment to PromotionLayout in bind casts the found view. A
   * view of another class under llPromotion throws ClassCastException there rather than breaking
   * to the missing-id error.
   */
  @NonNull
  public final PromotionLayout llPromotion;

  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvBeanNext;

  @NonNull
  public final TextView tvCurrBean;

  @NonNull
  public final TextView tvCurrBeanContent;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  private FragMarketingCommBinding(@NonNull ScrollView rootView, @NonNull ImageView ivLog,
      @NonNull LinearLayout layCurrBean, @NonNull LinearLayout layProgress,
      @NonNull PromotionLayout llPromotion, @NonNull ImageTextBtn submitBtn,
      @NonNull TextView tvBeanNext, @NonNull TextView tvCurrBean,
      @NonNull TextView tvCurrBeanContent, @NonNull TextView tvSkip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLog = ivLog;
    this.layCurrBean = layCurrBean;
    this.layProgress = layProgress;
    this.llPromotion = llPromotion;
    this.submitBtn = submitBtn;
    this.tvBeanNext = tvBeanNext;
    this.tvCurrBean = tvCurrBean;
    this.tvCurrBeanContent = tvCurrBeanContent;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no parent and no attach.
   */
  @NonNull
  public static FragMarketingCommBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMarketingCommBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only shapes the root's layout parameters.
    // Attaching happens below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_marketing_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMarketingCommBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_log;
      ImageView ivLog = rootView.findViewById(id);
      if (ivLog == null) {
        break missingId;
      }

      id = R.id.lay_curr_bean;
      LinearLayout layCurrBean = rootView.findViewById(id);
      if (layCurrBean == null) {
        break missingId;
      }

      id = R.id.lay_progress;
      LinearLayout layProgress = rootView.findViewById(id);
      if (layProgress == null) {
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

      id = R.id.tv_bean_next;
      TextView tvBeanNext = rootView.findViewById(id);
      if (tvBeanNext == null) {
        break missingId;
      }

      id = R.id.tv_curr_bean;
      TextView tvCurrBean = rootView.findViewById(id);
      if (tvCurrBean == null) {
        break missingId;
      }

      id = R.id.tv_curr_bean_content;
      TextView tvCurrBeanContent = rootView.findViewById(id);
      if (tvCurrBeanContent == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root must be a ScrollView or this cast
      // throws ClassCastException.
      return new FragMarketingCommBinding((ScrollView) rootView, ivLog, layCurrBean, layProgress,
          llPromotion, submitBtn, tvBeanNext, tvCurrBean, tvCurrBeanContent, tvSkip, tvTitle);
    }
    // If lay_progress is absent, iv_log and lay_curr_bean have already been found and id still
    // holds R.id.lay_progress, so that is the name resolved here for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
