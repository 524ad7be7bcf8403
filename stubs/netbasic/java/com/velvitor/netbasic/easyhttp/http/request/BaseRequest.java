// Stand-in for the shared request base of the maker's network library (com.velvitor.netbasic).
package com.velvitor.netbasic.easyhttp.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velvitor.netbasic.easyhttp.http.EasyHttp;
import com.velvitor.netbasic.easyhttp.http.callback.Proxy;
import com.velvitor.netbasic.easyhttp.http.exception.ApiException;
import com.velvitor.netbasic.utils.SPUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public abstract class BaseRequest {

    private static final Gson GSON = new Gson();

    private final String method;
    private final String url;
    protected RequestBody body;

    protected BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    protected HttpUrl.Builder urlBuilder() {
        return HttpUrl.get(EasyHttp.getBaseUrl() + url).newBuilder();
    }

    /** Sends asynchronously; the body is parsed into T and onNext/onComplete or onError run on the main thread. */
    @SuppressWarnings("unchecked")
    public <T> void execute(final Proxy<T> proxy) {
        RequestBody requestBody = "GET".equals(method) ? null : body != null ? body : RequestBody.create(new byte[0]);
        Request request = new Request.Builder()
                .url(urlBuilder().build())
                .method(method, requestBody)
                .header("user-token", (String) SPUtils.get("userToken", ""))
                .build();
        final Handler main = new Handler(Looper.getMainLooper());
        final Type type = responseType(proxy.getClass());
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> proxy.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Object value;
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful()) throw new ApiException(response.code(), response.message());
                    value = parse(responseBody, type);
                } catch (Exception e) {
                    main.post(() -> proxy.onError(e));
                    return;
                }
                main.post(() -> {
                    try {
                        proxy.onNext((T) value);
                    } catch (Throwable e) {
                        proxy.onError(e);
                        return;
                    }
                    proxy.onComplete();
                });
            }
        });
    }

    private static Type responseType(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Proxy.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) return arg;
            }
        }
        return Object.class;
    }

    private static Object parse(ResponseBody responseBody, Type type) throws IOException {
        if (type == ResponseBody.class) {
            // Buffered and readable more than once (callers read string() and then the stream).
            final byte[] bytes = responseBody.bytes();
            final MediaType contentType = responseBody.contentType();
            return new ResponseBody() {
                @Override
                public MediaType contentType() {
                    return contentType;
                }

                @Override
                public long contentLength() {
                    return bytes.length;
                }

                @Override
                public BufferedSource source() {
                    return new Buffer().write(bytes);
                }
            };
        }
        return GSON.fromJson(responseBody.string(), type);
    }
}
