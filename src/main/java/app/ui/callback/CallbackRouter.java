/*
 * Routes callbacks from dialogs, pickers, network requests, pull-to-refresh lists and calendar
 * swipes into the screen objects that requested them. Each CallbackRouter holds an integer kind
 * and a target object. Every callback method switches on kind, casts target to the screen type
 * that kind expects, and then updates that screen's fields and views or starts its next request.
 * Several flows pass through the same instance more than once. onSelectionChanged stores a swipe
 * direction that the next onRefresh reads, and a permission result is handed on to a
 * DispatchingCallback built around this router.
 */
package app.ui.callback;

import app.almanac.Gua64ClickListener;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import horoscope.ZodiacPickerClickListener;

import app.almanac2.ClickHandler;
import app.almanac2.JiriDetailCallback2;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.TianQiBeanSeven;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.astrology.ui.AcAbout2;
import com.galbetia.wnl.astrology.ui.AcEveryDayWord;
import com.galbetia.wnl.astrology.ui.AcHabitDetail;
import com.galbetia.wnl.astrology.ui.AcHomeN;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.astrology.ui.AcPointRecord;
import com.galbetia.wnl.astrology.ui.AcRegister;
import com.galbetia.wnl.astrology.ui.AcSendMsg;
import com.galbetia.wnl.astrology.ui.FraBaziUser;
import com.galbetia.wnl.astrology.ui.FindTabFragment;
import com.galbetia.wnl.astrology.ui.RewardWishFragment;
import com.galbetia.wnl.astrology.ui.ShengxiaoFragment;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.WnlHomeFragment;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment;
import com.galbetia.wnl.astrology.ui.EventAddClickListener;
import com.galbetia.wnl.astrology.ui.WeatherFragment;
import com.galbetia.wnl.astrology.ui.EventListFragment;
import com.galbetia.wnl.astrology.ui.ActionClickListener;
import com.galbetia.wnl.astrology.ui.DelayedRunnable;
import com.galbetia.wnl.astrology.ui.TodoFragment;
import com.galbetia.wnl.astrology.ui.RefreshMode;
import com.galbetia.wnl.astrology.ui.MyMessageFragment;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment2;
import com.galbetia.wnl.astrology.ui.GridAdCallback;
import com.galbetia.wnl.astrology.ui.AdLoadCallback13;
import com.galbetia.wnl.astrology.ui.EventViewHolder;
import com.galbetia.wnl.astrology.ui.WeatherFragment4;
import com.galbetia.wnl.astrology.ui.FraEventList;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.CountdownUtil;
import com.galbetia.almanac.util.OnChangedListener;
import com.galbetia.almanac.util.OnDoneListener;

import bazi.ShareTextBuilder;

import app.api.WnlApi;
import app.base.LoadingDialog;
import app.calendar.CalendarAdapter2;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.OnCalendarListener;
import app.camera.CommonHelpers;
import app.dispatch2.DispatchingCallback;
import error.ErrorInfo;
import app.listener.CallbackListener;
import app.misc.TaggedDispatcher;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor2;
import app.picker.PickerListener;
import app.refresh.ItemClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import settings.AppSettings;
import app.ui2.TextFormatter;
import app.ui4.CancelableCallback;
import app.ui4.ConfirmDialog;
import app.ui4.DataCallback;
import app.ui4.DialogListener;
import app.ui4.HomeAdLoader;
import app.ui4.OnDateTimeSetListener;
import app.ui4.ResultListener;
import app.work.migration.ToastUtil;
import callback.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One instance serves one callback site. Kind and target must match, because each branch casts
 * target to a single screen type and a mismatched pair fails with ClassCastException when the
 * callback fires. Methods that do not switch on kind, such as onDone, onRefreshRequested,
 * onLoadMore and onSelectionChanged, always treat target as the one type they cast to.
 */
public final class CallbackRouter implements DataCallback, PickerListener, CallbackListener,
        ResultCallback, OnDateTimeSetListener, CancelableCallback, ItemClickListener,
        OnDoneListener, OnChangedListener, DialogListener, OnCalendarListener, ResultListener,
        HomeAdLoader, app.tabs.FirstDayListener
{

    /** Selects which behaviour each callback performs. */
    public final int kind;
    /** The object the callbacks act on. */
    public final Object target;

    /**
     * General constructor: the caller picks the kind and supplies the screen or listener that the
     * matching branches cast target to.
     */
    public CallbackRouter(int kind, View.OnClickListener target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 starts with an empty CopyOnWriteArrayList as target.
     */
    public CallbackRouter() { kind = 0; target = new CopyOnWriteArrayList<>(); }
    /**
     * Kind 3 wraps the context and gesture listener in a DispatchingCallback and keeps that
     * wrapper as target.
     */
    public CallbackRouter(Context context, GestureDetector.OnGestureListener listener) { kind = 3; target = new DispatchingCallback(context, listener); }
    /**
     * Kind 4 holds the activity only through a WeakReference, so this callback does not keep the
     * activity from being collected. onTextChanged therefore has to handle a cleared reference.
     */
    public CallbackRouter(ActivityJiriDetailVip a) { kind = 4; target = new WeakReference<>(a); }
    /**
     * Kind 5 copies the key-value map of the given work Data into a new HashMap and stores it
     * read-only, so later changes to the source map do not reach target.
     */
    public CallbackRouter(androidx.work.Data wrapper) { kind = 5; target = Collections.unmodifiableMap(new HashMap<>(wrapper.getKeyValueMap())); }

    private void onDialogShow(LoadingDialog d) {}
    private void onDialogHide(LoadingDialog d) {}
    private void onDialogReady(LoadingDialog d) {}
    private void onDialogPrepared(LoadingDialog d) {}
    private void onErrorDetail(ErrorInfo e) {}

    @Override
    public void onPaySelected(LoadingDialog dialog)
    {
    }

    @Override
    public void onSuccess(LoadingDialog dialog)
    {
        // Runs when a dialog reports success. Each kind either copies text, opens a page, deletes
        // an event, or (by default) shows a follow-up confirmation.
        switch (kind) {
            case 1:
                // Opens a normal page from the activity of the fragment that the
                // Gua64ClickListener target points to, passing the given title.
                AdNavigator.openNormalPage(
                    ((Gua64ClickListener) target).fragment.activity,
                    "我的会员"
                );
                break;
            case 6:
                // Copies a fixed string to the clipboard, using the about screen as the context.
                AppUtils.copyText(((AcAbout2) target), "13800000000");
                break;
            case 15:
                AcSendMsg a = (AcSendMsg) target;
                // The sender line is added only when a sender name is set. For example, content
                // "Hi" with sender "X" copies "Hi\nFrom：X", while an empty or null sender copies
                // just "Hi".
                if (TextUtils.isEmpty(a.senderName)) {
                    AppUtils.copyText(a, a.content);
                } else {
                    AppUtils.copyText(a, a.content + "\nFrom：" + a.senderName);
                }
                break;
            case 25: {
                // The ClickHandler target carries the list row in owner and the clicked EventBean
                // in payload. The FraEventList that owns the row is reached through owner.source.
                ClickHandler handler = (ClickHandler) target;
                FraEventList f = (FraEventList) ((EventViewHolder) handler.owner).owner.source;
                int id = ((EventBean) handler.payload).getId();
                // The TaggedDispatcher receives the fragment, the still-open dialog and tag 8, so
                // the delete response can be handled by the list screen.
                TaggedDispatcher callback = new TaggedDispatcher(f, dialog, 8, false);
                WnlApi.getInstance().deleteEvent(id, callback);
                break;
            }
            default: {
                // Dismisses the current dialog before building the confirmation, so the two
                // dialogs are never shown together.
                dialog.dismiss();
                ConfirmDialog confirmDialog = new ConfirmDialog(
                    ((RewardWishFragment) target).activity,
                    "随喜成功，保佑您平安健康幸福永远！",
                    ""
                );
                // A WnlApi built with 6 becomes the confirmation dialog's listener.
                confirmDialog.listener = new WnlApi(6);
                confirmDialog.create().show();
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object data)
    {
        // Handles a successful response. Each kind first checks that its screen is still alive,
        // then binds the data or reports the server message.
        switch (kind) {
            case 8: {
                AcEveryDayWord a = (AcEveryDayWord) target;
                // A finishing activity is skipped entirely, so a late response never touches its
                // views.
                if (a != null && !a.isFinishing()) {
                    a.adData = (RespAd) data;
                    // With null data the banner's visibility is left as it was. With a non-null
                    // response the banner is shown only when the result flag is true and the list
                    // holds at least one item; every other outcome, including any exception while
                    // binding, hides it.
                    if (a.adData != null) {
                        try {
                            if (a.adData.isResult()) {
                                a.items = a.adData.getDataList();
                                if (a.items != null && a.items.size() > 0) {
                                    a.bannerPager.setVisibility(View.VISIBLE);
                                    AcEveryDayWord.showBanner(a, a.items);
                                } else {
                                    a.bannerPager.setVisibility(View.GONE);
                                }
                            } else {
                                a.bannerPager.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            a.bannerPager.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            case 9: {
                // Follows the same banner rules as kind 8, but for the habit detail screen and its
                // own fields.
                AcHabitDetail a = (AcHabitDetail) target;
                if (a != null && !a.isFinishing()) {
                    a.adResponse = (RespAd) data;
                    if (a.adResponse != null) {
                        try {
                            if (a.adResponse.isResult()) {
                                a.bannerList = a.adResponse.getDataList();
                                if (a.bannerList != null && a.bannerList.size() > 0) {
                                    a.bannerPager.setVisibility(View.VISIBLE);
                                    AcHabitDetail.setupBanner(a, a.bannerList);
                                } else {
                                    a.bannerPager.setVisibility(View.GONE);
                                }
                            } else {
                                a.bannerPager.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            a.bannerPager.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            case 14: {
                AcRegister a = (AcRegister) target;
                if (a != null && !a.isFinishing()) {
                    // The loading indicator is hidden before the response is read, so it also goes
                    // away when the server reports a failure.
                    a.hideLoading();
                    BaseRespBean resp = (BaseRespBean) data;
                    if (resp.isResult()) {
                        ToastUtil.show(resp.getMsg());
                        // On success the server message is shown, then the countdown state is
                        // checked and bound to the button used to request the code again.
                        CountdownUtil.checkCountdown(false);
                        CountdownUtil.bindCountdownButton(a.countdownButton);
                    } else {
                        ToastUtil.show(resp.getMsg());
                    }
                }
                break;
            }
            case 16: {
                WeatherFragment weatherFragment = (WeatherFragment) target;
                // The fragment's activity may be gone by the time the weather arrives. In that
                // case nothing is stored or bound.
                if (weatherFragment.activity == null || weatherFragment.activity.isFinishing()) break;
                try {
                    TianQiBeanSeven tianqi = (TianQiBeanSeven) data;
                    // The weather is stored on the application instance before it is bound, so
                    // other screens can read it from there. A failed cast or bind is only logged,
                    // and the stored value may already have been replaced.
                    ApplicationWnl.instance.weatherData = tianqi;
                    WeatherFragment.bindWeather(weatherFragment, tianqi);
                } catch (Exception e) {
                    // Concatenating with an empty string turns a null exception message into the
                    // text "null".
                    Log.e("Exception", e.getMessage()+"");
                }
                break;
            }
            case 17: {
                FraBaziUser fraBaziUser = (FraBaziUser) target;
                if (fraBaziUser.activity == null || fraBaziUser.activity.isFinishing()) break;
                fraBaziUser.dismissLoading();
                BaseRespBean response = (BaseRespBean) data;
                // On success the user's records are reloaded using the fragment's stored userId.
                // On failure only the server message is shown.
                if (response.isResult()) {
                    fraBaziUser.loadRecords(fraBaziUser.userId);
                } else {
                    ToastUtil.show(response.getMsg());
                }
                break;
            }
            default: {
                WeatherFragment4 f = (WeatherFragment4) target;
                // The DelayedRunnable is posted and the tvTianqi label hidden before the activity
                // check. Both therefore happen even when the weather is then dropped because the
                // activity is finishing.
                if (f.refreshLayout != null)
                    f.refreshLayout.post(new DelayedRunnable(this, 0));
                f.tvTianqi.setVisibility(View.GONE);
                if (f.activity == null || f.activity.isFinishing()) break;
                try {
                    TianQiBeanSeven tianqi = (TianQiBeanSeven) data;
                    ApplicationWnl.instance.weatherData = tianqi;
                    f.bindWeather(tianqi);
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage()+"");
                }
                break;
            }
        }
    }

    @Override
    public void onConfirm()
    {
        switch (kind) {
            case 11: {
                AcLogin a = (AcLogin) target;
                // The button styling and agreementChecked change before validation, so they stay
                // changed even when a toast stops the login.
                a.loginButton.setBackgroundResource(R.drawable.setbtn01);
                a.loginButton.setTintColor(R.color.cb_select);
                a.agreementChecked = true;
                // Checks run in order and stop at the first failure: empty username, empty
                // password, then a password that is not only ASCII letters and digits. For
                // example, "abc1" passes to loginWithPassword and "abc_1" stops at the third
                // check.
                if (a.username.equals("")) {
                    ToastUtil.show("请输入用户名");
                } else if (a.password.equals("")) {
                    ToastUtil.show("请输入密码");
                } else if (!a.password.matches("^[A-Za-z0-9]+$")) {
                    ToastUtil.show("密码为数字或者字母");
                } else {
                    a.loginWithPassword(a.username, a.password);
                }
                break;
            }
            case 21:
                // Requests fine location permission from the fragment's activity, with an
                // interceptor and description attached. The result goes to a DispatchingCallback
                // built with 22 and this router.
                XXPermissions.with(((HomeYijiFragment) target).activity).permission(PermissionLists.getAccessFineLocationPermission()).interceptor(new PermissionInterceptor2()).description(new PermissionDescription()).request(new DispatchingCallback(22, this));
                break;
            default: {
                TodoFragment owner = ((ActionClickListener) target).owner;
                owner.toggleTodoStatus(owner.selectedItem);
                break;
            }
        }
    }

    @Override
    public void onCancel()
    {
        // Handles a negative dialog answer. For login this reverts the agreement flag and button
        // styling that onConfirm set; every other kind sets the app-wide cancel flag.
        switch (kind) {
            case 11:
                AcLogin a = (AcLogin) target;
                a.agreementChecked = false;
                a.loginButton.setBackgroundResource(R.drawable.setbtn);
                a.loginButton.setTintColor(R.color.cb_normal);
                break;
            default: {
                AppSettings.instance.setCancelFlag(true);
                break;
            }
        }
    }

    @Override
    public void onError(ErrorInfo info) {
        // Handles a failed request for the same kinds that onSuccess(Object) serves. Each branch
        // undoes the loading or banner state that the success path would have settled.
        switch (kind) {
            case 8:
                ((AcEveryDayWord) target).bannerPager.setVisibility(View.GONE);
                break;
            case 9:
                ((AcHabitDetail) target).bannerPager.setVisibility(View.GONE);
                break;

            case 14:
                ((AcRegister) target).hideLoading();
                break;
            case 16:
                // A weather failure in the first weather fragment changes nothing on screen.
                break;
            case 17:
                ((FraBaziUser) target).dismissLoading();
                ToastUtil.show("网络异常");
                break;
            default: {
                WeatherFragment4 f = (WeatherFragment4) target;
                // Unlike the success path, this shows the tvTianqi label and posts DelayedRunnable
                // with 1 instead of 0. The runnable is posted only when the refresh layout exists.
                f.tvTianqi.setVisibility(View.VISIBLE);
                if (f.refreshLayout != null)
                    f.refreshLayout.post(new DelayedRunnable(this, 1));
                break;
            }
        }
    }

    @Override
    public void onDone()
    {
        // Reloads the event list for the user id in settings and the fragment's current noteType,
        // for any kind.
        int userId = AppSettings.instance.getUserId();
        ((EventListFragment) target).requestEvents(userId, ((EventListFragment) target).noteType);
    }

    @Override
    public void onDateTimeSet(int mode, int year1, int month1, int day1, int seqnum, boolean isLunar)
    {
        // Applies a date chosen in a date picker. Mode 0 uses year1, month1 and day1 as they are.
        // Any other mode first converts them with the isLunar flag and parses the "y-m-d" result.
        // If that conversion or parse fails, the screen keeps its earlier date fields.
        switch (kind) {
            case 10: {
                AcHomeN u = (AcHomeN) target;
                u.isLunar = isLunar;
                // Stores the picker mode in the field named minute, the same way the other
                // branches store it in hour or currentHour.
                u.minute = mode;
                int d;
                if (mode == 0) {
                    u.pickedYear = year1;
                    u.pickedMonth = month1;
                    u.pickedDay = day1;
                } else {
                    try {
                        String input = year1 + "-" + month1 + "-" + day1;
                        String output = AppUtils.convertLunarDate(input, u.isLunar);
                        String[] sp = output.split("-");
                        u.pickedYear = Integer.parseInt(sp[0]);
                        u.pickedMonth = Integer.parseInt(sp[1]);
                        u.pickedDay = Integer.parseInt(sp[2]);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Moves the month offset by the number of months between the shown and the picked month.
                int a = CalendarUtils.shiftByCycle(u.monthOffset, u.year, u.month, "year");
                int b = CalendarUtils.shiftByCycle(u.monthOffset, u.year, u.month, "month");
                int c = (u.pickedYear - a) * 12 + (u.pickedMonth - b);
                u.monthOffset += c;
                // The year and month are recomputed from the new offset, so the title reflects the
                // page actually reached.
                d = CalendarUtils.shiftByCycle(u.monthOffset, u.year, u.month, "year");
                b = CalendarUtils.shiftByCycle(u.monthOffset, u.year, u.month, "month");
                u.tvTime.setText(String.format("%04d年%d月", d ,b));
                String e = String.format("%02d-%02d", b, u.pickedDay);
                // 498 is the page of the current month.
                if (u.monthOffset == 498) {
                    // On that page, the back-to-today control is hidden only when the picked day
                    // is today's day. On every other page it is shown.
                    if (u.day != u.pickedDay) {
                        u.tvToday.setVisibility(View.VISIBLE);
                    } else {
                        u.tvToday.setVisibility(View.GONE);
                    }
                } else {
                    u.tvToday.setVisibility(View.VISIBLE);
                }
                GridView prev = (GridView) u.threeGroup.getChildAt(0);
                GridView curr = (GridView) u.threeGroup.getChildAt(1);
                GridView next = (GridView) u.threeGroup.getChildAt(2);
                // Only the middle grid is refilled now, with the picked day selected.
                u.fillCalendarGrid(curr, u.monthOffset, u.pickedDay);
                u.adjustGridHeight();
                // The neighbouring months are filled in a later message on this thread's Looper,
                // after the current grid has been laid out.
                new Handler().post(new androidx.work.impl.SideMonthsFill(this, prev, next, 1));
                // The selected date is zero-padded, for example 2024-11-05, before it is passed to
                // updateDate.
                u.selectedDate = String.format(
                    "%04d-%02d-%02d",
                    u.pickedYear,
                    u.pickedMonth,
                    u.pickedDay
                );
                u.updateDate(u.selectedDate);
                break;
            }
            case 18: {
                ShengxiaoFragment u = (ShengxiaoFragment) target;
                Calendar calendar = null;
                // In solar mode the picked values are used directly as the birth date, and the
                // label gets the solar prefix.
                if (mode == 0) {
                    u.year = year1;
                    u.month = month1;
                    u.day = day1;
                    u.tvBirthPicker.setText(
                        TextFormatter.buildYearMonth("公历", year1, month1, "年", "月")
                                .append(day1)
                                .append("日")
                                .toString()
                    );
                    // Builds a yyyy-MM-dd string with zero padding on the month and day. For
                    // example, 2001, 3, 7 becomes "2001-03-07" and 2001, 12, 25 becomes
                    // "2001-12-25".
                    u.shengxiaoName = CommonHelpers.concatFive(
                        year1 + "",
                        "-",
                        month1 > 9 ? CommonHelpers.concatIntString(month1, "") : CommonHelpers.appendInt("0", month1),
                        "-",
                        day1 > 9 ? CommonHelpers.concatIntString(day1, "") : CommonHelpers.appendInt("0", day1)
                    );
                } else {
                    // Only the month suffix differs: isLunar selects the leap-month wording,
                    // otherwise the plain month wording is used.
                    if (isLunar) {
                        TextView textView = u.tvBirthPicker;
                        StringBuilder prefix = TextFormatter.buildYearMonth("农历", year1, month1, "年", "闰月");
                        CommonHelpers.appendIntAndShow(prefix, day1, "日", textView);
                    } else {
                        TextView textView = u.tvBirthPicker;
                        StringBuilder prefix = TextFormatter.buildYearMonth("农历", year1, month1, "年", "月");
                        CommonHelpers.appendIntAndShow(prefix, day1, "日", textView);
                    }
                    // If the lunar date cannot be converted, the method returns early. The label
                    // has already changed, but year, month, day and shengxiaoName keep their
                    // previous values.
                    try {
                        calendar = ShareTextBuilder.lunarToCalendar(
                            year1, month1, day1,
                            isLunar
                        );
                    } catch (Exception e) {
                        return;
                    }
                    u.year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so 1 is added to store months as 1 to 12.
                    u.month = calendar.get(Calendar.MONTH) + 1;
                    u.day = calendar.get(Calendar.DAY_OF_MONTH);
                    u.shengxiaoName = CommonHelpers.concatFive(
                        TextFormatter.appendToString(new StringBuilder(), u.year, ""),
                        "-",
                        u.month > 9 ? TextFormatter.appendToString(new StringBuilder(), u.month, "") : (0 + "" + u.month),
                        "-",
                        u.day > 9 ? TextFormatter.appendToString(new StringBuilder(), u.day, "") : (0 + "" + u.day)
                    );
                }
                try {
                    // The zodiac text is derived from the parsed date string. The icon is looked
                    // up from that text without its first character. A failure at any step leaves
                    // the zodiac views as they were.
                    String bazi = AppUtils.getZodiacText(AppUtils.parseDate(u.shengxiaoName));
                    u.imgShengxiao2.setBackgroundResource(com.bumptech.glide.ZodiacLookup.calendarIcon(bazi.substring(1)));
                    u.tvShengxiao2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0F);
                    u.tvShengxiao2.setText(bazi);
                    // Tapping the zodiac icon then goes to a ClickHandler of kind 6 with this
                    // router and the zodiac text.
                    u.imgShengxiao2.setOnClickListener(new ClickHandler(6, this, bazi));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 22: {
                HomeCalendarFragment2 u = (HomeCalendarFragment2) target;
                // This fragment reuses the fields isMonthExpanded, currentHour and lastGridHeight,
                // lastGridWidth and lastHeaderHeight to hold the lunar flag, the mode and the
                // chosen year, month and day.
                u.isMonthExpanded = isLunar;
                u.currentHour = mode;
                if (mode == 0) {
                    u.lastGridHeight = year1;
                    u.lastGridWidth = month1;
                    u.lastHeaderHeight = day1;
                } else {
                    try {
                        String input = year1 + "-" + month1 + "-" + day1;
                        String output = AppUtils.convertLunarDate(input, u.isMonthExpanded);
                        String[] sp = output.split("-");
                        u.lastGridHeight = Integer.parseInt(sp[0]);
                        u.lastGridWidth = Integer.parseInt(sp[1]);
                        u.lastHeaderHeight = Integer.parseInt(sp[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The month is redrawn from these three fields, so a failed conversion redraws the
                // previously stored date.
                u.refreshMonth(u.lastGridHeight, u.lastGridWidth, u.lastHeaderHeight);
                break;
            }
            default: {
                HomeCalendarFragment u = (HomeCalendarFragment) target;
                u.isLunar = isLunar;
                u.hour = mode;
                if (mode == 0) {
                    u.selectedYear = year1;
                    u.selectedMonth = month1;
                    u.selectedDay = day1;
                } else {
                    try {
                        String input = year1 + "-" + month1 + "-" + day1;
                        String output = AppUtils.convertLunarDate(input, u.isLunar);
                        String[] sp = output.split("-");
                        u.selectedYear = Integer.parseInt(sp[0]);
                        u.selectedMonth = Integer.parseInt(sp[1]);
                        u.selectedDay = Integer.parseInt(sp[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The resolved date, or the previous one if conversion failed, is handed to
                // onDateSelected.
                u.onDateSelected(u.selectedYear, u.selectedMonth, u.selectedDay);
                break;
            }
        }
    }

    @Override
    public void onRefreshRequested()
    {
        AcPointRecord f = (AcPointRecord) target;
        // A full refresh re-enables pulling from both ends and restarts at page 1, so the list can
        // again load more after an earlier end was reached.
        f.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        f.loadMode = RefreshMode.REFRESH;
        f.page = 1;
        f.requestPoints(1, AppSettings.instance.getUserId());
    }

    @Override
    public void onLoadMore()
    {
        AcPointRecord f = (AcPointRecord) target;
        f.loadMode = RefreshMode.LOAD_MORE;
        // The page is advanced before the request, so requestPoints receives the next page number.
        // For example, after page 1 it asks for page 2, and the load mode tells the screen to
        // append rather than replace.
        f.page += 1;
        f.requestPoints(f.page, AppSettings.instance.getUserId());
    }

    @Override
    public void onChanged()
    {
        // Reacts to a change notification by reloading a screen's content.
        switch (kind) {
            case 20: {
                FindTabFragment f = ((FindTabFragment) target);
                // The fragment is prepared first. Two advert lists are then requested, each with
                // its own callback bound to the same fragment.
                TextFormatter.prepareFragment(f);
                WnlApi.getInstance().getAdvertList("homefind_emui", new GridAdCallback(f));
                WnlApi.getInstance().getAdvertList("homefind2_emui", new AdLoadCallback13(f));
                break;
            }
            default: {
                MyMessageFragment f = (MyMessageFragment) target;
                // The message page is reset to 1 so the list reloads from the start.
                f.page = 1;
                f.loadMessages(1);
                break;
            }
        }
    }

    @Override
    public void acceptText(int code, Object data) {
        // Receives text from a picker; the code argument is not used.
        switch (kind) {
            case 2: {
                String bazi = (String) data;
                ((ZodiacPickerClickListener) target).host.applyText(bazi);
                break;

            }
            default:
                // Saves the text as a user field change on the detail screen, with an empty second
                // value.
                AcMyDetail.modifyUser(((AcMyDetail) target), ((String) data), "");
        }
    }

    @Override
    public void onTextChanged(String text) {
        switch (kind) {
            case 4:
                // The weak reference may have been cleared once the activity was collected. In
                // that case get returns null and nothing happens.
                ActivityJiriDetailVip a = ((WeakReference<ActivityJiriDetailVip>) target).get();
                if (a != null && !a.isFinishing()) {
                    a.headerView.setVisibility(View.VISIBLE);
                    a.eventText.setText(text);
                    a.headerName.setText(text);
                    a.showLoadingDelayed("");
                    // The header labels show the text as chosen. Only the value sent to the query
                    // is replaced when it matches the one mapped term.
                    if (text.equals("搬家")) {
                        text = "移徙";
                    }
                    WnlApi.getInstance().getWnlXs(text, new JiriDetailCallback2(a));
                }
                break;
            default:
                ((EventAddClickListener) target).event.eventEdit.setText(text);
        }
    }

    /** Rotates the calendar pages after a swipe to the next or previous month. */
    @Override
    public void onRefresh()
    {
        if (kind == 28) {
            // The todo editor saved a change: reload the todos of the shown day.
            TodoFragment todo = ((ActionClickListener) target).owner;
            todo.loadTodos(todo.todayDate);
            return;
        }
        // Today's day of the month, parsed once so it can be compared with the date selected on
        // the new page.
        int today = Integer.parseInt(AppUtils.getTodayDay());
        WnlHomeFragment f = (WnlHomeFragment) target;
        // pendingRefresh keeps the day taken from monthEvents on the new page. Without it the
        // selection falls back to day 1. isRefreshing, set by onSelectionChanged, picks the
        // direction: true moves one page forward, false one page back.
        if (f.pendingRefresh) {
            if (f.isRefreshing) {
                // maxYear is the page offset. It is changed before the year and month are derived
                // from it, so the title shows the page being moved to.
                int year = CalendarUtils.shiftByCycle(++f.maxYear, f.baseYear, f.baseMonth, "year");
                int month = CalendarUtils.shiftByCycle(f.maxYear, f.baseYear, f.baseMonth, "month");
                f.timeText.setText(String.format(f.formatYearMonth, year, month));
                String.format(f.formatMonthDay, month, 1);
                int date;
                if (f.monthEvents != null) {
                    // The day is read from monthEvents at the index stored in gridCellHeight,
                    // which is reset to 0 at the end of this method. Without monthEvents, day 1 is
                    // used.
                    date = ((CalendarDay) f.monthEvents.get(f.gridCellHeight)).getDate();
                } else {
                    date = 1;
                }
                // This is the same current-month page test as in onDateTimeSet.
                if (f.maxYear == 498 && date == today) {
                    f.todayImage.setVisibility(View.GONE);
                } else {
                    f.todayImage.setVisibility(View.VISIBLE);
                }
                f.currentDate = String.format(f.formatYmd, year, month, date);
                f.showDate(f.currentDate);
                // The three grids form a ring of previous, current and next. Moving forward, the
                // old previous grid is moved to the end and rebound as the month after the new
                // current one, so the children stay in that order.
                GridView page = (GridView) f.calendarGroup.getChildAt(0);
                f.calendarGroup.removeViewAt(0);
                f.calendarGroup.addView(page, 2);
                f.bindCalendarGrid(page, f.maxYear + 1, 1);
                CalendarAdapter2 adapter = (CalendarAdapter2) ((GridView) f.calendarGroup.getChildAt(1)).getAdapter();
                Iterator iterator = adapter.days.iterator();
                int index = -1;
                // The loop counts the leading days from other months and stops after consuming the
                // first day of this month, so index ends at that count minus one. For example,
                // with 3 leading days and date 5, index is 2 and selectedPosition is 7, the
                // zero-based cell of day 5.
                while (iterator.hasNext() && !((CalendarDay) iterator.next()).isThisMonth()) {
                    index++;
                }
                adapter.selectedPosition = index + date;
                adapter.notifyDataSetChanged();
            } else {
                // This is the backward case: the offset moves down one page before the title is
                // derived.
                int year = CalendarUtils.shiftByCycle(--f.maxYear, f.baseYear, f.baseMonth, "year");
                int month = CalendarUtils.shiftByCycle(f.maxYear, f.baseYear, f.baseMonth, "month");
                f.timeText.setText(String.format(f.formatYearMonth, year, month));
                String.format(f.formatMonthDay, month, 1);
                int date;
                if (f.monthEvents != null) {
                    date = ((CalendarDay) f.monthEvents.get(f.gridCellHeight)).getDate();
                } else {
                    date = 1;
                }
                if (f.maxYear == 498 && date == today) {
                    f.todayImage.setVisibility(View.GONE);
                } else {
                    f.todayImage.setVisibility(View.VISIBLE);
                }
                f.currentDate = String.format(f.formatYmd, year, month, date);
                f.showDate(f.currentDate);
                // Moving back, the old next grid is moved to the front and rebound as the month
                // before the new current one.
                GridView page = (GridView) f.calendarGroup.getChildAt(2);
                f.calendarGroup.removeViewAt(2);
                f.calendarGroup.addView(page, 0);
                f.bindCalendarGrid(page, f.maxYear - 1, 1);
                CalendarAdapter2 adapter = (CalendarAdapter2) ((GridView) f.calendarGroup.getChildAt(1)).getAdapter();
                Iterator iterator = adapter.days.iterator();
                int index = -1;
                while (iterator.hasNext() && !((CalendarDay) iterator.next()).isThisMonth()) {
                    index++;
                }
                adapter.selectedPosition = index + date;
                adapter.notifyDataSetChanged();
            }
        } else if (f.isRefreshing) {
            // Without pendingRefresh the new page selects day 1.
            int year = CalendarUtils.shiftByCycle(++f.maxYear, f.baseYear, f.baseMonth, "year");
            int month = CalendarUtils.shiftByCycle(f.maxYear, f.baseYear, f.baseMonth, "month");
            f.timeText.setText(String.format(f.formatYearMonth, year, month));
            String.format(f.formatMonthDay, month, 1);
            // If the new page is the current month and today is the 1st, the stored todayString is
            // shown instead of a formatted date.
            if (f.maxYear == 498 && 1 == today) {
                f.todayImage.setVisibility(View.GONE);
                f.currentDate = f.todayString;
                f.showDate(f.currentDate);
            } else {
                f.todayImage.setVisibility(View.VISIBLE);
                f.currentDate = String.format(f.formatYmd, year, month, 1);
                f.showDate(f.currentDate);
            }
            GridView page = (GridView) f.calendarGroup.getChildAt(0);
            f.calendarGroup.removeViewAt(0);
            f.calendarGroup.addView(page, 2);
            f.bindCalendarGrid(page, f.maxYear + 1, 1);
        } else {
            int year = CalendarUtils.shiftByCycle(--f.maxYear, f.baseYear, f.baseMonth, "year");
            int month = CalendarUtils.shiftByCycle(f.maxYear, f.baseYear, f.baseMonth, "month");
            f.timeText.setText(String.format(f.formatYearMonth, year, month));
            String.format(f.formatMonthDay, month, 1);
            if (f.maxYear == 498 && 1 == today) {
                f.todayImage.setVisibility(View.GONE);
                f.currentDate = f.todayString;
                f.showDate(f.currentDate);
            } else {
                f.todayImage.setVisibility(View.VISIBLE);
                f.currentDate = String.format(f.formatYmd, year, month, 1);
                f.showDate(f.currentDate);
            }
            GridView page = (GridView) f.calendarGroup.getChildAt(2);
            f.calendarGroup.removeViewAt(2);
            f.calendarGroup.addView(page, 0);
            f.bindCalendarGrid(page, f.maxYear - 1, 1);
        }
        // After any direction the group is resized. The pending state and stored index are then
        // cleared, so the next swipe without new data selects day 1.
        f.resizeCalendarGroup();
        f.pendingRefresh = false;
        f.gridCellHeight = 0;
    }

    /**
     * Records the swipe direction that the next onRefresh reads. True moves forward a page and
     * false moves back.
     */
    @Override
    public void onSelectionChanged(boolean bool) {
        ((WnlHomeFragment) target).isRefreshing = bool;
    }

    /** Kind 2: the zodiac picker of ZodiacPickerClickListener; the picked text goes to acceptText. */
    @Override
    public void onItemSelected(int position, Object item) {
        acceptText(position, item);
    }
}
