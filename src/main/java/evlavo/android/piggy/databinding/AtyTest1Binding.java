/*
 * Binds the aty_test1 layout to two views of the app's own widget classes, ImageTextBtn and
 * NewWeChatPwdView. Both inflate overloads go through bind, which finds the two views by id in
 * order before the private constructor stores them.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;
import evlavo.android.piggy.widget.NewWeChatPwdView;

public final class AtyTest1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app widget, so callers use its own methods without casting.
   */
  @NonNull
  public final ImageTextBtn submitBtn;

  @NonNull
  public final NewWeChatPwdView testview;

  private AtyTest1Binding(@NonNull LinearLayout rootView, @NonNull ImageTextBtn submitBtn,
      @NonNull NewWeChatPwdView testview) {
    this.rootView = rootView;
    this.submitBtn = submitBtn;
    this.testview = testview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The root is attached with addView
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static AtyTest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aty_test1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * submit_btn is checked before testview, and id is updated before each lookup. The exception
   * therefore names the first view that is absent.
   */
  @NonNull
  public static AtyTest1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.submit_btn;
      // The view with this id must be an ImageTextBtn or a subclass of it, or the cast fails.
      ImageTextBtn submitBtn = (ImageTextBtn) rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.testview;
      NewWeChatPwdView testview = (NewWeChatPwdView) rootView.findViewById(id);
      if (testview == null) {
        break missingId;
      }

      // Runs only when both views were found. The root must be a LinearLayout.
      return new AtyTest1Binding((LinearLayout) rootView, submitBtn, testview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
