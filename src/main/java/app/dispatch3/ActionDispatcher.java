/*
 * Routes many unrelated UI and library callbacks through one object: the int kind picks the branch
 * inside methods that switch on it, and target is cast to whatever screen, fragment or helper that
 * branch acts on. Both values are set once in a constructor and never change, so the caller must
 * pair each kind with a target of the type its branch casts to, or the cast throws
 * ClassCastException. The branches hide loading indicators and show server messages, toggle the
 * register agreement state, turn picked dates (converting lunar to solar) into reloads, rotate
 * three calendar grids on a swipe, and parse downloaded Lottie animations with an optional file
 * cache. onSelectionChanged and onRefresh share state on the HomeYijiFragment target: the first
 * records the swipe direction and the second reads it.
 */
package app.dispatch3;

import android.app.Activity;
import android.content.ClipData;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager2.widget.ViewPager2;

import actionbar.AlertBuilder;
import app.api.WnlApi;
import app.base.BaseActivity;
import app.base.LoadingDialog;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.OnCalendarListener;
import callback.ResultCallback;
import app.camera.CommonHelpers;
import app.compat.ActionContext;
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;
import app.confirm.ConfirmCallback;
import com.bumptech.glide.request.RequestOptions;
import app.contentinfo.ContentInfoHolder;
import app.core.PrefsTaskHandler;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import app.dispatch2.DispatchingCallback;
import app.log.LogUtil;
import error.ErrorInfo;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor2;
import app.refresh.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import settings.AppSettings;
import app.work.migration.ToastUtil;
import app.todo.HabitRepository;
import app.ui2.TextFormatter;
import app.ui4.ActionCallback;
import app.ui4.CancelableCallback;
import app.ui4.ConfirmListener;
import app.ui4.DataCallback;
import app.ui4.DialogListener;
import app.ui4.OnDateTimeSetListener;
import app.view.ItemClickListener;
import bazi.ConvertActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.astrology.ui.AcAbout;
import com.galbetia.wnl.astrology.ui.AcAbout2;
import com.galbetia.wnl.astrology.ui.AcEventAdd;
import com.galbetia.wnl.astrology.ui.AcEventDetail;
import com.galbetia.wnl.astrology.ui.AcForgetPass;
import com.galbetia.wnl.astrology.ui.AcHabitEdit;
import com.galbetia.wnl.astrology.ui.AcLuoPan;
import com.galbetia.wnl.astrology.ui.AcMyDetail2;
import com.galbetia.wnl.astrology.ui.AcRegister;
import com.galbetia.wnl.astrology.ui.AcSelectCity;
import com.galbetia.wnl.astrology.ui.AcSms;
import com.galbetia.wnl.astrology.ui.AdSearchFragment;
import com.galbetia.wnl.astrology.ui.ArchiveFragment;
import com.galbetia.wnl.astrology.ui.BirthdayPwdFragment;
import com.galbetia.wnl.astrology.ui.ComplexColorHolder;
import com.galbetia.wnl.astrology.ui.DialogCancelListener;
import com.galbetia.wnl.astrology.ui.DialogClickListener;
import com.galbetia.wnl.astrology.ui.FindHomeFragment;
import com.galbetia.wnl.astrology.ui.FraEventList;
import com.galbetia.wnl.astrology.ui.HabitListFragment;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.LifeProgressFragment;
import com.galbetia.wnl.astrology.ui.PersonFragment;
import com.galbetia.wnl.astrology.ui.SmsAlertDialog;
import com.galbetia.wnl.astrology.ui.WnlHomeFragment;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetail;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.CountdownUtil;
import com.galbetia.almanac.util.OnDoneListener;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;

import event.DateFlagEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipInputStream;

import switchbutton.SwitchCheckListener;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} holds the object it acts on.
 */
public final class ActionDispatcher implements ConfirmCallback, ActionContext, ItemClickListener, OnDateTimeSetListener, com.bumptech.glide.Glide.RequestOptionsFactory, SwitchCheckListener, DataCallback, ContentInfoHolder, ResultCallback, ActionCallback, ConfirmListener, DialogListener, CancelableCallback, OnPermissionCallback, OnDoneListener, OnCalendarListener, OnRefreshListener {
    /**
     * Branch selector read by the switching methods; kinds handled in this class are 3, 5, 6, 11,
     * 12, 13, 14, 15, 16, 18, 19, 20, 21 and 26. Any other value falls into each method's default
     * branch, which casts target to one fixed type. That means an unmatched kind still acts, as
     * long as the target's type fits.
     */
    public final int kind;
    /**
     * Object the callbacks act on; its runtime type must match what the branch for kind casts it
     * to. In onResult it is a DispatchingCallback whose own target is the AcSelectCity activity.
     * In loadComposition it is the MultiCallback that owns the network cache.
     */
    public final Object target;

    /**
     * Stores kind and target without checks. A null target is tolerated only where a branch tests
     * for it, such as build() and the kind 11 and 18 branches of onSuccess(Object).
     */
    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void reset() {}

    private final void handleEvent(ErrorInfo error) {}

    /**
     * Confirm handler. Kinds 12 and default reload habits on the owner of a ComplexColorHolder
     * target, 13 schedules a delayed step, 14 starts a camera permission request, and 16 records
     * that the user agreed on the register screen.
     */
    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 12:
                ((AcHabitEdit) ((ComplexColorHolder) this.target).owner).loadHabits();
                return;
            case 13:
                // new Handler() binds to the Looper of the calling thread, so this must run on a
                // thread that has one, normally the main thread. A DelayedStep carrying this
                // dispatcher with code 12 runs 600 ms later.
                new Handler().postDelayed(new androidx.activity.DelayedStep(12, this), 600L);
                return;
            case 14:
                // The camera permission request goes through PermissionInterceptor2 and shows
                // PermissionDescription. Its outcome is delivered to a MultiCallback created with
                // code 13 that wraps this dispatcher.
                XXPermissions.with(((AcLuoPan) this.target)).permission(PermissionLists.getCameraPermission()).interceptor(new PermissionInterceptor2()).description(new PermissionDescription()).request(new MultiCallback(13, this));
                return;
            case 16:
                // Enabled look for the login button. The default branch of onCancel restores
                // setbtn and cb_normal and sets agreed back to false, so the two handlers form a
                // toggle.
                AcRegister acRegister = (AcRegister) this.target;
                acRegister.loginButton.setBackgroundResource(R.drawable.setbtn01);
                acRegister.loginButton.setTintColor(R.color.cb_select);
                acRegister.agreed = true;
                return;
            default:
                ((HabitListFragment) ((ComplexColorHolder) this.target).owner).loadHabits();
                return;
        }
    }

    @Override
    public void onPaySelected(LoadingDialog dialog) {
    }

    @Override
    public RequestOptions build() {
        // A null target yields fresh RequestOptions, so callers never get null.
        RequestOptions contentExtras = (RequestOptions) this.target;
        return contentExtras == null ? new RequestOptions() : contentExtras;
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public void onSuccess(LoadingDialog dialog) {
        AcAbout2 acAbout2 = (AcAbout2) this.target;
        // getClass() here only forces a NullPointerException when the target is null, before the
        // SDK is called.
        acAbout2.getClass();
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(acAbout2, "YOUR_WECHAT_APP_ID", false);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.miniprogramType = 0;
        createWXAPI.sendReq(req);
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public void onSuccess(Object result) {
        // For kinds 11 and 18, nothing happens once the screen is finishing (18: or gone), not even hideLoading.
        int visibility;
        switch (this.kind) {
            case 11:
                AcForgetPass acForgetPass = (AcForgetPass) this.target;
                if (acForgetPass == null || acForgetPass.isFinishing()) {
                    return;
                }
                acForgetPass.hideLoading();
                // result is cast and used without a null check, so these kinds expect the request
                // layer to deliver a non-null BaseRespBean.
                BaseRespBean baseRespBean = (BaseRespBean) result;
                // On success the countdown is restarted with checkCountdown(false) and then bound
                // to this screen's button. The server message is shown as a toast whether or not
                // the request succeeded.
                if (baseRespBean.isResult()) {
                    CountdownUtil.checkCountdown(false);
                    CountdownUtil.bindCountdownButton(acForgetPass.countdownButton);
                    ToastUtil.show(baseRespBean.getMsg());
                    return;
                }
                ToastUtil.show(baseRespBean.getMsg());
                return;
            case 18:
                AcSms acSms = (AcSms) this.target;
                if (acSms == null || acSms.isFinishing() || acSms.isDestroyed()) {
                    return;
                }
                acSms.hideLoading();
                BaseRespBean baseRespBean2 = (BaseRespBean) result;
                if (baseRespBean2.isResult()) {
                    CountdownUtil.checkCountdown(false);
                    // Same flow as kind 11, but the countdown is bound to the SMS screen's
                    // codeButton instead of countdownButton.
                    CountdownUtil.bindCountdownButton(acSms.codeButton);
                    ToastUtil.show(baseRespBean2.getMsg());
                    return;
                } else if (baseRespBean2.getBusinessCode() == 2) {
                    new SmsAlertDialog(acSms, acSms, baseRespBean2.getMsg()).show();
                    return;
                } else {
                    ToastUtil.show(baseRespBean2.getMsg());
                    return;
                }
            case 21:
                ArchiveFragment archiveFragment = (ArchiveFragment) this.target;
                // Unlike kinds 11 and 18, hideLoading runs before the host activity is checked.
                // The indicator is therefore dismissed even when the activity is null or
                // finishing; only the list update is skipped.
                archiveFragment.hideLoading();
                Activity activity = archiveFragment.activity;
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                RespAd respAd = (RespAd) result;
                if (respAd == null) {
                    return;
                }
                try {
                    if (respAd.isResult()) {
                        // The record list is replaced by the response list. The banner area is
                        // made visible and filled only when that list is non-empty; a null or
                        // empty list leaves the layout's visibility unchanged.
                        archiveFragment.recordList = respAd.getDataList();
                        ArrayList arrayList = archiveFragment.recordList;
                        if (arrayList != null && arrayList.size() > 0) {
                            archiveFragment.mrzsLayout.setVisibility(View.VISIBLE);
                            archiveFragment.showBanner(archiveFragment.bannerPager, archiveFragment.recordList);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                FindHomeFragment findHomeFragment = (FindHomeFragment) this.target;
                // Nothing is updated once the fragment is detached, because its views and adapter
                // may no longer be usable.
                if (findHomeFragment.isAdded()) {
                    RespAd respAd2 = (RespAd) result;
                    if (respAd2 == null || !respAd2.isResult()) {
                        return;
                    }
                    // A null data list becomes an empty ArrayList. The isEmpty check below can
                    // then run without a null test; for example, 0 find ads and 3 search ads give
                    // GONE.
                    findHomeFragment.findAds = respAd2.getDataList() != null ? respAd2.getDataList() : new ArrayList();
                    findHomeFragment.findAdapter.setData(findHomeFragment.findAds);
                    // The no-result view is shown only when both the find and search lists are empty.
                    if (findHomeFragment.findAds.isEmpty() && findHomeFragment.searchAds.isEmpty()) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }
                    findHomeFragment.noResultView.setVisibility(visibility);
                    return;
                }
                return;
        }
    }

    @Override
    public void onDone() {
        switch (this.kind) {
            case 19:
                AdSearchFragment adSearchFragment = (AdSearchFragment) this.target;
                adSearchFragment.search(adSearchFragment.keyword);
                return;
            default:
                FraEventList fraEventList = (FraEventList) this.target;
                fraEventList.loadEvents(AppSettings.instance.getUserId(), fraEventList.noteType);
                return;
        }
    }

    @Override
    public void onOptionSelected(String option) {
        // getClass() makes a null option fail with a NullPointerException here rather than inside
        // the string switch.
        option.getClass();
        AcEventDetail acEventDetail = (AcEventDetail) this.target;
        switch (option) {
            case "分享":
                // Captures the appBar view as an image and hands it, with the share text, to a
                // ShareTask. The task is started with a one-element string array.
                ShareTask shareTask = new ShareTask(acEventDetail, ShareImageUtil.captureView(acEventDetail.appBar, false), "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://app.example/wnl.html");
                String[] strArr = new String[1];
                strArr[0] = "";
                shareTask.execute(strArr);
                return;
            case "删除":
                AlertBuilder alertBuilder = new AlertBuilder(acEventDetail);
                alertBuilder.setTitle("温馨提示");
                alertBuilder.setMessage("确定删除该条数据?");
                alertBuilder.setCancelable(true);
                // The positive button's DialogClickListener (code 2) carries this dispatcher; the
                // negative button's DialogCancelListener (code 4) does not.
                alertBuilder.setPositiveButton("确认", new DialogClickListener(2, this));
                alertBuilder.setNegativeButton("取消", new DialogCancelListener(4));
                alertBuilder.create().show();
                return;
            case "新增":
                acEventDetail.openActivity(AcEventAdd.class);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        AppSettings prefsTaskHandler;
        AcAbout acAbout = (AcAbout) this.target;
        if (isChecked) {
            prefsTaskHandler = AppSettings.instance;
            prefsTaskHandler.target.putPreference(1, "recommend");
            acAbout.recommendText.setText("已开启，将为您个性化推荐内");
            return;
        }
        prefsTaskHandler = AppSettings.instance;
        prefsTaskHandler.target.putPreference(0, "recommend");
        acAbout.recommendText.setText("开启后将为您个性化推荐内容");
    }

    @Override
    public ContentInfo getContent() {
        return (ContentInfo) this.target;
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void onSelectionChanged(boolean forward) {
        ((HomeYijiFragment) this.target).swipeForward = forward;
    }

    /**
     * Parses a downloaded animation as JSON or ZIP; when a cache key is given the stream is first written to a
     * temporary cache file, which is renamed to its final name once parsing succeeded.
     */
    public LottieResult loadComposition(String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        // Parses a downloaded animation. url is the URL, contentType the content type, and a non-null
        // cacheKey turns on caching. A missing content type is treated as JSON.
        Object networkCache = this.target;
        // With no content type, only the URL can select the ZIP path; otherwise the body is parsed
        // as JSON.
        if (contentType == null) {
            contentType = "application/json";
        }
        // The URL test ignores the query string. For example, "x/anim.lottie?v=2" splits at "?"
        // into "x/anim.lottie", which ends with ".lottie" and so takes the ZIP path even when the
        // content type says JSON.
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
            LogUtil.debug();
            CacheFormat cacheFormat = CacheFormat.ZIP;
            // Without a cache key the network stream is unzipped directly and nothing is cached.
            // With a key, the MultiCallback target first writes the stream to a cache file and the
            // zip is read back from that file, with the url as the composition's cache key.
            LottieResult zipResult = cacheKey == null ? LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(inputStream), null) : LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(new FileInputStream(((MultiCallback) networkCache).writeCacheFile(url, inputStream, cacheFormat))), url);
            // The temporary file is promoted only after a composition was actually parsed. A
            // failed parse leaves the temporary file in place and still returns the failed result.
            if (cacheKey != null && zipResult.getValue() != null) {
                String fileName = MultiCallback.buildCacheFileName(url, cacheFormat, true);
                File tempFile = new File(((MultiCallback) networkCache).getNetworkCacheDir(), fileName);
                // The file name built with true is the temporary variant. Removing ".temp" from
                // its absolute path gives the final cache path, which is the name the cache can
                // later find.
                File cacheFile = new File(tempFile.getAbsolutePath().replace(".temp", ""));
                boolean renamed = tempFile.renameTo(cacheFile);
                cacheFile.toString();
                LogUtil.debug();
                // A failed rename is only logged; the parsed composition is still returned, and
                // only the on-disk cache misses this entry.
                if (!renamed) {
                    LogUtil.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + cacheFile.getAbsolutePath() + ".");
                }
            }
            return zipResult;
        }
        LogUtil.debug();
        CacheFormat cacheFormat = CacheFormat.JSON;
        // Mirrors the ZIP branch for JSON. The cache file written by writeCacheFile is reopened by
        // its absolute path and parsed, with the url as cache key.
        LottieResult jsonResult = cacheKey == null ? LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null) : LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(((MultiCallback) networkCache).writeCacheFile(url, inputStream, cacheFormat).getAbsolutePath()), url);
        if (cacheKey != null && jsonResult.getValue() != null) {
            String fileName = MultiCallback.buildCacheFileName(url, cacheFormat, true);
            File tempFile = new File(((MultiCallback) networkCache).getNetworkCacheDir(), fileName);
            File cacheFile = new File(tempFile.getAbsolutePath().replace(".temp", ""));
            boolean renamed = tempFile.renameTo(cacheFile);
            cacheFile.toString();
            LogUtil.debug();
            if (!renamed) {
                LogUtil.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + cacheFile.getAbsolutePath() + ".");
            }
        }
        return jsonResult;
    }

    @Override
    public void reload() {
        PersonFragment personFragment = (PersonFragment) this.target;
        // getClass() forces an early NullPointerException if the target is null.
        personFragment.getClass();
        PersonFragment.requestData(personFragment, personFragment.token, personFragment.userId);
    }

    @Override
    public void onCancel() {
        Boolean bool;
        AppSettings prefsTaskHandler;
        String key;
        switch (this.kind) {
            case 3:
                ((androidx.transition.w_2) this.target).cancel();
                return;
            case 13:
                return;
            case 14:
                // Kind 14 is the same kind whose confirm path requests the camera permission;
                // cancelling it stores Boolean.TRUE under "PermissionCamera" instead.
                bool = Boolean.TRUE;
                prefsTaskHandler = AppSettings.instance;
                key = "PermissionCamera";
                prefsTaskHandler.target.putPreference(bool, key);
                return;
            default:
                AcRegister acRegister = (AcRegister) this.target;
                acRegister.loginButton.setBackgroundResource(R.drawable.setbtn);
                acRegister.loginButton.setTintColor(R.color.cb_normal);
                acRegister.agreed = false;
                return;
        }
    }

    @Override
    public void onResult(List grantedList, List deniedList) {
        DispatchingCallback dispatchingCallback = (DispatchingCallback) this.target;
        // deniedList holds the refused permissions. If any are refused for good, the settings page is
        // opened for fine location. Either way the row reads 定位当前城市 again.
        if (!deniedList.isEmpty()) {
            ((AcSelectCity) dispatchingCallback.target).locationText.setText("定位当前城市");
            if (XXPermissions.isDoNotAskAgainPermissions(((AcSelectCity) dispatchingCallback.target), deniedList)) {
                IPermission[] iPermissionArr = {PermissionLists.getAccessFineLocationPermission()};
                XXPermissions.startPermissionActivity(((AcSelectCity) dispatchingCallback.target), iPermissionArr);
                return;
            }
            return;
        }
        // All permissions were granted, so the pending-location flag is cleared. A DelayedStep
        // with code 19 is then scheduled on the activity after its own delayMs.
        AppSettings.instance.setLocationPending(false);
        BaseActivity acSelectCity = (AcSelectCity) dispatchingCallback.target;
        int requestCode = AcSelectCity.REQUEST_CODE;
        acSelectCity.getClass();
        TextFormatter.schedule(acSelectCity, new androidx.activity.DelayedStep(19, acSelectCity), acSelectCity.delayMs);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        switch (this.kind) {
            case 11:
                ((AcForgetPass) this.target).hideLoading();
                return;
            case 18:
                ((AcSms) this.target).hideLoading();
                return;
            case 21:
                ((ArchiveFragment) this.target).hideLoading();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean perform(View view, CommandArguments commandArguments) {
        // One page back: current item 3 gives 2. From item 0 this gives -1, which ViewPager2
        // clamps to the first page.
        int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager2 = (ViewPager2) ((HabitRepository) this.target).outputAllocation;
        // When user input is disabled on the pager, no page change happens, yet the action still
        // reports itself handled by returning true.
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(previousItem, true);
        }
        return true;
    }

    @Override
    public void onRefresh() {
        int date;
        int position = -1;
        CalendarAdapter adapter;
        View childView;
        HomeYijiFragment homeYijiFragment = (HomeYijiFragment) this.target;
        // dayInfoText is a one-shot flag: it is reset to false at the end of this method, together
        // with selectedIndex.
        if (homeYijiFragment.dayInfoText) {
            if (homeYijiFragment.swipeForward) {
                // The pre-increment inside the first call must happen before the month call, so
                // both year and month are derived from the same new index.
                int year = CalendarUtils.shiftByCycle(++homeYijiFragment.currentMonthIndex, homeYijiFragment.currentYear, homeYijiFragment.currentMonth, "year");
                int month = CalendarUtils.shiftByCycle(homeYijiFragment.currentMonthIndex, homeYijiFragment.currentYear, homeYijiFragment.currentMonth, "month");
                homeYijiFragment.timeText.setText(String.format(homeYijiFragment.yearMonthFormat, Integer.valueOf(year), Integer.valueOf(month)));
                homeYijiFragment.monthDayText = String.format(homeYijiFragment.monthDayFormat, Integer.valueOf(month), 1);
                if (homeYijiFragment.extraDays != null) {
                    // The day number comes from the chosen entry in extraDays. Without that list,
                    // day 1 is used.
                    date = ((CalendarDay) homeYijiFragment.extraDays.get(homeYijiFragment.selectedIndex)).getDate();
                } else {
                    date = 1;
                }
                // todayImage is hidden only when the index equals 498 and the chosen day equals
                // today's day of month; in every other case it is shown.
                if (homeYijiFragment.currentMonthIndex == 498 && date == Integer.parseInt(AppUtils.getTodayDay())) {
                    homeYijiFragment.todayImage.setVisibility(View.GONE);
                } else {
                    homeYijiFragment.todayImage.setVisibility(View.VISIBLE);
                }
                homeYijiFragment.currentDate = String.format(homeYijiFragment.dateFormat, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(date));
                homeYijiFragment.updateDate(homeYijiFragment.currentDate.toString());
                // Forward swipe: the leftmost grid (index 0) is moved to the right end (index 2)
                // and rebound to the month after the new current one. The grid that was at index 1
                // then shows the current month.
                childView = homeYijiFragment.calendarGroup.getChildAt(0);
                homeYijiFragment.calendarGroup.removeViewAt(0);
                homeYijiFragment.calendarGroup.addView(childView, 2);
                homeYijiFragment.bindMonthGrid((GridView) childView, homeYijiFragment.currentMonthIndex + 1, 1);
                // The shown month is always the middle child at index 1 after the rotation.
                adapter = (CalendarAdapter) ((GridView) homeYijiFragment.calendarGroup.getChildAt(1)).getAdapter();
                Iterator it = adapter.days.iterator();
                // ends one before the first day of the shown month
                while (it.hasNext()) {
                    if (((CalendarDay) it.next()).isThisMonth()) {
                        break;
                    }
                    position++;
                }
                // position ends at the count of leading cells from the previous month minus one,
                // so adding the day gives the cell index. For example, 3 leading cells give
                // position 2, and day 5 gives index 7, the fifth cell of this month.
                adapter.setSelectedPosition(position + date);
            } else {
                // Backward swipe: the index is decremented before the year and month are derived,
                // mirroring the forward case.
                int year = CalendarUtils.shiftByCycle(--homeYijiFragment.currentMonthIndex, homeYijiFragment.currentYear, homeYijiFragment.currentMonth, "year");
                int month = CalendarUtils.shiftByCycle(homeYijiFragment.currentMonthIndex, homeYijiFragment.currentYear, homeYijiFragment.currentMonth, "month");
                homeYijiFragment.timeText.setText(String.format(homeYijiFragment.yearMonthFormat, Integer.valueOf(year), Integer.valueOf(month)));
                homeYijiFragment.monthDayText = String.format(homeYijiFragment.monthDayFormat, Integer.valueOf(month), 1);
                if (homeYijiFragment.extraDays != null) {
                    date = ((CalendarDay) homeYijiFragment.extraDays.get(homeYijiFragment.selectedIndex)).getDate();
                } else {
                    date = 1;
                }
                if (homeYijiFragment.currentMonthIndex == 498 && date == Integer.parseInt(AppUtils.getTodayDay())) {
                    homeYijiFragment.todayImage.setVisibility(View.GONE);
                } else {
                    homeYijiFragment.todayImage.setVisibility(View.VISIBLE);
                }
                homeYijiFragment.currentDate = String.format(homeYijiFragment.dateFormat, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(date));
                homeYijiFragment.updateDate(homeYijiFragment.currentDate.toString());
                // The rightmost grid (index 2) moves to the front (index 0) and is rebound to the
                // month before the new current one.
                childView = homeYijiFragment.calendarGroup.getChildAt(2);
                homeYijiFragment.calendarGroup.removeViewAt(2);
                homeYijiFragment.calendarGroup.addView(childView, 0);
                homeYijiFragment.bindMonthGrid((GridView) childView, homeYijiFragment.currentMonthIndex - 1, 1);
                adapter = (CalendarAdapter) ((GridView) homeYijiFragment.calendarGroup.getChildAt(1)).getAdapter();
                Iterator it = adapter.days.iterator();
                // ends one before the first day of the shown month
                while (it.hasNext()) {
                    if (((CalendarDay) it.next()).isThisMonth()) {
                        break;
                    }
                    position++;
                }
                // Same cell arithmetic as the forward case, applied to the middle adapter after
                // the grids were rotated.
                adapter.setSelectedPosition(position + date);
            }
        } else if (homeYijiFragment.swipeForward) {
            int year = CalendarUtils.shiftByCycle(++homeYijiFragment.currentMonthIndex, homeYijiFragment.currentYear, homeYijiFragment.currentMonth, "year");
            int month = CalendarUtils.shiftByCycle(homeYijiFragment.currentMonthIndex, homeYijiFragment.currentYear, homeYijiFragment.currentMonth, "month");
            homeYijiFragment.timeText.setText(String.format(homeYijiFragment.yearMonthFormat, Integer.valueOf(year), Integer.valueOf(month)));
            homeYijiFragment.monthDayText = String.format(homeYijiFragment.monthDayFormat, Integer.valueOf(month), 1);

            // Without a chosen day the target is day 1. When the index is 498 and today is the
            // 1st, the stored todayDate is used instead of a formatted date and todayImage is
            // hidden.
            if (homeYijiFragment.currentMonthIndex == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                homeYijiFragment.todayImage.setVisibility(View.GONE);
                homeYijiFragment.currentDate = homeYijiFragment.todayDate;
                homeYijiFragment.updateDate(homeYijiFragment.currentDate);
            } else {
                homeYijiFragment.todayImage.setVisibility(View.VISIBLE);
                homeYijiFragment.currentDate = String.format(homeYijiFragment.dateFormat, Integer.valueOf(year), Integer.valueOf(month), 1);
                homeYijiFragment.updateDate(homeYijiFragment.currentDate.toString());
            }
            // Same grid rotation as the dayInfoText case, but no day is selected in the middle
            // adapter.
            childView = homeYijiFragment.calendarGroup.getChildAt(0);
            homeYijiFragment.calendarGroup.removeViewAt(0);
            homeYijiFragment.calendarGroup.addView(childView, 2);
            homeYijiFragment.bindMonthGrid((GridView) childView, homeYijiFragment.currentMonthIndex + 1, 1);
        } else {
            int year = CalendarUtils.shiftByCycle(--homeYijiFragment.currentMonthIndex, homeYijiFragment.currentYear, homeYijiFragment.currentMonth, "year");
            int month = CalendarUtils.shiftByCycle(homeYijiFragment.currentMonthIndex, homeYijiFragment.currentYear, homeYijiFragment.currentMonth, "month");
            homeYijiFragment.timeText.setText(String.format(homeYijiFragment.yearMonthFormat, Integer.valueOf(year), Integer.valueOf(month)));
            homeYijiFragment.monthDayText = String.format(homeYijiFragment.monthDayFormat, Integer.valueOf(month), 1);
            if (homeYijiFragment.currentMonthIndex == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
                homeYijiFragment.todayImage.setVisibility(View.GONE);
                homeYijiFragment.currentDate = homeYijiFragment.todayDate;
                homeYijiFragment.updateDate(homeYijiFragment.currentDate);
            } else {
                homeYijiFragment.todayImage.setVisibility(View.VISIBLE);
                homeYijiFragment.currentDate = String.format(homeYijiFragment.dateFormat, Integer.valueOf(year), Integer.valueOf(month), 1);
                homeYijiFragment.updateDate(homeYijiFragment.currentDate.toString());
            }
            childView = homeYijiFragment.calendarGroup.getChildAt(2);
            homeYijiFragment.calendarGroup.removeViewAt(2);
            homeYijiFragment.calendarGroup.addView(childView, 0);
            homeYijiFragment.bindMonthGrid((GridView) childView, homeYijiFragment.currentMonthIndex - 1, 1);
        }
        // The height is recomputed after every rotation, because the new middle month may have a
        // different number of rows.
        homeYijiFragment.adjustCalendarHeight();
        homeYijiFragment.dayInfoText = false;
        homeYijiFragment.selectedIndex = 0;
    }

    @Override
    public void onDateTimeSet(int calendarType, int year, int month, int day, int hour, boolean leapMonth) {
        Object page = this.target;
        switch (this.kind) {
            case 6:
                ActivityJiriDetail detail = (ActivityJiriDetail) page;
                // pickTarget tells which field was being picked. A value other than "start" or
                // "end" changes nothing but still runs the validation below.
                if (detail.pickTarget.equals("start")) {
                    if (calendarType == 0) {
                        detail.startYear = year;
                        detail.startMonth = month;
                        detail.startDay = day;
                        detail.startTimeTextView.setText(TextFormatter.yearMonthBuilder("公历", year, month, "年", "月").append(day).append("日").toString());
                        // Builds yyyy-MM-dd with zero padding for values below 10. For example,
                        // 2024, 3, 7 gives "2024-03-07", and a month of 11 stays "11".
                        detail.startTime = CommonHelpers.concatFive(year + "", "-", month > 9 ? CommonHelpers.intWithSuffix(month, "") : CommonHelpers.stringWithInt("0", month), "-", day > 9 ? CommonHelpers.intWithSuffix(day, "") : CommonHelpers.stringWithInt("0", day));
                    } else {
                        Calendar calendar;
                        if (leapMonth) {
                            CommonHelpers.appendIntAndShow(TextFormatter.yearMonthBuilder("农历", year, month, "年", "闰月"), day, "日", detail.startTimeTextView);
                        } else {
                            CommonHelpers.appendIntAndShow(TextFormatter.yearMonthBuilder("农历", year, month, "年", "月"), day, "日", detail.startTimeTextView);
                        }
                        // If conversion fails the method returns with the label already showing
                        // the lunar date, while the stored start fields and startTime keep their
                        // previous values.
                        try {
                            calendar = ConvertActivity.lunarToSolar(year, month, day, leapMonth);
                        } catch (Exception e) {
                            return;
                        }
                        // Calendar.get(1), get(2) and get(5) are YEAR, MONTH and DAY_OF_MONTH.
                        // MONTH is zero-based, hence the +1.
                        detail.startYear = calendar.get(1);
                        detail.startMonth = calendar.get(2) + 1;
                        detail.startDay = calendar.get(5);
                        detail.startTime = CommonHelpers.concatFive(detail.startYear + "", "-", detail.startMonth > 9 ? detail.startMonth + "" : "0" + detail.startMonth, "-", detail.startDay > 9 ? detail.startDay + "" : "0" + detail.startDay);
                    }
                } else if (detail.pickTarget.equals("end")) {
                    if (calendarType == 0) {
                        detail.endYear = year;
                        detail.endMonth = month;
                        detail.endDay = day;
                        detail.endTimeTextView.setText(TextFormatter.yearMonthBuilder("公历", year, month, "年", "月").append(day).append("日").toString());
                        detail.endTime = CommonHelpers.concatFive(year + "", "-", month > 9 ? CommonHelpers.intWithSuffix(month, "") : CommonHelpers.stringWithInt("0", month), "-", day > 9 ? CommonHelpers.intWithSuffix(day, "") : CommonHelpers.stringWithInt("0", day));
                    } else {
                        Calendar calendar;
                        CommonHelpers.appendIntAndShow(TextFormatter.yearMonthBuilder("农历", year, month, "年", leapMonth ? "闰月" : "月"), day, "日", detail.endTimeTextView);
                        try {
                            calendar = ConvertActivity.lunarToSolar(year, month, day, leapMonth);
                        } catch (Exception e) {
                            return;
                        }
                        detail.endYear = calendar.get(1);
                        detail.endMonth = calendar.get(2) + 1;
                        detail.endDay = calendar.get(5);
                        detail.endTime = CommonHelpers.concatFive(detail.endYear + "", "-", detail.endMonth > 9 ? detail.endMonth + "" : "0" + detail.endMonth, "-", detail.endDay > 9 ? detail.endDay + "" : "0" + detail.endDay);
                    }
                }
                // A query is made only once both ends are set; until then a toast asks for the
                // missing start or end time.
                if (TextUtils.isEmpty(detail.startTime)) {
                    ToastUtil.show("请输入开始时间");
                    return;
                } else if (TextUtils.isEmpty(detail.endTime)) {
                    ToastUtil.show("请输入结束时间");
                    return;
                } else if (detail.type.equals("宜")) {
                    detail.loadData(0, detail.name, detail.startTime, detail.endTime);
                    return;
                } else {
                    detail.loadData(1, detail.name, detail.startTime, detail.endTime);
                    return;
                }
            case 15:
                AcMyDetail2 acMyDetail2 = (AcMyDetail2) page;
                // The picked values are stored as strings, because they are appended to the label
                // and later parsed back into ints.
                acMyDetail2.leapMonth = leapMonth;
                acMyDetail2.isLunar = calendarType;
                acMyDetail2.birthYear = CommonHelpers.intWithSuffix(year, "");
                acMyDetail2.birthMonth = CommonHelpers.intWithSuffix(month, "");
                acMyDetail2.birthDay = CommonHelpers.intWithSuffix(day, "");
                acMyDetail2.birthHour = CommonHelpers.intWithSuffix(hour, "");
                if (calendarType == 0) {
                    CommonHelpers.appendTextAndShow(new StringBuilder("公历").append(acMyDetail2.birthYear).append("年").append(acMyDetail2.birthMonth).append("月").append(acMyDetail2.birthDay).append("日"), acMyDetail2.birthHour, "时", acMyDetail2.birthView);
                    // defaultValue is derived from the solar month and day; for lunar input it
                    // comes from the converted date below.
                    acMyDetail2.defaultValue = AppUtils.getSignByMonthDay(Integer.parseInt(acMyDetail2.birthMonth), Integer.parseInt(acMyDetail2.birthDay));
                } else {
                    Calendar result;
                    if (acMyDetail2.leapMonth) {
                        CommonHelpers.appendTextAndShow(new StringBuilder("农历").append(acMyDetail2.birthYear).append("年").append(acMyDetail2.birthMonth).append("闰月").append(acMyDetail2.birthDay).append("日"), acMyDetail2.birthHour, "时", acMyDetail2.birthView);
                    } else {
                        CommonHelpers.appendTextAndShow(new StringBuilder("农历").append(acMyDetail2.birthYear).append("年").append(acMyDetail2.birthMonth).append("月").append(acMyDetail2.birthDay).append("日"), acMyDetail2.birthHour, "时", acMyDetail2.birthView);
                    }
                    try {
                        // A failed conversion returns before updateUserField, so the label shows
                        // the lunar date but nothing is saved.
                        result = ConvertActivity.lunarToSolar(Integer.parseInt(acMyDetail2.birthYear), Integer.parseInt(acMyDetail2.birthMonth), Integer.parseInt(acMyDetail2.birthDay), acMyDetail2.leapMonth);
                    } catch (Exception e) {
                        return;
                    }
                    result.get(1);
                    String monthText = CommonHelpers.fieldPlusToString(result, 2, 1, new StringBuilder(), "");
                    String dayText = CommonHelpers.fieldToString(result, 5, new StringBuilder(), "");
                    acMyDetail2.defaultValue = AppUtils.getSignByMonthDay(Integer.parseInt(monthText), Integer.parseInt(dayText));
                }
                // The label text built above is what gets saved for the user.
                AcMyDetail2.updateUserField(acMyDetail2, "", acMyDetail2.birthView.getText().toString());
                return;
            case 20:
                BirthdayPwdFragment birthdayPwdFragment = (BirthdayPwdFragment) page;
                // The leap-month flag is stored in the field named lunar, and calendarType in
                // type.
                birthdayPwdFragment.lunar = leapMonth;
                birthdayPwdFragment.type = calendarType;
                birthdayPwdFragment.year = CommonHelpers.intWithSuffix(year, "");
                // Month and day are zero-padded to two digits here. For example, month 3 becomes
                // "03", which Integer.parseInt reads back as 3 for the lunar conversion.
                birthdayPwdFragment.month = month < 10 ? CommonHelpers.stringWithInt("0", month) : CommonHelpers.intWithSuffix(month, "");
                birthdayPwdFragment.day = day < 10 ? CommonHelpers.stringWithInt("0", day) : CommonHelpers.intWithSuffix(day, "");
                birthdayPwdFragment.hour = CommonHelpers.intWithSuffix(hour, "");
                if (calendarType == 0) {

                    try {
                        String[] split = AppUtils.splitDate(birthdayPwdFragment.year + "-" + birthdayPwdFragment.month + "-" + birthdayPwdFragment.day);
                        AppUtils.formatMonth(Integer.parseInt(split[1]));
                        AppUtils.formatDay(Integer.parseInt(split[2]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For solar input the lookup key is simply MM-dd built from the padded
                    // strings, such as "03-07".
                    birthdayPwdFragment.date = birthdayPwdFragment.month + "-" + birthdayPwdFragment.day;
                } else {
                    Calendar calendar;
                    try {
                        calendar = ConvertActivity.lunarToSolar(Integer.parseInt(birthdayPwdFragment.year), Integer.parseInt(birthdayPwdFragment.month), Integer.parseInt(birthdayPwdFragment.day), birthdayPwdFragment.lunar);
                    } catch (Exception e) {
                        return;
                    }
                    calendar.get(1);
                    // The converted solar month and day are padded the same way, so both paths
                    // give the same MM-dd format.
                    String monthPart = calendar.get(2) + 1 < 10 ? "0" + (calendar.get(2) + 1) : CommonHelpers.fieldPlusToString(calendar, 2, 1, new StringBuilder(), "");
                    String dayPart = calendar.get(5) < 10 ? "0" + calendar.get(5) : CommonHelpers.fieldToString(calendar, 5, new StringBuilder(), "");
                    birthdayPwdFragment.date = TextFormatter.concat(monthPart, "-", dayPart);
                }
                birthdayPwdFragment.loadBirthdayPwd(birthdayPwdFragment.date);
                return;
            case 26:
                WnlHomeFragment wnlHomeFragment = (WnlHomeFragment) this.target;
                // Fields are reused for the picked date: isScrolling holds the leap flag,
                // selectedHour the calendar type, and pageCount, spacing and gridSpan the solar
                // year, month and day.
                wnlHomeFragment.isScrolling = leapMonth;
                wnlHomeFragment.selectedHour = calendarType;
                if (calendarType == 0) {
                    wnlHomeFragment.pageCount = year;
                    wnlHomeFragment.spacing = month;
                    wnlHomeFragment.gridSpan = day;
                } else {
                    try {
                        // The lunar date is converted as a "y-m-d" string and split back into its
                        // parts. On any failure the stack trace is printed and the three fields
                        // keep their previous values.
                        String[] split2 = AppUtils.lunarToSolarDate(year + "-" + month + "-" + day, wnlHomeFragment.isScrolling).split("-");
                        wnlHomeFragment.pageCount = Integer.parseInt(split2[0]);
                        wnlHomeFragment.spacing = Integer.parseInt(split2[1]);
                        wnlHomeFragment.gridSpan = Integer.parseInt(split2[2]);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int shownYear = CalendarUtils.shiftByCycle(wnlHomeFragment.maxYear, wnlHomeFragment.baseYear, wnlHomeFragment.baseMonth, "year");
                int shownMonth = CalendarUtils.shiftByCycle(wnlHomeFragment.maxYear, wnlHomeFragment.baseYear, wnlHomeFragment.baseMonth, "month");
                // Converts the jump into a month count from the month currently shown. For
                // example, shown 2024-11 and picked 2025-02 give (2025-2024)*12 + (2-11) = 3.
                int yearOffset = (wnlHomeFragment.pageCount - shownYear) * 12;
                int monthOffset = wnlHomeFragment.spacing - shownMonth + yearOffset;
                // maxYear is advanced by that offset inside the call, so newYear and newMonth
                // describe the page after the jump.
                int newYear = CalendarUtils.shiftByCycle(wnlHomeFragment.maxYear += monthOffset, wnlHomeFragment.baseYear, wnlHomeFragment.baseMonth, "year");
                int newMonth = CalendarUtils.shiftByCycle(wnlHomeFragment.maxYear, wnlHomeFragment.baseYear, wnlHomeFragment.baseMonth, "month");
                wnlHomeFragment.timeText.setText(String.format(wnlHomeFragment.formatYearMonth, Integer.valueOf(newYear), Integer.valueOf(newMonth)));
                String.format(wnlHomeFragment.formatMonthDay, Integer.valueOf(newMonth), Integer.valueOf(wnlHomeFragment.gridSpan));

                // todayImage is hidden only when the index equals 498 and selectedMinute equals
                // the picked day.
                if (wnlHomeFragment.maxYear == 498) {
                    if (wnlHomeFragment.selectedMinute != wnlHomeFragment.gridSpan) {
                        wnlHomeFragment.todayImage.setVisibility(View.VISIBLE);
                    } else {
                        wnlHomeFragment.todayImage.setVisibility(View.GONE);
                    }
                } else {
                    wnlHomeFragment.todayImage.setVisibility(View.VISIBLE);
                }
                GridView leftGrid = (GridView) wnlHomeFragment.calendarGroup.getChildAt(0);
                GridView middleGrid = (GridView) wnlHomeFragment.calendarGroup.getChildAt(1);
                GridView rightGrid = (GridView) wnlHomeFragment.calendarGroup.getChildAt(2);
                // Only the middle grid is bound at once. The side grids are filled later by the
                // posted SideMonthsFill, which keeps this callback short.
                wnlHomeFragment.bindCalendarGrid(middleGrid, wnlHomeFragment.maxYear, wnlHomeFragment.gridSpan);
                wnlHomeFragment.resizeCalendarGroup();

                wnlHomeFragment.currentDate = String.format(wnlHomeFragment.formatYmd, Integer.valueOf(wnlHomeFragment.pageCount), Integer.valueOf(wnlHomeFragment.spacing), Integer.valueOf(wnlHomeFragment.gridSpan));
                wnlHomeFragment.showDate(wnlHomeFragment.currentDate);
                wnlHomeFragment.postRunnable(new androidx.work.impl.SideMonthsFill(this, leftGrid, rightGrid, 5));

                // The DateFlagEvent carries false exactly when todayImage was hidden above, and
                // true otherwise.
                if (wnlHomeFragment.maxYear == 498 && wnlHomeFragment.selectedMinute == wnlHomeFragment.gridSpan) {
                    String currentDate = wnlHomeFragment.currentDate;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DateFlagEvent(currentDate, false));
                    return;
                }
                String currentDate = wnlHomeFragment.currentDate;
                org.greenrobot.eventbus.EventBus.getDefault().post(new DateFlagEvent(currentDate, true));
                return;
            default:
                LifeProgressFragment lifeProgressFragment = (LifeProgressFragment) this.target;
                lifeProgressFragment.lunarLeap = leapMonth;
                lifeProgressFragment.lunarFlag = calendarType;
                lifeProgressFragment.birthYear = CommonHelpers.intWithSuffix(year, "");
                lifeProgressFragment.birthMonth = CommonHelpers.intWithSuffix(month, "");
                lifeProgressFragment.birthDay = CommonHelpers.intWithSuffix(day, "");
                lifeProgressFragment.birthHour = CommonHelpers.intWithSuffix(hour, "");
                // The minute is fixed at "30" for every pick.
                lifeProgressFragment.birthMinute = "30";

                if (calendarType == 0) {
                    CommonHelpers.appendTextAndShow(new StringBuilder("公历").append(lifeProgressFragment.birthYear).append("年").append(lifeProgressFragment.birthMonth).append("月").append(lifeProgressFragment.birthDay).append("日"), lifeProgressFragment.birthHour, "时", lifeProgressFragment.birthText);
                    // rawBirth comes from the solar month and day, and solarBirth is the
                    // "y年m月d日h时" string of the solar date.
                    lifeProgressFragment.rawBirth = AppUtils.getSignByMonthDay(Integer.parseInt(lifeProgressFragment.birthMonth), Integer.parseInt(lifeProgressFragment.birthDay));
                    lifeProgressFragment.solarBirth = TextFormatter.appendToString(new StringBuilder().append(lifeProgressFragment.birthYear).append("年").append(lifeProgressFragment.birthMonth).append("月").append(lifeProgressFragment.birthDay).append("日"), lifeProgressFragment.birthHour, "时");
                } else {
                    if (lifeProgressFragment.lunarLeap) {
                        CommonHelpers.appendTextAndShow(new StringBuilder("农历").append(lifeProgressFragment.birthYear).append("年").append(lifeProgressFragment.birthMonth).append("闰月").append(lifeProgressFragment.birthDay).append("日"), lifeProgressFragment.birthHour, "时", lifeProgressFragment.birthText);
                    } else {
                        CommonHelpers.appendTextAndShow(new StringBuilder("农历").append(lifeProgressFragment.birthYear).append("年").append(lifeProgressFragment.birthMonth).append("月").append(lifeProgressFragment.birthDay).append("日"), lifeProgressFragment.birthHour, "时", lifeProgressFragment.birthText);
                    }
                    Calendar calendar;
                    try {
                        // A failed conversion returns before the user info request, so nothing is
                        // sent.
                        calendar = ConvertActivity.lunarToSolar(Integer.parseInt(lifeProgressFragment.birthYear), Integer.parseInt(lifeProgressFragment.birthMonth), Integer.parseInt(lifeProgressFragment.birthDay), lifeProgressFragment.lunarLeap);
                    } catch (Exception e) {
                        return;
                    }
                    String solarYear = CommonHelpers.fieldToString(calendar, 1, new StringBuilder(), "");
                    String solarMonth = CommonHelpers.fieldPlusToString(calendar, 2, 1, new StringBuilder(), "");
                    String solarDay = CommonHelpers.fieldToString(calendar, 5, new StringBuilder(), "");
                    lifeProgressFragment.rawBirth = AppUtils.getSignByMonthDay(Integer.parseInt(solarMonth), Integer.parseInt(solarDay));
                    lifeProgressFragment.solarBirth = TextFormatter.appendToString(new StringBuilder().append(solarYear).append("年").append(solarMonth).append("月").append(solarDay).append("日"), lifeProgressFragment.birthHour, "时");
                }
                // Whatever text birthText holds after the update is sent to the server, and the
                // same text is given to the callback.
                String shownText = lifeProgressFragment.birthText.getText().toString();
                lifeProgressFragment.scheduleMessage("");
                WnlApi api = WnlApi.getInstance();
                int loginState = lifeProgressFragment.loginState;
                app.misc.ActionDispatcher callback = new app.misc.ActionDispatcher(9, lifeProgressFragment, shownText);
                api.getClass();
                // The result is handled by an app.misc.ActionDispatcher created with code 9,
                // holding the fragment and the sent text.
                WnlApi.modifyUserInfo(loginState, "", shownText, callback);
                return;
        }
    }

    @Override
    public void onSuccess2() {
        PersonFragment personFragment = (PersonFragment) this.target;
        personFragment.refreshList.setMode(PullToRefreshBase.Mode.BOTH);
        PersonFragment.requestData(personFragment, personFragment.token, personFragment.userId);
    }

    @Override
    public String toString() {
        // Only kind 5, made by the ContentInfo constructor, gets the ContentInfoCompat{...} form,
        // which embeds the platform ContentInfo's own string.
        switch (this.kind) {
            case 5:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Stores kind and target in the same way as the two-argument constructor.
     */
    public ActionDispatcher(int kind, Object target, Object second) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Builds a kind 5 dispatcher, which the ContentInfo accessors and toString expect. getClass()
     * rejects a null ContentInfo with a NullPointerException before it is stored.
     */
    public ActionDispatcher(ContentInfo contentInfo) {
        this.kind = 5;
        contentInfo.getClass();
        this.target = contentInfo;
    }
}
