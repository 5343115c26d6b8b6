/*
 * Shows a single message passed as a parcelable under "IT_BEAN": its name as title, its creation
 * time formatted by DateUtils, and its content. parseArgment writes into the text views that
 * stepAllViews looks up, so the views must be found first.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavo.datalib.entity.Msg;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;

import evlavo.android.piggy.R;

/**
 * 我的消息详情界面
 */
public class FragMyMsgDetail extends AbsPiggyNetFrag{

    private TextView titleView;
    private TextView timeView;
    private TextView contentView;

    @Override
    protected void parseArgment(Bundle bundle) {
        try {
            Msg msg = bundle.getParcelable("IT_BEAN");
            if(msg != null) {
                titleView.setText(msg.getName());
                // The creation time is parsed as a double, then truncated to a long; for example,
                // "1500000000000.0" becomes 1500000000000. Any exception in this block, such as an
                // unparsable time, is caught and ignored, leaving the remaining views unset.
                Double d = Double.valueOf(msg.getCreatTime());
                long time = d.longValue();
                timeView.setText(DateUtils.timeFormat(time, null));
                contentView.setText(msg.getVm_content());
            }
        } catch (Exception e) {}
        super.parseArgment(bundle);
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        contentView = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public String getFragTitle() {
        return "我的消息";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_my_msg_detail;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {}

}
