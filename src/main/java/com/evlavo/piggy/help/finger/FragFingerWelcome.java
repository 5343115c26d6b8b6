/*
 * Prompts the user to set up or confirm fingerprint unlock as soon as its arguments are parsed,
 * and ends the host activity with RESULT_OK once a fingerprint matches. The "IT_STATUS" flag picks
 * the flow. Without an account, the check dialog runs in silent mode, so a match toggles the
 * stored switch quietly, and skip or back asks for confirmation and then records SF_FINGER_SKIP.
 * With an account, skip moves to password login after logging the user out, and back exits the
 * app.
 */
package com.evlavo.piggy.help.finger;

import com.evlavo.push.PushHelper;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evlavo.analytics.AnalyticsGlobals;
import com.evlavo.lib.aty.AbsAty;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.data.UserInfoManager;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.frag.acctnew.account.FragLoginWithPassword;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.help.AccountHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.AlertDialogs;

public class FragFingerWelcome extends AbsPiggyFrag {

    TextView skipText;
    private boolean hasAccount;

    @Override
    protected void onAttachChanged(Activity activity, boolean isAttached) {
        super.onAttachChanged(activity, isAttached);

        if (!isAttached || getActivity() == null) return;
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // The action bar is hidden each time the fragment attaches.
            actionBar.hide();
        }
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        skipText = (TextView) view.findViewById(R.id.tv_skip);
    }

    @Override
    protected void parseArgment(Bundle argument) {
        if (argument != null) {
            // Missing arguments leave hasAccount false, which selects the no-account flow.
            hasAccount = argument.getBoolean("IT_STATUS");
        }

        skipText.setText(getString(hasAccount ? R.string.user_pwd_login : R.string.setpatternskip));

        // The fingerprint dialog opens at once, before any tap.
        openFingerSetup();
    }

    @Override
    public boolean onXmlBtClick(View v) {
        int resId = v.getId();
        if (resId == R.id.tv_open_finger_pwd) {
            // Each tap opens a new dialog instance.
            openFingerSetup();
        } else if (resId == R.id.tv_skip) {
            if (!hasAccount) {
                showSkipTips();
            } else {
                Bundle bundle = new Bundle();
                // Password login is launched with type 16 before the session is cleared below.
                bundle.putString("IT_FRAG_NAME", FragLoginWithPassword.class.getName());
                bundle.putInt("IT_TYPE", 16);
                IntentLauncher.startFromObject(getActivity(), AtyFrag.class, bundle, null);
                // The local session is then torn down: push unregistered, account logged out,
                // login cache cleared, analytics flag reset, a CMS message task queued and login
                // marked as required.
                PushHelper.unregister(getActivity(), null);
                AccountUtils.logout();
                AccountUtils.clearLoginCache();
                AnalyticsGlobals.loginFlag = "0";
                AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_CMS_MESSAGE", "13"));
                AccountHelper.setLoginRequired(true);
                finishWithResult();
            }
        }
        return super.onXmlBtClick(v);
    }

    private void openFingerSetup() {
        FragFingerCheckDialog dialogFragment = new FragFingerCheckDialog();
        dialogFragment.show(getActivity().getSupportFragmentManager(), null);
        // The callback is attached after show(); its fields are read only when a finger matches,
        // and silent mode is used exactly when there is no account.
        dialogFragment.setCallback(new FragFingerCheckDialog.FingerCheckCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                // onResult fires only on a match, so the screen closes on success whatever value
                // is passed.
                finishWithResult();
            }
        }, false, !hasAccount);

    }

    private void showSkipTips() {
        new AlertDialogs.Builder(getHostContext())
                .setTitle(getString(R.string.finger_tips_title))
                .setMessage(getString(R.string.finger_tips_content))
                .setPositiveText(getString(R.string.i_know))
                .setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the tips records that fingerprint setup was skipped, then
                        // finishes with OK.
                        AppPiggy.getApp().getsF().edit().putBoolean("SF_FINGER_SKIP", true).apply();
                        IntentLauncher.finishOk(FragFingerWelcome.this, null);
                    }
                }).create().show();
    }

    private void finishWithResult() {
        // Does nothing once the activity is finishing, so repeated calls finish it only once.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public boolean onKeyBack(boolean isBtnBack) {
        // Back is always consumed: without an account it shows the skip tips, otherwise it exits
        // the app.
        if (!hasAccount) {
            showSkipTips();
        } else {
            AbsAty.exitApp(false);
        }
        return true;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_finger_welcome;
    }
}
