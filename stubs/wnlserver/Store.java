/*
 * Stand-in for the app's backend: the data it keeps (users, records, events, points, sign-ins).
 */
package wnlserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * All data of the server as one JSON object of tables ({@code users}, {@code smRecords},
 * {@code events}, {@code points}, {@code signs}, {@code tasks}, {@code messages}, {@code magic}: the items of
 * GetMagicList), each a JSON array of rows with an {@code id}, and {@code weather} (the weather feed per city,
 * see WeatherHandler). Kept in memory; when a file is given it is read at start and written
 * after each change. Uploaded files and SMS codes are kept in memory only.
 */
final class Store {
    private static final String[] TABLES = {"users", "smRecords", "events", "points", "signs", "tasks", "messages", "weather", "magic", "slots"};

    private final Path file;
    private final JsonObject db;
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(Path file, JsonObject db) {
        this.file = file;
        this.db = db;
        for (String t : TABLES) {
            if (!db.has(t)) {
                db.add(t, new JsonArray());
            }
        }
        if (!db.has("nextId")) {
            db.addProperty("nextId", 1000);
        }
    }

    /** An empty store, or the one saved in fileName when that file exists. */
    static Store load(String fileName) throws IOException {
        if (fileName == null || fileName.isEmpty()) {
            return new Store(null, new JsonObject());
        }
        Path p = Path.of(fileName);
        JsonObject db = Files.exists(p)
                ? JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        return new Store(p, db);
    }

    synchronized void save() throws IOException {
        if (file != null) {
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(db), StandardCharsets.UTF_8);
        }
    }

    synchronized int nextId() {
        int id = db.get("nextId").getAsInt();
        db.addProperty("nextId", id + 1);
        return id;
    }

    synchronized JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** Rows of a table that match, in insertion order. */
    synchronized List<JsonObject> rows(String table, Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (match.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    synchronized JsonObject first(String table, Predicate<JsonObject> match) {
        List<JsonObject> r = rows(table, match);
        return r.isEmpty() ? null : r.get(0);
    }

    /** Adds row to table with a new id (unless it has a positive one) and returns it. */
    synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id") || Req.toInt(row.get("id").getAsString()) <= 0) {
            row.addProperty("id", nextId());
        }
        table(table).add(row);
        return row;
    }

    /** Removes the matching rows; returns how many. */
    synchronized int delete(String table, Predicate<JsonObject> match) {
        JsonArray t = table(table);
        int n = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (match.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
                n++;
            }
        }
        return n;
    }

    JsonObject user(int id) {
        return id <= 0 ? null : first("users", u -> u.get("id").getAsInt() == id);
    }

    JsonObject userByName(String loginName) {
        return loginName == null || loginName.isEmpty() ? null
                : first("users", u -> loginName.equals(str(u, "loginName")) || loginName.equals(str(u, "phone")));
    }

    /** A new six-digit code for phone; the stand-in prints it instead of sending a text message. */
    String smsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone == null ? "" : phone, code);
        WnlServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to phone (null when none was sent). */
    String sentSmsCode(String phone) {
        return smsCodes.get(phone == null ? "" : phone);
    }

    boolean checkSms(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone == null ? "" : phone));
    }

    /**
     * Adds num points (negative to spend) to the user and a row to the points log: as UserPointAdapter reads
     * it, ptype "0" a gain of num, "1" a spend of num points.
     */
    synchronized JsonObject addPoints(JsonObject user, int num, String type, String remark) {
        user.addProperty("points", intOf(user, "points") + num);
        JsonObject row = new JsonObject();
        row.addProperty("uid", intOf(user, "id"));
        row.addProperty("num", Math.abs(num));
        row.addProperty("type", type);
        row.addProperty("ptype", num >= 0 ? "0" : "1");
        row.addProperty("remark", remark);
        row.addProperty("operateTime", now());
        return insert("points", row);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intOf(JsonObject o, String key) {
        return Req.toInt(str(o, key));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
