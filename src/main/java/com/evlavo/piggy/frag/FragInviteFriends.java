/*
 * Shows the invite screen with a hotline line built from TempTools.getServerCxgPhone. Tapping the
 * shown download address opens it in a browser, and the confirm button shares the invitation
 * through a chooser.
 */
package com.evlavo.piggy.frag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;

/**
 * 邀请朋友
 */
public class FragInviteFriends extends AbsPiggyNetFrag {

    /**
     * Both views are looked up in stepAllViews. urlText supplies the address for both the browser
     * and the share text.
     */
    private TextView urlText, inviteText;

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        urlText = (TextView) root.findViewById(R.id.tv_download_url);
        inviteText = (TextView) root.findViewById(R.id.tvinviteFriend);
    }

    @Override
    protected void parseArgment(Bundle args) {
        super.parseArgment(args);
        // Uses inviteText, so this relies on stepAllViews having run before parseArgment.
        inviteText.setText("客服热线："+ TempTools.getServerCxgPhone()+"【示例公司】");
    }

    @Override
    public boolean onXmlBtClick(View v) {
        if (v.getId() == R.id.invite_btn_sure) {
            onActionClick("sure");
        } else if (v.getId() == R.id.tv_download_url) {
            String url = "http://" + urlText.getText().toString().trim();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }
        // Both handled buttons still fall through to the base handler, and its result is returned.
        return super.onXmlBtClick(v);
    }

    /** "sure": the invitation, the hotline and the download address, goes out through the system's share sheet. */
    private void onActionClick(String action) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, inviteText.getText() + " http://" + urlText.getText().toString().trim());
        startActivity(Intent.createChooser(send, getFragTitle()));
    }

    @Override
    public String getFragTitle() {
        return "邀请亲友";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_invite_friends;
    }
}
