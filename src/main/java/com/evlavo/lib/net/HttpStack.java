package com.evlavo.lib.net;

import com.evlavo.fund.net.entity.http.ReqNetOpt;

import org.apache.http.HttpResponse;

/**
 * Fills uriInfo[0] with the request method and uriInfo[1] with the URI when the array has room.
 */
public interface HttpStack {

    public HttpResponse performRequest( ReqNetOpt req, Object[] uriInfo) throws Exception;
}
