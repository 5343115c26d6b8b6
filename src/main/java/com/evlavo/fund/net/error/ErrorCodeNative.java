/*
 * Fixed negative codes, from -1000 to -1005, that label local failure kinds: service, network,
 * timeout, connection, SSL and no route to host.
 */
package com.evlavo.fund.net.error;

/**
 * 本地注明错误码
 */
public class ErrorCodeNative {
    public final static int CODE_SERVICE_EXCEPTION = -1000;
    public final static int CODE_NET_EXCEPTION = -1001;
    public final static int CODE_TIMEOUT_EXCEPTION = -1002;
    public final static int CODE_CONNECTION_EXCEPTION = -1003;
    public final static int CODE_SSL_EXCEPTION = -1004;
    public final static int CODE_NO_ROUTE_TO_HOST_EXCEPTION = -1005;
}
