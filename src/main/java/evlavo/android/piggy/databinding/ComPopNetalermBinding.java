/*
 * Binds the com_pop_netalerm layout, a LinearLayout root with a single DrawableCenterTextView.
 * bind finds that one view by id and either returns the binding or throws a NullPointerException
 * naming tv_net_setting.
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
import evlavo.android.piggy.widget.DrawableCenterTextView;

public final class ComPopNetalermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The assignment in bind casts to DrawableCenterTextView, so the view under tv_net_setting must
   * be that class or a subclass.
   */
  @NonNull
  public final DrawableCenterTextView netSettingText;

  private ComPopNetalermBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableCenterTextView netSettingText) {
    this.rootView = rootView;
    this.netSettingText = netSettingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComPopNetalermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComPopNetalermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.com_pop_netalerm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComPopNetalermBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_net_setting;
      DrawableCenterTextView netSettingText = rootView.findViewById(id);
      if (netSettingText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ComPopNetalermBinding((LinearLayout) rootView, netSettingText);
    }
    // With one lookup, reaching here means tv_net_setting was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
