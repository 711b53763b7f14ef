/*
 * Runs the choice picked in an event dialog of AcEventAdd. For action 0 it deletes the activity's
 * event by id through WnlApi.deleteEvent. For any other action it packs the event's fields into an
 * AddEvent JSON body, adds app and device fields, and encrypts the result. It then sends that body
 * together with every photo in activity.photoPaths as one multipart form POST, and the
 * BaseRespBean reply goes to a DialogClickCallback holding the event.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.api.WnlApi;
import device.DeviceInfo;
import net.jalvovia.HttpClient;
import app.main.Dispatcher;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.misc.DialogClickCallback;
import app.misc.TaggedDispatcher;
import app.net.RequestBuilder;

import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means delete; every other value uploads the event with its photos.
     */
    public final int action;
    public final AcEventAdd activity;

    public EventClickListener(AcEventAdd activity, int event) {
        this.action = event;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                EventBean id = activity.event;
                int id1 = id.getId();
                WnlApi instance = WnlApi.getInstance();
                // The dialog is handed to the dispatcher rather than dismissed here.
                TaggedDispatcher dispatcher = new TaggedDispatcher(activity, dialog, 5, false);
                WnlApi.deleteEvent(id1, dispatcher);
                break;
            default:
                ArrayList photos = activity.photoPaths;
                EventBean bean = activity.event;
                activity.showLoadingDelayed("上传中");
                WnlApi wnlApi = WnlApi.getInstance();
                DialogClickCallback clickCallback = new DialogClickCallback(5, activity, bean);

                // Body shape: {serviceid: "AddEvent", dataList: [event fields], version,
                // packageName, phoneModel, sim}, encrypted as one string.
                JSONObject jsonObject = new JSONObject();
                JSONObject extraInfo = new JSONObject();
                JSONArray dataList = new JSONArray();
                try {
                    jsonObject.put("serviceid", "AddEvent");
                    extraInfo.put("id", bean.getId());
                    extraInfo.put("uid", bean.getUid());
                    extraInfo.put("notetype", bean.getNotetype());
                    extraInfo.put("noteinfo", bean.getNoteinfo());
                    extraInfo.put("edate", bean.getEdate());
                    extraInfo.put("etime", bean.getEtime());
                    extraInfo.put("remind", bean.getRemind());
                    extraInfo.put("remindtime", bean.getRemindtime());
                    extraInfo.put("people", bean.getPeople());
                    extraInfo.put("phone", bean.getPhone());
                    extraInfo.put("photo", bean.getPhoto());
                    extraInfo.put("location", bean.getLocation());
                    extraInfo.put("remark", bean.getRemark());
                    extraInfo.put("istop", bean.getIstop());
                    extraInfo.put("isLunar", bean.getIsLunar());
                    extraInfo.put("isLeap", bean.getIsLeap());
                    // The event is the only element of dataList, at index 0.
                    dataList.put(0, extraInfo);
                    jsonObject.put("dataList", dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                HttpClient httpClient = HttpClient.getInstance();
                MediaType octetStreamType = RequestBuilder.MEDIA_TYPE_JPG;

                ConcurrentHashMap<String, String> textParams = new ConcurrentHashMap<>();
                ConcurrentHashMap<String, Object> fileParams = new ConcurrentHashMap<>();
                try {
                    // The photo list is stored as one value under "file"; the loop below turns
                    // each element into its own part, so every element must be a File or the cast
                    // throws.
                    fileParams.put("file", photos);
                    jsonObject.put("version", AppUtils.getVersionName(Dispatcher.requireAppContext()));
                    jsonObject.put("packageName", Dispatcher.requireAppContext().getPackageName());
                    if (TextUtils.isEmpty("")) {
                        jsonObject.put("phoneModel", DeviceInfo.model);
                    } else {
                        jsonObject.put("phoneModel", "");
                    }
                    jsonObject.put("sim", Dispatcher.requireAppContext() == null ? "0" : "0");
                    String encrypt = AppUtils.encrypt(jsonObject.toString());
                    // If encryption returns null, no "json" part is added and the request carries
                    // only the photo parts.
                    if (encrypt != null) {
                        textParams.put("json", encrypt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                multipartBuilder.setType(MultipartBody.FORM);
                // A value may be a list of files, a single file or a string; values of any other
                // type add no part.
                for (Map.Entry<String, Object> entry : fileParams.entrySet()) {
                    if (entry.getValue() instanceof ArrayList) {
                        //单独创建一个上传文件
                        for (File file : ((ArrayList<File>) entry.getValue())) {
                            // Every photo uses the same field name "file" with its own file name
                            // and the RequestBuilder.MEDIA_TYPE_JPG content type.
                            multipartBuilder.addFormDataPart(entry.getKey(),
                                    file.getName(),
                                    RequestBody.create(octetStreamType, file));

                        }
                    } else if (entry.getValue() instanceof File) {
                        File file = (File) entry.getValue();
                        multipartBuilder.addFormDataPart(entry.getKey(),
                                file.getName(),
                                RequestBody.create(octetStreamType, file));

                    } else if (entry.getValue() instanceof String) {
                        multipartBuilder.addFormDataPart(entry.getKey(),
                                entry.getValue().toString());
                    }
                }
                //添加普通参数
                for (Map.Entry<String, String> entry : textParams.entrySet()) {
                    if (entry.getValue() instanceof String) {
                        multipartBuilder.addFormDataPart(entry.getKey(),
                                entry.getValue().toString());
                    }
                }

                Request request = new Request.Builder().url("https://www.upload.example/app/File/CommonUpload.do").post(multipartBuilder
                        .build()).build();
                // The request is enqueued, so onClick returns before the upload ends; the reply is
                // parsed as BaseRespBean and delivered to clickCallback through ActionDispatcher.
                httpClient.enqueueRequest(request, new CallbackWrapper(new ActionDispatcher(clickCallback, BaseRespBean.class, 11, false)));
        }
    }
}
