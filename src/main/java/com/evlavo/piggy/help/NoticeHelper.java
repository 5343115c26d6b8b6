/*
 * Keeps one notice bar per helper instance: attach picks the parent view, show inflates the bar on
 * first use and fills it with a notice, and hide sets it gone. The parent and the bar are the
 * shared state, so attach must come before show, or show does nothing. The callback hears true on
 * every show that displays a notice, but false only when hide actually turns a visible bar gone.
 * The static Builder methods pick one notice out of a TradeNotices list and queue the request that
 * fetches the list.
 */
package com.evlavo.piggy.help;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evlavo.datalib.entity.TradeNotice;
import com.evlavo.datalib.entity.TradeNotices;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.databinding.LayNotifyBinding;

/**
 * The trade notice bar of a page (lay_notify): the notice's text across the top of the screen,
 * opening its link when tapped and gone for good once closed (AnnounceHelper remembers the
 * closed notice and version). Builder finds a page's notice and asks the server for notices.
 */
public class NoticeHelper {

    /** Told when the bar appears or goes. */
    public interface Callback {
        void onVisibilityChanged(boolean visible);
    }

    public static class Builder {
        /** The notice whose tip id is tipId, or null. */
        public static TradeNotice buildNotice(TradeNotices notices, String tipId) {
            // A null holder or a null list gives null, the same as no match.
            if (notices == null || notices.getListNotice() == null) {
                return null;
            }
            // Null entries are skipped and the first match wins, so with duplicate tip ids the
            // later notices are never returned.
            for (TradeNotice notice : notices.getListNotice()) {
                if (notice != null && StrUtils.equals(tipId, notice.getTipId())) {
                    return notice;
                }
            }
            return null;
        }

        /** The first notice of tip type type, or null. */
        public static TradeNotice findByType(TradeNotices notices, String type) {
            if (notices == null || notices.getListNotice() == null) {
                return null;
            }
            // Same rules as buildNotice: null entries are skipped and the first notice of the type
            // wins.
            for (TradeNotice notice : notices.getListNotice()) {
                if (notice != null && StrUtils.equals(type, notice.getTipType())) {
                    return notice;
                }
            }
            return null;
        }

        /**
         * Asks for the notices of tipCategory ("2" for a logged-in user, "1" otherwise), or only
         * tipId's; the answer comes as the "URL_TRADE_NOTIFY" broadcast under requestId.
         */
        public static void reportNotice(String tipCategory, String tipId, String requestId) {
            // The four strings go in this order: two empty values, then tipCategory and tipId. The
            // task is only queued here and nothing is returned.
            AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_TRADE_NOTIFY",
                    requestId, new String[]{"", "", tipCategory, tipId}));
        }
    }

    private Callback callback;
    private ViewGroup parent;
    /**
     * Inflated by the first show that has something to display; null again after attach moves to
     * another parent.
     */
    private LayNotifyBinding bar;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The bar goes at the top of parent, or of the activity's screen when parent is null. */
    public void attach(Activity activity, ViewGroup parent) {
        if (parent == null && activity != null) {
            parent = activity.findViewById(android.R.id.content);
        }
        // When the parent changes, the bar is taken out of the old parent and dropped, so the next
        // show inflates a new one inside the new parent. Attaching the same parent again keeps the
        // bar.
        if (this.parent != parent && bar != null && this.parent != null) {
            this.parent.removeView(bar.getRoot());
            bar = null;
        }
        this.parent = parent;
    }

    /** Shows notice in the bar; a missing or already closed notice hides it. */
    public void show(final TradeNotice notice, final Activity activity) {
        if (parent == null) {
            return;
        }
        // A notice with no message counts as absent, so an empty tip never shows an empty bar.
        if (notice == null || StrUtils.isEmpty(notice.getTipMsg()) || AnnounceHelper.isMsgClosed(notice)) {
            hide();
            return;
        }
        if (bar == null) {
            // activity must be non-null here, since its inflater is used; attachToRoot is false so
            // the addView below does the adding.
            bar = LayNotifyBinding.inflate(activity.getLayoutInflater(), parent, false);
            // Inside a FrameLayout the bar is pinned to the top by gravity; other parents get
            // plain match-width, wrap-height params and place it by their own rules.
            ViewGroup.LayoutParams lp = parent instanceof FrameLayout
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(bar.getRoot(), lp);
        }
        bar.msg.setText(notice.getTipMsg());
        // Both listeners are replaced on every show, so taps always act on the notice shown last.
        bar.msg.setOnClickListener(v -> {
            if (!StrUtils.isEmpty(notice.getLink())) {
                IntentLauncher.openWebView(activity, "", notice.getLink());
            }
        });
        bar.cancleBtn.setOnClickListener(v -> {
            // The id and version are stored before hiding, so the check in show skips this notice
            // on later calls.
            AnnounceHelper.storeClosedMsg(notice.getTipId(), notice.getTipVer());
            hide();
        });
        bar.getRoot().setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onVisibilityChanged(true);
        }
    }

    public void hide() {
        // Checking visibility first keeps a repeated hide, or a hide before any show, from telling
        // the callback again.
        if (bar != null && bar.getRoot().getVisibility() == View.VISIBLE) {
            bar.getRoot().setVisibility(View.GONE);
            if (callback != null) {
                callback.onVisibilityChanged(false);
            }
        }
    }
}
