/*
 * Shows the OCR upload screen without the no-ID-card option and hands the submit action to an
 * UploadPresenter built from the fragment's arguments. The presenter is kept through setPresenter,
 * back cancels the screen, and scan failures are shown as a message.
 */
package com.evlavo.piggy.account.idcardscan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evlavo.piggy.account.idcardscan.biz.ScanData;
import com.evlavo.piggy.account.idcardscan.mvp.FragOcrBase;
import com.evlavo.piggy.account.idcardscan.mvp.UploadContract;
import com.evlavo.piggy.account.idcardscan.mvp.UploadPresenter;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

public class FragUploadSelect extends FragOcrBase {

	private boolean finishOnSuccess;

	@Override
	protected void stepAllViews(View view, Bundle savedInstanceState) {
		mTvNoIdCard.setVisibility(View.GONE);
	}

	@Override
	public boolean onXmlBtClick(View v) {
		// Returns true only for the submit button, which is ignored while no presenter is set;
		// other ids go to the base class.
		switch (v.getId()) {
		case R.id.tv_submit:
			if (presenter != null) {
				presenter.submit();
			}
			break;
		default:
			return super.onXmlBtClick(v);
		}
		return true;
	}

	@Override
	protected void parseArgment(Bundle bData) {
		// IT_TYPE picks OCR mode for the presenter; IT_STATUS, which defaults to false, controls
		// whether a failed scan ends the activity.
		boolean isOCR = bData.getBoolean("IT_TYPE");
		finishOnSuccess = bData.getBoolean("IT_STATUS", false);
		// the presenter registers itself through setPresenter
		new UploadPresenter(this, getActivity(), isOCR);
	}

	@Override
	public boolean onKeyBack(boolean bBackOrKey) {
		IntentLauncher.finishCancel((Object) this, (Bundle) null);
		return true;
	}

	@Override
	public void onScanFailed(boolean mustOCR, ScanData data, String errorMessage) {
		showMessage(errorMessage);
		// The activity finishes only when IT_STATUS was set and the failure requires OCR, and in
		// that case it reports RESULT_OK.
		if (finishOnSuccess) {
			if (mustOCR) {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
		}
	}

	@Override
	public void setPresenter(UploadContract.Presenter presenter) {
		this.presenter = presenter;
	}
}
