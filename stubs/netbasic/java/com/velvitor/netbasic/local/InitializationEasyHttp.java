// Stand-in for com.velvitor.netbasic.local.InitializationEasyHttp (the maker's network library).
package com.velvitor.netbasic.local;

import android.app.Application;

import com.velvitor.netbasic.easyhttp.http.EasyHttp;
import com.velvitor.netbasic.utils.SPUtils;

public class InitializationEasyHttp {

    public static void initEasyHttp(Application application, String baseUrl) {
        SPUtils.init(application);
        EasyHttp.init(baseUrl);
    }
}
