/*
 * Builds JSON request bodies and sends them through HttpClient. Each reply is parsed into a
 * response class and handed to a callback through ActionDispatcher and CallbackWrapper. addPoints
 * shows the shared limiter's dialog before sending and relies on ResultCallback to dismiss it on
 * either outcome; fetchSmingResult does not use the limiter.
 */
package app.net.callback;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.api.WnlApi;
import app.calendar.notify.NotifyPermissionCallback;
import app.download.TaskHandler;
import app.main.Dispatcher;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;

import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.zysm.ReturnUserInfo;
import com.galbetia.almanac.util.AppUtil;

import net.jalvovia.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserApi {

    public static ReturnUserInfo userInfo;

    /**
     * Shared by every request that uses it; ResultCallback dismisses its dialog when a reply or an
     * error arrives.
     */
    public static final TaskHandler limiter = new TaskHandler(4);

    public static void addPoints(SuccessListener listener, Activity activity, int uid, String code, int points, String remark) {
        if (points > 3000) {
            points = 300;
        }
        limiter.postRefresh(activity);
        WnlApi.getInstance();
        ResultCallback callback = new ResultCallback(activity, listener);
        // Body shape: serviceid plus dataList, a one-element array holding uid, code, imei, remark
        // and pointsNum.
        JSONObject object = new JSONObject();
        JSONObject user = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("serviceid", "AddPoints");
            user.put("uid", uid);
            user.put("code", code);
            // The device id is read through the application context, not through the calling
            // activity.
            user.put("imei", AppUtil.getDeviceId(Dispatcher.requireAppContext()));
            user.put("remark", remark);
            user.put("pointsNum", points);
            array.put(0, user);
            object.put("dataList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestBuilder.build(object, "https://api.app-server.example/YQKJ/reportsCatacory/AddPoints.action?"),
                        new CallbackWrapper(new ActionDispatcher(callback, BaseRespBean.class, 11, false)));
    }

    public static void fetchSmingResult(FragmentActivity fragmentActivity, int year, int month, int day, int hour, String name, int type) {
        WnlApi.getInstance();
        // The reply, parsed as ReturnUserInfo, goes to this callback built around the calling
        // activity.
        NotifyPermissionCallback callback = new NotifyPermissionCallback(fragmentActivity);
        // Body shape: serviceid, appPage set to the app's package name, and a user object holding
        // year, month, day, hour, name and type.
        JSONObject object = new JSONObject();
        JSONObject user = new JSONObject();
        try {
            object.put("serviceid", "getSmingResult");
            object.put("appPage", Dispatcher.requireAppContext().getPackageName());
            user.put("year", year);
            user.put("month", month);
            user.put("day", day);
            user.put("hour", hour);
            user.put("name", name);
            user.put("type", type);
            object.put("user", user);
        } catch (JSONException e) {
            // As in addPoints, a failure here is only logged and the partial body is still sent.
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestBuilder.build(object, "http://api.app-server.example/suanming/sm/getSmingResult.action?"),
                        new CallbackWrapper(new ActionDispatcher(callback, ReturnUserInfo.class, 11, false)));
    }
}
