package com.torderel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: the parameters from the query string and the body (a JSON object, a form, or
 * multipart parts) merged in {@link #p}, uploaded files in {@link #files}.
 */
final class Req {
    final StubServer server;
    final String path;
    final JsonObject p = new JsonObject();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileNames = new LinkedHashMap<>();
    private final HttpExchange ex;

    Req(StubServer server, HttpExchange ex, String path, byte[] body) {
        this.server = server;
        this.ex = ex;
        this.path = path;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query);
        }
        // As sent: the multipart boundary is case-sensitive.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.toLowerCase().startsWith("multipart/")) {
            multipart(body, type);
        } else if (text.startsWith("{")) {
            JsonElement e = StubServer.parse(text);
            if (e != null && e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    p.add(en.getKey(), en.getValue());
                }
            }
        } else if (!text.isEmpty()) {
            form(text);
        }
        // A JSON object sent as one form field (e.g. "params={...}") is opened up too.
        if (p.size() == 1) {
            Map.Entry<String, JsonElement> only = p.entrySet().iterator().next();
            JsonElement e = only.getValue().isJsonPrimitive() ? StubServer.parse(only.getValue().getAsString()) : null;
            if (e != null && e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    p.add(en.getKey(), en.getValue());
                }
            }
        }
    }

    private void form(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = StubServer.urlDecode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : StubServer.urlDecode(pair.substring(i + 1));
            p.addProperty(k, v);
        }
    }

    private void multipart(byte[] body, String type) {
        int b = type.toLowerCase().indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        // ISO-8859-1 keeps one char per byte, so indexes match the byte array.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf(delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = all.substring(start, headEnd);
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                files.put(name, data);
                fileNames.put(name, fileName);
            } else if (name != null) {
                p.addProperty(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    /** A parameter as text ("" when missing or null). */
    String s(String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    boolean has(String key) {
        return !s(key).isEmpty();
    }

    int i(String key, int def) {
        try {
            return has(key) ? (int) Double.parseDouble(s(key)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter that holds a JSON array (sent as an array or as its text). */
    JsonArray arr(String key) {
        JsonElement e = p.get(key);
        if (e != null && e.isJsonPrimitive()) {
            e = StubServer.parse(e.getAsString());
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A parameter that holds a JSON object (sent as an object or as its text). */
    JsonObject obj(String key) {
        JsonElement e = p.get(key);
        if (e != null && e.isJsonPrimitive()) {
            e = StubServer.parse(e.getAsString());
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A required parameter; missing gives errorNo 1001. */
    String need(String key) {
        String v = s(key).trim();
        if (v.isEmpty()) {
            throw StubServer.error("1001", "缺少参数" + key);
        }
        return v;
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** This server's own address as the client reached it, e.g. "http://127.0.0.1:8089/". */
    String base() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + server.port() : host) + "/";
    }

    /**
     * The logged-in user of this request, from access_token (parameter or header), or for the SDK
     * the "sign" header. An unknown or expired token gives returnCode 1, errorNo 1006.
     */
    JsonObject user() {
        Store st = server.store;
        String token = s("access_token");
        if (token.isEmpty()) {
            token = String.valueOf(header("access_token"));
        }
        JsonObject u = st.userByToken(token);
        if (u == null && header("sign") != null) {
            u = st.userBySign(header("sign"));
        }
        if (u == null) {
            throw StubServer.error("1006", "登录已过期，请重新登录");
        }
        return u;
    }

    static JsonPrimitive str(Object o) {
        return new JsonPrimitive(String.valueOf(o));
    }
}
