/*
 * Holds the views of a menu layout: a linear root and one text view found by the tvRedBag id. bind
 * checks that this view exists, and the inflate overloads feed bind a freshly inflated root.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

public final class MenuLoginLayBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Found by id under the root in bind, so it is never null once a binding exists.
     */
    @NonNull
    public final TextView redBag;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private MenuLoginLayBinding(@NonNull LinearLayout rootLayout, @NonNull TextView redBag) {
        this.rootLayout = rootLayout;
        this.redBag = redBag;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MenuLoginLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuLoginLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching keeps root as the layout's own LinearLayout
        // for bind. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.menu_login_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuLoginLayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If tvRedBag is absent, the block ends early and the exception message carries that
        // resource's full name; otherwise the root is cast to LinearLayout.
        missingId: {
            id = R.id.tvRedBag;
            TextView redBag = rootView.findViewById(id);
            if (redBag == null) {
                break missingId;
            }

            return new MenuLoginLayBinding((LinearLayout) rootView, redBag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
