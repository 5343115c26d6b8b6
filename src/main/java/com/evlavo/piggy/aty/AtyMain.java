package com.evlavo.piggy.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.piggy.base.AbsAtyTwiceBack;
import com.evlavo.piggy.frag.FragHome;
import com.evlavo.piggy.frag.FragMine;
import com.evlavo.piggy.frag.FragSelectionWeb;
import com.evlavo.piggy.frag.FragServicesWeb;
import com.evlavo.piggy.help.UpdateHelper;
import com.evlavo.piggy.lib.HbFragmentTabHost;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.PopupHelper;
import com.evlavo.piggy.widget.WidgetHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.databinding.AtyMainBinding;
import evlavo.android.piggy.databinding.LayTabItemBinding;

/**
 * The main screen: four tabs (home, selection, services, mine) under one tab bar; back twice
 * leaves the app. Its extras, a later intent or an "INTENT_TAB" broadcast choose the tab
 * (TARGET_TAB); a push or ad code (INTENT_CODE) handed on by the launcher is routed once the
 * screen is up, and a home-screen widget's tag opens its page.
 */
public class AtyMain extends AbsAtyTwiceBack implements Receiver.ILocalBroadcast {
    public static final int TAB_HOME = 0;
    public static final int TAB_SELECTION = 1;
    public static final int TAB_SERVICE = 2;
    public static final int TAB_MINE = 3;
    private static final Class<?>[] TAB_FRAGS = {FragHome.class, FragSelectionWeb.class, FragServicesWeb.class, FragMine.class};
    private static final String[] TAB_TITLES = {"储蓄罐", "精选", "服务", "我的"};

    /** The mine tab has news (such as new coupons) to point at with a popup over its tab. */
    public static boolean tabPopupEnabled;
    /** What the launcher hands on to be routed once the main screen is up (an ad's code). */
    private static Bundle pendingBundle;

    private HbFragmentTabHost tabHost;
    private final LayTabItemBinding[] tabItems = new LayTabItemBinding[TAB_FRAGS.length];
    private PopupWindow minePopup;

    public static void setPendingBundle(Bundle bundle) {
        pendingBundle = bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        Receiver.instance(this).registerLocalBroadcast(this, true);
        handleExtras(IntentLauncher.extrasOf(getIntent()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_main;
    }

    @Override
    protected void initViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide(); // the tabs draw their own headers; main has no "up"
        }
        ViewGroup content = findViewById(android.R.id.content);
        AtyMainBinding binding = AtyMainBinding.bind(content.getChildAt(0));
        tabHost = binding.tabHost;
        tabHost.setup(this, getSupportFragmentManager(), R.id.lay_content);
        for (int i = 0; i < TAB_FRAGS.length; i++) {
            LayTabItemBinding item = LayTabItemBinding.inflate(getLayoutInflater());
            item.tvTbTitle.setText(TAB_TITLES[i]);
            item.ivTbImg.setImageResource(R.drawable.tab_main_icon);
            item.tvTips.setVisibility(View.GONE);
            tabItems[i] = item;
            tabHost.addTab(tabHost.newTabSpec(TAB_FRAGS[i].getSimpleName()).setIndicator(item.getRoot()),
                    TAB_FRAGS[i], null);
        }
        tabHost.setOnTabChangedListener(tabId -> {
            // the web tabs title themselves in the toolbar; home and mine have their own headers
            boolean web = tabHost.getCurrentTab() == TAB_SELECTION || tabHost.getCurrentTab() == TAB_SERVICE;
            getToolbar().setVisibility(web ? View.VISIBLE : View.GONE);
            if (tabHost.getCurrentTab() != TAB_MINE) {
                updateMinePopup(tabPopupEnabled);
            } else {
                updateMinePopup(false);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExtras(IntentLauncher.extrasOf(intent));
    }

    /** Chooses the tab, routes a push code and opens a widget's page, as the extras ask. */
    private void handleExtras(Bundle extras) {
        if (extras.containsKey("TARGET_TAB")) {
            selectTab(extras.getInt("TARGET_TAB"));
        }
        if (AtyLauncher.hasIntentCode(extras)) {
            AtyLauncher.dispatchPush(extras, this, "AtyMain");
        }
        if (AtyLauncher.hasWidgetTag(extras)) {
            new WidgetHelper(this).handleIntent(extras);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updates found while the launcher was up wait for the main screen
        UpdateHelper.showVersionUpdate();
        UpdateHelper.showHtml5Update();
        if (pendingBundle != null) {
            Bundle bundle = pendingBundle;
            pendingBundle = null;
            if (AtyLauncher.hasIntentCode(bundle)) {
                AtyLauncher.dispatchPush(bundle, this, "AtyMain");
            }
        }
    }

    /** The tab shown: the layouts' onClick goes to it. */
    @Override
    public androidx.fragment.app.Fragment findCurrentFragment() {
        return tabHost == null ? null : tabHost.getCurrentFragment();
    }

    public void selectTab(int index) {
        if (tabHost != null && index >= 0 && index < TAB_FRAGS.length) {
            tabHost.setCurrentTab(index);
        }
    }

    @Override
    public boolean onReceiveBroadcast(int type, Bundle bundle) {
        if ("INTENT_TAB".equals(bundle.getString("IT_TYPE")) && bundle.containsKey("TARGET_TAB")) {
            selectTab(bundle.getInt("TARGET_TAB"));
            return true;
        }
        return false;
    }

    /** Shows the mine tab's dot for count above 0. */
    public void updateMsgBadge(int count) {
        LayTabItemBinding mine = tabItems[TAB_MINE];
        if (mine != null) {
            mine.tvTips.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows (while tabPopupEnabled) or hides the popup over the mine tab. */
    public void updateMinePopup(boolean show) {
        if (show && tabPopupEnabled && !isFinishing()) {
            if (minePopup == null || !minePopup.isShowing()) {
                View anchor = tabItems[TAB_MINE] == null ? null : tabItems[TAB_MINE].getRoot();
                minePopup = PopupHelper.showCouponPopup(this, anchor, 0, 0);
            }
        } else if (minePopup != null) {
            minePopup.dismiss();
            minePopup = null;
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        updateMinePopup(false);
        Receiver.instance(this).registerLocalBroadcast(this, false);
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
