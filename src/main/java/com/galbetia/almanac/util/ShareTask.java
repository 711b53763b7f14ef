/*
 * Shares text or an image through WeChat, QQ, QQ Zone or a fallback ShareDialog, picking the route
 * by the channel string. A constructor sets the text, the optional bitmap, the view and the
 * channel. doInBackground registers a WeChat API client and hands a TaskRunnable to the UI thread.
 * onPostExecute then optionally composes the bitmap into the share image and dispatches on
 * channel. The WeChat helpers send a SendMessageToWX request through wxApi, which doInBackground
 * must have set first.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.galbetia.wnl.astrology.ui.AcWeb2;
import com.galbetia.wnl.astrology.ui.TaskRunnable;

import app.ui4.ShareDialog;
import app.work.migration.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public final class ShareTask extends AsyncTask {
    /**
     * Strong reference used for every UI call; doInBackground refreshes it from the weak
     * reference.
     */
    public Activity activity;
    public final ShareUiListener qqListener;
    public final String shareText;
    public IWXAPI wxApi;
    public final WeakReference activity2;
    /**
     * Only passed on to ShareDialog in the fallback branch.
     */
    public Bitmap previewImage;
    public String extraText = "";
    public Bitmap shareBitmap;
    public View hostView;
    /**
     * Empty by default, which sends onPostExecute to the ShareDialog branch.
     */
    public String channel = "";
    /**
     * When true and shareBitmap is set, onPostExecute swaps shareBitmap for the result of
     * composeShareImage before sharing.
     */
    public boolean scaleToFit = true;
    public boolean hasView = false;

    public ShareTask(Activity activity, String text) {
        this.qqListener = new ShareUiListener(0);
        this.activity2 = new WeakReference(activity);
        this.activity = activity;
        this.shareText = text;
    }

    /**
     * scene is the WeChat target, 1 for the timeline and 0 for a chat as used in onPostExecute.
     * The full bitmap is both the image object and the PNG thumbnail source.
     */
    public final void sendImageToWeChat(Bitmap bitmap, int scene) {
        WXImageObject wXImageObject = new WXImageObject(bitmap);
        WXMediaMessage wXMediaMessage = new WXMediaMessage();
        wXMediaMessage.mediaObject = wXImageObject;
        wXMediaMessage.description = this.shareText;
        wXMediaMessage.thumbData = ShareImageUtil.toPngBytes(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "img" plus the current milliseconds, so each request carries a
        // different tag.
        StringBuilder sb = new StringBuilder("img");
        sb.append(System.currentTimeMillis());
        req.transaction = sb.toString();
        req.message = wXMediaMessage;
        req.scene = scene;
        this.wxApi.sendReq(req);
    }

    /**
     * The same text fills the text object and the message description; the transaction tag is
     * "text" plus the current milliseconds.
     */
    public final void sendTextToWeChat(int scene, String text) {
        WXTextObject wXTextObject = new WXTextObject();
        wXTextObject.text = text;
        WXMediaMessage wXMediaMessage = new WXMediaMessage();
        wXMediaMessage.mediaObject = wXTextObject;
        wXMediaMessage.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        StringBuilder sb = new StringBuilder("text");
        sb.append(System.currentTimeMillis());
        req.transaction = sb.toString();
        req.message = wXMediaMessage;
        req.scene = scene;
        this.wxApi.sendReq(req);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        WeakReference weakReference = this.activity2;
        // A cleared weak reference or a finishing activity ends the work early with the marker
        // string, without creating the WeChat client.
        if (weakReference.get() == null || ((Activity) weakReference.get()).isFinishing()) {
            return "activity_destroyed";
        }
        this.activity = (Activity) weakReference.get();
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this.activity, appId, false);
        this.wxApi = api;
        // The client is registered under the same app id it was created with, before any send.
        api.registerApp(appId);
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            // Runs TaskRunnable code 18 on the UI thread, and only while the activity is still
            // alive.
            this.activity.runOnUiThread(new TaskRunnable(18, this));
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        int qzoneInstalled;
        Uri uri;
        // The result is cast to String, which holds for both null and the marker returned by
        // doInBackground.
        super.onPostExecute((String) result);
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            if (this.scaleToFit && this.shareBitmap != null) {
                this.shareBitmap = ShareImageUtil.composeShareImage(this.activity, this.shareBitmap);
            }
            String channelName = this.channel;
            // Channel strings are matched exactly; anything unmatched, including the default empty
            // string, reaches ShareDialog.
            boolean isTimeline = "朋友圈".equals(channelName);
            String text = this.shareText;
            if (isTimeline) {
                // A missing WeChat client only shows a toast; nothing is sent.
                if (!this.wxApi.isWXAppInstalled()) {
                    Toast.makeText(this.activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.shareBitmap != null) {
                    sendImageToWeChat(this.shareBitmap, 1);
                    return;
                } else {
                    sendTextToWeChat(1, text);
                    return;
                }
            } else if ("微信好友".equals(channelName)) {
                if (!this.wxApi.isWXAppInstalled()) {
                    Toast.makeText(this.activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                } else if (this.shareBitmap != null) {
                    sendImageToWeChat(this.shareBitmap, 0);
                    return;
                } else {
                    sendTextToWeChat(0, text);
                    return;
                }
            } else if ("QQ好友".equals(channelName)) {
                Bitmap bitmap = this.shareBitmap;
                // The QQ SDK needs this permission flag before createInstance; the third argument
                // is the app's FileProvider authority.
                Tencent.setIsPermissionGranted(true);
                Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.activity, "com.galbetia.wnl.fileprovider");
                Bundle bundle = new Bundle();
                try {
                    // With no bitmap, req_type 1 shares a title, a summary and a link. With a
                    // bitmap, req_type 5 shares a local image file saved to the cache.
                    if (bitmap == null) {
                        bundle.putInt("req_type", 1);
                        bundle.putString("title", AppUtil.getShareTitle(this.activity));
                        bundle.putString("summary", "选好日子就上吉祥万年历，吉祥万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html");
                        bundle.putString("targetUrl", "http://www.calendar.example/wnl.html");
                    } else {
                        File imageFile = ShareImageUtil.saveToCache(this.activity, bitmap, "");
                        bundle.putInt("req_type", 5);
                        bundle.putString("imageLocalUrl", imageFile.getPath());
                    }
                    tencent.shareToQQ(this.activity, bundle, this.qqListener);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(this.activity, "未安装QQ", Toast.LENGTH_LONG).show();
                    return;
                }
            } else if ("QQ空间".equals(channelName)) {
                Bitmap bitmap = this.shareBitmap;
                try {
                    Context context = this.activity;
                    PackageInfo packageInfo = null;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which leaves packageInfo null and qzoneInstalled 0.
                        packageInfo = context.getPackageManager().getPackageInfo("com.qzone", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (packageInfo != null) {
                        qzoneInstalled = 1;
                    } else {
                        qzoneInstalled = 0;
                    }
                    if (qzoneInstalled == 0) {
                        ToastUtil.show("未安装QQ空间");
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    if (qzoneInstalled != 0) {
                        intent.setPackage("com.qzone");
                    }
                    // Text is the fallback whenever there is no bitmap, the cached file is
                    // missing, or no content Uri could be made for it.
                    if (bitmap == null) {
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", text);
                    } else {
                        File imageFile = ShareImageUtil.saveToCache(this.activity, bitmap, "");
                        if (imageFile.exists()) {
                            uri = AppUtil.getFileUri(this.activity, imageFile);
                            if (uri != null) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setType("image/*");
                                intent.putExtra("android.intent.extra.STREAM", uri);
                            } else {
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.TEXT", text);
                            }
                        } else {
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.TEXT", text);
                        }
                    }
                    // Wrapping in a chooser shows a picker even though the package is already set.
                    this.activity.startActivity(Intent.createChooser(intent, "分享"));
                    return;
                } catch (Exception unused2) {
                    Toast.makeText(this.activity, "分享失败", Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                // previewImage and extraText are only used here.
                new ShareDialog(this.activity, text, this.extraText, this.previewImage, this.shareBitmap).show();
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(Object[] objArr) {
        super.onProgressUpdate((String[]) objArr);
    }

    /**
     * Sets hostView and hasView for a view-based share; channel stays empty.
     */
    public ShareTask(Activity activity, String text, View view) {
        this.qqListener = new ShareUiListener(0);
        this.activity2 = new WeakReference(activity);
        this.activity = activity;
        this.shareText = text;
        this.hostView = view;
        this.hasView = true;
    }

    /**
     * Uses the default share text, and scale decides whether the bitmap is prepared before sharing.
     */
    public ShareTask(Activity activity, View view, boolean scale) {
        this.qqListener = new ShareUiListener(0);
        this.activity2 = new WeakReference(activity);
        this.activity = activity;
        this.shareText = "选好日子就上吉祥万年历，吉祥万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html";
        this.hostView = view;
        this.hasView = true;
        this.scaleToFit = scale;
    }

    /**
     * Bitmap-only share; with scaleToFit left true, the bitmap is composed before sending.
     */
    public ShareTask(Activity activity, Bitmap bitmap, String text) {
        this.qqListener = new ShareUiListener(0);
        this.activity2 = new WeakReference(activity);
        this.activity = activity;
        this.shareText = text;
        this.shareBitmap = bitmap;
    }

    /**
     * Uses the same default text, but with a fixed channel name taken from channelName.
     */
    public ShareTask(FragmentActivity fragmentActivity, View view, String channelName) {
        this.qqListener = new ShareUiListener(0);
        this.activity2 = new WeakReference(fragmentActivity);
        this.activity = fragmentActivity;
        this.shareText = "选好日子就上吉祥万年历，吉祥万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html";
        this.hostView = view;
        this.hasView = true;
        this.channel = channelName;
    }

    /**
     * Presets the WeChat chat channel, so onPostExecute sends to scene 0.
     */
    public ShareTask(int i, Activity activity, String text) {
        this.qqListener = new ShareUiListener(0);
        this.activity2 = new WeakReference(activity);
        this.activity = activity;
        this.shareText = text;
        this.channel = "微信好友";
    }

    /**
     * Keeps extra as the dialog's extra text and never carries a bitmap. With the empty channel,
     * this always ends in ShareDialog.
     */
    public ShareTask(AcWeb2 acWeb2, String text, String extra) {
        this.qqListener = new ShareUiListener(0);
        this.activity2 = new WeakReference(acWeb2);
        this.activity = acWeb2;
        this.shareText = text;
        this.extraText = extra;
        this.shareBitmap = null;
    }
}
