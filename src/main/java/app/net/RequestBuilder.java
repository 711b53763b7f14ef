/*
 * Builds OkHttp GET requests by appending query pairs directly after the given URL, which
 * therefore has to end in ? or &. buildRequestWithInfo first adds app and device fields to the
 * JSON body, encodes the whole JSON into a single json pair and appends that. buildGetRequest
 * appends the pairs of a map the caller has already filled. build, buildUrl and create all forward
 * to buildRequestWithInfo.
 */
package app.net;

import android.text.TextUtils;

import com.galbetia.almanac.util.AppUtils;

import device.DeviceInfo;
import app.main.Dispatcher;
import app.misc.TaggedDispatcher;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestBuilder {
    public static final MediaType MEDIA_TYPE_JPG;

    static {
        MediaType.parse("application/json; charset=utf-8");
        MEDIA_TYPE_JPG = MediaType.parse("application/octet-stream");
    }

    public static Request buildRequestWithInfo(JSONObject data, String url) {

        TaggedDispatcher taggedDispatcher = null;

        if (data != null) {
            // The map held in the dispatcher's first field collects the query pairs; a null data
            // argument leaves the URL unchanged.
            taggedDispatcher = new TaggedDispatcher(12);
            ConcurrentHashMap map = (ConcurrentHashMap) taggedDispatcher.first;
            try {
                String version = AppUtils.getVersionName(Dispatcher.requireAppContext());
                // These fields are written into the caller's JSON object itself, so the caller
                // sees them afterwards.
                data.put("version", version);
                String packageName = Dispatcher.requireAppContext().getPackageName();
                data.put("packageName", packageName);
                String phoneModel = TextUtils.isEmpty("") ? DeviceInfo.phoneModel : "";
                data.put("phoneModel", phoneModel);
                Dispatcher.requireAppContext();
                String sim = "0";
                data.put("sim", sim);

                try {
                    // The whole JSON, device fields included, becomes one json value; if encoding
                    // throws or returns null, no pair is added.
                    String jsonEncoded = AppUtils.encodeJson(data.toString());
                    if (jsonEncoded != null) {
                        map.put("json", jsonEncoded);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        StringBuilder urlBuilder = new StringBuilder(url);
        String finalUrl;
        if (taggedDispatcher != null) {
            // Each pair is followed by &, and the last & is cut below; with the URL base? and an
            // encoded value E, the result is base?json=E.
            for(Object o = ((ConcurrentHashMap) taggedDispatcher.first).entrySet().iterator(); ((Iterator)o).hasNext(); urlBuilder.append("&")) {
                Map.Entry e = (Map.Entry)((Iterator)o).next();
                String key = (String)e.getKey();
                String val = (String)e.getValue();
                urlBuilder.append(key).append("=").append(val);
            }

            finalUrl = urlBuilder.substring(0, urlBuilder.length() - 1);
        } else {
            // With null data the URL is used as given.
            finalUrl = urlBuilder.substring(0, urlBuilder.length());
        }
        return requestBuilder.url(finalUrl).build();
    }

    public static Request buildGetRequest(String url, TaggedDispatcher paramsMap) {
        StringBuilder paramsBuilder = new StringBuilder(url);
        Request request;
        if (paramsMap != null) {
            Object params = paramsMap.first;
            if (params != null && ((ConcurrentHashMap)params).size() > 0) {
                // Pairs come in the map's iteration order, which a ConcurrentHashMap does not tie
                // to insertion order.
                Iterator key = ((ConcurrentHashMap)params).entrySet().iterator();

                while(key.hasNext()) {
                    Map.Entry entry = (Map.Entry)key.next();
                    paramsBuilder.append((String)entry.getKey()).append("=").append((String)entry.getValue()).append("&");
                }

                // The trailing & is dropped; a null or empty map gives the URL unchanged.
                request = (new Request.Builder()).url(paramsBuilder.substring(0, paramsBuilder.length() - 1)).get().build();
            } else {
                request = (new Request.Builder()).url(url).get().build();
            }
        } else {
            request = (new Request.Builder()).url(url).get().build();
        }
        return request;
    }

    /** Same as {@link #buildRequestWithInfo}, the name most callers use. */
    public static Request build(JSONObject data, String url) {
        return buildRequestWithInfo(data, url);
    }

    /** Same as {@link #buildRequestWithInfo}. */
    public static Request buildUrl(JSONObject data, String url) {
        return buildRequestWithInfo(data, url);
    }

    /** Same as {@link #buildRequestWithInfo}. */
    public static Request create(JSONObject data, String url) {
        return buildRequestWithInfo(data, url);
    }
}
