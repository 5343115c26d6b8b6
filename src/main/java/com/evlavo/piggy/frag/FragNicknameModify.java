/*
 * Edits the user's nickname in two requests whose replies both reach onReqNetFinished and are told
 * apart by handle type. Submit checks the text with FieldVerifyUtil, then calls
 * TmsApi.updateCustomizedInfo with HANDLE_TYPE_MODIFY. A reply with content code "0000" triggers
 * queryMemberCustInfo with HANDLE_TYPE_REFRESH_INFO. That reply puts the field's text into the
 * cached user info, broadcasts "URL_ACCOUNT_USER_INFO" and finishes the activity.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.util.HandleErrorMgr;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.InputTargetVisable;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * 修改昵称
 *
 */

public class FragNicknameModify extends AbsPiggyNetFrag implements IReqNetFinished {

    private static final int HANDLE_TYPE_MODIFY = 1;
    private static final int HANDLE_TYPE_REFRESH_INFO = 2;

    @BindView(R.id.et_input_nickname)
    ClearableEdittext mEtNickname;

    @BindView(R.id.tv_submit)
    TextView mTvsubmit;

    @BindView(R.id.pb_request)
    ProgressBar mpb;


    @Override
    protected void stepAllViews(View vParent, Bundle savedInstanceState) {

        // The button starts disabled; the InputTargetVisable set up next is given this button and
        // the nickname field.
        mTvsubmit.setEnabled(false);

        new InputTargetVisable(mTvsubmit).addVeriyType(new InputTargetVisable.FieldVeriyType(6, 2, mEtNickname));

        // Touching the background hides the keyboard; returning false leaves the touch unconsumed.
        vParent.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewUtils.showKeybord(getActivity().getWindow().peekDecorView(), false);

                return false;
            }
        });

    }

    @Override
    protected void parseArgment(Bundle bd) {
        if (bd != null) {

            String nickname = bd.getString("IT_ENTITY");
            // An empty or missing "IT_ENTITY" falls back to the stored nickname; a null bundle
            // leaves the field as it is.
            String value = StrUtils.isEmpty(nickname) ? UserHelper.getNickName() : nickname;

            mEtNickname.setText(value);
        }
    }


    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> task) {

        // The progress bar is hidden for every reply, even when the fragment has lost its
        // activity.
        ViewUtils.setVisibility(mpb, View.GONE);

        // A null activity means the fragment is detached, so nothing below runs.
        if (getActivity() == null) {
            return;
        }

        int handleType = task.mReqOpt.getHandleType();

        if (handleType == HANDLE_TYPE_MODIFY) {
            if (task.isSuccess() && task.mData != null) {  // makesure want to execute next code only when request successfully
                HeaderInfo headInfo = ((SimpleDto) task.mData).getHeadInfo();

                // Only content code "0000" leads to the info refresh; any other code shows the
                // server's description.
                if(StrUtils.equals("0000", headInfo.getContentCode())) {
                    TmsApi.queryMemberCustInfo(UserHelper.getCustNo(), null, HANDLE_TYPE_REFRESH_INFO, this);
                } else {
                    pop(headInfo.getContentDesc(), false);
                }
            } else {
                HandleErrorMgr.handTradeErr(task.mErr, true);
            }

        } else if (handleType == HANDLE_TYPE_REFRESH_INFO){

            pop("修改成功", false);
            // The cached nickname comes from the edit field, not from the refresh reply.
            PiggyDataCache.getInstance().getUserInfo().nickName =  mEtNickname.getText().toString();

            Bundle bundle = new Bundle();
            bundle.putString("IT_TYPE", "URL_ACCOUNT_USER_INFO");
            Receiver.instance(AppPiggy.getAppPiggy()).sendBroadcast(1, bundle);
            getActivity().finish();
        }
    }


    @Override
    protected int getFragLayoutId() {

        return R.layout.frag_nickname_modify;
    }

    @Override
    public String getFragTitle() {

        return "昵称";
    }

    @Override
    public boolean onXmlBtClick(View view) {

        if (view.getId() == R.id.tv_submit) {

            ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);

            String nickname = mEtNickname.getText().toString();

            // An empty error string means the nickname passed verification.
            String errorStr = FieldVerifyUtil.verifyNickname(nickname);

            if (StrUtils.isEmpty(errorStr)) {
                ViewUtils.setVisibility(mpb, View.VISIBLE);
                // The text is read from the field again here, not taken from the checked nickname
                // variable.
                TmsApi.updateCustomizedInfo(UserHelper.getCustNo(), mEtNickname.getText().toString(), HANDLE_TYPE_MODIFY, this);
            } else {
                pop(errorStr, false);
            }
        }

        return super.onXmlBtClick(view);
    }
}
