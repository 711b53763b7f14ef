/*
 * Implements many callback interfaces in one class. The int kind picks the branch inside the
 * methods that switch on it, and target holds the object a callback acts on, cast to whatever type
 * that method expects. Network results in onSuccess and onError update the calendar ad grid, the
 * bazi result, the dream list, magic details, the WeChat login or the horoscope. Date pickers fill
 * birth-time fields and convert lunar dates to solar ones. Other methods serve a buffer pool,
 * notification permission, an update download and install, menus, IME content and a camera cancel.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputContentInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.lib.camerax.PictureCameraActivity;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.appwidget.ActivityWidgetSet;
import com.galbetia.wnl.model.WeixinMsg;
import com.galbetia.wnl.model.WeixinToken;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespDream;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.star.RespStarDay;
import com.galbetia.wnl.model.resp.star.RespStarDayList;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeName;
import com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiao;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.almanac.util.UpdateDialog;
import com.galbetia.wnl.wxapi.WXEntryActivity;

import app.almanac3.BaziResultFragment2;
import app.almanac3.LiuyaoFragment;
import app.almanac3.ResultRefreshTask;
import app.api.WnlApi;
import app.base.LoadingDialog;
import bazi.ShareTextBuilder;
import buffer.ReusableBuffer;
import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import camera.CameraCancelListener;
import androidx.core.view.ViewCompat;
import actionbar.ActionBarWindow;
import app.ui4.ConfirmDialog;
import app.ui4.DataCallback;
import app.ui4.DateTimeListener;
import app.ui4.OnDateTimeSetListener;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.misc.DialogClickCallback;
import app.misc.TaskHolder;
import app.dream.DreamAdapter;
import app.dream.DreamHomeFragment;
import media.MediaItem;
import error.ErrorInfo;
import event.BaziUpdateEvent;
import event.MagicUpdateEvent;
import event.TripleTextHolder;
import handler.ResultHandler;
import app.camera.CommonHelpers;
import app.ime.InputContentInfoWrapper;
import listener.IntArrayCallback;
import media.MediaPickerBase;
import app.naming.NameFormFragment;
import app.naming.NameFormTask;
import app.naming.WuXingFragment;
import net.jalvovia.HttpClient;
import picker.ArrayUpdater;
import picker.MediaPickerActivity;
import app.media.player.OrientationCallbacks;
import popup.task.PopupClickHandler;
import app.net.RequestBuilder;
import app.ui2.TextFormatter;
import settings.AppSettings;
import app.star.HoroscopeFragment;
import app.work.migration.ToastUtil;
import value.ValueCallback;
import androidx.core.view.ContentInfoCompat;
import wheel.listener.WheelTextFormatter;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class MultiCallback2 implements DataCallback, ResultCallback, IntArrayCallback, DateTimeListener, MenuPresenter.Callback, OnPermissionCallback, OnDateTimeSetListener, ResultHandler, ActivityResultCallback, ValueCallback, WheelTextFormatter, CameraCancelListener, app.ui4.TimeSelectListener, com.jaredrummler.materialspinner.MaterialSpinner.OnItemSelectedListener, com.king.app.updater.callback.UpdateCallback {
    /**
     * Read only by onSuccess(Object), onError(ErrorInfo), onSuccess(LoadingDialog), onDateTimeSet
     * and the one-argument constructor. Every other method behaves the same for any kind.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the method that gets called, for example an
     * ArrayDeque for the buffer pool or a ProgressBar for download progress. A mismatched pairing
     * fails with ClassCastException.
     */
    public final Object target;

    /**
     * Used when the caller already has the target. The kind-only constructor at the end builds the
     * target itself.
     */
    public MultiCallback2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Unused dialog and error handlers
    private final void onDialogIgnored(LoadingDialog loadingDialog) {
    }

    private final void onDialogSkipped(LoadingDialog loadingDialog) {
    }

    private final void onDialogDiscarded(LoadingDialog loadingDialog) {
    }

    private final void onErrorIgnored(ErrorInfo errorInfo) {
    }

    private final void onErrorSkipped(ErrorInfo errorInfo) {
    }

    private final void onErrorDiscarded(ErrorInfo errorInfo) {
    }

    /**
     * Takes a waiting buffer from the pool or allocates a new one, so the result is never null.
     * Locking on the deque itself pairs with recycleBuffer, so threads can take and return buffers
     * at the same time.
     */
    public ReusableBuffer obtainBuffer() {
        ReusableBuffer buffer;
        synchronized ((ArrayDeque) this.target) {
            buffer = (ReusableBuffer) ((ArrayDeque) this.target).poll();
        }
        // poll() returns null on an empty deque, which is the case that creates a fresh buffer.
        return buffer == null ? new ReusableBuffer() : buffer;
    }

    @Override
    public void onPaySelected(LoadingDialog loadingDialog) {
        int currentKind = this.kind;
    }

    // Keeps at most 10 buffers in the pool
    public void recycleBuffer(ReusableBuffer buffer) {
        synchronized ((ArrayDeque) this.target) {
            // With 10 buffers already pooled, the returned one is not offered and is simply
            // dropped. With 9 pooled, it is kept and the pool grows to 10.
            if (((ArrayDeque) this.target).size() < 10) {
                ((ArrayDeque) this.target).offer(buffer);
            }
        }
    }

    @Override
    public void onArrayResult(Object values) {
        // values must be an int[]. The target is the ArrayUpdater that receives it.
        ArrayUpdater.applyArray((ArrayUpdater) this.target, (int[]) values);
    }

    @Override
    public void onSuccess(LoadingDialog loadingDialog) {
        // Kind 0 and the default branch both open the membership page, each reaching an activity
        // through a different target chain. Kind 3 passes the target activity to
        // AppUtils.runConfirmAction.
        switch (this.kind) {
            case 0:
                AdNavigator.openNormalPage(((ButtonClickListener) this.target).owner.activity, "我的会员");
                return;
            case 3:
                AppUtils.runConfirmAction((Activity) this.target);
                return;
            default:
                AdNavigator.openNormalPage(((NameFormTask) ((PopupClickHandler) this.target).target).fragment.activity, "我的会员");
                return;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // Treats the result as a list of Uris from the picker.
        List list = (List) result;
        MediaPickerBase mediaPickerBase = (MediaPickerActivity) this.target;
        // Null and empty are treated the same: the picker is told that nothing was chosen and no
        // items are added.
        if (list == null || list.size() == 0) {
            mediaPickerBase.onSelectionEmpty();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            MediaItem mediaItem = mediaPickerBase.buildMediaItem(((Uri) list.get(i)).toString());
            // When SdkVersionUtils.isQ() is false, the path is replaced by realPath. Otherwise the
            // path built from the Uri is kept.
            mediaItem.path = com.luck.picture.lib.utils.SdkVersionUtils.isQ() ? mediaItem.path : mediaItem.realPath;
            mediaPickerBase.config.selectedResults.add(mediaItem);
        }
        // Called once, after all items have been appended to the selected results.
        mediaPickerBase.onSelectionComplete();
    }

    @Override
    public void onSuccess(Object obj) {
        // The type of obj depends on kind: RespAd for 1, RespLogin for 5, RespDream for 11,
        // BaseRespBean for 12, WeixinToken for 14, and RespStarDayList for every other kind.
        boolean hasMore = false;
        Object owner = this.target;
        switch (this.kind) {
            case 1:
                DayCalendarFragment dayCalendarFragment = (DayCalendarFragment) owner;
                // A response that arrives after the host activity is gone or finishing is dropped
                // without touching the fragment.
                if (dayCalendarFragment.getActivity() != null && !dayCalendarFragment.getActivity().isFinishing()) {
                    RespAd respAd = (RespAd) obj;
                    // The ad info is stored before any check, so a null or failed response also
                    // replaces the previous value.
                    dayCalendarFragment.adInfo = respAd;
                    if (respAd != null) {
                        try {
                            if (respAd.isResult()) {
                                dayCalendarFragment.eventList = dayCalendarFragment.adInfo.getDataList();
                                ArrayList arrayList = dayCalendarFragment.eventList;
                                if (arrayList != null && arrayList.size() > 0) {
                                    // The ad grid is shown only for a non-empty
                                    // list; otherwise its visibility is left as it was.
                                    dayCalendarFragment.toolGrid.setVisibility(View.VISIBLE);
                                    ToolGridAdapter toolGridAdapter = dayCalendarFragment.gridAdapter;
                                    toolGridAdapter.items = dayCalendarFragment.eventList;
                                    toolGridAdapter.notifyDataSetChanged();
                                    return;
                                }
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                BaziResultFragment2 baziResultFragment2 = (BaziResultFragment2) owner;
                Activity hostActivity = baziResultFragment2.activity;
                // A refresh is scheduled only while the activity is alive and not finishing.
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    RespLogin respLogin = (RespLogin) obj;
                    baziResultFragment2.loginUser = respLogin;
                    if (respLogin != null && respLogin.isResult()) {
                        // Only the first login entry is checked. A valid VIP sets the stored
                        // VIP status to "0", as every other login check does.
                        RespLogin.LoginBean loginBean = (RespLogin.LoginBean) baziResultFragment2.loginUser.getDataList().get(0);
                        if (loginBean != null) {
                            try {
                                if (TimeAndVipUtil.isVipValid(loginBean)) {
                                    AppSettings.instance.setVipStatus("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The 300 ms delayed refresh runs whether or not login succeeded or the VIP
                    // check threw. onError posts the same refresh, so kind 5 always refreshes.
                    TextFormatter.postDelayed(baziResultFragment2, new ResultRefreshTask(baziResultFragment2, 0), 300L);
                    return;
                }
                return;
            case 11:
                DreamHomeFragment dreamHomeFragment = (DreamHomeFragment) owner;
                // isAdded is checked as well, because the fragment's list and adapter are changed
                // below.
                if (dreamHomeFragment.isAdded() && dreamHomeFragment.getActivity() != null && !dreamHomeFragment.getActivity().isFinishing()) {
                    RespDream respDream = (RespDream) obj;
                    // A null response or null data list leaves the previous dreams and adapter as
                    // they were.
                    if (!(respDream == null || respDream.getDataList() == null)) {
                        dreamHomeFragment.dreamList.clear();
                        dreamHomeFragment.dreamList.addAll(respDream.getDataList());
                        // For example, 25 dreams give 10 hot items and hasMore true, 7 dreams give
                        // all 7 and hasMore false, and exactly 10 give 10 items and hasMore false.
                        int min = Math.min(10, dreamHomeFragment.dreamList.size());
                        // A copy of the subList is passed, so later clear() calls on dreamList
                        // don't affect the adapter's items.
                        dreamHomeFragment.hotAdapter.setItems(new ArrayList<>(dreamHomeFragment.dreamList.subList(0, min)));
                        if (dreamHomeFragment.dreamList.size() > 10) {
                            hasMore = true;
                        }
                        DreamAdapter dreamAdapter = dreamHomeFragment.hotAdapter;
                        dreamAdapter.hasMore = hasMore;
                        // Only the adapter's last position is notified after hasMore changes.
                        dreamAdapter.notifyItemChanged(dreamAdapter.getItemCount() - 1);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                AcMagicDetail acMagicDetail = (AcMagicDetail) owner;
                if (acMagicDetail != null && !acMagicDetail.isFinishing()) {
                    BaseRespBean baseRespBean = (BaseRespBean) obj;
                    if (baseRespBean != null) {
                        if (baseRespBean.isResult()) {
                            // On success the content becomes visible (0 is VISIBLE) and the buy
                            // button is removed (8 is GONE). MagicUpdateEvent then informs
                            // subscribers; the server message is toasted in both outcomes.
                            acMagicDetail.contentLayout.setVisibility(0);
                            acMagicDetail.buyButton.setVisibility(8);
                            EventBus.getDefault().post(new MagicUpdateEvent());
                            ToastUtil.show(baseRespBean.getMsg());
                            return;
                        }
                        ToastUtil.show(baseRespBean.getMsg());
                        return;
                    }
                    return;
                }
                return;
            case 14:
                // obj is the token response. Its access token and openid form the user-info
                // request below.
                WeixinToken weixinToken = (WeixinToken) obj;
                Activity entryActivity = (WXEntryActivity) owner;
                if (weixinToken != null) {
                    String openid = weixinToken.getOpenid();
                    String access_token = weixinToken.getAccess_token();
                    int code = WXEntryActivity.defaultCode;
                    String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
                    WnlApi.getInstance();
                    ActionDispatcher dispatcher = new ActionDispatcher(14, entryActivity, openid);
                    // The user-info response is parsed as WeixinMsg and passed to an
                    // ActionDispatcher of kind 14 that holds the activity and the openid.
                    HttpClient.getInstance().enqueue(RequestBuilder.create(null, url), new CallbackWrapper(new ActionDispatcher(dispatcher, WeixinMsg.class, 11, false)));
                    return;
                }
                // A null token is treated like a request error: the login-failed text is posted
                // through EventBus and the activity closes, as in onError for kind 14.
                EventBus.getDefault().post(new TripleTextHolder("", "", "", "", "登录失败，请选择其他登录方式"));
                entryActivity.finish();
                return;
            default:
                HoroscopeFragment horoscopeFragment = (HoroscopeFragment) owner;
                if (horoscopeFragment.getActivity() != null && !horoscopeFragment.getActivity().isFinishing()) {
                    RespStarDayList respStarDayList = (RespStarDayList) obj;
                    // The size check guarantees nextInt gets a positive bound, since nextInt(0)
                    // would throw.
                    if (!(respStarDayList == null || respStarDayList.getData() == null || respStarDayList.getData().size() <= 0)) {
                        // Picks one day entry at random. With 3 entries, nextInt(3) yields 0, 1 or
                        // 2.
                        int nextInt = new Random().nextInt(respStarDayList.getData().size());
                        horoscopeFragment.starResp = respStarDayList.getData().get(nextInt);
                        RespStarDay respStarDay = horoscopeFragment.starResp;
                        // A null entry in the list leaves the horoscope view unchanged.
                        if (respStarDay != null) {
                            HoroscopeFragment.bindStarDay(horoscopeFragment, respStarDay);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onValueSelected(Object selected) {
        ((ActivityShengxiao) this.target).firstSign = (String) selected;
    }

    public void cancelCamera() {
        // When the orientation callbacks have no callback, nothing happens.
        DispatchCallback dispatchCallback = ((OrientationCallbacks) this.target).callback;
        if (dispatchCallback != null) {
            int cameraState = PictureCameraActivity.p;
            PictureCameraActivity pictureCameraActivity = (PictureCameraActivity) dispatchCallback.target;
            // Result code 0 is RESULT_CANCELED. The camera activity is then closed through
            // onBackPressed.
            pictureCameraActivity.setResult(0);
            pictureCameraActivity.onBackPressed();
        }
    }

    /**
     * Commits IME content into the target AppCompatEditText. multiCallback.target must be an
     * InputContentInfoWrapper that supplies the content URI, description and link URI.
     */
    public boolean commitContentCompat(MultiCallback multiCallback, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Flag bit 1 asks for temporary read permission on the content URI, which is only
        // requested on API 25 and later. If the request throws, the content is refused by
        // returning false.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoWrapper) multiCallback.target).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((InputContentInfoWrapper) multiCallback.target).getInfo();
            // The caller's bundle is copied rather than changed before the InputContentInfo is
            // added under the AndroidX key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        InputContentInfoWrapper inputContentInfoWrapper = (InputContentInfoWrapper) multiCallback.target;
        ClipData clipData = new ClipData(inputContentInfoWrapper.getDescription(), new ClipData.Item(inputContentInfoWrapper.getContentUri()));
        ContentInfoCompat.Builder contentInfoBuilder;
        // Both branches build with source 2, which is SOURCE_INPUT_METHOD. The pre-31 branch sets
        // the same clip and source again.
        if (sdkInt >= 31) {
            contentInfoBuilder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            ContentInfoCompat.Builder compatContentInfoBuilder = new ContentInfoCompat.Builder(clipData, 2);
            contentInfoBuilder = compatContentInfoBuilder;
            compatContentInfoBuilder.setClip(clipData);
            compatContentInfoBuilder.setSource(2);
        }
        contentInfoBuilder.setLinkUri(inputContentInfoWrapper.getLinkUri());
        contentInfoBuilder.setExtras(bundle);
        ContentInfoCompat contentInfo = contentInfoBuilder.build();
        // performReceiveContent returns the part that was not consumed. Null means everything was
        // accepted, which is reported as true.
        if (ViewCompat.performReceiveContent((AppCompatEditText) this.target, contentInfo) == null) {
            return true;
        }
        return false;
    }

    @Override
    public String format(Object item) {
        // item must be an Integer.
        int intValue = (Integer) item;
        // Values below 10 get a "0" prefix, so 7 is formatted from "0" and 7, and 12 from "" and
        // 12. Negative values also get the prefix.
        return CommonHelpers.concatStringInt(intValue < 10 ? "0" : "", intValue);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // Reports the submenu to the window callback under 108, AppCompat's support action bar
        // feature id.
        Window.Callback callback = ((ActionBarWindow) this.target).window.getCallback();
        if (callback == null) {
            return true;
        }
        callback.onMenuOpened(108, menuBuilder);
        // The submenu is reported as handled whether or not a window callback exists.
        return true;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        ((ActionBarWindow) this.target).closeActionMenu(menuBuilder);
    }

    @Override
    public void onResult(List list, List deniedList) {
        // Result of the notification permission request made through the widget settings switch.
        boolean isEmpty = deniedList.isEmpty();
        CallbackWrapper callbackWrapper = (CallbackWrapper) this.target;
        if (!isEmpty) {
            boolean isDoNotAskAgainPermissions = XXPermissions.isDoNotAskAgainPermissions((Activity) callbackWrapper.context, deniedList);
            ((SwitchButton) callbackWrapper.switchButton).setChecked(false);
            if (isDoNotAskAgainPermissions) {
                Activity activity = (ActivityWidgetSet) ((MultiCallback) callbackWrapper.dialogCallback).target;
                int state = ActivityWidgetSet.ZERO;
                // The settings dialog is shown only on a denial marked do-not-ask-again and only
                // while the activity is alive, so a plain denial just unchecks the switch.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, "缺少权限", "您已永久拒绝通知权限，请前往系统设置手动开启");
                    confirmDialog.listener = new DialogClickCallback(12, activity, activity);
                    confirmDialog.build().show();
                    return;
                }
                return;
            }
            return;
        }
        // With no denials, the widget defaults are enabled before the switch is checked.
        ActivityWidgetSet.enableWidgetDefaults((ActivityWidgetSet) ((MultiCallback) callbackWrapper.dialogCallback).target);
        ((SwitchButton) callbackWrapper.switchButton).setChecked(true);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Failure handling per kind mirrors onSuccess(Object). Kinds 11, 12 and every kind not
        // listed do nothing, so their screens keep the previous content.
        Object owner = this.target;
        switch (this.kind) {
            case 1:
                ((DayCalendarFragment) owner).onAdError();
                return;
            case 5:
                BaziResultFragment2 baziResultFragment2 = (BaziResultFragment2) owner;
                // Schedules the same delayed refresh as a successful login, so the bazi result
                // appears even when the login check fails.
                TextFormatter.postDelayed(baziResultFragment2, new ResultRefreshTask(baziResultFragment2, 0), 300L);
                return;
            case 11:
            case 12:
                return;
            case 14:
                EventBus.getDefault().post(new TripleTextHolder("", "", "", "", "登录失败，请选择其他登录方式"));
                ((WXEntryActivity) owner).finish();
                return;
            default:
                return;
        }
    }

    /** Kind 29: the man's zodiac animal picked in ActivityShengxiao. */
    @Override
    public void onItemSelected(com.jaredrummler.materialspinner.MaterialSpinner view, int position, long id, Object item) {
        com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiao activity = (com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiao) this.target;
        // position indexes shengxiaoname directly, so the spinner's item order must match that
        // array.
        activity.firstSign = activity.shengxiaoname[position];
    }

    @Override
    public void onDateTimeSet(int calendarType, int year, int month, int day, int hour, boolean leapMonth) {
        // Every kind stores the picked values as strings, fixes the minute at "30" and converts
        // lunar picks to solar. After that, kinds 13 and 18 refresh the five-element selection,
        // and every other kind posts BaziUpdateEvent and renders again.
        Object owner = this.target;
        switch (this.kind) {
            case 13:
                AcMakeName acMakeName = (AcMakeName) owner;
                acMakeName.leapMonth = leapMonth;
                acMakeName.timeTypeIndex = calendarType;
                acMakeName.birthYear = CommonHelpers.concatIntString(year, "");
                acMakeName.birthMonth = CommonHelpers.concatIntString(month, "");
                acMakeName.birthDay = CommonHelpers.concatIntString(day, "");
                acMakeName.birthHour = CommonHelpers.concatIntString(hour, "");
                // The picker gives no minute, so every pick is stored as half past the hour.
                acMakeName.minute = "30";
                // calendarType 0 is solar. Any other value is lunar, with a leap-month label when
                // leapMonth is set; the label stays lunar while the fields below become solar.
                if (calendarType == 0) {
                    TextView textView = acMakeName.timeText;
                    StringBuilder builder = new StringBuilder("公历");
                    builder.append(acMakeName.birthYear);
                    builder.append("年");
                    builder.append(acMakeName.birthMonth);
                    builder.append("月");
                    builder.append(acMakeName.birthDay);
                    builder.append("日");
                    CommonHelpers.appendTwoAndShow(builder, acMakeName.birthHour, "时", textView);
                } else if (acMakeName.leapMonth) {
                    TextView textView = acMakeName.timeText;
                    StringBuilder builder = new StringBuilder("农历");
                    builder.append(acMakeName.birthYear);
                    builder.append("年");
                    builder.append(acMakeName.birthMonth);
                    builder.append("闰月");
                    builder.append(acMakeName.birthDay);
                    builder.append("日");
                    CommonHelpers.appendTwoAndShow(builder, acMakeName.birthHour, "时", textView);
                } else {
                    TextView textView = acMakeName.timeText;
                    StringBuilder builder = new StringBuilder("农历");
                    builder.append(acMakeName.birthYear);
                    builder.append("年");
                    builder.append(acMakeName.birthMonth);
                    builder.append("月");
                    builder.append(acMakeName.birthDay);
                    builder.append("日");
                    CommonHelpers.appendTwoAndShow(builder, acMakeName.birthHour, "时", textView);
                }
                // A lunar date is converted to the solar date
                if (calendarType != 0) {
                    Calendar calendar;
                    try {
                        calendar = ShareTextBuilder.lunarToSolar(year, month, day, leapMonth);
                    } catch (Exception e) {
                        // A failed conversion returns before selectWuxingSpinner. The fields keep
                        // the lunar values and the label shows the lunar date, but the spinner is
                        // not updated.
                        return;
                    }
                    acMakeName.birthYear = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, new StringBuilder(), "");
                    acMakeName.birthMonth = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    acMakeName.birthDay = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                AcMakeName.selectWuxingSpinner(acMakeName);
                return;
            case 18:
                NameFormFragment nameFormFragment = (NameFormFragment) owner;
                nameFormFragment.leapMonth = leapMonth;
                // calendarType is stored here under this field name.
                nameFormFragment.timeZoneIndex = calendarType;
                nameFormFragment.year = CommonHelpers.concatIntString(year, "");
                nameFormFragment.month = CommonHelpers.concatIntString(month, "");
                nameFormFragment.day = CommonHelpers.concatIntString(day, "");
                nameFormFragment.hour = CommonHelpers.concatIntString(hour, "");
                nameFormFragment.minute = "30";
                if (calendarType == 0) {
                    TextView textView = nameFormFragment.timeText;
                    StringBuilder builder = new StringBuilder("公历");
                    builder.append(nameFormFragment.year);
                    builder.append("年");
                    builder.append(nameFormFragment.month);
                    builder.append("月");
                    builder.append(nameFormFragment.day);
                    builder.append("日");
                    CommonHelpers.appendTwoAndShow(builder, nameFormFragment.hour, "时", textView);
                } else if (nameFormFragment.leapMonth) {
                    TextView textView = nameFormFragment.timeText;
                    StringBuilder builder = new StringBuilder("农历");
                    builder.append(nameFormFragment.year);
                    builder.append("年");
                    builder.append(nameFormFragment.month);
                    builder.append("闰月");
                    builder.append(nameFormFragment.day);
                    builder.append("日");
                    CommonHelpers.appendTwoAndShow(builder, nameFormFragment.hour, "时", textView);
                } else {
                    TextView textView = nameFormFragment.timeText;
                    StringBuilder builder = new StringBuilder("农历");
                    builder.append(nameFormFragment.year);
                    builder.append("年");
                    builder.append(nameFormFragment.month);
                    builder.append("月");
                    builder.append(nameFormFragment.day);
                    builder.append("日");
                    CommonHelpers.appendTwoAndShow(builder, nameFormFragment.hour, "时", textView);
                }
                // A lunar date is converted to the solar date
                if (calendarType != 0) {
                    Calendar calendar;
                    try {
                        // The strings were just built from the picked ints, so parseInt reads the
                        // same lunar values back.
                        calendar = ShareTextBuilder.lunarToSolar(Integer.parseInt(nameFormFragment.year), Integer.parseInt(nameFormFragment.month), Integer.parseInt(nameFormFragment.day), nameFormFragment.leapMonth);
                    } catch (Exception e) {
                        // As in kind 13, a failed conversion skips the follow-up and leaves the
                        // lunar strings in the fields.
                        return;
                    }
                    // MONTH counts from 0, so the offset of 1 gives the usual month number (January: 0
                    // becomes "1").
                    nameFormFragment.year = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, new StringBuilder(), "");
                    nameFormFragment.month = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    nameFormFragment.day = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                NameFormFragment.selectFiveElement(nameFormFragment);
                return;
            default:
                WuXingFragment wuXingFragment = (WuXingFragment) owner;
                wuXingFragment.leapMonth = leapMonth;
                wuXingFragment.pickerMode = calendarType;
                wuXingFragment.yearStr = CommonHelpers.concatIntString(year, "");
                wuXingFragment.monthStr = CommonHelpers.concatIntString(month, "");
                wuXingFragment.dayStr = CommonHelpers.concatIntString(day, "");
                wuXingFragment.hourStr = CommonHelpers.concatIntString(hour, "");
                // Unlike kinds 13 and 18, this kind builds no label text before converting.
                wuXingFragment.minuteStr = "30";
                // A lunar date is converted to the solar date
                if (calendarType != 0) {
                    Calendar calendar;
                    try {
                        calendar = ShareTextBuilder.lunarToSolar(Integer.parseInt(wuXingFragment.yearStr), Integer.parseInt(wuXingFragment.monthStr), Integer.parseInt(wuXingFragment.dayStr), wuXingFragment.leapMonth);
                    } catch (Exception e) {
                        // A failed conversion returns before the event is posted and renderWuxing
                        // runs.
                        return;
                    }
                    wuXingFragment.yearStr = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, new StringBuilder(), "");
                    wuXingFragment.monthStr = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    wuXingFragment.dayStr = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                // Subscribers get the same strings the fragment renders from: solar when
                // converted, and "30" for the minute.
                EventBus.getDefault().post(new BaziUpdateEvent(wuXingFragment.yearStr, wuXingFragment.monthStr, wuXingFragment.dayStr, wuXingFragment.hourStr, wuXingFragment.minuteStr));
                wuXingFragment.renderWuxing();
                return;
        }
    }

    @Override
    public void run() {
        TaskHolder taskHolder = (TaskHolder) this.target;
        // The family-saved step runs only while the holder still has its context. Its extra must
        // be an AcFamilyAdd.
        if (taskHolder.hasContext()) {
            ((AcFamilyAdd) taskHolder.extra).onFamilySaved();
        }
    }

    // Kind 2: the update download (UpdateClickListener); `target` is the update dialog's bar.
    @Override
    public void onDownloading(boolean isDownloading) {
    }

    @Override
    public void onStart(String url) {
    }

    /** The bar follows the file's bytes. */
    @Override
    public void onProgress(long progress, long total, boolean isChanged) {
        ProgressBar bar = (ProgressBar) this.target;
        // A total of 0 or less means the size is unknown, so the bar is left as it is and no
        // division by zero occurs.
        if (total > 0) {
            // The product is computed in long before dividing, so large files don't overflow. For
            // example, 512 of 2048 bytes with a max of 100 sets 25.
            bar.setProgress((int) (progress * bar.getMax() / total));
        }
    }

    @Override
    public void onFinish(File file) {
        // A finished download goes straight to the install prompt.
        installApk(file);
    }

    /** A failed or cancelled download gives the dialog its buttons back (确定 hid them), so it can be tried again or closed. */
    @Override
    public void onError(Exception e) {
        onCancel();
        ToastUtil.show("下载失败，请稍后重试");
    }

    @Override
    public void onCancel() {
        // Uses the static button bar held by UpdateDialog, so an update dialog must have set it
        // first.
        UpdateDialog.buttonBar.setVisibility(android.view.View.VISIBLE);
    }

    public void installApk(File file) {
        // The update dialog is dismissed before the installer is launched, if one is being shown.
        Dialog dialog = UpdateDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        String path = file.getPath();
        File apkFile = new File(path);
        Log.e("路径", path);
        Intent intent = new Intent("android.intent.action.VIEW");
        // A new task is needed because the start uses a stored context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(UpdateDialog.context, "com.galbetia.wnl.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Below API 24, a plain file URI is still accepted.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        UpdateDialog.context.startActivity(intent);
    }

    @Override
    public void onDateTimeChanged(int calendarType, int year, int month, int day, int hour, int minute, boolean leapMonth) {
        // Fills the liuyao default date fields and rebuilds the label shown in select2Text.
        LiuyaoFragment liuyaoFragment = (LiuyaoFragment) this.target;
        if (calendarType == 0) {
            liuyaoFragment.defaultYear = CommonHelpers.concatIntString(year, "");
            liuyaoFragment.defaultMonth = CommonHelpers.concatIntString(month, "");
            liuyaoFragment.defaultDay = CommonHelpers.concatIntString(day, "");
            liuyaoFragment.defaultHour = CommonHelpers.concatIntString(hour, "");
            liuyaoFragment.defaultMinute = CommonHelpers.concatIntString(minute, "");
        } else {
            try {
                // The lunar date is sent as "year-month-day" and the result is split on '-'. For
                // example, a result of "2024-3-5" gives year "2024", month "3" and day "5".
                String[] split = AppUtils.convertLunarDate(year + "-" + month + "-" + day, leapMonth).split("-");
                liuyaoFragment.defaultYear = split[0];
                liuyaoFragment.defaultMonth = split[1];
                liuyaoFragment.defaultDay = split[2];
                liuyaoFragment.defaultHour = "" + hour;
                liuyaoFragment.defaultMinute = "" + minute;
            } catch (Exception e) {
                // On failure the previous defaults stay, but the label below is still rebuilt from
                // them.
                e.printStackTrace();
            }
        }
        // The label joins year, month, day, hour and minute with their Chinese units, and the date
        // is followed by a space.
        TextView selectText = liuyaoFragment.select2Text;
        StringBuilder builder = new StringBuilder();
        builder.append(liuyaoFragment.defaultYear);
        builder.append("年");
        builder.append(liuyaoFragment.defaultMonth);
        builder.append("月");
        builder.append(liuyaoFragment.defaultDay);
        builder.append("日 ");
        builder.append(liuyaoFragment.defaultHour);
        builder.append("时");
        CommonHelpers.appendTwoAndShow(builder, liuyaoFragment.defaultMinute, "分", selectText);
    }

    // The target depends on the kind: a map, a buffer pool or the sixty stem-branch names
    public MultiCallback2(int kind) {
        this.kind = kind;
        // Kinds 24 and 27 get an empty container, and every other kind gets the name list.
        switch (kind) {
            case 24:
                this.target = new HashMap<>();
                new HashMap<>();
                return;
            case 27:
                // Empty pool used by obtainBuffer and recycleBuffer.
                this.target = new ArrayDeque<>();
                return;
            default:
                // The names are in cycle order, so index 0 is the first pair and index 59 the
                // last.
                this.target = new String[]{"甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申", "癸酉", "甲戌", "乙亥", "丙子", "丁丑", "戊寅", "己卯", "庚辰", "辛巳", "壬午", "癸未", "甲申", "乙酉", "丙戌", "丁亥", "戊子", "己丑", "庚寅", "辛卯", "壬辰", "癸巳", "甲午", "乙未", "丙申", "丁酉", "戊戌", "己亥", "庚子", "辛丑", "壬寅", "癸卯", "甲辰", "乙巳", "丙午", "丁未", "戊申", "己酉", "庚戌", "辛亥", "壬子", "癸丑", "甲寅", "乙卯", "丙辰", "丁巳", "戊午", "己未", "庚申", "辛酉", "壬戌", "癸亥"};
                return;
        }
    }
}
