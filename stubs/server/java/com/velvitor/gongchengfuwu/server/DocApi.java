// Stands in for the app's backend: document, collection, download, feedback, order and payment endpoints.
package com.velvitor.gongchengfuwu.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static com.velvitor.gongchengfuwu.server.Store.*;

final class DocApi {
    private static final long UUID_TTL_MS = 10 * 60_000;
    private final Store st;

    DocApi(StubServer s, Store st) {
        this.st = st;
        s.on("GET", "/app/user/doc/type/home", false, r -> ok(array(st.homeTiles, t -> pick(t, "id", "name", "icon"))));
        s.on("GET", "/app/user/doc/type", false, r -> ok(st.docTypes));
        s.on("GET", "/app/user/doc", false, this::list);
        s.on("GET", "/app/user/doc/{id}", false, this::detail);
        s.on("GET", "/app/user/doc/getName", false, r -> {
            JsonObject d = doc(r.q("id"));
            List<JsonObject> pages = new java.util.ArrayList<>();
            for (int p = 0; p < d.getAsJsonArray("pages").size(); p++) {
                pages.add(obj("url", d.getAsJsonArray("pages").get(p).getAsString(), "page", p + 1));
            }
            return ok(page(pages, r, p -> p));
        });
        s.on("POST", "/app/user/user/collect", true, this::collect);
        s.on("GET", "/app/user/user/collect", true, r -> ok(page(mine(st.collects, r), r, c -> {
            JsonObject v = pick(find(st.docs, l(c, "docId")), "title", "typeName", "free", "price", "showUrl", "suffix");
            v.addProperty("objId", l(c, "docId"));
            return v;
        })));
        s.on("POST", "/app/user/opt/feedback", true, this::feedback);
        s.on("GET", "/app/user/doc/download/log", true, r -> ok(page(mine(st.downloads, r), r, x -> {
            JsonObject v = pick(find(st.docs, l(x, "docId")), "title", "suffix", "typeName", "free", "showUrl");
            v.addProperty("docId", l(x, "docId"));
            v.add("createTime", x.get("createTime"));
            return v;
        })));
        s.on("POST", "/app/user/doc/check", true, this::check);
        s.on("GET", "/app/user/doc/downloadByUuId", false, this::download);
        s.on("POST", "/app/user/txn/order", true, this::order);
        s.on("GET", "/app/user/txn/order", true, r -> {
            List<JsonObject> paid = where(mine(st.orders, r), o -> o.get("paid").getAsBoolean() && s(o, "kind").equals("doc"));
            paid.sort(Comparator.comparing((JsonObject o) -> s(o, "payTime")).reversed());
            return ok(page(paid, r, o -> {
                JsonObject v = pick(find(st.docs, l(o, "docId")), "title", "suffix", "typeName", "showUrl");
                for (String k : new String[]{"docId", "paymentId", "txnNum", "payTime", "amount"}) v.add(k, o.get(k));
                return v;
            }));
        });
        s.on("POST", "/app/user/txn/order/payForApp", true, r -> pay(r, "doc"));
        s.on("POST", "/app/user/txn/gpt/save", true, this::vipOrder);
        s.on("POST", "/app/user/txn/gpt/prepaid", true, r -> pay(r, "vip"));
    }

    private JsonObject doc(String id) {
        JsonObject d = find(st.docs, id(id));
        if (d == null) throw fail("文档不存在");
        return d;
    }

    private boolean bought(JsonObject user, long docId) {
        return user != null && first(st.orders, o -> l(o, "userId") == l(user, "id") && l(o, "docId") == docId
                && s(o, "kind").equals("doc") && o.get("paid").getAsBoolean()) != null;
    }

    /** The user's records among list whose document still exists and matches key, newest first. */
    private List<JsonObject> mine(List<JsonObject> list, Req r) {
        List<JsonObject> out = where(list, x -> l(x, "userId") == l(r.user, "id") && (!x.has("docId")
                || (find(st.docs, l(x, "docId")) != null && s(find(st.docs, l(x, "docId")), "title").contains(r.q("key")))));
        java.util.Collections.reverse(out);
        return out;
    }

    private Object list(Req r) {
        String key = r.q("key"), type = r.q("typeId"), rec = r.q("recommend"), free = r.q("free");
        List<JsonObject> found = where(st.docs, d -> (key.isEmpty() || s(d, "title").contains(key) || s(d, "typeName").contains(key))
                && (type.isEmpty() || st.inType(l(d, "typeId"), id(type)))
                && (rec.isEmpty() || s(d, "recommend").equals(rec)) && (free.isEmpty() || s(d, "free").equals(free)));
        found.sort(Comparator.comparing((JsonObject d) -> s(d, "createTime")).reversed());
        return ok(page(found, r, d -> pick(d, "id", "title", "typeName", "free", "price", "showUrl", "suffix")));
    }

    private Object detail(Req r) {
        JsonObject d = doc(r.args[0]);
        JsonObject v = pick(d, "id", "title", "description", "secTitle", "suffix", "docPage", "showUrl", "showUrlSuffix",
                "free", "price", "listUrl");
        v.addProperty("isPay", bought(r.user, l(d, "id")) ? 1 : 0);
        v.addProperty("collect", r.user != null && first(st.collects, c -> l(c, "userId") == l(r.user, "id")
                && l(c, "docId") == l(d, "id")) != null ? 1 : 0);
        return ok(v);
    }

    private Object collect(Req r) {
        long docId = l(doc(r.text()), "id"), uid = l(r.user, "id");
        JsonObject c = first(st.collects, x -> l(x, "userId") == uid && l(x, "docId") == docId);
        if (c != null) {
            st.collects.remove(c);
            return msg("已取消收藏");
        }
        st.collects.add(obj("userId", uid, "docId", docId, "createTime", now()));
        return msg("收藏成功");
    }

    private Object feedback(Req r) {
        String content = r.b("content"), complaint = r.b("complaint");
        if (content.isEmpty()) throw fail("请输入内容");
        if (complaint.equals("1")) doc(r.b("docId"));
        st.feedback.add(obj("id", st.nextId(), "userId", l(r.user, "id"), "complaint", complaint.isEmpty() ? "0" : complaint,
                "docId", r.b("docId"), "phone", r.b("phone"), "content", content, "createTime", now()));
        log((complaint.equals("1") ? "complaint on doc " + r.b("docId") : "feedback") + ": " + content);
        return msg("提交成功，感谢您的反馈");
    }

    private Object check(Req r) {
        JsonObject d = doc(r.text());
        if (i(d, "free") != 0 && !bought(r.user, l(d, "id"))) throw fail("该文档为付费文档，请购买后下载");
        String uuid = UUID.randomUUID().toString();
        st.downloadUuids.put(uuid, obj("docId", l(d, "id"), "userId", l(r.user, "id"), "expires", System.currentTimeMillis() + UUID_TTL_MS));
        st.downloads.removeIf(x -> l(x, "userId") == l(r.user, "id") && l(x, "docId") == l(d, "id"));
        st.downloads.add(obj("userId", l(r.user, "id"), "docId", l(d, "id"), "createTime", now()));
        return msg(uuid);
    }

    private Object download(Req r) {
        JsonObject grant = st.downloadUuids.remove(r.q("uuid"));
        if (grant == null || l(grant, "expires") < System.currentTimeMillis()) throw new Req.Fail(404, 500, "下载链接已失效，请重新下载");
        JsonObject d = find(st.docs, l(grant, "docId"));
        if (d == null) throw new Req.Fail(404, 500, "文档不存在");
        return new Req.Out(UserApi.contentType(s(d, "file")), s(d, "title") + "." + s(d, "suffix"), st.file(s(d, "file")), null);
    }

    private JsonObject newOrder(Req r, String kind, String amount) {
        long id = st.nextId();
        JsonObject o = obj("id", id, "kind", kind, "userId", l(r.user, "id"), "amount", amount, "paid", false, "createTime", now(),
                "txnNum", "T" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
        st.orders.add(o);
        return o;
    }

    private Object order(Req r) {
        JsonObject d = doc(r.text());
        if (i(d, "free") == 0) throw fail("免费文档无需购买");
        if (bought(r.user, l(d, "id"))) throw fail("您已购买该文档");
        JsonObject o = newOrder(r, "doc", s(d, "price"));
        o.addProperty("docId", l(d, "id"));
        return ok(pick(o, "id", "amount"));
    }

    private Object vipOrder(Req r) {
        JsonObject cfg = find(st.gptNumCfg, id(r.b("gptCfgId")));
        if (cfg == null) throw fail("会员套餐不存在");
        int size = Math.max(1, Req.number(r.b("size"), 1));
        JsonObject o = newOrder(r, "vip", new BigDecimal(s(cfg, "amt")).multiply(BigDecimal.valueOf(size)).setScale(2).toPlainString());
        o.addProperty("gptCfgId", l(cfg, "id"));
        o.addProperty("size", size);
        return ok(pick(o, "id", "amount"));
    }

    /** Payment parameters for an unpaid order; billing is a stand-in, so the order stays unpaid. */
    private Object pay(Req r, String kind) {
        JsonObject o = find(st.orders, id(r.b("id")));
        if (o == null || l(o, "userId") != l(r.user, "id") || !s(o, "kind").equals(kind)) throw fail("订单不存在");
        if (o.get("paid").getAsBoolean()) throw fail("订单已支付");
        JsonObject p = find(st.payments, id(r.b("paymentId")));
        if (p == null || (!r.b("payType").isEmpty() && !s(p, "paymentType").equals(r.b("payType")))) throw fail("不支持的支付方式");
        o.addProperty("paymentId", l(p, "id"));
        log("order " + l(o, "id") + " (" + s(o, "amount") + ") awaits payment type " + s(p, "paymentType") + "; it stays unpaid");
        String txn = s(o, "txnNum");
        JsonObject pe = i(p, "paymentType") == 1
                ? obj("body", "app_id=stand-in&out_trade_no=" + txn + "&total_amount=" + s(o, "amount"))
                : obj("appid", "stand-in-appid", "partnerid", "stand-in-partner", "prepayid", "prepay-" + txn, "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "stand-in-sign");
        return ok(pe);
    }
}
