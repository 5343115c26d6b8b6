/*
 * Binds the aty_main layout to a content FrameLayout and to the tab container and tab host found
 * under platform ids. inflate always passes the new tree to bind. bind checks the three ids in
 * order, and the private constructor stores the results in final fields.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.lib.HbFragmentTabHost;

import evlavo.android.piggy.R;

public final class AtyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.lay_content, so the field name and the layout id differ. The lookup has to
   * follow any change of that id.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final HbFragmentTabHost tabHost;

  private AtyMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull FrameLayout tabContent, @NonNull HbFragmentTabHost tabHost) {
    this.rootView = rootView;
    this.content = content;
    this.tabContent = tabContent;
    this.tabHost = tabHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches through addView only when attachToParent is true, so a null parent is valid only when
   * it is false.
   */
  @NonNull
  public static AtyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aty_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_content;
      FrameLayout content = (FrameLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Uses ids from android.R rather than the app's R, so the layout must declare the platform
      // ids. A missing one is reported with the android package in its resource name.
      id = android.R.id.tabcontent;
      FrameLayout tabContent = (FrameLayout) rootView.findViewById(id);
      if (tabContent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      // The view with the tabhost id must be an HbFragmentTabHost, or this cast throws
      // ClassCastException before any null check.
      HbFragmentTabHost tabHost = (HbFragmentTabHost) rootView.findViewById(id);
      if (tabHost == null) {
        break missingId;
      }

      return new AtyMainBinding((LinearLayout) rootView, content, tabContent, tabHost);
    }
    // For example, a layout lacking tabhost but having the other two views leaves id =
    // android.R.id.tabhost, and the message ends with android:id/tabhost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
