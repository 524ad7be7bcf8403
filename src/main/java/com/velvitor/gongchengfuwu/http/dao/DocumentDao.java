/*
 * Wraps the server's document endpoints behind one shared instance. Each public method builds its
 * inputs as query params (through a HashMap copied into HttpParams), as a RequestBody from
 * GenerateParameter, or as part of the URL itself. It then starts a GET or POST through EasyHttp
 * and hands the outcome to the caller's RCallBack through an anonymous Proxy401 subclass. Every
 * subclass follows the same steps: onError runs the superclass handler, then the caller's onError,
 * then prints the stack trace; onNext drops null responses and forwards the rest; onComplete does
 * nothing. The class has no instance fields, so calls share no state and can be made in any order.
 */
package com.velvitor.gongchengfuwu.http.dao;

import com.velvitor.gongchengfuwu.entity.doc.CollectHistoryEntity;
import com.velvitor.gongchengfuwu.entity.doc.DocumentDetailEntity;
import com.velvitor.gongchengfuwu.entity.doc.DocumentEntity;
import com.velvitor.gongchengfuwu.entity.doc.DocumentTypeEntity;
import com.velvitor.gongchengfuwu.entity.doc.DownloadHistoryEntity;
import com.velvitor.gongchengfuwu.entity.doc.PdfPreviewEntity;
import com.velvitor.gongchengfuwu.entity.doc.PurchaseHistoryEntity;
import com.velvitor.gongchengfuwu.entity.doc.RecommendDocumentTypeEntity;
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
import okhttp3.ResponseBody;

public class DocumentDao {

    /**
     * Holder idiom: the JVM initialises this nested class only on the first getInstance call, and
     * class initialisation runs once under the JVM's lock, so exactly one DocumentDao is built
     * without explicit synchronisation.
     */
    private static class DocumentDaoHolder{
        public static DocumentDao instance = new DocumentDao();
    }
    public static DocumentDao getInstance(){ return DocumentDao.DocumentDaoHolder.instance; }

    /**
     * Private so that getInstance is the only way to obtain the object from outside the class.
     */
    private DocumentDao(){ }

    /* 获取首页文档推荐
     */
    public void getHomeDocumentRecommendation(final RCallBack<RecommendDocumentTypeEntity.ResultEntity> callBack){
        // The map starts empty and nothing is put into it, so the cleanup and HttpParams copy
        // below add no entries of their own and the request goes out with no query values from
        // this method.
        Map<String, String> map = new HashMap<>(0);
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        EasyHttp.get("/app/user/doc/type/home")
                .params(httpParams)
                .execute(new Proxy401<RecommendDocumentTypeEntity.ResultEntity>() {
            // The same three-step error path is repeated in every method: Proxy401's own onError
            // runs first, then the caller is told, then the trace is printed.
            @Override
            public void onError(Throwable e) {
                // Calling super before the caller's callback means whatever Proxy401 does on
                // failure has already happened by the time the caller reacts.
                super.onError(e);
                // A null callBack is allowed; the request is still sent and its result is simply
                // dropped.
                if (callBack != null) callBack.onError(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(RecommendDocumentTypeEntity.ResultEntity response) throws IOException {
                // A null response returns quietly, so the caller gets neither onSuccess nor
                // onError for that request; callers must not assume one of the two always arrives.
                if (response == null) return;
                if (callBack != null) callBack.onSuccess(response);
            }

            // Left empty, so completion is visible to callers only through onSuccess or onError.
            @Override
            public void onComplete() {
            }
        });
    }


    /* 获取全部文档分类
     */
    public void getDocumentClassify(final RCallBack<DocumentTypeEntity.ResultEntity> callBack){
        // Same empty-parameter GET shape as the home recommendation call, differing only in path
        // and result type.
        Map<String, String> map = new HashMap<>(0);
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        EasyHttp.get("/app/user/doc/type")
                .params(httpParams)
                .execute(new Proxy401<DocumentTypeEntity.ResultEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DocumentTypeEntity.ResultEntity response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /* 获取文档详情
     */
    public void getDocumentDetail(String id, final RCallBack<DocumentDetailEntity.ResultEntity> callBack){
        // The id is joined straight into the path with no encoding. For example, id "42" gives
        // "/app/user/doc/42", while a null id becomes the literal text "null" by Java string
        // concatenation.
        EasyHttp.get("/app/user/doc/"+id)
                .execute(new Proxy401<DocumentDetailEntity.ResultEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DocumentDetailEntity.ResultEntity response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    /* 获取预览图
     */
    public void getPdfImage(String id,
                            String key,
                            String limit,
                            String page,
                            String pageNum,
                            String pageSize,
                            final RCallBack<PdfPreviewEntity.ResultEntity> callBack){
        // Six values are put into a map created with capacity 0; HashMap grows as needed, so the
        // capacity affects only allocation, not which keys are sent.
        Map<String, String> map = new HashMap<>(0);
        //文档id
        map.put("id",id);
        // Both paging pairs, limit/page and pageNum/pageSize, are sent with independent values;
        // this method does not reconcile them, so the caller decides which pair carries meaningful
        // numbers.
        map.put("key",key);
        map.put("limit",limit);
        map.put("page",page);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        // The cleanup runs after all six puts, so it sees every key before the map is copied into
        // HttpParams.
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        // The result is read as PdfPreviewEntity.ResultEntity whatever the path is called.
        EasyHttp.get("/app/user/doc/getName")
                .params(httpParams)
                .execute(new Proxy401<PdfPreviewEntity.ResultEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PdfPreviewEntity.ResultEntity response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /* 获取文档列表
     */
    public void getDocumentList(String free,
                                String key,
                                String limit,
                                String page,
                                String pageNum,
                                String pageSize,
                                String recommend,
                                String typeId,
                                final RCallBack<DocumentEntity.ResultEntity> callBack){
        // Eight query keys are placed here; each argument maps one-to-one to a key of the same
        // name.
        Map<String, String> map = new HashMap<>(8);
        //是否免费
        map.put("free",free);
        //关键字
        map.put("key",key);
        //每页条数
        map.put("limit",limit);
        //当前页
        map.put("page",page);
        // pageNum has no note of its own but is sent alongside page, just as pageSize is sent
        // alongside limit.
        map.put("pageNum",pageNum);
        //每页条数
        map.put("pageSize",pageSize);
        //是否推荐
        map.put("recommend",recommend);
        //文档分类id
        map.put("typeId",typeId);
        // Placed after the last put so that every one of the eight entries passes through the
        // cleanup before HttpParams is built.
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        // Same GET-with-params shape as getPdfImage; only the path, key set and result type
        // differ.
        EasyHttp.get("/app/user/doc")
                .params(httpParams)
                .execute(new Proxy401<DocumentEntity.ResultEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DocumentEntity.ResultEntity response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /* 收藏文档
     */
    public void collectDocument(String id,final RCallBack<BaseBean> callBack){
        // The bare id string, not a map, is handed to GenerateParameter, so how it is encoded into
        // the body is decided there.
        RequestBody body = GenerateParameter.getInstance().getRequestBody(id);
        // This POST sends one document id; the GET to the same path in getCollectHistory lists
        // collections instead.
        EasyHttp.post("/app/user/user/collect")
                .requestBody(body)
                .execute(new Proxy401<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {}
                });
    }


    /* 文档反馈
     */
    public void feedback(String complaint,
                         String content,
                         String docId,
                         String phone,
                         final RCallBack<BaseBean> callBack){
        // Unlike the GET methods, this map is not passed through MapRemoveNullUtil, so any null
        // argument reaches getRequestBody as a null value.
        Map<String, String> map = new HashMap<>(8);
        //投诉类型
        map.put("complaint",complaint);
        //详细描述
        map.put("content",content);
        //文档ID
        map.put("docId",docId);
        //联系方式
        map.put("phone",phone);
        // The whole map is turned into the POST body, so the four keys travel in the body rather
        // than in the URL.
        RequestBody body = GenerateParameter.getInstance().getRequestBody(map);
        EasyHttp.post("/app/user/opt/feedback")
                .requestBody(body)
                .execute(new Proxy401<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {}
                });
    }


    /* 查询购买历史
     */
    public void getPurchaseHistory(String key,
                                   String limit,
                                   String page,
                                   String pageNum,
                                   String pageSize,
                                   final RCallBack<PurchaseHistoryEntity.ResultEntity> callBack){
        // Purchase, download and collect history all send the same five paging keys (key, limit,
        // page, pageNum, pageSize) and differ only in path and result type.
        Map<String, String> map = new HashMap<>(0);
        //关键字
        map.put("key",key);
        //每页条数
        map.put("limit",limit);
        //当前页
        map.put("page",page);
        // Sent together with page; as in the other list calls, keeping the two paging pairs
        // consistent is left to the caller.
        map.put("pageNum",pageNum);
        //每页条数
        map.put("pageSize",pageSize);
        // Runs once all five puts are done, so it covers every key.
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        // The order listing is read as PurchaseHistoryEntity.ResultEntity.
        EasyHttp.get("/app/user/txn/order")
                .params(httpParams)
                .execute(new Proxy401<PurchaseHistoryEntity.ResultEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PurchaseHistoryEntity.ResultEntity response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /* 下载历史
     */
    public void getDownLoadHistory(String key,
                                   String limit,
                                   String page,
                                   String pageNum,
                                   String pageSize,
                                   final RCallBack<DownloadHistoryEntity.ResultEntity> callBack){
        Map<String, String> map = new HashMap<>(0);
        //关键字
        map.put("key",key);
        //每页条数
        map.put("limit",limit);
        //当前页
        map.put("page",page);
        // Paired with page in the same way as in the purchase history call.
        map.put("pageNum",pageNum);
        //每页条数
        map.put("pageSize",pageSize);
        // Runs after the last put, as in the other history queries.
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        // The result is typed as DownloadHistoryEntity.ResultEntity.
        EasyHttp.get("/app/user/doc/download/log")
                .params(httpParams)
                .execute(new Proxy401<DownloadHistoryEntity.ResultEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DownloadHistoryEntity.ResultEntity response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /* 查询收藏
     */
    public void getCollectHistory(String key,
                                  String limit,
                                  String page,
                                  String pageNum,
                                  String pageSize,
                                  final RCallBack<CollectHistoryEntity.ResultEntity> callBack){
        Map<String, String> map = new HashMap<>(0);
        //关键字
        map.put("key",key);
        //每页条数
        map.put("limit",limit);
        //当前页
        map.put("page",page);
        // Paired with page, as in the other history queries.
        map.put("pageNum",pageNum);
        //每页条数
        map.put("pageSize",pageSize);
        // Runs after every put, before HttpParams copies the map.
        MapRemoveNullUtil.removeNullEntry(map);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        // GET on the same path that collectDocument POSTs to; the HTTP method alone separates
        // listing from adding.
        EasyHttp.get("/app/user/user/collect")
                .params(httpParams)
                .execute(new Proxy401<CollectHistoryEntity.ResultEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CollectHistoryEntity.ResultEntity response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /* 下载前检查
     */
    public void downloadCheck(String id,final RCallBack<BaseBean> callBack){
        // Builds the body from the bare id exactly as collectDocument does. Nothing here links
        // this check to downloadDocument, so any ordering between the two is up to the caller.
        RequestBody body = GenerateParameter.getInstance().getRequestBody(id);
        EasyHttp.post("/app/user/doc/check")
                .requestBody(body)
                .execute(new Proxy401<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseBean response) throws IOException{
                        if (response == null) return;
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /* 文档下载
     */
    public void downloadDocument(String uuid,final RCallBack<ResponseBody> callBack){
        // The uuid is formatted into the query string directly instead of through HttpParams, and
        // no URL encoding is applied. For example, uuid "abc" gives
        // "/app/user/doc/downloadByUuId?uuid=abc", and a null uuid gives "uuid=null" through
        // String.format.
        EasyHttp.get(String.format("/app/user/doc/downloadByUuId?uuid=%s", uuid))
                .execute(new Proxy401<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) callBack.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBody response) throws IOException{
                        // The raw OkHttp ResponseBody is passed on unread and unclosed, so the
                        // callback receives the stream as is and is responsible for consuming it.
                        if (response == null) return;
                        // When callBack is null, the body is neither forwarded nor closed here.
                        if (callBack != null) callBack.onSuccess(response);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

}
