/*
 * Runs flag-driven navigation from an activity or fragment. navigate builds the target Flag, and
 * checkPrerequisites tests the login bit first and then the card bit. jump then opens either the
 * screen for the first failing check or the screen picked by the target's bits. Each navigate call
 * resets mHandledFlag, which records which checks have run. The constructor registers this manager
 * as the starter's result listener, but onActivityResult only logs, so this class never relaunches
 * the original target after a prerequisite screen.
 */
package com.evlavo.piggy.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evlavo.callback.ActivityResultCallback;
import com.evlavo.lib.entity.Flag;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyLogin;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.CustCardUtils;

/**
 * 导航管理：按标记先校验前提条件，再跳转目标页
 */
public class NavManager implements ActivityResultCallback {

    public final static int REQUEST_NAV = 102;

    /** 导航起点 */
    private Object mStarter;
    /**
     * 跳转参数
     */
    private Bundle mExtras;
    /**
     * 需要跳转的目标
     */
    private Flag mFlag;
    /**
     * 已处理的标记
     */
    private Flag mHandledFlag = new Flag();
    /**
     * 从登录或注册页进入，跳转注册或登录
     */
    private int mFrom = 0;
    /**
     * 导航结束标记
     */
    private boolean mFinished;

    /**
     * Any other starter throws IllegalStateException, so every manager that is built has a result
     * listener registered.
     */
    public NavManager(Object starter) {
        this.mStarter = starter;
        if (starter instanceof AbsPiggyAty) {
            ((AbsPiggyAty) starter).setResultListener(this);
        } else if (starter instanceof AbsPiggyFrag) {
            ((AbsPiggyFrag) starter).setResultListener(this);
        } else {
            throw new IllegalStateException("导航的起点只支持fragment/activity");
        }
    }

    public static NavManager create(Object starter) {
        NavManager navManager = new NavManager(starter);
        return navManager;
    }

    public NavManager setExtras(Bundle bd) {
        this.mExtras = bd;
        return this;
    }

    /**
     * 区分从登录页还是注册页进入，跳转注册或登录
     */
    public NavManager setFrom(int from) {
        this.mFrom = from;
        return this;
    }

    /**
     * 执行导航
     *
     * @param navFlag
     *            目标
     */
    public void navigate(int navFlag) {
        this.navigate(navFlag, 0);
    }

    /**
     * Both flags are rebuilt on every call, and any jump bits are OR-ed into the target. Example:
     * navigate(2, 64) sets 66. Bit 2 runs the login check and bit 4 is absent. If the user is
     * logged in, the first matching bit in jump is 64, which opens AtyFrag.
     */
    public void navigate(int navFlag, int jump) {
        mFlag = new Flag();
        mFlag.setFlag(navFlag);
        mHandledFlag = new Flag();
        if (jump != 0) {
            mFlag.addFlag(jump);
        }
        if (checkPrerequisites()) {
            int needJump = mFlag.getFlag();
            jump(false, needJump);
        }
    }

    /**
     * 校验导航需要的前提条件
     */
    private boolean checkPrerequisites() {
        // Login is checked before cards, so a logged-out user goes to login without any card
        // lookup.
        if (hasPendingFlag(2)) {
            if (!checkLogin()) {
                return false;
            }
        }
        if (hasPendingFlag(4)) {
            if (!checkRiskTest()) {
                return false;
            }
        }
        mHandledFlag.addFlag(8);
        return true;
    }

    /**
     * 此flag是否需要处理，需要时记为已处理
     */
    private boolean hasPendingFlag(int flag) {
        // A bit is marked as handled on its first query, so a second query in the same navigate
        // call returns false.
        boolean pending = mFlag.hasFlag(flag) && !mHandledFlag.hasFlag(flag);
        if (pending) {
            mHandledFlag.addFlag(flag);
        }
        return pending;
    }

    /**
     * 登录校验
     */
    private boolean checkLogin() {
        if (UserHelper.isLoggedIn()) {
            return true;
        }
        jump(true, 16);
        return false;
    }

    /**
     * 银行卡校验
     */
    private boolean checkRiskTest() {
        if (!CustCardUtils.hasCustCards()) {
            // 130 is 128|2 and 258 is 256|2. jump never tests bit 2, so these values reach the
            // bind-card input branch and the card-list branch.
            jump(true, 130);
            return false;
        }
        if (!CustCardUtils.hasVerifiedCard()) {
            jump(true, 258);
            return false;
        }
        return true;
    }

    /**
     * pre为true时跳转到传入的前置页，否则跳转到导航目标
     */
    private void jump(boolean pre, int jump) {
        // With pre, only the passed value picks the screen; otherwise the full target does. Bits
        // are tested in the order 16, 32, 64, 128, 256, 512, 1024, and only the first match
        // launches anything. A flag with none of these bits launches nothing. mFinished is true
        // only for the final jump.
        int flag = pre ? jump : mFlag.getFlag();
        mFinished = !pre;
        Flag jFlag = new Flag();
        jFlag.setFlag(flag);
        if (jFlag.hasFlag(16)) {
            // A from value of 1 swaps the login screen for registration.
            if (mFrom == 1) {
                IntentLauncher.launchFromObject(mStarter, AtyRegister.class, mExtras, true,
                        1, null);
            } else {
                IntentLauncher.launchFromObject(mStarter, AtyLogin.class, mExtras, true, 1, null);
            }
        } else if (jFlag.hasFlag(32)) {
            IntentLauncher.launchFromObject(mStarter, AtyRegister.class, mExtras, true, 1, null);
        } else if (jFlag.hasFlag(64)) {
            IntentLauncher.launchFromObject(mStarter, AtyFrag.class, mExtras, true, 1, null);
        }  else if (jFlag.hasFlag(128)) {
            // This branch ignores mExtras and sends its own bundle instead: a BindInfo with
            // function type 1, plus the purchase source label.
            NavInfo navInfo = new NavInfo(0, 10);
            Bundle bd = new Bundle();
            BindInfo bindInfo = new BindInfo();
            bindInfo.setFuncType(1);
            bindInfo.setNavInfo(navInfo);
            bd.putParcelable("IT_BEAN", bindInfo);
            bd.putString("IT_FROM", "买入");
            IntentLauncher.launchFromObject(mStarter, AtyBindInput.class, bd, true, 3, null);
        } else if (jFlag.hasFlag(256)) {
                Bundle bd = new Bundle();
                bd.putParcelable("IT_BEAN",
                        new NavInfo(0, 14));
                IntentLauncher.launchFromObject(mStarter, AtyCardList.class, bd, true, 2,
                        null);
        }
        else if (jFlag.hasFlag(512)) {
            IntentLauncher.launchFromObject(mStarter, AtyLogin.class, null, true, 3, null);
        }
        else if (jFlag.hasFlag(1024)) {
            // This needs the starter to be a Context and mExtras to be non-null, holding IT_NAME
            // and IT_URL.
            IntentLauncher.openWebView((Context) mStarter, mExtras.getString("IT_NAME"),
                    mExtras.getString("IT_URL"));
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("NavMgr_onActivityResult", "requestCode = " + requestCode + "resultCode = " + resultCode);
        return false;
    }
}
