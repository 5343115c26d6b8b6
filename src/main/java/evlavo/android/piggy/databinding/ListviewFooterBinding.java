/*
 * Gives a footer layout's views typed fields: a linear root, a progress bar and an actions text.
 * bind takes the root as the footer layout itself, then looks up the progress bar and the text in
 * that order, throwing with the name of the first missing id. footerLayout and the private root
 * refer to one object, so a change made through either one is seen through the other.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class ListviewFooterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Same object as rootLayout, set from the root cast in bind rather than from a lookup.
     */
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView actions;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private ListviewFooterBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout footerLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView actions) {
        this.rootLayout = rootLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;

        this.actions = actions;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ListviewFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps root as the footer's own LinearLayout, which bind casts. The
        // parent, when given, only supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.listview_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The footer layout is the root, so no id is tracked for it. A root of another type
            // throws ClassCastException here, before id is assigned.
            LinearLayout footerLayout = (LinearLayout) rootView;
            id = R.id.load_progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // If load_progress_bar is found but tvActions is not, id now holds R.id.tvActions and
            // the message names that resource.
            id = R.id.tvActions;
            TextView actions = rootView.findViewById(id);
            if (actions == null) {
                break missingId;
            }

            return new ListviewFooterBinding((LinearLayout) rootView, footerLayout, progressBar,
                actions);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
