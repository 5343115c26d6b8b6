/*
 * Assigns the popup fragment's two image fields from a source view and clears them in unbind. The
 * constructor throws if either id is missing or not an ImageView. unbind nulls its target first,
 * so a repeated call throws IllegalStateException.
 */
package evlavo.android.piggy.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evlavo.android.piggy.R;

public class FragHomePopupDialog_ViewBinding implements Unbinder {
  private FragHomePopupDialog target;

  @UiThread
  public FragHomePopupDialog_ViewBinding(FragHomePopupDialog target, View source) {
    this.target = target;

    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragHomePopupDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mIvClose = null;
  }
}
