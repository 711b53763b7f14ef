/*
 * Stand-in for the app's backend: records users keep (birth records, events and memos, messages).
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Birth records (SmRecord, GetSmRecode, DelSmRecord, GetAllRecode), events and memos (AddEvent sent
 * as a multipart CommonUpload.do, EventList, EventDel) and private messages (InviteMessage,
 * MyAcceptMessage). Event photos are file names under {@link #UPLOAD_URL}. Rows belong to the
 * {@code uid} that created them.
 */
final class RecordHandler implements WnlServer.Handler {
    /** EventBean fields the app sends with AddEvent. */
    private static final String[] EVENT_FIELDS = {"uid", "notetype", "noteinfo", "edate", "etime", "remind", "remindtime",
            "people", "phone", "location", "remark", "istop", "isLunar", "isLeap"};
    private static final Set<String> INT_FIELDS = Set.of("uid", "notetype", "istop", "isLunar", "isLeap");

    /** Base address of uploaded files; photo names are relative to it. */
    static final String UPLOAD_URL = "http://www.upload.example/upload/";

    private final Store store;

    RecordHandler(Store store) {
        this.store = store;
    }

    @Override
    public JsonObject handle(Req req) {
        switch (req.service) {
            case "SmRecord":
                return addSmRecord(req);
            case "GetSmRecode":
                return smRecords(req);
            case "DelSmRecord":
                return deleteSmRecords(req);
            case "GetAllRecode":
                return allRecords();
            case "CommonUpload":
            case "AddEvent":
                return saveEvent(req);
            case "EventList":
                return events(req);
            case "EventDel": {
                int id = req.num("id");
                if (store.delete("events", e -> Store.intOf(e, "id") == id) == 0) {
                    return Req.fail("记录不存在");
                }
                req.mutating = true;
                return Req.ok();
            }
            case "InviteMessage":
                return sendMessage(req);
            case "MyAcceptMessage":
                return messages(req);
            default:
                return null;
        }
    }

    private JsonObject addSmRecord(Req req) {
        if (req.num("uid") <= 0 || req.str("name").isEmpty()) {
            return Req.fail("请先登录");
        }
        JsonObject row = new JsonObject();
        for (String k : new String[] {"uid", "name", "isf", "sex", "birthday", "area", "lon", "lat", "payType", "orderid", "source"}) {
            row.addProperty(k, req.str(k));
        }
        row.addProperty("birthdayG", req.str("birthday"));
        row.addProperty("operateTime", Store.now());
        store.insert("smRecords", row);
        req.mutating = true;
        return Req.ok(smRecord(row));
    }

    private static JsonObject smRecord(JsonObject row) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(row, "id"));
        for (String k : new String[] {"name", "isf", "sex", "birthday", "birthdayG", "operateTime"}) {
            o.addProperty(k, Store.str(row, k));
        }
        return o;
    }

    private JsonObject smRecords(Req req) {
        int uid = req.num("uid");
        JsonArray list = new JsonArray();
        List<JsonObject> rows = new ArrayList<>(store.rows("smRecords", r -> Store.intOf(r, "uid") == uid));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "operateTime")).reversed());
        rows.forEach(r -> list.add(smRecord(r)));
        return Req.ok(list);
    }

    /** ids: comma-separated record ids of uid. */
    private JsonObject deleteSmRecords(Req req) {
        int uid = req.num("uid");
        Set<String> ids = Arrays.stream(req.str("ids").split(",")).map(String::trim).collect(Collectors.toSet());
        int n = store.delete("smRecords", r -> Store.intOf(r, "uid") == uid && ids.contains(Store.str(r, "id")));
        req.mutating = n > 0;
        return n > 0 ? Req.ok() : Req.fail("没有可删除的记录");
    }

    /** The latest 20 records of all users, as the "others just checked" list: name masked. */
    private JsonObject allRecords() {
        List<JsonObject> rows = new ArrayList<>(store.rows("smRecords", r -> true));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "operateTime")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject r : rows.subList(0, Math.min(20, rows.size()))) {
            JsonObject o = new JsonObject();
            String name = Store.str(r, "name");
            o.addProperty("name", name.isEmpty() ? "" : name.charAt(0) + "**");
            o.addProperty("sex", Store.str(r, "sex"));
            o.addProperty("area", Store.str(r, "area"));
            o.addProperty("type", "八字排盘");
            o.addProperty("operateTime", Store.str(r, "operateTime"));
            list.add(o);
        }
        return Req.ok(list);
    }

    /** AddEvent: id 0 adds, an id of the user's event replaces it. Photos are kept and served at /upload/. */
    private JsonObject saveEvent(Req req) {
        int uid = req.num("uid");
        if (uid <= 0 || store.user(uid) == null) {
            return Req.fail("请先登录");
        }
        int id = req.num("id");
        JsonObject row = id > 0 ? store.first("events", e -> Store.intOf(e, "id") == id && Store.intOf(e, "uid") == uid) : null;
        if (row == null) {
            row = new JsonObject();
            row.addProperty("createtime", Store.now());
            store.insert("events", row);
        }
        for (String k : EVENT_FIELDS) {
            if (INT_FIELDS.contains(k)) {
                row.addProperty(k, req.num(k));
            } else {
                row.addProperty(k, req.str(k));
            }
        }
        List<String> photos = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            String name = "e" + Store.intOf(row, "id") + "_" + photos.size() + "_" + f.getKey().substring(f.getKey().indexOf(':') + 1);
            store.uploads.put(name, f.getValue());
            photos.add(name);
        }
        row.addProperty("photo", photos.isEmpty() ? req.str("photo") : String.join(",", photos));
        req.mutating = true;
        return Req.ok(event(row));
    }

    private JsonObject events(Req req) {
        int uid = req.num("uid");
        int type = req.num("notetype");
        List<JsonObject> rows = new ArrayList<>(store.rows("events",
                e -> Store.intOf(e, "uid") == uid && (type == 0 || Store.intOf(e, "notetype") == type)));
        rows.sort(Comparator.comparing((JsonObject e) -> -Store.intOf(e, "istop")).thenComparing(e -> Store.str(e, "edate")));
        JsonArray list = new JsonArray();
        rows.forEach(r -> list.add(event(r)));
        JsonObject o = Req.ok(list);
        o.addProperty("nowTime", Store.now());
        o.addProperty("EventUrl", UPLOAD_URL);
        return o;
    }

    /**
     * The row as an EventBean, with {@code count}: days from today to the date (for notetypes other
     * than 1 the next yearly return of it), {@code curBirthDay} that date and {@code age} the years
     * since the first date.
     */
    private static JsonObject event(JsonObject row) {
        JsonObject o = row.deepCopy();
        LocalDate today = LocalDate.now();
        try {
            LocalDate date = LocalDate.parse(Store.str(row, "edate").trim().replace('/', '-'));
            LocalDate next = date;
            if (Store.intOf(row, "notetype") != 1) {
                next = date.withYear(today.getYear());
                if (next.isBefore(today)) {
                    next = next.plusYears(1);
                }
            }
            o.addProperty("count", ChronoUnit.DAYS.between(today, next));
            o.addProperty("curBirthDay", next.toString());
            o.addProperty("age", Math.max(0, next.getYear() - date.getYear()));
        } catch (DateTimeParseException e) {
            o.addProperty("count", 0);
        }
        o.addProperty("isshow", 1);
        o.addProperty("EventUrl", UPLOAD_URL);
        return o;
    }

    private JsonObject sendMessage(Req req) {
        JsonObject from = store.user(req.num("fuid"));
        if (from == null || store.user(req.num("tuid")) == null || req.str("content").isBlank()) {
            return Req.fail("发送失败");
        }
        JsonObject row = new JsonObject();
        row.addProperty("fuid", req.num("fuid"));
        row.addProperty("tuid", req.str("tuid"));
        row.addProperty("content", req.str("content"));
        row.addProperty("operateTime", Store.now());
        store.insert("messages", row);
        row.addProperty("nid", Store.intOf(row, "id"));
        req.mutating = true;
        return Req.ok();
    }

    /** Messages to tuid, newest first, with the sender's nickname and picture. */
    private JsonObject messages(Req req) {
        String tuid = req.str("tuid");
        List<JsonObject> rows = new ArrayList<>(store.rows("messages", m -> tuid.equals(Store.str(m, "tuid"))));
        rows.sort(Comparator.comparing((JsonObject m) -> Store.intOf(m, "id")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject m : rows) {
            JsonObject o = m.deepCopy();
            JsonObject from = store.user(Store.intOf(m, "fuid"));
            o.addProperty("nickName", from == null ? "已注销用户" : Store.str(from, "nickName"));
            o.addProperty("headPath", from == null ? "" : Store.str(from, "headPath"));
            list.add(o);
        }
        return Req.page(req, list);
    }
}
