/*
 * Wraps a tab layout whose relative root holds a linear tab row, an HbMsgView and a title text.
 * inflate builds the root from the layout and passes it to bind. bind finds the three children in
 * a fixed order and throws a NullPointerException naming the first id it cannot find; otherwise it
 * returns a binding whose fields stay fixed for its life. getRoot and getRootLayout return the
 * same root object, typed as View and as RelativeLayout.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.piggy.widget.HbMsgView;

import evlavo.android.piggy.R;

/**
 * @Description: 页内Tab
 */

public final class LayoutTabSegmentBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final HbMsgView msgTip;
    @NonNull
    public final TextView tabTitle;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private LayoutTabSegmentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout tabLayout, @NonNull HbMsgView msgTip, @NonNull TextView tabTitle) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.msgTip = msgTip;
        this.tabTitle = tabTitle;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static LayoutTabSegmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps root as the inflated layout itself rather than the parent, while
        // parent still supplies its layout params; attaching is done below with addView.
        View root = inflater.inflate(R.layout.layout_tab_segment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTabSegmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order tab row, message tip, title. When the tab row exists but
        // rtv_msg_tip does not, the break leaves id at R.id.rtv_msg_tip and the message names only
        // that view, even if tv_tab_title is also absent.
        missingId: {
            id = R.id.ll_tap;
            LinearLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.rtv_msg_tip;
            HbMsgView msgTip = rootView.findViewById(id);
            if (msgTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tabTitle = rootView.findViewById(id);
            if (tabTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, so it must be a RelativeLayout; otherwise this
            // throws ClassCastException after all three children were found.
            return new LayoutTabSegmentBinding((RelativeLayout) rootView, tabLayout, msgTip,
                tabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
