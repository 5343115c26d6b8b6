/*
 * Binds the frag_idcard_upload_select layout, rooted in a ConstraintLayout, to twelve views. Front
 * and back each get a FrameLayout, an ImageButton, two ImageViews (camera and empty) and a camera
 * FrameLayout, and there are two TextViews besides. inflate creates the tree and passes the root
 * to bind, which fetches each view by id in a fixed order and builds the binding only when all
 * twelve are present. Every public field is final and set once in the private constructor, so an
 * instance never changes after bind returns.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragIdcardUploadSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  /**
   * Found under the id fl_fron as spelled there. The layout must declare that exact id or bind
   * throws.
   */
  @NonNull
  public final FrameLayout frontLayout;

  @NonNull
  public final ImageButton scanBackButton;

  @NonNull
  public final ImageButton scanFrontButton;

  @NonNull
  public final ImageView backCamera;

  @NonNull
  public final ImageView backEmpty;

  @NonNull
  public final ImageView frontCamera;

  @NonNull
  public final ImageView frontEmpty;

  @NonNull
  public final FrameLayout backCameraLayout;

  @NonNull
  public final FrameLayout frontCameraLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView submitText;

  /**
   * Parameter order matches the lookup order in bind. Several arguments share a type (four
   * ImageViews, four FrameLayouts, two ImageButtons), so swapping two of them would still compile
   * but bind views to the wrong fields.
   */
  private FragIdcardUploadSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull FrameLayout frontLayout,
      @NonNull ImageButton scanBackButton, @NonNull ImageButton scanFrontButton,
      @NonNull ImageView backCamera, @NonNull ImageView backEmpty, @NonNull ImageView frontCamera,
      @NonNull ImageView frontEmpty, @NonNull FrameLayout backCameraLayout,
      @NonNull FrameLayout frontCameraLayout, @NonNull TextView tips, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.frontLayout = frontLayout;
    this.scanBackButton = scanBackButton;
    this.scanFrontButton = scanFrontButton;
    this.backCamera = backCamera;
    this.backEmpty = backEmpty;
    this.frontCamera = frontCamera;
    this.frontEmpty = frontEmpty;
    this.backCameraLayout = backCameraLayout;
    this.frontCameraLayout = frontCameraLayout;
    this.tips = tips;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIdcardUploadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIdcardUploadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added through addView below rather than by the inflater. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_idcard_upload_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIdcardUploadSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at a break it holds exactly the id that failed.
    // Views after the failed one are never searched.
    missingId: {
      id = R.id.fl_back;
      FrameLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.fl_fron;
      FrameLayout frontLayout = rootView.findViewById(id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.ib_scan_back;
      ImageButton scanBackButton = rootView.findViewById(id);
      if (scanBackButton == null) {
        break missingId;
      }

      id = R.id.ib_scan_front;
      ImageButton scanFrontButton = rootView.findViewById(id);
      if (scanFrontButton == null) {
        break missingId;
      }

      id = R.id.iv_back_camera;
      ImageView backCamera = rootView.findViewById(id);
      if (backCamera == null) {
        break missingId;
      }

      id = R.id.iv_back_empty;
      ImageView backEmpty = rootView.findViewById(id);
      if (backEmpty == null) {
        break missingId;
      }

      id = R.id.iv_front_camera;
      ImageView frontCamera = rootView.findViewById(id);
      if (frontCamera == null) {
        break missingId;
      }

      id = R.id.iv_front_empty;
      ImageView frontEmpty = rootView.findViewById(id);
      if (frontEmpty == null) {
        break missingId;
      }

      id = R.id.lay_back_camera;
      FrameLayout backCameraLayout = rootView.findViewById(id);
      if (backCameraLayout == null) {
        break missingId;
      }

      id = R.id.lay_front_camera;
      FrameLayout frontCameraLayout = rootView.findViewById(id);
      if (frontCameraLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A different root type throws ClassCastException.
      return new FragIdcardUploadSelectBinding((ConstraintLayout) rootView, backLayout, frontLayout,
          scanBackButton, scanFrontButton, backCamera, backEmpty, frontCamera, frontEmpty,
          backCameraLayout, frontCameraLayout, tips, submitText);
    }
    // Example: if only iv_front_empty is missing, the seven lookups before it succeed, the eighth
    // breaks, the last four are never tried, and the message names iv_front_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
