/*
 * Changes the login or trade password, chosen by navInfo's normType. parseArgment sets input type,
 * length limit, hints and labels for that type; onClick validates both fields locally and sends
 * the matching TmsApi request tagged ACTION_MOD. onReqNetFinished handles only that tag: on
 * success a login change logs the user out, a trade change closes the activity, and failures show
 * the server message. The forgot-password link opens FragForgetPwd1 inside AtyFrag.
 */
package com.evlavo.piggy.frag;

import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.UserLoginOutMgr;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

/**
 * 修改登录密码或交易密码（含忘记密码入口）
 */
 //navType:1,登录密码 2，交易密码，5 忘记密码
public class FragModPwd extends AbsPiggyNetFrag implements View.OnClickListener {

    /**
     * Values of navInfo.getNormType(); the title treats any value other than TYPE_LOGIN_PWD as a
     * trade password.
     */
    public static final int TYPE_LOGIN_PWD = 1;
    public static final int TYPE_TRADE_PWD = 2;

    /**
     * Passed as the second NavInfo argument when opening the forgot-password page.
     */
    public static final int NAV_FORGET_PWD = 5;

    /**
     * Handle type attached to both modify requests and checked in onReqNetFinished to pick out
     * their results.
     */
    private static final int ACTION_MOD = 1;

    private ClearableEdittext oldPwdEdit, newPwdEdit;
    private TextView newPwdLabel, oldPwdLabel;
    private Button logoutBtn;

    private TextView forgetPwdView;

    @Override
    public String getFragTitle() {

        if (navInfo.getNormType() == TYPE_LOGIN_PWD) {
            return "登录密码修改";
        } else {
            return "交易密码修改";
        }
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        this.newPwdEdit = (ClearableEdittext) root.findViewById(R.id.ed_new_login_pwd);
        this.oldPwdEdit = (ClearableEdittext) root.findViewById(R.id.ed_old_login_pwd);
        this.newPwdLabel = (TextView) root.findViewById(R.id.tv_new_login_pwd);
        this.oldPwdLabel = (TextView) root.findViewById(R.id.tv_old_login_pwd);
        this.forgetPwdView = (TextView) root.findViewById(R.id.tv_forgetpwd);

        this.logoutBtn = (Button) root.findViewById(R.id.btn_logout);
        logoutBtn.setOnClickListener(this);

        // Registers both edit fields, each with rule code 0, on a validator built around the
        // submit button.
        FormValidator validator = new FormValidator(logoutBtn);
        validator.addRule(new FormValidator.FieldRule(0, newPwdEdit));
        validator.addRule(new FormValidator.FieldRule(0, oldPwdEdit));
    }

    @Override
    protected void parseArgment(Bundle intent) {
        super.parseArgment(intent);

        // 根据navType显示不同的Hint内容
        if (navInfo.getNormType() == TYPE_LOGIN_PWD) {
            // Login passwords allow up to 20 characters with the default input type, and the
            // forgot-password link is hidden, so it is only visible for other types.
            oldPwdEdit.setClearType(1);
            newPwdEdit.setClearType(1);
            oldPwdEdit.setHint(getResources().getString(R.string.hint_userpwd));
            newPwdEdit.setHint(getResources().getString(R.string.hint_userpwd));

            oldPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            newPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            forgetPwdView.setVisibility(View.GONE);

        } else {
            // Other types get six-digit masked numeric input; before Honeycomb,
            // TYPE_NUMBER_VARIATION_PASSWORD did not exist, so masking is done with
            // PasswordTransformationMethod.
            int inputType= InputType.TYPE_CLASS_NUMBER;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                inputType=InputType.TYPE_NUMBER_VARIATION_PASSWORD|InputType.TYPE_CLASS_NUMBER;
            }else{
                oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            newPwdEdit.setInputType(inputType);
            oldPwdEdit.setInputType(inputType);
            oldPwdEdit.setClearType(1);
            newPwdEdit.setClearType(1);
            oldPwdEdit.setHint(getResources().getString(R.string.hint_tradepwd));
            newPwdEdit.setHint(getResources().getString(R.string.hint_tradepwd));
            oldPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            newPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }

        // Runs after the block above; trade passwords keep the numeric password input type set
        // there.
        if (navInfo.getNormType() == TYPE_TRADE_PWD) {
            // Only the labels change for trade passwords; a normType that is neither 1 nor 2 keeps
            // the trade input settings but the default labels.
            newPwdLabel.setText(R.string.new_trade_pwd);
            oldPwdLabel.setText(R.string.old_trade_pwd);
            newPwdEdit.setHint(R.string.hint_tradepwd);
            oldPwdEdit.setHint(R.string.hint_tradepwd);
        }
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed, so leading and trailing spaces are not counted.
        String oldPwd = oldPwdEdit.getText().toString().trim();
        String newPwd = newPwdEdit.getText().toString().trim();
        String custNo = UserHelper.getCustNo();
        if (navInfo.getNormType() == TYPE_LOGIN_PWD) {
            // Checks the old password before the new one and stops at the first failure, showing
            // its message.
            FieldVerifyUtil.VerifyReslt vr = FieldVerifyUtil.verifyLoginPwdExt(oldPwd);
            if (!vr.isSuccess()) {
                showCommDialog(vr.getMsg());
                return;
            }
            vr = FieldVerifyUtil.verifyLoginPwdExt(newPwd);
            if (!vr.isSuccess()) {
                showCommDialog(vr.getMsg());
                return;
            }
        } else if (navInfo.getNormType() == TYPE_TRADE_PWD) {
            FieldVerifyUtil.VerifyReslt vr = FieldVerifyUtil.verifyTradePwd(oldPwd);
            if (!vr.isSuccess()) {
                showCommDialog(vr.getMsg());
                return;
            }
            vr = FieldVerifyUtil.verifyTradePwd(newPwd);
            if (!vr.isSuccess()) {
                showCommDialog(vr.getMsg());
                return;
            }
            // Rejects a new trade password that appears as a substring of the stored ID number,
            // e.g. any six digits found consecutively inside idNo; skipped when no user info is
            // cached.
            if (PiggyDataCache.getInstance().getUserInfo()!=null&&PiggyDataCache.getInstance().getUserInfo().idNo.contains(newPwd)) {
                showCommDialog("为了您的账户安全，交易密码不能为连续数字、重复数字或身份证上的生日数字");
                return;
            }
        }

        // Runs for every type after the per-type checks; identical strings are rejected before
        // anything is sent.
        if (StrUtils.equals(oldPwd, newPwd)) {
            showCommDialog("新老密码不能相同");
            return;
        }

        // A normType that is neither 1 nor 2 passes the equality check but sends no request.
        if (navInfo.getNormType() == TYPE_LOGIN_PWD) {
            showLoadingDialog("正在提交...");
            TmsApi.modifyHbOnePassword(oldPwd, newPwd, custNo, ACTION_MOD, this);
        }
        if (navInfo.getNormType() == TYPE_TRADE_PWD) {
            showLoadingDialog("正在提交...");
            // Unlike the login call, this one takes custNo first and the new password before the
            // old one.
            TmsApi.changePassword(custNo, newPwd, oldPwd, "1", ACTION_MOD, this);
        }

    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        /*如果activity 销毁啦，那就不需要处理啦，不然崩溃*/
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Results with other handle types are ignored.
            if (result.mReqOpt.getHandleType() == ACTION_MOD) {
                dismissLoadingDialog();
                if (result.isSuccess()) {
                    dismissLoadingDialog();
                    if (navInfo.getNormType() == TYPE_LOGIN_PWD) {
                        showCommDialog("登录密码修改成功，请重新登录");
                        // A login password change ends the session through executeLoginOut(true);
                        // a trade password change closes the activity after the dialog is shown.
                        UserLoginOutMgr.executeLoginOut(true);
                    } else {
                        showCommDialog("修改成功");
                        getActivity().finish();
                    }
                } else {
                    // On failure the form stays open with the error message from mErr.
                    showCommDialog(result.mErr.getMessage());
                }
            }
        }
    }

    private void openForgetPwd() {
        // The new NavInfo carries NAV_FORGET_PWD, and the bundle names the fragment class AtyFrag
        // should host.
        NavInfo navInfo = new NavInfo(0, NAV_FORGET_PWD);
        Bundle bundle = new Bundle();
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        bundle.putString("IT_FRAG_NAME", FragForgetPwd1.class.getName());
        IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, 520, null);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        int id = v.getId();
        // The forgot-password link is handled here and the click is still forwarded to super.
        if (id == R.id.tv_forgetpwd) {
            openForgetPwd();
        }
        return super.onXmlBtClick(v);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_mod_pwd;
    }
}
