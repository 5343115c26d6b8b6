/*
 * Fragment that shows the current customer's certificate fields as one multi-line text block.
 * stepAllViews binds the TextView, and parseArgment then fills it, so filling relies on
 * stepAllViews having run first. buildCertInfo asks XaCaller.getCertField for field indexes 0
 * through 9 in order, each placed under a Chinese label.
 */
package com.evlavo.piggy.frag.cert;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.brivotia.mobile.android.IMSSdk;

import com.evlavo.fund.net.XaCaller;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;

public class FragCertInfo extends AbsPiggyNetFrag {
    TextView tvCertInfo;



    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        tvCertInfo = view.findViewById(R.id.tvCertInfo);
    }

    @Override
    protected void parseArgment(Bundle argments) {
        super.parseArgment(argments);
        // tvCertInfo is dereferenced here, so stepAllViews must already have bound it.
        tvCertInfo.setText(buildCertInfo());


    }

    private String buildCertInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        // Each label is followed by a newline, and its value by another; index 5, for example,
        // sits under the key-length label. A null value is appended as the text "null" by
        // StringBuffer. The customer number is re-read for each of the ten calls.
        String s = stringBuffer.append("证书DN ： \n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 0, null)).append("\n")
                .append("证书SN ：\n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 1, null)).append("\n")
                .append("证书颁发者 ： \n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 2, null)).append("\n")
                .append("证书DN ： \n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 3, null)).append("\n")
                .append("证书SN ： \n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 4, null)).append("\n")
                .append("密钥长度 ： \n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 5, null)).append("\n")
                .append("证书有效期开始 ： \n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 6, null)).append("\n")
                .append("证书有效期结束 ： \n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 7, null)).append("\n")
                .append("证书签名算法 ： \n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 8, null)).append("\n")
                .append("证书版本 ： \n")
                .append(XaCaller.getInstance().getCertField(IMSSdk.mContext, UserHelper.getCustNo(), 9, null)).append("\n").toString();

        return s;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_cert_info;
    }


    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }
}
