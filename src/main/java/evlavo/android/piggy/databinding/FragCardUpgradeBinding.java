/*
 * Binds the frag_card_upgrade layout, a LinearLayout root, to typed fields for its card name,
 * account and tip texts, an icon, an item container and an included block. The included view under
 * paySignTipsContainer is not kept as a plain View: bind passes it to
 * UserCardUpgradePaySignTipsBinding.bind and stores the nested binding, so its children are
 * reached through that object. Apart from this step the flow matches the other bindings: inflate
 * hands the root to bind, and bind either builds a complete instance or throws naming the first
 * missing ID.
 */
package evlavo.android.piggy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import evlavo.android.piggy.R;

/**
 * 银行卡升级
 *
 */
@SuppressWarnings("ALL")
public final class FragCardUpgradeBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot with its concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView despite its iv prefix, so text methods apply to it and image methods do
     * not.
     */
    @NonNull
    public final TextView ivBankcardAcct;

    @NonNull
    public final ImageView ivBankcardIcon;

    @NonNull
    public final LinearLayout layItemContain;

    /**
     * Holds a nested binding rather than a view; the included view is reached through that
     * binding, not through a field here.
     */
    @NonNull
    public final UserCardUpgradePaySignTipsBinding paySignTipsContainer;

    @NonNull
    public final TextView tvBankcardName;

    @NonNull
    public final TextView tvBankcardTip;

    /**
     * Private, so instances come only from bind, which has already built the nested binding.
     */
    private FragCardUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBankcardAcct,
            @NonNull ImageView ivBankcardIcon, @NonNull LinearLayout layItemContain,
            @NonNull UserCardUpgradePaySignTipsBinding paySignTipsContainer,
            @NonNull TextView tvBankcardName, @NonNull TextView tvBankcardTip) {
        this.rootView = rootView;
        this.ivBankcardAcct = ivBankcardAcct;
        this.ivBankcardIcon = ivBankcardIcon;
        this.layItemContain = layItemContain;
        this.paySignTipsContainer = paySignTipsContainer;
        this.tvBankcardName = tvBankcardName;
        this.tvBankcardTip = tvBankcardTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCardUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragCardUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the LinearLayout root is returned for bind; a true
        // attachToParent then adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.frag_card_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast in the return throws ClassCastException after
     * all lookups have run.
     */
    @NonNull
    public static FragCardUpgradeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out with id still holding the ID that was not found, and the
        // throw below reports it.
        missingId: {
            id = R.id.iv_bankcard_acct;
            TextView ivBankcardAcct = rootView.findViewById(id);
            if (ivBankcardAcct == null) {
                break missingId;
            }

            id = R.id.iv_bankcard_icon;
            ImageView ivBankcardIcon = rootView.findViewById(id);
            if (ivBankcardIcon == null) {
                break missingId;
            }

            id = R.id.lay_item_contain;
            LinearLayout layItemContain = rootView.findViewById(id);
            if (layItemContain == null) {
                break missingId;
            }

            // The included view is first checked as a plain View so a missing include is reported
            // under its own ID like any other view.
            id = R.id.paySignTipsContainer;
            View paySignTipsContainer = rootView.findViewById(id);
            if (paySignTipsContainer == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception raised by the nested bind
            // surfaces before tv_bankcard_name and tv_bankcard_tip are checked.
            UserCardUpgradePaySignTipsBinding binding_paySignTipsContainer = UserCardUpgradePaySignTipsBinding.bind(paySignTipsContainer);

            id = R.id.tv_bankcard_name;
            TextView tvBankcardName = rootView.findViewById(id);
            if (tvBankcardName == null) {
                break missingId;
            }

            id = R.id.tv_bankcard_tip;
            TextView tvBankcardTip = rootView.findViewById(id);
            if (tvBankcardTip == null) {
                break missingId;
            }

            // Passes the nested binding, not the raw view, into the constructor in the sixth
            // position, which matches the field order.
            return new FragCardUpgradeBinding((LinearLayout) rootView, ivBankcardAcct, ivBankcardIcon, layItemContain, binding_paySignTipsContainer, tvBankcardName, tvBankcardTip
            );
        }
        // The resource name of the failing ID goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
