/*
 * Stores the gesture library's fingerprint switch, fingerprint skip flag, pattern value and
 * pattern switch in the app's shared preferences from GlobalApp, and each save calls commit, which
 * writes synchronously. SF_FINGER_SWITCH and SFPatternFlag are the keys FingerLoginHelper reads
 * when choosing a verification page.
 */
package com.evlavo.piggy.help.finger;

import android.content.Context;

import com.evlavo.gesture.providers.RepositoryGesture;
import com.evlavo.lib.compont.GlobalApp;

public class GestureSpProvider implements RepositoryGesture {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean getFingerSwitch() {
        return GlobalApp.getApp().getsF().getBoolean("SF_FINGER_SWITCH", false);
    }

    @Override
    public void saveFingerSwitch(boolean fingerLoginOpen) {
        GlobalApp.getApp().getsF().edit().putBoolean("SF_FINGER_SWITCH", fingerLoginOpen).commit();
    }

    @Override
    public boolean getFingerSkip() {
        return GlobalApp.getApp().getsF().getBoolean("SF_FINGER_SKIP", false);
    }

    @Override
    public void saveFingerSkip(boolean boo) {
        GlobalApp.getApp().getsF().edit().putBoolean("SF_FINGER_SKIP", boo).commit();
    }

    @Override
    public String getPatternValue() {
        // Returns null when no pattern has been saved.
        return GlobalApp.getApp().getsF().getString("SFPatternValue", null);
    }

    @Override
    public void savePatternValue(String secretValue) {
        GlobalApp.getApp().getsF().edit().putString("SFPatternValue", secretValue).commit();
    }

    @Override
    public boolean getPatternSwitch(boolean defaultValue) {
        // Returns the caller's default when the flag was never stored, whereas FingerLoginHelper
        // reads the same key with a fixed false.
        return GlobalApp.getApp().getsF().getBoolean("SFPatternFlag", defaultValue);
    }

    @Override
    public void savePatternSwitch(boolean on) {
        //图案登录开关
        GlobalApp.getApp().getsF().edit().putBoolean("SFPatternFlag", on).commit();
    }
}
