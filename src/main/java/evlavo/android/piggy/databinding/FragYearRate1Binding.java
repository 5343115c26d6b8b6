/*
 * Binds the frag_year_rate1 layout: a save button, a WaterPullToRefreshLayout, a ListView, an
 * empty-state layout, a progress bar and two prompt texts under a FrameLayout root. inflate
 * creates the tree and delegates to bind. bind finds the seven children in a fixed nested order
 * and constructs the holder only if all exist; otherwise it throws naming the first missing id. It
 * matches FragYearRateBinding except for the layout it inflates and the save button id, btn_save1
 * rather than btn_save.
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

public final class FragYearRate1Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final Button saveButton;
    /**
     * Typed as the pull-to-refresh library's layout. If the container id resolves to a view of
     * another class, the assignment in bind throws ClassCastException.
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
     * Private, so bind is the only way to create an instance. The argument order in bind's call
     * must match this parameter list, since the two prompt TextViews share a type and could be
     * swapped silently.
     */
    private FragYearRate1Binding(@NonNull FrameLayout rootLayout, @NonNull Button saveButton,
                                 @NonNull WaterPullToRefreshLayout pullToRefreshContainer,
                                 @NonNull ListView yearRateList, @NonNull LinearLayout emptyLayout,
                                 @NonNull ProgressBar progressBar, @NonNull TextView promptText1,
                                 @NonNull TextView promptText2) {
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
    public static FragYearRate1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragYearRate1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is used only for layout parameters; addView below attaches the root when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.frag_year_rate1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragYearRate1Binding bind(@NonNull View rootView) {
                // id names the view being sought before each find. If ll_empty is missing, for
                // example, the first three finds succeed, the throw reports ll_empty, and pb_rate
                // and both prompts are never searched.
                int id = R.id.btn_save1;
        Button saveButton = rootView.findViewById(R.id.btn_save1);
        if (saveButton != null) {
                        // This lookup uses the plain id container. It only succeeds if that view
                        // in this layout is a WaterPullToRefreshLayout, otherwise the assignment
                        // fails with a cast error.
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
                                    // Reached only after all seven finds succeed; a root that is
                                    // not a FrameLayout throws ClassCastException at this cast.
                                    return new FragYearRate1Binding((FrameLayout)rootView, saveButton,
                                                                    pullToRefreshContainer, yearRateList, emptyLayout,
                                                                    progressBar, promptText1, promptText2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the tracked id into its package:type/entry resource name so the message shows
        // which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
