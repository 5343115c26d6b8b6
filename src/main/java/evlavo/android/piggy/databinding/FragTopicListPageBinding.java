/*
 * Gives typed access to the frag_topic_list_page layout's RecyclerView and SmartRefreshLayout,
 * both found by id under a ConstraintLayout root. inflate builds the view tree and hands it to
 * bind. bind checks that both children exist before constructing the holder. All fields are final,
 * so one binding stays tied to one inflated tree.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import evlavo.android.piggy.R;

public final class FragTopicListPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final SmartRefreshLayout refreshContainer;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private FragTopicListPageBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerList,
                                     @NonNull SmartRefreshLayout refreshContainer) {
        this.rootLayout = rootLayout;
        this.recyclerList = recyclerList;
        this.refreshContainer = refreshContainer;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragTopicListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragTopicListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is done by addView when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_topic_list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragTopicListPageBinding bind(@NonNull View rootView) {
                // Lookups run rcl_list first, then refresh_container. id tracks the current one,
                // so the thrown message names whichever was missing first.
                int id = R.id.rcl_list;
        RecyclerView recyclerList = rootView.findViewById(R.id.rcl_list);
        if (recyclerList != null) {
                        id = R.id.refresh_container;
            SmartRefreshLayout refreshContainer = rootView.findViewById(R.id.refresh_container);
            if (refreshContainer != null) {
                // A root that is not a ConstraintLayout fails this cast with ClassCastException.
                return new FragTopicListPageBinding((ConstraintLayout)rootView, recyclerList, refreshContainer);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
