/*
 * Routes callbacks from many libraries and screens into one class. Each instance holds a kind
 * number and an untyped target. Each callback method casts target to the one type it needs, writes
 * the received values into that object's fields, and then asks it to reload, redraw or finish. The
 * few methods that switch on kind choose both the branch and the cast from it. So an instance only
 * works for the callbacks that match the target it was built with; setLoading is the one method
 * that replaces target after construction.
 */
package com.galbetia.wnl.astrology.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ViewUtils;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.lib.camerax.PictureCameraActivity;
import com.luck.lib.camerax.widget.CaptureLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.zysm.ReturnUserInfo;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;
import com.galbetia.wnl.ui.zysm.nameTx.AcGoodName;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult;
import com.galbetia.wnl.ui.zysm.online.ActivityXmcsResult;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.OnDoneListener;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.almanac3.BaziFragment;
import app.almanac3.HomeClickListener;
import app.almanac3.MeihuaResultFragment;
import app.almanac3.ResultRefreshTask2;
import app.almanac3.UiTaskRunner;
import app.api.WnlApi;
import app.base.BaseActivity;
import app.base.LoadingDialog;
import bazi.EarthlyBranchTable;
import bazi.ShareTextBuilder;
import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import app.media.player.OrientationCallbacks;
import click.ClickWrapper;
import compat.ColorCompat;
import media.MediaPickerBase;
import app.core.PrefsTaskHandler;
import app.ui4.ActionListener;
import app.ui4.ConfirmDialog;
import app.ui4.DataCallback;
import app.ui4.DateTimeListener;
import app.ui4.OnDateTimeSetListener;
import app.ui4.OnSelectListener;
import app.ui4.PayListener;
import media.MediaItem;
import error.ErrorInfo;
import event.BaziUpdateEvent;
import app.camera.CommonHelpers;
import host.CancelHost;
import icon.CaptureAnimatorListener;
import icon.IconView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.listener.OnErrorListener;
import app.listener.OnResultListener;
import naming.GoodNameLoadMode;
import naming.NameListLoadMode;
import menu.MenuCallback;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.misc.TaskHolder;
import app.naming.GoodNameSetupTask;
import app.naming.ShengxiaoFragment;
import app.calendar.notify.CalendarNotifier;
import panel.OnCancelListener;
import permission.PermissionListener;
import picker.Cancelable;
import picker.SystemPickerFragment;
import settings.AppSettings;
import progress.ProgressListener;
import refresh.RefreshCallback;
import result.PermissionResultCallback;
import sensor.SensorHost;
import session.Session;
import app.compat2.CompatUtils;
import source.DataSource;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import view.InsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import wheel.listener.WheelTextFormatter;
import actionbar.ToolbarActionBar;
import actionbar.ActionBarWindow;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Casts are not checked in advance: calling a method whose expected type does not match target
 * throws ClassCastException, and a null target gives a NullPointerException on first field access.
 */
public final class LoadMoreListener
        implements
        DataCallback,
        RefreshCallback,
        OnResultListener,
        ActionListener,
        PayListener,
        DateTimeListener,
        InsetsListener,
        MenuBuilder.Callback,
        OnErrorListener,
        PermissionListener,
        OnPermissionCallback,
        OnDateTimeSetListener,
        ActivityResultCallback,
        ResultCallback,
        OnCancelListener,
        MenuCallback,
        PermissionResultCallback,
        OnSelectListener,
        WheelTextFormatter,
        ProgressListener, app.ui4.TimeSelectListener, com.bumptech.glide.util.pool.FactoryPools.Factory, com.jaredrummler.materialspinner.MaterialSpinner.OnItemSelectedListener,
        app.PermissionCallback, com.luck.picture.lib.photoview.OnViewTapListener {
    /**
     * Fixed at construction and read only by onResult(RefreshLayout), onPaySelected,
     * onSuccess(LoadingDialog) and the one-argument constructor; every other method ignores it.
     */
    public final int kind;
    /**
     * Left non-final because setLoading swaps in a new wrapper; the one-argument constructor
     * leaves it null for every kind except 14.
     */
    public Object target;

    public LoadMoreListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onLoadingCanceled(LoadingDialog loadingDialog) {
    }

    private final void onLoadingHidden(LoadingDialog loadingDialog) {
    }

    private final void onLoadingShown(LoadingDialog loadingDialog) {
    }

    @Override
    public Object create() {
        // Requires an ComplexColorHolder target whose payload is a DataSource and whose owner is a
        // TaskHolder.
        ComplexColorHolder itemMenuListener = (ComplexColorHolder) this.target;
        // A pool calls this factory when it has no spare object, so each call must return a fresh
        // Session rather than a shared one.
        return new Session((DataSource) itemMenuListener.payload, (TaskHolder) itemMenuListener.owner);
    }

    /**
     * The minute argument is never stored, so the displayed time always ends in thirty minutes
     * whatever the picker chose.
     */
    @Override
    public void onDateTimeChanged(int calendarType, int year, int month, int day, int hour, int minute, boolean isLeapMonth) {
        BaziFragment baziFragment = (BaziFragment) this.target;
        baziFragment.isLeapMonth = isLeapMonth;
        baziFragment.calendarType = calendarType;
        baziFragment.birthYear = String.valueOf(year);
        baziFragment.birthMonth = String.valueOf(month);
        baziFragment.birthDay = String.valueOf(day);
        baziFragment.birthHour = String.valueOf(hour);

        // Type 0 produces the solar-calendar prefix, and any other value the lunar prefix. In the
        // lunar case a leap month swaps the month marker for the leap-month marker, so a leap
        // fifth month reads 5闰月 instead of 5月.
        if (calendarType == 0) {
            // 公历
            TextView timeText = baziFragment.tv_time;
            CommonHelpers.appendAndShowText(new StringBuilder("公历").append(baziFragment.birthYear).append("年").append(baziFragment.birthMonth).append("月")
                    .append(baziFragment.birthDay).append("日"), baziFragment.birthHour, "时30分", timeText);
        } else {
            // 农历
            if (baziFragment.isLeapMonth) {
                TextView timeText = baziFragment.tv_time;
                CommonHelpers.appendAndShowText(new StringBuilder("农历").append(baziFragment.birthYear).append("年").append(baziFragment.birthMonth)
                        .append("闰月").append(baziFragment.birthDay).append("日"), baziFragment.birthHour, "时30分", timeText);
            } else {
                TextView timeText = baziFragment.tv_time;
                CommonHelpers.appendAndShowText(new StringBuilder("农历").append(baziFragment.birthYear).append("年").append(baziFragment.birthMonth).append("月")
                        .append(baziFragment.birthDay).append("日"), baziFragment.birthHour, "时30分", timeText);
            }
        }
    }

    public String[] convertDateParts(int year, int month, int day, int hour, int minute) {
        String[] ganzhiParts = new String[4];
        // The relation string must split into at least four comma-separated parts; fewer throws
        // ArrayIndexOutOfBoundsException, and any parts after the fourth are ignored.
        String result = EarthlyBranchTable.getRelationString(year, month, day, hour, minute);
        String[] parts = result.split(","); // 根据逗号分隔获取四个部分

        String originalGan = parts[0];
        String originalZhi = parts[1];
        String monthGan = parts[2];
        String monthZhi = parts[3];

        // Needs a CallbackWrapper target, which the one-argument constructor creates for kind 14;
        // each of the four parts is translated on its own, in the same order it came in.
        CallbackWrapper callbackWrapper = (CallbackWrapper) this.target;
        String convertedGan = callbackWrapper.translate(originalGan);
        String convertedZhi = callbackWrapper.translate(originalZhi);
        String convertedMonthGan = callbackWrapper.translate(monthGan);
        String convertedMonthZhi = callbackWrapper.translate(monthZhi);

        ganzhiParts[0] = convertedGan;
        ganzhiParts[1] = convertedZhi;
        ganzhiParts[2] = convertedMonthGan;
        ganzhiParts[3] = convertedMonthZhi;

        return ganzhiParts;
    }

    @Override
    public String format(Object item) {
        // A null item throws NullPointerException on unboxing. The prefix is "0" only when the
        // value is below 10, so 7 gets a leading zero and 12 does not, which gives two-digit wheel
        // labels for hours and minutes.
        int value = (Integer) item;
        String formattedString = CommonHelpers.appendInt(value < 10 ? "0" : "", value);
        return formattedString;
    }

    @Override
    public void onConfirm() {
        int am;
        ActivityZysmCore freeZysmActivity = (ActivityZysmCore) this.target;
        StringBuilder sb3 = new StringBuilder();
        // The date text is built as year, month, day and hour, each followed by its unit
        // character, and the minute is joined last with the minute unit.
        String str = TextFormatter.joinWithSeparator(sb3.append(freeZysmActivity.birthYear).append("年").append(freeZysmActivity.birthMonth).append("月").append(freeZysmActivity.birthDay).append("日").append(freeZysmActivity.birthHour).append("时"), freeZysmActivity.birthMinute, "分");

        // The two branches send the same fields and differ only in the flag: 0 when free
        // activation is on, 1 otherwise.
        if (TimeAndVipUtil.isFreeActivation()) {
            int recordType = freeZysmActivity.userId;
            String userName = freeZysmActivity.userName;
            int sexType = freeZysmActivity.danFu;
            String sexText = freeZysmActivity.sexText;
            String yearGanZhi = freeZysmActivity.areaText;
            String monthGanZhi = freeZysmActivity.longitude;
            String dayGanZhi = freeZysmActivity.latitude;
            am = 0;
            WnlApi.getInstance().reportSmRecord(recordType, userName, sexType, sexText, str, am, yearGanZhi, monthGanZhi, dayGanZhi, new WnlApi(7));
        } else {
            int recordType = freeZysmActivity.userId;
            String userName = freeZysmActivity.userName;
            int sexType = freeZysmActivity.danFu;
            String sexText = freeZysmActivity.sexText;
            String yearGanZhi = freeZysmActivity.areaText;
            String monthGanZhi = freeZysmActivity.longitude;
            String dayGanZhi = freeZysmActivity.latitude;
            am = 1;
            WnlApi.getInstance().reportSmRecord(recordType, userName, sexType, sexText, str, am, yearGanZhi, monthGanZhi, dayGanZhi, new WnlApi(7));
        }
        // The activity is finished as soon as the report call returns, whatever branch ran.
        freeZysmActivity.finish();
    }

    @Override
    public void onPaySelected(LoadingDialog loadingDialog) {
        // Only kind 5 dismisses the dialog; kinds 0 and 1, and any other kind, leave it open.
        switch (this.kind) {
            case 0:
            case 1:
                break;
            case 5:
                loadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        List list = (List) result;
        MediaPickerBase pickerFragment = (SystemPickerFragment) this.target;
        // A null or empty list from the picker counts as no selection, so the fragment takes its
        // empty path instead of completing with nothing added.
        if (list == null || list.size() == 0) {
            pickerFragment.onSelectionEmpty();
        } else {
            for (int i = 0; i < list.size(); i++) {
                MediaItem mediaItem = pickerFragment.buildMediaItem(((Uri) list.get(i)).toString());
                // When isQ() is true the item keeps the path it was built with; otherwise realPath
                // is used as the path.
                mediaItem.path = com.luck.picture.lib.utils.SdkVersionUtils.isQ() ? mediaItem.path : mediaItem.realPath;
                pickerFragment.config.selectedResults.add(mediaItem);
            }
            // Completion is signalled once, only after every URI has been appended to the selected
            // results.
            pickerFragment.onSelectionComplete();
        }
    }

    @Override
    public void onTextSet(Object value) {
        // A value that is not a String throws ClassCastException here, before the activity is
        // touched.
        String sign = (String) value;
        ((ActivityLorletro) this.target).secondSign = sign;
    }

    @Override
    public void onDateTimeSet(int index, int year, int month, int day, int hour, boolean isLunar) {
        ShengxiaoFragment data = (ShengxiaoFragment) this.target;

        // The lunar flag is kept in loaded and reused as the leap-month argument of the
        // lunar-to-solar conversion below.
        data.loaded = isLunar;
        data.zodiacIndex = index;
        data.year = CommonHelpers.concatIntString(year, "");
        data.month = CommonHelpers.concatIntString(month, "");
        data.day = CommonHelpers.concatIntString(day, "");
        data.hour = CommonHelpers.concatIntString(hour, "");
        data.minute = "30";

        // Index 0 keeps the picked date as it is. For example, index 1 with lunar 1990-4-15 has
        // the three date fields rewritten to the matching solar date before the event is posted.
        if (index != 0) { // 农历转公历
            Calendar solarCalendar;
            try {
                solarCalendar = ShareTextBuilder.lunarToSolar(Integer.parseInt(data.year), Integer.parseInt(data.month), Integer.parseInt(data.day), data.loaded);
            } catch (Exception unused) {
                // A failed parse or conversion returns early: no event is posted, the page is not
                // reloaded, and the fields keep their unconverted lunar values.
                return;
            }
            // Calendar.MONTH is zero-based, so the month gets an offset of 1 (for example, 0
            // becomes "1").
            data.year = CommonHelpers.appendCalendarField(solarCalendar, Calendar.YEAR, new StringBuilder(), "");
            data.month = CommonHelpers.appendCalendarFieldOffset(solarCalendar, Calendar.MONTH, 1, new StringBuilder(), "");
            data.day = CommonHelpers.appendCalendarField(solarCalendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
        }
        // The event carries the solar date with the hour and the fixed minute. It is posted before
        // the page loads, so listeners see the same values the page uses.
        EventBus.getDefault().post(new BaziUpdateEvent(data.year, data.month, data.day, data.hour, data.minute));
        data.loadZodiacPage();
    }

    @Override
    public void onSuccess(Object result) {
        ActivityXmcsResult xmcsActivity = (ActivityXmcsResult) this.target;
        // Loading is hidden first, so the spinner stops whether or not the result can be shown.
        xmcsActivity.hideLoading();
        if (xmcsActivity != null && !xmcsActivity.isFinishing()) {
            ReturnUserInfo returnUserInfo = (ReturnUserInfo) result;
            // The result is stored even when it is null; only a non-null result reaches
            // showNameResult.
            xmcsActivity.userInfo = returnUserInfo;
            if (returnUserInfo != null) {
                xmcsActivity.showNameResult(returnUserInfo.getXmcs());
            }
        }
    }

    /** Kind 29: the woman's star sign picked in ActivityLorletro. */
    @Override
    public void onItemSelected(com.jaredrummler.materialspinner.MaterialSpinner view, int position, long id, Object item) {
        com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro activity = (com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro) this.target;
        // The spinner position indexes the activity's own starNames array; a position past its end
        // throws ArrayIndexOutOfBoundsException.
        activity.secondSign = activity.starNames[position];
    }

    @Override
    public void onSelected(int position) {
        // The name comes from the shared AppUtils table, not from the activity, so the selector's
        // positions must follow that table's order.
        String starName = AppUtils.starNames[position];
        ActivityStarDetail activityStarDetail = (ActivityStarDetail) this.target;
        // The star is stored before refreshStarContent runs so that the refresh uses the new sign.
        activityStarDetail.star = starName;
        activityStarDetail.setTitle(starName);
        activityStarDetail.refreshStarContent();
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        ToolbarActionBar toolbarHost = (ToolbarActionBar) this.target;
        boolean overflowMenuShowing = toolbarHost.wrapper.isOverflowMenuShowing();
        android.view.Window.Callback windowCallback = toolbarHost.windowCallback;
        // An open overflow menu is reported as a closed panel. Otherwise the menu is reported as
        // opened only when the window callback agrees to prepare the panel.
        if (overflowMenuShowing) {
            windowCallback.onPanelClosed(108, menuBuilder);
        } else if (windowCallback.onPreparePanel(0, null, menuBuilder)) {
            windowCallback.onMenuOpened(108, menuBuilder);
        }
    }

    @Override
    public void onListRefresh() {
        YzhsListFragment yzhsList = (YzhsListFragment) this.target;
        ArrayList list = yzhsList.yzhsList;
        // A null or empty list leaves the adapter alone, so the items it already shows stay on
        // screen.
        if (list != null && list.size() > 0) {
            yzhsList.adapter.setItems(yzhsList.yzhsList);
        }
    }

    @Override
    public void onResult(RefreshLayout smartRefreshLayout) {
        switch (this.kind) {
            // Kind 3 needs a TaskHolder target whose owner is an OnDoneListener (setDataSource).
            // Every other kind expects an AcGoodName.
            case 3: {
                ((SmartRefreshLayout) smartRefreshLayout).finishLoadMore(1000, true, false);
                ((OnDoneListener) ((TaskHolder) this.target).owner).onDone();
                return;
            }
            default: {
                // The mode is set before the request so the load is handled as an append and not
                // as a replacement.
                GoodNameLoadMode loadMode = GoodNameLoadMode.LOAD_MORE;
                AcGoodName acGoodName = (AcGoodName) this.target;
                acGoodName.loadMode = loadMode;
                // The pre-increment moves to the next page before the call: pageNum 1 requests
                // page 2 and stays at 2.
                AcGoodName.requestGoodNames(acGoodName, ++acGoodName.pageNum, acGoodName.typeId, acGoodName.element);
                return;
            }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        BaseActivity activityXmcsResult = (ActivityXmcsResult) this.target;
        // Every error, whatever its cause, gets the same network-loss toast before loading is
        // hidden.
        ToastUtil.show("施主，您的网没了");
        activityXmcsResult.hideLoading();
    }

    @Override
    public void onError(RefreshLayout smartRefreshLayout) {
        // Resets paging to the first page in refresh mode, then requests page 1 again with every
        // filter the screen already holds.
        NameListLoadMode loadMode = NameListLoadMode.REFRESH;
        AcMakeNameResult acMakeNameResult = (AcMakeNameResult) this.target;
        acMakeNameResult.loadMode = loadMode;
        acMakeNameResult.pageNum = 1;
        AcMakeNameResult.requestNames(acMakeNameResult, 1, acMakeNameResult.surname, acMakeNameResult.sex, acMakeNameResult.danShuang, acMakeNameResult.five, acMakeNameResult.select, acMakeNameResult.year, acMakeNameResult.month, acMakeNameResult.day, acMakeNameResult.hour);
    }

    @Override
    public void onResult(List granted, List denied) {
        // denied lists the denied permissions. If it is non-empty, nothing is posted; a dialog
        // appears only when the denial is permanent.
        boolean empty = denied.isEmpty();
        // The granted list is never read; the outcome depends only on whether denied is empty.
        MultiActionHandler multiActionHandler = (MultiActionHandler) this.target;
        if (!empty) {
            // A denial the user can still be asked about again ends here silently, and the next
            // request can ask again.
            if (XXPermissions.isDoNotAskAgainPermissions((FragmentActivity) multiActionHandler.target, denied)) {
                Activity activity = (FragmentActivity) multiActionHandler.target;
                // The dialog needs a live window, so it is skipped for a null, finishing or
                // destroyed activity.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, "缺少通知权限",
                            "您已永久拒绝通知权限，日历提醒将无法显示，请前往系统设置手动开启");
                    confirmDialog.listener = new MultiCallback(17, activity);
                    confirmDialog.build().show();
                }
            }
            return;
        }
        // Every permission was granted: the notify flags are updated, then the existing
        // notification is cancelled before a new one is posted, so a stale one is cleared first.
        AppSettings settings = AppSettings.instance;
        settings.setPermissionNotify(false);
        settings.setShowNotifyFlag(1);
        CalendarNotifier.cancelNotification((FragmentActivity) multiActionHandler.target);
        CalendarNotifier.postNotification((FragmentActivity) multiActionHandler.target);
    }

    @Override
    public void onPayInfoReady(String rowStr, String colStr, String guaStr) {
        HomeClickListener homeClickListener = (HomeClickListener) this.target;
        TextView textView = homeClickListener.owner.owner.selectText3;
        // The text shows row, column and change joined by commas, for example 离,坎,叁.
        CommonHelpers.appendAndShow(TextFormatter.joinParts("", rowStr, ",", colStr, ","), guaStr, textView);
        MeihuaResultFragment homeFragment = homeClickListener.owner.owner;

        // 根据 rowStr 设置 benType
        switch (rowStr) {
            case "乾":
                homeFragment.benType = 1;
                break;
            case "坤":
                homeFragment.benType = 8;
                break;
            case "兑":
                homeFragment.benType = 2;
                break;
            case "艮":
                homeFragment.benType = 7;
                break;
            case "离":
                homeFragment.benType = 3;
                break;
            case "震":
                homeFragment.benType = 4;
                break;
            case "巽":
                homeFragment.benType = 5;
                break;
            case "坎":
                homeFragment.benType = 6;
                break;
            default:
                break;
        }

        // 根据 colStr 设置 huType
        switch (colStr) {
            case "乾":
                homeFragment.huType = 1;
                break;
            case "坤":
                homeFragment.huType = 8;
                break;
            case "兑":
                homeFragment.huType = 2;
                break;
            case "艮":
                homeFragment.huType = 7;
                break;
            case "离":
                homeFragment.huType = 3;
                break;
            case "震":
                homeFragment.huType = 4;
                break;
            case "巽":
                homeFragment.huType = 5;
                break;
            case "坎":
                homeFragment.huType = 6;
                break;
            default:
                break;
        }

        // 根据 guaStr 设置 bianType
        switch (guaStr) {
            case "壹":
                homeFragment.bianType = 1;
                break;
            case "贰":
                homeFragment.bianType = 2;
                break;
            case "叁":
                homeFragment.bianType = 3;
                break;
            case "肆":
                homeFragment.bianType = 4;
                break;
            case "伍":
                homeFragment.bianType = 5;
                break;
            case "陆":
                homeFragment.bianType = 6;
                break;
            default:
                break;
        }
        // The refresh runs only after all three types are set, so it sees the new row, column and
        // change together.
        homeFragment.runRefreshTask(new ResultRefreshTask2(homeFragment));
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Returning false marks every menu item as unhandled here, so selection goes on to other
        // handlers.
        return false;
    }

    @Override
    public void onCameraReady() {
        UiTaskRunner uiTaskRunner = (UiTaskRunner) this.target;
        IconView iconView = (IconView) uiTaskRunner.target;
        // The icon's refresh task runs 500 ms after the camera reports ready.
        iconView.postDelayed(iconView.refreshTask, 500L);

        Activity activity = ((IconView) uiTaskRunner.target).activity;
        if (activity instanceof SensorHost) {
            OrientationCallbacks cameraView = ((PictureCameraActivity) ((SensorHost) activity)).o;
        }
    }

    @Override
    public void requestCameraPermission() {
        // Opens this app's system settings page so the user can grant the camera permission by
        // hand.
        CompatUtils.openAppSettings(((IconView) ((UiTaskRunner) this.target).target).activity, 1103);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // originalTop and newTop start out equal; newTop changes only when a visible status guard
        // must consume the top inset.
        int originalTop = insets.getSystemWindowInsetTop();
        ActionBarWindow delegate = (ActionBarWindow) this.target;
        int newTop = insets.getSystemWindowInsetTop();
        View actionBarTop = delegate.actionBarTop;
        boolean showStatusGuard;
        if (actionBarTop != null && actionBarTop.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionBarTop.getLayoutParams();
            boolean marginsChanged;
            if (delegate.actionBarTop.isShown()) {
                // Both rects are made once and reused on later inset passes, so no objects are
                // allocated per pass.
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = new Rect();
                    delegate.insetsRectOut = new Rect();
                }
                Rect rect = delegate.insetsRect;
                Rect rect2 = delegate.insetsRectOut;
                rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup contentParent = delegate.contentParent;
                Method method = null;
                // rect goes in holding the raw system-window insets and is adjusted in place; the
                // margins below read its top, left and right.
                ViewUtils.computeFitSystemWindows(contentParent, rect, rect2);
                if (method != null) {
                    try {
                        method.invoke(contentParent, rect, rect2);
                    } catch (Exception e) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                    }
                }
                int top = rect.top;
                int left = rect.left;
                int right = rect.right;
                ViewGroup rootView = delegate.contentParent;
                WeakHashMap weakHashMap = new WeakHashMap();
                WindowInsetsCompat rootInsets;
                if (Build.VERSION.SDK_INT >= 23) {
                    rootInsets = ViewCompat.getRootWindowInsets(rootView);
                } else {
                    rootInsets = ViewCompat.getRootWindowInsets(rootView);
                }
                // Missing root insets count as zero side insets for the guard's margins.
                int rootLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int rootRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                // Margins are rewritten only when they differ, and marginsChanged keeps
                // setLayoutParams from requesting a layout with no change.
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left
                        && marginLayoutParams.rightMargin == right) {
                    marginsChanged = false;
                } else {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    marginsChanged = true;
                }
                Context context = delegate.context;
                // The guard is created at most once, starting GONE and sized to the new top
                // margin, and added as the content parent's last child; its visibility is set at
                // the end of the method.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = new View(context);
                    delegate.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, marginLayoutParams.topMargin, Gravity.TOP | Gravity.LEFT);
                    layoutParams.leftMargin = rootLeft;
                    layoutParams.rightMargin = rootRight;
                    delegate.contentParent.addView(delegate.statusGuard, -1, layoutParams);
                } else {
                    // An existing guard is resized only when its height or side margins differ;
                    // with a top inset of 0 its height becomes 0.
                    View guardView = delegate.statusGuard;
                    if (guardView != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guardView.getLayoutParams();
                        if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View statusGuard = delegate.statusGuard;
                showStatusGuard = statusGuard != null;
                // The colour is picked from the light-status-bar flag only while the guard is not
                // yet visible, so it is not reset on every pass.
                if (showStatusGuard && statusGuard.getVisibility() != View.VISIBLE) {
                    // 0x2000: light status bar flag
                    statusGuard.setBackgroundColor((ViewCompat.getWindowSystemUiVisibility(statusGuard) & 0x2000) != 0
                            ? ColorCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                            : ColorCompat.getColor(context, R.color.abc_decor_view_status_guard));
                }
                // Outside overlay mode the guard already fills the status-bar area, so the top
                // inset is consumed here to stop children from padding for it again.
                if (!delegate.overlayMode && showStatusGuard) {
                    newTop = 0;
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                showStatusGuard = false;
                marginsChanged = true;
            } else {
                showStatusGuard = false;
                marginsChanged = false;
            }
            if (marginsChanged) {
                delegate.actionBarTop.setLayoutParams(marginLayoutParams);
            }
        } else {
            showStatusGuard = false;
        }
        View statusGuardView = delegate.statusGuard;
        if (statusGuardView != null) {
            statusGuardView.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }
        // A 63 px top inset with a visible guard and no overlay becomes 0 before dispatch. In
        // overlay mode, or with no guard, the same 63 px passes through unchanged.
        return ViewCompat.onApplyWindowInsets(view, originalTop != newTop
                ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
                : insets);
    }

    @Override
    public void onCancel() {
        ((ActivityZysmCore) this.target).finish();
    }

    public void setLoading(Boolean loading) {
        // Each call wraps the current target in one more ActionDispatcher layer. The existing
        // target must be an ActionDispatcher or null, or the cast throws.
        this.target = new ActionDispatcher(loading, (ActionDispatcher) this.target, 13, false);
    }

    @Override
    public void onCancelTask() {
        Cancelable cancelable = ((CancelHost) this.target).cancelable;
        // A null cancelable means nothing is running, so the call does nothing.
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public void run() {
        TaskHolder taskHolder = (TaskHolder) this.target;
        // The save callback runs only while the holder still has a context; otherwise the result
        // is dropped.
        if (taskHolder.hasContext()) {
            ((AcFamilyAdd) taskHolder.extra).onFamilySaved();
        }
    }

    public void onRecordTooShort(long millis) {
        OrientationCallbacks cameraView = (OrientationCallbacks) this.target;
        // The recorded length is stored before the controls are reset, so it is kept whatever
        // stopRecording does next.
        cameraView.recordMillis = millis;
        cameraView.leftView.setVisibility(View.VISIBLE);
        cameraView.rightView.setVisibility(View.VISIBLE);
        cameraView.tipView.setVisibility(View.GONE);
        cameraView.captureLayout.b();
        CaptureLayout captureLayout = cameraView.captureLayout;
        String string = cameraView.getContext().getString(R.string.picture_recording_time_is_short);
        captureLayout.k.setText(string);
        // The alpha goes 0, 1, 1, 0 over 2500 ms, so the short-recording message fades in, holds
        // and fades out in segments of about 833 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(captureLayout.k, "alpha", 0.0f, 1.0f, 1.0f, 0.0f);
        ofFloat.addListener(new CaptureAnimatorListener(captureLayout, 1));
        ofFloat.setDuration(2500);
        ofFloat.start();
        try {
            // A failure to stop the recorder is only printed; the UI has already been reset above.
            cameraView.recorder.stopRecording();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(LoadingDialog loadingDialog) {
        // Kind 0 needs a VipFragment target and kind 1 a WeatherClickListener. Any other kind
        // needs a ClickWrapper whose owner is a GoodNameSetupTask, and each case opens its page
        // from that object's activity.
        switch (this.kind) {
            case 0:
                VipFragment vipFragment = (VipFragment) target;
                AdNavigator.openNormalPage(vipFragment.activity, "让中智万年历更好");
                return;

            case 1:
                WeatherFragment2 weatherFragment2 = ((WeatherClickListener) target).owner;
                AdNavigator.openNormalPage(weatherFragment2.activity, "我的会员");
                return;

            default:
                GoodNameSetupTask goodNameSetupTask = (GoodNameSetupTask) ((ClickWrapper) target).owner;
                AdNavigator.openNormalPage(goodNameSetupTask.fragment.activity, "我的会员");
                return;
        }
    }

    public LoadMoreListener(int kind) {
        this.kind = kind;
        // Only kind 14 gets a default target, the CallbackWrapper that convertDateParts reads.
        // Other kinds start with a null target.
        switch (kind) {
            case 14:
                this.target = new CallbackWrapper();
                return;
            default:
                return;
        }
    }

    /** Kind 13: the record-audio permission asked for by a long press on the capture button. */
    @Override
    public void onGranted() {
        // The long press is run again, now with the permission, so recording starts.
        ((app.almanac3.UiTaskRunner) this.target).run();
    }

    @Override
    public void onDenied() {
        // As for the other capture permissions, the app's settings page is opened.
        app.almanac3.UiTaskRunner runner = (app.almanac3.UiTaskRunner) this.target;
        // Opens the app's settings page, started from the capture button's host view with request
        // code 1102.
        app.compat2.CompatUtils.openAppSettings(((widget.icon.CaptureButton) runner.target).hostView, 1102);
    }

    /** Kind 23: a tap on a video page of the preview starts or pauses the video. */
    @Override
    public void onViewTap(View view, float x, float y) {
        ((app.video2.VideoViewHolder) this.target).togglePlayback();
    }
}
