// Stand-in for com.velvitor.netbasic.easyhttp.http.EasyHttp (the maker's network library).
package com.velvitor.netbasic.easyhttp.http;

import com.velvitor.netbasic.easyhttp.http.request.GetRequest;
import com.velvitor.netbasic.easyhttp.http.request.PostRequest;
import com.velvitor.netbasic.easyhttp.http.request.PutRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class EasyHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static String baseUrl = "";

    public static void init(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }
}
