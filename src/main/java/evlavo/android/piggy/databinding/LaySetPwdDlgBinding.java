/*
 * Binds the lay_set_pwd_dlg layout: a button, two images, two text views and a WechatPwdEdt widget
 * under a LinearLayout root. inflate creates the tree and passes it to bind. bind resolves the six
 * children in a fixed order and builds the binding only when all of them are present. Otherwise
 * bind throws a NullPointerException that names the first missing id. Every child reference is
 * final and set once in the private constructor.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.WechatPwdEdt;

/**
 * A view binding class for the view lay_set_pwd_dlg.xml.
 */
public final class LaySetPwdDlgBinding implements ViewBinding {
    /**
     * Root LinearLayout of the dialog layout, returned unchanged by getRoot.
     */
    private final LinearLayout rootView;

    public final Button btnSure;

    public final ImageView imgCancle;

    public final ImageView ivHideAssetEye;

    public final TextView tvCont1;

    public final TextView tvTitle;

    /**
     * Typed as the app's own widget. bind casts the view found under wet_wechatpwd to this type,
     * so a view of another class under that id throws ClassCastException.
     */
    public final WechatPwdEdt wetWechatpwd;

    private LaySetPwdDlgBinding(LinearLayout rootView, Button btnSure, ImageView imgCancle,
            ImageView ivHideAssetEye, TextView tvCont1, TextView tvTitle,
            WechatPwdEdt wetWechatpwd) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.imgCancle = imgCancle;
        this.ivHideAssetEye = ivHideAssetEye;
        this.tvCont1 = tvCont1;
        this.tvTitle = tvTitle;
        this.wetWechatpwd = wetWechatpwd;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LaySetPwdDlgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LaySetPwdDlgBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the returned View is the layout root itself.
        // Attaching is then done manually so the binding always wraps that root. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.lay_set_pwd_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LaySetPwdDlgBinding bind(View rootView) {
        int id;
        // The labeled block acts as an early exit. Any null lookup breaks out with id still set to
        // the id just searched.
        missingId: {
            id = R.id.btn_sure;
            Button btnSure = (Button) rootView.findViewById(id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.img_cancle;
            ImageView imgCancle = (ImageView) rootView.findViewById(id);
            if (imgCancle == null) {
                break missingId;
            }

            id = R.id.ivHideAssetEye;
            ImageView ivHideAssetEye = (ImageView) rootView.findViewById(id);
            if (ivHideAssetEye == null) {
                break missingId;
            }

            id = R.id.tv_cont1;
            TextView tvCont1 = (TextView) rootView.findViewById(id);
            if (tvCont1 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.wet_wechatpwd;
            // Last lookup. Reaching the return means all six views were found.
            WechatPwdEdt wetWechatpwd = (WechatPwdEdt) rootView.findViewById(id);
            if (wetWechatpwd == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, after all children were found. A different
            // root type fails at this point with ClassCastException.
            return new LaySetPwdDlgBinding((LinearLayout) rootView, btnSure, imgCancle, ivHideAssetEye, tvCont1, tvTitle, wetWechatpwd);
        }
        // Example: if btn_sure and img_cancle are found but ivHideAssetEye is not, id equals
        // R.id.ivHideAssetEye here and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
