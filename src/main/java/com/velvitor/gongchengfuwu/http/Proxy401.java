package com.velvitor.gongchengfuwu.http;

import android.content.Context;
import android.content.Intent;

import com.velvitor.gongchengfuwu.activity.LoginActivity;
import com.velvitor.gongchengfuwu.application.Application;
import com.velvitor.gongchengfuwu.http.status.StatusCode;
import com.velvitor.netbasic.easyhttp.http.callback.Proxy;
import com.velvitor.netbasic.easyhttp.http.exception.ApiException;
import com.velvitor.netbasic.utils.SPUtils;

/**
 * Callback for requests that need a login: on HTTP 401 the stored token is cleared and the login
 * screen is opened. Subclasses call super.onError(e) before their own handling.
 */
public abstract class Proxy401<T> extends Proxy<T> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).getCode() == StatusCode.HTTP_REQUEST_NO_LOGIN) {
            SPUtils.put("userToken", "");
            Context context = Application.Companion.getContext();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
