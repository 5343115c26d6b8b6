/*
 * Binds the hms_download_progress layout: a RelativeLayout root with a ProgressBar, two TextViews
 * and a nested RelativeLayout, each found by id and stored in a public final field. inflate builds
 * the view tree and passes the root to bind. bind either returns a binding with all four children
 * present or throws naming the first one it could not find.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class HmsDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadInfoProgress;

  @NonNull
  public final TextView hmsMessageText;

  @NonNull
  public final RelativeLayout hmsProgressBar;

  @NonNull
  public final TextView hmsProgressText;

  /**
   * Only bind calls this constructor, after confirming each child is non-null.
   */
  private HmsDownloadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadInfoProgress, @NonNull TextView hmsMessageText,
      @NonNull RelativeLayout hmsProgressBar, @NonNull TextView hmsProgressText) {
    this.rootView = rootView;
    this.downloadInfoProgress = downloadInfoProgress;
    this.hmsMessageText = hmsMessageText;
    this.hmsProgressBar = hmsProgressBar;
    this.hmsProgressText = hmsProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmsDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return HmsDownloadProgressBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static HmsDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned View is the layout's RelativeLayout root, not parent; the
    // cast in bind depends on that.
    View root = inflater.inflate(R.layout.hms_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HmsDownloadProgressBinding.bind(root);
  }

  @NonNull
  public static HmsDownloadProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // The four lookups stop at the first null. For example, if download_info_progress is present
    // but hms_message_text is not, the block breaks at the second lookup and id still holds
    // hms_message_text.
    missingId: {
      id = R.id.download_info_progress;
      // The generic findViewById casts to the declared local type, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      ProgressBar downloadInfoProgress = rootView.findViewById(id);
      if (downloadInfoProgress == null) {
        break missingId;
      }

      id = R.id.hms_message_text;
      TextView hmsMessageText = rootView.findViewById(id);
      if (hmsMessageText == null) {
        break missingId;
      }

      id = R.id.hms_progress_bar;
      RelativeLayout hmsProgressBar = rootView.findViewById(id);
      if (hmsProgressBar == null) {
        break missingId;
      }

      id = R.id.hms_progress_text;
      TextView hmsProgressText = rootView.findViewById(id);
      if (hmsProgressText == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes that is the layout's root element.
      return new HmsDownloadProgressBinding((RelativeLayout) rootView, downloadInfoProgress,
          hmsMessageText, hmsProgressBar, hmsProgressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
