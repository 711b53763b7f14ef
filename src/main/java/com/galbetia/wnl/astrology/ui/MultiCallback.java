/*
 * Acts as one shared callback object for many unrelated screens: calendar paging, name analysis,
 * divination, star-day cards, camera preview and video capture, a widget notification switch,
 * menus and date pickers. Each instance pairs an int kind, fixed at construction, with a target
 * object. Every interface method casts target to the type it expects and, where several screens
 * share a method, switches on kind to choose the branch. Callers must therefore build an instance
 * whose kind and target match the callback they register it as, or the cast in that method fails
 * at run time. Many methods write results straight into the target's fields and views.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.camera.view.PreviewView;

import action.ActionCallback;
import actionbar.ActionBarWindow;
import actionbar.PanelState;
import app.PermissionCallback;
import app.PermissionConfig;
import app.almanac.ClickDispatcher;
import app.almanac.ui.PaipanFragment;
import app.almanac3.HexagramRevealTask;
import app.almanac3.LiuyaoFragment;
import app.almanac3.RandomDivineClickListener;
import app.almanac3.SendCardFragment;
import app.base.BaseActivity;
import app.base.LoadingDialog;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.OnCalendarListener;
import app.calendar.notify.CalendarNotifier;
import callback.ResultCallback;
import app.callback2.ErrorCallback;
import app.camera.CommonHelpers;
import app.compat2.CompatUtils;
import app.core.CameraFragment;
import app.dispatch2.CaptureTask;
import app.ime.InputContentInfoImpl;
import app.dalroza.LifuFragment;
import app.media.player.OrientationCallbacks;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.misc.DialogClickCallback;
import app.misc.TaskHolder;
import app.naming.NameDetailFragment;
import app.naming.NameFragment;
import app.star.StarDayFragment;
import app.ui2.StreamInfo;
import app.ui2.TextFormatter;
import app.ui4.DataCallback;
import app.ui4.DateTimeListener;
import app.ui4.OnDateTimeSetListener;
import app.ui4.PayListener;
import app.work.migration.ToastUtil;
import bazi.ShareTextBuilder;
import camera.SurfaceProvider;
import camera.SurfaceRequest;
import camerax.CameraIdConfig;
import camerax.CameraSelectorConfig;
import camerax.CameraXRegistry;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.luck.picture.lib.service.ForegroundService;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.appwidget.ActivityWidgetSet;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.model.resp.RespScwg;
import com.galbetia.wnl.model.resp.star.RespStarDayList;
import com.galbetia.wnl.model.resp.zysm.NameML;
import com.galbetia.wnl.model.resp.zysm.ReturnUserInfo;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult;
import com.galbetia.wnl.ui.zysm.online.ActivityRglmResult;
import com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiao;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ChineseTextUtils;
import com.galbetia.almanac.util.OnChangedListener;
import com.galbetia.almanac.util.AdNavigator;
import compat.ColorCompat;
import app.time.TimeFormatter;
import listener.CancelListener;
import log.Logger;
import error.ErrorInfo;
import picker.ValueSelectListener;
import player.VideoPlayerPanel;
import preview.CompatibilityPreview;
import preview.ImplementationMode;
import preview.PerformancePreview;
import preview.PreviewImplementation;
import preview.SurfaceCallback;
import settings.AppSettings;
import app.files.PalaceUtil;
import switchbutton.SwitchCheckListener;
import theme.PermissionDialog;
import wheel.listener.WheelTextFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The implemented interfaces are not tied to one kind. onSuccess(Object) handles kinds 6, 19 and
 * 21 and sends everything else to a StarDayFragment branch. Methods such as onChanged, onRefresh
 * and onCloseMenu cast target without looking at kind at all. Adding a new kind therefore means
 * checking every default branch its instance could reach.
 */
public final class MultiCallback implements OnCalendarListener, DataCallback, OnDateTimeSetListener, PayListener, ResultCallback, ActionCallback, MenuPresenter.Callback, SurfaceProvider, SwitchCheckListener, OnChangedListener, DateTimeListener, CancelListener, ErrorCallback, WheelTextFormatter, ValueSelectListener, PermissionCallback, app.ui4.TimeSelectListener, com.jaredrummler.materialspinner.MaterialSpinner.OnItemSelectedListener {
    /**
     * Selects the branch in the methods that switch on it. Kind is only compared, never computed,
     * so the constructor fixes it for the object's whole life. Unlisted values fall to each
     * switch's default branch, and in onGranted, onDenied, both onSuccess methods and
     * onDateTimeSet that branch still casts target to a concrete type.
     */
    public final int kind;

    /**
     * Builds a kind 4 instance around an accessibility CollectionInfo. The platform obtain call
     * takes hierarchical before selectionMode, so the arguments are reordered on the way through:
     * (3, 2, SELECTION_MODE_SINGLE, false) becomes obtain(3, 2, false, SELECTION_MODE_SINGLE).
     */
    public static MultiCallback ofCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new MultiCallback(4, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode));
    }

    /**
     * Kind 15. The target is a DialogClickCallback built from the EditText, not the EditText
     * itself, so any code that reads target for this kind must cast it to DialogClickCallback.
     */
    public MultiCallback(EditText editText) {
        this.kind = 15;
        this.target = new DialogClickCallback(editText);
    }


    /**
     * Kind 7 holds a content URI, its description and a second URI. From API 25, where the
     * platform InputContentInfo exists, the values go into InputContentInfoImpl. On older releases
     * they go into a TaskHolder with the extra arguments 9 and false, so the type of target
     * depends on the device's SDK level.
     */
    public MultiCallback(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 7;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfoImpl(uri, clipDescription, uri2);
        } else {
            this.target = new TaskHolder(uri, clipDescription, uri2, 9, false);
        }
    }

    private final void onDialogShowing(LoadingDialog loadingDialog) {
    }

    private final void onDialogDetached(LoadingDialog loadingDialog) {
    }

    private final void onDialogAttached(LoadingDialog loadingDialog) {
    }

    private final void onEventPosted(ErrorInfo errorInfo) {
    }

    public final Object target;

    /**
     * Only kind 5 acts here, dismissing the dialog it was handed. Kinds 1 and 3, like every other
     * kind, return without touching the dialog.
     */
    @Override
    public void onPaySelected(LoadingDialog loadingDialog) {
        switch (this.kind) {
            case 1:
            case 3:
                return;
            case 5:
                loadingDialog.dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * Runs after a permission request succeeds. Kind 8 stops an OrientationCallbacks recording.
     * Every other kind treats target as a CameraFragment and launches the system video recorder
     * with an output location prepared in advance, so the recorder writes into a MediaStore entry
     * or a file chosen here.
     */
    @Override
    public void onGranted() {
        switch (kind) {
            case 8:
                var rec = (OrientationCallbacks) target;
                rec.stopRecording();
                break;
            default:
                var host = (CameraFragment) target;
                // When this check on the host activity returns true, capture is abandoned before
                // prepareCapture runs or any output is created.
                if (androidx.transition.h0_2.L(host.getActivity())) {
                    return;
                }
                host.prepareCapture();
                var takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // The intent is resolved before anything is created. On a device with no video
                // recorder, nothing is inserted into MediaStore, no file is made, and the call
                // ends without feedback.
                if (takeVideoIntent.resolveActivity(host.getActivity().getPackageManager()) != null) {
                    host.getAppContext();
                    String serviceName = "com.luck.picture.lib." + ForegroundService.class.getName(); // the service's private CHANNEL_ID
                    Context context = host.getAppContext();
                    CaptureTask params = host.task;
                    String fileName;
                    // With no configured name the file name stays empty, so the MediaStore branch
                    // generates a VID_ name and createFile receives "". Otherwise the current
                    // epoch millis are prefixed: a name of "a.mp4" becomes "123_a.mp4" when the
                    // clock reads 123.
                    if (TextUtils.isEmpty(params.videoFileName)) {
                        fileName = "";
                    } else {
                        fileName = System.currentTimeMillis() + "_" + params.videoFileName;
                    }
                    Uri photoUri;
                    // When isQ holds and no custom directory is set, the video is registered
                    // through a MediaStore insert instead of a file path. With a directory set, or
                    // when isQ is false, a file is created and turned into a URI.
                    if (com.luck.picture.lib.utils.SdkVersionUtils.isQ() && TextUtils.isEmpty(params.directory)) {
                        // Insert a new video entry into the MediaStore
                        String mimeType = params.mimeType;
                        Context appContext = context.getApplicationContext();
                        // This one-slot array receives the inserted URI from whichever insert runs
                        // below, and it is read back once into photoUri.
                        Uri[] uris = {null};
                        String storageState = Environment.getExternalStorageState();
                        String takenTime = ToastUtil.formatMillis(System.currentTimeMillis());
                        ContentValues values = new ContentValues(3);
                        // A generated VID_ name is used when there is no file name or the name has
                        // no dot. That guard keeps the extension-stripping branch from calling
                        // substring with an end index of -1.
                        if (TextUtils.isEmpty(fileName)) {
                            values.put("_display_name", TimeFormatter.generateName("VID_"));
                        } else if (fileName.lastIndexOf(".") == -1) {
                            values.put("_display_name", TimeFormatter.generateName("VID_"));
                        } else {
                            // The display name drops the extension, e.g. "123_a.mp4" becomes "123_a".
                            values.put("_display_name", fileName.substring(0, fileName.lastIndexOf(".")));
                        }
                        // An empty MIME type and any image type are both replaced by video/mp4, so
                        // a task configured for images still produces a video row. Any other type,
                        // such as video/3gpp, is kept as given.
                        values.put("mime_type",
                                TextUtils.isEmpty(mimeType) || mimeType.startsWith("image") ? "video/mp4" : mimeType);
                        // This repeats the outer isQ check, so inside this branch datetaken and
                        // relative_path are written and the row is placed under the Movies
                        // directory.
                        if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
                            values.put("datetaken", takenTime);
                            values.put("relative_path", Environment.DIRECTORY_MOVIES);
                        }
                        // Only the exact state "mounted" selects the external video table. Any
                        // other state, such as read-only media, falls back to the internal table.
                        if (storageState.equals("mounted")) {
                            uris[0] = appContext.getContentResolver()
                                    .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            uris[0] = appContext.getContentResolver()
                                    .insert(MediaStore.Video.Media.INTERNAL_CONTENT_URI, values);
                        }
                        photoUri = uris[0];
                        // If the insert returned null, outputPath becomes an empty string and the
                        // launch below is skipped, so the recorder never starts without an output
                        // target.
                        params.outputPath = photoUri != null ? photoUri.toString() : "";
                    } else {
                        File file = PalaceUtil.createFile(context, 2, fileName, params.directory, params.videoFormat);
                        // outputPath keeps the absolute file path, while the recorder is given the
                        // URI derived from the same file, so both refer to one location.
                        params.outputPath = file.getAbsolutePath();
                        photoUri = PalaceUtil.getUri(context, file);
                    }
                    // The extras forward the task's quick-capture flag, duration limit and quality
                    // to the recorder. The finished video returns to the host's onActivityResult
                    // tagged with request code 909.
                    if (photoUri != null) {
                        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        takeVideoIntent.putExtra("android.intent.extra.quickCapture", host.task.quickCapture);
                        takeVideoIntent.putExtra("android.intent.extra.durationLimit", host.task.durationLimit);
                        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, host.task.videoQuality);
                        host.startActivityForResult(takeVideoIntent, 909);
                    }

                }
                break;
        }

    }

    /**
     * Kind 8 opens the app's settings screen through CompatUtils with request code 1102, so the
     * user can grant the permission there. Any other kind makes the CameraFragment request the
     * video permission set again.
     */
    @Override
    public void onDenied() {
        switch (kind) {
            case 8:
                var rec = (OrientationCallbacks) target;
                CompatUtils.openAppSettings(rec.activity, 1102);
                break;
            default:
                var host = (CameraFragment) target;
                host.requestPermissions(PermissionConfig.VIDEO_PERMISSIONS);
                break;
        }

    }

    @Override
    public void onSuccess(LoadingDialog loadingDialog) {
        switch (kind) {
            case 1:
                WeatherClickListener listener = (WeatherClickListener) target;
                AdNavigator.openNormalPage(listener.owner.activity, "我的会员");
                return;
            case 3:
                Activity act = (Activity) target;
                // The market URI is built from the activity's package name. If no app can handle
                // it, startActivity throws ActivityNotFoundException, which is caught and only
                // printed, so the tap has no visible effect.
                Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    act.startActivity(it);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                IPermission[] permissionTemp = {PermissionLists.getPostNotificationsPermission()};
                // The target is cast to FragmentActivity here, so a default-kind instance used for
                // this callback must wrap an activity of that type.
                XXPermissions.startPermissionActivity((androidx.fragment.app.FragmentActivity) target, permissionTemp);
                break;
        }

    }

    /**
     * Reloads the LifuFragment with the type it already shows, so a change notification refreshes
     * the current list instead of switching category. There is no check on kind.
     */
    @Override
    public void onChanged() {
        LifuFragment fragment = (LifuFragment) target;
        fragment.loadData(fragment.currentType);
    }

    /**
     * Delivers a network response whose concrete type depends on kind: RespLifuList for 6,
     * RespScwg for 19, ReturnUserInfo for 21 and RespStarDayList for any other kind. Each branch
     * checks that its screen's activity is still alive before touching views, so a response that
     * arrives after the user has left is dropped.
     */
    @Override
    public void onSuccess(Object result) {

        switch (kind) {
            case 6: {
                SendCardFragment fragment = (SendCardFragment) target;
                // endRequest runs before the liveness check, so the request is closed even when
                // the activity is finishing and the data is discarded.
                fragment.endRequest();
                if(fragment.activity!=null && !fragment.activity.isFinishing()){
                    fragment.lifuList = (RespLifuList) result;
                    // lifuList is replaced by the new response in every case, but the adapter is
                    // only updated for a successful result with at least one item. An empty or
                    // failed response leaves the cards already shown in place.
                    if(fragment.lifuList!=null&&fragment.lifuList.isResult()){
                        if(fragment.lifuList.getDataList()!=null&&fragment.lifuList.getDataList().size()>0){
                            fragment.cardAdapter.setItems(fragment.lifuList.getDataList());
                        }

                    }



                }

                return;
            }
            case 19: {
                NameDetailFragment fragment2 = (NameDetailFragment) target;
                // Unlike kind 6, a finishing or missing activity returns here before endRequest,
                // so the request state is left as it was.
                if(fragment2.getActivity()==null||fragment2.getActivity().isFinishing()){
                    return ;
                }
                fragment2.endRequest();
                fragment2.scwgResp = (RespScwg)result;
                if(fragment2.scwgResp!=null&&fragment2.scwgResp.isResult()){
                    // Only the first NameML of the list is displayed; any further entries are
                    // ignored.
                    ArrayList<NameML> nameML = fragment2.scwgResp.getDataList();
                    if(nameML!=null&&nameML.size()>0){
                        fragment2.nameResp = nameML.get(0);
                        // chars and kxbh are read with the same index in the loop below, so the
                        // kxbh array needs at least one entry per character of the name.
                        char[] chars = fragment2.nameResp.getName().toCharArray();
                        int[] kxbh =fragment2.nameResp.getKxbh();
                        fragment2.nameResp.getZywx();

                        // Each grid label shows its number with the element in brackets: a t_g of
                        // 12 with a t_g_w of "X" gives 天格:12(X).
                        fragment2.tgText.setText("天格:"+fragment2.nameResp.getT_g()+"("+fragment2.nameResp.getT_g_w()+")");
                        fragment2.dgText.setText("地格:"+fragment2.nameResp.getD_g()+"("+fragment2.nameResp.getD_g_w()+")");
                        fragment2.rgText.setText("人格:"+fragment2.nameResp.getR_g()+"("+fragment2.nameResp.getR_g_w()+")");
                        fragment2.zgText.setText("总格:"+fragment2.nameResp.getZ_g()+"("+fragment2.nameResp.getZ_g_w()+")");
                        fragment2.wgText.setText("外格:"+fragment2.nameResp.getW_g()+"("+fragment2.nameResp.getW_g_w()+")");
                        // 天格下方的标题
                        fragment2.tgjxText.setText("天格为"+fragment2.nameResp.getT_g()+"的解析");
                        fragment2.tgjxMsg.setText(fragment2.nameResp.getT_g_jx()+"("+fragment2.nameResp.getT_g_jx_jx()+")");
                        // The long detail texts go through AppUtils.format before display, while
                        // the short messages are joined raw with their bracketed suffix.
                        fragment2.tgjxDetail.setText(AppUtils.format(fragment2.nameResp.getT_g_xx()));
                        fragment2.rgjxText.setText("人格为"+fragment2.nameResp.getR_g()+"的解析");
                        fragment2.rgjxMsg.setText(fragment2.nameResp.getR_g_jx()+"("+fragment2.nameResp.getR_g_jx_jx()+")");
                        fragment2.rgjxDetail.setText(AppUtils.format(fragment2.nameResp.getR_g_xx()));
                        fragment2.dgjxText.setText("地格为"+fragment2.nameResp.getD_g()+"的解析");
                        fragment2.dgjxMsg.setText(fragment2.nameResp.getD_g_jx()+"("+fragment2.nameResp.getD_g_jx_jx()+")");
                        fragment2.dgjxDetail.setText(AppUtils.format(fragment2.nameResp.getD_g_xx()));
                        fragment2.zgjxText.setText("总格为"+fragment2.nameResp.getZ_g()+"的解析");
                        fragment2.zgjxMsg.setText(fragment2.nameResp.getZ_g_jx()+"("+fragment2.nameResp.getZ_g_jx_jx()+")");
                        fragment2.zgjxDetail.setText(AppUtils.format(fragment2.nameResp.getZ_g_xx()));
                        fragment2.wgjxText.setText("外格为"+fragment2.nameResp.getW_g()+"的解析");
                        fragment2.wgjxMsg.setText(fragment2.nameResp.getW_g_jx()+"("+fragment2.nameResp.getW_g_jx_jx()+")");
                        fragment2.wgjxDetail.setText(AppUtils.format(fragment2.nameResp.getW_g_xx()));
                        // The configuration text joins getT_g_w, getR_g_w and getD_g_w in that
                        // order, which differs from the t, d, r order of the labels above.
                        fragment2.scpzText.setText("您的姓名的三才配置为："+fragment2.nameResp.getT_g_w()+fragment2.nameResp.getR_g_w()+fragment2.nameResp.getD_g_w()+"。它具有如下数理诱惑力，据此会对人产生一定的影响。");
                        fragment2.scpzMsg.setText(AppUtils.format(fragment2.nameResp.getSC_yy())+"("+AppUtils.format(fragment2.nameResp.getSC_jx())+")");
                        fragment2.scpzDetail.setText(AppUtils.format(fragment2.nameResp.getSC_zl()));
                        fragment2.jcyxText.setText(AppUtils.format(fragment2.nameResp.getSC_jcy())+"("+fragment2.nameResp.getSC_jcy_jx()+")");
                        fragment2.cgyxText.setText(AppUtils.format(fragment2.nameResp.getSC_xgy())+"("+fragment2.nameResp.getSC_xgy_jx()+")");
                        fragment2.rjyxText.setText(AppUtils.format(fragment2.nameResp.getSC_rjgx())+"("+fragment2.nameResp.getSC_rjgx_jx()+")");
                        fragment2.xgyxText.setText(AppUtils.format(fragment2.nameResp.getSC_xg()));
                        // 各格下方的标题文字
                        fragment2.rgasText.setText("人格"+fragment2.nameResp.getR_g()+"有以下数理暗示");
                        fragment2.dgasText.setText("地格"+fragment2.nameResp.getD_g()+"有以下数理暗示");
                        fragment2.zgasText.setText("总格"+fragment2.nameResp.getZ_g()+"有以下数理暗示");
                        fragment2.wgasText.setText("外格"+fragment2.nameResp.getW_g()+"有以下数理暗示");
                        // 各格下方的描述文字
                        fragment2.rgasMsg.setText(AppUtils.format(fragment2.nameResp.getR_g_as()));
                        fragment2.dgasMsg.setText(AppUtils.format(fragment2.nameResp.getD_g_as()));
                        fragment2.zgasMsg.setText(AppUtils.format(fragment2.nameResp.getZ_g_as()));
                        fragment2.wgasMsg.setText(AppUtils.format(fragment2.nameResp.getW_g_as()));

                        // The old character table is removed first, so a repeated response
                        // replaces the table instead of stacking a second copy below it.
                        fragment2.namesLayout.removeAllViews();

                        // hvLayout places four vertical columns side by side: the character, its
                        // translateByTableA form, its pinyin, and its kxbh number. All four
                        // columns get weight 1.0.
                        LinearLayout hvLayout = new LinearLayout(fragment2.getActivity());
                        hvLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f));
                        hvLayout.setOrientation(LinearLayout.HORIZONTAL);
                        hvLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                        LinearLayout zLayout = new LinearLayout(fragment2.getActivity());
                        zLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f));
                        zLayout.setOrientation(LinearLayout.VERTICAL);
                        zLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        LinearLayout zhuyinLayout = new LinearLayout(fragment2.getActivity());
                        zhuyinLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f));
                        zhuyinLayout.setOrientation(LinearLayout.VERTICAL);
                        zhuyinLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        LinearLayout pinyinLayout = new LinearLayout(fragment2.getActivity());
                        pinyinLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f));
                        pinyinLayout.setOrientation(LinearLayout.VERTICAL);
                        pinyinLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        LinearLayout kxbhLayout = new LinearLayout(fragment2.getActivity());
                        kxbhLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f));
                        kxbhLayout.setOrientation(LinearLayout.VERTICAL);
                        kxbhLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        // Each column gets one view per character, so the i-th view in every
                        // column belongs to chars[i] and the columns line up as rows. A
                        // two-character name ends with two views in each column.
                        for(int i=0;i<chars.length;i++){
                            TextView zText = new TextView(fragment2.getActivity());
                            zText.setText(""+chars[i]);
                            zText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                            zText.setTextColor(0xFF72706B);
                            zText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                            zText.setGravity(Gravity.CENTER_HORIZONTAL);
                            zLayout.addView(zText);
                            TextView zhuyinText = new TextView(fragment2.getActivity());
                            zhuyinText.setText(ChineseTextUtils.translateByTableA(""+chars[i]).concat(""));
                            zhuyinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                            zhuyinText.setTextColor(0xFF72706B);
                            zhuyinText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                            zhuyinText.setGravity(Gravity.CENTER_HORIZONTAL);
                            zhuyinLayout.addView(zhuyinText);
                            TextView pinyinText = new TextView(fragment2.getActivity());
                            pinyinText.setText(""+ ChineseTextUtils.toPinyin(""+chars[i]));
                            pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                            pinyinText.setTextColor(0xFF72706B);
                            pinyinText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                            pinyinText.setGravity(Gravity.CENTER_HORIZONTAL);
                            pinyinLayout.addView(pinyinText);
                            TextView kxbhText = new TextView(fragment2.getActivity());
                            // kxbhText gets no setText call in this loop; it is passed to
                            // CommonHelpers.appendInt together with kxbh[i].
                            CommonHelpers.appendInt(new StringBuilder(), kxbh[i], "", kxbhText);
                            kxbhText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                            kxbhText.setTextColor(0xFF72706B);
                            kxbhText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                            kxbhText.setGravity(Gravity.CENTER_HORIZONTAL);
                            kxbhLayout.addView(kxbhText);
                        }
                        hvLayout.addView(zLayout);
                        hvLayout.addView(zhuyinLayout);
                        hvLayout.addView(pinyinLayout);
                        hvLayout.addView(kxbhLayout);
                        // namesCharLayout is added back ahead of hvLayout after removeAllViews, so
                        // it sits above the per-character columns.
                        fragment2.namesLayout.addView(fragment2.namesCharLayout);
                        fragment2.namesLayout.addView(hvLayout);

                    }
                }
                return;
            }
            case 21: {
                // hideLoading runs before the finishing check, so the loading view is cleared even
                // when the result is then dropped.
                ActivityRglmResult activity = (ActivityRglmResult) target;
                activity.hideLoading();
                if (activity != null && !activity.isFinishing()) {
                    activity.userInfo = (ReturnUserInfo)result;
                    com.galbetia.wnl.model.resp.zysm.RglmML rglmDesc = activity.userInfo.getRglm();
                    activity.showRglmResult(rglmDesc);
                }
                return;
            }
            default: {
                // Picks one entry from the star-day list at random and binds it. With 5 entries,
                // nextInt(5) returns 0 to 4. A null or empty list, or a null picked entry, leaves
                // the current star day unchanged.
                StarDayFragment starDayFragment = (StarDayFragment) target;
                if(starDayFragment.getActivity()==null||starDayFragment.getActivity().isFinishing()){
                    return;
                }
                RespStarDayList respStarDayList = (RespStarDayList) result;
                if(respStarDayList!=null&&respStarDayList.getData()!=null&&respStarDayList.getData().size()>0){
                    Random random = new Random();
                    int randomIndex = random.nextInt(respStarDayList.getData().size());
                    starDayFragment.starDay = respStarDayList.getData().get(randomIndex);
                    if(starDayFragment.starDay!=null){
                        StarDayFragment.bindStarDay(starDayFragment,starDayFragment.starDay);
                    }
                }
                break;
            }
        }
        return;
    }

    /**
     * Stores the selected string as ActivityShengxiao.secondSign. onItemSelected writes the same
     * field from the spinner, so the last call to fire decides the value.
     */
    @Override
    public void onValueSelected(Object selected) {
        String sign = (String) selected;
        ((ActivityShengxiao) target).secondSign = sign;
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {

        // A call that arrives on a background thread is re-posted to the main executor with the
        // same request, and this call returns. The re-posted run then passes this check and
        // performs the view work on the main thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            ColorCompat.getMainExecutor(((PreviewView) target).getContext()).execute(new androidx.camera.core.impl.MainThreadStep(9, this, request));
            return;
        }
        Logger.d("PreviewView", "Surface requested by Preview.");
        // The stream info supplies both the camera info used below and the dispatcher that holds
        // surface registrations.
        StreamInfo cameraEnteredSession = request.streamInfo;
        PreviewView tempThis = ((PreviewView) target);
        tempThis.h = cameraEnteredSession.cameraInfo;

        request.provideSurface(ColorCompat.getMainExecutor(((PreviewView) target).getContext()),
                new androidx.camera.core.impl.i0_2(this, cameraEnteredSession, request, 3));
        PreviewView previewView = (PreviewView) target;

        ImplementationMode resolvedImplementationMode = previewView.a;

        // A camera reporting the LEGACY hardware level maps to the legacy provider id. Any other
        // level, such as FULL or LIMITED, maps to the plain camera2 id, and only the legacy id
        // rules out the performance implementation below.
        Integer hardwareLevel = request.streamInfo.cameraInfo.characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        String cameraProviderId = hardwareLevel.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY ? "androidx.camera.camera2.legacy" : "androidx.camera.camera2";
        boolean isLegacyCamera = cameraProviderId.equals("androidx.camera.camera2.legacy");
        // A registered camera id config or camera selector config also rules out the performance
        // implementation. The flag is set when either lookup returns non-null.
        boolean isCameraConfigSpecified = !(CameraXRegistry.configs.e(CameraIdConfig.class) == null && CameraXRegistry.configs.e(CameraSelectorConfig.class) == null);

        // 检查当前使用的渲染实现模式
        PreviewImplementation implementation = null;
        // The performance implementation is considered only when the request is not direct, the
        // SDK is above 24, the camera is not legacy, and no camera config is registered. Otherwise
        // implementation stays null and the compatibility one is built.
        if (!request.direct
                && Build.VERSION.SDK_INT > 24
                && !isLegacyCamera
                && !isCameraConfigSpecified) {
            // COMPATIBLE leaves implementation null and PERFORMANCE builds a PerformancePreview.
            // Any other mode throws IllegalArgumentException, so a new ImplementationMode value
            // needs its own case here.
            switch (resolvedImplementationMode) {
                case COMPATIBLE:
                    break;
                case PERFORMANCE:
                    implementation = new PerformancePreview(previewView, previewView.c);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid implementation mode: " + resolvedImplementationMode);
            }
        }
        // A new CompatibilityPreview starts with its surface marked not released and an empty
        // frame reference, so it carries no state from an earlier preview.
        if (implementation == null) {
            CompatibilityPreview compatibilityPreview = new CompatibilityPreview(previewView, previewView.c);
            compatibilityPreview.surfaceReleased = false;
            compatibilityPreview.nextFrameRef = new AtomicReference<>();
            implementation = compatibilityPreview;
        }
        // The chosen implementation is stored on the view first, because the SurfaceCallback below
        // is constructed from that same field.
        previewView.b = implementation;


        SurfaceCallback surfaceCallback = new SurfaceCallback(
                cameraEnteredSession.cameraInfo,
                previewView.e,
                previewView.b
        );
        ((PreviewView) target).f.set(surfaceCallback);

        // 注册当前surface
        ActionDispatcher surfaceListenerRegistry = cameraEnteredSession.dispatcher;

        Executor userExecutor = ColorCompat.getMainExecutor(((PreviewView) target).getContext());

        // The registry map stays locked while the old event for this callback is deactivated and
        // the new one is put, so two concurrent requests cannot both pick up the same previous
        // event. The map is keyed by the callback object, so only an equal callback counts as the
        // same surface.
        synchronized ((HashMap) surfaceListenerRegistry.secondary) {
            // 如果已经存在同一个Surface的记录，则标记为非活动状态
            androidx.camera.core.impl.t0_2 previousEvent = (androidx.camera.core.impl.t0_2) ((HashMap) surfaceListenerRegistry.secondary).get(surfaceCallback);
            if (previousEvent != null) {
                previousEvent.a.set(false); // 标记前一个事件为非活动
            }
            // 注册新的Surface事件
            androidx.camera.core.impl.t0_2 event = new androidx.camera.core.impl.t0_2(userExecutor, surfaceCallback);
            ((HashMap) surfaceListenerRegistry.secondary).put(surfaceCallback, event);

            // 提交任务执行
            androidx.core.os.ExecutorCompat.create(new android.os.Handler(android.os.Looper.getMainLooper()))
                    .execute(new androidx.camera.camera2.internal.compat.ExecutorStep(surfaceListenerRegistry, previousEvent, event, 2));
        }

        ((PreviewView) target).b.attachSurface(request, new androidx.camera.core.impl.i0_2(this, surfaceCallback, cameraEnteredSession, 4));


    }

    /**
     * Turns calendar notifications on or off from the widget settings switch. A null, finishing or
     * destroyed activity forces the switch off and does nothing else.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {

        var ac = ((ActivityWidgetSet) target);
        if (ac == null || ac.isFinishing() || ac.isDestroyed()) {
            view.setChecked(false);
            return;
        }

        if (isChecked) {
            int widgetType = ActivityWidgetSet.ZERO;
            // 判断targetSdk
            int targetSdk;
            // targetSdkVersion is read from the application info. Any failure falls back to the
            // device SDK level, so on an API 34 device a failed read counts as targeting 34.
            try {
                targetSdk = ac.getApplicationContext().getApplicationInfo().targetSdkVersion;
            } catch (Exception e) {
                targetSdk = Build.VERSION.SDK_INT;
            }
            // Up to target 32 there is no runtime notification permission, so the defaults are
            // enabled and the switch stays on at once.
            if (targetSdk <= 32) {// Build.VERSION_CODES.S_V2
                ActivityWidgetSet.enableWidgetDefaults(ac);
                view.setChecked(true);
            } else {
                // The target SDK is read again with the same fallback. From 33 on, notifications
                // require the permission. When it is missing, a PermissionDialog asks for it, with
                // a kind 11 CallbackWrapper holding this callback, the activity and the switch as
                // its confirm action. Neither sub-branch calls setChecked.
                try {
                    targetSdk = ac.getApplicationContext().getApplicationInfo().targetSdkVersion;
                } catch (Exception e) {
                    targetSdk = Build.VERSION.SDK_INT;
                }
                if (targetSdk >= 33) {// Build.VERSION_CODES.TIRAMISU
                    if (XXPermissions.isGrantedPermission(ac, PermissionLists.getPostNotificationsPermission())) {
                        // 如果通知权限已经开启
                        ActivityWidgetSet.enableWidgetDefaults(ac);
                    } else {
                        // 启用通知权限
                        PermissionDialog permissionDialog = new PermissionDialog(ac, "为了正常使用日历提醒功能，需向您申请通知权限", android.support.v4.media.session.PlatformInfo.isAtLeastT());
                        permissionDialog.confirmCallback = new CallbackWrapper(this,ac,view, 11);

                        permissionDialog.build().show();
                    }
                }
            }

        } else {
            // Turning the switch off stores 0 as the calendar notify setting, cancels every
            // notification the manager holds (ignoring any exception), and forces the switch off.
            AppSettings.instance.setCalendarNotify(0);
            try {
                CalendarNotifier.getNotificationManager(ac).cancelAll();
            } catch (Exception e) {
            }
            view.setChecked(false);
        }
    }


    @Override
    public void cancelPendingRequest() {
        // Cancels the player's pending task if one exists; with none, the call does nothing.
        VideoPlayerPanel players = ((VideoPlayerPanel) target);
        if (players.pendingTask != null) {
            players.pendingTask.cancel();
        }
    }

    /**
     * Receives the upper and lower trigram names and a moving value as strings. It passes upper
     * and lower joined with commas, plus moving, to select3Text, then maps each value to a number
     * on the LiuyaoFragment and starts the reveal.
     */
    @Override
    public void onPayInfoReady(String upper, String lower, String moving) {

        RandomDivineClickListener handler = (RandomDivineClickListener) target;

        TextView resultText = handler.fragment.liuyao.select3Text;
        CommonHelpers.appendAndShow(TextFormatter.join("", upper, ",", lower, ","), moving, resultText);

        LiuyaoFragment fragment = handler.fragment.liuyao;

        // The eight trigram names map to 1 through 8 in the order 乾 兑 离 震 巽 坎 艮 坤. Any name
        // outside this set leaves yaoStep at its previous value.
        switch (upper) { // 根据upper的值设置yaoStep
            case "乾":
                fragment.yaoStep = 1;
                break;
            case "兑":
                fragment.yaoStep = 2;
                break;
            case "离":
                fragment.yaoStep = 3;
                break;
            case "震":
                fragment.yaoStep = 4;
                break;
            case "巽":
                fragment.yaoStep = 5;
                break;
            case "坎":
                fragment.yaoStep = 6;
                break;
            case "艮":
                fragment.yaoStep = 7;
                break;
            case "坤":
                fragment.yaoStep = 8;
                break;
            default:
                break;
        }

        // lower uses the same eight-name table for guaMode, so 坎 gives 6. An unknown name keeps
        // the previous guaMode.
        switch (lower) { // 根据lower的值设置guaMode
            case "乾":
                fragment.guaMode = 1;
                break;
            case "兑":
                fragment.guaMode = 2;
                break;
            case "离":
                fragment.guaMode = 3;
                break;
            case "震":
                fragment.guaMode = 4;
                break;
            case "巽":
                fragment.guaMode = 5;
                break;
            case "坎":
                fragment.guaMode = 6;
                break;
            case "艮":
                fragment.guaMode = 7;
                break;
            case "坤":
                fragment.guaMode = 8;
                break;
            default:
                break;
        }

        // moving uses the formal numerals 壹 to 陆 for 1 to 6. Any other text, including a plain 一,
        // leaves guaType unchanged.
        switch (moving) { // 根据moving的值设置guaType
            case "壹":
                fragment.guaType = 1;
                break;
            case "贰":
                fragment.guaType = 2;
                break;
            case "叁":
                fragment.guaType = 3;
                break;
            case "肆":
                fragment.guaType = 4;
                break;
            case "伍":
                fragment.guaType = 5;
                break;
            case "陆":
                fragment.guaType = 6;
                break;
            default:
                break;
        }

        // 最后创建HexagramRevealTask并传递fragment参数
        HexagramRevealTask task = new HexagramRevealTask(fragment);
        // All three fields are written before startReveal is called with a new task built from the
        // same fragment.
        fragment.startReveal(task);
    }

    @Override
    public void onSelectionChanged(boolean isSelected) {
        ((TodoFragment) target).isLoaded = isSelected;
    }

    /**
     * Builds a wheel label from an Integer. Values below 10, including negatives, are passed with
     * a "0" prefix and all others with an empty one: 7 goes with "0" and 12 with "". Any argument
     * that is not an Integer throws ClassCastException.
     */
    @Override
    public String format(Object number) {
        int value = (Integer) number;
        return CommonHelpers.concatStringInt(value < 10 ? "0" : "", value);
    }

    /**
     * Only the root menu is reported. When the action bar menu is visible and not closing, the
     * window callback receives onMenuOpened with feature id 108, AppCompat's
     * FEATURE_SUPPORT_ACTION_BAR. The method returns true for every menu, including submenus that
     * are not forwarded.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder builder) {
        if (builder == builder.getRootMenu()) {
            ActionBarWindow window = ((ActionBarWindow) target);
            if (window.menuVisible) {
                Window.Callback callback = window.window.getCallback();
                if (callback != null && !window.isMenuClosing) {
                    callback.onMenuOpened(108, builder);
                }
            }
        }

        return true;
    }

    /**
     * Closing a submenu is treated as closing its root. The root menu is used to find the owning
     * panel; a root closes its panel with showMessage passed through. If no panel holds the menu,
     * nothing happens.
     */
    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean showMessage) {

        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        boolean isSubMenu = rootMenu != menuBuilder;
        if (isSubMenu) {
            menuBuilder = rootMenu;
        }

        ActionBarWindow carray = ((ActionBarWindow) target);
        PanelState[] listener = carray.panels;
        // A null panels array counts as length 0, so the loop is skipped and panel stays null.
        int length = listener != null ? listener.length : 0;
        PanelState panel = null;

        // Find the panel associated with the current menu
        for (int i = 0; i < length; i++) {
            PanelState candidate = listener[i];
            if (candidate != null && candidate.menu == menuBuilder) {
                panel = candidate;
                break;
            }
        }

        if (panel != null) {
            if (isSubMenu) {
                // If closing a submenu, close its root menu as well
                carray.closeMenuWithRoot(panel.featureId, panel, rootMenu);
                carray.closePanel(panel, true);
            } else {
                // Otherwise, close just this panel
                carray.closePanel(panel, showMessage);
            }
        }
    }


    /**
     * Matches onSuccess(Object) by kind. Kind 6 ends the request and calls TextFormatter.clear;
     * kind 19 only ends the request; kind 21 shows a fixed toast and hides the loading view; any
     * other kind ignores the error. No branch checks whether the activity is still alive.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {

        switch (kind) {
            case 6: {
                SendCardFragment fragment = (SendCardFragment) target;
                fragment.endRequest();
                TextFormatter.clear();
                return;
            }
            case 19: {
                NameDetailFragment nameDetailFragment = (NameDetailFragment) target;
                nameDetailFragment.endRequest();
                return;
            }
            case 21: {
                BaseActivity activity = (ActivityRglmResult) target;
                ToastUtil.showToast("施主，您的网没了");
                activity.hideLoading();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Finishes a month swipe on a three-page pager whose middle child is the visible month.
     * isLoaded sets the direction. Forward moves the left page to the end and rebinds it for
     * centerPosition + 1. Backward moves the right page to the front and rebinds it for
     * centerPosition - 1. Only one grid is rebuilt per swipe.
     */
    @Override
    public void onRefresh() {
        TodoFragment fragment = (TodoFragment) target;
        // When isDirty is set, a day is also re-selected in the new middle month. That day comes
        // from pendingDays at spareIndex, or is day 1 when pendingDays is null.
        if (fragment.isDirty) {
            if (fragment.isLoaded) {
                fragment.centerPosition++;
                int selectedDay = fragment.pendingDays != null ? ((CalendarDay) fragment.pendingDays.get(fragment.spareIndex)).getDate() : 1;
                int position = CalendarUtils.firstDayOfWeek;
                // Position 498 is the one value that hides the today button; every other position
                // shows it.
                if (fragment.centerPosition == 498) {
                    fragment.btnToday.setVisibility(View.GONE);
                } else {
                    fragment.btnToday.setVisibility(View.VISIBLE);
                }
                GridView oldView = (GridView) fragment.monthPager.getChildAt(0);
                fragment.monthPager.removeViewAt(0);
                fragment.monthPager.addView(oldView, 2);
                fragment.bindMonthGrid(oldView, fragment.centerPosition + 1, 0);
                GridView middleView = (GridView) fragment.monthPager.getChildAt(1);
                CalendarAdapter adapter = (CalendarAdapter) middleView.getAdapter();
                // nowDay starts at -1, counts the leading cells that are not in this month, then
                // adds the day of month. With 3 leading cells and day 5, nowDay is -1 + 3 + 5 = 7,
                // the index of the fifth current-month cell, since indices 3 to 7 hold days 1 to
                // 5.
                int nowDay = -1;
                for (CalendarDay day : (java.util.List<CalendarDay>) adapter.days) {
                    if (!day.isThisMonth()) {
                        nowDay++;
                    } else {
                        break;
                    }
                }
                nowDay += selectedDay;
                adapter.setSelectedPosition(nowDay);
            } else {
                fragment.centerPosition--;
                int selectedDay = fragment.pendingDays != null ? ((CalendarDay) fragment.pendingDays.get(fragment.spareIndex)).getDate() : 1;
                int position = CalendarUtils.firstDayOfWeek;
                if (fragment.centerPosition == 498) {
                    fragment.btnToday.setVisibility(View.GONE);
                } else {
                    fragment.btnToday.setVisibility(View.VISIBLE);
                }
                // This mirrors the forward case: the right page moves to index 0 for the previous
                // month, and the same leading-cell count picks the selected cell in the middle
                // grid.
                GridView oldView = (GridView) fragment.monthPager.getChildAt(2);
                fragment.monthPager.removeViewAt(2);
                fragment.monthPager.addView(oldView, 0);
                fragment.bindMonthGrid(oldView, fragment.centerPosition - 1, 0);
                GridView middleView = (GridView) fragment.monthPager.getChildAt(1);
                CalendarAdapter adapter = (CalendarAdapter) middleView.getAdapter();
                int nowDay = -1;
                for (CalendarDay day : (java.util.List<CalendarDay>) adapter.days) {
                    if (!day.isThisMonth()) {
                        nowDay++;
                    } else {
                        break;
                    }
                }
                nowDay += selectedDay;
                adapter.setSelectedPosition(nowDay);
            }

        } else {

            if (fragment.isLoaded) {
                fragment.centerPosition++;
                int position = CalendarUtils.firstDayOfWeek;
                if (fragment.centerPosition == 498) {
                    fragment.btnToday.setVisibility(View.GONE);
                } else {
                    fragment.btnToday.setVisibility(View.VISIBLE);
                }
                GridView oldView = (GridView) fragment.monthPager.getChildAt(0);
                fragment.monthPager.removeViewAt(0);
                fragment.monthPager.addView(oldView, 2);
                fragment.bindMonthGrid(oldView, fragment.centerPosition + 1, 0);
            } else {
                fragment.centerPosition--;
                int position = CalendarUtils.firstDayOfWeek;
                if (fragment.centerPosition == 498) {
                    fragment.btnToday.setVisibility(View.GONE);
                } else {
                    fragment.btnToday.setVisibility(View.VISIBLE);
                }
                GridView oldView = (GridView) fragment.monthPager.getChildAt(2);
                fragment.monthPager.removeViewAt(2);
                fragment.monthPager.addView(oldView, 0);
                fragment.bindMonthGrid(oldView, fragment.centerPosition - 1, 0);
            }
        }
        // After either direction the panel is resized and the one-shot state is cleared. The next
        // swipe re-selects a day only if isDirty is set again, and it reads pendingDays from index
        // 0.
        fragment.resizeMonthPanel();
        fragment.isDirty = false;
        fragment.spareIndex = 0;
    }

    /** Kind 27: the woman's zodiac animal picked in ActivityShengxiao. */
    @Override
    public void onItemSelected(com.jaredrummler.materialspinner.MaterialSpinner view, int position, long id, Object item) {
        com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiao activity = (com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiao) this.target;
        // position indexes shengxiaoname directly, so the spinner's items must be in the same
        // order as that array.
        activity.secondSign = activity.shengxiaoname[position];
    }

    /**
     * Shared date picker handler. Kind 2 fills DayCalendarFragment, kind 14 fills AcMakeNameResult
     * through a ClickDispatcher, and every other kind fills NameFragment. A mode of 0 keeps the
     * numbers as given; any other mode has them converted, with secondBool passed along as the
     * converter's flag.
     */
    @Override
    public void onDateTimeSet(int mode, int year, int month, int day, int hour, boolean secondBool) {
        switch (kind) {
            case 2: {
                DayCalendarFragment fragment = (DayCalendarFragment) target;
                fragment.hasLoaded = secondBool;
                if (mode == 0) {
                    fragment.year = CommonHelpers.concatIntString(year, ""); // 拼接并设置年
                    fragment.month = CommonHelpers.concatIntString(month, ""); // 拼接并设置月
                    fragment.day = CommonHelpers.concatIntString(day, ""); // 拼接并设置日
                    fragment.hourText = CommonHelpers.concatIntString(hour, ""); // 拼接并设置小时

                } else {
                    try {
                        // normalizeDate receives the three numbers joined by "-", and its result
                        // is split back into year, month and day. If it throws, or yields fewer
                        // than three parts, the exception is printed and any field not yet
                        // assigned keeps its earlier value.
                        String[] date = AppUtils.normalizeDate(year + "-" + month + "-" + day, fragment.hasLoaded).split("-");
                        fragment.year = date[0];
                        fragment.month = date[1];
                        fragment.day = date[2];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The numeric check guards the parseInt calls below. A non-numeric part shows a
                // format-error toast instead of throwing, and selectedDate is rebuilt only from
                // three numeric parts.
                if (!AppUtils.isNumeric(fragment.year) || !AppUtils.isNumeric(fragment.month) || !AppUtils.isNumeric(fragment.day)) {
                    ToastUtil.showToast("时间格式错误");
                } else {
                    // 设置选中的日期并显示
                    fragment.selectedDate = String.format(fragment.dateFormat, Integer.parseInt(fragment.year), Integer.parseInt(fragment.month), Integer.parseInt(fragment.day));
                    fragment.showDate(fragment.selectedDate);
                }
                return;
            }
            case 14: {
                ClickDispatcher dispatcher = ((ClickDispatcher) target);
                boolean flag = secondBool;
                // The AcMakeNameResult is reached through the dispatcher's own target, not through
                // this instance's target.
                AcMakeNameResult temp = (AcMakeNameResult) dispatcher.target;
                String year2 = CommonHelpers.concatIntString(year, ""); // 拼接并设置年
                String month2 = CommonHelpers.concatIntString(month, ""); // 拼接并设置月
                String dayOfMonth = CommonHelpers.concatIntString(day, ""); // 拼接并设置日
                String hourOfDay = CommonHelpers.concatIntString(hour, ""); // 拼接并设置小时

                // The minute is set to the fixed "30", since this callback receives no minute
                // value.
                String minute = "30";
                temp.flag = flag;

                temp.pageIndex = mode;
                temp.year = year2;
                temp.month = month2;
                temp.day = dayOfMonth;
                temp.hour = hourOfDay;
                temp.minute = minute;
                // For a non-zero mode, the picked date is converted through
                // ShareTextBuilder.toCalendar with the flag. Calendar.MONTH counts from 0, which
                // is why the month is read with an offset of 1. If parsing or conversion throws,
                // the method returns with the raw values stored and the label not updated.
                if (temp.pageIndex != 0) {
                    Calendar calendar;
                    try {
                        calendar = ShareTextBuilder.toCalendar(Integer.parseInt(temp.year), Integer.parseInt(temp.month), Integer.parseInt(temp.day), temp.flag);
                    } catch (Exception e) {
                        return;
                    }
                    temp.year = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, new StringBuilder(), "");
                    temp.month = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    temp.day = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");

                }
                // The label is built after conversion, so it shows the converted date followed by
                // the hour and 时.
                TextView textView = temp.timeView;
                StringBuilder builder = new StringBuilder();
                builder.append("公历生日：");
                builder.append(temp.year);
                builder.append("年");
                builder.append(temp.month);
                builder.append("月");
                builder.append(temp.day);
                builder.append("日");
                String message = temp.hour;
                String hourString = "时";
                CommonHelpers.appendTwoAndShow(
                        builder,
                        message,
                        hourString,
                        textView);
                return;
            }
            default: {
                // Unlike kind 14, the label here is built before conversion. It shows the picked
                // values (公历 for mode 0, otherwise 农历, with 闰月 when loaded is true), and only
                // afterwards are the year, month and day fields replaced by the converted date.
                NameFragment nameFragment = (NameFragment) target;
                int pickerStyle = mode;
                nameFragment.loaded = secondBool;
                nameFragment.pickerStyle = pickerStyle;
                nameFragment.year = CommonHelpers.concatIntString(year, "");
                nameFragment.month = CommonHelpers.concatIntString(month, "");
                nameFragment.day = CommonHelpers.concatIntString(day, "");
                nameFragment.hour = CommonHelpers.concatIntString(hour, "");
                nameFragment.age = "30";

                if (pickerStyle == 0) {

                    TextView textView = nameFragment.timeView;
                    StringBuilder builder = new StringBuilder();
                    builder.append("公历");
                    builder.append(nameFragment.year);
                    builder.append("年");
                    builder.append(nameFragment.month);
                    builder.append("月");
                    builder.append(nameFragment.day);
                    builder.append("日");
                    String message = nameFragment.hour;
                    String hourString = "时";
                    CommonHelpers.appendTwoAndShow(
                            builder,
                            message,
                            hourString,
                            textView);
                } else if (nameFragment.loaded) {
                    TextView textView = nameFragment.timeView;
                    StringBuilder builder = new StringBuilder();
                    builder.append("农历");
                    builder.append(nameFragment.year);
                    builder.append("年");
                    builder.append(nameFragment.month);
                    builder.append("闰月");
                    builder.append(nameFragment.day);
                    builder.append("日");
                    String message = nameFragment.hour;
                    String hourString = "时";
                    CommonHelpers.appendTwoAndShow(
                            builder,
                            message,
                            hourString,
                            textView);
                } else {
                    TextView textView = nameFragment.timeView;
                    StringBuilder builder = new StringBuilder();
                    builder.append("农历");
                    builder.append(nameFragment.year);
                    builder.append("年");
                    builder.append(nameFragment.month);
                    builder.append("月");
                    builder.append(nameFragment.day);
                    builder.append("日");
                    String message = nameFragment.hour;
                    String hourString = "时";
                    CommonHelpers.appendTwoAndShow(
                            builder,
                            message,
                            hourString,
                            textView);
                }

                if (pickerStyle != 0) {

                    Calendar calendar;
                    try {
                        // If parsing or conversion fails, the method returns with the picked
                        // values still in the fields; the label has already been set either way.
                        calendar = ShareTextBuilder.toCalendar(Integer.parseInt(nameFragment.year), Integer.parseInt(nameFragment.month), Integer.parseInt(nameFragment.day), nameFragment.loaded);
                    } catch (Exception e) {
                        return;
                    }
                    nameFragment.year = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, new StringBuilder(), "");
                    nameFragment.month = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    nameFragment.day = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");

                }
                return;
            }
        }
    }

    @Override
    public void run() {
        // The save follow-up runs only when the TaskHolder reports a context. Its extra is then
        // cast to AcFamilyAdd, so this path only works for holders whose extra is that activity.
        TaskHolder task = (TaskHolder) target;
        if (task.hasContext()) {
            AcFamilyAdd acFamilyAdd = ((AcFamilyAdd) task.extra);
            acFamilyAdd.onFamilySaved();
        }
    }

    @Override
    public void onDateTimeChanged(int mode, int year, int month, int day, int hour, int minute, boolean robotNameBool) {
        // Updates PaipanFragment's text fields from the picker and shows the result as a Solar
        // date-time. Mode 0 stores the numbers as given; other modes pass the date through
        // normalizeDate with robotNameBool.
        PaipanFragment fragment = (PaipanFragment) target;
        if (mode == 0) {
            fragment.yearText = CommonHelpers.concatIntString(year, ""); // 拼接并设置年
            fragment.monthText = CommonHelpers.concatIntString(month, ""); // 拼接并设置月
            fragment.dayText = CommonHelpers.concatIntString(day, ""); // 拼接并设置日
            fragment.hourText = CommonHelpers.concatIntString(hour, ""); // 拼接并设置小时
            fragment.minuteText = CommonHelpers.concatIntString(minute, ""); // 拼接并设置分钟
        } else {
            try {
                String[] date = AppUtils.normalizeDate(year + "-" + month + "-" + day, robotNameBool).split("-");
                // Each part is parsed and printed again, which drops leading zeros ("05" becomes
                // "5"). Hour and minute go through the same round trip.
                fragment.yearText = "" + Integer.parseInt(date[0]);
                fragment.monthText = "" + Integer.parseInt(date[1]);
                fragment.dayText = "" + Integer.parseInt(date[2]);
                fragment.hourText = "" + Integer.parseInt("" + hour);
                fragment.minuteText = "" + Integer.parseInt("" + minute);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The Solar is built from whatever the text fields hold, with seconds set to 0. If
        // normalization failed above, the earlier field values are used, and a non-numeric field
        // makes parseInt throw here.
        fragment.lunarDate = new com.nlf.calendar.Solar(Integer.parseInt(fragment.yearText), Integer.parseInt(fragment.monthText), Integer.parseInt(fragment.dayText), Integer.parseInt(fragment.hourText), Integer.parseInt(fragment.minuteText), 0);
        fragment.tvSelect.setText(fragment.lunarDate.toYmdHms());
    }

    /**
     * General constructor for every kind without a dedicated one. The caller must pair kind with a
     * target of the type the matching callback casts to, such as kind 19 with a
     * NameDetailFragment.
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 29, with a new empty HashMap as its target, created per instance so no two instances
     * share it.
     */
    public MultiCallback() {
        this.kind = 29;
        this.target = new HashMap<>();
    }
}
