/*
 * Opens the fragment host with FragFingerWelcome as its page and IT_STATUS set to true.
 */
package com.evlavo.gesture.ui.finger;

import android.os.Bundle;

import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.help.finger.FragFingerWelcome;

/**
 * 指纹登录界面: the fingerprint page for a logged-in account (IT_STATUS true). A matching finger
 * unlocks and returns RESULT_OK; password login instead ends the session.
 */
public class AtyFingerLogin extends AtyFrag {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are added before super.onCreate, so they are already on the intent while the
        // base class creates the page.
        getIntent().putExtra("IT_FRAG_NAME", FragFingerWelcome.class.getName());
        getIntent().putExtra("IT_STATUS", true);
        super.onCreate(savedInstanceState);
    }
}
