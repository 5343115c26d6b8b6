/*
 * Drives the guide by turning each page-finished event from the view into a request to show the
 * next page. The view must be set through setView before any call, because it is used without a
 * null check. When the guide ends, it stores the current app version name under
 * SF_LAST_SHOW_GUIDE_VERSION_NAME. It then calls notifyFinished on a first start and
 * notifyPage1Finished otherwise.
 */
package com.evlavo.piggy.splash;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;

public class GuideController implements
        SplashContract.SplashPresenterContract {

    SplashContract.SplashViewContract view;

    private String TAG = "SplashPresenter";

    public GuideController() {
    }

    public void setView(SplashContract.SplashViewContract view) {
        this.view = view;
    }

    @Override
    public void showPage1() {
        view.showPage1();
    }

    @Override
    public void onPage1Finished() {
        LogUtils.d(TAG, "onPage1Finish");
        view.showPage2();
    }

    @Override
    public void onPage2Finished() {
        LogUtils.d(TAG, "onPage2Finish");
        view.showPage3();
    }

    @Override
    public void onFinish() {
        LogUtils.d(TAG, "onFinish");
        AppPiggy.getAppPiggy().getsF().edit().putString("SF_LAST_SHOW_GUIDE_VERSION_NAME",
                SysUtils.getVersionName(AppPiggy.getAppPiggy())).commit();
        if (checkFirstStart()) {
            view.notifyFinished();
        } else {
            view.notifyPage1Finished();
        }
    }

    private boolean checkFirstStart() {
        return AppPiggy.getAppPiggy().isFirstStart();
    }
}
