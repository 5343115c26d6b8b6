/*
 * Holds the route path strings used to open the main, login and certificate download pages.
 */
package com.evlavo.piggy.frag.cert;

/**
 * 下载证书模块路由路径
 */

public class CertRoutes {

    public static final String ROUTE_MAIN = "/piggy/AtyMain"; // 主页面

    public static final String ROUTE_LOGIN = "/piggy/LOGIN"; // 登录页面

    public static final String ROUTE_CERT_LOAD = "/base/AtyCertLoad"; // 下载cer页面

}
