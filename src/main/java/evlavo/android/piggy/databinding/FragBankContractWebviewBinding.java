/*
 * Binds the frag_bank_contract_webview layout to typed fields for its FrameLayout root and six
 * child views, among them a WebView and a SwipeRefreshLayout. inflate builds the tree and hands
 * its root to bind, which finds each child ID in a fixed order. bind returns a binding only when
 * all six are present; otherwise it throws naming the first one missing.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragBankContractWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout layProgress;

  @NonNull
  public final ProgressBar pbHorizonal;

  /**
   * Held as the platform WebView type, so a view with this ID whose class is not a WebView causes
   * ClassCastException in bind.
   */
  @NonNull
  public final WebView pullRefreshWebview;

  /**
   * Looked up last. If it alone is missing, every earlier lookup still runs before the exception.
   */
  @NonNull
  public final SwipeRefreshLayout swipWebview;

  private FragBankContractWebviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull RelativeLayout layProgress,
      @NonNull ProgressBar pbHorizonal, @NonNull WebView pullRefreshWebview,
      @NonNull SwipeRefreshLayout swipWebview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.layProgress = layProgress;
    this.pbHorizonal = pbHorizonal;
    this.pullRefreshWebview = pullRefreshWebview;
    this.swipWebview = swipWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBankContractWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBankContractWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. addView below does it, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.frag_bank_contract_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBankContractWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.pb_horizonal;
      ProgressBar pbHorizonal = rootView.findViewById(id);
      if (pbHorizonal == null) {
        break missingId;
      }

      id = R.id.pull_refresh_webview;
      WebView pullRefreshWebview = rootView.findViewById(id);
      if (pullRefreshWebview == null) {
        break missingId;
      }

      id = R.id.swip_webview;
      SwipeRefreshLayout swipWebview = rootView.findViewById(id);
      if (swipWebview == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast needs the layout's root to be a
      // FrameLayout.
      return new FragBankContractWebviewBinding((FrameLayout) rootView, ivBack, ivShare,
          layProgress, pbHorizonal, pullRefreshWebview, swipWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
