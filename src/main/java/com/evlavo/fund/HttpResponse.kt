/*
 * Pairs the parsed body, null on failure, with its raw ReqResult.
 */
package com.evlavo.fund

import com.evlavo.fund.net.entity.http.ReqNetOpt
import com.evlavo.fund.net.entity.http.ReqResult

data class HttpResponse<T>(val data: T?, val rawResult: ReqResult<ReqNetOpt>)
