/*
 * Wraps the app's AI chat HTTP endpoints in one lazily created singleton. Each public method sends
 * one asynchronous request and reports back through an RCallBack. Most methods go through EasyHttp
 * with an anonymous Proxy401 subclass: its onNext passes non-null results to onSuccess, and its
 * onError runs the superclass handler before the caller's onError. GET calls pass query values
 * through HttpParams, and POST calls send a RequestBody that GenerateParameter builds from a
 * string map. sendMessageOrigin instead opens a raw HttpURLConnection on its own thread and
 * delivers the reply line by line. No method keeps state between calls.
 */
package com.velvitor.gongchengfuwu.http.dao;

import com.google.gson.Gson;
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey;
import com.velvitor.gongchengfuwu.entity.ResultEntity;
import com.velvitor.gongchengfuwu.entity.ai.AiAnswerEntity;
import com.velvitor.gongchengfuwu.entity.ai.AiConfigEntity;
import com.velvitor.gongchengfuwu.entity.ai.AiModuleEntity;
import com.velvitor.gongchengfuwu.entity.ai.AiQuestionEntity;
import com.velvitor.gongchengfuwu.entity.ai.HomeModuleEntity;
import com.velvitor.gongchengfuwu.entity.ai.MessageHistoryEntity;
import com.velvitor.gongchengfuwu.http.Proxy401;
import com.velvitor.gongchengfuwu.http.method.MethodControl;
import com.velvitor.netbasic.callback.RCallBack;
import com.velvitor.netbasic.easyhttp.http.EasyHttp;
import com.velvitor.netbasic.easyhttp.http.model.HttpParams;
import com.velvitor.netbasic.utils.GenerateParameter;
import com.velvitor.netbasic.utils.MapRemoveNullUtil;
import com.velvitor.netbasic.utils.SPUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class AIDao {

    /**
     * The constructor is private, so the holder's field is the only instance that can exist.
     */
    private AIDao() {
    }

    /**
     * The holder class is initialized only when getInstance first reads it. JVM class
     * initialization runs once even when several threads call getInstance at the same time, so no
     * explicit locking is needed.
     */
    private static class AIDaoHolder {
        public static AIDao instance = new AIDao();
    }

    public static AIDao getInstance() {
        return AIDaoHolder.instance;
    }

    /**
     * The map is empty, so this request carries no query values. It still goes through
     * removeNullEntry and HttpParams in the same way as the GET methods that do take arguments.
     */
    public void getAiModule(final RCallBack<AiModuleEntity.ResultEntity> callBack) {
        Map<String, String> map = new HashMap<>(0);
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        EasyHttp.get("/app/user/opt/gpt-module")
                .params(httpParams)
                .execute(new Proxy401<AiModuleEntity.ResultEntity>() {
                    @Override
                    public void onNext(AiModuleEntity.ResultEntity resultEntity) throws IOException {
                        // When the parsed result is null, the caller gets neither onSuccess nor
                        // onError. A caller waiting on one of the two must allow for that silence.
                        // The same guard appears in every EasyHttp callback below.
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first, so Proxy401's own error handling
                        // happens before the caller is notified. The stack trace is printed last.
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Built the same way as getAiModule, with an empty parameter map, but against the
     * recommendation path and parsed into HomeModuleEntity.ResultEntity.
     */
    public void getHomeAiModule(final RCallBack<HomeModuleEntity.ResultEntity> callBack) {
        Map<String, String> map = new HashMap<>(0);
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        EasyHttp.get("/app/gpt-module/recom")
                .params(httpParams)
                .execute(new Proxy401<HomeModuleEntity.ResultEntity>() {
                    @Override
                    public void onNext(HomeModuleEntity.ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The path ends in a fixed 1, and no parameters are attached. The result arrives as the
     * generic ResultEntity.
     */
    public void getMoreIcon(final RCallBack<ResultEntity> callBack) {
        EasyHttp.get("/app/opt/more-icon/1")
                .execute(new Proxy401<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The module id is placed straight into the path. For example, moduleId "7" gives
     * "/app/user/gpt-module/def/7", and a null id becomes the text "null" in the path.
     */
    public void getDefaultQuestion(String moduleId, final RCallBack<AiQuestionEntity.ResultEntity> callBack) {
        EasyHttp.get(String.format("/app/user/gpt-module/def/%s", moduleId))
                .execute(new Proxy401<AiQuestionEntity.ResultEntity>() {
                    @Override
                    public void onNext(AiQuestionEntity.ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A parameterless GET whose reply is parsed into AiConfigEntity.ResultEntity and handed to the
     * callback unchanged.
     */
    public void getAIConfig(final RCallBack<AiConfigEntity.ResultEntity> callBack) {
        EasyHttp.get("/app/user/opt/gpt-num-cfg/getInfo")
                .execute(new Proxy401<AiConfigEntity.ResultEntity>() {
                    @Override
                    public void onNext(AiConfigEntity.ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The body holds the single key content. The whole reply is parsed into one AiAnswerEntity,
     * not streamed.
     */
    public void sendMessage(String message, final RCallBack<AiAnswerEntity> callBack) {
        Map<String, String> map = new HashMap<>(1);
        map.put("content", message);
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(map);
        EasyHttp.post("/app/chat/send-msg")
                .requestBody(requestBody)
                .execute(new Proxy401<AiAnswerEntity>() {
                    @Override
                    public void onNext(AiAnswerEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The body carries content, msgId and moduleId. No null filtering happens here, unlike the GET
     * methods. The callback receives the raw ResponseBody, so reading and closing it is left to
     * the caller.
     */
    public void sendMessageByWS(String message, String msgId, String moduleId, final RCallBack<ResponseBody> callBack) {
        Map<String, String> map = new HashMap<>(2);
        map.put("content", message);
        map.put("msgId", msgId);
        map.put("moduleId", moduleId);
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(map);
        EasyHttp.post("/app/chat/v2/send-msg-io")
                .requestBody(requestBody)
                .execute(new Proxy401<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * All four paging values are strings and pass through removeNullEntry before becoming query
     * values. For example, moduleId "3", page "1", pageSize "20" and limit "20" send those four
     * pairs on the history request.
     */
    public void getMessageHistory(String moduleId, String page, String pageSize, String limit, final RCallBack<MessageHistoryEntity.ResultEntity> callBack) {
        Map<String, String> map = new HashMap<>(0);
        map.put("moduleId", moduleId);
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("limit", limit);
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        EasyHttp.get("/app/chat/hist")
                .params(httpParams)
                .execute(new Proxy401<MessageHistoryEntity.ResultEntity>() {
                    @Override
                    public void onNext(MessageHistoryEntity.ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the same content and msgId keys as sendMessageByWS, but content is always empty and no
     * moduleId is sent. The raw ResponseBody again goes to the caller.
     */
    public void endMessageByWS(String msgId, final RCallBack<ResponseBody> callBack) {
        Map<String, String> map = new HashMap<>(2);
        map.put("content", "");
        map.put("msgId", msgId);
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(map);
        EasyHttp.post("/app/chat/v2/cl-io")
                .requestBody(requestBody)
                .execute(new Proxy401<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Bypasses EasyHttp entirely. The full URL is built by hand from MethodControl's base URL, and
     * the user-token header is read from SPUtils on the worker thread. If no token is stored, the
     * default "" is sent.
     */
    public void sendMessageOrigin(String message, final RCallBack<String> callBack) {
        Map<String, String> map = new HashMap<>(1);
        map.put("content", message);
        String URL_BASE = MethodControl.getInstance().getUrl().getBaseUrl();
        String urlString = URL_BASE + "/app/chat/send-msg-o";
        StringBuilder sb = new StringBuilder();
        // Runs on a new plain thread, so callBack.onSuccess is called off the main thread, once
        // per response line, and onError likewise on a failure. Callers must post to the UI thread
        // themselves. Unlike the other methods, callBack is used here without a null guard, so it
        // must be non-null.
        new Thread(() -> {
            BufferedReader reader = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(urlString);
                String userToken = (String) SPUtils.get(SharedPreferencesKey.USER_TOKEN, "");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Both limits are 120000 ms, or two minutes. The read timeout applies to each
                // blocking read, so a long reply keeps going as long as data keeps arriving within
                // that window.
                connection.setConnectTimeout(120000);
                connection.setReadTimeout(120000);
                // setDoOutput must be true before getOutputStream can be used to send the POST
                // body.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setInstanceFollowRedirects(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setRequestProperty("user-token", userToken);
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                // Gson turns the map into a JSON object such as {"content":"hi"}. With Gson's
                // default settings a null message is dropped, leaving {}.
                String content = new Gson().toJson(map);
                System.out.println("write: " + content);
                // The body is encoded as UTF-8, which matches the charset declared in the
                // Content-Type header.
                out.write(content.getBytes(StandardCharsets.UTF_8));
                out.flush();
                out.close();
                // The body is read only for HTTP 200. Any other status is a failure for onError.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    // No charset is passed, so the reply is decoded with the platform default
                    // charset rather than the UTF-8 declared for the request.
                    reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    // Each line goes to the callback as soon as it is read, so the caller sees the
                    // reply piece by piece. A blank line arrives as "", and line terminators are
                    // stripped.
                    while ((line = reader.readLine()) != null) {
                        callBack.onSuccess(line);
                        System.out.println("read: " + line);
                        sb.append(line);
                    }
                } else {
                    // For example, a 500 reply becomes an IOException with the message "HTTP 500",
                    // which the catch below hands to onError.
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onError(e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        // A failure while closing the reader is rethrown unchecked on the worker
                        // thread. This happens after the callback has already received onSuccess
                        // or onError.
                        throw new RuntimeException(e);
                    }
                }
                if (connection != null) {
                    // Runs on every path, success or failure, so the connection is released even
                    // after an exception.
                    connection.disconnect();
                }
            }
        }).start();
    }

    public void getAiControl(final RCallBack<ResultEntity> callBack) {
        Map<String, String> map = new HashMap<>(0);
        // The chat check request always sends the fixed query value type=1. The caller supplies no
        // arguments apart from the callback.
        map.put("type", "1");
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        EasyHttp.get("/app/chat/chk")
                .params(httpParams)
                .execute(new Proxy401<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
