/*
 * Talks to WeChat Pay through two entry points. placeOrder builds a unified order from sorted
 * parameters, signs it with signParams, posts it as XML through OkHttp and hands the asynchronous
 * reply to a CallbackWrapper. startWechatPay signs the payment parameters, serializes them to JSON
 * and sends a PayReq through an IWXAPI held in the shared TaskHolder, reporting failures to a
 * MultiActionHandler. parseXml turns an XML document into a flat map of the root's child elements.
 * Both signing paths depend on TreeMap key order, which fixes the order of the signed string.
 */
package app.pay;

import app.callback.ValueCallback2;
import app.camera.CommonHelpers;
import app.config.Config;
import app.misc.CallbackWrapper;
import app.misc.TaskHolder;
import app.ui2.TextFormatter;
import net.jalvovia.ServerConfig;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

abstract public class AdLoader {
    public static void placeOrder(final Context context, String order_body, String out_trade_no, int payprice, final ValueCallback2 callback) {
        final String appId = "YOUR_WECHAT_APP_ID";
        final String mch_id = Config.merchantId;
        final String notify_url = "https://notify.example/";

        // The client address WeChat asks for: the host that the app hosts are pointed at.
        String IP = HttpUrl.get(ServerConfig.server()).host();

        String nonce_str = null;
        String trade_type = null;
        String total_fee = null;

        Random random = new Random();
        final StringBuffer buffer = new StringBuffer();
        String randomStr = "abcdefghijklmnopqrstuvwxyz0123456789";
        // The loop draws 8 characters, each an index from 0 to 35 into the 36-character alphabet,
        // so the nonce is 8 lowercase letters or digits.
        int k = 36;
        for (int i = 0; i < 8; i++) {
            buffer.append(randomStr.charAt(random.nextInt(k)));
        }
        nonce_str = buffer.toString();

        trade_type = "APP";

        total_fee = CommonHelpers.intConcat(payprice, "");
        String time = null;

        Date start = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        time = format.format(start);

        // A TreeMap keeps keys in ascending order, so the XML elements and the signed string list
        // them identically: appid, body, mch_id, nonce_str, notify_url, out_trade_no,
        // spbill_create_ip, time_start, total_fee, trade_type.
        TreeMap<String, String> params = new TreeMap<>();

        params.put("appid", appId);
        params.put("body", order_body);
        params.put("mch_id", mch_id);
        params.put("nonce_str", nonce_str);
        params.put("notify_url", notify_url);
        params.put("out_trade_no", out_trade_no);
        params.put("spbill_create_ip", IP);
        params.put("total_fee", total_fee);
        params.put("trade_type", trade_type);
        params.put("time_start", time);

        // The signature covers exactly the ten entries above; it is appended to the XML afterwards
        // and never enters the map.
        final String sign = signParams(params);

        String xml = "";
        final StringBuffer sb = new StringBuffer();
        sb.append("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k1 = entry.getKey();
            String val = entry.getValue();
            // Each entry becomes <key>value</key> with the value written as given, so the XML
            // carries the same strings that were signed.
            sb.append(TextFormatter.concatFive("<", k1, ">", val, "</").append(k1).append(">").toString());
        }
        sb.append("<sign>" + sign + "</sign>");
        xml = sb.append("</xml>").toString();

        MediaType type = MediaType.parse("application/xml; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(type, xml);
        Request request = new Request.Builder().url("https://api.mch.weixin.qq.com/pay/unifiedorder").post(body).build();
        //发送异步请求，加入请求队列
        final String finalNonce_str = nonce_str;
        Call call = client.newCall(request);
        // The nonce, context and callback go to CallbackWrapper, which OkHttp invokes when the
        // request completes or fails.
        call.enqueue(new CallbackWrapper(callback, finalNonce_str, context, 17, false));

    }

    /**
     * The signature is computed over whatever params holds, so callers must supply prepayid,
     * noncestr and timestamp; a missing key makes that PayRequest field null.
     */
    public static void startWechatPay(Context context, TreeMap<String, String> params, ValueCallback2 callback) {
        final String appId = "YOUR_WECHAT_APP_ID";
        final String mch_id = Config.merchantId;

        final String sign = signParams(params);


        final PayRequest payment = new PayRequest(
                appId,
                mch_id,
                params.get("prepayid"),
                "Sign=WXPay",
                params.get("noncestr"),
                params.get("timestamp"),
                sign
        );

        final String data = new Gson().toJson(payment);

        // The TaskHolder and its IWXAPI are created and registered once per process. Later calls
        // reuse them and overwrite extra and owner, so only the latest handler receives results.
        if (TaskHolder.sInstance == null) {
            TaskHolder created = new TaskHolder(17);
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null, false);
            created.target = wxApi;
            wxApi.registerApp(appId);
            TaskHolder.sInstance = created;
        }
        TaskHolder holder = TaskHolder.sInstance;
        MultiActionHandler handler = new MultiActionHandler(25, callback);
        holder.extra = data;
        holder.owner = handler;
        IWXAPI api = (IWXAPI) holder.target;
        // 570425345 is the lowest WeChat API level that accepts payment requests
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345) {
            JSONObject object;
            try {
                object = new JSONObject((String) holder.extra);
            } catch (JSONException e) {
                e.printStackTrace();
                e.getLocalizedMessage();
                MultiActionHandler payload = (MultiActionHandler) holder.owner;
                if (payload != null) {
                    payload.onResult(2);
                }
                return;
            }
            // All seven fields must be non-empty. optString returns an empty string for a missing
            // key, so an absent field also fails this test and is reported as 2.
            if (!TextUtils.isEmpty(object.optString("appid")) && !TextUtils.isEmpty(object.optString("partnerid"))
                    && !TextUtils.isEmpty(object.optString("prepayid"))
                    && !TextUtils.isEmpty(object.optString("packageValue"))
                    && !TextUtils.isEmpty(object.optString("noncestr"))
                    && !TextUtils.isEmpty(object.optString("timestamp")) && !TextUtils.isEmpty(object.optString("sign"))) {
                PayReq req = new PayReq();
                req.appId = object.optString("appid");
                req.partnerId = object.optString("partnerid");
                req.prepayId = object.optString("prepayid");
                req.packageValue = object.optString("packageValue");
                req.nonceStr = object.optString("noncestr");
                req.timeStamp = object.optString("timestamp");
                req.sign = object.optString("sign");
                api.sendReq(req);
            } else {
                MultiActionHandler payload = (MultiActionHandler) holder.owner;
                if (payload != null) {
                    payload.onResult(2);
                }
            }
        } else {
            // Reached when WeChat is not installed or its supported API level is too low; the
            // handler receives 1.
            MultiActionHandler payload = (MultiActionHandler) holder.owner;
            if (payload != null) {
                payload.onResult(1);
            }
        }
    }

    /**
     * Returns only the direct element children of the root, keyed by tag name with their text
     * content. Whitespace text nodes are skipped, a repeated tag keeps its last value, and a
     * nested element yields all its descendant text joined.
     */
    static public HashMap parseXml(String xml) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Documents with a DOCTYPE declaration are rejected; if the parser lacks this feature
            // the exception is ignored and parsing continues without it.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        factory.setExpandEntityReferences(false);
        // getBytes uses the platform default charset, and getFirstChild takes the document's first
        // node, which is the root element when nothing precedes it.
        NodeList nodes = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes())).getFirstChild().getChildNodes();
        HashMap hashMap = new HashMap();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node child = nodes.item(i);
            if (child instanceof Element) {
                hashMap.put(child.getNodeName(), child.getTextContent());
            }
        }
        return hashMap;
    }

    /**
     * Builds key=value& pairs in ascending key order, skipping null or empty values and the keys
     * sign and key. It then appends key= and the API key and returns the MD5 digest as 32
     * uppercase hex characters. For example {b=2, a=1, c=} hashes a=1&b=2&key=<api key>.
     */
    public static String signParams(TreeMap<String, String> params1) {
        String key = Config.apiKey;
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, String> entry : params1.entrySet()) {
            String k = entry.getKey();
            String val = entry.getValue();
            if (val != null && !"".equals(val) && !"sign".equals(k) && !"key".equals(k)) {
                buffer.append(k + "=" + val + "&");
            }
        }

        buffer.append("key=" + key);
        byte[] bytes = buffer.toString().getBytes();
        /*
         * 功能描述:byte数组转换为字符串
         */
        String result = null;
        char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] bts = md.digest();
            int j = bts.length;
            char[] str = new char[j * 2];
            int k1 = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = bts[i];
                // The byte is sign-extended to int, but masking with 0xf after the shift keeps
                // only its high nibble. For example 0xAB (-85) becomes 0xFFFFFFAB, shifts to
                // 0x0FFFFFFA and masks to 0xA, giving 'a'; the low nibble gives 'b'.
                str[k1++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k1++] = HEX_DIGITS[byte0 & 0xf];
            }
            result = (new String(str));
        } catch (Exception exception) {
        }
        return result.toUpperCase();
    }
}
