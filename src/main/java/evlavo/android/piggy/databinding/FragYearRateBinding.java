/*
 * Binds the frag_year_rate layout: a save button, a WaterPullToRefreshLayout container, a
 * ListView, an empty-state layout, a progress bar and two prompt texts under a FrameLayout root.
 * inflate creates the tree and hands it to bind. bind finds the seven children in nested order and
 * builds the holder only when every one exists; otherwise it throws naming the first missing id.
 * It mirrors FragYearRate1Binding apart from the layout and the save button id, btn_save here.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragYearRateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final Button saveButton;
    /**
     * Declared as the pull-to-refresh library type, so the find in bind fails with
     * ClassCastException if the container id points at a view of another class.
     */
    @NonNull
    public final WaterPullToRefreshLayout pullToRefreshContainer;
    @NonNull
    public final ListView yearRateList;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView promptText1;
    @NonNull
    public final TextView promptText2;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Private, so only bind creates bindings. The parameter order must match bind's argument list,
     * because promptText1 and promptText2 share a type and a swap would still compile.
     */
    private FragYearRateBinding(@NonNull FrameLayout rootLayout, @NonNull Button saveButton,
                                @NonNull WaterPullToRefreshLayout pullToRefreshContainer, @NonNull ListView yearRateList,
                                @NonNull LinearLayout emptyLayout, @NonNull ProgressBar progressBar,
                                @NonNull TextView promptText1, @NonNull TextView promptText2) {
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.pullToRefreshContainer = pullToRefreshContainer;
        this.yearRateList = yearRateList;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.promptText1 = promptText1;
        this.promptText2 = promptText2;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragYearRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragYearRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false so the inflater uses parent only for layout parameters. Attaching
        // is left to addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_year_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragYearRateBinding bind(@NonNull View rootView) {
                // id is updated before every lookup. If, say, pb_rate is missing, the first four
                // finds succeed, the throw names pb_rate, and neither prompt text is searched.
                int id = R.id.btn_save;
        Button saveButton = rootView.findViewById(R.id.btn_save);
        if (saveButton != null) {
                        id = R.id.container;
            WaterPullToRefreshLayout pullToRefreshContainer = rootView.findViewById(R.id.container);
            if (pullToRefreshContainer != null) {
                                id = R.id.list_year_rate;
                ListView yearRateList = rootView.findViewById(R.id.list_year_rate);
                if (yearRateList != null) {
                                        id = R.id.ll_empty;
                    LinearLayout emptyLayout = rootView.findViewById(R.id.ll_empty);
                    if (emptyLayout != null) {
                                                id = R.id.pb_rate;
                        ProgressBar progressBar = rootView.findViewById(R.id.pb_rate);
                        if (progressBar != null) {
                                                        id = R.id.prompt_txt1;
                            TextView promptText1 = rootView.findViewById(R.id.prompt_txt1);
                            if (promptText1 != null) {
                                                                id = R.id.prompt_txt2;
                                TextView promptText2 = rootView.findViewById(R.id.prompt_txt2);
                                if (promptText2 != null) {
                                    // All seven children were found to get here; the root must
                                    // also be a FrameLayout or this cast throws
                                    // ClassCastException.
                                    return new FragYearRateBinding((FrameLayout)rootView, saveButton,
                                                                   pullToRefreshContainer, yearRateList, emptyLayout,
                                                                   progressBar, promptText1, promptText2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the tracked numeric id into its package:type/entry name so the exception message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
