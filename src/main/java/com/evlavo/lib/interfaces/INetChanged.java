/*
 * Network type codes, plus a callback that gets the new and old code and returns a boolean.
 */
package com.evlavo.lib.interfaces;

public interface INetChanged {
    int NET_TYPE_NONE=0;
    int NET_TYPE_UNKNOW=1;
    int NET_TYPE_2G=2;
    int NET_TYPE_3G=3;
    int NET_TYPE_WIFI=4;
    int NET_TYPE_4G=5;
    boolean onNetChanged(int newNetType, int oldNetType);
}
