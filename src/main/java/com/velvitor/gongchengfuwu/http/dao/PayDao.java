/*
 * Calls the order and payment endpoints through one shared instance. generateDocumentOrder and
 * generateVipOrder create orders and return OrderEntity.ResultEntity. generatePaymentParameters
 * and generatePaymentVipParameters post an id, payType and paymentId and return
 * PayEntity.Response. getPaymentList queries with type fixed to 1. Nothing here links an order
 * call to a payment call: the caller supplies the id for the second step, and each request uses
 * the same Proxy401 forwarding pattern.
 */
package com.velvitor.gongchengfuwu.http.dao;

import com.velvitor.gongchengfuwu.entity.pay.OrderEntity;
import com.velvitor.gongchengfuwu.entity.pay.PaymentSupportEntity;
import com.velvitor.gongchengfuwu.http.Proxy401;
import com.velvitor.gongchengfuwu.wxapi.PayEntity;
import com.velvitor.netbasic.callback.RCallBack;
import com.velvitor.netbasic.easyhttp.http.EasyHttp;
import com.velvitor.netbasic.easyhttp.http.model.HttpParams;
import com.velvitor.netbasic.utils.GenerateParameter;
import com.velvitor.netbasic.utils.MapRemoveNullUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class PayDao {

    //创建支付Dao
    private PayDao() {
    }

    /**
     * The JVM initialises this holder on the first getInstance call, and every caller shares that
     * one instance.
     */
    private static class PayDaoHolder {
        public static PayDao instance = new PayDao();
    }

    public static PayDao getInstance() {
        return PayDaoHolder.instance;
    }

    /** 生成文档订单 */
    public void generateDocumentOrder(String body, final RCallBack<OrderEntity.ResultEntity> callBack) {
        // Unlike the other posts here, which hand GenerateParameter a map, this passes the
        // caller's string straight to its String overload, so the body's format is up to the
        // caller.
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(body);
        EasyHttp.post("/app/user/txn/order")
                .requestBody(requestBody)
                .execute(new Proxy401<OrderEntity.ResultEntity>() {
                    @Override
                    public void onNext(OrderEntity.ResultEntity resultEntity) throws IOException {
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

    /** 获取支持的支付列表 */
    public void getPaymentList(final RCallBack<PaymentSupportEntity.ResultEntity> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<String, String>(1);
        // type is fixed at "1" on every call; callers cannot choose another value.
        ballMap.put("type", "1");
        MapRemoveNullUtil.removeNullEntry(ballMap);
        HttpParams httpParams = new HttpParams();
        httpParams.put(ballMap);
        EasyHttp.get("/app/user/opt/payment")
                .params(httpParams)
                .execute(new Proxy401<PaymentSupportEntity.ResultEntity>() {
                    @Override
                    public void onNext(PaymentSupportEntity.ResultEntity resultEntity) throws IOException {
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

    /** 生成支付参数 */
    public void generatePaymentParameters(String id, String payType, String paymentId, final RCallBack<PayEntity.Response> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<String, String>(1);
        // A capacity of 1 is only a starting size, and the map grows to hold the three keys; none
        // of them is checked for null before GenerateParameter builds the body.
        ballMap.put("id", id);
        ballMap.put("payType", payType);
        ballMap.put("paymentId", paymentId);
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(ballMap);
        // Sends the same three body keys as generatePaymentVipParameters; the two differ only in
        // path, txn/order/payForApp here against txn/gpt/prepaid there.
        EasyHttp.post("/app/user/txn/order/payForApp")
                .requestBody(requestBody)
                .execute(new Proxy401<PayEntity.Response>() {
                    @Override
                    public void onNext(PayEntity.Response response) throws IOException {
                        if (response != null && callBack != null) {
                            callBack.onSuccess(response);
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

    /** 生成会员充值订单 */
    public void generateVipOrder(String gptCfgId, final RCallBack<OrderEntity.ResultEntity> callBack) {
        final Map<String, String> ballMap = new HashMap<String, String>(1);
        // Only gptCfgId comes from the caller; size is always sent as "1".
        ballMap.put("gptCfgId", gptCfgId);
        ballMap.put("size", "1");
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(ballMap);
        EasyHttp.post("/app/user/txn/gpt/save")
                .requestBody(requestBody)
                .execute(new Proxy401<OrderEntity.ResultEntity>() {
                    @Override
                    public void onNext(OrderEntity.ResultEntity resultEntity) throws IOException {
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

    /** 生成会员支付参数 */
    public void generatePaymentVipParameters(String id, String payType, String paymentId, final RCallBack<PayEntity.Response> callBack) {
        //构造BallMap
        final Map<String, String> ballMap = new HashMap<String, String>(1);
        ballMap.put("id", id);
        ballMap.put("payType", payType);
        ballMap.put("paymentId", paymentId);
        RequestBody requestBody = GenerateParameter.getInstance().getRequestBody(ballMap);
        EasyHttp.post("/app/user/txn/gpt/prepaid")
                .requestBody(requestBody)
                .execute(new Proxy401<PayEntity.Response>() {
                    @Override
                    public void onNext(PayEntity.Response response) throws IOException {
                        if (response != null && callBack != null) {
                            callBack.onSuccess(response);
                        }
                    }

                    // Proxy401's base handling runs first, then the caller's onError if a callBack
                    // was given, then the printed trace.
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
