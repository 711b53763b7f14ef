package app.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.astrology.ui.AcRegister;
import com.galbetia.wnl.astrology.ui.AcResetPass;
import com.galbetia.wnl.core.family.model.FamilyModel;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.google.gson.Gson;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import app.callback.ValueCallback2;
import app.family.FamilyResultConsumer;
import app.pay.AdLoader;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor2;
import app.ui4.DialogListener;
import app.work.migration.ToastUtil;
import callback.ResultCallback;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import error.ErrorInfo;
import event.TextPairHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One class for several small jobs, told apart by {@link #kind} and by the constructor used.
 *
 * <ul>
 * <li>{@code new CallbackWrapper(parser)}: the OkHttp {@link Callback} of an app request. The
 * body is read on the network thread and handed to the parser on the main thread.</li>
 * <li>{@code new CallbackWrapper(callback, Resp.class, 11, false)} (or an
 * {@link ActionDispatcher} built the same way): the parser. It turns the JSON body into an object
 * of the class and calls {@code callback.onSuccess(obj)}, or {@code callback.onError(ErrorInfo)}
 * (-1 network, -2 empty or nothing parsed, -3 bad JSON).</li>
 * <li>{@code new CallbackWrapper(activity, a, b, kind)}: the account replies. 3: SMS code checked
 * (AcForgetPass opens AcResetPass), 4: profile work/marriage saved (AcMyDetail), 5: registered
 * (AcRegister), 6: password reset (AcResetPass); 11: the notification-permission confirm of the
 * widget settings (owner, activity, switch).</li>
 * <li>{@code new CallbackWrapper(7)}: the state of Welcome's signing-certificate check
 * ({@link #expectedHash}, {@link #actualHash}, {@link #activity}); {@link #toHexString} formats
 * the digest.</li>
 * <li>{@code new CallbackWrapper(16)}: the family-tree presenter (source, model, view).</li>
 * <li>{@code new CallbackWrapper(callback, nonce, context, 17, false)}: the reply of a WeChat
 * unified order.</li>
 * <li>{@code new CallbackWrapper()}: the na-yin helper of the bazi pages ({@link #translate},
 * {@link #add}, {@link #buildExtraInfo}).</li>
 * </ul>
 */
public final class CallbackWrapper implements Callback, ResultCallback, DialogListener {

    /** Kind of the OkHttp wrapper made from a parser. */
    public static final int KIND_HTTP = 1;
    /** Kind of the JSON parser (callback, class). */
    public static final int KIND_PARSER = 11;
    /** Kind of the na-yin helper. */
    public static final int KIND_NAYIN = 0;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final int kind;
    /** True for the (callback, class, 11, flag) parser form. */
    public final boolean parser;
    public final boolean flag;

    /** Parser: the receiver of the result; OkHttp wrapper: the parser; kind 17: the pay callback. */
    public Object callback;
    /** Parser: the class the JSON body is read into ({@code null}: the raw JSONObject). */
    public Object type;
    public Object target;
    public Object source;
    public Object view;
    public Object context;
    public Object activity;
    public Object fragment;
    public Object model;
    public Object switchButton;
    public Object dialogCallback;
    public Object disposables;
    /** Welcome: the SHA-1 of the running app's first signing certificate. */
    public Object actualHash;
    /** Welcome: the SHA-1 the release build is signed with. */
    public Object expectedHash;
    /** Kinds 3-6: the two texts of the request (phone and password/code, work and marriage). */
    public Object first;
    public Object second;
    /** Image loads: the last bitmap handed over ({@code null} when it failed or was cleared). */
    public Bitmap result;

    /** Na-yin helper: the pillars added so far. */
    private final List<String> pillars = new ArrayList<>();

    /** The na-yin helper. */
    public CallbackWrapper() {
        this.kind = KIND_NAYIN;
        this.parser = false;
        this.flag = false;
    }

    /** Holder of a kind with its fields set by the caller (7: Welcome check, 16: family tree). */
    public CallbackWrapper(int kind) {
        this.kind = kind;
        this.parser = false;
        this.flag = false;
        if (kind == 16) {
            this.disposables = new ArrayList<Object>();
        }
    }

    /** OkHttp callback that hands the body to {@code parser}. */
    public CallbackWrapper(Object parser) {
        this.kind = KIND_HTTP;
        this.parser = false;
        this.flag = false;
        this.callback = parser;
    }

    /** Account replies (3, 4, 5, 6) and the permission confirm (11). */
    public CallbackWrapper(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.parser = false;
        this.flag = false;
        this.target = owner;
        this.first = first;
        this.second = second;
        if (kind == 11) {
            this.dialogCallback = owner;
            this.context = first;
            this.switchButton = second;
        } else {
            this.activity = owner;
        }
    }

    /** JSON parser: the body is read into {@code type} and handed to {@code callback}. */
    public CallbackWrapper(Object callback, Object type, int kind, boolean flag) {
        this.kind = kind;
        this.parser = true;
        this.flag = flag;
        this.callback = callback;
        this.type = type;
    }

    /** Kind 17: reply of a WeChat unified order. */
    public CallbackWrapper(Object callback, Object nonce, Object context, int kind, boolean flag) {
        this.kind = kind;
        this.parser = false;
        this.flag = flag;
        this.callback = callback;
        this.first = nonce;
        this.context = context;
    }

    // ---- signature digest --------------------------------------------------------------------

    /** Upper-case hex pairs joined by ':' ("38:E1:7F:..."), the form keytool prints. */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
        }
        return sb.toString();
    }

    // ---- OkHttp ------------------------------------------------------------------------------

    @Override
    public void onFailure(Call call, IOException e) {
        if (kind == 17) {
            MAIN.post(() -> payFailed("网络连接失败"));
            return;
        }
        ErrorInfo error = new ErrorInfo(-1, e);
        MAIN.post(() -> fail(callback, error));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try (ResponseBody rb = response.body()) {
            body = rb == null ? null : rb.string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        if (kind == 17) {
            final String xml = body;
            MAIN.post(() -> onOrderReply(xml));
            return;
        }
        if (!response.isSuccessful()) {
            ErrorInfo error = new ErrorInfo(response.code(), "请求失败(" + response.code() + ")");
            MAIN.post(() -> fail(callback, error));
            return;
        }
        final String text = body;
        MAIN.post(() -> deliver(callback, text));
    }

    /** Hands a response body to a parser (this class's parser form or an ActionDispatcher). */
    public static void deliver(Object parser, String body) {
        Object receiver = receiverOf(parser);
        Object cls = typeOf(parser);
        if (!(receiver instanceof ResultCallback)) {
            return;
        }
        ResultCallback cb = (ResultCallback) receiver;
        if (body == null || body.trim().isEmpty()) {
            cb.onError(new ErrorInfo(-2, ""));
            return;
        }
        Object value;
        try {
            JSONObject json = new JSONObject(body.trim());
            if (!(cls instanceof Class)) {
                cb.onSuccess(json);
                return;
            }
            value = new Gson().fromJson(json.toString(), (Class<?>) cls);
        } catch (Exception e) {
            cb.onError(new ErrorInfo(-3, e.getMessage()));
            return;
        }
        if (value == null) {
            cb.onError(new ErrorInfo(-2, ""));
        } else {
            cb.onSuccess(value);
        }
    }

    /** Hands a failure to a parser's receiver. */
    public static void fail(Object parser, ErrorInfo error) {
        Object receiver = receiverOf(parser);
        if (receiver instanceof ResultCallback) {
            ((ResultCallback) receiver).onError(error);
        }
    }

    private static Object receiverOf(Object parser) {
        if (parser instanceof CallbackWrapper && ((CallbackWrapper) parser).parser) {
            return ((CallbackWrapper) parser).callback;
        }
        if (parser instanceof ActionDispatcher) {
            return ((ActionDispatcher) parser).primary;
        }
        return parser;
    }

    private static Object typeOf(Object parser) {
        if (parser instanceof CallbackWrapper && ((CallbackWrapper) parser).parser) {
            return ((CallbackWrapper) parser).type;
        }
        if (parser instanceof ActionDispatcher) {
            return ((ActionDispatcher) parser).secondary;
        }
        return null;
    }

    // ---- parser used directly as a ResultCallback / account replies --------------------------

    @Override
    public void onSuccess(Object result) {
        if (parser) {
            if (callback instanceof ResultCallback) {
                ((ResultCallback) callback).onSuccess(result);
            }
            return;
        }
        switch (kind) {
            case 3:
                onCodeChecked((BaseRespBean) result);
                return;
            case 4:
                onProfileSaved((BaseRespBean) result);
                return;
            case 5:
                onRegistered((BaseRespBean) result);
                return;
            case 6:
                onPasswordReset((BaseRespBean) result);
                return;
            default:
                if (callback instanceof ResultCallback) {
                    ((ResultCallback) callback).onSuccess(result);
                }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (parser) {
            if (callback instanceof ResultCallback) {
                ((ResultCallback) callback).onError(errorInfo);
            }
            return;
        }
        switch (kind) {
            case 3:
            case 4:
            case 5:
            case 6: {
                Activity a = liveActivity();
                hideLoading(a);
                ToastUtil.show(errorInfo.toString());
                return;
            }
            default:
                if (callback instanceof ResultCallback) {
                    ((ResultCallback) callback).onError(errorInfo);
                }
        }
    }

    private Activity liveActivity() {
        return activity instanceof Activity ? (Activity) activity : null;
    }

    private static void hideLoading(Activity a) {
        if (a instanceof app.base.BaseActivity) {
            ((app.base.BaseActivity) a).hideLoading();
        }
    }

    /** Kind 3: the SMS code is right, so the reset page opens with phone and code. */
    private void onCodeChecked(BaseRespBean resp) {
        Activity a = liveActivity();
        hideLoading(a);
        if (a == null || a.isFinishing()) {
            return;
        }
        if (resp == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!resp.isResult()) {
            ToastUtil.show(resp.getMsg());
            return;
        }
        Intent intent = new Intent(a, AcResetPass.class);
        intent.putExtra("phone", (String) first);
        intent.putExtra("msgCode", (String) second);
        // AcForgetPass closes itself when the reset page returns with request 1000.
        a.startActivityForResult(intent, 1000);
    }

    /** Kind 4: work and/or marriage were saved; the page shows the new values. */
    private void onProfileSaved(BaseRespBean resp) {
        Activity a = liveActivity();
        hideLoading(a);
        if (!(a instanceof AcMyDetail) || a.isFinishing()) {
            return;
        }
        if (resp == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!resp.isResult()) {
            ToastUtil.show(resp.getMsg());
            return;
        }
        AcMyDetail detail = (AcMyDetail) a;
        String work = (String) first;
        String marry = (String) second;
        if (!TextUtils.isEmpty(work) && detail.workText != null) {
            detail.workText.setText(work);
        }
        if (!TextUtils.isEmpty(marry) && detail.marryText != null) {
            detail.marryText.setText(marry);
        }
        ToastUtil.show("资料更新成功");
    }

    /** Kind 5: registered; the login page gets phone and password, this page closes. */
    private void onRegistered(BaseRespBean resp) {
        Activity a = liveActivity();
        hideLoading(a);
        if (!(a instanceof AcRegister) || a.isFinishing()) {
            return;
        }
        if (resp == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!resp.isResult()) {
            ToastUtil.show(resp.getMsg());
            return;
        }
        ToastUtil.show("注册成功，请登录O(∩_∩)O");
        EventBus.getDefault().post(new TextPairHolder((String) first, (String) second));
        a.finish();
    }

    /** Kind 6: the password was reset; the login page gets phone and new password. */
    private void onPasswordReset(BaseRespBean resp) {
        Activity a = liveActivity();
        hideLoading(a);
        if (a == null || a.isFinishing()) {
            return;
        }
        if (resp == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!resp.isResult()) {
            ToastUtil.show(resp.getMsg());
            return;
        }
        ToastUtil.show("密码修改成功，请登录");
        EventBus.getDefault().post(new TextPairHolder((String) first, (String) second));
        a.setResult(Activity.RESULT_OK);
        a.finish();
    }

    // ---- kind 11: notification permission confirm --------------------------------------------

    /** The user agreed: the notification permission is asked; the switch follows the answer. */
    @Override
    public void onConfirm() {
        Activity a = (Activity) context;
        XXPermissions.with(a).permission(PermissionLists.getPostNotificationsPermission())
                .interceptor(new PermissionInterceptor2()).description(new PermissionDescription())
                .request(new MultiCallback2(16, this));
    }

    /** The user declined: the switch goes back off. */
    @Override
    public void onCancel() {
        if (switchButton instanceof android.widget.Checkable) {
            ((android.widget.Checkable) switchButton).setChecked(false);
        }
    }

    // ---- kind 16: family tree ----------------------------------------------------------------

    /**
     * Loads the family of member {@code code} off the main thread and shows it in the tree
     * ({@code recenter}: the tree goes back to its start position).
     */
    public void loadFamily(String code, boolean recenter) {
        if (fragment == null) {
            fragment = view;
        }
        final FamilyModel familyModel = (FamilyModel) model;
        new Thread(() -> {
            Object value;
            int mode;
            try {
                value = familyModel.findByCode(code);
                mode = value != null ? 0 : 1;
                if (value == null) {
                    value = new IllegalStateException("no family member " + code);
                }
            } catch (Exception e) {
                value = e;
                mode = 1;
            }
            final Object v = value;
            final int m = mode;
            MAIN.post(() -> new FamilyResultConsumer(this, recenter, m).onResult(v));
        }, "family-load").start();
    }

    /** Shows the tree centred on member {@code code}. */
    public void switchMember(String code, boolean recenter) {
        loadFamily(code, recenter);
    }

    // ---- kind 17: WeChat unified order -------------------------------------------------------

    private void onOrderReply(String xml) {
        HashMap map;
        try {
            map = xml == null ? null : AdLoader.parseXml(xml);
        } catch (Exception e) {
            map = null;
        }
        if (map == null) {
            payFailed("下单失败");
            return;
        }
        Object prepayId = map.get("prepay_id");
        if (!"SUCCESS".equals(map.get("return_code")) || !"SUCCESS".equals(map.get("result_code"))
                || prepayId == null) {
            Object msg = map.get("err_code_des") != null ? map.get("err_code_des") : map.get("return_msg");
            payFailed(msg == null ? "下单失败" : msg.toString());
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", String.valueOf(map.get("appid")));
        params.put("partnerid", String.valueOf(map.get("mch_id")));
        params.put("prepayid", prepayId.toString());
        params.put("package", "Sign=WXPay");
        params.put("noncestr", (String) first);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        AdLoader.startWechatPay((Context) context, params, (ValueCallback2) callback);
    }

    /** The order could not be placed: the callback hears "not paid" (2) with the reason. */
    private void payFailed(String message) {
        if (callback instanceof ValueCallback2) {
            ((ValueCallback2) callback).onResult(2, message);
        }
    }

    // ---- image loads -------------------------------------------------------------------------

    /** Keeps the bitmap of an image load ({@code null} when the load failed or was cleared). */
    public void setResult(Bitmap bitmap) {
        this.result = bitmap;
    }

    // ---- na-yin helper -----------------------------------------------------------------------

    /** The na-yin (纳音) of a gan-zhi pair, e.g. "甲子" gives "海中金"; other text is returned as is. */
    public String translate(String ganZhi) {
        if (ganZhi == null) {
            return "";
        }
        String nayin = LunarUtil.NAYIN.get(ganZhi.trim());
        return nayin != null ? nayin : ganZhi;
    }

    /** Adds a pillar (gan-zhi pair). */
    public void add(String pillar) {
        pillars.add(pillar);
    }

    /** The pillars added so far. */
    public List<String> getPillars() {
        return pillars;
    }

    /**
     * The four pillars of a solar birth time with their na-yin, e.g.
     * "年柱:甲子(海中金) 月柱:... 日柱:... 时柱:...". The pillars are also kept ({@link #getPillars}).
     */
    public String buildExtraInfo(int year, int month, int day, int hour, int minute) {
        EightChar eightChar = Solar.fromYmdHms(year, month, day, hour, minute, 0).getLunar().getEightChar();
        String[] names = {"年柱", "月柱", "日柱", "时柱"};
        String[] values = {eightChar.getYear(), eightChar.getMonth(), eightChar.getDay(), eightChar.getTime()};
        pillars.clear();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            add(values[i]);
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(names[i]).append(':').append(values[i]).append('(').append(translate(values[i])).append(')');
        }
        return sb.toString();
    }
}
