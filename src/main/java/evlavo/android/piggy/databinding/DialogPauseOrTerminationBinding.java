/*
 * Binds the dialog_pause_or_termination layout, whose FrameLayout root contains an
 * ExpandableListView, an ImageView, a LinearLayout and five TextViews, two of them named negative
 * and positive. inflate builds the tree and passes it to bind. bind resolves eight ids in a fixed
 * order, throws a NullPointerException naming the first one absent, and otherwise constructs the
 * binding. The fields are public and final, so callers use them directly and the set of bound
 * views can't change after binding.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class DialogPauseOrTerminationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableListView expandListView;

  @NonNull
  public final ImageView ivMedalBox;

  @NonNull
  public final LinearLayout llFrame;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView tvBottomSign;

  @NonNull
  public final TextView tvReasonContent;

  @NonNull
  public final TextView tvReasonTitle;

  /**
   * Private; bind is the only caller and passes each view only after its null check.
   */
  private DialogPauseOrTerminationBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableListView expandListView, @NonNull ImageView ivMedalBox,
      @NonNull LinearLayout llFrame, @NonNull TextView negative, @NonNull TextView positive,
      @NonNull TextView tvBottomSign, @NonNull TextView tvReasonContent,
      @NonNull TextView tvReasonTitle) {
    this.rootView = rootView;
    this.expandListView = expandListView;
    this.ivMedalBox = ivMedalBox;
    this.llFrame = llFrame;
    this.negative = negative;
    this.positive = positive;
    this.tvBottomSign = tvBottomSign;
    this.tvReasonContent = tvReasonContent;
    this.tvReasonTitle = tvReasonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPauseOrTerminationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params at inflation and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPauseOrTerminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of parent, and bind casts
    // that root to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_pause_or_termination, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPauseOrTerminationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.expand_list_view;
      // findViewById also matches the root itself, and a view with this id but another class makes
      // the cast throw ClassCastException.
      ExpandableListView expandListView = (ExpandableListView) rootView.findViewById(id);
      if (expandListView == null) {
        break missingId;
      }

      id = R.id.iv_medal_box;
      ImageView ivMedalBox = (ImageView) rootView.findViewById(id);
      if (ivMedalBox == null) {
        break missingId;
      }

      id = R.id.ll_frame;
      LinearLayout llFrame = (LinearLayout) rootView.findViewById(id);
      if (llFrame == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = (TextView) rootView.findViewById(id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = (TextView) rootView.findViewById(id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.tv_bottom_sign;
      TextView tvBottomSign = (TextView) rootView.findViewById(id);
      if (tvBottomSign == null) {
        break missingId;
      }

      id = R.id.tv_reason_content;
      TextView tvReasonContent = (TextView) rootView.findViewById(id);
      if (tvReasonContent == null) {
        break missingId;
      }

      id = R.id.tv_reason_title;
      TextView tvReasonTitle = (TextView) rootView.findViewById(id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root cast throws
      // ClassCastException if the top view is not a FrameLayout.
      return new DialogPauseOrTerminationBinding((FrameLayout) rootView, expandListView, ivMedalBox,
          llFrame, negative, positive, tvBottomSign, tvReasonContent, tvReasonTitle);
    }
    // Example: if positive is absent, id holds R.id.positive, and the three text ids after it were
    // never searched, so their absence is not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
