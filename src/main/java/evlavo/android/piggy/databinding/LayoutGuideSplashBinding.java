/*
 * Holds typed references to a layout whose frame root contains three view stubs, so callers reach
 * each stub without their own lookups. Either inflate overload builds the root from the layout
 * resource and hands it to bind. bind checks the three stubs in order and throws, naming the first
 * one it cannot find. bind can also wrap a view inflated elsewhere. The root is exposed as a
 * FrameLayout through getRootLayout and as a plain View through getRoot, and the container field
 * is that same root object.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * @Description: 引导页的容器
 */

public final class LayoutGuideSplashBinding implements ViewBinding {

    /**
     * Top view of the bound hierarchy. The public container field refers to this same object.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ViewStub stubPage1;
    @NonNull
    public final ViewStub stubPage2;
    @NonNull
    public final ViewStub stubPage3;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private LayoutGuideSplashBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout container,
      @NonNull ViewStub stubPage1, @NonNull ViewStub stubPage2, @NonNull ViewStub stubPage3) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.stubPage1 = stubPage1;
        this.stubPage2 = stubPage2;
        this.stubPage3 = stubPage3;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static LayoutGuideSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGuideSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that parent without
        // attaching, so root is the layout's own top view, which bind needs. Attaching happens on
        // the next line instead, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_guide_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuideSplashBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before the null check, so a break leaves id naming the missing
        // view. If stub_page_1 is found but stub_page_2 is not, id is R.id.stub_page_2 and the
        // exception message names that resource.
        missingId: {
            // The container is not looked up because it is the root itself. A root that is not a
            // FrameLayout fails here with a ClassCastException before any stub is checked.
            FrameLayout container = (FrameLayout) rootView;
            id = R.id.stub_page_1;
            ViewStub stubPage1 = rootView.findViewById(id);
            if (stubPage1 == null) {
                break missingId;
            }

            id = R.id.stub_page_2;
            ViewStub stubPage2 = rootView.findViewById(id);
            if (stubPage2 == null) {
                break missingId;
            }

            id = R.id.stub_page_3;
            ViewStub stubPage3 = rootView.findViewById(id);
            if (stubPage3 == null) {
                break missingId;
            }

            return new LayoutGuideSplashBinding((FrameLayout) rootView, container, stubPage1,
                stubPage2, stubPage3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
