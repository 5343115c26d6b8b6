/*
 * Binds FragTerminationReasonDialog's annotated fields to views in the inflated layout and routes
 * clicks on the negative and positive buttons to its onMyClick; ButterKnife.bind(this, view) in
 * the dialog constructs it. The constructor keeps the target and the two button views, and unbind
 * clears all of them so the dialog no longer holds its views.
 */
package evlavo.android.piggy.dialog;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragTerminationReasonDialog_ViewBinding implements Unbinder {
  private FragTerminationReasonDialog target;

  private View negativeView;
  private View positiveView;

  public FragTerminationReasonDialog_ViewBinding(final FragTerminationReasonDialog target,
      View source) {
    this.target = target;

    // Required lookups fail with an exception when an id is missing from the layout or belongs to
    // a view of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.expand_list_view, "field 'mListView'", ExpandableListView.class);
    target.mTvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'mTvReasonTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.negative, "field 'mNegative' and method 'onMyClick'");
    target.mNegative = Utils.castView(view, R.id.negative, "field 'mNegative'", TextView.class);
    negativeView = view;
    // A debounced listener, so a click that arrives right after another is dropped; both buttons
    // go to the same onMyClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.positive, "field 'mPositive' and method 'onMyClick'");
    target.mPositive = Utils.castView(view, R.id.positive, "field 'mPositive'", TextView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.iv_medal_box = Utils.findRequiredViewAsType(source, R.id.iv_medal_box, "field 'iv_medal_box'", ImageView.class);
    target.ll_frame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'll_frame'", LinearLayout.class);
    target.mTvReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_reason_content, "field 'mTvReasonContent'", TextView.class);
    target.tv_bottom_sign = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sign, "field 'tv_bottom_sign'", TextView.class);
  }

  @Override
  public void unbind() {
    FragTerminationReasonDialog target = this.target;
    // Calling unbind a second time is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTvReasonTitle = null;
    target.mNegative = null;
    target.mPositive = null;
    target.iv_medal_box = null;
    target.ll_frame = null;
    target.mTvReasonContent = null;
    target.tv_bottom_sign = null;

    // Removing the listeners drops the references to the dialog that their anonymous classes hold.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
