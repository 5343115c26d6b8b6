/*
 * Binds the gm_card_sms_verify_notice layout, giving typed access to a tips icon and four text
 * views under a LinearLayout root. inflate creates the tree and passes it to bind. bind finds each
 * child in a fixed nested order and creates the holder only when all five exist; otherwise a
 * single throw reports the first missing id. The fields are final and public, while the root is
 * reachable through getRoot and getRootLayout, which return the same object.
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

public final class GmCardSmsVerifyNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView tipsIcon;
    @NonNull
    public final TextView cancelUpgradeText;
    @NonNull
    public final TextView noticeContentText;
    @NonNull
    public final TextView noticeTitleText;
    @NonNull
    public final TextView upgradeText;

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Private, so bind is the only creator. Four parameters are TextViews, so the argument order
     * in bind must stay aligned with this list or fields would be wired to the wrong views without
     * a compile error.
     */
    private GmCardSmsVerifyNoticeBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView tipsIcon,
                                         @NonNull TextView cancelUpgradeText, @NonNull TextView noticeContentText,
                                         @NonNull TextView noticeTitleText, @NonNull TextView upgradeText) {
        this.rootLayout = rootLayout;
        this.tipsIcon = tipsIcon;
        this.cancelUpgradeText = cancelUpgradeText;
        this.noticeContentText = noticeContentText;
        this.noticeTitleText = noticeTitleText;
        this.upgradeText = upgradeText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static GmCardSmsVerifyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GmCardSmsVerifyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent only supplies layout parameters. addView attaches the root when
        // attachToParent is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.gm_card_sms_verify_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GmCardSmsVerifyNoticeBinding bind(@NonNull View rootView) {
                // Lookups run icTips, tvCancelUpgrade, tvNoticeContent, tvNoticeTitle, tvUpgrade,
                // with id updated before each. If tvNoticeContent is absent, the throw names it
                // and the last two are never searched.
                int id = R.id.icTips;
        ImageView tipsIcon = rootView.findViewById(R.id.icTips);
        if (tipsIcon != null) {
                        id = R.id.tvCancelUpgrade;
            TextView cancelUpgradeText = rootView.findViewById(R.id.tvCancelUpgrade);
            if (cancelUpgradeText != null) {
                                id = R.id.tvNoticeContent;
                TextView noticeContentText = rootView.findViewById(R.id.tvNoticeContent);
                if (noticeContentText != null) {
                                        id = R.id.tvNoticeTitle;
                    TextView noticeTitleText = rootView.findViewById(R.id.tvNoticeTitle);
                    if (noticeTitleText != null) {
                                                id = R.id.tvUpgrade;
                        TextView upgradeText = rootView.findViewById(R.id.tvUpgrade);
                        if (upgradeText != null) {
                            // Reached only after all five finds succeed; a root that is not a
                            // LinearLayout fails this cast with ClassCastException.
                            return new GmCardSmsVerifyNoticeBinding((LinearLayout)rootView, tipsIcon,
                                                                    cancelUpgradeText, noticeContentText,
                                                                    noticeTitleText, upgradeText);
                        }
                    }
                }
            }
        }
        // Converts the tracked id into its package:type/entry resource name so the message shows
        // which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
