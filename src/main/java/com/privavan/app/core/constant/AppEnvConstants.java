/*
 * Holds the server hosts and the base URL that the HTTP clients are built on.
 */
package com.privavan.app.core.constant;

/**
 * 应用环境常量配置(本地测试环境,公网环境)
 *
 */
public class AppEnvConstants {
    public static final String test_local = "测试";
    public static final String exam = "公网";


    public static String baseUrl ;

    public static final String test_local_host = "test.app-server.example";
    public static final String exam_host = "www.app-server.example";

    public static String host;

    static {
        host = exam_host;
        baseUrl =  "http://" + host + "/";
    }

}
