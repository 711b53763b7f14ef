/*
 * Stand-in for the app's backend: one parsed request and the reply helpers (BaseRespBean shape).
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request as the app builds it: the service name (last path segment without ".action"/".do"),
 * the whole JSON ({@code root}) and its first {@code dataList} entry ({@code data}; for
 * getSmingResult the {@code user} object). Multipart uploads give their text fields (a base64
 * {@code json} field is decoded) and their files.
 */
final class Req {
    final String path;
    final String service;
    final String host;
    final JsonObject root;
    final JsonObject data;
    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Set by handlers that changed the store, so the server saves it. */
    boolean mutating;

    private Req(String path, String host, JsonObject root) {
        this.path = path;
        String last = path.substring(path.lastIndexOf('/') + 1);
        this.service = last.substring(0, last.lastIndexOf('.'));
        this.host = host == null ? "" : host;
        this.root = root;
        JsonObject d = null;
        if (root.has("dataList") && root.get("dataList").isJsonArray() && root.getAsJsonArray("dataList").size() > 0
                && root.getAsJsonArray("dataList").get(0).isJsonObject()) {
            d = root.getAsJsonArray("dataList").get(0).getAsJsonObject();
        } else if (root.has("user") && root.get("user").isJsonObject()) {
            d = root.getAsJsonObject("user");
        }
        this.data = d == null ? new JsonObject() : d;
    }

    static Req parse(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String host = ex.getRequestHeaders().getFirst(WnlServer.HOST_HEADER);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> fields = new LinkedHashMap<>(query);
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (contentType != null && contentType.startsWith("multipart/")) {
            multipart(body, contentType, fields, files);
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            fields.putAll(WnlServer.parseQuery(new String(body, StandardCharsets.UTF_8)));
        }
        JsonObject root = jsonOf(fields.get("json"));
        Req req = new Req(path, host, root);
        req.fields.putAll(fields);
        req.files.putAll(files);
        return req;
    }

    /** The json field: plain JSON, or base64 of JSON (multipart uploads send AppUtils.encrypt). */
    private static JsonObject jsonOf(String text) {
        if (text == null || text.isBlank()) {
            return new JsonObject();
        }
        String t = text.trim();
        if (!t.startsWith("{")) {
            try {
                t = new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return new JsonObject();
            }
        }
        JsonElement e = JsonParser.parseString(t);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** A small multipart/form-data reader: text parts to fields, parts with a filename to files. */
    private static void multipart(byte[] body, String contentType, Map<String, String> fields, Map<String, byte[]> files) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so offsets map back onto body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headerEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headerEnd);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            byte[] value = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
            if (name != null) {
                if (filename != null) {
                    String key = files.containsKey(name) ? name + files.size() : name;
                    files.put(key + ":" + filename, value);
                } else {
                    fields.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        int e = headers.indexOf('"', s);
        return e < 0 ? null : new String(headers.substring(s, e).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    // ---- fields of data --------------------------------------------------------------------

    String str(String key) {
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) {
            String f = fields.get(key);
            return f == null ? "" : f;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int num(String key) {
        return toInt(str(key));
    }

    /** A field of the root object (pageNum, pageSize). */
    int rootNum(String key, int dflt) {
        JsonElement e = root.get(key);
        return e == null || !e.isJsonPrimitive() ? dflt : toInt(e.getAsString());
    }

    static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- replies ---------------------------------------------------------------------------

    /** A successful reply: result true, ret 0, dataList of the given items. */
    static JsonObject ok(JsonObject... items) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(item);
        }
        return ok(list);
    }

    static JsonObject ok(JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("ret", 0);
        o.addProperty("msg", "成功");
        o.add("dataList", list);
        o.addProperty("rowsNum", list.size());
        o.addProperty("allrowsNum", list.size());
        o.addProperty("pageCount", 1);
        return o;
    }

    /** A page of list: pageNum (1-based) and pageSize from the root object. */
    static JsonObject page(Req req, JsonArray list) {
        int size = Math.max(1, req.rootNum("pageSize", 20));
        int num = Math.max(1, req.rootNum("pageNum", 1));
        JsonArray part = new JsonArray();
        for (int i = (num - 1) * size; i < list.size() && i < num * size; i++) {
            part.add(list.get(i));
        }
        JsonObject o = ok(part);
        o.addProperty("allrowsNum", list.size());
        o.addProperty("pageCount", (list.size() + size - 1) / size);
        return o;
    }

    /** A refused request: result false, ret 1, the message shown by the app. */
    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", false);
        o.addProperty("ret", 1);
        o.addProperty("msg", msg);
        o.add("dataList", new JsonArray());
        return o;
    }
}
