/*
 * Wraps the personal-centre HTTP endpoints (SMS code, login, file upload, user profile, logout,
 * account cancellation, geocoding, phone change, messages, about/terms, AI pricing and version
 * check) behind one shared instance. Each method builds a request with EasyHttp and executes it at
 * once with an anonymous callback. POST and PUT methods serialize a map through GenerateParameter
 * into a request body, while GET methods pass their map through MapRemoveNullUtil and HttpParams
 * as request parameters. Every callback forwards a non-null result to the caller's
 * RCallBack.onSuccess and any failure to RCallBack.onError, and the class itself keeps no
 * per-request state.
 */
package com.velvitor.gongchengfuwu.http.dao;

import com.velvitor.gongchengfuwu.entity.ResultEntity;
import com.velvitor.gongchengfuwu.entity.personal.AboutUsEntity;
import com.velvitor.gongchengfuwu.entity.personal.AiStandardEntity;
import com.velvitor.gongchengfuwu.entity.personal.CenterMessageEntity;
import com.velvitor.gongchengfuwu.entity.personal.LoginEntity;
import com.velvitor.gongchengfuwu.entity.personal.ResolutionEntity;
import com.velvitor.gongchengfuwu.entity.personal.UploadFileEntity;
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity;
import com.velvitor.gongchengfuwu.entity.personal.VersionEntity;
import com.velvitor.gongchengfuwu.entity.personal.WebEntity;
import com.velvitor.gongchengfuwu.http.Proxy401;
import com.velvitor.netbasic.callback.RCallBack;
import com.velvitor.netbasic.easyhttp.http.EasyHttp;
import com.velvitor.netbasic.easyhttp.http.body.ProgressResponseCallBack;
import com.velvitor.netbasic.easyhttp.http.callback.Proxy;
import com.velvitor.netbasic.easyhttp.http.model.HttpParams;
import com.velvitor.netbasic.easyhttp.http.request.GetRequest;
import com.velvitor.netbasic.easyhttp.http.request.PostRequest;
import com.velvitor.netbasic.easyhttp.http.request.PutRequest;
import com.velvitor.netbasic.entity.BaseBean;
import com.velvitor.netbasic.utils.GenerateParameter;
import com.velvitor.netbasic.utils.MapRemoveNullUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 个人中心模块的网络请求统一dao 类
 */
public class PersonalDao {

    /**
     * Private so the holder below is the only place an instance is created, keeping every caller
     * on the same object.
     */
    private PersonalDao() {
    }

    /**
     * Returns the single shared instance; the first call loads PersonalDaoHolder, whose static
     * initializer builds it, and JVM class initialization guarantees one instance even when
     * several threads call this at once, without explicit locking.
     */
    public static PersonalDao getInstance() {
        return PersonalDaoHolder.instance;
    }

    /**
     * Lazy-holder idiom: this nested class is not initialized until getInstance touches it, so no
     * PersonalDao exists before the first request.
     */
    private static class PersonalDaoHolder {
        public static PersonalDao instance = new PersonalDao();
    }


    /**
     * 获取验证码接口
     *
     * @param phone    用户手机号
     * @param type     验证码业务类型
     */
    public void getSmsCode(String phone, String type, final RCallBack<BaseBean> callBack) {
        // Values go into the body unfiltered; unlike the GET methods further down, no
        // removeNullEntry call runs here, so a null phone or type reaches GenerateParameter as-is.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phone", phone);
        paramsMap.put("type", type);
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(paramsMap);
        PostRequest request = EasyHttp.post("/app/msg/sms-code/uuid").requestBody(requestBody);
        // Proxy401 supplies the error handling that each onError below chains to via super before
        // notifying the caller.
        request.execute(new Proxy401<BaseBean>() {
            @Override
            public void onNext(BaseBean entity) throws IOException {

                // If either the entity or the callback is null nothing is forwarded, so a null
                // result ends the request without onSuccess or onError firing on the caller's
                // side.
                if (entity != null && callBack != null) {
                    callBack.onSuccess(entity);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The parent's error handling runs before the caller hears of the failure;
                // dropping this call skips that handling for this request only.
                super.onError(throwable);

                if (callBack != null) {
                    callBack.onError(throwable);
                }
                // Runs after the caller's callback and even when no callback was given, so the
                // failure is at least printed in every case.
                throwable.printStackTrace();
            }

            // Completion is not forwarded; callers learn a request has ended only through
            // onSuccess or onError.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 短信验证码登录接口
     */
    public void loginWithSms(String code, String smsCode, String username, String uuid, final RCallBack<LoginEntity.ResultEntity> callBack) {
        // The four login fields are sent together in one body; the method does not check that any
        // of them is present.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        paramsMap.put("smsCode", smsCode);
        paramsMap.put("username", username);
        paramsMap.put("uuid", uuid);
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(paramsMap);
        PostRequest request = EasyHttp.post("/app/user/login/smsCodeLogin").requestBody(requestBody);
        // The login result is handed to the caller unchanged; nothing from it is kept in this
        // object.
        request.execute(new Proxy401<LoginEntity.ResultEntity>() {
            @Override
            public void onNext(LoginEntity.ResultEntity entity) throws IOException {
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

                if (callBack != null) {
                    callBack.onError(throwable);
                }

                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传文件
     */
    public void fileUpload(File file, final RCallBack<UploadFileEntity.ResultEntity> callBack) {
        // Attaches the file under the parameter name "file"; the progress listener is required by
        // this params overload, and its body does nothing, so upload progress is not reported to
        // the caller.
        PostRequest request = EasyHttp.post("/common/file/upload").params("file", file, new ProgressResponseCallBack() {
            @Override
            public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
            }
        });
        // The only request here executed with a plain Proxy rather than Proxy401, so none of
        // Proxy401's handling applies to uploads.
        request.execute(new Proxy<UploadFileEntity.ResultEntity>() {
            @Override
            public void onNext(UploadFileEntity.ResultEntity entity) throws IOException {

                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // With no super.onError call, the caller's callback is the only handling an upload
                // failure gets, apart from the stack trace.
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(final RCallBack<UserInfoEntity.ResultEntity> callBack) {
        // GET with no parameters; the request carries only whatever EasyHttp adds by default.
        GetRequest request = EasyHttp.get("/app/user/user/user-info");

        request.execute(new Proxy401<UserInfoEntity.ResultEntity>() {
            @Override
            public void onNext(UserInfoEntity.ResultEntity entity) throws IOException {

                // Same null filter as the other methods: a null profile reaches neither onSuccess
                // nor onError.
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

                if (callBack != null) {
                    callBack.onError(throwable);
                }

                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 退出登录接口
     */
    public void userLogout(final RCallBack<BaseBean> callBack) {

        // POST without a request body; the endpoint path alone identifies the action.
        PostRequest request = EasyHttp.post("/app/user/logout");
        request.execute(new Proxy401<BaseBean>() {
            @Override
            public void onNext(BaseBean entity) throws IOException {

                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // As elsewhere, the parent's handling comes first, then the caller, then the
                // printed trace.
                super.onError(throwable);

                if (callBack != null) {
                    callBack.onError(throwable);
                }

                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //注销
    public void userUnsubscribe(final RCallBack<BaseBean> callBack) {

        // Same shape as userLogout, differing only in the endpoint path.
        PostRequest request = EasyHttp.post("/app/user/unsubscribe");
        request.execute(new Proxy401<BaseBean>() {
            @Override
            public void onNext(BaseBean entity) throws IOException {

                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

                if (callBack != null) {
                    callBack.onError(throwable);
                }

                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 上传用户信息到服务器
     */
    public void uploadUserInfo(String avatar, String birthDay, String nickname, String sex, final RCallBack<BaseBean> callBack) {
        // All four keys are always put, even when a value is null; no removeNullEntry call runs
        // before GenerateParameter builds the body.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("avatar", avatar);// 用户头像
        paramsMap.put("birthDay", birthDay);// 用户生日
        paramsMap.put("nickname", nickname);// 昵称
        paramsMap.put("sex", sex);// 性别
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(paramsMap);
        PostRequest request = EasyHttp.post("/app/user/user/update").requestBody(requestBody);
        request.execute(new Proxy401<BaseBean>() {
            @Override
            public void onNext(BaseBean entity) throws IOException {
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 地理地址解析
     */
    public void addressResolution(String address, final RCallBack<ResolutionEntity.ResultEntity> callBack) {
        // One-entry map for a single address string, serialized into a POST body like the other
        // write requests.
        Map<String, String> paramsMap = new HashMap<>(1);
        paramsMap.put("address", address);

        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(paramsMap);
        PostRequest request = EasyHttp.post("/app/user/user/geocoder").requestBody(requestBody);
        // The resolved location comes back as ResolutionEntity.ResultEntity and is forwarded to
        // the caller without inspection.
        request.execute(new Proxy401<ResolutionEntity.ResultEntity>() {
            @Override
            public void onNext(ResolutionEntity.ResultEntity entity) throws IOException {

                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * 修改手机号
     */
    public void uploadUserMobile(String code, String newCode, String newPhone, String oldCode, String phone, String uuid, final RCallBack<BaseBean> callBack) {
        // Six fields sent together: the image code, one SMS code for each of the current and new
        // numbers, both numbers, and a uuid; the method checks none of them.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", code);// 图片验证码
        paramsMap.put("newCode", newCode);// 新手机号短信验证码
        paramsMap.put("newPhone", newPhone);// 新手机号
        paramsMap.put("oldCode", oldCode);// 当前手机号短信验证码
        paramsMap.put("phone", phone);// 当前手机号
        paramsMap.put("uuid", uuid);
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(paramsMap);
        // The only PUT in this class; every other write here uses POST.
        PutRequest request = EasyHttp.put("/app/user/user/updateMobile").requestBody(requestBody);
        request.execute(new Proxy401<BaseBean>() {
            @Override
            public void onNext(BaseBean entity) throws IOException {
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 查询未读消息数量
     *
     * @param type     消息类型
     */
    public void getUnreadMessageCount(String type, final RCallBack<ResultEntity> callBack) {
        // GET pattern used by the query methods: fill a map, hand it to
        // MapRemoveNullUtil.removeNullEntry, copy the resulting entries into HttpParams and attach
        // them to the request.
        Map<String, String> paramsMap = new HashMap<>(1);
        paramsMap.put("type", type);
        // Runs before the copy into HttpParams, so whatever it leaves in the map is exactly what
        // gets sent.
        MapRemoveNullUtil.removeNullEntry(paramsMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(paramsMap);
        GetRequest request = EasyHttp.get("/app/user/msg/message/count").params(httpParams);
        request.execute(new Proxy401<ResultEntity>() {
            @Override
            public void onNext(ResultEntity entity) throws IOException {
                // The count arrives wrapped in the generic ResultEntity; reading the number out of
                // it is left to the caller.
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 查询消息列表
     */
    public void getMessageList(String type, String key, String limit, String page, String pageNum, String pageSize, final RCallBack<CenterMessageEntity.ResultEntity> callBack) {
        // Both paging pairs, limit/page and pageNum/pageSize, are put into the map; each value,
        // null or not, then goes through removeNullEntry before being copied into HttpParams.
        Map<String, String> paramsMap = new HashMap<>(6);
        paramsMap.put("type", type);// 消息类型
        paramsMap.put("key", key);// 模糊查询关键字
        paramsMap.put("limit", limit);
        paramsMap.put("page", page);
        paramsMap.put("pageNum", pageNum);// 查询页数
        paramsMap.put("pageSize", pageSize);// 每页显示条数
        MapRemoveNullUtil.removeNullEntry(paramsMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(paramsMap);
        // Parameters are attached to the GET through HttpParams rather than a body, as in the
        // other query methods.
        GetRequest request = EasyHttp.get("/app/user/msg/message/list").params(httpParams);
        request.execute(new Proxy401<CenterMessageEntity.ResultEntity>() {
            @Override
            public void onNext(CenterMessageEntity.ResultEntity entity) throws IOException {
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 消息详情
     */
    public void getMessageDetail(String messageId, final RCallBack<CenterMessageEntity.ObjectResultEntity> callBack) {
        // The id is spliced into the path by String.format, so messageId "42" gives
        // "/app/user/msg/message/42"; a null id is formatted as the text "null", and characters
        // such as "/" in the id are inserted without escaping.
        GetRequest request = EasyHttp.get(String.format("/app/user/msg/message/%s", messageId));
        request.execute(new Proxy401<CenterMessageEntity.ObjectResultEntity>() {
            @Override
            public void onNext(CenterMessageEntity.ObjectResultEntity entity) throws IOException {
                // A detail response uses the ObjectResultEntity wrapper, not the list wrapper used
                // by getMessageList.
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 关于我们
     */
    public void aboutUs(final RCallBack<AboutUsEntity.ResultEntity> callBack) {
        // Parameterless GET; the content is forwarded as AboutUsEntity.ResultEntity.
        GetRequest request = EasyHttp.get("/app/user/opt/aboutus");
        request.execute(new Proxy401<AboutUsEntity.ResultEntity>() {
            @Override
            public void onNext(AboutUsEntity.ResultEntity entity) throws IOException {
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 帮助与协议
     */
    public void getHelpAndAgreement(String type, final RCallBack<WebEntity.ResultEntity> callBack) {
        // Same map, removeNullEntry, HttpParams sequence as getUnreadMessageCount, with type
        // selecting which document is requested.
        Map<String, String> paramsMap = new HashMap<>(1);
        paramsMap.put("type", type);
        MapRemoveNullUtil.removeNullEntry(paramsMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(paramsMap);
        GetRequest request = EasyHttp.get("/app/user/opt/terms").params(httpParams);
        // The returned WebEntity result is passed through unchanged; how it is displayed is
        // decided by the caller.
        request.execute(new Proxy401<WebEntity.ResultEntity>() {
            @Override
            public void onNext(WebEntity.ResultEntity entity) throws IOException {
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * AI付费标准
     */
    public void aiPaidStandards(final RCallBack<AiStandardEntity.ResultEntity> callBack) {
        // Parameterless GET whose result is forwarded as AiStandardEntity.ResultEntity.
        GetRequest request = EasyHttp.get("/app/user/opt/gpt-num-cfg");
        request.execute(new Proxy401<AiStandardEntity.ResultEntity>() {
            @Override
            public void onNext(AiStandardEntity.ResultEntity entity) throws IOException {
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * 检测更新
     */
    public void getAppVersion(String version, final RCallBack<VersionEntity.SingleResponse> callBack) {
        // appType is fixed at "1" here, and the path also ends in "/1", so only version varies
        // between calls; with version "2.3.0" the parameters sent are appType=1 and version=2.3.0.
        Map<String, String> paramsMap = new HashMap<>(3);
        paramsMap.put("appType", "1");
        paramsMap.put("version", version);
        // appType is a non-null literal, so only a null version can be affected by this step.
        MapRemoveNullUtil.removeNullEntry(paramsMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(paramsMap);
        GetRequest request = EasyHttp.get("/app/user/opt/version/getAppVersion/1").params(httpParams);
        request.execute(new Proxy401<VersionEntity.SingleResponse>() {
            @Override
            public void onNext(VersionEntity.SingleResponse entity) throws IOException {
                // Any comparison between the sent version and the returned one is left to the
                // caller; this method only forwards the response.
                if (entity != null) {
                    if (callBack != null) {
                        callBack.onSuccess(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The error sequence matches the other Proxy401 requests: parent handling, then
                // the caller's onError, then the printed trace.
                super.onError(throwable);
                if (callBack != null) {
                    callBack.onError(throwable);
                }
                throwable.printStackTrace();
            }

            // Left empty like every other onComplete in this class, so a successful version check
            // is signalled only through onSuccess.
            @Override
            public void onComplete() {
            }
        });
    }
}
