// Stands in for the app's backend: enterprise and demand endpoints.
package com.velvitor.gongchengfuwu.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import static com.velvitor.gongchengfuwu.server.Store.*;

final class CoApi {
    private final Store st;

    CoApi(StubServer s, Store st) {
        this.st = st;
        s.on("GET", "/app/user/co/type", false, r -> ok(array(st.coTypes, t -> pick(t, "id", "name"))));
        s.on("GET", "/app/user/co", false, r -> ok(page(enterprises(r, c -> i(c, "auditStatus") == 1), r,
                c -> pick(c, "id", "logo", "name", "business", "area"))));
        s.on("GET", "/app/user/co/list", true, r -> ok(page(enterprises(r, c -> l(c, "ownerId") == l(r.user, "id")), r,
                c -> pick(c, "id", "name", "business", "area", "logo", "auditStatus", "reason"))));
        s.on("GET", "/app/user/co/{id}", false, this::detail);
        s.on("GET", "/app/user/co/detail/{id}", true, r -> {
            JsonObject v = pick(own(st.enterprises, r.args[0], r), "name", "area", "address", "coTypeId", "business", "person",
                    "phone", "brief", "logo", "image", "license", "authBookStamp");
            v.addProperty("coTypeName", st.coTypeName(l(v, "coTypeId")));
            return ok(v);
        });
        s.on("GET", "/app/user/co/getPhone/{id}", true, this::phone);
        s.on("POST", "/app/user/co", true, this::apply);
        s.on("GET", "/app/user/co/getTemplate", false, r -> ok(st.settings.get("template").getAsString()));
        s.on("GET", "/app/user/co/demand", false, r -> ok(page(demands(r, d -> i(d, "audStatus") == 1), r,
                d -> withType(pick(d, "id", "title", "coTypeId", "area", "createTime")))));
        s.on("GET", "/app/user/co/demand/list", true, r -> ok(page(demands(r, d -> l(d, "ownerId") == l(r.user, "id")), r,
                d -> withType(pick(d, "id", "title", "coTypeId", "area", "createTime", "audStatus", "reason")))));
        s.on("GET", "/app/user/co/demand/{id}", false, r -> {
            JsonObject d = find(st.demands, id(r.args[0]));
            if (d == null || (i(d, "audStatus") != 1 && (r.user == null || l(d, "ownerId") != l(r.user, "id")))) throw fail("需求不存在");
            return ok(withType(pick(d, "id", "title", "coTypeId", "area", "address", "createTime", "phone", "person", "content")));
        });
        s.on("POST", "/app/user/co/demand/delete/{id}", true, r -> {
            st.demands.remove(own(st.demands, r.args[0], r));
            return msg("删除成功");
        });
        s.on("POST", "/app/user/co/demand", true, r -> saveDemand(r, null));
        s.on("PUT", "/app/user/co/demand", true, r -> saveDemand(r, own(st.demands, r.b("id"), r)));
    }

    private JsonObject withType(JsonObject v) {
        v.addProperty("coTypeName", st.coTypeName(l(v, "coTypeId")));
        return v;
    }

    private List<JsonObject> enterprises(Req r, java.util.function.Predicate<JsonObject> p) {
        String type = r.q("typeId"), key = r.q("key");
        return where(st.enterprises, c -> p.test(c) && (type.isEmpty() || l(c, "coTypeId") == id(type))
                && (key.isEmpty() || s(c, "name").contains(key) || s(c, "business").contains(key)));
    }

    private List<JsonObject> demands(Req r, java.util.function.Predicate<JsonObject> p) {
        String type = r.q("coTypeId"), key = r.q("key");
        List<JsonObject> out = where(st.demands, d -> p.test(d) && (type.isEmpty() || l(d, "coTypeId") == id(type))
                && (key.isEmpty() || s(d, "title").contains(key) || s(d, "content").contains(key)));
        out.sort(Comparator.comparing((JsonObject d) -> s(d, "createTime")).reversed());
        return out;
    }

    private JsonObject own(List<JsonObject> list, String id, Req r) {
        JsonObject o = find(list, id(id));
        if (o == null || l(o, "ownerId") != l(r.user, "id")) throw fail("记录不存在");
        return o;
    }

    private boolean phoneVisible(JsonObject c, JsonObject user) {
        return user != null && (l(c, "ownerId") == l(user, "id") || st.revealed.getOrDefault(l(user, "id"), new HashSet<>()).contains(l(c, "id")));
    }

    private Object detail(Req r) {
        JsonObject c = find(st.enterprises, id(r.args[0]));
        if (c == null || (i(c, "auditStatus") != 1 && (r.user == null || l(c, "ownerId") != l(r.user, "id")))) throw fail("企业不存在");
        JsonObject v = withType(pick(c, "id", "name", "coTypeId", "person", "area", "address", "brief", "logo", "image", "business"));
        boolean visible = phoneVisible(c, r.user);
        String phone = s(c, "phone");
        v.addProperty("phone", visible ? phone : phone.substring(0, Math.min(3, phone.length())) + "********");
        v.addProperty("showStatus", visible ? "1" : "0");
        v.addProperty("times", st.settings.get("phoneFreeTimes").getAsString());
        return ok(v);
    }

    private Object phone(Req r) {
        JsonObject c = find(st.enterprises, id(r.args[0]));
        if (c == null || i(c, "auditStatus") != 1 && l(c, "ownerId") != l(r.user, "id")) throw fail("企业不存在");
        if (!phoneVisible(c, r.user)) {
            long uid = l(r.user, "id");
            if (st.useDaily("phone", uid, false) >= st.settings.get("phoneFreeTimes").getAsInt()) {
                throw new Req.Fail(200, 50010, "今日免费获取次数已用完");
            }
            st.useDaily("phone", uid, true);
            st.revealed.computeIfAbsent(uid, k -> new HashSet<>()).add(l(c, "id"));
        }
        return ok(s(c, "phone"));
    }

    private Object apply(Req r) {
        String[][] required = {{"name", "企业名称"}, {"coTypeId", "企业类型"}, {"area", "所在地区"}, {"address", "详细地址"},
                {"business", "主营业务"}, {"person", "联系人"}, {"brief", "企业简介"}, {"logo", "企业logo"}, {"image", "企业形象图"},
                {"license", "营业执照"}, {"authBookStamp", "授权委托书"}};
        for (String[] f : required) if (r.b(f[0]).isEmpty()) throw fail("请填写" + f[1]);
        if (find(st.coTypes, id(r.b("coTypeId"))) == null) throw fail("企业类型不存在");
        JsonObject c = r.b("id").isEmpty() ? null : own(st.enterprises, r.b("id"), r);
        if (c == null) {
            c = obj("id", st.nextId(), "ownerId", l(r.user, "id"));
            st.enterprises.add(c);
        }
        for (String k : new String[]{"name", "area", "address", "business", "person", "phone", "brief", "logo", "image", "license",
                "authBookStamp", "authBook", "lat", "lng"}) c.addProperty(k, r.b(k));
        c.addProperty("coTypeId", id(r.b("coTypeId")));
        c.addProperty("auditStatus", 0);
        c.addProperty("reason", "");
        log("enterprise " + l(c, "id") + " submitted for review");
        return msg("提交成功，请等待审核");
    }

    private Object saveDemand(Req r, JsonObject d) {
        String[][] required = {{"title", "需求标题"}, {"coTypeId", "需求类型"}, {"area", "所在地区"}, {"content", "需求内容"},
                {"person", "联系人"}, {"phone", "联系电话"}};
        for (String[] f : required) if (r.b(f[0]).isEmpty()) throw fail("请填写" + f[1]);
        if (find(st.coTypes, id(r.b("coTypeId"))) == null) throw fail("需求类型不存在");
        if (d == null) {
            d = obj("id", st.nextId(), "ownerId", l(r.user, "id"), "createTime", now());
            st.demands.add(d);
        }
        for (String k : new String[]{"title", "area", "address", "content", "person", "phone"}) d.addProperty(k, r.b(k));
        d.addProperty("coTypeId", id(r.b("coTypeId")));
        d.addProperty("audStatus", 0);
        d.addProperty("reason", "");
        return msg(r.method.equals("PUT") ? "修改成功，请等待审核" : "发布成功，请等待审核");
    }
}
