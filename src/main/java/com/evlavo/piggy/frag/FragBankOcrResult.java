/*
 * Hosts the photo-confirmation screen by delegating to a ResultFragment held as an
 * OcrContract.OcrView. The layout id comes from that object, and the root view and activity are
 * handed to it. Arguments go to its result handler's onResult, and the back key calls the
 * handler's onCancel before the default back handling.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;

import com.evlavo.bankocr.OcrContract;
import com.evlavo.bankocr.ResultFragment;
import com.evlavo.piggy.base.AbsPiggyFrag;

/**
 * 拍照结果确认页面
 */
public class FragBankOcrResult extends AbsPiggyFrag {
    private OcrContract.OcrView mOcrView = new ResultFragment();

    @Override
    protected int getFragLayoutId() {
        return mOcrView.getLayoutId();
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        mOcrView.setActivity(getActivity());
        mOcrView.bindViews(root);
    }

    @Override
    protected void parseArgment(Bundle arg) {
        mOcrView.getResultHandler().onResult(arg);
    }

    @Override
    public boolean onKeyBack(boolean bar) {
        mOcrView.getResultHandler().onCancel(getActivity());
        return super.onKeyBack(bar);
    }

    @Override
    public String getFragTitle() {
        return "确认银行卡";
    }
}
