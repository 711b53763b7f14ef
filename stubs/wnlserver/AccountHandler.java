/*
 * Stand-in for the app's backend: accounts (login, registration, SMS codes, profile, deletion).
 */
package wnlserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Accounts. Users are RespLogin.LoginBean rows (password kept but never sent back). Third-party
 * sign-in is refused; VIP ({@code isPay}) stays 0 unless a test sets it through {@code /__test/vip}.
 * SMS codes are printed to stdout instead of being sent.
 */
final class AccountHandler implements WnlServer.Handler {
    /** Profile fields that ModifyUser may change (isPay and buyMonth are not among them). */
    private static final Set<String> EDITABLE = Set.of("nickName", "email", "phone", "QQ", "signature", "realName",
            "work", "marry", "sex", "birthday", "star", "skill", "introduce");

    private final Store store;

    AccountHandler(Store store) {
        this.store = store;
    }

    @Override
    public JsonObject handle(Req req) {
        switch (req.service) {
            case "Login":
                return login(req);
            case "ThreadLogin":
                WnlServer.log("third-party sign-in refused for " + req.str("uid"));
                return Req.fail("第三方登录暂不可用，请使用账号登录");
            case "Register":
            case "Register_wnl":
                return register(req);
            case "MsgCode":
            case "MsgCode_wnl":
                return sendCode(req);
            case "MsgCode_wnl_check":
                return store.checkSms(req.str("phone"), req.str("msgCode")) ? Req.ok() : Req.fail("验证码错误");
            case "GetPwd":
                return getPwd(req);
            case "Modefy_pwd_wnl":
                return resetPassword(req);
            case "BindPhone":
                return bindPhone(req);
            case "ModifyUser":
                return modify(req);
            case "GetUserInfo":
                return userInfo(req);
            case "SalesAccount":
            case "DeleteUser":
                return deleteUser(req);
            case "updload":
                return uploadHead(req);
            case "GetAttentionList":
            case "MyLowerList":
            case "LowerUpList":
                return userList(req);
            case "DotAttention":
            case "BandFrom":
                return attention(req);
            default:
                return null;
        }
    }

    /** The user as the app sees it: no password, today's sign-in flag and sign count filled in. */
    static JsonObject publicUser(Store store, JsonObject user) {
        JsonObject u = user.deepCopy();
        u.addProperty("password", "");
        int id = Store.intOf(user, "id");
        String today = Store.today();
        List<JsonObject> signs = store.rows("signs", s -> Store.intOf(s, "uid") == id);
        u.addProperty("signCount", signs.size());
        u.addProperty("issign", signs.stream().anyMatch(s -> Store.str(s, "operateTime").startsWith(today)) ? 1 : 0);
        return u;
    }

    private JsonObject login(Req req) {
        JsonObject user = store.userByName(req.str("loginName"));
        if (user == null) {
            return Req.fail("用户不存在");
        }
        if (!Store.str(user, "password").equals(req.str("password"))) {
            return Req.fail("密码错误");
        }
        return Req.ok(publicUser(store, user));
    }

    private JsonObject register(Req req) {
        String name = req.str("loginName");
        String password = req.str("password");
        if (name.isEmpty() || password.isEmpty()) {
            return Req.fail("请输入账号和密码");
        }
        if (req.service.equals("Register_wnl") && !store.checkSms(name, req.str("msgCode"))) {
            return Req.fail("验证码错误");
        }
        if (store.userByName(name) != null) {
            return Req.fail("该账号已注册");
        }
        JsonObject user = new JsonObject();
        user.addProperty("loginName", name);
        user.addProperty("password", password);
        user.addProperty("nickName", "用户" + name.substring(Math.max(0, name.length() - 4)));
        user.addProperty("email", req.str("email"));
        user.addProperty("star", req.str("star"));
        user.addProperty("sex", ""); // no gender yet (the lists show 性别： with it)
        user.addProperty("phone", req.service.equals("Register_wnl") ? name : "");
        user.addProperty("registerTime", Store.now());
        user.addProperty("registerType", req.num("registerType"));
        user.addProperty("isPay", 0);
        user.addProperty("buyMonth", 0);
        user.addProperty("isPayTime", "");
        user.addProperty("points", 0);
        user.addProperty("goldCoin", 0);
        user.addProperty("lockPoint", 0);
        user.addProperty("headPath", "");
        store.insert("users", user);
        user.addProperty("myCode", String.valueOf(Store.intOf(user, "id")));
        req.mutating = true;
        WnlServer.log("registered user " + Store.intOf(user, "id") + " " + name);
        JsonObject bean = new JsonObject();
        for (String k : new String[] {"id", "loginName", "goldCoin", "registerType"}) {
            bean.add(k, user.get(k));
        }
        return Req.ok(bean);
    }

    private JsonObject sendCode(Req req) {
        String phone = req.str("phone");
        if (!phone.matches("1\\d{10}")) {
            return Req.fail("手机号格式不正确");
        }
        store.smsCode(phone);
        return Req.ok();
    }

    private JsonObject getPwd(Req req) {
        JsonObject user = store.userByName(req.str("loginName"));
        if (user == null || !Store.str(user, "email").equalsIgnoreCase(req.str("email"))) {
            return Req.fail("账号与邮箱不匹配");
        }
        WnlServer.log("password reminder for " + req.str("loginName") + " would be mailed to " + req.str("email"));
        JsonObject o = Req.ok();
        o.addProperty("msg", "密码已发送到您的邮箱");
        return o;
    }

    private JsonObject resetPassword(Req req) {
        String phone = req.str("phone");
        if (!store.checkSms(phone, req.str("msgCode"))) {
            return Req.fail("验证码错误");
        }
        JsonObject user = store.userByName(phone);
        if (user == null) {
            return Req.fail("该手机号未注册");
        }
        user.addProperty("password", req.str("password"));
        req.mutating = true;
        return Req.ok();
    }

    private JsonObject bindPhone(Req req) {
        JsonObject user = store.user(req.num("uid"));
        if (user == null) {
            return Req.fail("请先登录");
        }
        if (!store.checkSms(req.str("phone"), req.str("msgCode"))) {
            return Req.fail("验证码错误");
        }
        user.addProperty("phone", req.str("phone"));
        req.mutating = true;
        return Req.ok(publicUser(store, user));
    }

    private JsonObject modify(Req req) {
        JsonObject user = store.user(req.num("id"));
        if (user == null) {
            return Req.fail("用户不存在");
        }
        if (req.data.has("isPay") || req.data.has("buyMonth")) {
            WnlServer.log("ModifyUser: membership fields from the app ignored (VIP stays unpaid)");
        }
        for (String key : req.data.keySet()) {
            if (EDITABLE.contains(key)) {
                user.addProperty(key, req.str(key));
            }
        }
        if (req.data.has("nickName")) {
            user.addProperty("nickIsEdit", 1);
        }
        // The profile pages send a birthday alone ("公历1990年5月1日12时", "农历1990年5闰月3日…") and show
        // the 星座 that the answer to GetUserInfo gives: the sign of its solar day.
        Matcher birth = BIRTHDAY.matcher(req.str("birthday"));
        if (birth.find()) {
            int y = Integer.parseInt(birth.group(2)), m = Integer.parseInt(birth.group(3)), d = Integer.parseInt(birth.group(5));
            Solar solar = birth.group(1).equals("公历") ? Solar.fromYmd(y, m, d) : Lunar.fromYmd(y, birth.group(4) == null ? m : -m, d).getSolar();
            user.addProperty("star", solar.getXingZuo() + "座");
        }
        req.mutating = true;
        return Req.ok(publicUser(store, user));
    }

    private static final Pattern BIRTHDAY = Pattern.compile("(公历|农历)(\\d+)年(\\d+)(闰)?月(\\d+)日");

    private JsonObject userInfo(Req req) {
        JsonObject user = store.user(req.num("id"));
        if (user == null) {
            return Req.fail("用户不存在");
        }
        JsonObject u = publicUser(store, user);
        JsonObject viewer = store.user(req.num("loginId"));
        u.addProperty("isAttention", viewer != null && Store.str(viewer, "attention").contains("," + req.num("id") + ",") ? 1 : 0);
        // As the app reads them: gcount the users this one follows (关注), bcount its followers (粉丝).
        u.addProperty("gcount", Math.max(0, Store.str(user, "attention").split(",").length - 1));
        u.addProperty("bcount", store.rows("users", o -> Store.str(o, "attention").contains("," + req.num("id") + ",")).size());
        return Req.ok(u);
    }

    private JsonObject deleteUser(Req req) {
        int id = req.num("id");
        if (store.delete("users", u -> Store.intOf(u, "id") == id) == 0) {
            return Req.fail("用户不存在");
        }
        for (String t : new String[] {"smRecords", "events", "points", "signs", "tasks"}) {
            store.delete(t, r -> Store.intOf(r, "uid") == id);
        }
        req.mutating = true;
        WnlServer.log("deleted user " + id);
        return Req.ok();
    }

    /** Avatar upload (multipart: id, file1): the picture is served back at /upload/<name>. */
    private JsonObject uploadHead(Req req) {
        JsonObject user = store.user(req.num("id"));
        if (user == null || req.files.isEmpty()) {
            return Req.fail("上传失败");
        }
        String key = req.files.keySet().iterator().next();
        String name = Store.intOf(user, "id") + "_" + System.currentTimeMillis() + "_" + key.substring(key.indexOf(':') + 1);
        store.uploads.put(name, req.files.get(key));
        String headPath = RecordHandler.UPLOAD_URL + name;
        user.addProperty("headPath", headPath);
        req.mutating = true;
        JsonObject bean = new JsonObject();
        bean.addProperty("id", Store.intOf(user, "id"));
        bean.addProperty("headPath", headPath);
        return Req.ok(bean);
    }

    /**
     * GetAttentionList (gid, flag 0: whom gid follows (关注), 1: who follows gid (粉丝)), MyLowerList (users
     * referred by myCode) and LowerUpList (referrers, most referrals first).
     */
    private JsonObject userList(Req req) {
        JsonArray list = new JsonArray();
        if (req.service.equals("GetAttentionList")) {
            int gid = req.num("gid");
            JsonObject me = store.user(gid);
            String follows = me == null ? "" : Store.str(me, "attention");
            store.rows("users", u -> req.num("flag") == 1
                    ? Store.str(u, "attention").contains("," + gid + ",")
                    : follows.contains("," + Store.intOf(u, "id") + ","))
                    .forEach(u -> list.add(publicUser(store, u)));
        } else if (req.service.equals("MyLowerList")) {
            String code = req.str("myCode");
            store.rows("users", u -> !code.isEmpty() && code.equals(Store.str(u, "sCode")))
                    .forEach(u -> list.add(publicUser(store, u)));
        } else {
            store.rows("users", u -> true).stream()
                    .map(u -> {
                        JsonObject p = publicUser(store, u);
                        String code = Store.str(u, "myCode");
                        p.addProperty("num", store.rows("users", o -> !code.isEmpty() && code.equals(Store.str(o, "sCode"))).size());
                        return p;
                    })
                    .filter(p -> Store.intOf(p, "num") > 0)
                    .sorted(Comparator.comparingInt((JsonObject p) -> Store.intOf(p, "num")).reversed())
                    .forEach(list::add);
        }
        return Req.page(req, list);
    }

    /** DotAttention (gid follows bid when flag is 1, stops when 0) and BandFrom (id was referred by sCode). */
    private JsonObject attention(Req req) {
        if (req.service.equals("BandFrom")) {
            JsonObject user = store.user(req.num("id"));
            String code = req.str("sCode");
            JsonObject referrer = store.first("users", u -> code.equals(Store.str(u, "myCode")));
            if (user == null || referrer == null || referrer == user) {
                return Req.fail("邀请码无效");
            }
            if (!Store.str(user, "sCode").isEmpty()) {
                return Req.fail("已绑定过邀请码");
            }
            user.addProperty("sCode", code);
            req.mutating = true;
            return Req.ok();
        }
        JsonObject user = store.user(req.num("gid"));
        int other = req.num("bid");
        if (user == null || store.user(other) == null || Store.intOf(user, "id") == other) {
            return Req.fail("操作失败");
        }
        String list = Store.str(user, "attention").isEmpty() ? "," : Store.str(user, "attention");
        list = list.replace("," + other + ",", ",");
        if (req.num("flag") == 1) {
            list = list + other + ",";
        }
        user.addProperty("attention", list);
        req.mutating = true;
        return Req.ok();
    }
}
