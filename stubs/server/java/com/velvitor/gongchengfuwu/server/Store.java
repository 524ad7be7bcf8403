// Stands in for the app's backend: the in-memory store, seeded from seed.json, with the helpers the handlers share.
package com.velvitor.gongchengfuwu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject settings, popAd, questions;
    final JsonArray docTypes, aiModules, recomModules;
    final List<JsonObject> users, homeTiles, docs, orders = new ArrayList<>(), coTypes, enterprises, demands,
            messages, ads, payments, gptNumCfg, collects, downloads = new ArrayList<>(), feedback = new ArrayList<>(),
            history = new ArrayList<>(), releases = new ArrayList<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(), captchas = new HashMap<>();
    final Map<String, JsonObject> downloadUuids = new HashMap<>();
    final Map<Long, Set<Long>> revealed = new HashMap<>();
    final Map<String, Integer> daily = new HashMap<>();
    final Set<String> readMarks = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> images = new HashSet<>();
    private final Map<Long, Long> typeParent = new HashMap<>();
    private final Map<Long, String> typeLabel = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    Store() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        settings = seed.getAsJsonObject("settings");
        popAd = seed.getAsJsonObject("popAd");
        releases.add(seed.getAsJsonObject("version"));
        questions = seed.getAsJsonObject("questions");
        docTypes = seed.getAsJsonArray("docTypes");
        aiModules = seed.getAsJsonArray("aiModules");
        recomModules = seed.getAsJsonArray("recomModules");
        users = list(seed, "users");
        homeTiles = list(seed, "homeTiles");
        docs = list(seed, "docs");
        coTypes = list(seed, "coTypes");
        enterprises = list(seed, "enterprises");
        demands = list(seed, "demands");
        messages = list(seed, "messages");
        ads = list(seed, "ads");
        payments = list(seed, "payments");
        gptNumCfg = list(seed, "gptNumCfg");
        collects = list(seed, "collects");
        for (JsonObject p : list(seed, "purchases")) {
            p.addProperty("id", ids.incrementAndGet());
            p.addProperty("kind", "doc");
            p.addProperty("paid", true);
            orders.add(p);
        }
        indexTypes(docTypes, 0);
        for (JsonObject d : docs) {
            long id = l(d, "id");
            d.addProperty("typeName", typeLabel.getOrDefault(l(d, "typeId"), ""));
            d.addProperty("secTitle", d.get("typeName").getAsString());
            d.addProperty("description", "《" + s(d, "title") + "》共" + i(d, "docPage") + "页，供" + s(d, "typeName") + "编制参考。");
            d.addProperty("showUrl", "doc-" + id + "-cover.png");
            d.addProperty("listUrl", "doc-" + id + "-cover.png");
            d.addProperty("file", "doc-" + id + "." + s(d, "suffix"));
            JsonArray pages = new JsonArray();
            for (int p = 1; p <= i(d, "docPage"); p++) pages.add("doc-" + id + "-p" + p + ".png");
            d.add("pages", pages);
            files.put(s(d, "file"), (s(d, "title") + "\n\n" + s(d, "description") + "\n").getBytes(StandardCharsets.UTF_8));
        }
        for (JsonObject c : enterprises) {
            for (String k : new String[]{"logo", "image", "license", "authBookStamp"}) {
                if (!c.has(k)) c.addProperty(k, "co-" + l(c, "id") + "-" + k + (k.equals("logo") ? ".png" : ".jpg"));
            }
            if (!c.has("reason")) c.addProperty("reason", "");
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        collectImages(seed);
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private void indexTypes(JsonArray level, long parent) {
        for (JsonElement e : level) {
            JsonObject t = e.getAsJsonObject();
            typeParent.put(l(t, "value"), parent);
            typeLabel.put(l(t, "value"), s(t, "label"));
            if (!t.has("children")) t.add("children", new JsonArray());
            indexTypes(t.getAsJsonArray("children"), l(t, "value"));
        }
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> collectImages(x.getValue()));
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::collectImages);
        else if (e.isJsonPrimitive() && isImage(e.getAsString())) images.add(e.getAsString());
    }

    private static boolean isImage(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg");
    }

    /** A stored upload, a seeded file, or a generated picture for an image name the seed uses. */
    byte[] file(String name) {
        byte[] b = files.get(name);
        if (b == null && images.contains(name)) files.put(name, b = picture(name, name));
        return b;
    }

    static byte[] picture(String name, String text) {
        boolean jpg = !name.toLowerCase().endsWith(".png");
        BufferedImage img = new BufferedImage(240, 160, jpg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f)));
        g.fillRect(0, 0, 240, 160);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, text.length() <= 6 ? 40 : 14));
        g.drawString(text, 12, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, jpg ? "jpg" : "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    String typeName(long typeId) {
        return typeLabel.getOrDefault(typeId, "");
    }

    /** True when the category typeId is filter or lies under it. */
    boolean inType(long typeId, long filter) {
        for (long t = typeId; t != 0; t = typeParent.getOrDefault(t, 0L)) if (t == filter) return true;
        return false;
    }

    String coTypeName(long id) {
        JsonObject t = find(coTypes, id);
        return t == null ? "" : s(t, "name");
    }

    JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : find(users, id);
    }

    JsonObject userByMobile(String mobile) {
        return first(users, u -> s(u, "mobile").equals(mobile));
    }

    /** Counts today's uses of a daily allowance; returns the count before this one. */
    int useDaily(String what, long userId, boolean count) {
        String key = what + ":" + userId + ":" + LocalDate.now();
        int used = daily.getOrDefault(key, 0);
        if (count) daily.put(key, used + 1);
        return used;
    }

    static JsonObject find(List<JsonObject> list, long id) {
        return first(list, o -> l(o, "id") == id);
    }

    static JsonObject first(List<JsonObject> list, Predicate<JsonObject> p) {
        for (JsonObject o : list) if (p.test(o)) return o;
        return null;
    }

    static List<JsonObject> where(List<JsonObject> list, Predicate<JsonObject> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long l(JsonObject o, String k) {
        try {
            return Long.parseLong(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new Req.Fail(200, 500, "参数错误");
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Builds an object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? null : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** A copy holding only the given keys of src. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonObject ok(Object result) {
        JsonObject o = obj("code", 0, "msg", "success");
        if (result != null) o.add("result", result instanceof JsonElement ? (JsonElement) result : new JsonPrimitive(result.toString()));
        return o;
    }

    static JsonObject ok() {
        return obj("code", 0, "msg", "success");
    }

    static JsonObject msg(String msg) {
        return obj("code", 0, "msg", msg);
    }

    static Req.Fail fail(String msg) {
        return new Req.Fail(200, 500, msg);
    }

    static JsonArray array(List<JsonObject> list, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(view.apply(o));
        return a;
    }

    /** One page of list as {totalCount, list}. */
    static JsonObject page(List<JsonObject> list, Req r, Function<JsonObject, JsonObject> view) {
        int size = r.size(), from = Math.min(list.size(), (r.page() - 1) * size);
        return obj("totalCount", list.size(), "list", array(list.subList(from, Math.min(list.size(), from + size)), view));
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }
}
