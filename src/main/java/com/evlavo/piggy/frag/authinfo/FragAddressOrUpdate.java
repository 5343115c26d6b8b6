/*
 * Lets a logged-in user enter or change their address and submit it. parseArgment loads the stored
 * address into the edit box, and a text watcher enables the submit button only for a new value.
 * The button click sends the update, and onReqNetFinished handles that response: on success it
 * writes the address into the cached user info and closes the activity with RESULT_OK.
 * savedAddress decides between the add and edit wording in the title and toasts.
 */
package com.evlavo.piggy.frag.authinfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.KycAddress;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.CustInfAddress;
import com.evlavo.piggy.entity.UserInfoNew;

import evlavo.android.piggy.R;

public class FragAddressOrUpdate extends AbsPiggyNetFrag {

    private EditText addressEdit;
    private Button submitButton;

    public String savedAddress;

    @Override
    protected void parseArgment(Bundle b) {
        super.parseArgment(b);
        if (UserHelper.isLoggedIn()) {
            // Without a login nothing is fetched, so savedAddress stays null and the screen acts
            // as a first-time entry.
            loadAddress();
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_address_or_update;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        addressEdit = view.findViewById(R.id.cet_address_detail);
        submitButton = (Button) view.findViewById(R.id.btn_address_submit);
        // Starts disabled; only the text watcher below turns it on.
        submitButton.setEnabled(false);

        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when the trimmed text has at least 3 characters and differs from
                // savedAddress. Example: with a saved "Road 1", typing "Road 1 " trims to the same
                // value and stays disabled, and "ab" fails on length.
                if (!StrUtils.isEmpty(s.toString().trim()) && (s.toString().trim().length() >= 3)
                        && !s.toString().trim().equals(savedAddress)) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });

    }

    @Override
    public String getFragTitle() {
        // The title changes only once the load has filled savedAddress.
        if (StrUtils.isEmpty(savedAddress)) {
            return "地址";
        }
        return "修改地址";
    }

    private void loadAddress() {
        TmsApi.queryDiscustSensitiveInfo(UserHelper.getCustNo(), 1, result -> {
            if (result.isSuccess() && result.mData != null) {
                CustInfAddress bankData = (CustInfAddress) result.mData;
                savedAddress = bankData.getAddr();
                if (!StrUtils.isEmpty(bankData.getAddr())) {
                    // Filling the box fires the watcher, and because the text equals savedAddress
                    // the button stays disabled. The cursor is then moved to the end.
                    addressEdit.setText(savedAddress);
                    if (!StrUtils.isEmpty(savedAddress)) {
                        addressEdit.setSelection(savedAddress.length());
                    }
                }
            }
        });
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // The trimmed text is sent with handle type 1, which onReqNetFinished checks for. The
        // click is still passed on to super.
        if (v.getId() == R.id.btn_address_submit) {
            showLoadingDialog("正在提交...");
            TmsApi.updateKycAddress(UserHelper.getCustNo(), addressEdit.getText().toString().trim(),
                    1, this);
        }
        return super.onXmlBtClick(v);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // This only answers the update request: the address load delivers its result to its own
        // lambda, not to this method.
        if (result.mReqOpt.getHandleType() == 1) {
            dismissLoadingDialog();
            if (result.isSuccess() && result.mData != null) {
                // A modify flag of "1" counts as success. Any other flag shows a failure toast and
                // leaves the screen open for another try.
                if ("1".equals(((KycAddress) result.mData).getModifyFlag())) {
                    UserInfoNew uin = PiggyDataCache.getInstance().getUserInfo();
                    uin.address = addressEdit.getText().toString().trim();
                    PiggyDataCache.getInstance().putCache("URL_ACCOUNT_USER_INFO", uin);
                    if (StrUtils.isEmpty(savedAddress)) {
                        showToast("保存成功");
                    } else {
                        showToast("修改成功");
                    }

                    // RESULT_OK tells the calling activity that the address changed. finish then
                    // closes the whole host activity, not just this fragment.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    if (StrUtils.isEmpty(savedAddress)) {
                        showToast("保存失败");
                    } else {
                        showToast("修改失败");
                    }
                }
            } else {
                showToast(result.mErr.getMessage());
            }
        }
    }

}
