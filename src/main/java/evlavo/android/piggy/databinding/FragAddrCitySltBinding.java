/*
 * Binds the frag_addr_city_slt layout, a LinearLayout root, to two LinearLayout containers and two
 * ListViews found under lay_citys, lay_provinces, list_citys and list_provinces. bind checks them
 * in that order, and the first one missing ends in a NullPointerException naming it. The inflate
 * overloads only create the tree and delegate to bind.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class FragAddrCitySltBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final LinearLayout citysLayout;

  public final LinearLayout provincesLayout;

  public final ListView citysList;

  public final ListView provincesList;

  /**
   * Two LinearLayout and two ListView parameters come in pairs, so swapping citys and provinces
   * would still compile; the order here must match bind's call.
   */
  private FragAddrCitySltBinding(LinearLayout rootLayout, LinearLayout citysLayout,
                                 LinearLayout provincesLayout, ListView citysList, ListView provincesList) {
    this.rootLayout = rootLayout;
    this.citysLayout = citysLayout;
    this.provincesLayout = provincesLayout;
    this.citysList = citysList;
    this.provincesList = provincesList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static FragAddrCitySltBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate for layout params with attaching off, then attaches through addView
   * if requested; parent must be non-null then.
   */
  public static FragAddrCitySltBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_addr_city_slt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAddrCitySltBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lay_citys;
      LinearLayout citysLayout = rootView.findViewById(id);
      if (citysLayout == null) {
        break missingId;
      }

      id = R.id.lay_provinces;
      LinearLayout provincesLayout = rootView.findViewById(id);
      if (provincesLayout == null) {
        break missingId;
      }

      id = R.id.list_citys;
      ListView citysList = rootView.findViewById(id);
      if (citysList == null) {
        break missingId;
      }

      id = R.id.list_provinces;
      ListView provincesList = rootView.findViewById(id);
      if (provincesList == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast needs a LinearLayout root.
      return new FragAddrCitySltBinding((LinearLayout) rootView, citysLayout, provincesLayout,
          citysList, provincesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
