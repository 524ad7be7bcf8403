// Stands in for the app's backend: account, messages, settings, ads and file endpoints.
package com.velvitor.gongchengfuwu.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

import static com.velvitor.gongchengfuwu.server.Store.*;

final class UserApi {
    private static final long CODE_TTL_MS = 5 * 60_000;
    private final Store st;
    private final SecureRandom random = new SecureRandom();

    UserApi(StubServer s, Store st) {
        this.st = st;
        s.on("POST", "/app/msg/sms-code/uuid", false, this::smsCode);
        s.on("POST", "/app/user/login/smsCodeLogin", false, this::login);
        s.on("GET", "/app/user/login/captcha.jpg", false, this::captcha);
        s.on("GET", "/app/user/user/user-info", true, r -> ok(userView(r.user)));
        s.on("POST", "/app/user/user/update", true, this::update);
        s.on("PUT", "/app/user/user/updateMobile", true, this::updateMobile);
        s.on("POST", "/app/user/logout", true, r -> {
            st.tokens.remove(r.headers.getFirst("user-token"));
            return msg("已退出登录");
        });
        s.on("POST", "/app/user/unsubscribe", true, this::unsubscribe);
        s.on("POST", "/app/user/user/geocoder", true, this::geocoder);
        s.on("GET", "/app/user/msg/message/count", true, r -> ok(where(messagesOf(r), m -> !isRead(r, m)).size()));
        s.on("GET", "/app/user/msg/message/list", true, r -> ok(page(messagesOf(r), r, m -> {
            JsonObject v = pick(m, "id", "title", "createTime", "content", "type");
            v.addProperty("isRead", isRead(r, m) ? 1 : 0);
            return v;
        })));
        s.on("GET", "/app/user/msg/message/{id}", true, this::readMessage);
        s.on("GET", "/app/user/opt/aboutus", false, r -> ok(st.settings.getAsJsonObject("aboutUs")));
        s.on("GET", "/app/user/opt/terms", false, r -> {
            JsonObject t = st.settings.getAsJsonObject("terms").getAsJsonObject(r.q("type"));
            if (t == null) throw fail("内容不存在");
            return ok(t);
        });
        s.on("GET", "/app/user/opt/gpt-num-cfg", false, r -> ok(array(st.gptNumCfg, c -> pick(c, "id", "amt", "amtType"))));
        s.on("GET", "/app/user/opt/gpt-num-cfg/getInfo", false, r -> ok(obj("name", st.settings.get("aiMarquee"))));
        s.on("GET", "/app/user/opt/version/getAppVersion/1", false, r -> obj("code", 0, "msg", "success", "data",
                st.releases.stream().max(java.util.Comparator.comparingLong(v -> l(v, "versionNo"))).orElse(null)));
        s.on("GET", "/app/user/opt/adv/list", false, r -> ok(array(where(st.ads, a -> (r.q("position").isEmpty()
                || s(a, "position").equals(r.q("position"))) && (r.q("type").isEmpty() || s(a, "type").equals(r.q("type")))),
                a -> pick(a, "id", "image", "module", "operateId", "actType"))));
        s.on("GET", "/app/user/opt/adv/pop", false, r -> ok(st.popAd));
        s.on("GET", "/app/user/opt/payment", false, r -> ok(array(st.payments, p -> pick(p, "id", "paymentType"))));
        s.on("POST", "/common/file/upload", false, this::upload);
        s.on("GET", "/common/file/download", false, r -> {
            byte[] b = st.file(r.q("name"));
            if (b == null) throw new Req.Fail(404, 404, "文件不存在");
            return new Req.Out(contentType(r.q("name")), r.q("name"), b, null);
        });
    }

    static JsonObject userView(JsonObject u) {
        return pick(u, "id", "code", "avatar", "nickname", "member", "expTime", "mobile", "birthday", "sex");
    }

    private Object smsCode(Req r) {
        String phone = r.b("phone"), type = r.b("type");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (!type.equals("1") && !type.equals("10") && !type.equals("11")) throw fail("验证码类型错误");
        JsonObject owner = st.userByMobile(phone);
        if (type.equals("10") && owner != null) throw fail("该手机号已被注册");
        if (type.equals("11")) {
            if (r.user == null) throw new Req.Fail(401, 401, "请先登录");
            if (!phone.equals(s(r.user, "mobile"))) throw fail("手机号与当前账号不一致");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        st.smsCodes.put(type + ":" + phone, code + ":" + (System.currentTimeMillis() + CODE_TTL_MS));
        log("SMS code for " + phone + " (type " + type + "): " + code);
        return msg("验证码已发送");
    }

    /** Checks and uses up an SMS code; refuses with a message when missing, wrong or expired. */
    private void checkSms(String type, String phone, String code) {
        if (code.isEmpty()) throw fail("请输入短信验证码");
        String saved = st.smsCodes.get(type + ":" + phone);
        if (saved == null || Long.parseLong(saved.split(":")[1]) < System.currentTimeMillis()) throw fail("验证码已失效，请重新获取");
        if (!saved.split(":")[0].equals(code)) throw fail("验证码错误");
        st.smsCodes.remove(type + ":" + phone);
    }

    private Object login(Req r) {
        String phone = r.b("username");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        checkSms("1", phone, r.b("smsCode"));
        JsonObject u = st.userByMobile(phone);
        if (u == null) {
            long id = st.nextId();
            u = obj("id", id, "code", "GC" + id, "mobile", phone, "nickname", "用户" + phone.substring(7), "avatar", "",
                    "sex", "1", "birthday", "", "member", 1, "expTime", "");
            st.users.add(u);
            log("registered user " + id + " for " + phone);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, l(u, "id"));
        return obj("code", 0, "msg", "登录成功", "result", obj("userToken", token));
    }

    private Object captcha(Req r) {
        String uuid = r.q("uuid");
        if (uuid.isEmpty()) throw fail("缺少uuid");
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 4; k++) code.append(chars.charAt(random.nextInt(chars.length())));
        st.captchas.put(uuid, code.toString());
        log("captcha " + uuid + ": " + code);
        return new Req.Out("image/jpeg", null, picture("captcha.jpg", code.toString()), null);
    }

    private Object update(Req r) {
        JsonObject u = r.user;
        if (!r.b("nickname").isEmpty()) u.addProperty("nickname", r.b("nickname"));
        if (!r.b("avatar").isEmpty()) u.addProperty("avatar", r.b("avatar"));
        if (!r.b("birthDay").isEmpty()) {
            if (!r.b("birthDay").matches("\\d{4}-\\d{2}-\\d{2}")) throw fail("生日格式错误");
            u.addProperty("birthday", r.b("birthDay"));
        }
        if (!r.b("sex").isEmpty()) {
            if (!r.b("sex").equals("1") && !r.b("sex").equals("2")) throw fail("性别错误");
            u.addProperty("sex", r.b("sex"));
        }
        return msg("保存成功");
    }

    private Object updateMobile(Req r) {
        String captcha = st.captchas.remove(r.b("uuid"));
        if (r.b("code").isEmpty()) throw fail("请输入图形验证码");
        if (captcha == null || !captcha.equalsIgnoreCase(r.b("code"))) throw fail("图形验证码错误");
        String phone = r.b("phone"), newPhone = r.b("newPhone");
        if (!phone.equals(s(r.user, "mobile"))) throw fail("原手机号与当前账号不一致");
        if (!newPhone.matches("1\\d{10}")) throw fail("请输入正确的新手机号");
        if (st.userByMobile(newPhone) != null) throw fail("该手机号已被注册");
        checkSms("11", phone, r.b("oldCode"));
        checkSms("10", newPhone, r.b("newCode"));
        r.user.addProperty("mobile", newPhone);
        return msg("手机号修改成功");
    }

    private Object unsubscribe(Req r) {
        long id = l(r.user, "id");
        st.users.remove(r.user);
        st.tokens.values().removeIf(v -> v == id);
        for (List<JsonObject> list : List.of(st.collects, st.orders, st.downloads, st.history)) list.removeIf(o -> l(o, "userId") == id);
        log("user " + id + " unsubscribed");
        return msg("账号已注销");
    }

    private Object geocoder(Req r) {
        String address = r.b("address");
        if (address.isEmpty()) throw fail("地址不能为空");
        int h = address.hashCode();
        return ok(obj("lat", String.format("%.6f", 22 + Math.floorMod(h, 20000) / 1000.0),
                "lng", String.format("%.6f", 100 + Math.floorMod(h / 20000, 25000) / 1000.0)));
    }

    private List<JsonObject> messagesOf(Req r) {
        long uid = l(r.user, "id");
        List<JsonObject> list = where(st.messages, m -> (l(m, "userId") == 0 || l(m, "userId") == uid)
                && (r.q("type").isEmpty() || s(m, "type").equals(r.q("type"))));
        list.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return list;
    }

    private boolean isRead(Req r, JsonObject m) {
        return st.readMarks.contains(l(r.user, "id") + ":" + l(m, "id"));
    }

    private Object readMessage(Req r) {
        long uid = l(r.user, "id");
        JsonObject m = find(st.messages, id(r.args[0]));
        if (m == null || (l(m, "userId") != 0 && l(m, "userId") != uid)) throw fail("消息不存在");
        st.readMarks.add(uid + ":" + l(m, "id"));
        JsonObject v = pick(m, "id", "title", "createTime", "content", "type");
        v.addProperty("isRead", 1);
        return ok(v);
    }

    private Object upload(Req r) {
        String type = r.headers.getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) throw fail("请选择文件");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            if (!head.matches("(?is).*name=\"file\".*")) continue;
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String original = fn.find() ? fn.group(1) : "";
            String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
            String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
            st.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            log("stored upload " + name + " (" + content.length() + " bytes)");
            return ok(obj("name", name));
        }
        throw fail("请选择文件");
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
                : n.endsWith(".doc") ? "application/msword" : "application/octet-stream";
    }
}
