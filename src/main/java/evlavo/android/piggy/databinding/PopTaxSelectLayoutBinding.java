/*
 * Binds a popup layout with a linear root and a list view found by the lv_tax id. The inflate
 * overloads build the root and pass it to bind, which throws naming lv_tax if that list is absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * @Description: 选择税种
 */

public final class PopTaxSelectLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The list under the root. It is non-null whenever a binding exists, because bind refuses to
     * build one without it.
     */
    @NonNull
    public final ListView taxList;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private PopTaxSelectLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull ListView taxList) {
        this.rootLayout = rootLayout;
        this.taxList = taxList;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static PopTaxSelectLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopTaxSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the popup's LinearLayout for bind; addView
        // attaches it only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_tax_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopTaxSelectLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Single required child: on a miss, id still holds R.id.lv_tax, and getResourceName turns
        // it into the name used in the message.
        missingId: {
            id = R.id.lv_tax;
            ListView taxList = rootView.findViewById(id);
            if (taxList == null) {
                break missingId;
            }

            return new PopTaxSelectLayoutBinding((LinearLayout) rootView, taxList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
