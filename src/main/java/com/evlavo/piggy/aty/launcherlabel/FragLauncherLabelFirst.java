/*
 * Runs the first onboarding page: a GuideController and GuideView pair drives two guide pages, the
 * first leading to FragLauncherLabelSecond and the second straight to AtyMain. The INTENT_TYPE
 * argument decides whether back closes the activity or, when false, the action bar is hidden and
 * back is left to other handlers.
 */
package com.evlavo.piggy.aty.launcherlabel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evlavo.piggy.aty.AtyMain;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.entity.FragOpt;
import com.evlavo.piggy.splash.GuideController;
import com.evlavo.piggy.splash.GuideView;

import evlavo.android.piggy.R;

/**
 * @项目名 piggy
 * @包名 com.evlavo.piggy.aty
 * @简述 新手引导 页
 */
public class FragLauncherLabelFirst extends AbsPiggyFrag {

    private GuideView guideView;
    /**
     * Overwritten in parseArgment; a missing key reads as false there.
     */
    private boolean finishOnBack = true;
    public static final String ARG_TYPE_KEY = "INTENT_TYPE";

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        finishOnBack = bundle.getBoolean(ARG_TYPE_KEY);
        if (!finishOnBack) {
            getPiggyActivity().getSupportActionBar().hide();
        }
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        GuideController controller = new GuideController();
        ViewGroup root = (ViewGroup) view.findViewById(R.id.root_view_guide);
        guideView = new GuideView(controller, root);

        // The callback is set and the view registered with the controller before showPage1 starts
        // the flow.
        guideView.setCallback(new GuideView.GuideCallback() {
            @Override
            public void onPage1Done() {
                openSecondLabelPage();
            }

            @Override
            public void onPage2Done() {
                goToMain();
            }
        });

        controller.setView(guideView);
        controller.showPage1();
    }

    private void openSecondLabelPage() {
        Bundle bd = new Bundle();
        // false opens the second page in its first-run mode rather than tag editing.
        bd.putBoolean("IT_TYPE", false);
        launchFrag(new FragOpt(bd, FragLauncherLabelSecond.class.getName()).setAnim(true).setAdd(false).setStack(false));
    }

    private void goToMain() {
        // Clears the first-start flag before AtyMain is started and this activity finished.
        AppPiggy.getAppPiggy().setFirstStart(false);
        Intent mainIntent = new Intent(getActivity(), AtyMain.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(mainIntent);
        getActivity().overridePendingTransition(com.evlavo.hbpay.R.anim.frag_left_in, com.evlavo.hbpay.R.anim.frag_left_out);
        getActivity().finish();
    }

    @Override
    public boolean onKeyBack(boolean fromActivity) {
        if (finishOnBack) {
            getActivity().finish();
            // true marks the back key as consumed; false leaves it to the caller.
            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // guideView stays null if stepAllViews never ran.
        if (guideView != null) {
            guideView.cleanUp();
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.layout_guide_splash;
    }
}
