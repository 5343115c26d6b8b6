/*
 * Shows a static page titled 安全保障 from the frag_safe_control layout; it binds no views and ignores
 * any network result it receives.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.base.AbsPiggyNetFrag;

import evlavo.android.piggy.R;

public class FragSafeControl extends AbsPiggyNetFrag {
	@Override
	protected int getFragLayoutId() {
		return R.layout.frag_safe_control;
	}

	@Override
	protected void stepAllViews(View root, Bundle savedInstanceState) {
	}

	@Override
	public String getTitle() {
		return "安全保障";
	}

	@Override
	public void onReqNetFinished(ReqResult<ReqNetOpt> reqResult) {
	}
}
