/*
 * Binds a list item layout made of a linear root and one text view for the phone number, found by
 * id in bind. Both inflate overloads create the root and route it through that same check.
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

public final class ListPhoneNumBinding implements ViewBinding {

    /**
     * Root of the item. getRoot returns it as a View for the ViewBinding contract.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView phoneNum;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    private ListPhoneNumBinding(@NonNull LinearLayout rootLayout, @NonNull TextView phoneNum) {
        this.rootLayout = rootLayout;
        this.phoneNum = phoneNum;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ListPhoneNumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built with parent's layout params but left detached, so bind receives the
        // item's own LinearLayout; attaching, if asked, is done by addView and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.list_phone_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPhoneNumBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // With only one required child, the block has one exit. If tv_phone_num is absent, the
        // throw names it; otherwise the root is cast to LinearLayout and wrapped.
        missingId: {
            id = R.id.tv_phone_num;
            TextView phoneNum = rootView.findViewById(id);
            if (phoneNum == null) {
                break missingId;
            }

            return new ListPhoneNumBinding((LinearLayout) rootView, phoneNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
