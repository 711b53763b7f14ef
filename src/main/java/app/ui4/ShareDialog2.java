/*
 * Bottom-sheet dialog that shows the current lunar and solar date and lets the user share it.
 * initView must run first: it sets up the layout, registers the WeChat API, builds the share
 * targets into a one-row grid, fills the date texts and requests the day's news. Tapping a target
 * reaches onPositionBound, which passes the target's name to shareTo. shareTo captures the content
 * layout as a bitmap and sends it, a web link or shareTitle to WeChat, QQ, the clipboard or the
 * system chooser, and onDestroy recycles the last bitmap held.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ShareItem;
import com.galbetia.wnl.astrology.ui.TextBuilder;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareUiListener;

import app.almanac2.JiriAdapter;
import app.api.WnlApi;
import app.base.BaseDialog;
import app.base.OnAdapterPositionListener;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public final class ShareDialog2 extends BaseDialog implements View.OnClickListener,
    OnAdapterPositionListener {
    @Override public final void onClick(View v) {}

    @Override public final void onPositionBound(RecyclerView recyclerView, int pos) {
        // The tapped item's name picks the branch in shareTo, so the names set in initView and the
        // strings compared there must stay identical.
        ShareItem item = (ShareItem) shareAdapter.items.get(pos);
        shareTo(item.getName());
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // Only the bitmap still referenced here is recycled, and it must not be used after the
        // dialog is destroyed.
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    /**
     * Sets the window style, layout, bottom gravity and full screen width, then finds the views it
     * fills below.
     */
    public final void initView() {
        setDialogStyle(R.style.ShareDialogStyle);
        setContentLayout(R.layout.dialog_share2);
        setWindowAnimation(R.style.IOSAnimStyle);
        setWindowGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(activity));
        // The WeChat API object must be registered before shareTo calls isWXAppInstalled or
        // sendReq.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        contentLayout = (LinearLayout) findView(R.id.ll_Content);
        monthText = (TextView) findView(R.id.tv_nongli_yue);
        dayText = (TextView) findView(R.id.tv_nongli_day);
        solarText = (TextView) findView(R.id.tv_gongli);
        TextView tv_nongli_nian = (TextView) findView(R.id.tv_nongli_nian);
        titleText = (TextView) findView(R.id.tv_title);
        shareList = (RecyclerView) findView(R.id.rcv_share);
        dayImage = (ImageView) findView(R.id.img_day);
        ImageView img_close = (ImageView) findView(R.id.img_close);
        // The close icon and, later, the day image both use MenuClickListener2 and are told apart
        // by index 0 and 1.
        img_close.setOnClickListener(new MenuClickListener2(this, 0));
        shareItems = new ArrayList<>();
        ShareItem item = new ShareItem();
        item.setName("朋友圈");
        item.setResouceId(R.drawable.share_friends);
        shareItems.add(item);
        item = new ShareItem();
        item.setName("微信");
        item.setResouceId(R.drawable.share_weixin);
        shareItems.add(item);
        item = new ShareItem();
        item.setName("QQ");
        item.setResouceId(R.drawable.sh_qq_icon);
        shareItems.add(item);
        // The copy-text target exists only when no bitmap is held at this point, so the grid has 5
        // columns without a bitmap and 4 with one.
        if (shareBitmap == null) {
            item = new ShareItem();
            item.setName("复制内容");
            item.setResouceId(R.drawable.share_weibo);
            shareItems.add(item);
        }
        item = new ShareItem();
        item.setName("更多方式");
        item.setResouceId(R.drawable.sh_more_icon);
        shareItems.add(item);
        int size = shareItems.size();
        // One column per item keeps every target in a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, size);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shareList.setLayoutManager(layoutManager);
        // JiriAdapter is built with 11 and has this dialog as its item listener, so taps come back
        // to onPositionBound.
        shareAdapter = new JiriAdapter(this, activity, 11);
        shareAdapter.setOnItemListener(this);
        shareList.setAdapter(shareAdapter);
        shareAdapter.setItems(shareItems);
        String data = AppUtils.currentDate();
        try {
            // The date labels are filled only when AppUtils.currentDate returns text. The lunar
            // values come from new Solar(), which the library builds for the current moment, not
            // from that text.
            if (!TextUtils.isEmpty(data)) {
                Lunar lunar = new Solar().getLunar();
                // A failure in the lunar lookup skips only the month and day labels, and the solar
                // line is still set.
                try {
                    monthText.setText(lunar.getMonthInChinese() + "月");
                    dayText.setText("" + lunar.getDayInChinese());
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // The solar line reads the date, then 第N周 with the week number, then the weekday
                // text, separated by two spaces.
                solarText.setText(AppUtils.currentDate() + "  " + "第" + AppUtils.weekOfYear(data) + "周" + "  " +
                    "" + AppUtils.weekdayText());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        WnlApi api = WnlApi.getInstance();
        NewsLoadCallback callback = new NewsLoadCallback(this);
        // The day's news is requested with 0 and 21, and NewsLoadCallback receives the result for
        // this dialog.
        api.getDayNews(0, 21, callback);
        dayImage.setOnClickListener(new MenuClickListener2(this, 1));
    }

    public final void shareTo(String type) {
        // Each call captures the content layout again and replaces shareBitmap with the composed
        // image, so the share reflects what is on screen at the tap.
        Bitmap bitmap = ShareImageUtil.captureView(contentLayout, false);
        shareBitmap = ShareImageUtil.composeShareImage(TextFormatter.getActivity(this), bitmap);
        // Moments and chat build the same three kinds of message and differ only in req.scene. The
        // message is a webpage when shareUrl is non-empty, otherwise the image when shareBitmap
        // exists, otherwise plain shareTitle text.
        if (type.equals("朋友圈")) {
            // Without WeChat installed, the share stops after a toast.
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!shareUrl.equals("")) {
                // 创建网页对象
                WXWebpageObject textObj = new WXWebpageObject();
                textObj.webpageUrl = shareUrl;
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(textObj);
                msg.title = shareTitle;
                msg.description = shareTitle;
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = makeTransactionId("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                // The thumbnail is the app icon scaled to 150 by 150. The full-size decode is
                // recycled right after scaling, since only the scaled copy is sent.
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
                msg.thumbData = ShareImageUtil.toPngBytes(thumbBmp);// 设置缩略图
                wxApi.sendReq(req);
            } else if (shareBitmap != null) {
                //初始化WXImageObject和WXMediaMessage对象
                WXImageObject imageObject = new WXImageObject(shareBitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                //设置描述
                msg.description = shareTitle;
                //构建一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = makeTransactionId("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            } else {
                // 初始化WXTextObject对象
                WXTextObject textObj = new WXTextObject();
                // The text fallback sends shareTitle as both the text and the description.
                textObj.text = shareTitle;
                // 用WXTextObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = shareTitle;
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = makeTransactionId("text");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            }
        
        } else if (type.equals("微信")) {
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!shareUrl.equals("")) {
                // 创建网页对象
                WXWebpageObject textObj = new WXWebpageObject();
                textObj.webpageUrl = shareUrl;
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(textObj);
                msg.title = shareTitle;
                msg.description = shareTitle;
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = makeTransactionId("webpage");
                req.message = msg;
                // WXSceneSession sends to a chat instead of the Moments timeline used in the
                // branch above.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 拿到图标的Bitmap
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon);
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
                msg.thumbData = ShareImageUtil.toPngBytes(thumbBmp);// 设置缩略图
                // 调用api接口发送数据到微信
                wxApi.sendReq(req);
            } else if (shareBitmap != null) {
                //初始化WXImageObject和WXMediaMessage对象
                WXImageObject imageObject = new WXImageObject(shareBitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                //设置描述
                msg.description = shareTitle;
                //构建一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = makeTransactionId("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            } else {
                // 初始化WXTextObject对象
                WXTextObject textObj = new WXTextObject();
                textObj.text = shareTitle;
                // 用WXTextObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = shareTitle;
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = makeTransactionId("text");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            }
        } else if (type.equals("QQ")) {
            Bitmap newImageBitmap = shareBitmap;
            // Permission is declared granted before the QQ instance is created with the app's
            // FileProvider authority.
            Tencent.setIsPermissionGranted(true);
            Tencent mInstance = Tencent.createInstance("YOUR_QQ_APP_ID", activity, "com.galbetia" +
                ".wnl.fileprovider"); // AUTHORITIES
            Bundle params = new Bundle();
            try {
                // Without a bitmap, QQ gets req_type 1 with the solar date text as title, a
                // summary and a target link. With a bitmap, it gets req_type 5 with the path of
                // the bitmap saved to cache.
                if (newImageBitmap == null) {
                    //分享类型
                    params.putInt("req_type", 1);
                    //标题
                    String gongli = AppUtils.solarDateText(activity);
                    params.putString("title", gongli);
                    //内容
                    String descri = "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www" +
                        ".calendar-app.example/app.html";
                    params.putString("summary", descri);
                    //内容连接
                    String link = "http://www.calendar-app.example/app.html";
                    params.putString("targetUrl", link);
                } else {
                    //分享的图片, 以本地路径的形式传入
                    File newImagePath = ShareImageUtil.saveToCache(TextFormatter.getActivity(this), newImageBitmap, "");
                    //类型
                    params.putInt("req_type", 5);
                    params.putString("imageLocalUrl",
                        newImagePath.getPath());
                }
                mInstance.shareToQQ(TextFormatter.getActivity(this), params, uiListener);
            } catch(Exception e) {
                Toast.makeText(TextFormatter.getActivity(this), "未安装QQ", Toast.LENGTH_LONG).show();
            }
        } else if (type.equals("复制内容")) {
            // Copy-text puts shareTitle on the clipboard and confirms with a toast; nothing is
            // sent.
            AppUtils.copyToClipboard(activity, shareTitle);
            ToastUtil.show("复制成功,前去分享吧");
        } else if (type.equals("更多方式")) {
            // When the bitmap can be saved and turned into a Uri, this branch shares the image
            // through the system chooser. Otherwise shareTitle goes as plain text.
            if (shareBitmap != null) {
                File sharePicsPath = ShareImageUtil.saveToCache(TextFormatter.getActivity(this), shareBitmap, "");
                Uri URI = AppUtils.fileToUri(activity, sharePicsPath);
                if (URI != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, URI);
                    Context c = TextFormatter.getActivity(this);
                    c.startActivity(Intent.createChooser(shareIntent, "分享"));
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    //分享的主题
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享");
                    //分享的内容
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareTitle);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Context c = TextFormatter.getActivity(this);
                    c.startActivity(Intent.createChooser(shareIntent, "分享"));
                }
            } else {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                //分享的主题
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "分享");
                //分享的内容
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareTitle);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context c = TextFormatter.getActivity(this);
                c.startActivity(Intent.createChooser(shareIntent, "分享"));
            }
        }
    }

    /**
     * Builds the WeChat transaction id from the type and the current time in milliseconds, so
     * "img" with 1234 gives "img1234" and every id starts with its kind.
     */
    public static String makeTransactionId(String type) {
        return TextBuilder.of(type).append(System.currentTimeMillis()).toString();
    }

    /**
     * shareTitle is the text for text, copy and chooser shares and the WeChat title and
     * description. A non-empty shareUrl switches the WeChat shares to a webpage.
     */
    public String shareTitle, shareUrl;
    public IWXAPI wxApi;
    /**
     * uiListener receives the QQ share result and is passed to shareToQQ as is.
     */
    public ShareUiListener uiListener;
    public String extraText;
    public LinearLayout contentLayout;
    public TextView monthText, dayText, solarText, titleText;
    public ImageView dayImage;
    public RecyclerView shareList;
    public JiriAdapter shareAdapter;
    public ArrayList shareItems;
    /**
     * shareBitmap is read in initView to decide on the copy target, overwritten in each shareTo
     * and recycled in onDestroy.
     */
    public Bitmap shareBitmap;
    
    /**
     * Only stores the activity; the views and share targets exist after initView.
     */
    public ShareDialog2(Activity activity) {
        super(activity);
    }
}
