/*
 * Binds the frag_account_tax_step1_layout resource, a ScrollView holding ten views: three
 * ClearableEdittext fields, two EditText fields, a LinearLayout and four TextViews. Each public
 * field is final and filled once by the private constructor, which only bind calls after every
 * lookup has succeeded. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and then call bind, so every path checks the same ten ids in the same order.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

public final class FragAccountTaxStep1LayoutBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind fills it by casting the passed root to ScrollView.
     */
    private final ScrollView rootView;

    public final ClearableEdittext etDetailAdressEn;

    public final ClearableEdittext etDetailAdressZh;

    public final ClearableEdittext etLiveAdressForeigncity;

    public final EditText etTaxFirstname;

    public final EditText etTaxSecname;

    public final LinearLayout layRealname;

    public final TextView tvBirthdayAddress;

    public final TextView tvLiveAdressProvince;

    public final TextView tvSubmit;

    public final TextView tvTaxCountry;

    private FragAccountTaxStep1LayoutBinding(ScrollView rootView,
            ClearableEdittext etDetailAdressEn, ClearableEdittext etDetailAdressZh,
            ClearableEdittext etLiveAdressForeigncity, EditText etTaxFirstname,
            EditText etTaxSecname, LinearLayout layRealname,
            TextView tvBirthdayAddress, TextView tvLiveAdressProvince,
            TextView tvSubmit, TextView tvTaxCountry) {
        this.rootView = rootView;
        this.etDetailAdressEn = etDetailAdressEn;
        this.etDetailAdressZh = etDetailAdressZh;
        this.etLiveAdressForeigncity = etLiveAdressForeigncity;
        this.etTaxFirstname = etTaxFirstname;
        this.etTaxSecname = etTaxSecname;
        this.layRealname = layRealname;
        this.tvBirthdayAddress = tvBirthdayAddress;
        this.tvLiveAdressProvince = tvLiveAdressProvince;
        this.tvSubmit = tvSubmit;
        this.tvTaxCountry = tvTaxCountry;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Short form for callers without a container: no parent for layout parameters and no
     * attaching.
     */
    public static FragAccountTaxStep1LayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragAccountTaxStep1LayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than the parent, which
        // is what bind needs; the parent, if any, only provides layout parameters here.
        View root = inflater.inflate(R.layout.frag_account_tax_step1_layout, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent at this point throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragAccountTaxStep1LayoutBinding bind(View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The first null lookup breaks out with id left on that view's id. For example, if every
        // view exists except tv_birthday_address, the first six lookups pass, id is
        // R.id.tv_birthday_address at the break, and the exception message names it.
        missingId: {
            id = R.id.et_detail_adress_en;
            ClearableEdittext etDetailAdressEn = rootView.findViewById(id);
            if (etDetailAdressEn == null) {
                break missingId;
            }

            id = R.id.et_detail_adress_zh;
            ClearableEdittext etDetailAdressZh = rootView.findViewById(id);
            if (etDetailAdressZh == null) {
                break missingId;
            }

            id = R.id.et_live_adress_foreigncity;
            ClearableEdittext etLiveAdressForeigncity = rootView.findViewById(id);
            if (etLiveAdressForeigncity == null) {
                break missingId;
            }

            id = R.id.et_tax_firstname;
            EditText etTaxFirstname = rootView.findViewById(id);
            if (etTaxFirstname == null) {
                break missingId;
            }

            id = R.id.et_tax_secname;
            EditText etTaxSecname = rootView.findViewById(id);
            if (etTaxSecname == null) {
                break missingId;
            }

            id = R.id.lay_realname;
            LinearLayout layRealname = rootView.findViewById(id);
            if (layRealname == null) {
                break missingId;
            }

            id = R.id.tv_birthday_address;
            TextView tvBirthdayAddress = rootView.findViewById(id);
            if (tvBirthdayAddress == null) {
                break missingId;
            }

            id = R.id.tv_live_adress_province;
            TextView tvLiveAdressProvince = rootView.findViewById(id);
            if (tvLiveAdressProvince == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_tax_country;
            TextView tvTaxCountry = rootView.findViewById(id);
            if (tvTaxCountry == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null; the cast still fails with
            // ClassCastException if the root is not a ScrollView.
            return new FragAccountTaxStep1LayoutBinding((ScrollView) rootView, etDetailAdressEn,
                    etDetailAdressZh, etLiveAdressForeigncity, etTaxFirstname, etTaxSecname,
                    layRealname, tvBirthdayAddress, tvLiveAdressProvince, tvSubmit, tvTaxCountry);
        }
        // getResourceName gives the package:type/entry form of the id, so the message shows which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
