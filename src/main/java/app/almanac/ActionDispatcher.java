/*
 * Routes callbacks from many listener interfaces to one screen, fragment or click listener per
 * instance. Each dispatcher is built with an integer kind and a target object, and each callback
 * casts target to the class that its kind selects in that method, then changes that object's
 * fields and views directly. Network results arrive through onSuccess and onError, dialogs through
 * onConfirm, onCancel and onSuccess(LoadingDialog), and date pickers through onDatePicked,
 * onDateTimeSet and onDateTimeChanged. A kind and target that do not match fail with
 * ClassCastException at the first cast, so the pair chosen at construction must suit whichever
 * callback later fires. Kind 5 expects target to be a WeakReference, which the one-argument
 * constructor supplies.
 */
package app.almanac;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespEventBean;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.model.resp.RespUserpoint;
import com.galbetia.wnl.astrology.ui.AcAbout2;
import com.galbetia.wnl.astrology.ui.AcEventAdd;
import com.galbetia.wnl.astrology.ui.AcFamilyAdd;
import com.galbetia.wnl.astrology.ui.AcHomeN;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.astrology.ui.AcPointRecord;
import com.galbetia.wnl.astrology.ui.AcRegister2;
import com.galbetia.wnl.astrology.ui.AcSign;
import com.galbetia.wnl.astrology.ui.ActionClickListener;
import com.galbetia.wnl.astrology.ui.AddFriendClickListener;
import com.galbetia.wnl.astrology.ui.CardListFragment;
import com.galbetia.wnl.astrology.ui.CountTimeFragment;
import com.galbetia.wnl.astrology.ui.EventListFragment;
import com.galbetia.wnl.astrology.ui.FamilyAddClickListener;
import com.galbetia.wnl.astrology.ui.FraBaziUser;
import com.galbetia.wnl.astrology.ui.HabitEditClickListener;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment2;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.LifeProgressFragment;
import com.galbetia.wnl.astrology.ui.MyMessageFragment;
import com.galbetia.wnl.astrology.ui.RefreshMode;
import com.galbetia.wnl.astrology.ui.TodoFragment;
import com.galbetia.wnl.astrology.ui.UserPointAdapter;
import com.galbetia.wnl.astrology.ui.WeatherFragment3;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.DateUtils;
import com.galbetia.almanac.util.OnDoneListener;

import app.base.LoadingDialog;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.OnCalendarListener;
import app.camera.CommonHelpers;
import theme.ColorUtil;
import kc.DisposableContainer;
import error.ErrorInfo;
import json.JsonParseException;
import json.JsonParser;
import app.main.Dispatcher;
import uithread.MainThreadSchedulers;
import app.misc.TaggedDispatcher;
import app.misc.TaskHolder;
import app.picker.OnDateTimeChangedListener;
import app.ui4.OnDateTimeSetListener;
import settings.AppSettings;
import app.provider.InstanceProvider;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import background.BackgroundSchedulers;
import settings.AppSettings;
import app.ui2.TextFormatter;
import app.ui4.AgeChangedListener;
import app.ui4.CancelableCallback;
import app.ui4.ConfirmCallback;
import app.ui4.DatePickedListener;
import app.ui4.DialogResultListener;
import app.ui4.OnValueSetListener;
import app.ui4.PayDialogListener;
import app.ui4.HomeAdLoader;
import app.weather.model.WeatherResponse;
import app.work.migration.ToastUtil;
import bazi.ConvertActivity;
import callback.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import android.view.View;

/**
 * Shared callback that forwards each event to its target, chosen by {@code kind}.
 */
public class ActionDispatcher implements ResultCallback, ConfirmCallback, InstanceProvider, PayDialogListener,
        AgeChangedListener, OnCalendarListener, DatePickedListener, OnDateTimeSetListener, OnValueSetListener,
        CancelableCallback, OnDateTimeChangedListener, OnDoneListener, DialogResultListener, HomeAdLoader, app.ui4.ActionCallback {

    /**
     * Selects the branch each callback takes. The values tested here are 0, 5, 7, 8, 10, 12, 14,
     * 15, 16, 17, 18, 19, 20, 21, 23 and 29. Each method sends values it does not test to its own
     * default target, so the same number can mean different targets in different callbacks.
     */
    public final int kind;

    /**
     * The object the callbacks act on, cast on every use. Its runtime class must match what kind
     * selects in the method that fires; for example, kind 14 in onSuccess casts it to
     * AcPointRecord. For kind 5 it is a WeakReference, which does not keep the wrapped activity
     * reachable.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a wrong target type only shows up later, at the cast
     * in whichever callback runs first.
     */
    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onAttach(LoadingDialog loadingDialog) {
    }

    private final void onDetach(LoadingDialog loadingDialog) {
    }

    private final void onPause(ErrorInfo errorInfo) {
    }

    private final void onRetry(ErrorInfo errorInfo) {
    }

    private final void onIgnore(ErrorInfo errorInfo) {
    }

    /**
     * value must be a String. index is not read.
     */
    @Override
    public void onValueSet(int index, Object value) {
        // The cast throws ClassCastException if value is not a String, while a null value is
        // passed on to modifyUser as null. The first string argument to modifyUser is always empty
        // here, so only the second one carries the picked value.
        String marry = (String) value;
        AcMyDetail.modifyUser((AcMyDetail) target, "", marry);
    }

    @Override
    public void onConfirm() {
        // The nested != tests route kinds in an unusual order. Kind 12 skips the inner block and
        // reaches the AcLogin code after it, and kind 10 skips everything and reaches the habit
        // reload at the very end.
        if (this.kind != 10) {
            if (this.kind != 12) {
                if (this.kind != 15) {
                    if (this.kind != 21) {
                        // Every kind not matched above lands here and needs an ActionClickListener
                        // target, including 29, which onRefresh forwards to this method.
                        ActionClickListener actionClickListener = (ActionClickListener) this.target;
                        TodoFragment todoFragment = actionClickListener.owner;
                        // Reloads with the fragment's stored todayDate rather than a date passed
                        // in, so the list stays on the day the fragment last recorded.
                        todoFragment.loadTodos(todoFragment.todayDate);
                        return;
                    } else {
                        ((AddFriendClickListener) this.target).fragment.loadHabits();
                        return;
                    }
                } else {
                    // Kind 15 restores the enabled look: the button becomes focusable, gets the
                    // filled background and the primary tint. onCancel for a kind other than 12
                    // undoes the focus and background but leaves the tint.
                    AcRegister2 acRegister2 = (AcRegister2) this.target;
                    acRegister2.loginButton.setFocusable(true);
                    acRegister2.loginButton.setBackgroundResource(R.drawable.setbtn01);
                    acRegister2.loginButton.setTintColor(R.color.theme_color_primary);
                    return;
                }
            }
            // The background, tint and agreementChecked flag are set before login starts. onCancel
            // with kind 12 resets all three, so the button look and the flag stay in step.
            AcLogin acLogin = (AcLogin) this.target;
            acLogin.loginButton.setBackgroundResource(R.drawable.setbtn01);
            acLogin.loginButton.setTintColor(R.color.cb_select);
            acLogin.agreementChecked = true;
            // The Tencent instance is created only when the activity has none, then cached on it,
            // so later confirmations reuse the same instance.
            if (acLogin.tencent == null) {
                acLogin.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", acLogin.getApplicationContext(), "com.galbetia.wnl.fileprovider");
            }
            // Shows a delayed loading message that announces the login before the SDK call is
            // made.
            acLogin.showLoadingDelayed("QQ\u767b\u5f55\u4e2d...");
            // With no valid session, login starts at once. With a valid session, the session is
            // logged out first and the same login call follows. Both paths end in one login
            // request that reports to qqAuthListener.
            if (!acLogin.tencent.isSessionValid()) {
                acLogin.tencent.login(acLogin, "get_user_info", acLogin.qqAuthListener);
                return;
            }
            acLogin.tencent.logout(acLogin);
            acLogin.tencent.login(acLogin, "get_user_info", acLogin.qqAuthListener);
            return;
        }
        ((HabitEditClickListener) this.target).activity.loadHabits();
    }

    @Override
    public void onPaySelected(LoadingDialog loadingDialog) {
        int i10 = this.kind;
    }

    /**
     * Sets the lifespan used by LifeProgressFragment. Number.intValue truncates, so 80.9 becomes
     * 80. The value is stored on the fragment and in preferences under LifeTotalAge, and shown
     * with the 岁 suffix. showTotalAge then runs with the fragment's daysSinceBirth.
     */
    @Override
    public void onAgeChanged(Number number) {
        int intValue = number.intValue();
        LifeProgressFragment lifeProgressFragment = (LifeProgressFragment) target;
        lifeProgressFragment.age = intValue;
        AppSettings preferenceHolder = AppSettings.instance;
        Integer valueOf = Integer.valueOf(intValue);
        (preferenceHolder.store).putPreference(valueOf, "LifeTotalAge");
        TextView totalAgeText = lifeProgressFragment.totalAgeText;
        CommonHelpers.appendIntAndShow(new StringBuilder(), lifeProgressFragment.age, "\u5c81", totalAgeText);
        lifeProgressFragment.showTotalAge(lifeProgressFragment.daysSinceBirth);
    }

    /**
     * Kind 7 opens customer-service chat from AcAbout2. Any other kind treats target as a
     * FamilyAddClickListener and submits its activity's familyBean through the presenter's model.
     */
    @Override
    public void onSuccess(LoadingDialog loadingDialog) {
        if (this.kind != 7) {
            AcFamilyAdd acFamilyAdd = ((FamilyAddClickListener) this.target).activity;
            // The presenter is a TaskHolder whose target is cast to FamilyModel and whose payload
            // is cast to DisposableContainer. Both casts must hold for this branch to work.
            TaskHolder taskHolder = acFamilyAdd.presenter;
            FamilyBean familyBean = acFamilyAdd.familyBean;
            // The addFamily request is combined with the IO and main-thread schedulers and with a
            // TaggedDispatcher, and the resulting handle is added to the presenter's
            // DisposableContainer. The container then holds it together with the presenter's other
            // handles.
            io.reactivex.rxjava3.internal.operators.observable.o_2 c10 = ((FamilyModel) taskHolder.target).addFamily(familyBean)
                    .g(BackgroundSchedulers.IO).c(MainThreadSchedulers.mainThread());
            // The dispatcher receives the presenter and the same familyBean that was sent,
            // together with tag 16 and false, so the response can be matched to the request.
            TaggedDispatcher taggedDispatcher = new TaggedDispatcher(taskHolder, familyBean, 16, false);
            io.reactivex.rxjava3.internal.observers.c_2 d = new io.reactivex.rxjava3.internal.operators.observable.f_2(c10,
                    taggedDispatcher, 0).d();
            ((DisposableContainer) taskHolder.payload).add(d);
            return;
        }
        AcAbout2 acAbout2 = (AcAbout2) this.target;
        // getClass on the cast target throws NullPointerException for a null target before any SDK
        // object is created.
        acAbout2.getClass();
        // Checks the WeChat SDK's supported API level. At or above 671090490 the chat opens
        // through a WXOpenCustomerServiceChat request. Below it, the same URL goes to
        // AdNavigator.openWebUrl instead.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(acAbout2, "YOUR_WECHAT_APP_ID");
        if (createWXAPI.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECOM_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            createWXAPI.sendReq(req);
            return;
        }
        AdNavigator.openWebUrl(acAbout2, "https://work.weixin.qq.com/kfid/YOUR_KF_ID", "\u6253\u5f00\u5fae\u4fe1\u5728\u7ebf\u5ba2\u670d");
    }

    /**
     * The type of result depends on kind. Unlisted kinds go to CardListFragment and expect a
     * RespLifuList.
     */
    @Override
    public void onSuccess(Object result) {
        // Most branches check that their host is still alive before they apply the result. Kinds
        // 14 and 18 stop their loading indicators before that check, so the spinners stop whether
        // or not the result is used.
        switch (this.kind) {
            case 0: {
                // Kind 0 loads ad categories for ZeriFragment. A null result is ignored. A failed
                // result, an empty list or any exception while applying it falls back to
                // initCategories. A non-empty list replaces the adapter's items.
                ZeriFragment zeriFragment = (ZeriFragment) this.target;
                Activity activity = zeriFragment.activity;
                if (activity != null && !activity.isFinishing()) {
                    // The cast happens before the null test and outside the try, so a result of
                    // the wrong type throws here instead of falling back. Only null passes without
                    // effect.
                    zeriFragment.adResp = (RespAd) result;
                    RespAd respAd = zeriFragment.adResp;
                    if (respAd != null) {
                        try {
                            if (respAd.isResult()) {
                                zeriFragment.categories = zeriFragment.adResp.getDataList();
                                ArrayList<RespAd.AdMsg> categories = zeriFragment.categories;
                                if (categories != null && categories.size() > 0) {
                                    AdAdapter adAdapter = zeriFragment.adapter;
                                    // The adapter receives the fragment's list itself, so the two
                                    // fields share one ArrayList until either is reassigned.
                                    adAdapter.items = zeriFragment.categories;
                                    adAdapter.notifyDataSetChanged();
                                } else {
                                    ZeriFragment.initCategories(zeriFragment);
                                }
                            } else {
                                ZeriFragment.initCategories(zeriFragment);
                            }
                        } catch (Exception e) {
                            ZeriFragment.initCategories(zeriFragment);
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 14: {
                // Kind 14 handles the point-record page. The loading view is hidden and the
                // pull-to-refresh list is completed first. Then, if the activity is still alive, a
                // non-empty page is added to the adapter.
                AcPointRecord acPointRecord = (AcPointRecord) this.target;
                acPointRecord.hideLoading();
                // Mode BOTH allows pulling from either end again after every response. onError
                // does the same, so a failed request does not leave the list locked.
                acPointRecord.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                acPointRecord.pullRefreshList.onRefreshComplete();
                if (!acPointRecord.isFinishing()) {
                    acPointRecord.userPoints = (RespUserpoint) result;
                    // A null or empty page leaves the adapter untouched, so a last page with no
                    // rows keeps what is already shown.
                    if (acPointRecord.userPoints.getDataList() != null && acPointRecord.userPoints.getDataList().size() > 0) {
                        // In REFRESH mode the list is cleared before appending, so a
                        // pull-to-refresh replaces it. Any other mode appends the page: 20 rows
                        // plus a page of 10 gives 30.
                        if (acPointRecord.loadMode == RefreshMode.REFRESH) {
                            acPointRecord.adapter.items.clear();
                        }
                        UserPointAdapter userPointAdapter = acPointRecord.adapter;
                        ArrayList<RespUserpoint.Userpoint> dataList = acPointRecord.userPoints.getDataList();
                        userPointAdapter.items.addAll(dataList);
                        userPointAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 16: {
                // Kind 16 updates the sign-in count. Only a non-null, successful response changes
                // the label, to the row count followed by 人. Anything else leaves the previous
                // text.
                AcSign acSign = (AcSign) this.target;
                if (acSign != null && !acSign.isFinishing()) {
                    BaseRespBean baseRespBean = (BaseRespBean) result;
                    if (baseRespBean != null && baseRespBean.isResult()) {
                        acSign.tv_signCount.setText(baseRespBean.getRowsNum() + "\u4eba");
                    }
                }
                return;
            }
            case 17: {
                // Kind 17 stores the weather response on the application singleton, where it
                // outlives this fragment, and then refreshes the fragment from it. A result of the
                // wrong type or an exception in updateWeather is only logged.
                WeatherFragment3 weatherFragment3 = (WeatherFragment3) this.target;
                Activity activity = weatherFragment3.activity;
                if (activity != null && !activity.isFinishing()) {
                    try {
                        ApplicationWnl.instance.dataStore = (WeatherResponse) result;
                        WeatherResponse weatherResponse = ApplicationWnl.instance.dataStore;
                        WeatherFragment3.updateWeather(weatherFragment3, weatherResponse);
                    } catch (Exception e) {
                        Log.e("Exception", "" + e.getMessage());
                    }
                }
                return;
            }
            case 18: {
                // Kind 18 handles bazi user records. The loading UI is cleared first. A non-empty
                // list is then shown with whichever sort tab is highlighted. A null response, a
                // null or empty list, or a finishing activity shows the no-data view.
                FraBaziUser fraBaziUser = (FraBaziUser) this.target;
                fraBaziUser.hideLoading();
                SwipeRefreshLayout swipeRefreshLayout = fraBaziUser.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Activity activity = fraBaziUser.activity;
                if (activity != null && !activity.isFinishing()) {
                    RespSmRecode respSmRecode = (RespSmRecode) result;
                    fraBaziUser.smRecodeResp = respSmRecode;
                    if (respSmRecode != null && respSmRecode.getDataList() != null && !fraBaziUser.smRecodeResp.getDataList().isEmpty()) {
                        fraBaziUser.allRecords = fraBaziUser.smRecodeResp.getDataList();
                        // sortedRecords starts as the same list object as allRecords, so the sort
                        // helpers receive the server list itself.
                        fraBaziUser.sortedRecords = fraBaziUser.allRecords;
                        fraBaziUser.noDataLayout.setVisibility(View.GONE);
                        fraBaziUser.recyclerView.setVisibility(View.VISIBLE);
                        // The active sort is read back from the tab text colours. The first tab
                        // painted in the theme primary colour wins, checked in the order default,
                        // name, time. If none of them matches, the list is shown unsorted.
                        int h10 = ColorUtil.getColor(fraBaziUser.getContext(), R.color.theme_color_primary);
                        if (fraBaziUser.tvSortDefault.getCurrentTextColor() == h10) {
                            fraBaziUser.adapter.setItems(fraBaziUser.sortedRecords);
                        } else if (fraBaziUser.tvSortByName.getCurrentTextColor() == h10) {
                            fraBaziUser.showSortedByName(fraBaziUser.sortedRecords);
                        } else if (fraBaziUser.tvSortByTime.getCurrentTextColor() == h10) {
                            fraBaziUser.showSortedByTime(fraBaziUser.sortedRecords);
                        } else {
                            fraBaziUser.adapter.setItems(fraBaziUser.sortedRecords);
                        }
                        return;
                    }
                    fraBaziUser.showNoData();
                    return;
                }
                fraBaziUser.showNoData();
                return;
            }
            case 20: {
                // Kind 20 handles the event list. A successful response may be written to a file.
                // Events of notetype 4 are then dropped, each remaining event is rebuilt by
                // DateUtils.getNewEventBean, and getCountSort orders the result before showEvents.
                // A failed response, a null response or a null list shows null.
                EventListFragment eventListFragment = (EventListFragment) this.target;
                Activity activity = eventListFragment.activity;
                if (activity != null && !activity.isFinishing()) {
                    // The refresher is finished and the fragment marked loaded before the result
                    // is inspected, so both happen even when the response turns out empty.
                    eventListFragment.refresher.finishRefresh();
                    TextFormatter.markLoaded(eventListFragment);
                    eventListFragment.eventResp = (RespEventBean) result;
                    RespEventBean respEventBean = eventListFragment.eventResp;
                    if (respEventBean != null) {
                        if (respEventBean.isResult()) {
                            eventListFragment.items = eventListFragment.eventResp.getDataList();
                            if (eventListFragment.items != null) {
                                try {
                                    JsonParser jsonParser = JsonParser.getInstance();
                                    String eventsJson = jsonParser.toJson(eventListFragment.items);
                                    // The 全部 tab's full list, type 4 included, is written to
                                    // the "eventListPath" file (the other tabs' lists hold one
                                    // type only). A JsonParseException is rethrown unchecked.
                                    if (eventListFragment.noteType == 0) AppDataStore.writeFile(eventListFragment.getContext(), eventsJson, "eventListPath");
                                } catch (JsonParseException e) {
                                    throw new RuntimeException(e);
                                }
                                // cachedItems is replaced with a new list on each success, not
                                // cleared, so any other holder of the old list keeps its contents.
                                eventListFragment.cachedItems = new ArrayList<>();
                                Iterator eventIterator = eventListFragment.items.iterator();
                                while (eventIterator.hasNext()) {
                                    EventBean eventBean = (EventBean) eventIterator.next();
                                    // Notetype 4 events are left out of the shown list. For items
                                    // of types 1, 4 and 2, two entries are shown.
                                    if (eventBean.getNotetype() != 4) {
                                        eventListFragment.cachedItems.add(DateUtils.getNewEventBean(eventBean));
                                    }
                                }
                                // getCountSort is called with 0 as its second argument, and the
                                // list it returns is what showEvents receives.
                                EventListFragment.showEvents(eventListFragment, DateUtils.getCountSort(eventListFragment.cachedItems, 0));
                                return;
                            }
                            EventListFragment.showEvents(eventListFragment, null);
                            return;
                        }
                        EventListFragment.showEvents(eventListFragment, null);
                        return;
                    }
                    EventListFragment.showEvents(eventListFragment, null);
                }
                return;
            }
            default: {
                // Every kind without its own case lands here and casts target to CardListFragment,
                // so an unexpected kind fails with ClassCastException instead of being ignored.
                CardListFragment cardListFragment = (CardListFragment) this.target;
                if (cardListFragment.getActivity() != null && !cardListFragment.getActivity().isFinishing()) {
                    RespLifuList respLifuList = (RespLifuList) result;
                    if (respLifuList != null) {
                        // Every load (first show or a pull) asks for page 0, so the answer
                        // replaces the list.
                        cardListFragment.items.clear();
                        cardListFragment.items.addAll(respLifuList.getDataList());
                        cardListFragment.adapter.setItems(cardListFragment.items);
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object get() {
        // Returns the connectivity system service from target, which must be a Context. The string
        // is the value of Context.CONNECTIVITY_SERVICE. Each call looks the service up again
        // instead of caching it.
        return (ConnectivityManager) ((Context) target).getSystemService("connectivity");
    }

    @Override
    public void onDone() {
        // Reloads messages for the fragment's current page field rather than the first page.
        MyMessageFragment myMessageFragment = (MyMessageFragment) this.target;
        myMessageFragment.loadMessages(myMessageFragment.page);
    }

    /**
     * date must contain at least three '-' separated integer parts. Fewer parts or non-numeric
     * parts throw. Kind 23 targets HomeCalendarFragment2 and every other kind
     * HomeCalendarFragment.
     */
    @Override
    public void onDatePicked(LoadingDialog loadingDialog, String date) {
        // Both branches run the same steps on different fragments. They dismiss the dialog, parse
        // year, month and day, move the month pager by the month gap and relabel the header. They
        // then toggle the today marker, rebind the middle grid, hand the outer grids to a posted
        // task and request the picked day's data.
        if (this.kind != 23) {
            loadingDialog.dismiss();
            HomeCalendarFragment homeCalendarFragment = (HomeCalendarFragment) this.target;
            homeCalendarFragment.selectedDate = date;
            String[] split = date.split("-");
            homeCalendarFragment.selectedYear = Integer.parseInt(split[0]);
            homeCalendarFragment.selectedMonth = Integer.parseInt(split[1]);
            // The day part is kept in unusedF and read again below, both for the today marker and
            // to bind the middle grid.
            homeCalendarFragment.unusedF = Integer.parseInt(split[2]);
            ToastUtil.show("已选择：" + homeCalendarFragment.selectedYear + "年" + homeCalendarFragment.selectedMonth + "月");
            // shownYear and shownMonth are computed by CalendarUtils.shiftByCycle from the current
            // displayIndex and the fragment's currentYear and currentMonth, before the index
            // changes.
            int shownYear = CalendarUtils.shiftByCycle(homeCalendarFragment.displayIndex, homeCalendarFragment.currentYear, homeCalendarFragment.currentMonth, "year");
            int shownMonth = CalendarUtils.shiftByCycle(homeCalendarFragment.displayIndex, homeCalendarFragment.currentYear, homeCalendarFragment.currentMonth, "month");
            int pickedYear = homeCalendarFragment.selectedYear;
            // The index moves by the month gap. Showing 2024-03 and picking 2025-01 adds 1 - 3 +
            // (2025 - 2024) * 12 = 10. Picking 2023-12 from 2024-03 adds 12 - 3 - 12 = -3.
            homeCalendarFragment.displayIndex += homeCalendarFragment.selectedMonth - shownMonth + ((pickedYear - shownYear) * 12);
            // The header is recomputed from the new index instead of using the picked numbers, so
            // it shows the month the pager really lands on.
            int newYear = CalendarUtils.shiftByCycle(homeCalendarFragment.displayIndex, homeCalendarFragment.currentYear, homeCalendarFragment.currentMonth, "year");
            int newMonth = CalendarUtils.shiftByCycle(homeCalendarFragment.displayIndex, homeCalendarFragment.currentYear, homeCalendarFragment.currentMonth, "month");
            TextView timeView = homeCalendarFragment.tvTime;
            String yearMonthFormat = homeCalendarFragment.yearMonthFormat;
            Object[] yearMonthArgs = {Integer.valueOf(newYear), Integer.valueOf(newMonth)};
            timeView.setText(String.format(yearMonthFormat, yearMonthArgs));
            String monthDayFormat = homeCalendarFragment.monthDayFormat;
            Object[] monthDayArgs = {Integer.valueOf(newMonth), Integer.valueOf(homeCalendarFragment.unusedF)};
            String.format(monthDayFormat, monthDayArgs);
            // At index 498 the marker is hidden only when the picked day equals currentDay. At any
            // other index it is shown.
            if (homeCalendarFragment.displayIndex == 498) {
                if (homeCalendarFragment.currentDay != homeCalendarFragment.unusedF) {
                    homeCalendarFragment.todayImage.setVisibility(View.VISIBLE);
                } else {
                    homeCalendarFragment.todayImage.setVisibility(View.GONE);
                }
            } else {
                homeCalendarFragment.todayImage.setVisibility(View.VISIBLE);
            }
            // The calendar group holds three grids. Only the middle one is rebound here. The left
            // and right grids are passed to a GridPageSwitchTask given to postRunnable.
            GridView leftGrid = (GridView) homeCalendarFragment.calendarGroup.getChildAt(0);
            GridView middleGrid = (GridView) homeCalendarFragment.calendarGroup.getChildAt(1);
            GridView rightGrid = (GridView) homeCalendarFragment.calendarGroup.getChildAt(2);
            homeCalendarFragment.bindMonthGrid(middleGrid, homeCalendarFragment.displayIndex, homeCalendarFragment.unusedF);
            homeCalendarFragment.resizeGroupHeight();
            homeCalendarFragment.postRunnable(new com.galbetia.wnl.astrology.ui.GridPageSwitchTask(homeCalendarFragment, leftGrid, rightGrid, 0));
            // fetchDayInfo receives the full picked string, so the exact day is requested even
            // though the grid work above used only its parts.
            homeCalendarFragment.fetchDayInfo(homeCalendarFragment.selectedDate);
            return;
        }
        loadingDialog.dismiss();
        HomeCalendarFragment2 homeCalendarFragment2 = (HomeCalendarFragment2) this.target;
        homeCalendarFragment2.selectedDate = date;
        String[] split2 = date.split("-");
        // For kind 23 the year, month and day go into lastGridHeight, lastGridWidth and
        // lastHeaderHeight. These play the same roles below that selectedYear, selectedMonth and
        // unusedF play in the branch above.
        homeCalendarFragment2.lastGridHeight = Integer.parseInt(split2[0]);
        homeCalendarFragment2.lastGridWidth = Integer.parseInt(split2[1]);
        homeCalendarFragment2.lastHeaderHeight = Integer.parseInt(split2[2]);
        ToastUtil.show("已选择：" + homeCalendarFragment2.lastGridHeight + "年" + homeCalendarFragment2.lastGridWidth + "月");
        int shownYear = CalendarUtils.shiftByCycle(homeCalendarFragment2.monthOffset, homeCalendarFragment2.year, homeCalendarFragment2.month, "year");
        int shownMonth = CalendarUtils.shiftByCycle(homeCalendarFragment2.monthOffset, homeCalendarFragment2.year, homeCalendarFragment2.month, "month");
        int pickedYear = homeCalendarFragment2.lastGridHeight;
        // Same month-gap arithmetic as the other branch, applied to monthOffset with the
        // fragment's year and month as the base.
        homeCalendarFragment2.monthOffset += homeCalendarFragment2.lastGridWidth - shownMonth + ((pickedYear - shownYear) * 12);
        int newYear = CalendarUtils.shiftByCycle(homeCalendarFragment2.monthOffset, homeCalendarFragment2.year, homeCalendarFragment2.month, "year");
        int newMonth = CalendarUtils.shiftByCycle(homeCalendarFragment2.monthOffset, homeCalendarFragment2.year, homeCalendarFragment2.month, "month");
        TextView timeView = homeCalendarFragment2.timeText;
        String yearMonthFormat = homeCalendarFragment2.yearMonthFormat;
        Object[] yearMonthArgs = {Integer.valueOf(newYear), Integer.valueOf(newMonth)};
        timeView.setText(String.format(yearMonthFormat, yearMonthArgs));
        String monthDayFormat = homeCalendarFragment2.monthDayFormat;
        Object[] monthDayArgs = {Integer.valueOf(newMonth), Integer.valueOf(homeCalendarFragment2.lastHeaderHeight)};
        String.format(monthDayFormat, monthDayArgs);
        if (homeCalendarFragment2.monthOffset == 498) {
            if (homeCalendarFragment2.day != homeCalendarFragment2.lastHeaderHeight) {
                homeCalendarFragment2.todayMark.setVisibility(View.VISIBLE);
            } else {
                homeCalendarFragment2.todayMark.setVisibility(View.GONE);
            }
        } else {
            homeCalendarFragment2.todayMark.setVisibility(View.VISIBLE);
        }
        // As above, only the middle grid of threeGroup is filled now. The outer two go to a
        // GridPagerRefresher given to postRunnable.
        GridView leftGrid = (GridView) homeCalendarFragment2.threeGroup.getChildAt(0);
        GridView middleGrid = (GridView) homeCalendarFragment2.threeGroup.getChildAt(1);
        GridView rightGrid = (GridView) homeCalendarFragment2.threeGroup.getChildAt(2);
        homeCalendarFragment2.fillMonthGrid(middleGrid, homeCalendarFragment2.monthOffset, homeCalendarFragment2.lastHeaderHeight);
        homeCalendarFragment2.resizeCalendarGrid();
        homeCalendarFragment2.postRunnable(new com.galbetia.wnl.astrology.ui.GridPagerRefresher(homeCalendarFragment2, leftGrid, rightGrid, 0));
        homeCalendarFragment2.updateDate(homeCalendarFragment2.selectedDate);
    }

    /**
     * Only records the direction. onRefresh reads isForward afterwards to decide whether the month
     * offset steps up or down.
     */
    @Override
    public void onSelectionChanged(boolean forward) {
        ((AcHomeN) target).isForward = forward;
    }

    /**
     * Kind 12 resets everything that onConfirm set on AcLogin: the background, the tint and
     * agreementChecked. Every other kind treats target as AcRegister2 and clears focus and
     * background but leaves its tint unchanged.
     */
    @Override
    public void onCancel() {
        if (this.kind == 12) {
            AcLogin acLogin = (AcLogin) this.target;
            acLogin.loginButton.setBackgroundResource(R.drawable.setbtn);
            acLogin.loginButton.setTintColor(R.color.cb_normal);
            acLogin.agreementChecked = false;
            return;
        }
        AcRegister2 acRegister2 = (AcRegister2) this.target;
        acRegister2.loginButton.setFocusable(false);
        acRegister2.loginButton.setBackgroundResource(R.drawable.setbtn);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Kind 0 falls back to the default categories. Kind 14 toasts the error text and stops
        // loading. Kind 18 stops loading and shows no data. Kind 20 shows an empty list and marks
        // the refresh failed. Kinds 16, 17 and every other kind do nothing.
        switch (this.kind) {
            case 0:
                ZeriFragment.initCategories((ZeriFragment) this.target);
                return;
            case 14: {
                String errorInfo2 = errorInfo.toString();
                AcPointRecord acPointRecord = (AcPointRecord) this.target;
                // getClass throws NullPointerException for a null target before the toast is
                // shown.
                acPointRecord.getClass();
                ToastUtil.show(errorInfo2);
                acPointRecord.hideLoading();
                // Mirrors the kind 14 success path, so the list can be pulled again after a
                // failure.
                acPointRecord.pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                acPointRecord.pullRefreshList.onRefreshComplete();
                return;
            }
            case 16:
            case 17:
                break;
            case 18: {
                FraBaziUser fraBaziUser = (FraBaziUser) this.target;
                fraBaziUser.hideLoading();
                SwipeRefreshLayout swipeRefreshLayout = fraBaziUser.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                fraBaziUser.showNoData();
                break;
            }
            case 20: {
                EventListFragment eventListFragment = (EventListFragment) this.target;
                // Passing null to showEvents gives the same empty result that onSuccess uses for
                // unsuccessful responses.
                EventListFragment.showEvents(eventListFragment, null);
                eventListFragment.refresher.finishRefreshFailed();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Apart from kind 29, this moves the AcHomeN month pager one month in the direction last
     * stored by onSelectionChanged. It rotates the three grids so the middle one shows the new
     * month and updates selectedDate. isSelectingDate decides whether the chosen day of the month
     * is kept or reset to the 1st. Both selection fields are cleared at the end.
     */
    @Override
    public void onRefresh() {
        if (this.kind == 29) {
            // The todo editor saved a change: the todo reload is the default branch of onConfirm.
            onConfirm();
            return;
        }
        AcHomeN acHomeN = (AcHomeN) this.target;
        // While a day is being selected, the kept day of the month is read from dayMarks at
        // selectedIndex. It falls back to 1 when dayMarks is null.
        if (acHomeN.isSelectingDate) {
            boolean forward = acHomeN.isForward;
            if (forward) {
                // Going forward, an offset of 10 becomes 11. The grid at index 0 then moves to
                // index 2 and is filled for offset 12, so the three grids stay in the order
                // previous, current, next.
                acHomeN.monthOffset++;
                int year = CalendarUtils.shiftByCycle(acHomeN.monthOffset, acHomeN.year, acHomeN.month, "year");
                int month = CalendarUtils.shiftByCycle(acHomeN.monthOffset, acHomeN.year, acHomeN.month, "month");
                TextView timeView = acHomeN.tvTime;
                Object[] yearMonthArgs = new Object[2];
                yearMonthArgs[0] = Integer.valueOf(year);
                yearMonthArgs[1] = Integer.valueOf(month);
                timeView.setText(String.format("%04d年%d月", yearMonthArgs));
                String.format("%02d-%02d", Integer.valueOf(month), Integer.valueOf(1));
                int selectedDay = 1;
                ArrayList dayMarks = acHomeN.dayMarks;
                if (dayMarks != null) {
                    selectedDay = ((CalendarDay) dayMarks.get(acHomeN.selectedIndex)).getDate();
                }
                // The today label is hidden only at offset 498 when the kept day equals today's
                // day number. getTodayDay returns a string that is parsed here, so it must hold
                // digits only.
                if (acHomeN.monthOffset == 498 && selectedDay == Integer.parseInt(AppUtils.getTodayDay())) {
                    acHomeN.tvToday.setVisibility(View.GONE);
                } else {
                    acHomeN.tvToday.setVisibility(View.VISIBLE);
                }
                // selectedDate is zero-padded year-month-day, for example 2024-03-07. That is the
                // form that onDatePicked splits back into three integers.
                acHomeN.selectedDate = String.format("%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(selectedDay));
                acHomeN.updateDate(acHomeN.selectedDate);
                GridView firstGrid = (GridView) acHomeN.threeGroup.getChildAt(0);
                acHomeN.threeGroup.removeViewAt(0);
                acHomeN.threeGroup.addView(firstGrid, 2);
                acHomeN.fillCalendarGrid(firstGrid, acHomeN.monthOffset + 1, 1);
                GridView middleGrid = (GridView) acHomeN.threeGroup.getChildAt(1);
                CalendarAdapter calendarAdapter = (CalendarAdapter) middleGrid.getAdapter();
                Iterator dayIterator = calendarAdapter.days.iterator();
                // counts the leading days that belong to the previous month
                int leadingDays = -1;
                while (dayIterator.hasNext() && !((CalendarDay) dayIterator.next()).isThisMonth()) {
                    leadingDays++;
                }
                // leadingDays ends at one less than the number of leading cells, so adding the day
                // gives its zero-based cell. With 3 leading cells, day 7 selects cell 2 + 7 = 9.
                // With none, day 1 selects cell 0.
                calendarAdapter.setSelectedPosition(leadingDays + selectedDay);
            } else {
                // Going back mirrors the forward path: the grid at index 2 moves to index 0 and is
                // filled for monthOffset - 1.
                acHomeN.monthOffset--;
                int year = CalendarUtils.shiftByCycle(acHomeN.monthOffset, acHomeN.year, acHomeN.month, "year");
                int month = CalendarUtils.shiftByCycle(acHomeN.monthOffset, acHomeN.year, acHomeN.month, "month");
                TextView timeView = acHomeN.tvTime;
                Object[] yearMonthArgs = new Object[2];
                yearMonthArgs[0] = Integer.valueOf(year);
                yearMonthArgs[1] = Integer.valueOf(month);
                timeView.setText(String.format("%04d年%d月", yearMonthArgs));
                String.format("%02d-%02d", Integer.valueOf(month), Integer.valueOf(1));
                int selectedDay = 1;
                ArrayList dayMarks = acHomeN.dayMarks;
                if (dayMarks != null) {
                    selectedDay = ((CalendarDay) dayMarks.get(acHomeN.selectedIndex)).getDate();
                }
                if (acHomeN.monthOffset == 498 && selectedDay == Integer.parseInt(AppUtils.getTodayDay())) {
                    acHomeN.tvToday.setVisibility(View.GONE);
                } else {
                    acHomeN.tvToday.setVisibility(View.VISIBLE);
                }
                acHomeN.selectedDate = String.format("%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(selectedDay));
                acHomeN.updateDate(acHomeN.selectedDate);
                GridView lastGrid = (GridView) acHomeN.threeGroup.getChildAt(2);
                acHomeN.threeGroup.removeViewAt(2);
                acHomeN.threeGroup.addView(lastGrid, 0);
                acHomeN.fillCalendarGrid(lastGrid, acHomeN.monthOffset - 1, 1);
                GridView middleGrid = (GridView) acHomeN.threeGroup.getChildAt(1);
                CalendarAdapter calendarAdapter = (CalendarAdapter) middleGrid.getAdapter();
                Iterator dayIterator = calendarAdapter.days.iterator();
                int leadingDays = -1;
                while (dayIterator.hasNext() && !((CalendarDay) dayIterator.next()).isThisMonth()) {
                    leadingDays++;
                }
                calendarAdapter.setSelectedPosition(leadingDays + selectedDay);
            }
        } else {
            // Without a pending selection the new month opens on its 1st. At offset 498, when
            // today's day number is 1, the stored todayDate string is used instead.
            boolean forward = acHomeN.isForward;
            String todayDate = acHomeN.todayDate;
            if (forward) {
                acHomeN.monthOffset++;
                int year = CalendarUtils.shiftByCycle(acHomeN.monthOffset, acHomeN.year, acHomeN.month, "year");
                int month = CalendarUtils.shiftByCycle(acHomeN.monthOffset, acHomeN.year, acHomeN.month, "month");
                TextView timeView = acHomeN.tvTime;
                timeView.setText(String.format("%04d年%d月", Integer.valueOf(year), Integer.valueOf(month)));
                String.format("%02d-%02d", Integer.valueOf(month), Integer.valueOf(1));
                if (acHomeN.monthOffset == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                    acHomeN.tvToday.setVisibility(View.GONE);
                    acHomeN.selectedDate = todayDate;
                    acHomeN.updateDate(todayDate);
                } else {
                    acHomeN.tvToday.setVisibility(View.VISIBLE);
                    acHomeN.selectedDate = String.format("%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(1));
                    acHomeN.updateDate(acHomeN.selectedDate);
                }
                GridView firstGrid = (GridView) acHomeN.threeGroup.getChildAt(0);
                acHomeN.threeGroup.removeViewAt(0);
                acHomeN.threeGroup.addView(firstGrid, 2);
                acHomeN.fillCalendarGrid(firstGrid, acHomeN.monthOffset + 1, 1);
            } else {
                acHomeN.monthOffset--;
                int year = CalendarUtils.shiftByCycle(acHomeN.monthOffset, acHomeN.year, acHomeN.month, "year");
                int month = CalendarUtils.shiftByCycle(acHomeN.monthOffset, acHomeN.year, acHomeN.month, "month");
                TextView timeView = acHomeN.tvTime;
                timeView.setText(String.format("%04d年%d月", Integer.valueOf(year), Integer.valueOf(month)));
                String.format("%02d-%02d", Integer.valueOf(month), Integer.valueOf(1));
                if (acHomeN.monthOffset == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                    acHomeN.tvToday.setVisibility(View.GONE);
                    acHomeN.selectedDate = todayDate;
                    acHomeN.updateDate(todayDate);
                } else {
                    acHomeN.tvToday.setVisibility(View.VISIBLE);
                    acHomeN.selectedDate = String.format("%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(1));
                    acHomeN.updateDate(acHomeN.selectedDate);
                }
                GridView lastGrid = (GridView) acHomeN.threeGroup.getChildAt(2);
                acHomeN.threeGroup.removeViewAt(2);
                acHomeN.threeGroup.addView(lastGrid, 0);
                acHomeN.fillCalendarGrid(lastGrid, acHomeN.monthOffset - 1, 1);
            }
        }
        // Runs after all four paths. Resetting isSelectingDate and selectedIndex means the next
        // page turn without a new selection opens on the 1st.
        acHomeN.adjustGridHeight();
        acHomeN.isSelectingDate = false;
        acHomeN.selectedIndex = 0;
    }

    /**
     * type == 0 means the picked date is solar. Any other value means lunar, with leapMonth marking a
     * leap month. Lunar dates are converted to solar before they are stored.
     */
    @Override
    public void onDateTimeSet(final int type, final int year, final int month, final int day, final int hour, final boolean leapMonth) {
        // Kind 5 sets the start or end of a date range on ActivityJiriDetailVip. Kind 8 sets an
        // event date on AcEventAdd. Kind 19 sets one of four dates on CountTimeFragment. Any other
        // kind moves HomeYijiFragment to the picked day. No branch reads hour.
        switch (this.kind) {
            case 5: {
                // The reference may already be cleared. A null or finishing activity makes this
                // kind do nothing.
                ActivityJiriDetailVip vip = (ActivityJiriDetailVip) ((WeakReference) this.target).get();
                if (vip != null && !vip.isFinishing()) {
                    // pickerMode selects the field, start or end. Any other value changes nothing
                    // and only reaches the empty-field checks below.
                    if ("start".equals(vip.pickerMode)) {
                        if (type == 0) {
                            vip.startYear = year;
                            vip.startMonth = month;
                            vip.startDay = day;
                            vip.startTimeText.setText(String.format("公历%d年%d月%d日", new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}));
                            vip.startDate = ActivityJiriDetailVip.formatDate(vip.startYear, vip.startMonth, vip.startDay);
                        } else {
                            if (leapMonth) {
                                vip.startTimeText.setText(String.format("农历%d年%d闰月%d日", new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}));
                            } else {
                                vip.startTimeText.setText(String.format("农历%d年%d月%d日", new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}));
                            }
                            try {
                                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
                                // MONTH counts from 0, hence the + 1. If the conversion throws,
                                // the label already shows the lunar text but the stored start
                                // fields keep their earlier values.
                                Calendar solar = ConvertActivity.lunarToSolarCalendar(year, month, day, leapMonth);
                                vip.startYear = solar.get(1);
                                vip.startMonth = solar.get(2) + 1;
                                vip.startDay = solar.get(5);
                                vip.startDate = ActivityJiriDetailVip.formatDate(vip.startYear, vip.startMonth, vip.startDay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("end".equals(vip.pickerMode)) {
                        if (type == 0) {
                            vip.endYear = year;
                            vip.endMonth = month;
                            vip.endDay = day;
                            vip.endTimeText.setText(String.format("公历%d年%d月%d日", new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}));
                            vip.endDate = ActivityJiriDetailVip.formatDate(vip.endYear, vip.endMonth, vip.endDay);
                        } else {
                            vip.endTimeText.setText(String.format(leapMonth ? "农历%d年%d闰月%d日" : "农历%d年%d月%d日", new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}));
                            try {
                                Calendar solar = ConvertActivity.lunarToSolarCalendar(year, month, day, leapMonth);
                                vip.endYear = solar.get(1);
                                vip.endMonth = solar.get(2) + 1;
                                vip.endDay = solar.get(5);
                                vip.endDate = ActivityJiriDetailVip.formatDate(vip.endYear, vip.endMonth, vip.endDay);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // After each pick, the user is prompted for whichever date is still empty,
                    // start first. With both dates set, no toast appears.
                    if (TextUtils.isEmpty(vip.startDate)) {
                        ToastUtil.show("请输入开始时间");
                    } else if (TextUtils.isEmpty(vip.endDate)) {
                        ToastUtil.show("请输入结束时间");
                    }
                }
                return;
            }
            case 8: {
                AcEventAdd acEventAdd = (AcEventAdd) this.target;
                // Picked parts are kept as strings: label holds the year, and hint and note hold
                // the month and day padded to two digits, so month 3 becomes 03 and 11 stays 11.
                // changed keeps the leap flag and sortOrder the calendar type.
                acEventAdd.changed = leapMonth;
                acEventAdd.sortOrder = type;
                acEventAdd.label = CommonHelpers.intConcat(year, "");
                String concatIntString = month < 10 ? CommonHelpers.concatInt("0", month) : CommonHelpers.intConcat(month, "");
                acEventAdd.hint = concatIntString;
                String appendInt = day < 10 ? CommonHelpers.concatInt("0", day) : CommonHelpers.intConcat(day, "");
                acEventAdd.note = appendInt;
                // A solar pick shows its lunar month and day in brackets. If the lunar lookup
                // throws, the brackets are left out but the date is still saved.
                if (type == 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(acEventAdd.label + "-" + acEventAdd.hint + "-" + acEventAdd.note);
                    try {
                        String[] lunarParts = AppUtils.solarToLunar(acEventAdd.label + "-" + acEventAdd.hint + "-" + acEventAdd.note);
                        String monthName = AppUtils.lunarMonthName(Integer.parseInt(lunarParts[1]));
                        String dayName = AppUtils.lunarDayName(Integer.parseInt(lunarParts[2]));
                        stringBuffer.append("(" + monthName + "月" + dayName + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    acEventAdd.dayView.setText(stringBuffer.toString());
                    String eventDate = acEventAdd.label + "-" + acEventAdd.hint + "-" + acEventAdd.note;
                    // The submit button appears only when the event already had a date and the new
                    // one differs. Setting the first date on an event with an empty date does not
                    // reveal it.
                    if (!TextUtils.isEmpty(acEventAdd.event.getEdate()) && !acEventAdd.event.getEdate().equals(eventDate)) {
                        acEventAdd.addButton.setVisibility(View.VISIBLE);
                        acEventAdd.addButton.setText("提交数据");
                    }
                    // Stored as solar (isLunar 0) with the padded date, for example 2024-03-07,
                    // and then pushed back into the form by populate.
                    acEventAdd.event.setIsLunar(0);
                    acEventAdd.event.setEdate(eventDate);
                    AcEventAdd.populate(acEventAdd, acEventAdd.event);
                    return;
                }
                Calendar solar;
                try {
                    // For a lunar pick, the padded strings are parsed back to integers for
                    // conversion. If conversion throws, nothing is stored or shown.
                    solar = ConvertActivity.lunarToSolarCalendar(Integer.parseInt(acEventAdd.label), Integer.parseInt(acEventAdd.hint), Integer.parseInt(acEventAdd.note), acEventAdd.changed);
                } catch (Exception e) {
                    return;
                }
                String appendCalendarField = CommonHelpers.appendCalendarField(solar, 1, new StringBuilder(), "");
                // Month and day of the solar result are padded to two digits, with MONTH shifted
                // by one because Calendar counts months from 0.
                String appendCalendarField2 = solar.get(2) + 1 < 10 ? "0" + (solar.get(2) + 1) : CommonHelpers.appendCalendarFieldOffset(solar, 2, 1, new StringBuilder(), "");
                String appendCalendarField3 = solar.get(5) < 10 ? "0" + solar.get(5) : CommonHelpers.appendCalendarField(solar, 5, new StringBuilder(), "");
                // isLeap is reset to 0 before the notetype check, so a non-leap pick clears an
                // earlier leap mark.
                acEventAdd.event.setIsLeap(0);
                // Events of notetype 1 keep the lunar date, with isLunar 1 and the leap flag.
                // Every other notetype stores the converted solar date instead.
                if (acEventAdd.event.getNotetype() == 1) {
                    String lunarDate = acEventAdd.label + "-" + acEventAdd.hint + "-" + acEventAdd.note;
                    acEventAdd.event.setEdate(lunarDate);
                    acEventAdd.event.setIsLunar(1);
                    if (acEventAdd.changed) {
                        acEventAdd.event.setIsLeap(1);
                    }
                    AcEventAdd.populate(acEventAdd, acEventAdd.event);
                } else {
                    String concatFive = CommonHelpers.concatFive(appendCalendarField, "-", appendCalendarField2, "-", appendCalendarField3);
                    acEventAdd.event.setEdate(concatFive);
                    AcEventAdd.populate(acEventAdd, acEventAdd.event);
                }
                StringBuffer stringBuffer2 = new StringBuffer();
                // In both cases the label shows the solar date followed by the lunar month and
                // day, with 闰 in front when the month is a leap month.
                stringBuffer2.append(CommonHelpers.concatFive(appendCalendarField, "-", appendCalendarField2, "-", appendCalendarField3));
                if (acEventAdd.changed) {
                    String monthName = AppUtils.lunarMonthName(Integer.parseInt(acEventAdd.hint));
                    String dayName = AppUtils.lunarDayName(Integer.parseInt(acEventAdd.note));
                    stringBuffer2.append("(闰" + monthName + "月" + dayName + ")");
                    acEventAdd.dayView.setText(stringBuffer2.toString());
                    return;
                }
                String monthName = AppUtils.lunarMonthName(Integer.parseInt(acEventAdd.hint));
                String dayName = AppUtils.lunarDayName(Integer.parseInt(acEventAdd.note));
                stringBuffer2.append("(" + monthName + "月" + dayName + ")");
                acEventAdd.dayView.setText(stringBuffer2.toString());
                return;
            }
            case 19: {
                // pickerTarget chooses the fields: start0 fills the base fields, start3 the lunar
                // fields, start the start fields and end the end fields. It must not be null,
                // since equals is called on it.
                CountTimeFragment countTimeFragment = (CountTimeFragment) this.target;
                if (countTimeFragment.pickerTarget.equals("start0")) {
                    if (type == 0) {
                        countTimeFragment.baseYear = year;
                        countTimeFragment.baseMonth = month;
                        countTimeFragment.baseDay = day;
                        // For start0 only the three numbers and the label are set. Unlike the
                        // other three targets, no padded date string is built.
                        CommonHelpers.appendIntAndShow(TextFormatter.buildYearMonth("公历", year, month, "年", "月"), day, "日", countTimeFragment.offsetStartText);
                        return;
                    }
                    if (leapMonth) {
                        CommonHelpers.appendIntAndShow(TextFormatter.buildYearMonth("农历", year, month, "年", "闰月"), day, "日", countTimeFragment.offsetStartText);
                    } else {
                        CommonHelpers.appendIntAndShow(TextFormatter.buildYearMonth("农历", year, month, "年", "月"), day, "日", countTimeFragment.offsetStartText);
                    }
                    Calendar solar;
                    // A failed conversion returns after the label already shows the lunar form,
                    // and the stored base fields stay as they were.
                    try {
                        solar = ConvertActivity.lunarToSolarCalendar(year, month, day, leapMonth);
                    } catch (Exception unused2) {
                        return;
                    }
                    countTimeFragment.baseYear = solar.get(1);
                    countTimeFragment.baseMonth = solar.get(2) + 1;
                    countTimeFragment.baseDay = solar.get(5);
                } else if (countTimeFragment.pickerTarget.equals("start3")) {
                    if (type == 0) {
                        countTimeFragment.lunarYear = year;
                        countTimeFragment.lunarMonth = month;
                        countTimeFragment.lunarDay = day;
                        countTimeFragment.lunarStartText.setText(TextFormatter.buildYearMonth("公历", year, month, "年", "月").append(day).append("日").toString());
                        // Dates are built by padding values below 10, so year 2024, month 3, day 7
                        // gives 2024-03-07. The year is not padded.
                        countTimeFragment.lunarStartDate = CommonHelpers.concatFive("" + year, "-", month > 9 ? CommonHelpers.intConcat(month, "") : CommonHelpers.concatInt("0", month), "-", day > 9 ? CommonHelpers.intConcat(day, "") : CommonHelpers.concatInt("0", day));
                        return;
                    }
                    if (leapMonth) {
                        CommonHelpers.appendIntAndShow(TextFormatter.buildYearMonth("农历", year, month, "年", "闰月"), day, "日", countTimeFragment.lunarStartText);
                    } else {
                        CommonHelpers.appendIntAndShow(TextFormatter.buildYearMonth("农历", year, month, "年", "月"), day, "日", countTimeFragment.lunarStartText);
                    }
                    Calendar solar;
                    try {
                        solar = ConvertActivity.lunarToSolarCalendar(year, month, day, leapMonth);
                    } catch (Exception unused3) {
                        return;
                    }
                    // After a lunar pick, the lunar fields and lunarStartDate hold the converted
                    // solar values, not the lunar numbers that were picked.
                    countTimeFragment.lunarYear = solar.get(1);
                    countTimeFragment.lunarMonth = solar.get(2) + 1;
                    countTimeFragment.lunarDay = solar.get(5);
                    countTimeFragment.lunarStartDate = CommonHelpers.concatFive(TextFormatter.appendIntAndGet(new StringBuilder(), countTimeFragment.lunarYear, ""), "-", countTimeFragment.lunarMonth > 9 ? TextFormatter.appendIntAndGet(new StringBuilder(), countTimeFragment.lunarMonth, "") : "0" + countTimeFragment.lunarMonth, "-", countTimeFragment.lunarDay > 9 ? TextFormatter.appendIntAndGet(new StringBuilder(), countTimeFragment.lunarDay, "") : "0" + countTimeFragment.lunarDay);
                } else if (countTimeFragment.pickerTarget.equals("start")) {
                    if (type == 0) {
                        countTimeFragment.startYear = year;
                        countTimeFragment.startMonth = month;
                        countTimeFragment.startDay = day;
                        countTimeFragment.intervalStartText.setText(TextFormatter.buildYearMonth("公历", year, month, "年", "月").append(day).append("日").toString());
                        countTimeFragment.startDate = CommonHelpers.concatFive("" + year, "-", month > 9 ? CommonHelpers.intConcat(month, "") : CommonHelpers.concatInt("0", month), "-", day > 9 ? CommonHelpers.intConcat(day, "") : CommonHelpers.concatInt("0", day));
                        return;
                    }
                    if (leapMonth) {
                        CommonHelpers.appendIntAndShow(TextFormatter.buildYearMonth("农历", year, month, "年", "闰月"), day, "日", countTimeFragment.intervalStartText);
                    } else {
                        CommonHelpers.appendIntAndShow(TextFormatter.buildYearMonth("农历", year, month, "年", "月"), day, "日", countTimeFragment.intervalStartText);
                    }
                    Calendar solar;
                    try {
                        solar = ConvertActivity.lunarToSolarCalendar(year, month, day, leapMonth);
                    } catch (Exception unused4) {
                        return;
                    }
                    countTimeFragment.startYear = solar.get(1);
                    countTimeFragment.startMonth = solar.get(2) + 1;
                    countTimeFragment.startDay = solar.get(5);
                    countTimeFragment.startDate = CommonHelpers.concatFive(TextFormatter.appendIntAndGet(new StringBuilder(), countTimeFragment.startYear, ""), "-", countTimeFragment.startMonth > 9 ? TextFormatter.appendIntAndGet(new StringBuilder(), countTimeFragment.startMonth, "") : "0" + countTimeFragment.startMonth, "-", countTimeFragment.startDay > 9 ? TextFormatter.appendIntAndGet(new StringBuilder(), countTimeFragment.startDay, "") : "0" + countTimeFragment.startDay);
                } else if (countTimeFragment.pickerTarget.equals("end")) {
                    if (type == 0) {
                        countTimeFragment.endYear = year;
                        countTimeFragment.endMonth = month;
                        countTimeFragment.endDay = day;
                        countTimeFragment.intervalEndText.setText(TextFormatter.buildYearMonth("公历", year, month, "年", "月").append(day).append("日").toString());
                        countTimeFragment.endDate = CommonHelpers.concatFive("" + year, "-", month > 9 ? CommonHelpers.intConcat(month, "") : CommonHelpers.concatInt("0", month), "-", day > 9 ? CommonHelpers.intConcat(day, "") : CommonHelpers.concatInt("0", day));
                        return;
                    }
                    // The end target picks the leap-month suffix inline but otherwise follows the
                    // same show, convert and pad steps as start.
                    CommonHelpers.appendIntAndShow(TextFormatter.buildYearMonth("农历", year, month, "年", leapMonth ? "闰月" : "月"), day, "日", countTimeFragment.intervalEndText);
                    Calendar solar;
                    try {
                        solar = ConvertActivity.lunarToSolarCalendar(year, month, day, leapMonth);
                    } catch (Exception unused5) {
                        return;
                    }
                    countTimeFragment.endYear = solar.get(1);
                    countTimeFragment.endMonth = solar.get(2) + 1;
                    countTimeFragment.endDay = solar.get(5);
                    countTimeFragment.endDate = CommonHelpers.concatFive(TextFormatter.appendIntAndGet(new StringBuilder(), countTimeFragment.endYear, ""), "-", countTimeFragment.endMonth > 9 ? TextFormatter.appendIntAndGet(new StringBuilder(), countTimeFragment.endMonth, "") : "0" + countTimeFragment.endMonth, "-", countTimeFragment.endDay > 9 ? TextFormatter.appendIntAndGet(new StringBuilder(), countTimeFragment.endDay, "") : "0" + countTimeFragment.endDay);
                }
                return;
            }
            default: {
                // dataReady receives the leap flag and is passed as such to lunarToSolar. For a
                // lunar pick, the converted date replaces the picked fields.
                HomeYijiFragment homeYijiFragment = (HomeYijiFragment) this.target;
                homeYijiFragment.dataReady = leapMonth;
                homeYijiFragment.timePickerType = type;
                if (type == 0) {
                    homeYijiFragment.pickedYear = year;
                    homeYijiFragment.pickedMonth = month;
                    homeYijiFragment.pickedDay = day;
                } else {
                    try {
                        String[] split = AppUtils.lunarToSolar(year + "-" + month + "-" + day, homeYijiFragment.dataReady).split("-");
                        homeYijiFragment.pickedYear = Integer.parseInt(split[0]);
                        homeYijiFragment.pickedMonth = Integer.parseInt(split[1]);
                        homeYijiFragment.pickedDay = Integer.parseInt(split[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs for both calendar types, so a failed conversion still moves the calendar,
                // to whatever date was picked before.
                homeYijiFragment.updateCalendarTo(homeYijiFragment.pickedYear, homeYijiFragment.pickedMonth, homeYijiFragment.pickedDay);
                return;
            }
        }
    }

    /**
     * calendarType == 0 stores the picked values as solar. Otherwise the lunar date is converted, and isLeapMonth
     * is passed as the leap flag.
     */
    @Override
    public void onDateTimeChanged(int calendarType, int year, int month, int day, int hour, int minute, boolean isLeapMonth) {
        // Birth fields are stored as decimal strings and then parsed back. The parsed values build
        // a zero-padded solarDate and the shichen index from the hour, and calculateChart runs
        // last.
        com.galbetia.wnl.ui.CalendarFragment ziweiFragment = (com.galbetia.wnl.ui.CalendarFragment) this.target;
        if (calendarType == 0) {
            ziweiFragment.birthYear = CommonHelpers.intConcat(year, "");
            ziweiFragment.birthMonth = CommonHelpers.intConcat(month, "");
            ziweiFragment.birthDay = CommonHelpers.intConcat(day, "");
            ziweiFragment.birthHour = CommonHelpers.intConcat(hour, "");
            ziweiFragment.birthMinute = CommonHelpers.intConcat(minute, "");
        } else {
            try {
                // Lunar input goes through AppUtils.lunarToSolar. If that or a parse throws, the
                // method returns without recomputing solarDate or the chart, although fields
                // assigned before the failure keep their new values.
                String[] split = AppUtils.lunarToSolar(year + "-" + month + "-" + day, isLeapMonth).split("-");
                ziweiFragment.birthYear = Integer.parseInt(split[0]) + "";
                ziweiFragment.birthMonth = Integer.parseInt(split[1]) + "";
                ziweiFragment.birthDay = Integer.parseInt(split[2]) + "";
                // Hour and minute are copied unchanged, since the round trip through parseInt
                // leaves them as they were.
                ziweiFragment.birthHour = Integer.parseInt(hour + "") + "";
                ziweiFragment.birthMinute = Integer.parseInt(minute + "") + "";
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // For example, birth fields 1990, 5 and 3 give 1990-05-03.
        ziweiFragment.solarDate = String.format("%04d-%02d-%02d", Integer.valueOf(Integer.parseInt(ziweiFragment.birthYear)), Integer.valueOf(Integer.parseInt(ziweiFragment.birthMonth)), Integer.valueOf(Integer.parseInt(ziweiFragment.birthDay)));
        // Only the hour feeds the shichen index. The minute is stored but not used here.
        ziweiFragment.shichenIndex = AppUtils.hourToShichen(Integer.parseInt(ziweiFragment.birthHour));
        ziweiFragment.calculateChart();
    }

    /**
     * Fixes kind 5 and wraps the activity in a WeakReference, the form that the kind 5 branch of
     * onDateTimeSet unwraps. The dispatcher then does not keep the activity reachable.
     */
    public ActionDispatcher(ActivityJiriDetailVip activityJiriDetailVip) {
        this.kind = 5;
        this.target = new WeakReference(activityJiriDetailVip);
    }
}
