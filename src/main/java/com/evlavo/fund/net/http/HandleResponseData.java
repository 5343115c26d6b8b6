/*
 * Turns an OkHttp response into a parsed object and, when allowed, stores the raw bytes in an
 * InternalCache. handleData reads the whole body into memory, decompresses it if it begins with
 * the gzip magic, and parses it through ParserFactory against the request's target type. The
 * success callback runs before the cache write. Failures become IResult.error calls: errors on
 * responses that came from the cache are wrapped as cache errors, and unexpected exceptions are
 * wrapped as parser errors.
 */
package com.evlavo.fund.net.http;

import okio.Okio;

import com.evlavo.http.okhttp3.internal.cache.CacheMode;
import com.evlavo.fund.net.error.WrapException;
import com.evlavo.fund.net.parser.ParserFactory;
import com.evlavo.fund.net.util.OkhttpRequestBuilderUtils;
import okhttp3.Request;
import okhttp3.Response;
import com.evlavo.http.okhttp3.internal.cache.InternalCache;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

public class HandleResponseData {

    /**
     * Throws a WRAP_FLAG_CACHE error when the write fails; handleData catches that as a cache
     * failure after success has already been delivered.
     */
    private static void saveCache(InternalCache internalCache, ReqParams params, Response response, byte[] valueBytes,Object data)  throws WrapException{
        //如果缓存模式设置为仅获取最新数据，则不需要保存
        if(params.getCacheMode()== CacheMode.ONLY_REQUEST_NETWORK){
            return ;
        }
        // 判断本次数据是否为缓存读取而来，如果不是缓存读取，则保存到缓存，否则不保存
        if(internalCache!=null&&response!=null&&!(response.cacheResponse() != null)){
            try {
                String url;
                // POST keys drop the query string and add the body params, as the cache reads key
                // them, so each parameter set is cached separately.
                if(params.isPost()){
                    url = params.getUrl();
                    int index = url.indexOf("?");
                    if(index != -1){
                        url = url.substring(0,index);
                    }
                    // For a url of "a/b?x=1", the key starts from "a/b" and urlGet then appends
                    // the body params.
                    url = OkhttpRequestBuilderUtils.getInstance().urlGet(url,params.getParams()).url().toString();
                }else{
                    url = OkhttpRequestBuilderUtils.getInstance().urlGet(params.getUrl(),params.getParams()).url().toString();
                }
                // The stored bytes are the raw body, possibly still gzipped, not the parsed
                // object.
                internalCache.put(url,response,valueBytes);
            } catch (Exception e) {
                e.printStackTrace();
                throw new WrapException(e.getMessage(),"缓存保存失败",WrapException.WRAP_FLAG_CACHE);
            }
        }
    }

    public interface IResult {
        void success(Request request, Object t,boolean isCacheResult);
        void error(Request request, WrapException t);
    }
    public static void handleData(Response response, InternalCache internalCache, ReqParams params,Type type,boolean trySaveCache, IResult result) {
        byte[] valueBytes;
        try {
            // The body is buffered whole so that the same bytes can be both parsed and cached.
            valueBytes = Okio.buffer(Okio.source(response.body().byteStream())).readByteArray();
            InputStream inputStream = handleGzipStream(byte2Stream(valueBytes));
            Object data =  ParserFactory.getInstance().parser(params,inputStream,type);
            if (result != null) {
                // isCacheResult is true when the response carries a cacheResponse.
                result.success(response.request(), data,(response.cacheResponse() != null));
            }
            // A null parse result is never cached.
            if(trySaveCache&&data!=null){
                saveCache(internalCache,params,response,valueBytes,data);
            }
        }catch (WrapException e){
            // For cached data, WRAP_FLAG_RSA is only printed and never reported, so the caller
            // gets neither success nor error.
            if((response.cacheResponse() != null)){
                WrapException error = e;
                if(!e.hasFlag(WrapException.WRAP_FLAG_RSA)){
                    if (result != null) {
                        // Non-RSA failures on cached data are reported as WRAP_FLAG_CACHE errors
                        // that name the request URL and wrap the original exception.
                        result.error(response.request(), new WrapException("缓存数据读取失败-->" + response.request().url().url().toString(), e, WrapException.WRAP_FLAG_CACHE));
                    }
                }else{
                    error = new WrapException("本地缓存数据对应的RSA密钥已过期,缓存数据解析失败!-->" + response.request().url().url().toString(),null,WrapException.WRAP_FLAG_CACHE);
                }
                error.printStackTrace();
            }else{
                // Network responses pass their WrapException through unchanged, including a
                // cache-save failure raised after success.
                if (result != null) {
                    result.error(response.request(), e);
                }
            }
        }catch (Exception e2){
            if(result!=null){
                // Any other exception, such as an IOException while reading the body, becomes a
                // WRAP_FLAG_PARSER_DATA error that carries only its message.
                result.error(response.request(),new WrapException(e2.getMessage(),null,WrapException.WRAP_FLAG_PARSER_DATA));
            }
        }
    }
    private static InputStream byte2Stream(byte[] bytes){
        // A null array throws NullPointerException with this message, and handleData turns that
        // into a parser error.
        Objects.requireNonNull(bytes, "toStream:bytes is null");
        return  new ByteArrayInputStream(bytes);
    }
    /**
     * 带gzip 解压缩的流
     *
     * @param inputStream 输入流
     * @return 带gzip解压缩的流
     */
    private static InputStream handleGzipStream(InputStream inputStream) {
        byte[] headers = new byte[2];
        InputStream in = null;
        try {
            in = new BufferedInputStream(inputStream);
            // mark(2) followed by reset lets the two header bytes be peeked at and then read again
            // by the parser.
            in.mark(2);
            int result = in.read(headers);
            in.reset();
            // The bytes are combined little-endian: a gzip body starts 0x1f 0x8b, which gives
            // 0x8b1f, the value of GZIP_MAGIC.
            int headerData = ((headers[0] & 0xff) | ((headers[1] & 0xff) << 8));
            // An empty body reads -1; a one-byte body leaves headers[1] at 0, so it cannot match
            // either.
            if (result != -1 && headerData == GZIPInputStream.GZIP_MAGIC) {
                in = new GZIPInputStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The stream is buffered once more whether or not gzip was detected.
        return new BufferedInputStream(in);
    }
}
