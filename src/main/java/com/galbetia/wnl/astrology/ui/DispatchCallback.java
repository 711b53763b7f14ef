/*
 * Serves as one callback object for many unrelated screens: it implements a long list of listener
 * interfaces, and each method casts the stored target to the one class that method expects. Where
 * a method serves several screens, the type code picks the branch. Whoever creates an instance
 * must pair the type with a target of the matching class, or the cast throws ClassCastException.
 * Date pickers fill birth-time fields and turn lunar input into solar dates, and network replies
 * finish refresh animations and bind data. Refresh, paging, permission and widget-setting hooks
 * hand off to the target's own load or save methods.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.appwidget.ActivityWidgetSet;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.zysm.ReturnUserInfo;
import com.galbetia.wnl.ui.zysm.nameTx.AcGoodName;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult;
import com.galbetia.wnl.ui.zysm.online.ActivityScbzResult;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.OnChangedListener;

import actions.PendingAction;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.LoadingDialog;
import bazi.ShareTextBuilder;
import callbacks.RequestCallback;
import app.almanac3.MeihuaResultFragment;
import app.almanac3.SendCardFragment;
import dialogs.OnDataChangedListener;
import dialogs.OnDateTimeChangedListener;
import app.ui4.OnDateTimeSetListener;
import dialogs.OnItemActionListener;
import app.almanac.ClickDispatcher;
import error.ErrorInfo;
import event.BaziUpdateEvent;
import org.greenrobot.eventbus.EventBus;
import wheel.listener.WheelTextFormatter;
import app.camera.CommonHelpers;
import listeners.DialogButtonListener;
import media.MediaItem;
import app.media.util.MediaUtilHelper;
import naming.GoodNameLoadMode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import pullrefresh.PullRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import refreshlisteners.RefreshCallback;
import selector.CameraCaptureFragment;
import selector.PreviewListener;
import selector.SelectorMainFragment;
import selector.SelectorPage;
import selectorbase.PickerBaseFragment;
import selectorlisteners.PermissionResultListener;
import selectorpreview.PreviewHolder;
import settings.AppSettings;
import switches.SwitchCheckedListener;
import app.misc.TaskHolder;
import textview.TextViewHelper;
import app.work.migration.ToastUtil;
import app.weather.model.WeatherResponse;
import app.widget.listeners.WidgetSeekBarListener;
import app.naming.NameFragment;
import app.naming.ShengxiaoFragment;
import zoom.ZoomController;

import java.util.Calendar;

public final class DispatchCallback implements OnDateTimeSetListener, PullRefreshListener, RequestCallback,
        DialogButtonListener, OnDateTimeChangedListener, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, SwitchCheckedListener,
        OnDataChangedListener, OnItemActionListener, PermissionResultListener, ActivityResultCallback,
        RefreshCallback, WheelTextFormatter, PendingAction, app.ui4.HomeAdLoader, app.ui4.TimeSelectListener {
    /**
     * The screen or helper the callbacks act on; it is final, so an instance serves one target for
     * its whole life.
     */
    public final Object target;
    // selects which behaviour each callback runs for the target
    public final int type;

    @Override
    public void onError(ErrorInfo error) {
        // Type 2 finishes the weather refresh animation and type 7 ignores the error. Every other
        // type treats the target as an ActivityScbzResult, shows a network-lost toast and hides
        // its loading view.
        switch (this.type) {

            case 2: {
                View refreshView = ((WeatherFragment2) this.target).refreshLayout;
                if (refreshView != null) {
                    // Posting queues the finish on the refresh view's UI thread; code 0 is used
                    // here on error and code 1 in onSuccess.
                    refreshView.post(new RefreshFinishRunnable(this, 0));
                }
                return;
            }

            case 7:
                break;

            default: {
                BaseActivity activity = (ActivityScbzResult) this.target;
                ToastUtil.show("施主，您的网没了");
                activity.hideLoading();
                break;
            }
        }
    }

    /**
     * Applies a pinch step around the focus point unless the current scale has reached maxScale:
     * at the limit a step of 1.2 is dropped while 0.9 still shrinks.
     */
    public void zoomAt(float scale, float focusX, float focusY) {
        ZoomController zoomImpl = (ZoomController) this.target;
        if (zoomImpl.getScale() < zoomImpl.maxScale || scale < 1.0F) {
            zoomImpl.matrix.postScale(scale, scale, focusX, focusY);
            zoomImpl.applyMatrix();
        }
    }

    private void onIgnored(ErrorInfo error) {
    }

    /**
     * Receives a picked birth time: calendarType 0 means the numbers are solar, any other value
     * means lunar, and isLeapMonth flags a leap lunar month. Each branch stores the numbers as
     * strings, sets a fifth field to a fixed "30" and converts lunar input to solar.
     */
    @Override
    public void onDateTimeSet(int calendarType, int year, int month, int day, int hour, boolean isLeapMonth) {
        switch (this.type) {

            case 15: {
                // Type 15: the target is a ClickDispatcher whose own target is the
                // AcMakeNameResult screen being filled.
                ClickDispatcher dispatcher = (ClickDispatcher) this.target;
                ((AcMakeNameResult) dispatcher.target).leapMonth = isLeapMonth;
                ((AcMakeNameResult) dispatcher.target).pageIndex = calendarType;
                ((AcMakeNameResult) dispatcher.target).year = CommonHelpers.concatIntString(year, "");
                ((AcMakeNameResult) dispatcher.target).month = CommonHelpers.concatIntString(month, "");
                ((AcMakeNameResult) dispatcher.target).day = CommonHelpers.concatIntString(day, "");
                ((AcMakeNameResult) dispatcher.target).hour = CommonHelpers.concatIntString(hour, "");
                ((AcMakeNameResult) dispatcher.target).minute = "30";
                AcMakeNameResult result = (AcMakeNameResult) dispatcher.target;
                // Lunar input is parsed back from the strings just stored and replaced by the
                // solar year, month and day, so the label below reads as a solar date.
                if (calendarType != 0) {
                    Calendar calendar;
                    try {
                        calendar = ShareTextBuilder.lunarToSolar(
                                Integer.parseInt(result.year),
                                Integer.parseInt(result.month),
                                Integer.parseInt(result.day),
                                result.leapMonth);
                    } catch (Exception e) {
                        // A failed parse or conversion leaves the lunar strings in the fields and
                        // skips the label update.
                        return;
                    }

                    result.year = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, new StringBuilder(), "");
                    // MONTH is zero-based, hence the offset of 1.
                    result.month = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    result.day = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                TextView tvChooseTime = result.timeView;
                // E.g. solar 1990, 5, 3 at hour 8 builds "公历生日：1990年5月3日", and appendTwoAndShow
                // then gets the hour, "时" and the time view.
                StringBuilder builder = new StringBuilder("公历生日：");
                builder.append(result.year);
                builder.append("年");
                builder.append(result.month);
                builder.append("月");
                builder.append(result.day);
                builder.append("日");
                CommonHelpers.appendTwoAndShow(builder, result.hour, "时", tvChooseTime);
                return;
            }

            case 18: {
                // Type 18 labels the date as picked, prefixed 农历 for lunar and with 闰月 for a leap
                // month. Only afterwards does it replace the stored fields with the solar date, so
                // the label and the fields can differ.
                NameFragment fragment = (NameFragment) this.target;
                fragment.loaded = isLeapMonth;
                fragment.pickerStyle = calendarType;
                fragment.year = CommonHelpers.concatIntString(year, "");
                fragment.month = CommonHelpers.concatIntString(month, "");
                fragment.day = CommonHelpers.concatIntString(day, "");
                fragment.hour = CommonHelpers.concatIntString(hour, "");
                fragment.age = "30";
                StringBuilder builder;
                if (calendarType == 0) {
                    TextView timeView = fragment.timeView;
                    builder = new StringBuilder("公历");
                    builder.append(fragment.year);
                    builder.append("年");
                    builder.append(fragment.month);
                    builder.append("月");
                    builder.append(fragment.day);
                    builder.append("日");
                    CommonHelpers.appendTwoAndShow(builder, fragment.hour, "时", timeView);
                } else if (fragment.loaded) {
                    TextView timeView = fragment.timeView;
                    builder = new StringBuilder("农历");
                    builder.append(fragment.year);
                    builder.append("年");
                    builder.append(fragment.month);
                    builder.append("闰月");
                    builder.append(fragment.day);
                    builder.append("日");
                    CommonHelpers.appendTwoAndShow(builder, fragment.hour, "时", timeView);
                } else {
                    TextView timeView = fragment.timeView;
                    builder = new StringBuilder("农历");
                    builder.append(fragment.year);
                    builder.append("年");
                    builder.append(fragment.month);
                    builder.append("月");
                    builder.append(fragment.day);
                    builder.append("日");
                    CommonHelpers.appendTwoAndShow(builder, fragment.hour, "时", timeView);
                }

                // Conversion runs after the label is shown; a failure just leaves the lunar
                // strings in the fields.
                if (calendarType != 0) {
                    Calendar calendar;
                    try {
                        calendar = ShareTextBuilder.lunarToSolar(
                                Integer.parseInt(fragment.year),
                                Integer.parseInt(fragment.month),
                                Integer.parseInt(fragment.day),
                                fragment.loaded);
                    } catch (Exception e) {
                        return;
                    }

                    fragment.year = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, new StringBuilder(), "");
                    fragment.month = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    fragment.day = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                return;
            }

            default: {
                // Any other type fills a ShengxiaoFragment, converts lunar input to solar, then
                // broadcasts the solar values and reloads the zodiac page.
                ShengxiaoFragment fragment = (ShengxiaoFragment) this.target;
                fragment.loaded = isLeapMonth;
                fragment.zodiacIndex = calendarType;
                fragment.year = CommonHelpers.concatIntString(year, "");
                fragment.month = CommonHelpers.concatIntString(month, "");
                fragment.day = CommonHelpers.concatIntString(day, "");
                fragment.hour = CommonHelpers.concatIntString(hour, "");
                fragment.minute = "30";
                if (calendarType != 0) {
                    Calendar calendar;
                    try {
                        calendar = ShareTextBuilder.lunarToSolar(Integer.parseInt(fragment.year), Integer.parseInt(fragment.month), Integer.parseInt(fragment.day), fragment.loaded);
                    } catch (Exception e) {
                        // A failed conversion returns before the event is posted and before the
                        // page reloads.
                        return;
                    }

                    fragment.year = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, new StringBuilder(), "");
                    fragment.month = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    fragment.day = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }

                // Posted on the default EventBus, so subscribers elsewhere receive the new birth
                // time.
                EventBus.getDefault().post(new BaziUpdateEvent(
                        fragment.year,
                        fragment.month,
                        fragment.day,
                        fragment.hour,
                        fragment.minute));
                fragment.loadZodiacPage();
            }
        }
    }

    @Override
    public void onPaySelected(LoadingDialog dialog) {
        // Both LoadingDialog callbacks reset the widget's background-alpha seek bar to the stored
        // margin value and only then set initialized; onSuccess also opens the membership page.
        WidgetSeekBarListener listener = (WidgetSeekBarListener) this.target;
        listener.widget.bgAlphaSeekBar.setProgress(listener.widget.settings.margin);
        listener.widget.initialized = true;
    }

    @Override
    public String format(Object value) {
        // The layout is reached through another DispatchCallback whose target is the
        // TimeWheelLayout.
        int hour = (Integer) value;
        // 12-hour mode: 0 shows as 12 and 13..23 as 1..11
        if (((TimeWheelLayout) ((DispatchCallback) this.target).target).isHour12Mode()) {
            // E.g. in 12-hour mode 0 becomes 24, then 12, and shows "12", while 15 shows "03"; in
            // 24-hour mode 7 shows "07" and 15 stays "15".
            if (hour == 0) {
                hour = 24;
            }
            if (hour > 12) {
                hour -= 12;
            }
        }
        return CommonHelpers.prefixInt(hour < 10 ? "0" : "", hour);
    }

    @Override
    public void onItemAction() {
        // Does nothing when the preview holder has no listener attached.
        PreviewHolder holder = (PreviewHolder) this.target;
        PreviewListener listener = holder.listener;
        if (listener != null) {
            listener.onPreview();
        }
    }

    public void clearGlideMemory() {
        // Clears Glide's memory cache only when the selector's main fragment has an image engine
        // and the check on the page's context returns true.
        SelectorPage page = (SelectorPage) this.target;
        MediaUtilHelper engine = page.mainFragment.imageEngine;
        if (engine != null) {
            Context context = page.getContext();
            if (androidx.transition.h0_2.b(context)) {
                com.bumptech.glide.Glide.get(context).clearMemory();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        switch (this.type) {

            case 3: {
                // Type 3: with an empty search box it resets AppSettings.instance and reloads the
                // full list; otherwise it reruns the search with the current text.
                YzhsListFragment fragment = (YzhsListFragment) this.target;
                if (TextUtils.isEmpty(fragment.searchEdit.getText().toString())) {
                    AppSettings.instance.reset();
                    fragment.loadData();
                } else {
                    YzhsListFragment.search(fragment, fragment.searchEdit.getText().toString());
                }
                break;
            }

            case 4: {
                // Type 4 stops the refresh animation after a 5000 ms delay, marked unsuccessful,
                // then signals the holder's extra listener; the layout must be a
                // SmartRefreshLayout for the cast to hold.
                Boolean noMoreData = Boolean.FALSE;
                ((SmartRefreshLayout) layout).finishRefresh(5000, false, noMoreData);
                ((OnChangedListener) ((TaskHolder) this.target).extra).onChanged();
                break;
            }

            default: {
                // Other types restart AcGoodName's name list at page 1 in REFRESH mode for its
                // current type and element.
                GoodNameLoadMode mode = GoodNameLoadMode.REFRESH;
                AcGoodName activity = (AcGoodName) this.target;
                activity.loadMode = mode;
                activity.pageNum = 1;
                AcGoodName.requestGoodNames(activity, 1, activity.typeId, activity.element);
            }
        }
    }

    @Override
    public void onPullDown() {
        AttentionListFragment fragment = (AttentionListFragment) this.target;
        // Pull-down restarts paging at page 1 in REFRESH mode, and Mode.BOTH keeps both pull-down
        // and pull-up enabled.
        fragment.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        fragment.mode = RefreshType.REFRESH;
        fragment.pageNum = 1;
        fragment.requestAttentionList(1, fragment.gid, fragment.flag);
    }

    /** The todo editor saved a change (type 0): same reload as onDataChanged. */
    @Override
    public void onRefresh() {
        onDataChanged();
    }

    @Override
    public void onDataChanged() {
        TodoFragment fragment = (TodoFragment) ((ComplexColorHolder) this.target).owner;
        fragment.loadTodos(fragment.todayDate);
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        WidgetSeekBarListener listener = (WidgetSeekBarListener) this.target;
        listener.widget.bgAlphaSeekBar.setProgress(listener.widget.settings.margin);
        AdNavigator.openNormalPage(listener.widget, "我的会员");
        listener.widget.initialized = true;
    }

    @Override
    public void onDateTimeChanged(int type, int year, int month, int day, int hour, int minute, boolean loaded) {
        MeihuaResultFragment fragment = (MeihuaResultFragment) this.target;
        // The int parameter named type shadows the field. Here 0 stores the numbers as given, and
        // any other value runs the date through AppUtils.convertDate.
        if (type == 0) {
            fragment.defaultYear = CommonHelpers.concatIntString(year, "");
            fragment.defaultMonth = CommonHelpers.concatIntString(month, "");
            fragment.defaultDay = CommonHelpers.concatIntString(day, "");
            fragment.defaultHour = CommonHelpers.concatIntString(hour, "");
            fragment.defaultMinute = CommonHelpers.concatIntString(minute, "");
        } else {
            try {
                // The date goes in as year-month-day without padding, e.g. 2024, 3, 5 gives
                // "2024-3-5", and the reply must split on "-" into at least three parts.
                String lunarDate = AppUtils.convertDate(year + "-" + month + "-" + day, loaded);
                String[] parts = lunarDate.split("-");
                fragment.defaultYear = parts[0];
                fragment.defaultMonth = parts[1];
                fragment.defaultDay = parts[2];
                fragment.defaultHour = "" + hour;
                fragment.defaultMinute = "" + minute;
            } catch (Exception e) {
                // On failure the earlier defaults are kept, yet the label below is still rebuilt
                // from them.
                e.printStackTrace();
            }

        }
        TextView tv = fragment.selectText2;
        // E.g. 2024, 3, 5 at hour 8 builds "2024年3月5日 8时", and appendTwoAndShow then gets the
        // minute, "分" and the label view.
        StringBuilder builder = new StringBuilder();
        builder.append(fragment.defaultYear);
        builder.append("年");
        builder.append(fragment.defaultMonth);
        builder.append("月");
        builder.append(fragment.defaultDay);
        builder.append("日 ");
        builder.append(fragment.defaultHour);
        builder.append("时");
        CommonHelpers.appendTwoAndShow(builder, fragment.defaultMinute, "分", tv);
    }

    @Override
    public void onActivityResult(Object data) {
        // A null Uri closes the capture fragment. Otherwise the captured item is returned only if
        // confirmSelect gives 0, and any other code also closes the fragment.
        Uri uri = (Uri) data;
        PickerBaseFragment fragment = (CameraCaptureFragment) this.target;
        if (uri == null) {
            fragment.closeFragment();
        } else {
            MediaItem item = fragment.buildMedia(uri.toString());
            // From Android Q on, the item keeps its path; below Q, path is replaced by realPath.
            item.path = com.luck.picture.lib.utils.SdkVersionUtils.isQ() ? item.path : item.realPath;
            if (fragment.confirmSelect(item, false) == 0) {
                fragment.dispatchResult();
            } else {
                fragment.closeFragment();
            }
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        // Saves the shadow switch into the widget settings and writes the whole settings object as
        // JSON to the "widgetmoduledata" file. Only then are all widgets refreshed.
        ActivityWidgetSet activity = (ActivityWidgetSet) this.target;

        if (checked) {
            activity.settings.showShadow = true;
        } else {
            activity.settings.showShadow = false;
        }

        AppDataStore.writeFile(
                activity,
                new com.google.gson.Gson().toJson(activity.settings),
                "widgetmoduledata");
        activity.refreshAllWidgets();
    }

    @Override
    public void onSuccess(Object data) {
        switch (this.type) {

            case 2: {
                // Type 2 finishes the refresh animation with code 1. While the activity is alive,
                // it stores the weather reply in ApplicationWnl.instance.dataStore before binding,
                // so the reply stays stored even if binding throws, and a binding exception is
                // only logged.
                WeatherFragment2 fragment = (WeatherFragment2) this.target;
                View refreshView = fragment.refreshLayout;
                if (refreshView != null) {
                    refreshView.post(new RefreshFinishRunnable(this, 1));
                }
                Activity activity = fragment.activity;
                if (activity != null && !activity.isFinishing()) {
                    try {
                        fragment.bindWeatherData(ApplicationWnl.instance.dataStore = (WeatherResponse) data);
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }
                return;
            }

            case 7: {
                // Type 7 shows the server's message whatever isResult says, but only while the
                // activity is alive and the bean is non-null.
                BaseFragment fragment = (SendCardFragment) this.target;
                Activity activity = fragment.activity;
                if (activity != null && !activity.isFinishing()) {
                    BaseRespBean bean = (BaseRespBean) data;
                    if (bean != null) {
                        if (bean.isResult()) {
                            ToastUtil.show(bean.getMsg());
                        } else {
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                }
                return;
            }

            default: {
                // Other types hide the loading view first, even when the activity is finishing,
                // then call showScbzResult with the returned user info when there is one.
                ActivityScbzResult result = (ActivityScbzResult) this.target;
                result.hideLoading();
                if (result != null && !result.isFinishing()) {
                    result.userInfo = (ReturnUserInfo) data;
                    if (result.userInfo != null) {
                        result.showScbzResult(result.userInfo.getScbz());
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onPermissionResult(Object args) {
        // args must be the int array of permission results, and the static handler on
        // SelectorMainFragment does the rest.
        int[] results = (int[]) args;
        SelectorMainFragment.onPermissionsResult((SelectorMainFragment) this.target, results);
    }

    @Override
    public void onPullUp() {
        AttentionListFragment fragment = (AttentionListFragment) this.target;
        // Pull-up asks for the next page in LOAD_MORE mode, e.g. pageNum 2 becomes 3 before the
        // request.
        fragment.mode = RefreshType.LOAD_MORE;
        ++fragment.pageNum;
        fragment.requestAttentionList(fragment.pageNum, fragment.gid, fragment.flag);
    }

    @Override
    public void run() {
        // onFamilySaved runs only while the holder still has a context, and the holder's extra
        // must be an AcFamilyAdd.
        TaskHolder holder = (TaskHolder) this.target;
        if (holder.hasContext()) {
            ((AcFamilyAdd) holder.extra).onFamilySaved();
        }
    }

    @Override
    public String toString() {
        switch (this.type) {

            // Type 24 wraps the target string in angle brackets, e.g. "abc" gives "<abc>"; other
            // types use Object's default.
            case 24:
                StringBuilder builder = new StringBuilder("<");
                builder.append((String) this.target);
                builder.append(">");
                return builder.toString();

            default:
                return super.toString();

        }
    }

    /**
     * Type and target must match the interface method that will be called; nothing checks them
     * here.
     */
    public DispatchCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /** Type 10: a toolbar menu item goes to the action bar's window callback as an options-panel selection. */
    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        return ((actionbar.ToolbarActionBar) this.target).windowCallback.onMenuItemSelected(0, item);
    }

    public static DispatchCallback ofCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        // Type 5 wraps accessibility collection-item info, and the heading flag is always false.
        return new DispatchCallback(5, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    public DispatchCallback(Context context) {
        type = 28;
        androidx.emoji2.text.k_2 loader = new androidx.emoji2.text.k_2(context, 1);
        target = loader;
    }

    public DispatchCallback(TextView view) {
        // Type 16 wraps the given view in a new TextViewHelper.
        type = 16;
        target = new TextViewHelper(view);
    }
}
