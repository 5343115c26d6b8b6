/*
 * Holds the message text, close button and container views of a notice row in a recycler list. The
 * fields are filled by NoticeHolder_ViewBinding, which requires each id to exist in the item view.
 */
package com.evlavo.piggy.home.biz;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.piggy.account.idcardscan.biz.compatible.AbsRecyHolder;

import evlavo.android.piggy.R;

public class NoticeHolder extends AbsRecyHolder {


    @BindView(R.id.msg)
    public TextView tvMsg;
    @BindView(R.id.cancle_btn)
    public ImageView ibClose;
    @BindView(R.id.nofiy_lay)
    public RelativeLayout nofiy_lay;

    public NoticeHolder(View itemView) {
        super(itemView);
    }
}
