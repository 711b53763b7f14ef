/*
 * Bottom share sheet that previews an optional bitmap and lists share targets. Choosing a target
 * sends the text, link or image through the WeChat SDK, the QQ SDK, the clipboard or the system
 * share chooser. Both constructors store the text, link and bitmaps before calling initViews,
 * which builds the target list, picks shareBitmap and shows it. onPositionBound dispatches on the
 * chosen item's name. Each WeChat target tries a link first, then the image, then plain text.
 * close recycles every held bitmap, so none may be used after the sheet closes.
 */
package app.ui4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac2.JiriAdapter;
import app.base.BaseDialog;
import app.base.OnAdapterPositionListener;
import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;
import com.github.chrisbanes.photoview.PhotoView;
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
import com.galbetia.wnl.astrology.ui.CheckedChangeListener;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareUiListener;
import com.galbetia.almanac.util.TimeAndVipUtil;
import popup.task.PopupClickHandler;

import java.io.File;
import java.util.ArrayList;
import android.view.Gravity;

public final class ShareDialog extends BaseDialog implements View.OnClickListener, OnAdapterPositionListener {
   public PhotoView photoView;
   public RecyclerView shareList;
   public CheckBox checkBox;
   /**
    * Share targets in display order, handed to the adapter. onPositionBound compares the names
    * read back from the adapter's items, so a name set here must match a string it checks.
    */
   public ArrayList shareItems;
   public JiriAdapter adapter;
   public String shareText;
   /**
    * The bitmap that is previewed and shared: primaryBitmap if given, otherwise fallbackBitmap,
    * otherwise null.
    */
   public Bitmap shareBitmap;
   public Bitmap fallbackBitmap;
   public Bitmap primaryBitmap;
   /**
    * Created and registered in initViews; every WeChat branch checks and uses it.
    */
   public IWXAPI wxApi;
   /**
    * An empty value means there is no link, and the WeChat branches fall back to the image or the
    * text.
    */
   public String shareUrl;
   /**
    * Receives QQ share results; it is passed to shareToQQ.
    */
   public final ShareUiListener qqListener;

   /**
    * Builds the tag for a WeChat request: UiHelper.newBuilder(type) with the current time in
    * milliseconds appended. Two requests of the same type get distinct tags unless they fall in
    * the same millisecond.
    */
   public static String newTransactionId(String type) {
      return UiHelper.newBuilder(type).append(System.currentTimeMillis()).toString();
   }

   @Override
   public final void onClick(View view) {
   }

   @Override
   public final void onPositionBound(RecyclerView recyclerView, int position) {
      // The target is chosen by the item's name alone; a name that matches no branch does nothing.
      ShareItem item = (ShareItem)this.adapter.items.get(position);
      String name = item.getName();
      // 朋友圈 is handled by the outer else-chain at the end, with scene 1; every other name goes
      // through this chain.
      if (!name.equals("朋友圈")) {
         if (name.equals("微信")) {
            // Without the WeChat app installed only a toast is shown and nothing is sent.
            if (!this.wxApi.isWXAppInstalled()) {
               Toast.makeText(this.activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(this.shareUrl)) {
               WXWebpageObject webpage = new WXWebpageObject();
               webpage.webpageUrl = this.shareUrl;
               WXMediaMessage message = new WXMediaMessage(webpage);
               message.title = this.shareText;
               message.description = this.shareText;
               // The thumbnail is the app icon scaled to 150 by 150. The full-size decode is
               // recycled once the scaled copy exists, and the thumbnail travels as PNG bytes.
               Bitmap icon = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.icon);
               Bitmap thumb = Bitmap.createScaledBitmap(icon, 150, 150, true);
               icon.recycle();
               message.thumbData = ShareImageUtil.toPngBytes(thumb);
               SendMessageToWX.Req req = new SendMessageToWX.Req();
               req.transaction = newTransactionId("webpage");
               req.message = message;
               // Scene 0 is the WeChat chat session; the 朋友圈 branch uses scene 1, the timeline.
               req.scene = 0;
               this.wxApi.sendReq(req);
            } else if (this.shareBitmap != null) {
               WXImageObject image = new WXImageObject(this.shareBitmap);
               WXMediaMessage message = new WXMediaMessage();
               message.mediaObject = image;
               message.description = this.shareText;
               SendMessageToWX.Req req = new SendMessageToWX.Req();
               req.transaction = newTransactionId("img");
               req.message = message;
               req.scene = 0;
               this.wxApi.sendReq(req);
            } else {
               // With neither link nor bitmap, a plain text message is sent.
               WXTextObject text = new WXTextObject();
               text.text = this.shareText;
               WXMediaMessage message = new WXMediaMessage();
               message.mediaObject = text;
               message.description = this.shareText;
               SendMessageToWX.Req req = new SendMessageToWX.Req();
               req.transaction = newTransactionId("text");
               req.message = message;
               req.scene = 0;
               this.wxApi.sendReq(req);
            }
         } else if (name.equals("QQ")) {
            Bitmap bitmap = this.shareBitmap;
            // The permission flag is set and a new Tencent instance is created on every QQ share.
            Tencent.setIsPermissionGranted(true);
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.activity, "com.galbetia.wnl.fileprovider");
            Bundle params = new Bundle();

            try {
               // Without a bitmap this is a link share (req_type 1) with the app name as title
               // plus a fixed summary and target link. With a bitmap the image is saved to the
               // cache and shared by its local path (req_type 5).
               if (bitmap == null) {
                  params.putInt("req_type", 1);
                  params.putString("title", AppUtils.getAppName(this.activity));
                  params.putString("summary", "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.download.example/app.html");
                  params.putString("targetUrl", "http://www.download.example/app.html");
               } else {
                  File imageFile = ShareImageUtil.saveToCache(TextFormatter.activityOf(this), bitmap, "");
                  params.putInt("req_type", 5);
                  params.putString("imageLocalUrl", imageFile.getPath());
               }

               tencent.shareToQQ(TextFormatter.activityOf(this), params, this.qqListener);
            } catch (Exception e) {
               Toast.makeText(TextFormatter.activityOf(this), "未安装QQ", Toast.LENGTH_LONG).show();
            }
         } else if (name.equals("复制内容")) {
            // Copies the text only. This target is listed only when the dialog was built without
            // bitmaps.
            AppUtils.copyToClipboard(this.activity, this.shareText);
            ToastUtil.show("复制成功,前去分享吧");
         } else if (name.equals("更多方式")) {
            Bitmap bitmap = this.shareBitmap;
            // Without a bitmap, the system chooser gets a plain-text SEND intent carrying a
            // subject and the share text.
            if (bitmap == null) {
               Intent intent = new Intent("android.intent.action.SEND");
               intent.setType("text/plain");
               intent.putExtra("android.intent.extra.SUBJECT", "分享");
               intent.putExtra("android.intent.extra.TEXT", this.shareText);
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               TextFormatter.activityOf(this).startActivity(Intent.createChooser(intent, "分享"));
            } else {
               Uri uri = AppUtils.getFileUri(this.activity, ShareImageUtil.saveToCache(TextFormatter.activityOf(this), bitmap, ""));
               if (uri != null) {
                  Intent intent = new Intent("android.intent.action.SEND");
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.setType("image/*");
                  intent.putExtra("android.intent.extra.STREAM", uri);
                  TextFormatter.activityOf(this).startActivity(Intent.createChooser(intent, "分享"));
               } else {
                  Intent intent = new Intent("android.intent.action.SEND");
                  intent.setType("text/plain");
                  intent.putExtra("android.intent.extra.SUBJECT", "分享");
                  intent.putExtra("android.intent.extra.TEXT", this.shareText);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  TextFormatter.activityOf(this).startActivity(Intent.createChooser(intent, "分享"));
               }
            }
         }
      } else if (!this.wxApi.isWXAppInstalled()) {
         Toast.makeText(this.activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
      } else if (!TextUtils.isEmpty(this.shareUrl)) {
         WXWebpageObject webpage = new WXWebpageObject();
         webpage.webpageUrl = this.shareUrl;
         WXMediaMessage message = new WXMediaMessage(webpage);
         message.title = this.shareText;
         message.description = this.shareText;
         Bitmap icon = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.icon);
         Bitmap thumb = Bitmap.createScaledBitmap(icon, 150, 150, true);
         icon.recycle();
         message.thumbData = ShareImageUtil.toPngBytes(thumb);
         SendMessageToWX.Req req = new SendMessageToWX.Req();
         req.transaction = newTransactionId("webpage");
         req.message = message;
         req.scene = 1;
         this.wxApi.sendReq(req);
      } else if (this.shareBitmap != null) {
         WXImageObject image = new WXImageObject(this.shareBitmap);
         WXMediaMessage message = new WXMediaMessage();
         message.mediaObject = image;
         message.description = this.shareText;
         SendMessageToWX.Req req = new SendMessageToWX.Req();
         req.transaction = newTransactionId("img");
         req.message = message;
         req.scene = 1;
         this.wxApi.sendReq(req);
      } else {
         WXTextObject text = new WXTextObject();
         text.text = this.shareText;
         WXMediaMessage message = new WXMediaMessage();
         message.mediaObject = text;
         message.description = this.shareText;
         SendMessageToWX.Req req = new SendMessageToWX.Req();
         req.transaction = newTransactionId("text");
         req.message = message;
         req.scene = 1;
         this.wxApi.sendReq(req);
      }

   }

   /**
    * Text-only sheet: shareUrl stays empty and both bitmaps stay null. WeChat therefore shares
    * plain text, and the copy target is listed.
    */
   public ShareDialog(Activity activity, String shareText) {
      super(activity);
      this.shareText = "\u5206\u4eab\u793a\u4f8b\u65e5\u5386APP";
      this.shareUrl = "";
      this.qqListener = new ShareUiListener(1);
      this.shareText = shareText;
      this.initViews();
   }

   /**
    * The link and both bitmaps must be assigned before initViews, which reads them to choose the
    * targets and shareBitmap.
    */
   public ShareDialog(Activity activity, String shareText, String shareUrl, Bitmap fallbackBitmap, Bitmap primaryBitmap) {
      super(activity);
      this.shareText = "\u5206\u4eab\u793a\u4f8b\u65e5\u5386APP";
      this.shareUrl = "";
      this.qqListener = new ShareUiListener(1);
      this.shareText = shareText;
      this.shareUrl = shareUrl;
      this.fallbackBitmap = fallbackBitmap;
      this.primaryBitmap = primaryBitmap;
      this.initViews();
   }

   @Override
   public final void close() {
      // The dialog is closed first, then each non-null bitmap is recycled. shareBitmap is the same
      // object as primaryBitmap or fallbackBitmap, and none of them may be drawn or shared after
      // this.
      super.close();
      Bitmap bitmap = this.shareBitmap;
      if (bitmap != null) {
         bitmap.recycle();
      }

      bitmap = this.fallbackBitmap;
      if (bitmap != null) {
         bitmap.recycle();
      }

      bitmap = this.primaryBitmap;
      if (bitmap != null) {
         bitmap.recycle();
      }

   }

   public final void initViews() {
      this.setStyle(R.style.ShareDialogStyle);
      this.setContentLayout(R.layout.dialog_share);
      this.setAnimationStyle(R.style.IOSAnimStyle);
      this.setGravity(Gravity.BOTTOM);
      Activity activity = this.activity;
      this.setWidth(AppUtils.getScreenWidth(activity));
      // The WeChat API is created and registered with the app id here, before any share request
      // can use it.
      this.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
      this.wxApi.registerApp("YOUR_WX_APP_ID");
      this.checkBox = (CheckBox)this.findView(R.id.cbQrcode);
      this.shareList = (RecyclerView)this.findView(R.id.rcv_share);
      this.photoView = (PhotoView)this.findView(R.id.img_share);
      ((ImageView)this.findView(R.id.img_close)).setOnClickListener(new PopupClickHandler(18, this));
      this.shareItems = new ArrayList();
      ShareItem item = new ShareItem();
      item.setName("朋友圈");
      item.setResouceId(R.drawable.share_friends);
      this.shareItems.add(item);
      item = new ShareItem();
      item.setName("微信");
      item.setResouceId(R.drawable.share_weixin);
      this.shareItems.add(item);
      item = new ShareItem();
      item.setName("QQ");
      item.setResouceId(R.drawable.sh_qq_icon);
      this.shareItems.add(item);
      // The copy target is added only when neither bitmap was supplied. That gives 5 targets for a
      // text sheet and 4 otherwise.
      if (this.primaryBitmap == null && this.fallbackBitmap == null) {
         item = new ShareItem();
         item.setName("复制内容");
         item.setResouceId(R.drawable.share_weibo);
         this.shareItems.add(item);
      }

      item = new ShareItem();
      item.setName("更多方式");
      item.setResouceId(R.drawable.sh_more_icon);
      this.shareItems.add(item);
      // The span count equals the number of targets, so all of them sit in one row: 5 columns
      // without bitmaps, 4 with.
      LinearLayoutManager manager = new GridLayoutManager(this.activity, this.shareItems.size());
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      this.shareList.setLayoutManager(manager);
      // This dialog is registered as the adapter's item listener, so onPositionBound receives the
      // positions the adapter reports.
      this.adapter = new JiriAdapter(this, activity, 10);
      this.adapter.setOnItemListener(this);
      this.shareList.setAdapter(this.adapter);
      this.adapter.setItems(this.shareItems);
      // primaryBitmap takes precedence over fallbackBitmap. With neither, shareBitmap stays null
      // and no preview is shown.
      Bitmap bitmap = this.primaryBitmap;
      if (bitmap != null) {
         this.shareBitmap = bitmap;
      } else {
         bitmap = this.fallbackBitmap;
         if (bitmap != null) {
            this.shareBitmap = bitmap;
         }
      }

      bitmap = this.shareBitmap;
      if (bitmap != null) {
         this.photoView.setImageBitmap(bitmap);
         // The preview is limited to the screen width.
         this.photoView.setMaxWidth(AppUtils.getScreenWidth(activity));
         this.photoView.setScaleX(1.0F);
      }

      // Checkbox changes go to CheckedChangeListener, bound to this dialog.
      this.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(2, this));
      // The checkbox is VISIBLE (0) only when TimeAndVipUtil.shouldShowWarning returns true;
      // otherwise it is GONE (8).
      if (TimeAndVipUtil.shouldShowWarning()) {
         this.checkBox.setVisibility(0);
      } else {
         this.checkBox.setVisibility(8);
      }

   }
}
