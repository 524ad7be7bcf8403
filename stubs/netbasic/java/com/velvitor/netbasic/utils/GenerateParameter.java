// Stand-in for com.velvitor.netbasic.utils.GenerateParameter (the maker's network library).
package com.velvitor.netbasic.utils;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GenerateParameter {

    private static final GenerateParameter INSTANCE = new GenerateParameter();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static GenerateParameter getInstance() {
        return INSTANCE;
    }

    public RequestBody getRequestBody(Map<String, String> map) {
        return getRequestBody(new Gson().toJson(map));
    }

    /** The string is sent as it is (a bare id or ready-made JSON). */
    public RequestBody getRequestBody(String json) {
        return RequestBody.create(json, JSON);
    }
}
