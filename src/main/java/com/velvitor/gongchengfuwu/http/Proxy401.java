package com.velvitor.gongchengfuwu.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velvitor.gongchengfuwu.activity.LoginActivity;
import com.velvitor.gongchengfuwu.application.Application;
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey;
import com.velvitor.gongchengfuwu.http.status.StatusCode;
import com.velvitor.netbasic.easyhttp.http.callback.Proxy;
import com.velvitor.netbasic.easyhttp.http.exception.ApiException;
import com.velvitor.netbasic.utils.SPUtils;

/**
 * Callback for the app's requests: an HTTP 401 while a token is stored means the login has expired,
 * so the token is cleared and the login screen is opened once. Without a token the user simply
 * browses logged out. Subclasses call super.onError(e) before their own handling.
 */
public abstract class Proxy401<T> extends Proxy<T> {

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException && ((ApiException) e).getCode() == StatusCode.HTTP_REQUEST_NO_LOGIN
                && !TextUtils.isEmpty((String) SPUtils.get(SharedPreferencesKey.USER_TOKEN, ""))) {
            SPUtils.put(SharedPreferencesKey.USER_TOKEN, "");
            Context context = Application.Companion.getContext();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
