/*
 * Binds the frag_feedback layout, rooted at a ScrollView, to its clearable text field and submit
 * button. The scrollView field is the root itself, not a child found by id, so getRoot and
 * scrollView return the same object.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;
import evlavo.android.piggy.widget.ImageTextBtn;

public final class FragFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ClearableEdittext cetFeedback;

  /**
   * Same object as rootView; it is never searched for, so no id check covers it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageTextBtn submitBtn;

  private FragFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull ClearableEdittext cetFeedback, @NonNull ScrollView scrollView,
      @NonNull ImageTextBtn submitBtn) {
    this.rootView = rootView;
    this.cetFeedback = cetFeedback;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Only cet_feedback and submit_btn are looked up; if both are absent the error names
      // cet_feedback.
      id = R.id.cet_feedback;
      ClearableEdittext cetFeedback = rootView.findViewById(id);
      if (cetFeedback == null) {
        break missingId;
      }

      // This cast runs before submit_btn is looked up, so a root that is not a ScrollView throws
      // ClassCastException even when submit_btn is also missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.submit_btn;
      ImageTextBtn submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // rootView fills both the root argument and the scrollView argument.
      return new FragFeedbackBinding((ScrollView) rootView, cetFeedback, scrollView, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
