/*
 * Binds a popup layout with a linear root and three text views for cancel, submit and title. bind
 * resolves them in that order and either returns a binding holding all three or throws a
 * NullPointerException naming the first missing id. inflate creates the root from the layout
 * resource before calling bind.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class PopGuideMemberNocertifyBinding implements ViewBinding {
  /**
   * Popup root; getRoot returns it as a View.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  private PopGuideMemberNocertifyBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView cancel, @NonNull TextView submit, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.cancel = cancel;
    this.submit = submit;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static PopGuideMemberNocertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGuideMemberNocertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation against parent keeps root as the popup's own LinearLayout for bind, with
    // layout params matched to parent when one is given.
    View root = inflater.inflate(R.layout.pop_guide_member_nocertify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGuideMemberNocertifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is reassigned before each lookup, the throw path reports the view that failed:
    // with tv_cancel present and tv_submit missing, the message names R.id.tv_submit.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Argument order follows the constructor: cancel, submit, title. All three are TextViews, so
      // swapping two of them would still compile.
      return new PopGuideMemberNocertifyBinding((LinearLayout) rootView, cancel, submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
