/*
 * Binds the frag_acitvity_step_2 layout, a ScrollView root with four ClearableEdittext fields, two
 * LinearLayout containers and one TextView. Both inflate overloads end in bind, which looks up the
 * seven views by id in a fixed order and hands them to the private constructor, so a returned
 * binding has every field set. A missing view stops the lookups at that view and raises a
 * NullPointerException carrying its resource name.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragAcitvityStep2Binding implements ViewBinding {
    /**
     * Returned by getRoot; it is the root passed to bind, cast to ScrollView.
     */
    private final ScrollView rootView;

    public final ClearableEdittext etIdentify;

    public final ClearableEdittext etInputLoginPwd;

    public final ClearableEdittext etInputTradePwd;

    public final ClearableEdittext etRealName;

    public final LinearLayout layRealname;

    public final LinearLayout layTradepwd;

    public final TextView tvSubmit;

    /**
     * Private, so instances exist only through bind and only after every view passed the null
     * check.
     */
    private FragAcitvityStep2Binding(ScrollView rootView,
            ClearableEdittext etIdentify, ClearableEdittext etInputLoginPwd,
            ClearableEdittext etInputTradePwd, ClearableEdittext etRealName,
            LinearLayout layRealname, LinearLayout layTradepwd,
            TextView tvSubmit) {
        this.rootView = rootView;
        this.etIdentify = etIdentify;
        this.etInputLoginPwd = etInputLoginPwd;
        this.etInputTradePwd = etInputTradePwd;
        this.etRealName = etRealName;
        this.layRealname = layRealname;
        this.layTradepwd = layTradepwd;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates with no parent and so never attaches.
     */
    public static FragAcitvityStep2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragAcitvityStep2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; attaching happens below via addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_acitvity_step_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragAcitvityStep2Binding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Each failed lookup leaves id on the view that was not found. For example, if
        // et_input_trade_pwd is missing, the first two lookups pass and the message names
        // et_input_trade_pwd.
        missingId: {
            id = R.id.et_identify;
            ClearableEdittext etIdentify = rootView.findViewById(id);
            if (etIdentify == null) {
                break missingId;
            }

            id = R.id.et_input_login_pwd;
            ClearableEdittext etInputLoginPwd = rootView.findViewById(id);
            if (etInputLoginPwd == null) {
                break missingId;
            }

            id = R.id.et_input_trade_pwd;
            ClearableEdittext etInputTradePwd = rootView.findViewById(id);
            if (etInputTradePwd == null) {
                break missingId;
            }

            id = R.id.et_real_name;
            ClearableEdittext etRealName = rootView.findViewById(id);
            if (etRealName == null) {
                break missingId;
            }

            id = R.id.lay_realname;
            LinearLayout layRealname = rootView.findViewById(id);
            if (layRealname == null) {
                break missingId;
            }

            id = R.id.lay_tradepwd;
            LinearLayout layTradepwd = rootView.findViewById(id);
            if (layTradepwd == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the bound root is not a ScrollView, even
            // though all seven child views were found.
            return new FragAcitvityStep2Binding((ScrollView) rootView, etIdentify, etInputLoginPwd,
                    etInputTradePwd, etRealName, layRealname, layTradepwd, tvSubmit);
        }
        // Only reached after a break, so id holds the id of the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
