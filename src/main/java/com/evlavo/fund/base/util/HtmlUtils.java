/*
 * Converts an HTML string to a Spanned, using the legacy-mode overload on API 24 and above and the
 * one-argument form on older versions.
 */
package com.evlavo.fund.base.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    public static Spanned fromHtml(String htmlText) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(htmlText);
        }
        return spanned;
    }

}
