// Stand-in for com.velvitor.netbasic.utils.JsonParseUtils (the maker's network library).
package com.velvitor.netbasic.utils;

import com.google.gson.Gson;

public class JsonParseUtils {

    public static <T> T json2t(String json, Class<T> cls, boolean flag) {
        return new Gson().fromJson(json, cls);
    }
}
