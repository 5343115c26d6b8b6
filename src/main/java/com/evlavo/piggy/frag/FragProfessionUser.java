/*
 * Static screen for the investor type: it supplies the title 投资者类型 and the frag_profession_user
 * layout, and sets up no views of its own.
 */
package com.evlavo.piggy.frag;

import android.os.Bundle;
import android.view.View;

import com.evlavo.piggy.base.AbsPiggyFrag;

import evlavo.android.piggy.R;

/**
 * 专业投资者类型
 */

public class FragProfessionUser extends AbsPiggyFrag {

    @Override
    public String getFragTitle() {
        return "投资者类型";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_profession_user;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {

    }


}
