/*
 * Lets a signed-in user change the trade password by typing the old and new six-digit passwords
 * into two PIN widgets. Each widget's change callback stores its text in oldPwdValue or
 * newPwdValue and re-checks whether confirm may be enabled. Confirm validates both values locally
 * and sends TmsApi.changePassword tagged with REQ_MODIFY_PWD. onReqNetFinished matches that tag,
 * and on success the host activity is finished. The forgot-password link launches another screen
 * with request code 520, and an OK result from it is passed straight back up.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.WechatPwdEdt;

/**
 * @desc: 用户修改交易密码
 */
public class FragModTradePwd extends AbsPiggyNetFrag implements View.OnClickListener
{
	/**
	 * Handle type passed with the change request; onReqNetFinished uses it to pick this response
	 * out from others.
	 */
	private static final int	REQ_MODIFY_PWD	= 1;
	/**
	 * 原交易密码
	 */
	WechatPwdEdt				oldPwdEdt;
	/**
	 * 新交易密码
	 */
	WechatPwdEdt				newPwdEdt;
	/**
	 * 确认按钮
	 */
	Button						confirmBtn;
	ImageView					hideEyeImg;

	/**
	 * Latest text of each widget, set by its input callbacks; reset to null when validation
	 * rejects it so the user must type it again.
	 */
	String						oldPwdValue	= null;
	String						newPwdValue	= null;
	private TextView forgetPwdTv;
	RelativeLayout				oldPwdLayout;

	@Override
	protected void stepAllViews(View parent, Bundle savedInstanceState) {
		oldPwdEdt = (WechatPwdEdt) parent.findViewById(R.id.old_trade_wechatpwd);
		newPwdEdt = (WechatPwdEdt) parent.findViewById(R.id.new_trade_wechatpwd);
		confirmBtn = (Button) parent.findViewById(R.id.btnConfirm);
		forgetPwdTv = (TextView) parent.findViewById(R.id.tv_forgetpwd);
		hideEyeImg = (ImageView) parent.findViewById(R.id.ivHideAssetEye);
		hideEyeImg.setClickable(true);
		hideEyeImg.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);

		// onChange also refreshes the confirm button, while onComplete only stores the value.
		oldPwdEdt.setOnInputComplete(new WechatPwdEdt.InputCompleteListener()
		{
			@Override
			public void onComplete(String curText) {
				oldPwdValue = curText;
			}

			@Override
			public void onChange(String curText) {
				oldPwdValue = curText;
				updateConfirmEnabled(oldPwdValue, newPwdValue);
			}
		});
		newPwdEdt.setOnInputComplete(new WechatPwdEdt.InputCompleteListener()
		{
			@Override
			public void onComplete(String curText) {
				newPwdValue = curText;
			}

			@Override
			public void onChange(String curText) {
				newPwdValue = curText;
				updateConfirmEnabled(oldPwdValue, newPwdValue);
			}
		});
		// Once the old password is filled in, focus moves on to the new-password widget.
		oldPwdEdt.setNextPwdFocus(newPwdEdt);
		oldPwdEdt.setEnableShowFocusFrame(true);
		newPwdEdt.setEnableShowFocusFrame(true);
		oldPwdEdt.setEnableCursor(false);
		newPwdEdt.setEnableCursor(false);
	}

	@Override
	protected void parseArgment(Bundle bundle) {
		super.parseArgment(bundle);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btnConfirm:
				// The keyboard is hidden for the focused view before validation so dialogs and
				// toasts are not covered.
				ViewUtils.showKeybord(getActivity().getCurrentFocus(), false);
				submitModifyPwd();
				break;
			case R.id.ivHideAssetEye:
				togglePasswordVisibility();
				break;
			case R.id.tv_forgetpwd:
				gotoForgetPwd();
				break;
			default:
				break;
		}
	}

	/**
	 * Confirm is enabled only when both values are non-empty and exactly six characters; for
	 * example "12345" with "654321" leaves it disabled.
	 */
	private void updateConfirmEnabled(String oldPwd, String newPwd) {
		if (!StrUtils.isEmpty(oldPwd) && oldPwd.length() == 6 && !StrUtils.isEmpty(newPwd)
			&& newPwd.length() == 6)
		{
			confirmBtn.setEnabled(true);
		} else {
			confirmBtn.setEnabled(false);
		}
	}

	private void togglePasswordVisibility() {
		oldPwdEdt.togglePasswordMask();
		// Both widgets are toggled, and the eye icon follows the state returned by the
		// new-password widget.
		boolean numVisiable = newPwdEdt.togglePasswordMask();
		hideEyeImg.setImageResource(numVisiable ? R.drawable.open_eye : R.drawable.close_eye);
	}

	private void submitModifyPwd() {
		String custNo = UserHelper.getCustNo();
		// Both values are verified before any message is shown, so every invalid field is cleared
		// and highlighted at once; the old-password error takes priority.
		FieldVerifyUtil.VerifyReslt oldPwdReslt = FieldVerifyUtil.verifyTradePwd(oldPwdValue);
		FieldVerifyUtil.VerifyReslt newPwdReslt = FieldVerifyUtil.verifyTradePwd(newPwdValue);
		if (!oldPwdReslt.isSuccess()) {
			oldPwdEdt.clearText();
			oldPwdEdt.highlight();
			oldPwdValue = null;
			confirmBtn.setEnabled(false);
		}
		if (!newPwdReslt.isSuccess()) {
			newPwdEdt.clearText();
			newPwdEdt.highlight();
			newPwdValue = null;
			confirmBtn.setEnabled(false);
		}

		if (!oldPwdReslt.isSuccess()) {
			showToast("原交易密码错误");
			return;
		}

		if (!newPwdReslt.isSuccess()) {
			showTipDialog("交易密码格式错误", "请输入6位不重复且不连续的数字");
			return;
		}
		// Equal old and new passwords are refused locally, before any request is sent.
		if (StrUtils.equals(oldPwdValue, newPwdValue)) {
			showToast("新老密码不能相同");
			return;
		}
		showProgressDialog("正在提交...");
		// The new password goes before the old one; the response comes back through
		// onReqNetFinished with REQ_MODIFY_PWD.
		TmsApi.changePassword(custNo, newPwdValue, oldPwdValue, "1", REQ_MODIFY_PWD, this);
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
		// The progress dialog is closed for both outcomes; on failure the server message is shown
		// and the screen stays open for another try.
		if (result.mReqOpt.getHandleType() == REQ_MODIFY_PWD) {
			dismissProgressDialog();
			if (result.isSuccess()) {
				dismissProgressDialog();
				showToast("修改成功");
				getActivity().finish();
			} else {
				showToast(result.mErr.getMessage());
			}
		}
	}
	
	private void gotoForgetPwd(){
		// Starts AtyFrag with a NavInfo and FragForgetPwd1's class name; request code 520 is
		// matched in onActivityResult.
		NavInfo navInfo = new NavInfo(0, 5);
		Bundle b = new Bundle();
		b.putParcelable("IT_NAV_INFO", navInfo);
		b.putString("IT_FRAG_NAME", FragForgetPwd1.class.getName());
		IntentLauncher.launchFromObject(this, AtyFrag.class, b, true, 520,
			null);
	}

	@Override
	public boolean onXmlBtClick(View view) {
		switch (view.getId()) {
			case R.id.tv_forgetpwd:
				gotoForgetPwd();
				break;
			default:
				break;
		}
		// The base handler still runs after the forgot-password case.
		return super.onXmlBtClick(view);
	}

	private void showTipDialog(String title, String msg) {
		showConfirmDialog(title, msg, "", "确定", null, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful forgot-password flow also finishes this screen with an OK result through
		// IntentLauncher.finishOk.
		if (requestCode == 520) {
			if (resultCode == Activity.RESULT_OK) {
				IntentLauncher.finishOk(this, null);
			}
		}
	}

	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_mod_trade_pwd;
	}

	@Override
	public String getFragTitle() {
		return "交易密码修改";
	}
}
