/*
 * Holds direct references to the views of the inflated lay_sell_back_view layout, so callers do
 * not need repeated findViewById calls. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each child by id and either returns a fully populated binding or throws an
 * exception naming the first id it could not find. The root LinearLayout is also exposed as
 * layBottom, so those two references point to the same view.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * A view binding class for the view lay_sell_back_view.xml.
 */
public final class LaySellBackViewBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. The same object is also stored in layBottom.
     */
    private final LinearLayout rootView;

    public final Button btnSure;

    public final ImageView ivClose;

    /**
     * Never looked up by id: bind assigns the root view itself to this field.
     */
    public final LinearLayout layBottom;

    public final ListView lvPayBack;

    public final TextView tvDialogTitle;

    private LaySellBackViewBinding(LinearLayout rootView, Button btnSure, ImageView ivClose,
            LinearLayout layBottom, ListView lvPayBack, TextView tvDialogTitle) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.ivClose = ivClose;
        this.layBottom = layBottom;
        this.lvPayBack = lvPayBack;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LaySellBackViewBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static LaySellBackViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent set to false, so the call returns the new root rather than
        // the parent, while parent still supplies layout params. When attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.lay_sell_back_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LaySellBackViewBinding bind(View rootView) {
        int id;
        // Each step stores its id in id before searching. A break therefore leaves id holding the
        // first missing view, and the check order decides which id is reported.
        missingId: {
            id = R.id.btn_sure;
            Button btnSure = (Button) rootView.findViewById(id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // Cast without a lookup. A root that is not a LinearLayout fails here with
            // ClassCastException, not with the missing-id exception.
            LinearLayout layBottom = (LinearLayout) rootView;

            id = R.id.lvPayBack;
            ListView lvPayBack = (ListView) rootView.findViewById(id);
            if (lvPayBack == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = (TextView) rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            return new LaySellBackViewBinding((LinearLayout) rootView, btnSure, ivClose, layBottom,
                    lvPayBack, tvDialogTitle);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
