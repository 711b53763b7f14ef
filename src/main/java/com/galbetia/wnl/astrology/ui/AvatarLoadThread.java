package com.galbetia.wnl.astrology.ui;

import android.graphics.Bitmap;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galbetia.almanac.util.AppUtils;

public final class AvatarLoadThread extends Thread {
    public final QqLoginListener2 owner;
    public final Object response;

    public AvatarLoadThread(QqLoginListener2 qqLoginListener2, Object obj) {
        super();
        this.owner = qqLoginListener2;
        this.response = obj;
    }

    /**
     * Runs off the main thread. A missing key or failed read still sends message 1 with a null
     * bitmap, so the handler must accept null.
     */
    @Override
    public final void run() {
        Object obj = this.response;
        Bitmap bitmap = null;
        if (((JSONObject) obj).has("figureurl")) {
            try {
                bitmap = AppUtils.loadBitmap(((JSONObject) obj).getString("figureurl_qq_2"));
            } catch (JSONException e) {
                bitmap = null;
            }
        }
        Message message = new Message();
        message.obj = bitmap;
        message.what = 1;
        this.owner.activity.handler.sendMessage(message);
    }
}
