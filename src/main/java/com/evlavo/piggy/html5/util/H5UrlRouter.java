/*
 * Decides whether a URL loaded in a web page is handled natively and, if so, passes it to a
 * UrlActionListener. dispatchUri returns false for an empty scheme or one starting with "http",
 * leaving those to the web view. For the app's own scheme, recognised by WebViewUtils, the
 * authority becomes the command and the query becomes a map, and any "cb" entry is taken out as
 * the callback action before onCommand is called. Any other scheme goes to onUriIntercepted, and
 * its answer is returned.
 */
package com.evlavo.piggy.html5.util;

import android.net.Uri;

import com.evlavo.datalib.entity.WebNavBar;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.html5.action.ParamsMessage;

import java.net.URLDecoder;
import java.util.HashMap;

public class H5UrlRouter {

     /**
      * onUriIntercepted gets the parsed Uri and the trimmed, lower-cased scheme; onCommand gets
      * the trimmed authority, the map without "cb", and the "cb" value or null.
      */
     public interface  UrlActionListener{
        boolean onUriIntercepted(Uri uri,String nativeScheme);
        void onCommand(String type, HashMap<String,String> params ,String action);
    }


    public interface WebViewCallback {
        void onPageEvent(String event);
        void onParamsMessage(ParamsMessage msg, int msgId, boolean fromUser);
        void onParamsMessageReset(ParamsMessage msg, int msgId, boolean fromUser);
        void onNavBarUpdate(WebNavBar webNavBar);
        void onLoadingChanged(boolean loading);
        void onSegmentControlRemoved(boolean removed);
    }

    public static boolean handleUrl(UrlActionListener listener,String urlOri){
        Uri uri=null;
        if(!StrUtils.isEmpty(urlOri)){
            uri= Uri.parse(urlOri);
        }
        if(uri==null) return false;
        return dispatchUri(listener,uri);
    }

    private static boolean dispatchUri(UrlActionListener listener, Uri uri) {
        String scheme = uri.getScheme();
        if (StrUtils.isEmpty(scheme)) return false;
        // Lower-casing first means "HTTPS" or "Http" also fall through to the web view.
        String strSchemeLower = scheme.trim().toLowerCase();
        //http 直接跳转
        if(strSchemeLower.startsWith("http")) return false;
        //应用自定义协议
        if (WebViewUtils.isEvlavoScheme(strSchemeLower)) {
            String host = uri.getAuthority();
            // An app-scheme URI without an authority is still reported as handled, but no command
            // is sent.
            if (StrUtils.isEmpty(host)) return true;
            host = host.trim();
            HashMap<String, String> params = null;
            String ua = uri.toString();
            // Taking the raw text after the first '?' keeps the query encoded, which is why
            // decoding is asked for only then; e.g. authority "share" with "title=a%20b&cb=fn1"
            // gives onCommand("share", {title="a b"}, "fn1").
            int idx = ua.indexOf('?');
            String query = idx != -1 ? ua.substring(idx + 1) : uri.getQuery();
            if (idx != -1) {
                if( query.startsWith("?")){
                    query= query.substring(1);
                }
            }
            params = parseQueryParams(query, idx != -1);
            String action = params.get("cb");
            if (action != null) {
                params.remove("cb");
            }
            if (null != listener) {
                listener.onCommand(host, params, action);
            }
            return true;
        }else{
            if( null ==listener){
                return false;
            }
            return listener.onUriIntercepted(uri,strSchemeLower);
        }
    }


    /**
     * A query starting with "cmd" becomes one pair split at its first '=', with the value decoded
     * as UTF-8, so "cmd=a%3D1%26b" gives {cmd="a=1&b"}; otherwise pairs split on '&' then at the
     * first '=', and pairs with an empty side are skipped, later duplicates overwrite earlier
     * ones, and pairs that fail to decode are dropped.
     */
    private static HashMap<String, String> parseQueryParams(String query, boolean needDecode) {
        final HashMap<String, String> map = new HashMap<String, String>();
        if (StrUtils.isEmpty(query)) {
            return map;
        }
        if (query.startsWith("cmd")) {
            try {
                int idx = query.indexOf("=");
                if (idx != -1) {
                    map.put(query.substring(0, idx), URLDecoder.decode(query.substring(idx + 1), "utf-8"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return map;
        } else if ( null ==query || !query.contains("=")) {
            return map;
        }
        String[] p = query.split("&");
        if (p == null || p.length <= 0) {
            return map;
        }
        for (String s1 : p) {
            String[] ss = s1.split("=", 2);
            if (ss == null || ss.length != 2) {
                continue;
            }
            if (StrUtils.isEmpty(ss[0]) || StrUtils.isEmpty(ss[1]))
                continue;
            // The one-argument URLDecoder.decode uses the platform default charset, unlike the
            // UTF-8 decode in the "cmd" branch.
            if (needDecode) {
                try {
                    map.put(URLDecoder.decode(ss[0]), URLDecoder.decode(ss[1]));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                map.put(ss[0], ss[1]);
            }
        }
        return map;
    }
}
