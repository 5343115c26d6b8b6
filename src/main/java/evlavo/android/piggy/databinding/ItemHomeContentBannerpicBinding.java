/*
 * Binds the item_home_content_bannerpic layout: a ConstraintLayout root holding a HomeBannerView,
 * a ViewPagerExceptVerticalScroll, and a dot indicator made of a FrameLayout, a LinearLayout and
 * an ImageView. Inflation and binding go through one path, inflate then bind. bind resolves five
 * ids in order and reports the first missing one in a NullPointerException. The binding only holds
 * references and adds no behaviour to the views.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.HomeBannerView;
import evlavo.android.piggy.widget.ViewPagerExceptVerticalScroll;

public final class ItemHomeContentBannerpicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dot views are three separate required fields. bind fails if fl_dot, iv_banner_cur_dot or
   * lay_banner_dot_contain is absent, whatever the banner's content.
   */
  @NonNull
  public final FrameLayout dotLayout;

  @NonNull
  public final HomeBannerView bannerPics;

  @NonNull
  public final ViewPagerExceptVerticalScroll viewPager;

  @NonNull
  public final ImageView curDotIcon;

  @NonNull
  public final LinearLayout dotContainer;

  private ItemHomeContentBannerpicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dotLayout, @NonNull HomeBannerView bannerPics,
      @NonNull ViewPagerExceptVerticalScroll viewPager, @NonNull ImageView curDotIcon,
      @NonNull LinearLayout dotContainer) {
    this.rootView = rootView;
    this.dotLayout = dotLayout;
    this.bannerPics = bannerPics;
    this.viewPager = viewPager;
    this.curDotIcon = curDotIcon;
    this.dotContainer = dotContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeContentBannerpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeContentBannerpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_content_bannerpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeContentBannerpicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_dot;
      FrameLayout dotLayout = rootView.findViewById(id);
      if (dotLayout == null) {
        break missingId;
      }

      // Generic findViewById casts to the declared type, so a view of another class with this id
      // throws ClassCastException here rather than a missing-id error.
      id = R.id.homeBannerView_pics;
      HomeBannerView bannerPics = rootView.findViewById(id);
      if (bannerPics == null) {
        break missingId;
      }

      id = R.id.home_page_viewpage;
      ViewPagerExceptVerticalScroll viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_banner_cur_dot;
      ImageView curDotIcon = rootView.findViewById(id);
      if (curDotIcon == null) {
        break missingId;
      }

      id = R.id.lay_banner_dot_contain;
      LinearLayout dotContainer = rootView.findViewById(id);
      if (dotContainer == null) {
        break missingId;
      }

      return new ItemHomeContentBannerpicBinding((ConstraintLayout) rootView, dotLayout, bannerPics,
          viewPager, curDotIcon, dotContainer);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. This
    // line is reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
