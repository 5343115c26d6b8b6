/*
 * Binds the lay_year_rate_title layout, a RelativeLayout root with two text views. inflate creates
 * the tree and passes it to bind. bind looks up both children and returns a binding only if both
 * exist. Otherwise it throws a NullPointerException with the missing id's resource name.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * A view binding class for the view lay_year_rate_title.xml.
 */
public final class LayYearRateTitleBinding implements ViewBinding {
    /**
     * Root RelativeLayout, returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final TextView yearRateTypeTxt;

    public final TextView yearRateValueTxt;

    private LayYearRateTitleBinding(RelativeLayout rootView, TextView yearRateTypeTxt,
            TextView yearRateValueTxt) {
        this.rootView = rootView;
        this.yearRateTypeTxt = yearRateTypeTxt;
        this.yearRateValueTxt = yearRateValueTxt;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayYearRateTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayYearRateTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation returns the layout root, not the parent. parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.lay_year_rate_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayYearRateTitleBinding bind(View rootView) {
        int id;
        // id is set before each search so the error path can report the view that was not found.
        missingId: {
            id = R.id.year_rate_type_txt;
            TextView yearRateTypeTxt = (TextView) rootView.findViewById(id);
            if (yearRateTypeTxt == null) {
                break missingId;
            }

            // Example: if year_rate_type_txt was found and this lookup returns null, the break
            // leaves id equal to R.id.year_rate_value_txt.
            id = R.id.year_rate_value_txt;
            TextView yearRateValueTxt = (TextView) rootView.findViewById(id);
            if (yearRateValueTxt == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both children are confirmed. Another
            // root type throws ClassCastException here.
            return new LayYearRateTitleBinding((RelativeLayout) rootView, yearRateTypeTxt,
                    yearRateValueTxt);
        }
        // Converts the recorded id to its resource name so the exception states which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
