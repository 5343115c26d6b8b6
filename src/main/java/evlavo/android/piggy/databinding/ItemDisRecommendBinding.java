/*
 * Binds the item_dis_recommend layout, whose LinearLayout root contains one ImageView. inflate
 * creates the view tree and hands it to bind, which requires the ivRecommend child and otherwise
 * throws a NullPointerException naming it.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ItemDisRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView recommendImage;

  /**
   * Refers to the same LinearLayout as rootLayout, cast from the root view inside bind.
   */
  @NonNull
  public final LinearLayout recommendLayout;

  private ItemDisRecommendBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView recommendImage, @NonNull LinearLayout recommendLayout) {
    this.rootLayout = rootLayout;
    this.recommendImage = recommendImage;
    this.recommendLayout = recommendLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemDisRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate the parent is null, so layout_ attributes on the XML root have
    // no parent to build LayoutParams from, and the root starts without them.
    View root = inflater.inflate(R.layout.item_dis_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRecommend;
      ImageView recommendImage = rootView.findViewById(id);
      if (recommendImage == null) {
        break missingId;
      }

      // The root is cast only after ivRecommend is found, so a missing image is reported before a
      // wrong root type could surface as ClassCastException.
      LinearLayout recommendLayout = (LinearLayout) rootView;

      return new ItemDisRecommendBinding((LinearLayout) rootView, recommendImage, recommendLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
