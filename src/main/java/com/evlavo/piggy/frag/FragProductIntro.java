/*
 * Static product-introduction page: three text views get fixed HTML snippets whose font tags
 * colour the return ranges red and the surrounding text dark grey.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.base.AbsPiggyNetFrag;

import evlavo.android.piggy.R;

/**
 * 产品介绍界面
 */
public class FragProductIntro extends AbsPiggyNetFrag {

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        TextView tvCurrentDetail = (TextView) rootView.findViewById(R.id.tvCurrentDetail);
        // Html.fromHtml turns each font tag into a coloured span, so only the rate range appears
        // in red.
        tvCurrentDetail.setText(Html.fromHtml("<font color=\"#353535\">投资于货币基金，七日年化收益率</font><font color=\"#FC0019\">3%-5%</font><font color=\"#353535\">，快速提取一秒到账</font>"));

        TextView tvFixedDetail = (TextView) rootView.findViewById(R.id.tvFixedDetail);
        tvFixedDetail.setText(Html.fromHtml("<font color=\"#353535\">投资于固定期限的理财产品，预期年化收益率</font><font color=\"#FC0019\">5%-10%</font><font color=\"#353535\">，到期后发放收益</font>"));

        TextView tvInvestDetail = (TextView) rootView.findViewById(R.id.tvInvestDetail);
        tvInvestDetail.setText(Html.fromHtml("<font color=\"#353535\">主题投资是经过安途专业研究筛选出的市场热门主题，力争赚取超过市场表现的更高收益。</font>"));
    }

    @Override
    public String getFragTitle() {
        return "产品介绍";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_product_intro;
    }

    /**
     * Left empty because this page issues no network requests.
     */
    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> reslt) {
    }
}
