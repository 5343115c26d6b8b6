/*
 * Shows the failure screen after an ID card upload. It fills two text views from the cached user's
 * name and ID number. When the submit button is pressed, it closes itself with an OK result. The
 * two text views are assigned by FragVerifyFailA_ViewBinding.
 */
package com.evlavo.piggy.account.idcardscan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

/**
 *
 * 上传报错
 */
public class FragVerifyFailA extends AbsPiggyFrag {


    @BindView(R.id.tv_idcard_info)
    TextView mTvIdCardInfo;
    @BindView(R.id.tv_upload_info)
    TextView mTvIdUploadInfo;


    @Override
    public boolean onXmlBtClick(View v) {
        // Only the submit button finishes the screen, but every click, including that one, is
        // still passed on to the superclass.
        if (v.getId() == R.id.bt_submit) {
            IntentLauncher.finishOk(this, null);
        }
        return super.onXmlBtClick(v);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        // Without cached user info nothing is set here, and both views keep whatever text the
        // layout gives them.
        if (PiggyDataCache.getInstance().getUserInfo() != null) {
            String realNam = PiggyDataCache.getInstance().getUserInfo().custName;
            String idNo = PiggyDataCache.getInstance().getUserInfo().idNo;
            mTvIdCardInfo.setText(buildIdCardInfo(realNam, idNo));
            mTvIdUploadInfo.setText(buildUploadHint(realNam));
        }
    }


    private CharSequence buildIdCardInfo(String realName, String idNo) {
        // The ID number goes to for3X4 as given, while only the name is passed with "--" as its
        // default.
        String idNo3x4 = TradeUtils.for3X4(idNo);
        String hintStr = "姓名:" + StrUtils.objToStr(realName, "--") + "\n身份证:" + idNo3x4;
        return hintStr;
    }

    private CharSequence buildUploadHint(String realName) {
        String source = "准备好" + StrUtils.objToStr(realName, "--") + "的身份证，重新扫描吧";
        return source;
    }


    @Override
    public String getFragTitle() {
        return "微众电子银行卡开户";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_idcard_scan_fail;
    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {

    }


}
