// Stand-in for com.velvitor.netbasic.easyhttp.http.request.GetRequest (the maker's network library).
package com.velvitor.netbasic.easyhttp.http.request;

import com.velvitor.netbasic.easyhttp.http.model.HttpParams;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest extends BaseRequest {

    private HttpParams params;

    public GetRequest(String url) {
        super("GET", url);
    }

    public GetRequest params(HttpParams params) {
        this.params = params;
        return this;
    }

    @Override
    protected HttpUrl.Builder urlBuilder() {
        HttpUrl.Builder builder = super.urlBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder;
    }
}
