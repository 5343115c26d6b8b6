/*
 * Declares one callback that takes a Context and a link string.
 */
package com.evlavo.lib.interfaces;

import android.content.Context;

public interface IGlobalDecoupleHelper {

    void stepLocalWebview(Context context, String link);


}
