/*
 * Implements the library's IGlobalDecoupleHelper, so a link can be opened in the app's web page
 * through IntentLauncher.
 */
package com.evlavo.decouple;

import android.content.Context;

import com.evlavo.lib.interfaces.IGlobalDecoupleHelper;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.util.IntentLauncher;

/** What the library asks of the app: here, opening a link in the app's own web page. */
public class GlobalDecoupleHelper implements IGlobalDecoupleHelper {

    @Override
    public void stepLocalWebview(Context context, String link) {
        // A null context or an empty link does nothing, and the caller gets no error.
        if (context != null && !StrUtils.isEmpty(link)) {
            IntentLauncher.openWebViewPage(context, "", link, false, -1);
        }
    }
}
