/*
 * Shows the account-opening failure result and offers a call to customer service. The submit
 * button opens a confirm dialog with the number from TempTools, and confirming opens the phone
 * dialer with that number. Back finishes the screen with a cancel result.
 */
package com.evlavo.piggy.account.idcardscan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public class FragWeBankRegisterFail extends AbsPiggyFrag {

	@BindView(R.id.bt_submit)
	ImageTextBtn mTvSubmit;


	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_webank_register_fail;
	}

	@Override
	protected void parseArgment(Bundle bData) {

	}

	@Override
	protected void stepAllViews(View view, Bundle savedInstanceState) {
	}

	@Override
	public boolean onKeyBack(boolean bBackOrKey) {
		IntentLauncher.finishCancel((Object) this, (Bundle) null);
		return true;
	}

	@Override
	public String getTitle() {
		return "开户结果";
	}

	@Override
	public boolean onXmlBtClick(View v) {
		if (v.getId() == R.id.bt_submit) {
			showServiceDialog();
		}
		// Super's result is returned whether or not the button was handled here.
		return super.onXmlBtClick(v);
	}

	private void showServiceDialog() {
		showAlertDialog("客服电话", "拨打" + TempTools.getServerCxgPhone(), "取消", "拨打", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialPhone();
			}
		});
	}

	private void dialPhone() {
		Uri uri = Uri.parse("tel:" + TempTools.getServerCxgPhone());
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		Intent it_dial = new Intent(Intent.ACTION_DIAL, uri);
		// startActivity throws when no app can handle the dial intent, and that case is shown as a
		// short message rather than ending the screen.
		try {
			startActivity(it_dial);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.pop("未安装电话服务");
		}
	}
}
