/*
 * Builds and sends the app's server requests. Most static methods put a serviceid and a
 * one-element dataList array into a JSONObject, pass it with an action URL to
 * RequestBuilder.buildRequestWithInfo, and enqueue the request on the shared HttpClient behind a
 * CallbackWrapper around an ActionDispatcher. That dispatcher pairs the caller's ResultCallback
 * with the response class for that service. Weather, zodiac, upload and raw-URL calls build their
 * URLs or bodies differently, some from the location saved in AppSettings.settings.
 * HttpClient.activeCalls is shared: getByUrl adds to it and cancelAll drains it. An instance, made
 * lazily by getInstance or by a constructor that sets kind, serves many listener interfaces, most
 * of whose methods do nothing.
 */
package app.api;

import app.base.LoadingDialog;

import error.ErrorInfo;
import app.image.Frame;
import app.image.ImageCallback;
import app.main.Dispatcher;
import app.menu.ItemMenuListener;
import app.menu.MenuCallback;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.misc.TaskHolder;
import app.misc.HandlerCallback;
import app.misc.TaggedDispatcher;
import app.net.RequestBuilder;
import app.net.callback.WeatherConfig;
import settings.AppSettings;
import app.task.TaskListener;
import app.ui2.TextFormatter;
import app.ui4.DataCallback;
import app.weather.model.WeatherResponse;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.model.TianQiBeanSeven;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespAcceptmessageList;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespArea;
import com.galbetia.wnl.model.resp.RespBusiness;
import com.galbetia.wnl.model.resp.RespEventBean;
import com.galbetia.wnl.model.resp.RespGetPoints;
import com.galbetia.wnl.model.resp.RespGoods;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespModifyHead;
import com.galbetia.wnl.model.resp.RespNewsList2;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.model.resp.RespWnljs;
import com.galbetia.wnl.model.resp.RespWxType;
import com.galbetia.wnl.model.resp.zysm.ReturnUserInfo;
import com.galbetia.almanac.util.TimeAndVipUtil;

import callback.ResultCallback;

import net.jalvovia.HttpClient;

import java.io.File;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import switchbutton.SwitchCheckListener;

public final class WnlApi implements MenuPresenter.Callback, Lifecycle, DataCallback, ResultCallback, ImageCallback, ItemMenuListener, app.callback2.ResultCallback, TaskListener, SwitchCheckListener, MenuCallback {
   /**
    * Read and written by getInstance's double-checked locking; volatile makes a thread that sees a
    * non-null value also see the fully constructed object.
    */
   public static volatile WnlApi instance;
   /**
    * Set once by whichever constructor ran: 0 from getInstance, 3 from the no-argument
    * constructor, 2 from the FragmentManager one, or any value passed to WnlApi(int). Only
    * toString reads it.
    */
   public final int kind;

   public WnlApi(int kind) {
      this.kind = kind;
   }

/**
 * Sends one record under serviceid SmRecord. The caller's area, lon and lat win when non-empty;
 * otherwise each falls back to AppSettings.settings on its own, so a caller can pass a custom area
 * but leave the coordinates to the saved location. payType goes out as a string, for example 2
 * becomes "2". source is always "1".
 */
public static void reportSmRecord(int uid, String name, int isf, String sex, String birthday, int payType, String areaName, String lon, String lat, ResultCallback callback){
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "SmRecord");
           dataObject.put("uid", uid);
           dataObject.put("name", name);
           dataObject.put("isf", isf);
           dataObject.put("sex", sex);
           dataObject.put("birthday", birthday);
           dataObject.put("source", "1");
           dataObject.put("payType", payType + "");
           // orderid is the current timestamp from TimeAndVipUtil, taken when the body is built,
           // not when the request is sent.
           dataObject.put("orderid", TimeAndVipUtil.currentTimestamp());
           if (!TextUtils.isEmpty(areaName)) {
               dataObject.put("area", areaName);
           } else {
               // The fallback joins city and district with a dot even if one part is empty. For
               // example, city "A" with an empty district sends "A.", and both empty selects the
               // fixed literal below.
               AppSettings settings = AppSettings.settings;
               String area = settings.getCityName() + "." + settings.getDistrict();
               if (!TextUtils.isEmpty(settings.getCityName()) || !TextUtils.isEmpty(settings.getDistrict())) {
                   dataObject.put("area", area);
               } else {
                   dataObject.put("area", "月球");
               }
           }
           // TextUtils.isEmpty treats null and "" alike, so either one selects the saved
           // longitude.
           if (!TextUtils.isEmpty(lon)) {
               dataObject.put("lon", lon);
           } else {
               dataObject.put("lon", AppSettings.settings.getLon());
           }
           if (!TextUtils.isEmpty(lat)) {
               dataObject.put("lat", lat);
           } else {
               dataObject.put("lat", AppSettings.settings.getLat());
           }
           // put at index 0 makes dataList a one-element array. Every dataList method here builds
           // the same shape: serviceid at the top, the fields inside dataList[0].
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/SmRecord.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, BaseRespBean.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * Sends type as a string and uid as a number under GetMagicList. fetchList forwards here
 * unchanged.
 */
public static void getMagicList(int type, int uid, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "GetMagicList");
           dataObject.put("type", type+"");
           dataObject.put("uid", uid);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }

       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/GetMagicList.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespLifuList.class,11,false));
       httpClient.enqueueRequest(request, wrapper);


   }

/**
 * Paging fields sit at the top level next to serviceid, not inside dataList. Page size is fixed at
 * 20, and pageNum is passed through as given. checkMessages forwards here.
 */
public static void getMyAcceptMessages(int pageNum, int tuid, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "MyAcceptMessage");
           jsonObject.put("pageSize", 20);
           jsonObject.put("pageNum", pageNum);
           dataObject.put("tuid", tuid);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }

       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/ThemeGroup/MyAcceptMessage.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespAcceptmessageList.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

   public static void getWnlXs(String xsName, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "WnlXs");
           // Concatenating with "" turns a null xsName into the four-character string "null"
           // rather than omitting the field.
           dataObject.put("xsName", xsName+"");
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }

       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/WnlXs.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespWnljs.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

   public static void getWnlXsType(String type, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "WnlXsType");
           // concat is called on type itself, so a null type throws NullPointerException here,
           // before the request is built. Callers must pass a non-null string.
           dataObject.put("type",type.concat(""));
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/WnlXsType.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespWxType.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * Posts uid, mid and title in one dataList entry and reads the reply as BaseRespBean. Only success
 * or failure data comes back, not a detail object.
 */
public static void buyMagic(int uid, int mid, String title, ResultCallback callback) {

       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "MagicDetail");
           dataObject.put("uid", uid);
           dataObject.put("mid", mid);
           dataObject.put("title", title);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }

       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/BuyMagic.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, BaseRespBean.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * Cancels every call that HttpClient tracks in activeCalls, including the ones getByUrl registers
 * itself.
 */
public static void cancelAll() {
       HttpClient httpClient = HttpClient.getInstance();
       Set<Call> calls = httpClient.activeCalls; //获取活跃的call队列
       Call[] callArray = new Call[0];
       // Cancelling from an array snapshot instead of iterating the live set keeps the loop
       // independent of the set, which is cleared only after the loop finishes.
       Call[] callArray2 = calls.toArray(callArray);//调用toArray重载方法
       int len = callArray2.length;//获取待取消的call个数
       for (int i = 0; i < len; i++) {
           Call call = callArray2[i];
           // Null slots and calls already cancelled are skipped, so each live call gets exactly
           // one cancel.
           if (call != null && !call.isCanceled()) {
               call.cancel();//逐个取消call请求
           }
       }
       // Clearing the set drops the references, so a later cancelAll does not revisit these calls.
       calls.clear(); //全部取消后，清空集合
   }

/**
 * Asks for one page of up to 1000 areas that match key. pageSize is sent as the string "1000"
 * while pageNum is the number 1.
 */
public static void getArea(String key, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "GetArea");
           jsonObject.put("pageSize", "1000");
           jsonObject.put("pageNum", 1);
           dataObject.put("key", key);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/News/GetArea.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespArea.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * Deletes one event by id. The reply is read as RespEventBean, the same class getEventList uses.
 */
public static void deleteEvent(int id, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "EventDel");
           dataObject.put("id", id);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/ThemeGroup/EventDel.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespEventBean.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * The notetype key is lower-case in the body even though the parameter is noteType.
 */
public static void getEventList(int uid, int noteType, ResultCallback callback) {

       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "EventList");
           dataObject.put("uid", uid);
           dataObject.put("notetype", noteType);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }

       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/ThemeGroup/EventList.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespEventBean.class,11,false));
       httpClient.enqueueRequest(request, wrapper);

   }

/**
 * Uses a different body shape from the dataList methods: the fields go under a "user" object, and
 * appPage carries the app's package name. Year, month, day and hour are sent as the strings given,
 * and type as a number.
 */
public static void getSmingResult(String nian, String yue, String ri, String hour, String name, int type, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "getSmingResult");
           // requireAppContext must succeed before any request is built, so this method can only
           // run once the app context is available to Dispatcher.
           jsonObject.put("appPage", Dispatcher.requireAppContext().getPackageName());
           dataObject.put("year", nian);
           dataObject.put("month", yue);
           dataObject.put("day", ri);
           dataObject.put("hour", hour);
           dataObject.put("name", name);
           dataObject.put("type", type);

           jsonObject.put("user", dataObject);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/suanming/sm/getSmingResult.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, ReturnUserInfo.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * Skips enqueueRequest and builds the OkHttp call directly, so the reply goes through a
 * HandlerCallback instead of an ActionDispatcher and is not parsed into a response class.
 */
public static void getByUrl(String gettedUrl, ResultCallback callback) {

       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(null, gettedUrl);
       // delivers the raw result on the main thread
       HandlerCallback handlerCallback = new HandlerCallback(13, false);
       handlerCallback.callback = callback;
       handlerCallback.handler = new Handler(Looper.getMainLooper());
       Call call = httpClient.client.newCall(request);
       // The call joins activeCalls before it is enqueued, so a cancelAll that runs after this
       // line also cancels it.
       httpClient.activeCalls.add(call);
       call.enqueue(new TaskHolder(httpClient, handlerCallback, call, 3));
   }

/**
 * Reads province, city and district from AppSettings.settings, removes administrative suffix
 * characters, then picks one weather URL. If all three are empty after trimming, no request is
 * made and the callback is never invoked.
 */
public static void getWeather(ResultCallback callback) {
    AppSettings settings = AppSettings.settings;

    //获得省
    String p = settings.getProvince();
    // String.replace removes every occurrence, not just a trailing one. For example, "江苏省" becomes
    // "江苏", and any 省 or 市 inside the name is removed as well.
    if (p.contains("省")) {
        p = p.replace("省", "");
    }
    if (p.contains("市")) {
        p = p.replace("市", "");
    }

    //获得市
    String c = settings.getCityName();
    // For a city, 市, 区 and 县 are removed, so "南京市" becomes "南京".
    if (c.contains("市")) {
        c = c.replace("市", "");
    }
    if (c.contains("区")) {
        c = c.replace("区", "");
    }
    if (c.contains("县")) {
        c = c.replace("县", "");
    }
    //获得区县
    String d = settings.getDistrict();
    if (d.contains("市")) {
        d = d.replace("市", "");
    }
    if (d.contains("区")) {
        d = d.replace("区", "");
    }
    if (d.contains("县")) {
        d = d.replace("县", "");
    }

    // Branch order matters: province plus district is tried first, then district alone, then city
    // alone. The city is used only when the district is empty.
    if (!TextUtils.isEmpty(p) && !TextUtils.isEmpty(d)) {//有省，有区县名

        // This province and district pair is sent by fixed city id instead of by name. Which of
        // the two ids is used depends only on whether the trimmed city equals "南京".
        if (p.equals("江苏") && d.equals("鼓楼")) {
            if (!TextUtils.isEmpty(c) && c.equals("南京")) {
                // Each weather URL starts from WeatherConfig.weatherUrl with the substring
                // caiyunapp removed, and then the location query is appended.
                String url = WeatherConfig.weatherUrl.replace("caiyunapp", "") + "&cityid=CN101190111";
                if (!TextUtils.isEmpty(url)) {
                    HttpClient httpClient = HttpClient.getInstance();
                    Request request = RequestBuilder.buildRequestWithInfo(null, url);
                    CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, TianQiBeanSeven.class, 11, false));
                    httpClient.enqueueRequest(request, wrapper);
                }
            }else {
                String url = WeatherConfig.weatherUrl.replace("caiyunapp", "") + "&cityid=CN101190808";
                if (!TextUtils.isEmpty(url)) {
                    HttpClient httpClient = HttpClient.getInstance();
                    Request request = RequestBuilder.buildRequestWithInfo(null, url);
                    CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, TianQiBeanSeven.class, 11, false));
                    httpClient.enqueueRequest(request, wrapper);
                }
            }
        }else {
            //有省+区县名
            String url = WeatherConfig.weatherUrl.replace("caiyunapp", "") + "&city=" + d + "&province=" + p;
            if (!TextUtils.isEmpty(url)) {
                HttpClient httpClient = HttpClient.getInstance();
                Request request = RequestBuilder.buildRequestWithInfo(null, url);
                CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, TianQiBeanSeven.class, 11, false));
                httpClient.enqueueRequest(request, wrapper);
            }
        }
    } else if (!TextUtils.isEmpty(d)) {//只有区县
        String url = WeatherConfig.weatherUrl.replace("caiyunapp", "") + "&city=" + d + "&province=" + p;
        if (!TextUtils.isEmpty(url)) {
            HttpClient httpClient = HttpClient.getInstance();
            Request request = RequestBuilder.buildRequestWithInfo(null, url);
            CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, TianQiBeanSeven.class, 11, false));
            httpClient.enqueueRequest(request, wrapper);
        }
    } else if (!TextUtils.isEmpty(c)) {
        String url = WeatherConfig.weatherUrl.replace("caiyunapp", "") + "&city=" + c + "&province=" + p;
        if (!TextUtils.isEmpty(url)) {
            HttpClient httpClient = HttpClient.getInstance();
            Request request = RequestBuilder.buildRequestWithInfo(null, url);
            CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, TianQiBeanSeven.class, 11, false));
            httpClient.enqueueRequest(request, wrapper);
        }
    }
}

/**
 * Sends a request with no JSON body to the caller's URL and lets the caller choose the response
 * class. getData and getWishbean both forward here.
 */
public static void requestJson(String gettedUrl, ResultCallback callback, Class cls) {
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(null, gettedUrl);
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, cls,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

public static void getCaiyunWeather(String longitude, String latitude, ResultCallback callback) {
        // Coordinates go into the path longitude first, then latitude, joined by a comma. For
        // example, "118.78" and "32.04" give the segment "118.78,32.04". The query asks for alerts
        // and 15 daily steps.
        String url = "https://api.caiyunapp.com/v2.5/YOUR_CAIYUN_TOKEN/"+ longitude+","+latitude+"/weather.json?alert=true&dailysteps=15";
        HttpClient httpClient = HttpClient.getInstance();
        Request request = RequestBuilder.buildRequestWithInfo(null, url);
        CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, WeatherResponse.class, 11, false));
        httpClient.enqueueRequest(request, wrapper);

}

/**
 * Sends only the fields that are non-empty, so an empty selectIndex or birthday leaves that key
 * out of the body while id is always present.
 */
public static void modifyUserInfo(int userId, String selectIndex, String birthday, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "ModifyUser");
           dataObject.put("id", userId);
           String starIndex = "";
           if (!TextUtils.isEmpty(starIndex)) {
               dataObject.put("star", starIndex);
           }
           if (!TextUtils.isEmpty(selectIndex)) {
               dataObject.put("sex", selectIndex);
           }
           if (!TextUtils.isEmpty(birthday)) {
               dataObject.put("birthday", birthday);
           }
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "https://api.almanac.example/svc/reportsCatacory/ModifyUser.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, BaseRespBean.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * Uses the same ModifyUser service as modifyUserInfo, but sends id as a string, isPay fixed at 1,
 * and the number of months bought.
 */
public static void modifyUserPaid(int userId, int buyMonth, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "ModifyUser");
           dataObject.put("id", userId+"");
           dataObject.put("isPay", 1);
           dataObject.put("buyMonth", buyMonth);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/ModifyUser.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, BaseRespBean.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }



/**
 * Creates at most one shared instance, with kind 0. The outer check avoids locking once the
 * instance exists, and the inner check stops two threads that both saw null from each creating
 * one.
 */
public static WnlApi getInstance() {
      if(instance == null) {
         synchronized(WnlApi.class){
            if(instance == null) {
               instance = new WnlApi(0);
            }
         }
      }

      return instance;
   }

   /**
    * Builds a multipart form from a TaggedDispatcher and posts it directly with Request.Builder.
    * The request does not pass through RequestBuilder.buildRequestWithInfo.
    */
   public static void uploadFiles(TaggedDispatcher formData, ResultCallback callback) {
       HttpClient httpClient = HttpClient.getInstance();

       MediaType MEDIA_TYPE = RequestBuilder.MEDIA_TYPE_JPG;
       MultipartBody.Builder builder = new MultipartBody.Builder();
       builder.setType(MultipartBody.FORM);

       // In files, File values become file parts that carry the file's name and the JPG media
       // type, String values become plain fields, and values of any other type are skipped.
       for (Map.Entry<String, Object> entry : formData.files.entrySet()) {
           if (entry.getValue() instanceof File) {
               File file = (File)entry.getValue();
               builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(RequestBuilder.MEDIA_TYPE_JPG, file));
           } else if (entry.getValue() instanceof String) {
               builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
           }
       }

       // Only String values in params are sent, so a number stored there is dropped unless the
       // caller converts it first.
       for (Map.Entry<String, Object> entry : formData.params.entrySet()) {
           if (entry.getValue() instanceof String) {
               builder.addFormDataPart(entry.getKey(), entry.getValue().toString());
           }
       }
       Request request = new Request.Builder()
               .url("http://www.almanac.example/svc/reportsCatacory/updload.do")
               .post(builder.build())
               .build();
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespModifyHead.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }
   /**
    * Maps a Chinese sign name to its index 1 to 12, for example "狮子座" to "5". Any unmatched name
    * keeps the initial "1". Switching on a null input throws NullPointerException.
    */
   public static void getZodiacOut(String input, String type, String day, ResultCallback callback, Class cls) {
       String starIndex = "1";
       //1白羊,2金牛,3双子,4巨蟹,5狮子,6处女,7天平,8天蝎,9射手,10摩羯,11水瓶,12双鱼
       switch (input) {
           case "白羊座":
               starIndex = "1";
               break;
           case "金牛座":
               starIndex = "2";
               break;
           case "双子座":
               starIndex = "3";
               break;
           case "巨蟹座":
               starIndex = "4";
               break;
           case "狮子座":
               starIndex = "5";
               break;
           case "处女座":
               starIndex = "6";
               break;
           case "天秤座":
               starIndex = "7";
               break;
           case "天蝎座":
               starIndex = "8";
               break;
           case "射手座":
               starIndex = "9";
               break;
           case "摩羯座":
               starIndex = "10";
               break;
           case "水瓶座":
               starIndex = "11";
               break;
           case "双鱼座":
               starIndex = "12";
               break;
           default:
               break;
       }

       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "xz_out");
           dataObject.put("busType", starIndex+"");
           // type must be non-null because concat is called on it, while a null day becomes the
           // string "null" through concatenation.
           dataObject.put("type", type.concat(""));
           dataObject.put("day", day+"");
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/xz_out.action?");
       // The caller's cls decides how the xz_out reply is read, unlike most methods here, which
       // fix the class.
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, cls,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }
    /**
     * Uses the same sign-to-index table as getZodiacOut, so an unknown sign also falls back to
     * "1". Both aquarius and range must be non-null, since switching on a null String throws
     * NullPointerException.
     */
    public static void getStarLuck(String aquarius, String range, ResultCallback callback, Class cls) {
        String starIndex = "1";
        switch (aquarius) {
            case "白羊座":
                starIndex = "1";
                break;
            case "金牛座":
                starIndex = "2";
                break;
            case "双子座":
                starIndex = "3";
                break;
            case "巨蟹座":
                starIndex = "4";
                break;
            case "狮子座":
                starIndex = "5";
                break;
            case "处女座":
                starIndex = "6";
                break;
            case "天秤座":
                starIndex = "7";
                break;
            case "天蝎座":
                starIndex = "8";
                break;
            case "射手座":
                starIndex = "9";
                break;
            case "摩羯座":
                starIndex = "10";
                break;
            case "水瓶座":
                starIndex = "11";
                break;
            case "双鱼座":
                starIndex = "12";
                break;
            default:
                break;
        }

        String url = "";
        // range "0" to "3" selects the day, week, month or year file. For example, "双鱼座" with "2"
        // asks for the month file with index 12.
        switch (range) {
            case "0":
                url = TextFormatter.format("http://h5.almanac.example:8182/m/starLuck/day/",starIndex,".txt");
                break;
            case "1":
                url = TextFormatter.format("http://h5.almanac.example:8182/m/starLuck/week/",starIndex,".txt");
                break;
            case "2":
                url = TextFormatter.format("http://h5.almanac.example:8182/m/starLuck/month/",starIndex,".txt");
                break;
            case "3":
                url = TextFormatter.format("http://h5.almanac.example:8182/m/starLuck/year/",starIndex,".txt");
                break;
            default:
                break;
        }

        // Any other range value leaves url empty, so no request is sent and the callback is never
        // invoked.
        if (!TextUtils.isEmpty(url)) {
            HttpClient httpClient = HttpClient.getInstance();
            // Built with buildGetRequest rather than buildRequestWithInfo, because this fetches a
            // text file by path instead of posting a service body.
            Request request = RequestBuilder.buildGetRequest(url, null);
            CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, cls, 11, false));
            httpClient.enqueueRequest(request, wrapper);
        }
    }

/**
 * Sends type as given under serviceid Business and reads the reply as RespBusiness.
 */
public static void getBusiness(String type, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "Business");
           dataObject.put("type", type);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/Business.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespBusiness.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * Sends uid and type as numbers. loadNews forwards here.
 */
public static void getDayNews(int uid, int type, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "DayNews");
           dataObject.put("uid", uid);
           dataObject.put("type", type);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/News/DayNews.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespNewsList2.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * ids is passed through as one string, with no splitting or checking here, and type is fixed at 0.
 * Note that callback comes before ids in the parameter list.
 */
public static void deleteSmRecord(int uid, ResultCallback callback, String ids) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "DelSmRecord");
           dataObject.put("uid", uid);
           dataObject.put("ids", ids);
           dataObject.put("type", 0);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }


       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/DelSmRecord.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, BaseRespBean.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }


public static void getAdvertList(String toApp, ResultCallback callback) {
      // Passing "" as the key means getAdvertListNew leaves the key field out entirely.
      getAdvertListNew(toApp, "", callback);
   }

   public static void getAdvertListNew(String toApp, String key, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "GetAdvertListNew");
           dataObject.put("toApp", toApp);
           String ishot = "";
           if (!TextUtils.isEmpty(ishot)) {
               dataObject.put("ishot", ishot);
           }
           // key is added only when non-empty, so an empty or null key asks for the adverts of
           // toApp without filtering.
           if (!TextUtils.isEmpty(key)) {
               dataObject.put("key", key);
           }
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }

       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/GetAdvertListNew.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespAd.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

   /**
    * The callback parameter has a different name here, but it is wrapped in the same way as in the
    * other methods.
    */
   public static void getGoodsList(int type,ResultCallback getGoodsCb){
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "GetGoodsList");
           dataObject.put("type", type);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/GetGoodsList.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(getGoodsCb, RespGoods.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }


    /**
     * Asks for one user's points by uid and reads the reply as RespGetPoints.
     */
    public static void getPoints(int userId,ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "GetPint");
           dataObject.put("uid", userId);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/GetPint.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespGetPoints.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * Lists the records for one user. reportSmRecord adds to this list and deleteSmRecord removes from
 * it.
 */
public static void getSmRecords(int userId, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "GetSmRecode");
           dataObject.put("uid", userId);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/GetSmRecode.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespSmRecode.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * Sends both id and loginId and reads the reply as RespLogin.
 */
public static void getUserInfo(int id, int loginId, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "GetUserInfo");
           dataObject.put("id", id);
           dataObject.put("loginId", loginId);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/GetUserInfo.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, RespLogin.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

/**
 * The phone number goes out exactly as given; nothing here checks its format.
 */
public static void sendSmsCode(int type, ResultCallback callback, String phone) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           jsonObject.put("serviceid", "MsgCode_wnl");
           dataObject.put("phone", phone);
           dataObject.put("type", type);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.almanac.example/svc/reportsCatacory/MsgCode_wnl.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, BaseRespBean.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }


   @Override
   public void onCheckedChanged(SwitchButton button, boolean isChecked) {
      // Stores 1 when the switch is on and 0 when it is off, under the preference key HomeWeather
      // in the shared settings store.
      if(isChecked) {
         AppSettings settings = AppSettings.settings;
         (settings.preferenceStore).putPreference(Integer.valueOf(1), "HomeWeather");
      } else {
         AppSettings settings = AppSettings.settings;
         (settings.preferenceStore).putPreference(Integer.valueOf(0), "HomeWeather");
      }

   }


   @Override
   public void updateDigest(byte[] keyBytes, Object value, MessageDigest digest) {
   }

   @Override
   public void onError(ErrorInfo error) {
   }

   @Override
   public void onSuccess(Object result) {
   }

   @Override
   public void onPaySelected(LoadingDialog dialog) {
   }

   @Override
   public void onResult(Object result) {
   }

   @Override
   public void onSuccess(LoadingDialog dialog) {
   }

   @Override
   public boolean isInRange(float value) {
      throw new IllegalStateException("not implemented");
   }

   /**
    * Prints "source(line): message (ERROR)" to standard error; for example, (12, "bad", "Main")
    * prints "Main(12): bad (ERROR)".
    */
   public void logError(int line, String message, String source) {
      System.err.println(source + "(" + line + "): " + message + " (ERROR)");
   }

   public void logWarning(int line, String message, String source) {
      // Same format as logError with a WARNING tag, but printed to standard output.
      System.out.println(source + "(" + line + "): " + message + " (WARNING)");
   }

   public void logNote(String message) {
      // The position is always printed as "(1)", because no line or source is taken.
      System.out.println("(" + 1 + "): " + message + " (NOTE)");
   }

   @Override
   public float getProgress() {
      return 0.0F;
   }

   @Override
   public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
   }

   @Override
   public Frame createFrame() {
      throw new IllegalStateException("not implemented");
   }

   @Override
   public void addListener(LifecycleListener listener) {
      // The listener is started at once and no reference to it is kept, which is why
      // removeListener has nothing to undo.
      listener.onStart();
   }

   @Override
   public boolean isValid(float value) {
      return false;
   }

   @Override
   public void removeListener(LifecycleListener listener) {
   }

   @Override
   public boolean onOpenSubMenu(MenuBuilder menu) {
      return false;
   }

   @Override
   public boolean isEmpty() {
      // Always reports empty, whatever the instance holds.
      return true;
   }

   @Override
   public Object apply(Object value) {
      // Identity: returns the same reference it receives, null included.
      return value;
   }

   @Override
   public float getScale() {
      return 1.0F;
   }

   @Override
   public String toString() {
      // Only kind 11 gets a custom name, and only WnlApi(int) can set 11. Every other kind falls
      // back to Object.toString.
      switch(this.kind) {
      case 11:
         return "EmptyConsumer";
      default:
         return super.toString();
      }
   }

   public WnlApi() {
      // kind 3 marks instances built with no arguments.
      this.kind = 3;
      Collections.emptyList();
      Collections.emptyList();
   }

   public WnlApi(FragmentManager fragmentComponent) {
      // The FragmentManager is not stored; only kind 2 records which constructor ran.
      this.kind = 2;
   }

   /** Same as {@link #getMagicList}: one list of the given type (62: theme backgrounds). */
   public static void fetchList(int type, int uid, ResultCallback callback) {
      getMagicList(type, uid, callback);
   }

   /** Same as {@link #getDayNews}: the news of one type. */
   public static void loadNews(int uid, int type, ResultCallback callback) {
      getDayNews(uid, type, callback);
   }

   /** Same as {@link #getMyAcceptMessages}: one page of the messages sent to the user. */
   public static void checkMessages(int pageNum, int tuid, ResultCallback callback) {
      getMyAcceptMessages(pageNum, tuid, callback);
   }

   /** Same as {@link #getAdvertList}: the adverts of one place. */
   public static void getAdInfo(String toApp, ResultCallback callback) {
      getAdvertList(toApp, callback);
   }

   /** Same as {@link #requestJson}: GETs the JSON at url and parses it as cls. */
   public static void getData(String url, ResultCallback callback, Class cls) {
      requestJson(url, callback, cls);
   }

   /**
    * The user's points exchanges (the rows that PonitConvert wrote), parsed as RespPointConvert.
    * The code names no service for this list; PonitConvertList follows PonitConvert.
    */
   public static void getPointConvertList(int uid, ResultCallback callback) {
       JSONObject jsonObject = new JSONObject();
       JSONArray jsonArray = new JSONArray();
       JSONObject dataObject = new JSONObject();
       try {
           // Follows the same one-element dataList shape as the other services, with the uid as
           // the only field.
           jsonObject.put("serviceid", "PonitConvertList");
           dataObject.put("uid", uid);
           jsonArray.put(0, dataObject);
           jsonObject.put("dataList", jsonArray);
       } catch (JSONException e) {
           e.printStackTrace();
       }
       HttpClient httpClient = HttpClient.getInstance();
       Request request = RequestBuilder.buildRequestWithInfo(jsonObject, "http://api.calendar.example/service/reportsCatacory/PonitConvertList.action?");
       CallbackWrapper wrapper = new CallbackWrapper(new ActionDispatcher(callback, com.galbetia.wnl.model.resp.RespPointConvert.class,11,false));
       httpClient.enqueueRequest(request, wrapper);
   }

   /** Same as {@link #requestJson}: GETs the wish list JSON at url and parses it as cls. */
   public static void getWishbean(String url, ResultCallback callback, Class cls) {
      requestJson(url, callback, cls);
   }
}
