/*
 * Wraps the extend_header layout: a RelativeLayout root holding a FrameLayout, a RecyclerView and
 * a ProgressBar, each found by ID and exposed as a field. contentLayout is the root itself rather
 * than a child. inflate builds the tree and delegates to bind. bind throws a NullPointerException
 * naming the first ID it cannot find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ExtendHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPullText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBarRobot;

  /**
   * Holds the same object as getRoot(), not a separate child view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  private ExtendHeaderBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flPullText,
      @NonNull RecyclerView list, @NonNull ProgressBar progressBarRobot,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.flPullText = flPullText;
    this.list = list;
    this.progressBarRobot = progressBarRobot;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView attaches afterwards and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.extend_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendHeaderBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The lookups run fl_pull_text, list, progress_bar_robot, and the first null breaks out with
    // id on that entry. If only list is missing, the message names list and progress_bar_robot is
    // never checked.
    missingId: {
      id = R.id.fl_pull_text;
      FrameLayout flPullText = rootView.findViewById(id);
      if (flPullText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_bar_robot;
      ProgressBar progressBarRobot = rootView.findViewById(id);
      if (progressBarRobot == null) {
        break missingId;
      }

      // The root is reused without a lookup, so this step cannot fail as missing; a
      // non-RelativeLayout root throws ClassCastException at this cast.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new ExtendHeaderBinding((RelativeLayout) rootView, flPullText, list, progressBarRobot,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
