/*
 * Binds the frag_account_sect_country layout, whose LinearLayout root must hold an IndexableLayout
 * with id il_index. The inflate overloads inflate the layout and hand its root to bind, which
 * returns the binding or throws a NullPointerException naming il_index if that view is absent.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evlavo.libindexbar.IndexableLayout;

import evlavo.android.piggy.R;

public final class FragAccountSectCountryBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final IndexableLayout indexableLayout;

    private FragAccountSectCountryBinding(LinearLayout rootView,
            IndexableLayout indexableLayout) {
        this.rootView = rootView;
        this.indexableLayout = indexableLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragAccountSectCountryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses attachToRoot false so the returned view is the layout root itself; attaching,
     * when requested, happens through addView, which needs a non-null parent.
     */
    public static FragAccountSectCountryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_account_sect_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragAccountSectCountryBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // With a single lookup, the break only happens when il_index is missing, and id then names
        // it in the exception.
        missingId: {
            id = R.id.il_index;
            IndexableLayout indexableLayout = rootView.findViewById(id);
            if (indexableLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragAccountSectCountryBinding((LinearLayout) rootView, indexableLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
