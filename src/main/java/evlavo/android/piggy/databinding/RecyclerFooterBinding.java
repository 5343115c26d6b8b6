/*
 * Binds the recycler_footer layout, a LinearLayout root with one footer TextView, to typed fields.
 * Both inflate overloads lead into bind, which finds tv_footer and throws a NullPointerException
 * naming that id if it is absent.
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

public final class RecyclerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerText;

  private RecyclerFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view joins parent only through the
    // addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFooterBinding bind(@NonNull View rootView) {
    TextView footerText = rootView.findViewById(R.id.tv_footer);
    if (footerText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_footer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fixes the root type to LinearLayout; a different root type in the layout makes this
    // throw ClassCastException.
    return new RecyclerFooterBinding((LinearLayout) rootView, footerText);
  }
}
