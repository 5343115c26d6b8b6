package com.evlavo.http.okhttp3.internal.cache;

/**
 *
 * @desc 定义Request请求数据与Cache的读写顺序优先级
 *
 */
public enum CacheMode {
    /**
     * @desc 优先加载本地缓存数据，无数据或加载失败再加载服务器端数据
     */
    CACHEE_THEN_NETWORK,
    /**
     * @desc 只去读取磁盘缓存
     */
    ONLY_READ_CACHE,
    /**
     * @desc 优先加载服务器端最新的数据，无数据或加载出错再加载本地缓存数据
     */
    ONLY_REQUEST_NETWORK,
    /**
     * @desc 类似版本更新有预先缓存方式,注意：预读时候缓存不成功需要用户去删除缓存文件
     */
    PIGGY_DATA_CACHE
}
