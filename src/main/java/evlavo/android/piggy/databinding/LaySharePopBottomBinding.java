/*
 * Binds the lay_share_pop_bottom layout, which has one looked-up child, a GridView. Its
 * LinearLayout root serves both as getRoot and as layBottom. inflate creates the tree and passes
 * it to bind. bind throws a NullPointerException naming grid_share if that view is absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * A view binding class for the view lay_share_pop_bottom.xml.
 */
public final class LaySharePopBottomBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final GridView gridShare;

    /**
     * Same object as rootView: bind casts the root to fill this field instead of searching by id.
     */
    public final LinearLayout layBottom;

    private LaySharePopBottomBinding(LinearLayout rootView, GridView gridShare,
            LinearLayout layBottom) {
        this.rootView = rootView;
        this.gridShare = gridShare;
        this.layBottom = layBottom;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LaySharePopBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LaySharePopBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so the root view is returned. It is added to parent
        // afterwards only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.lay_share_pop_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LaySharePopBottomBinding bind(View rootView) {
        int id;
        // With a single lookup, the only id this block can report as missing is grid_share.
        missingId: {
            id = R.id.grid_share;
            GridView gridShare = (GridView) rootView.findViewById(id);
            if (gridShare == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here rather than the
            // missing-id exception.
            LinearLayout layBottom = (LinearLayout) rootView;

            return new LaySharePopBottomBinding((LinearLayout) rootView, gridShare, layBottom);
        }
        // Reached only on the break above; converts the id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
