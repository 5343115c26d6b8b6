/*
 * Binds the frag_card_list layout, a FrameLayout root holding a ListView and a
 * WaterPullToRefreshLayout from the pull-to-refresh library. inflate builds the tree and passes
 * its root to bind, which finds both children by ID and creates the binding only when both exist,
 * otherwise throwing with the first missing ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;

import evlavo.android.piggy.R;

/**
 * Both public fields are final, so a binding always refers to the views of the tree it was built
 * from.
 */
@SuppressWarnings("ALL")
public final class FragCardListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ListView list;

    /**
     * Typed as the library's WaterPullToRefreshLayout, so the view under refresh_container must be
     * of that class for the assignment in bind to succeed.
     */
    @NonNull
    public final WaterPullToRefreshLayout refreshContainer;

    private FragCardListBinding(@NonNull FrameLayout rootView, @NonNull ListView list,
            @NonNull WaterPullToRefreshLayout refreshContainer) {
        this.rootView = rootView;
        this.list = list;
        this.refreshContainer = refreshContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCardListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so root layout_ attributes are not applied here.
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static FragCardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the FrameLayout root that bind casts, not
        // the parent.
        View root = inflater.inflate(R.layout.frag_card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static FragCardListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A missing view breaks out with id still set, so list is reported before
        // refresh_container when both are absent.
        missingId: {
            id = R.id.list;
            ListView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_container;
            WaterPullToRefreshLayout refreshContainer = rootView.findViewById(id);
            if (refreshContainer == null) {
                break missingId;
            }

            // Reached only after both lookups returned non-null views.
            return new FragCardListBinding((FrameLayout) rootView, list, refreshContainer);
        }
        // The failing ID is converted to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
