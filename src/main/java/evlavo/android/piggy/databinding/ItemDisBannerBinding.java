/*
 * Wraps the item_dis_banner layout, a FrameLayout holding a page indicator, a progress bar, a
 * BannerView and a ViewPagerExceptVerticalScroll, and exposes them as final fields. inflate
 * produces the tree and defers to bind, which checks the four ids in order and builds the holder
 * only once all are found. Any absent view ends binding with an exception carrying that view's
 * resource name.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.BannerView;
import evlavo.android.piggy.widget.PageIndicatorView;
import evlavo.android.piggy.widget.ViewPagerExceptVerticalScroll;

public final class ItemDisBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from the view with id adv_indicator; the field name and the id differ, so searching the
   * layout for adviIndicator finds nothing.
   */
  @NonNull
  public final PageIndicatorView adviIndicator;

  @NonNull
  public final ProgressBar advProgress;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ViewPagerExceptVerticalScroll homePageViewpage;

  private ItemDisBannerBinding(@NonNull FrameLayout rootView,
      @NonNull PageIndicatorView adviIndicator, @NonNull ProgressBar advProgress,
      @NonNull BannerView bannerView,
      @NonNull ViewPagerExceptVerticalScroll homePageViewpage) {
    this.rootView = rootView;
    this.adviIndicator = adviIndicator;
    this.advProgress = advProgress;
    this.bannerView = bannerView;
    this.homePageViewpage = homePageViewpage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the banner's root; the caller's attachToParent
    // decides the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dis_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adv_indicator;
      PageIndicatorView adviIndicator = rootView.findViewById(id);
      if (adviIndicator == null) {
        break missingId;
      }

      id = R.id.adv_progress;
      ProgressBar advProgress = rootView.findViewById(id);
      if (advProgress == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerView bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.home_page_viewpage;
      // Assigning to the pager type is an unchecked cast: a different class under
      // home_page_viewpage raises ClassCastException here, while a missing one leaves id set for
      // the message.
      ViewPagerExceptVerticalScroll homePageViewpage = rootView.findViewById(id);
      if (homePageViewpage == null) {
        break missingId;
      }

      return new ItemDisBannerBinding((FrameLayout) rootView, adviIndicator, advProgress,
          bannerView, homePageViewpage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
