/*
 * Binds the frag_cert_set_guide layout, a LinearLayout root holding a button and a text view, to
 * typed fields. bind finds the two children by ID, and the container field is the root itself
 * rather than a separate child, so container and getRoot return the same object. Any missing child
 * makes bind throw with the first missing ID instead of returning.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

@SuppressWarnings("ALL")
public final class FragCertSetGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOriginPin;

    /**
     * Refers to the root LinearLayout, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView setPin;

    /**
     * Private, so instances exist only after bind has found both child views.
     */
    private FragCertSetGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnOriginPin,
            @NonNull LinearLayout container, @NonNull TextView setPin) {
        this.rootView = rootView;
        this.btnOriginPin = btnOriginPin;
        this.container = container;
        this.setPin = setPin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCertSetGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so root layout_ attributes are not applied here.
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it without a
     * check.
     */
    @NonNull
    public static FragCertSetGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_cert_set_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; the cast for container runs before setPin is looked up, so
     * a wrong root type throws ClassCastException even if setPin is missing.
     */
    @NonNull
    public static FragCertSetGuideBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.btnOriginPin;
            Button btnOriginPin = rootView.findViewById(id);
            if (btnOriginPin == null) {
                break missingId;
            }

            // Takes the root as container without a lookup, so no missing-view check applies to
            // this field.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.setPin;
            TextView setPin = rootView.findViewById(id);
            if (setPin == null) {
                break missingId;
            }

            // rootView is passed twice, once as the private root and once as container.
            return new FragCertSetGuideBinding((LinearLayout) rootView, btnOriginPin, container,
                    setPin);
        }
        // The failing ID's resource name is used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
