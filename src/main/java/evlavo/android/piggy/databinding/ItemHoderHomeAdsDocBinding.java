/*
 * Binds the item_hoder_home_ads_doc layout, a ConstraintLayout root with a TextView and a plain
 * View, each exposed as a final field. inflate creates the hierarchy and hands it to bind. bind
 * resolves the two ids in order and throws for the first one that is absent.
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

public final class ItemHoderHomeAdsDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView holderAdsDoc;

  /**
   * Typed only as View, so a widget of any class with id v_tip satisfies the lookup.
   */
  @NonNull
  public final View tip;

  private ItemHoderHomeAdsDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView holderAdsDoc, @NonNull View tip) {
    this.rootView = rootView;
    this.holderAdsDoc = holderAdsDoc;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHoderHomeAdsDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from its own layout_ attributes at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHoderHomeAdsDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hoder_home_ads_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHoderHomeAdsDocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_holder_ads_doc;
      TextView holderAdsDoc = rootView.findViewById(id);
      if (holderAdsDoc == null) {
        break missingId;
      }

      id = R.id.v_tip;
      View tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even when both child views were found.
      return new ItemHoderHomeAdsDocBinding((ConstraintLayout) rootView, holderAdsDoc, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
