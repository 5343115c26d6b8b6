/*
 * Opens the risk-evaluation web page as soon as arguments arrive, and turns the page's reply into
 * an updated cached user profile. parseArgment hides the action bar, takes the evaluation type
 * from the arguments and calls openRiskEvaluation. That method adds the type and the cached user's
 * current risk level as query parameters. When the page returns with request code 100,
 * onActivityResult reads a risk level out of the returned JSON through parseRiskLevel. On success
 * it writes the level into the cached user info and finishes with result 10; every other outcome
 * finishes with result 12.
 */
package com.evlavo.piggy.frag.kyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>风险测评首页
 */
public class FragKycOpenRatio extends AbsPiggyFrag {

    public static final String ratioType1 = "1";
    public static final String ratioType2 = "2";
    public static final String ratioType3 = "3";
    public static final String ratioType4 = "4";
    /**
     * Default type, replaced in parseArgment by whatever the arguments hold under IT_TYPE,
     * including null.
     */
    private String kycType = ratioType3;

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            // Tapping submit opens the evaluation page again with the same parameters.
            case R.id.submit_btn:
                openRiskEvaluation();
                break;
            default:
                return super.onXmlBtClick(v);
        }
        return true;
    }

    private void openRiskEvaluation() {
        // Both parameters are added together or not at all. With no type or no cached user, the
        // page opens with no query; for kycType 2 and a riskLevel of 1 the suffix is
        // ?kycType=2&riskLevel=1.
        String param = "";
        if (!StrUtils.isEmpty(kycType) && PiggyDataCache.getInstance().getUserInfo() != null) {
            param = "?kycType=" + kycType + "&riskLevel=" + PiggyDataCache.getInstance().getUserInfo().riskLevel;
        }
        IntentLauncher.openWebViewNoTitle(this, ParserUriZipResource.getUrlWithKey("TI_RISK_EVALUATION") + param);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        hideActionBar();
        // The page is launched straight from argument parsing, without any button press.
        kycType = bundle.getString("IT_TYPE");
        openRiskEvaluation();
    }

    protected void hideActionBar() {
        // Any failure while reaching the support action bar is logged by exception class name and
        // otherwise ignored.
        try {
            if (getActivity() != null) {
                ActionBar actionBar = getPiggyActivity().getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }

            }

        } catch (Exception e) {
            LogUtils.d("buildActionBarSimple", e.getClass().getSimpleName());
        }
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_kyc_open_ratio;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is inspected; any other code ends the page with result 12,
        // whatever the resultCode.
        if (requestCode == 100) {
            String riskLevel = null;
            if (data != null) {
                riskLevel = parseRiskLevel(data.getExtras());
            }
            LogUtils.d("onActivityResult===" + riskLevel);
            // A risk level counts only with RESULT_OK and only when it is non-empty and is not the
            // literal text null or NULL.
            if (resultCode == Activity.RESULT_OK && !StrUtils.isEmpty(riskLevel) && !"null".equals(riskLevel) && !"NULL".equals(riskLevel)) {
                UserInfoNew newInfo = PiggyDataCache.getInstance().getUserInfo();
                if (newInfo != null) {
                    // The cached profile is marked as tested and not expired, given the new level,
                    // and written back under the user-info key so later readers of the cache see
                    // it. With no cached user, the page still finishes with result 10.
                    newInfo.isTestExpire = "0";
                    newInfo.isTestRisk = "1";
                    newInfo.riskLevel = riskLevel;
                    PiggyDataCache.getInstance().putCache("URL_ACCOUNT_USER_INFO", newInfo);
                }
                finishWithResult(10, null);
            } else {
                finishWithResult(12, null);
            }
        } else {
            finishWithResult(12, null);
        }
    }


    /**
     * Returns the riskLevel field of the JSON text stored under IT_ENTITY. It returns null when
     * the bundle or text is missing, the field is absent or the text is not valid JSON; for the
     * text {"riskLevel":"2"} it returns "2".
     */
    public String parseRiskLevel(Bundle bundle) {
        if (bundle != null) {
            String data = bundle.getString("IT_ENTITY");
            if (data != null && !StrUtils.isEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    String riskLevel = null;
                    if (object.has("riskLevel"))
                        riskLevel = object.getString("riskLevel");

                    if (riskLevel != null)
                        return riskLevel;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
