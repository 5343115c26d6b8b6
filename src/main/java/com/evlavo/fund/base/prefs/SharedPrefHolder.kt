/*
 * Opens the private "sfbaseuser" preference file once, from the global app, and shares it with
 * SharedPrefUtils.
 */
package com.evlavo.fund.base.prefs

import android.content.Context
import android.content.SharedPreferences
import com.evlavo.lib.compont.GlobalApp

object SharedPrefHolder {
    @JvmStatic
    val preferences: SharedPreferences =
        GlobalApp.getApp().getSharedPreferences("sfbaseuser", Context.MODE_PRIVATE)
}
