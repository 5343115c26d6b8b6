/*
 * Turns the frag_ratio_trade_adjust_viewer layout into an object holding a typed, non-null
 * reference to each of twelve views plus the FrameLayout root. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * view straight to bind. bind looks up every view by id in a fixed order and calls the private
 * constructor only after that. An instance therefore exists only when every view was found;
 * otherwise bind throws before any object is made.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;
import evlavo.android.piggy.widget.LineColorChart;

public final class FragRatioTradeAdjustViewerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final CheckBox cbReminderLetter;

  @NonNull
  public final CheckBox cbRisk;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout layTest;

  @NonNull
  public final LineColorChart lccOrigin;

  @NonNull
  public final LineColorChart lccTarget;

  @NonNull
  public final ListView lvOrigin;

  @NonNull
  public final ListView lvTarget;

  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final TextView tvAdjustRatioResult;

  @NonNull
  public final TextView tvGoldRatio;

  /**
   * Private, so bind is the only path that builds an instance; the constructor stores the
   * references as given and does no checks of its own.
   */
  private FragRatioTradeAdjustViewerBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull CheckBox cbReminderLetter, @NonNull CheckBox cbRisk,
      @NonNull ImageView imageView2, @NonNull LinearLayout layTest,
      @NonNull LineColorChart lccOrigin, @NonNull LineColorChart lccTarget,
      @NonNull ListView lvOrigin, @NonNull ListView lvTarget, @NonNull ImageTextBtn submitBtn,
      @NonNull TextView tvAdjustRatioResult, @NonNull TextView tvGoldRatio) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.cbReminderLetter = cbReminderLetter;
    this.cbRisk = cbRisk;
    this.imageView2 = imageView2;
    this.layTest = layTest;
    this.lccOrigin = lccOrigin;
    this.lccTarget = lccTarget;
    this.lvOrigin = lvOrigin;
    this.lvTarget = lvTarget;
    this.submitBtn = submitBtn;
    this.tvAdjustRatioResult = tvAdjustRatioResult;
    this.tvGoldRatio = tvGoldRatio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: no layout params come from a container and nothing is
   * attached.
   */
  @NonNull
  public static FragRatioTradeAdjustViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRatioTradeAdjustViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but always false for attaching, so parent only supplies layout
    // params for the root. Attaching is done by the addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_ratio_trade_adjust_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if it throws, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragRatioTradeAdjustViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // On success the block returns from inside, so control reaches the code after it only through
    // a break, with id still holding the lookup that failed.
    missingId: {
      id = R.id.cb_protocol;
      // findViewById searches rootView and all of its descendants; if two views share an id,
      // whichever match the search reaches first is used.
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_reminder_letter;
      CheckBox cbReminderLetter = rootView.findViewById(id);
      if (cbReminderLetter == null) {
        break missingId;
      }

      id = R.id.cb_risk;
      CheckBox cbRisk = rootView.findViewById(id);
      if (cbRisk == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.lay_test;
      LinearLayout layTest = rootView.findViewById(id);
      if (layTest == null) {
        break missingId;
      }

      id = R.id.lcc_origin;
      LineColorChart lccOrigin = rootView.findViewById(id);
      if (lccOrigin == null) {
        break missingId;
      }

      id = R.id.lcc_target;
      LineColorChart lccTarget = rootView.findViewById(id);
      if (lccTarget == null) {
        break missingId;
      }

      id = R.id.lv_origin;
      ListView lvOrigin = rootView.findViewById(id);
      if (lvOrigin == null) {
        break missingId;
      }

      id = R.id.lv_target;
      ListView lvTarget = rootView.findViewById(id);
      if (lvTarget == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tv_adjust_ratio_result;
      TextView tvAdjustRatioResult = rootView.findViewById(id);
      if (tvAdjustRatioResult == null) {
        break missingId;
      }

      id = R.id.tvGoldRatio;
      TextView tvGoldRatio = rootView.findViewById(id);
      if (tvGoldRatio == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, for example when bind
      // is given a view from another layout.
      return new FragRatioTradeAdjustViewerBinding((FrameLayout) rootView, cbProtocol,
          cbReminderLetter, cbRisk, imageView2, layTest, lccOrigin, lccTarget, lvOrigin, lvTarget,
          submitBtn, tvAdjustRatioResult, tvGoldRatio);
    }
    // Example: if cb_risk is absent, id still holds its value and the message reads "Missing
    // required view with ID: <package>:id/cb_risk". Later views are never looked up, so only the
    // first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
