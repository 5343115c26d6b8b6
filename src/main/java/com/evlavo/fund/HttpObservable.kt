/*
 * Wraps a synchronous HttpCaller request in an RxJava Observable that runs on a given scheduler,
 * Schedulers.io() by default. Both request methods build ReqParams through buildReqParams, make
 * the call inside Observable.create and judge the ReqResult the same way: success needs isSuccess,
 * non-null mData and, when type is a Class, an instance of it. requestData sends failures to
 * onError after applyTiming stamps the error, while requestResponse emits them as an HttpResponse
 * with null data. In both, a null ReqResult goes to onError.
 */
package com.evlavo.fund

import com.evlavo.fund.net.HttpCaller
import com.evlavo.http.okhttp3.internal.cache.CacheMode
import com.evlavo.fund.net.entity.http.ReqNetOpt
import com.evlavo.fund.net.entity.http.ReqResult
import com.evlavo.fund.net.error.WrapException
import com.evlavo.fund.net.http.ReqParams
import com.evlavo.fund.net.http.RequestContentType
import com.evlavo.fund.net.util.XUtils
import com.evlavo.lib.utils.LogUtils

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type

object HttpObservable {
    /**
     * 发起请求（提供常用参数）成功时返回包含解析好的 T 的 HttpResponse，失败时通过 onError 返回带时间信息的 throwable
     */
    fun <T> requestData(
        uri: String?,
        type: Type?,
        isTrade: Boolean,
        post: Boolean,
        cacheMode: CacheMode?,
        paramsMap: HashMap<String, Any>?,
        subscribeSchedulers: Scheduler = Schedulers.io()
    ): Observable<HttpResponse<T>> {
        // The lambda runs once per subscriber, so every subscription sends its own request on the
        // subscribe scheduler.
        return Observable.create<HttpResponse<T>> { e ->
            val result = HttpCaller.getInstance().request(
                buildReqParams(uri, type, post, cacheMode, isTrade, paramsMap), null
            )
            // A subscriber that disposed while the call was running gets no event at all.
            if (e.isDisposed) return@create
            if (result == null) {
                LogUtils.e("HttpObservable", "result raw is null, uri:$uri")
                e.onError(createNpe())
                return@create
            }
            val bean = result.mData
            // A body that is not an instance of type, when type is a plain class, counts as
            // failure, which keeps the unchecked cast to T below from yielding a wrong type.
            if (!result.isSuccess || bean == null || (type is Class<*> && !type.isInstance(bean))) {
                // Copies the real start and end times onto the error so onError carries how long
                // the failed request took.
                applyTiming(result)
                e.onError(result.mErr)
                return@create
            }
            e.onNext(HttpResponse(bean as T, result))
            e.onComplete()
        }.subscribeOn(subscribeSchedulers)
    }

    /**
     * 发起请求直接返回完整的ResultData ,当成功/失败 都会通过返回值，不通过onerror返回数据
     */
    fun <T> requestResponse(
        uri: String?,
        type: Type?,
        isTrade: Boolean,
        post: Boolean,
        cacheMode: CacheMode?,
        paramsMap: HashMap<String, Any>?,
        subscribeSchedulers: Scheduler = Schedulers.io()
    ): Observable<HttpResponse<T>> {
        return Observable.create<HttpResponse<T>> { e ->
            val result = HttpCaller.getInstance().request(
                buildReqParams(uri, type, post, cacheMode, isTrade, paramsMap), null
            )
            if (e.isDisposed) return@create
            if (result == null) {
                LogUtils.e("HttpObservable", "result raw is null, uri:$uri")
                e.onError(createNpe())
                return@create
            }
            val bean = result.mData
            // Failures still arrive through onNext with null data, so the caller reads isSuccess
            // and mErr from rawResult instead of handling onError.
            if (!result.isSuccess || bean == null || (type is Class<*> && !type.isInstance(bean))) e.onNext(
                HttpResponse(
                    null,
                    result
                )
            )
            else e.onNext(HttpResponse(bean as T, result))
            e.onComplete()
        }.subscribeOn(subscribeSchedulers)
    }

    /**
     * Both timestamps are taken at creation, giving a duration of about zero, since a null result
     * has no request timing to copy.
     */
    private fun createNpe(): WrapException {
        val ex = WrapException("NullPointerException", null, WrapException.WRAP_FLAG_CUSTOM)
        ex.mStartReqTime = System.currentTimeMillis()
        ex.mEndReqTime = System.currentTimeMillis()
        return ex
    }

    /**
     * Does nothing when mErr is null, so it is safe to call on any result before reporting it.
     */
    fun applyTiming(result: ReqResult<ReqNetOpt>) {
        if (null != result.mErr) {
            result.mErr.mStartReqTime = result.realStartTime
            result.mErr.mEndReqTime = result.endReqTime
        }
    }

    /**
     * Per-uri settings (real url, safe policy, encryption, envelope, sign) come from XUtils
     * lookups on the uri; the rest are fixed: public params on, NORMAL content type, no raw bytes,
     * and startTime taken when the params are built.
     */
    fun buildReqParams(
        uri: String?, type: Type?, post: Boolean, cacheMode: CacheMode?,
        isTrade: Boolean, paramsMap: HashMap<String, Any>?
    ): ReqParams {
        val url: String = XUtils.getUrl(uri)
        val safePolicy: String = XUtils.getSafePolicy(uri)
        val isNeedEncryption: Boolean = XUtils.isNeedEncryption(uri)
        val isNeedEnvelope: String? = XUtils.isNeedEnvelope(uri)
        val isNeedSign: String? = XUtils.isNeedSign(uri)
        val reqParams = ReqParams()
        reqParams.url = url
        // The same uri also serves as the request tag.
        reqParams.uriKey = uri
        reqParams.cls = type
        reqParams.isPost = post
        reqParams.reqTag = uri
        reqParams.setTradeParseMode(isTrade)
        reqParams.needPublicParams = true
        reqParams.safePolicy = safePolicy
        reqParams.requestContentType = RequestContentType.NORMAL
        reqParams.isEncrypt = isNeedEncryption
        reqParams.setCacheMode(cacheMode)
        reqParams.params = paramsMap
        reqParams.bytes = null
        reqParams.handType = 0
        reqParams.startTime = System.currentTimeMillis()
        reqParams.setIsNeedEnvelope(isNeedEnvelope)
        reqParams.setIsNeedSign(isNeedSign)
        return reqParams
    }
}
