package com.evlavo.http.okhttp3.internal.cache2;

/**
 * 保存页面数据
 */

public interface ICacheData {

    /*
     缓存数据,同步保存到磁盘
     参数数据仅指key--value各个数据片段;
     具体数据格式和缓存KEY由调用方自己定义;
     */
    void saveToCache(String _CacheKey,  String _CacheValue);

}
