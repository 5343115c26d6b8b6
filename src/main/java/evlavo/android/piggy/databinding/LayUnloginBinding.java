/*
 * Binds the lay_unlogin layout: a LinearLayout root with a button, an image, three RelativeLayouts
 * and four text views. inflate creates the tree and passes it to bind. bind resolves the nine
 * children in a fixed order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * A view binding class for the view lay_unlogin.xml.
 */
public final class LayUnloginBinding implements ViewBinding {
    /**
     * Root LinearLayout, handed back by getRoot.
     */
    private final LinearLayout rootView;

    public final Button btnLogin;

    public final ImageView ivAbout;

    public final RelativeLayout layHelpCenter;

    public final RelativeLayout layOnlineCustomerservice;

    public final RelativeLayout laySetting;

    public final TextView tvAboutTitle;

    public final TextView tvNewGift;

    public final TextView tvQianDao;

    public final TextView tvTuHao;

    /**
     * Private: instances come only from bind, which has already confirmed that every view argument
     * is non-null.
     */
    private LayUnloginBinding(LinearLayout rootView, Button btnLogin, ImageView ivAbout,
            RelativeLayout layHelpCenter, RelativeLayout layOnlineCustomerservice,
            RelativeLayout laySetting, TextView tvAboutTitle, TextView tvNewGift, TextView tvQianDao,
            TextView tvTuHao) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.ivAbout = ivAbout;
        this.layHelpCenter = layHelpCenter;
        this.layOnlineCustomerservice = layOnlineCustomerservice;
        this.laySetting = laySetting;
        this.tvAboutTitle = tvAboutTitle;
        this.tvNewGift = tvNewGift;
        this.tvQianDao = tvQianDao;
        this.tvTuHao = tvTuHao;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayUnloginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayUnloginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the binding wraps the root itself. addView then attaches
        // it on request, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.lay_unlogin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayUnloginBinding bind(View rootView) {
        int id;
        // Each lookup records its id first, so a break leaves id equal to the first absent view in
        // this order.
        missingId: {
            id = R.id.btnLogin;
            Button btnLogin = (Button) rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.iv_about;
            ImageView ivAbout = (ImageView) rootView.findViewById(id);
            if (ivAbout == null) {
                break missingId;
            }

            // Three RelativeLayout lookups follow. A view of another class under one of these ids
            // throws ClassCastException instead of the missing-id error.
            id = R.id.lay_help_center;
            RelativeLayout layHelpCenter = (RelativeLayout) rootView.findViewById(id);
            if (layHelpCenter == null) {
                break missingId;
            }

            id = R.id.lay_online_customerservice;
            RelativeLayout layOnlineCustomerservice = (RelativeLayout) rootView.findViewById(id);
            if (layOnlineCustomerservice == null) {
                break missingId;
            }

            id = R.id.lay_setting;
            RelativeLayout laySetting = (RelativeLayout) rootView.findViewById(id);
            if (laySetting == null) {
                break missingId;
            }

            id = R.id.tv_about_title;
            TextView tvAboutTitle = (TextView) rootView.findViewById(id);
            if (tvAboutTitle == null) {
                break missingId;
            }

            id = R.id.tvNewGift;
            TextView tvNewGift = (TextView) rootView.findViewById(id);
            if (tvNewGift == null) {
                break missingId;
            }

            id = R.id.tvQianDao;
            TextView tvQianDao = (TextView) rootView.findViewById(id);
            if (tvQianDao == null) {
                break missingId;
            }

            id = R.id.tvTuHao;
            TextView tvTuHao = (TextView) rootView.findViewById(id);
            if (tvTuHao == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. The root cast to LinearLayout happens
            // here.
            return new LayUnloginBinding((LinearLayout) rootView, btnLogin, ivAbout, layHelpCenter,
                    layOnlineCustomerservice, laySetting, tvAboutTitle, tvNewGift, tvQianDao,
                    tvTuHao);
        }
        // Example: if btnLogin is absent, the very first check breaks with id equal to
        // R.id.btnLogin, and none of the later lookups run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
