/*
 * Binds the item_home_businesscollege layout, whose ConstraintLayout root holds a HomeBannerView,
 * a title TextView and a ViewPagerExceptVerticalScroll. Callers either inflate a new hierarchy or
 * pass an existing one to bind. Both paths end with three id lookups in the order banner, title,
 * pager. A NullPointerException names whichever view is missing first.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.HomeBannerView;
import evlavo.android.piggy.widget.ViewPagerExceptVerticalScroll;

public final class ItemHomeBusinesscollegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeBannerView banner;

  @NonNull
  public final TextView title;

  /**
   * Declared with the custom pager class, so the view under vp_businessCollege must be that class
   * or a subclass. Any other class makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final ViewPagerExceptVerticalScroll viewPager;

  private ItemHomeBusinesscollegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeBannerView banner, @NonNull TextView title,
      @NonNull ViewPagerExceptVerticalScroll viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBusinesscollegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBusinesscollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_businesscollege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBusinesscollegeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so a duplicated id resolves to the
      // first match found by depth-first search rather than failing.
      id = R.id.banner_college;
      HomeBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vp_businessCollege;
      ViewPagerExceptVerticalScroll viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemHomeBusinesscollegeBinding((ConstraintLayout) rootView, banner, title,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
