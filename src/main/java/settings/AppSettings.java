package settings;

import android.content.res.Resources;

import app.core.PrefsTaskHandler;
import app.main.Dispatcher;
import prefs.PreferenceStore;

/**
 * The user's settings and account state, kept in the "zzwnl_sp" SharedPreferences file. One
 * shared instance: {@link #instance} (also reachable as INSTANCE, prefs, config, settings and
 * prefsHandler). It is itself the key-value store ({@link #store} and its other names point at it),
 * and the typed getters and setters reuse {@link PrefsTaskHandler} (kind 4) under the same keys.
 */
public class AppSettings extends PreferenceStore {
    public static final AppSettings instance = new AppSettings();
    public static final AppSettings INSTANCE = instance;
    public static final AppSettings prefs = instance;
    public static final AppSettings config = instance;
    public static final AppSettings settings = instance;
    public static final AppSettings prefsHandler = instance;
    public static final AppSettings holder = instance;

    /** The SharedPreferences dispatcher (app.main.Dispatcher kind 3) behind the store. */
    public static Dispatcher dispatcher;

    /** The store under the names callers use; all are this instance. */
    public final PreferenceStore store = this;
    public final PreferenceStore preferences = this;
    public final PreferenceStore storage = this;
    public final PreferenceStore preferenceStore = this;
    public final AppSettings brand = this;

    /** The typed pref accessors of the first commit, on the same SharedPreferences file. */
    public final PrefsTaskHandler handler;

    /** Needs the application (Dispatcher.app), so it is first used after the app has started. */
    protected AppSettings() {
        dispatcher = target;
        db = target;
        handler = new PrefsTaskHandler(4, target);
    }

    public final PrefsTaskHandler handler() {
        return handler;
    }

    // ---- account ----

    /** The signed-in user's id; 0 when nobody is signed in. */
    public int getLoginId() {
        return handler().getLoginId();
    }

    public int getUserId() {
        return getLoginId();
    }

    public int getUid() {
        return getLoginId();
    }

    /** Non-zero (the user id) when signed in. */
    public int getLoginState() {
        return getLoginId();
    }

    public void setLoginId(int id) {
        handler().setLoginId(id);
    }

    public void setUserId(int id) {
        setLoginId(id);
    }

    /** The id the magic/card requests carry for the session: the signed-in user's id. */
    public int getSessionId() {
        return getLoginId();
    }

    /** The session code the server gave at sign-in. */
    public String getSessionCode() {
        return (String) get("", "sCode");
    }

    public String getRealName() {
        return handler().getRealName();
    }

    public void setRealName(String name) {
        handler().setRealName(name);
    }

    public void setNickName(String name) {
        handler().setNickName(name);
    }

    public void setNickname(String name) {
        setNickName(name);
    }

    public String getNickName() {
        return (String) get("", "NickName");
    }

    public void setHeadUrl(String url) {
        handler().setHeadUrl(url);
    }

    public void setHeadPath(String url) {
        setHeadUrl(url);
    }

    public String getHeadUrl() {
        return (String) get("", "headUrl");
    }

    public String getSex() {
        return handler().getSex();
    }

    public void setSex(String sex) {
        put(sex, "Sex");
    }

    public String getBirthday() {
        return handler().getBirthday();
    }

    public void setBirthday(String birthday) {
        put(birthday, "Birthday");
    }

    public void setAuth(int auth) {
        handler().setAuth(auth);
    }

    public int getAuth() {
        return (Integer) get(0, "auth");
    }

    public String getStar() {
        return handler().getStar();
    }

    public void setStar(String star) {
        handler().setStar(star);
    }

    public int getPoint() {
        return handler().getPoint();
    }

    public int getPoints() {
        return getPoint();
    }

    public void setPoint(int point) {
        handler().setPoint(point);
    }

    public int getGoldCoin() {
        return handler().getGoldCoin();
    }

    public void setGoldCoin(int coins) {
        handler().setGoldCoin(coins);
    }

    // ---- VIP state: "activation" is "0" for a valid VIP, "1" otherwise ----

    public void setActivation(String value) {
        handler().setActivation(value);
    }

    public String getActivation() {
        return (String) get("1", "activation");
    }

    public void setVipFlag(String value) {
        setActivation(value);
    }

    public void setVipStatus(String value) {
        setActivation(value);
    }

    public void setVipState(String value) {
        setActivation(value);
    }

    public void saveVipStatus(String value) {
        setActivation(value);
    }

    public void setStatus(String value) {
        setActivation(value);
    }

    public void updateFlag(String value) {
        setActivation(value);
    }

    public void setFlag(String value) {
        setActivation(value);
    }

    public void updatePayState(String value) {
        setActivation(value);
    }

    public void setPayType(String value) {
        setActivation(value);
    }

    public void setLoginState(String value) {
        setActivation(value);
    }

    public void setValue(String value) {
        setActivation(value);
    }

    public void refresh(String value) {
        setActivation(value);
    }

    // ---- location ----

    public String getProvince() {
        return handler().getProvince();
    }

    public void setProvince(String value) {
        handler().setProvince(value);
    }

    public void saveProvince(String value) {
        setProvince(value);
    }

    public String getCityName() {
        return handler().getCityName();
    }

    public void setCityName(String value) {
        handler().setCityName(value);
    }

    public void setCity(String value) {
        setCityName(value);
    }

    public void saveCity(String value) {
        setCityName(value);
    }

    public String getDistrict() {
        return handler().getDistrict();
    }

    public void setDistrict(String value) {
        handler().setDistrict(value);
    }

    public void saveCounty(String value) {
        setDistrict(value);
    }

    public String getLon() {
        return handler().getLon();
    }

    public void setLon(String value) {
        handler().setLon(value);
    }

    public void saveLongitude(String value) {
        setLon(value);
    }

    public String getLat() {
        return handler().getLat();
    }

    public void setLat(String value) {
        handler().setLat(value);
    }

    public void saveLatitude(String value) {
        setLat(value);
    }

    public void setLocationPending(boolean pending) {
        put(pending, "LocationPending");
    }

    public void setLocationDenied(boolean denied) {
        put(denied, "LocationDenied");
    }

    // ---- display ----

    /** 0: weeks start on Sunday; 1 (default): on Monday. */
    public int getWnlFirstDay() {
        return handler().getWnlFirstDay();
    }

    public int getFirstDayOfWeek() {
        return getWnlFirstDay();
    }

    public int getWeekStart() {
        return getWnlFirstDay();
    }

    public int getWeekStartDay() {
        return getWnlFirstDay();
    }

    public void setWnlFirstDay(int value) {
        put(value, "wnlFirstDay");
    }

    /** The chosen text size: 1.0 (默认), 1.2 (大号) or 1.4. */
    public float getFontSize() {
        return handler().getFontSize();
    }

    public float getFontScale() {
        return getFontSize();
    }

    public float getCalendarScale() {
        return getFontSize();
    }

    /** The screen's density (pixels per dp). */
    public float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public int getShowGanzhi() {
        return handler().getShowGanzhi();
    }

    public int getShowJieRiDao() {
        return handler().getShowJieRiDao();
    }

    public int getShowJieRiFo() {
        return handler().getShowJieRiFo();
    }

    public int getShowJieRiOther() {
        return (Integer) get(0, "isShowJieRiOther");
    }

    public int getShowNotify() {
        return handler().getShowNotify();
    }

    public void setShowNotifyFlag(int flag) {
        handler().setShowNotifyFlag(flag);
    }

    public void setCalendarNotify(int flag) {
        setShowNotifyFlag(flag);
    }

    /** 子时 rule for the day pillar: 1 (default) or 2. */
    public int getZwZishi() {
        return handler().getZwZishi();
    }

    public int getDayGanZhiRule() {
        return getZwZishi();
    }

    public int getZiweiDateMode() {
        return (Integer) get(1, "zwpDate");
    }

    public int getWordType() {
        return (Integer) get(0, "wordType");
    }

    /** The signed-in user's id under the name the card shop reads it by (nothing stores a "categoryId"). */
    public int getCategoryId() {
        return getLoginId();
    }

    public String getRecords() {
        return (String) get("", "records");
    }

    public int getLifeTotalAge() {
        return handler().getLifeTotalAge();
    }

    public int getAgeYears() {
        return getLifeTotalAge();
    }

    // ---- flags ----

    public boolean getFlag(String key) {
        return handler().getFlag(key);
    }

    public void setFlag(String key, boolean value) {
        handler().setFlag(key, value);
    }

    /** Whether the home module with this code is shown expanded (default yes). */
    public boolean isModuleEnabled(String code) {
        return (Boolean) get(Boolean.TRUE, code);
    }

    public void setModuleEnabled(String code, boolean enabled) {
        put(enabled, code);
    }

    public void putBoolean(String key, boolean value) {
        put(value, key);
    }

    public void setPermissionStorage(boolean value) {
        handler().setPermissionStorage(value);
    }

    public void setPermissionLocation(boolean value) {
        handler().setPermissionLocation(value);
    }

    public void setPermissionNotify(boolean value) {
        handler().setPermissionNotify(value);
    }

    public void setDialogDismissed(boolean value) {
        put(value, "DialogDismissed");
    }

    public void setCancelFlag(boolean value) {
        put(value, "CancelFlag");
    }

    public void setPrivacyAccepted(boolean value) {
        put(value, "PrivacyAgreement");
    }

    public void setShowNotify(boolean value) {
        put(value, "PermissionNotify");
    }

    /** Records the time of a widget update request of the given kind. */
    public void notifyUpdate(int kind) {
        put(System.currentTimeMillis(), "widgetUpdate" + kind);
    }

    /** Writes pending edits to disk. */
    public void refresh() {
        commit();
    }

    public void reset() {
        commit();
    }

    // ---- names used by single screens ----

    /** Same as {@link #target}: the preference dispatcher. */
    public final Dispatcher db;

    public String getUserName() {
        return getRealName();
    }

    public String getUserSex() {
        return getSex();
    }

    public void setPhone(String phone) {
        put(phone, "Phone");
    }

    public void setAvatar(String url) {
        setHeadUrl(url);
    }

    public void setVipLevel(int level) {
        setActivation(level > 0 ? "0" : "1");
    }

    public void setPoints(int points) {
        setPoint(points);
    }

    /** Non-zero (the user id) when signed in. */
    public int getAccountState() {
        return getLoginId();
    }

    /** 1 when the Buddhist festival calendar is shown. */
    public int getFoRiliSwitch() {
        return getShowJieRiFo();
    }

    /** 1 when the Taoist festival calendar is shown. */
    public int getDaoRiliSwitch() {
        return getShowJieRiDao();
    }

    /** Whether the welcome screen shows its pop-up ad: 1 (default) yes, 0 no. */
    public int getPopAd() {
        return (Integer) get(1, "popAd");
    }

    public String getCity() {
        return getCityName();
    }

    public String getLng() {
        return getLon();
    }

    /** The weather city code, derived from the stored city and district. */
    public String getCityCode() {
        return (String) get(getCityName(), "CityCode");
    }

    public String getAreaCode() {
        return (String) get(getDistrict(), "AreaCode");
    }

    /** SharedPreferences are live; this only flushes pending writes before re-reading. */
    public void load() {
        commit();
    }

    public void reload() {
        commit();
    }
}
