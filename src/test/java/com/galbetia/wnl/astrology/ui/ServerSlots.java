package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.TestRun;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Test support: what the backend stand-in answers for an ad slot, read without the app (expected values). */
public final class ServerSlots {
    private ServerSlots() {
    }

    /** The items' field (title, code, ...) for slot toApp, in the server's order. */
    public static List<String> field(String toApp, String field) throws Exception {
        return answer("reportsCatacory/GetAdvertListNew", "{\"toApp\":\"" + toApp + "\"}", field);
    }

    /** The field of each dataList item that svc/service answers for the request data (a JSON object). */
    public static List<String> answer(String service, String data, String field) throws Exception {
        String json = "{\"dataList\":[" + data + "]}";
        URL url = new URL(TestRun.server().baseUrl() + "/svc/" + service + ".action?json=" + URLEncoder.encode(json, "UTF-8"));
        List<String> out = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("dataList")) {
                out.add(e.getAsJsonObject().get(field).getAsString());
            }
        }
        return out;
    }
}
