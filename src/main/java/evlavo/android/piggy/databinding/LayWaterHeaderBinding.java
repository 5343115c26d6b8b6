/*
 * Binds the lay_water_header layout: a LinearLayout root with a prompt text view and a WaterHeader
 * from the pull-to-refresh library. inflate builds the tree and calls bind. bind requires both
 * children and throws a NullPointerException naming whichever id it fails to find first.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evlavo.lib.pulltorefresh.water.WaterHeader;

import evlavo.android.piggy.R;

/**
 * A view binding class for the view lay_water_header.xml.
 */
public final class LayWaterHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvPrompt;

    /**
     * Typed as the library's WaterHeader. bind casts the view under water_refresh to this class,
     * so another class under that id throws ClassCastException.
     */
    public final WaterHeader waterRefresh;

    private LayWaterHeaderBinding(LinearLayout rootView, TextView tvPrompt,
            WaterHeader waterRefresh) {
        this.rootView = rootView;
        this.tvPrompt = tvPrompt;
        this.waterRefresh = waterRefresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayWaterHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayWaterHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is not asked to attach, so the returned View is the layout root. A true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.lay_water_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayWaterHeaderBinding bind(View rootView) {
        int id;
        // tv_prompt is checked before water_refresh, so when both are absent the error names
        // tv_prompt.
        missingId: {
            id = R.id.tv_prompt;
            TextView tvPrompt = (TextView) rootView.findViewById(id);
            if (tvPrompt == null) {
                break missingId;
            }

            id = R.id.water_refresh;
            WaterHeader waterRefresh = (WaterHeader) rootView.findViewById(id);
            if (waterRefresh == null) {
                break missingId;
            }

            return new LayWaterHeaderBinding((LinearLayout) rootView, tvPrompt, waterRefresh);
        }
        // Reached only after a break; id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
