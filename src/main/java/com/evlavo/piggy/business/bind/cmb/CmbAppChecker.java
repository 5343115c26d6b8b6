/*
 * Implements CmbChecker by comparing a type string with literal codes and by asking the
 * PackageManager whether the package named in isCmbInstalled is present.
 */
package com.evlavo.piggy.business.bind.cmb;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.StrUtils;

public class CmbAppChecker implements CmbChecker {

    @Override
    public boolean isCode308(String type) {
        return StrUtils.equals(type, "308");
    }

    @Override
    public boolean isCode305(String type) {
        return StrUtils.equals(type, "305");
    }

    @Override
    public boolean isCmbInstalled() {
        PackageInfo packageInfo = null;
        try {
            // If the package is absent this throws NameNotFoundException, which leaves packageInfo
            // null and the result false.
            packageInfo = GlobalApp.getApp().getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Assume failure
        }
        return packageInfo != null;
    }
}
