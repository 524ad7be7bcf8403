// Stand-in for com.velvitor.netbasic.easyhttp.http.request.PutRequest (the maker's network library).
package com.velvitor.netbasic.easyhttp.http.request;

import okhttp3.RequestBody;

public class PutRequest extends BaseRequest {

    public PutRequest(String url) {
        super("PUT", url);
    }

    public PutRequest requestBody(RequestBody requestBody) {
        body = requestBody;
        return this;
    }
}
