/*
 * Opens the fragment host with FragFingerWelcome as its page and IT_STATUS set to false.
 */
package com.evlavo.gesture.ui.finger;

import android.os.Bundle;

import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.help.finger.FragFingerWelcome;

/**
 * 指纹设置界面: offers fingerprint login after login (IT_STATUS false). A matching finger turns
 * the fingerprint switch on and returns RESULT_OK; skipping stores the skip flag.
 */
public class AtyFingerSetting extends AtyFrag {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are added before super.onCreate, so they are already on the intent while the
        // base class creates the page.
        getIntent().putExtra("IT_FRAG_NAME", FragFingerWelcome.class.getName());
        getIntent().putExtra("IT_STATUS", false);
        super.onCreate(savedInstanceState);
    }
}
