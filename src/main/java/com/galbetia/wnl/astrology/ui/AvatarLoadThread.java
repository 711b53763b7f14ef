/*
 * Loads a login avatar on a worker thread. When the JSON response has a figureurl key, run() reads
 * the figureurl_qq_2 URL and turns it into a bitmap through AppUtils. It then posts the result to
 * the owner activity's handler as a message with what = 1.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Bitmap;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.galbetia.almanac.util.AppUtils;

public final class AvatarLoadThread extends Thread {
    public final QqLoginListener2 owner;
    public final Object response;

    public AvatarLoadThread(QqLoginListener2 owner, Object response) {
        super();
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        Bitmap bitmap = null;
        if (((JSONObject) this.response).has("figureurl")) {
            try {
                bitmap = AppUtils.loadBitmap(((JSONObject) this.response).getString("figureurl_qq_2"));
            } catch (JSONException e) {
                // A JSONException from the URL read leaves the bitmap null instead of ending the
                // thread.
                bitmap = null;
            }
        }
        // A message is sent even when no bitmap was loaded, so the handler must accept a null obj.
        Message message = new Message();
        message.obj = bitmap;
        message.what = 1;
        this.owner.activity.handler.sendMessage(message);
    }
}
