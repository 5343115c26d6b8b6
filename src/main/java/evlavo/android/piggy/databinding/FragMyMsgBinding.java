/*
 * Binds a layout whose root is a FrameLayout holding a list view, an empty-state layout, a
 * progress bar, a prompt text and a pull-to-refresh container from a library. Inflating goes
 * through inflate, and both paths finish in bind, which finds the five child views in turn and
 * throws naming the first ID that is not there. The result keeps all references in final fields
 * and exposes the root through getRoot.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;

import evlavo.android.piggy.R;

/**
 * 消息列表
 */
public final class FragMyMsgBinding implements ViewBinding {
    /**
     * Root of the tree; private, as getRoot is the only way the interface exposes it.
     */
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    public final ListView msgList;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView promptText;

    @NonNull
    public final WaterPullToRefreshLayout refreshContainer;

    private FragMyMsgBinding(@NonNull FrameLayout rootFrame, @NonNull ListView msgList,
            @NonNull LinearLayout emptyLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView promptText, @NonNull WaterPullToRefreshLayout refreshContainer) {
        this.rootFrame = rootFrame;
        this.msgList = msgList;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.promptText = promptText;
        this.refreshContainer = refreshContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static FragMyMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout params come only from the layout file.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragMyMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params; false keeps the inflater from attaching,
        // and the explicit addView below does it instead when asked.
        View root = inflater.inflate(R.layout.frag_my_msg, parent, false);
        // A true flag with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragMyMsgBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // findViewById searches the root and all its descendants, so these views may sit at
            // any depth; with duplicate IDs the first match in that search is used.
            id = R.id.list_msg;
            ListView msgList = rootView.findViewById(id);
            if (msgList == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.pb_msg;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.prompt_txt1;
            TextView promptText = rootView.findViewById(id);
            if (promptText == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all five views were found.
            id = R.id.refresh_container;
            WaterPullToRefreshLayout refreshContainer = rootView.findViewById(id);
            if (refreshContainer == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; a different root type throws
            // ClassCastException here.
            return new FragMyMsgBinding((FrameLayout) rootView, msgList, emptyLayout, progressBar,
                    promptText, refreshContainer);
        }
        // id still holds the ID whose lookup failed, since each ID is stored before its lookup;
        // e.g. with pb_msg absent, list_msg and ll_empty resolve, then the block breaks and pb_msg
        // is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
