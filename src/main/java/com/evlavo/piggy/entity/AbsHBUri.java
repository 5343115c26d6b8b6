/*
 * Wraps an HBUriParams holder and exposes its URI string; getUriContent returns null whenever no
 * params object has been set.
 */
package com.evlavo.piggy.entity;

public class AbsHBUri {

    private HBUriParams uriParams;

    public AbsHBUri(HBUriParams uriParams){
        this.uriParams = uriParams;
    }

    public HBUriParams getHBUriParams() {
        return uriParams;
    }

    public void setHBUriParams(HBUriParams uriParams) {
        this.uriParams = uriParams;
    }

    public String getUriContent() {
        if (getHBUriParams() != null) {
            return getHBUriParams().getUri();
        }
        return null;
    }
}
