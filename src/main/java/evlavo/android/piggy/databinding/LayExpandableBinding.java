/*
 * Inflates or wraps the lay_expandable layout and keeps its RelativeLayout root together with two
 * nested RelativeLayouts, a content area and a header area. Inflation always goes through bind,
 * which finds the content layout before the header layout and throws on the first one missing. The
 * root and both found layouts are kept in final fields and handed out unchanged, so every caller
 * shares the same view instances.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class LayExpandableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  private LayExpandableBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout headerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; attaching, if requested, happens in the next step so bind
    // works on the same object in both cases.
    View root = inflater.inflate(R.layout.lay_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayExpandableBinding bind(@NonNull View rootView) {
    // The block records the ID of the first missing view for the error message.
    int id;
    missingId: {
      // findViewById searches the root and all of its descendants, so the content layout may be
      // nested at any depth.
      RelativeLayout contentLayout = rootView.findViewById(R.id.view_expandable_contentLayout);
      if (contentLayout == null) {
        id = R.id.view_expandable_contentLayout;
        break missingId;
      }
      // The two IDs differ in casing, contentLayout against headerlayout; the lookup uses them
      // exactly as declared in R.id.
      RelativeLayout headerLayout = rootView.findViewById(R.id.view_expandable_headerlayout);
      if (headerLayout == null) {
        id = R.id.view_expandable_headerlayout;
        break missingId;
      }
      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new LayExpandableBinding((RelativeLayout) rootView, contentLayout, headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
