/*
 * Holds one URL's resolved settings plus its list of host configurations. clone is shallow: the
 * copy shares the same hostConfigList object, so adding to or removing from one list changes both.
 */
package com.evlavo.android.hbcgi.urls.parse;

import java.util.List;

public class UrlConfigParsed implements Cloneable{
    public String path;
    public String encryption4Api;
    public String isNeedSign;      //是否需要签名
    public String isNeedEnvelope; //是否需要加密
    public String isSignCanEmpty;  //签名是否可以为空
    public String hostTypeKey;
    public List<HostConfigParsed> hostConfigList;

    @Override
    public UrlConfigParsed clone() {
        UrlConfigParsed urlConfigParsed;
        try {
            urlConfigParsed = (UrlConfigParsed) super.clone();
        } catch (Exception e) {
            urlConfigParsed=new UrlConfigParsed();
        }
        return urlConfigParsed;
    }
}
