/*
 * Binds the frag_abs_common_webview layout, whose root must be a FrameLayout, to seven required
 * views. These include a WebView, a SwipeRefreshLayout and a GifImageView from the
 * pl.droidsonroids.gif library. Both inflate overloads end in bind, which checks each id in order
 * and throws on the first missing one; otherwise it builds the instance through the private
 * constructor. The binding only holds references and sets no listeners or content on the views.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragAbsCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final GifImageView gifNetLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout layProgress;

  @NonNull
  public final WebView pullRefreshWebview;

  @NonNull
  public final SwipeRefreshLayout swipWebview;

  private FragAbsCommonWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideo, @NonNull GifImageView gifNetLoading, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull RelativeLayout layProgress,
      @NonNull WebView pullRefreshWebview, @NonNull SwipeRefreshLayout swipWebview) {
    this.rootView = rootView;
    this.flVideo = flVideo;
    this.gifNetLoading = gifNetLoading;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.layProgress = layProgress;
    this.pullRefreshWebview = pullRefreshWebview;
    this.swipWebview = swipWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAbsCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and returned detached, so its XML layout_ attributes
    // have no container to apply to yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAbsCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root. The parent, if any, only shapes
    // the layout params before the optional manual addView below.
    View root = inflater.inflate(R.layout.frag_abs_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAbsCommonWebviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error.
    int id;
    missingId: {
      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.gif_net_loading;
      // The GifImageView type is enforced by the cast on assignment. A plain ImageView under
      // gif_net_loading throws ClassCastException instead of the missing-view message.
      GifImageView gifNetLoading = rootView.findViewById(id);
      if (gifNetLoading == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.lay_progress;
      RelativeLayout layProgress = rootView.findViewById(id);
      if (layProgress == null) {
        break missingId;
      }

      id = R.id.pull_refresh_webview;
      // The WebView and the SwipeRefreshLayout are looked up independently. bind does not check
      // how they are nested.
      WebView pullRefreshWebview = rootView.findViewById(id);
      if (pullRefreshWebview == null) {
        break missingId;
      }

      id = R.id.swip_webview;
      SwipeRefreshLayout swipWebview = rootView.findViewById(id);
      if (swipWebview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The FrameLayout cast throws
      // ClassCastException for any other root class.
      return new FragAbsCommonWebviewBinding((FrameLayout) rootView, flVideo, gifNetLoading, ivBack,
          ivShare, layProgress, pullRefreshWebview, swipWebview);
    }
    // getResourceName gives the full package:type/entry name. A missing iv_share, for example,
    // yields a message ending in id/iv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
