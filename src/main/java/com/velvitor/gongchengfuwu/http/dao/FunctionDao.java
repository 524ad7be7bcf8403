/*
 * Fetches advertisement data through one shared instance. getAdList sends position and type as
 * query parameters to the ad list endpoint, and getPopAd queries the pop-up endpoint with an empty
 * parameter map. Both follow the same Proxy401 pattern: a non-null result goes to onSuccess, and
 * failures run the base onError before the caller's.
 */
package com.velvitor.gongchengfuwu.http.dao;

import com.velvitor.gongchengfuwu.entity.center.AdBean;
import com.velvitor.gongchengfuwu.http.Proxy401;
import com.velvitor.netbasic.callback.RCallBack;
import com.velvitor.netbasic.easyhttp.http.EasyHttp;
import com.velvitor.netbasic.easyhttp.http.model.HttpParams;
import com.velvitor.netbasic.utils.MapRemoveNullUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FunctionDao {

    //功能Dao
    private FunctionDao() {}
    /**
     * The JVM initialises this holder on the first getInstance call, creating the one instance
     * that all callers share.
     */
    private static class FunctionDaoHolder {
        public static FunctionDao instance = new FunctionDao();
    }
    public static FunctionDao getInstance() {
        return FunctionDaoHolder.instance;
    }

    /** 获取广告 */
    public void getAdList(String position, String type, final RCallBack<AdBean.ResultEntity> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<String, String>(0);
        // Either argument may be null; the map passes through removeNullEntry before HttpParams
        // receives it.
        ballMap.put("position", position);
        ballMap.put("type", type);
        MapRemoveNullUtil.removeNullEntry(ballMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(ballMap);
        EasyHttp.get("/app/user/opt/adv/list")
                .params(httpParams)
                .execute(new Proxy401<AdBean.ResultEntity>() {
                    @Override
                    public void onNext(AdBean.ResultEntity resultEntity) throws IOException {
                        // If the result or callBack is null, nothing is delivered and no error is
                        // raised either.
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

    /** 获取弹窗广告 */
    public void getPopAd(final RCallBack<AdBean.ObjectEntity> callBack) {
        //构造BallMap
        final HashMap<String, String> ballMap = new HashMap<String, String>(0);
        // The map is still empty when it is cleaned and handed to HttpParams, so the request
        // carries no parameters from it; the steps mirror getAdList.
        MapRemoveNullUtil.removeNullEntry(ballMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(ballMap);
        EasyHttp.get("/app/user/opt/adv/pop")
                .params(httpParams)
                .execute(new Proxy401<AdBean.ObjectEntity>() {
                    @Override
                    public void onNext(AdBean.ObjectEntity objectEntity) throws IOException {
                        if (objectEntity != null && callBack != null) {
                            callBack.onSuccess(objectEntity);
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
