/*
 * Binds the frag_city_slt layout, a LinearLayout root holding two lists and a layout around each,
 * to typed fields. inflate builds the tree and passes its root to bind, which checks all four
 * children in turn and either creates the binding or throws naming the first missing ID.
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
 * 选择城市
 *
 */
@SuppressWarnings("ALL")
public final class FragCitySltBinding implements ViewBinding {
    /**
     * Private and returned through getRoot with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layCitys;

    @NonNull
    public final LinearLayout layProvinces;

    /**
     * listCitys and listProvinces are separate ListView references, so each can be given its own
     * adapter and listeners.
     */
    @NonNull
    public final ListView listCitys;

    @NonNull
    public final ListView listProvinces;

    /**
     * Private, so instances come only from bind with all four views present.
     */
    private FragCitySltBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layCitys,
            @NonNull LinearLayout layProvinces, @NonNull ListView listCitys,
            @NonNull ListView listProvinces) {
        this.rootView = rootView;
        this.layCitys = layCitys;
        this.layProvinces = layProvinces;
        this.listCitys = listCitys;
        this.listProvinces = listProvinces;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCitySltBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams here.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because parent.addView is called directly.
     */
    @NonNull
    public static FragCitySltBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_city_slt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static FragCitySltBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out with id still set, so when several views are missing the first
        // in order lay_citys, lay_provinces, list_citys, list_provinces is reported.
        missingId: {
            id = R.id.lay_citys;
            LinearLayout layCitys = rootView.findViewById(id);
            if (layCitys == null) {
                break missingId;
            }

            id = R.id.lay_provinces;
            LinearLayout layProvinces = rootView.findViewById(id);
            if (layProvinces == null) {
                break missingId;
            }

            id = R.id.list_citys;
            ListView listCitys = rootView.findViewById(id);
            if (listCitys == null) {
                break missingId;
            }

            id = R.id.list_provinces;
            ListView listProvinces = rootView.findViewById(id);
            if (listProvinces == null) {
                break missingId;
            }

            // Reached only after all four lookups returned views.
            return new FragCitySltBinding((LinearLayout) rootView, layCitys, layProvinces,
                    listCitys, listProvinces);
        }
        // The failing ID is converted to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
