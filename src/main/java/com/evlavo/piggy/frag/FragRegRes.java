/*
 * Registration-success screen that logs the HB_RegisterSuccess_Page analytics event when its
 * arguments are parsed. It offers two exits: the skip menu item calls setResultAndFinish(true,
 * null), and the submit button calls setResultAndFinish(false, null).
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.help.UmengHelper;

import evlavo.android.piggy.R;

/**
 * 注册成功界面
 */
public class FragRegRes extends AbsPiggyNetFrag {
    
    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_reg_res;
    }
    
    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared skip menu, whose action_skip item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.comm_menu_skip, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            setResultAndFinish(true,null);
        }
        // The base class still handles every menu item after the skip check.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setHomeUpEnabled(boolean enabled) {
        super.setHomeUpEnabled(false);
    }

    @Override
    protected void parseArgment(Bundle data) {
        super.parseArgment(data);
        UmengHelper.onEvent(getPiggyActivity(), "HB_RegisterSuccess_Page");

        setHomeUpEnabled(false);
    }

    @Override
    public boolean onXmlBtClick(View view) {
        if (view.getId() == R.id.submit_btn) {
            setResultAndFinish(false,null);
        }
        return super.onXmlBtClick(view);
    }
    
    @Override
    public String getFragTitle() {
        return "注册成功";
    }


    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }
}
