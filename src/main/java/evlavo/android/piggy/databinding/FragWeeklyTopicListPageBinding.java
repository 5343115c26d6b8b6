/*
 * Binds the frag_weekly_topic_list_page layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView. inflate creates the tree and passes it to bind. bind finds the list by id and
 * reuses the root as the refresh layout. Only the list is looked up, so a missing rcl_list is the
 * one failure that produces the missing-view message.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import evlavo.android.piggy.R;

public final class FragWeeklyTopicListPageBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerList;
    /**
     * Holds the very object stored in rootLayout, so a setting applied through refreshLayout also
     * shows through getRoot and getRootLayout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private FragWeeklyTopicListPageBinding(@NonNull SmartRefreshLayout rootLayout, @NonNull RecyclerView recyclerList,
                                           @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public SmartRefreshLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragWeeklyTopicListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragWeeklyTopicListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // parent only supplies layout parameters; attaching is done by addView, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_weekly_topic_list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragWeeklyTopicListPageBinding bind(@NonNull View rootView) {
                int id = R.id.rcl_list;
        RecyclerView recyclerList = rootView.findViewById(R.id.rcl_list);
        // With a single lookup there is nothing to nest, so a null result throws straight away
        // with the resource name of rcl_list.
        if (recyclerList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root view itself is the refresh layout.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        // Both casts act on the same rootView. A root that is not a SmartRefreshLayout fails with
        // ClassCastException at the earlier cast, before this constructor runs.
        return new FragWeeklyTopicListPageBinding((SmartRefreshLayout)rootView, recyclerList, refreshLayout);
    }
}
