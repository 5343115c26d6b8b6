/*
 * Holds one host's resolved settings and supports shallow copying. clone copies the four string
 * references, and the fallback branch yields an instance whose fields are all null.
 */
package com.evlavo.android.hbcgi.urls.parse;

public class HostConfigParsed implements Cloneable{
    public String host;
    public String safePolicy;
    public String encryption;
    public String hostAddressName;

    @Override
    public HostConfigParsed clone() {
        HostConfigParsed hostConfigParsed=null;
        try {
             hostConfigParsed= (HostConfigParsed) super.clone();
        } catch (CloneNotSupportedException e) {
            hostConfigParsed=new HostConfigParsed();
        }
        return hostConfigParsed;
    }
}
