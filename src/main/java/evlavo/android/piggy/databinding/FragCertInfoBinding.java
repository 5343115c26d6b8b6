/*
 * Binds the frag_cert_info layout, a ConstraintLayout root with a single text view, to a typed
 * field. With only one child to find, bind checks it inline and throws with its resource name if
 * it is absent, otherwise returning a new binding from the private constructor.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

@SuppressWarnings("ALL")
public final class FragCertInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCertInfo;

    /**
     * Private, so the single text view is always checked by bind before an instance exists.
     */
    private FragCertInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCertInfo) {
        this.rootView = rootView;
        this.tvCertInfo = tvCertInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCertInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied yet.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static FragCertInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_cert_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException
     * after the lookup succeeds.
     */
    @NonNull
    public static FragCertInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        TextView tvCertInfo = rootView.findViewById(R.id.tvCertInfo);
        // With only one lookup there is no labeled block; the ID is named again here to build the
        // message.
        if (tvCertInfo == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvCertInfo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when tvCertInfo was found.
        return new FragCertInfoBinding((ConstraintLayout) rootView, tvCertInfo);
    }
}
