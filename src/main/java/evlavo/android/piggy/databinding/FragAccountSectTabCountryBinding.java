/*
 * Binds the frag_account_sect_tab_country layout: a LinearLayout root with a TabLayout
 * (tab_select) and a ViewPager (vp_select_city). Both inflate overloads funnel into bind, which
 * checks tab_select first and vp_select_city second. It returns a binding only when both views
 * exist and otherwise throws, naming the missing one.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import evlavo.android.piggy.R;

public final class FragAccountSectTabCountryBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TabLayout tabSelect;

    public final ViewPager vpSelectCity;

    private FragAccountSectTabCountryBinding(LinearLayout rootView,
            TabLayout tabSelect, ViewPager vpSelectCity) {
        this.rootView = rootView;
        this.tabSelect = tabSelect;
        this.vpSelectCity = vpSelectCity;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragAccountSectTabCountryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; the view is added to it
     * afterwards when attachToParent is true, which then requires a non-null parent.
     */
    public static FragAccountSectTabCountryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_account_sect_tab_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragAccountSectTabCountryBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order, so when both views are missing the exception names
        // tab_select, the first one checked.
        missingId: {
            id = R.id.tab_select;
            TabLayout tabSelect = rootView.findViewById(id);
            if (tabSelect == null) {
                break missingId;
            }

            id = R.id.vp_select_city;
            ViewPager vpSelectCity = rootView.findViewById(id);
            if (vpSelectCity == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast fails with ClassCastException if
            // the root is not a LinearLayout.
            return new FragAccountSectTabCountryBinding((LinearLayout) rootView, tabSelect,
                    vpSelectCity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
