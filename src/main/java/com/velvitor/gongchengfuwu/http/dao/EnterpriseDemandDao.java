/*
 * Wraps the enterprise and demand HTTP endpoints behind one shared instance: each method builds a
 * request with EasyHttp, runs it and hands the decoded reply to the caller's RCallBack. List
 * queries copy their arguments into a map, pass it through MapRemoveNullUtil.removeNullEntry and
 * send it as query parameters. Create and edit calls turn the map into a RequestBody through
 * GenerateParameter. Detail, phone and delete calls put the id into the path. Every request uses a
 * Proxy401 subclass, and the class keeps no per-request state, so calls do not depend on one
 * another's order.
 */
package com.velvitor.gongchengfuwu.http.dao;

import com.velvitor.gongchengfuwu.entity.ResultEntity;
import com.velvitor.gongchengfuwu.entity.enterprise.DemandDetailEntity;
import com.velvitor.gongchengfuwu.entity.enterprise.DemandLiteEntity;
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseLiteEntity;
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseTypeEntity;
import com.velvitor.gongchengfuwu.entity.enterprise.MyEnterpriseEntity;
import com.velvitor.gongchengfuwu.http.Proxy401;
import com.velvitor.netbasic.callback.RCallBack;
import com.velvitor.netbasic.easyhttp.http.EasyHttp;
import com.velvitor.netbasic.easyhttp.http.model.HttpParams;
import com.velvitor.netbasic.entity.BaseBean;
import com.velvitor.netbasic.utils.GenerateParameter;
import com.velvitor.netbasic.utils.MapRemoveNullUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class EnterpriseDemandDao {

    //企业需求用工
    private EnterpriseDemandDao() {
    }

    /**
     * Holder idiom: the JVM initialises this nested class only on the first getInstance call, so
     * the single instance is created lazily and every caller shares it.
     */
    private static class EnterpriseDemandDaoHolder {
        public static EnterpriseDemandDao instance = new EnterpriseDemandDao();
    }

    /**
     * With the constructor private, this is the only way to obtain the object, and it returns the
     * same instance on every call.
     */
    public static EnterpriseDemandDao getInstance() {
        return EnterpriseDemandDaoHolder.instance;
    }

    /**
     * 获取企业类型
     */
    public void getEnterpriseType(final RCallBack<EnterpriseTypeEntity.ResultEntity> callBack) {
        // No query parameters are sent; the type argument given to Proxy401 is the type onNext
        // receives.
        EasyHttp.get("/app/user/co/type")
                .execute(new Proxy401<EnterpriseTypeEntity.ResultEntity>() {
                    @Override
                    public void onNext(EnterpriseTypeEntity.ResultEntity resultEntity) throws IOException {
                        // Both checks must pass for anything to reach the caller: a null result or
                        // a null callBack ends the request silently, with neither onSuccess nor
                        // onError called.
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Proxy401's own onError runs first, then the caller's onError, then the
                        // stack trace is printed; a null callBack skips only the middle step.
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        // Printing comes after the callback and outside the null check, so the
                        // trace is logged even when no callBack was given.
                        e.printStackTrace();
                    }

                    // Left empty, so the caller learns the outcome only through onSuccess or
                    // onError; a request whose result was null produces no signal at all.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取企业列表
     * typeId 非必传
     */
    public void getEnterpriseList(String key, final String limit, String page, String pageNum, String pageSize,
                                  String typeId, final RCallBack<EnterpriseLiteEntity.ResultEntity> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<String, String>(6);
        // All six arguments go in under their own keys, null ones included; the map is built fresh
        // on each call, so concurrent calls share nothing.
        ballMap.put("key", key);
        // limit, page, pageNum and pageSize are all sent under separate keys; this method does not
        // reconcile them, so the server sees whichever ones the caller fills.
        ballMap.put("limit", limit);
        ballMap.put("page", page);
        ballMap.put("pageNum", pageNum);
        ballMap.put("pageSize", pageSize);
        ballMap.put("typeId", typeId);
        // Runs on the map before it is handed to HttpParams; optional arguments such as typeId may
        // be passed as null.
        MapRemoveNullUtil.removeNullEntry(ballMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(ballMap);
        // Takes the same six parameters as getMyEnterpriseList; the two differ only in path,
        // /app/user/co here against /app/user/co/list there.
        EasyHttp.get("/app/user/co")
                .params(httpParams)
                .execute(new Proxy401<EnterpriseLiteEntity.ResultEntity>() {
                    @Override
                    public void onNext(EnterpriseLiteEntity.ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取我的企业列表
    public void getMyEnterpriseList(String key, final String limit, String page, String pageNum, String pageSize,
                                    String typeId, final RCallBack<EnterpriseLiteEntity.ResultEntity> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<String, String>(6);
        // Same keys and the same null-removal step as getEnterpriseList; only the endpoint below
        // differs.
        ballMap.put("key", key);
        ballMap.put("limit", limit);
        ballMap.put("page", page);
        ballMap.put("pageNum", pageNum);
        ballMap.put("pageSize", pageSize);
        ballMap.put("typeId", typeId);
        MapRemoveNullUtil.removeNullEntry(ballMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(ballMap);
        EasyHttp.get("/app/user/co/list")
                .params(httpParams)
                .execute(new Proxy401<EnterpriseLiteEntity.ResultEntity>() {
                    @Override
                    public void onNext(EnterpriseLiteEntity.ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取企业详情
     */
    public void getEnterpriseDetail(final String id, final RCallBack<EnterpriseLiteEntity.DetailEntity> callBack) {
        // The id is formatted into the path: id "15" requests /app/user/co/15, and a null id is
        // rendered by String.format as the text null, giving /app/user/co/null.
        EasyHttp.get(String.format("/app/user/co/%s", id))
                .execute(new Proxy401<EnterpriseLiteEntity.DetailEntity>() {
                    @Override
                    public void onNext(EnterpriseLiteEntity.DetailEntity detailEntity) throws IOException {
                        if (detailEntity != null && callBack != null) {
                            callBack.onSuccess(detailEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取我的企业详情
     */
    public void getMyEnterpriseDetail(final String id, final RCallBack<MyEnterpriseEntity.DetailEntity> callBack) {
        // Uses the /detail/ path and decodes MyEnterpriseEntity.DetailEntity, whereas
        // getEnterpriseDetail calls /app/user/co/{id} and decodes
        // EnterpriseLiteEntity.DetailEntity.
        EasyHttp.get(String.format("/app/user/co/detail/%s", id))
                .execute(new Proxy401<MyEnterpriseEntity.DetailEntity>() {
                    @Override
                    public void onNext(MyEnterpriseEntity.DetailEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取联系电话
    public void getEnterprisePhone(String id, final RCallBack<ResultEntity> callBack) {
        // The id goes into the path, for example /app/user/co/getPhone/15; the reply arrives as
        // the shared ResultEntity type rather than an enterprise-specific one.
        EasyHttp.get(String.format("/app/user/co/getPhone/%s", id))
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
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发布编辑企业信息
     */
    public void corporateOccupancy(String address, String area, String authBook, String authBookStamp,
                                   String id, String brief, String business, String coTypeId, String image, String lat,
                                   String license, String lng, String logo, String name, String person, String phone,
                                   final RCallBack<BaseBean> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<>(16);
        // All sixteen fields are put in as given, and unlike the list queries there is no
        // removeNullEntry call, so GenerateParameter receives null values for any arguments left
        // out.
        ballMap.put("address", address);
        ballMap.put("area", area);
        ballMap.put("authBook", authBook);
        ballMap.put("authBookStamp", authBookStamp);
        // id is one body field among the rest; the path stays /app/user/co whatever its value.
        ballMap.put("id", id);
        ballMap.put("brief", brief);
        ballMap.put("business", business);
        ballMap.put("coTypeId", coTypeId);
        ballMap.put("image", image);
        ballMap.put("lat", lat);
        ballMap.put("license", license);
        ballMap.put("lng", lng);
        ballMap.put("logo", logo);
        ballMap.put("name", name);
        ballMap.put("person", person);
        ballMap.put("phone", phone);
        // GenerateParameter turns the map into an OkHttp RequestBody, which is sent as the POST
        // body instead of as query parameters.
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(ballMap);
        EasyHttp.post("/app/user/co")
                .requestBody(requestBody)
                .execute(new Proxy401<BaseBean>() {
                    @Override
                    public void onNext(BaseBean resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取需求列表
     * key 非必传
     * coTypeId 非必传
     */
    public void getDemandList(String coTypeId, String key, final String limit, String page, String pageNum, String pageSize,
                              final RCallBack<DemandLiteEntity.ResultEntity> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<String, String>(6);
        ballMap.put("coTypeId", coTypeId);
        ballMap.put("key", key);
        ballMap.put("limit", limit);
        ballMap.put("page", page);
        ballMap.put("pageNum", pageNum);
        ballMap.put("pageSize", pageSize);
        // Same null-removal step as the enterprise lists; coTypeId and key are the arguments that
        // may be left null here.
        MapRemoveNullUtil.removeNullEntry(ballMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(ballMap);
        EasyHttp.get("/app/user/co/demand")
                .params(httpParams)
                .execute(new Proxy401<DemandLiteEntity.ResultEntity>() {
                    @Override
                    public void onNext(DemandLiteEntity.ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取我的需求列表
     * key 非必传
     * coTypeId 非必传
     */
    public void getMyDemandList(String coTypeId, String key, final String limit, String page, String pageNum, String pageSize,
                                final RCallBack<DemandLiteEntity.ResultEntity> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<String, String>(6);
        ballMap.put("coTypeId", coTypeId);
        ballMap.put("key", key);
        ballMap.put("limit", limit);
        ballMap.put("page", page);
        ballMap.put("pageNum", pageNum);
        ballMap.put("pageSize", pageSize);
        MapRemoveNullUtil.removeNullEntry(ballMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(ballMap);
        // Takes the same six parameters as getDemandList; only the path differs,
        // /app/user/co/demand/list against /app/user/co/demand.
        EasyHttp.get("/app/user/co/demand/list")
                .params(httpParams)
                .execute(new Proxy401<DemandLiteEntity.ResultEntity>() {
                    @Override
                    public void onNext(DemandLiteEntity.ResultEntity resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取需求详情
     */
    public void getDemandDetail(String id, final RCallBack<DemandDetailEntity.ResultEntity> callBack) {
        // Example: id "9" requests /app/user/co/demand/9, and the reply is decoded as
        // DemandDetailEntity.ResultEntity.
        EasyHttp.get(String.format("/app/user/co/demand/%s", id))
                .execute(new Proxy401<DemandDetailEntity.ResultEntity>() {
                    @Override
                    public void onNext(DemandDetailEntity.ResultEntity detailEntity) throws IOException {
                        if (detailEntity != null && callBack != null) {
                            callBack.onSuccess(detailEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除 需求用工
     */
    public void deleteDemand(String id, final RCallBack<BaseBean> callBack) {
        // Deletion is a POST with no request body; the id travels only in the path, for example
        // /app/user/co/demand/delete/9.
        EasyHttp.post(String.format("/app/user/co/demand/delete/%s", id))
                .execute(new Proxy401<BaseBean>() {
                    @Override
                    public void onNext(BaseBean resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发布需求
     */
    public void publishDemand(String address, String area, String coTypeId, String content, String id,
                              String person, String phone, String title, final RCallBack<BaseBean> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<>(8);
        // Eight fields go into the body as given, nulls included, since no removeNullEntry call
        // runs here.
        ballMap.put("address", address);
        ballMap.put("area", area);
        ballMap.put("coTypeId", coTypeId);
        ballMap.put("content", content);
        ballMap.put("id", id);
        ballMap.put("person", person);
        ballMap.put("phone", phone);
        ballMap.put("title", title);
        // publishDemand and editDemand build identical bodies from the same eight arguments; only
        // the HTTP method differs, POST here and PUT in editDemand.
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(ballMap);
        EasyHttp.post("/app/user/co/demand")
                .requestBody(requestBody)
                .execute(new Proxy401<BaseBean>() {
                    @Override
                    public void onNext(BaseBean resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 编辑需求
     */
    public void editDemand(String address, String area, String coTypeId, String content, String id,
                           String person, String phone, String title, final RCallBack<BaseBean> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<>(8);
        ballMap.put("address", address);
        ballMap.put("area", area);
        ballMap.put("coTypeId", coTypeId);
        ballMap.put("content", content);
        ballMap.put("id", id);
        ballMap.put("person", person);
        ballMap.put("phone", phone);
        ballMap.put("title", title);
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(ballMap);
        // PUT to the same path that publishDemand POSTs to; no id appears in the path, so the id
        // field in the body is the only identifier sent.
        EasyHttp.put("/app/user/co/demand")
                .requestBody(requestBody)
                .execute(new Proxy401<BaseBean>() {
                    @Override
                    public void onNext(BaseBean resultEntity) throws IOException {
                        if (resultEntity != null && callBack != null) {
                            callBack.onSuccess(resultEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 下载授权书模板
     */
    public void downloadAuthorizationTemplates(final RCallBack<ResultEntity> callBack) {
        // Takes no arguments and sends no parameters; the reply is decoded as ResultEntity, as in
        // getEnterprisePhone.
        EasyHttp.get("/app/user/co/getTemplate")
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
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
