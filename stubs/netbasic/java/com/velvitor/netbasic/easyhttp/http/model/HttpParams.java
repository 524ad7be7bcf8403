// Stand-in for com.velvitor.netbasic.easyhttp.http.model.HttpParams (the maker's network library).
package com.velvitor.netbasic.easyhttp.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(Map<String, String> params) {
        urlParamsMap.putAll(params);
    }
}
