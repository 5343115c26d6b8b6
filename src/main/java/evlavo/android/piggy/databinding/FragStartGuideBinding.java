/*
 * Binds the frag_start_guide layout: a root RelativeLayout containing a PageIndicatorView and a
 * ViewPager. bind finds the two children by id and exposes the root twice, as getRoot and as
 * rootLayout. The first absent child aborts with a NullPointerException that names its id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.PageIndicatorView;

public final class FragStartGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageIndicatorView intIndicator;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager pager;

  private FragStartGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull PageIndicatorView intIndicator, @NonNull RelativeLayout rootLayout,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.intIndicator = intIndicator;
    this.rootLayout = rootLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStartGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.int_indicator;
      PageIndicatorView intIndicator = rootView.findViewById(id);
      if (intIndicator == null) {
        break missingId;
      }

      // Needs no lookup and so cannot break out. It casts before the pager lookup, so a root that
      // is not a RelativeLayout throws ClassCastException even when pager is present.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // rootView and rootLayout refer to one view, so getRoot() == rootLayout for every binding.
      return new FragStartGuideBinding((RelativeLayout) rootView, intIndicator, rootLayout, pager);
    }
    // Reached only when int_indicator or pager is absent; id holds whichever was looked up last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
