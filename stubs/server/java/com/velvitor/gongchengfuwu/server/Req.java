// Stands in for the app's backend: one HTTP request as the handlers see it, and the replies they can give.
package com.velvitor.gongchengfuwu.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    final String method, path;
    final Headers headers;
    final Map<String, String> query = new HashMap<>();
    final byte[] body;
    String[] args;
    JsonObject user;
    private JsonObject json;

    Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A query parameter, "" when missing, empty or "null". */
    String q(String key) {
        String v = query.get(key);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    int page() {
        return Math.max(1, number(q("page"), 1));
    }

    int size() {
        int s = number(q("pageSize"), 10);
        return s <= 0 ? 10 : s;
    }

    static int number(String s, int def) {
        try {
            return s.isEmpty() ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String text() {
        String t = new String(body, StandardCharsets.UTF_8).trim();
        return t.length() > 1 && t.startsWith("\"") && t.endsWith("\"") ? t.substring(1, t.length() - 1) : t;
    }

    /** A field of the JSON body (form fields are read too), "" when missing or null. */
    String b(String key) {
        if (json == null) {
            json = new JsonObject();
            String t = text();
            if (t.startsWith("{")) {
                JsonElement e = JsonParser.parseString(t);
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } else if (t.contains("=")) {
                for (String pair : t.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) json.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return Store.s(json, key).trim();
    }

    /** A refusal: the HTTP status and the {code, msg} body. */
    static final class Fail extends RuntimeException {
        final int status, code;

        Fail(int status, int code, String msg) {
            super(msg, null, false, false);
            this.status = status;
            this.code = code;
        }
    }

    /** A non-JSON reply: bytes, or a body written as a stream. */
    static final class Out {
        interface Writer {
            void write(OutputStream out) throws IOException;
        }

        final String type, fileName;
        final byte[] bytes;
        final Writer stream;

        Out(String type, String fileName, byte[] bytes, Writer stream) {
            this.type = type;
            this.fileName = fileName;
            this.bytes = bytes;
            this.stream = stream;
        }
    }
}
