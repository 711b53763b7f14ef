/*
 * Routes the callbacks of many unrelated pages through one class. Each instance gets a kind number
 * and a target, which is the page itself or a wrapper that holds it. Most interface methods switch
 * on kind and cast target to that kind's page type. A kind with no case throws
 * IllegalStateException in the confirm, reply, time-picker and option-picker methods, and is
 * ignored in onCancel and onError(ErrorInfo). Results go back into the page's public fields and
 * views, into AppSettings, or out over EventBus. The gesture constructor instead wraps a
 * GestureDetector that is fed through onTouchEvent.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.OnChangedListener;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcAbout;
import com.galbetia.wnl.astrology.ui.AcDeleteUser;
import com.galbetia.wnl.astrology.ui.AcEveryDayWord;
import com.galbetia.wnl.astrology.ui.AcForgetPass2;
import com.galbetia.wnl.astrology.ui.AcHome;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcRegister;
import com.galbetia.wnl.astrology.ui.AcSelectCity;
import com.galbetia.wnl.astrology.ui.AcZY_Hehun;
import com.galbetia.wnl.astrology.ui.EventListFragment;
import com.galbetia.wnl.astrology.ui.FeedbackFragment;
import com.galbetia.wnl.astrology.ui.FindHomeFragment;
import com.galbetia.wnl.astrology.ui.FraBaziUser;
import com.galbetia.wnl.astrology.ui.FraEventList;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.MyFragment;
import com.galbetia.wnl.astrology.ui.ShengxiaoFragment;
import com.galbetia.wnl.astrology.ui.TodoFragment;
import com.galbetia.wnl.astrology.ui.WnlHomeFragment;
import com.galbetia.wnl.model.ShengxiaoAgeBean;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespEventBean;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.base.BaseActivity;
import app.location.LocationResultCallback;
import app.tabs.FirstDayListener;
import app.ui.callback.CallbackRouter;
import app.ui2.TextFormatter;
import app.ui4.CancelableCallback;
import app.ui4.DataCallback;
import app.ui4.DialogListener;

import app.ui4.ResultCallback2;
import app.ui4.TimeSelectListener;
import app.work.migration.ToastUtil;
import callback.ResultCallback;
import error.ErrorInfo;
import event.DateFlagEvent;
import event.TodoUpdateEvent;
import settings.AppSettings;

/**
 * Callback of many pages, told apart by {@link #kind}; {@link #target} is the page.
 *
 * <ul>
 * <li>Confirm dialogs ({@link DataCallback#onSuccess(app.base.LoadingDialog)}): 7 withdraw the
 * privacy consent (AcAbout), 21 open the WeChat customer service (FeedbackFragment), 27 open the
 * 365 app (MyFragment), 29 delete the selected to-do (TodoFragment).</li>
 * <li>Privacy prompt before login ({@link CancelableCallback}): 12 AcLogin's agreement tick, 15 AcRegister's
 * 注册 (agreed, it registers); 16 the location permission prompt of AcSelectCity.</li>
 * <li>Server replies ({@link ResultCallback}): 8 account deleted (AcDeleteUser), 9 sign-in report
 * (AcEveryDayWord), 10 password sent by mail (AcForgetPass2), 11 home pop-up ad (AcHome), 18 ads
 * of the bazi records page (FraBaziUser), 24 ads of the discover page (FindHomeFragment), 26 notes
 * (FraEventList).</li>
 * <li>Pickers: 17 birth time of the marriage match (AcZY_Hehun), 19 zodiac sign
 * (ShengxiaoFragment), 25 month of the year calendar (WnlHomeFragment); {@code new
 * DispatchingCallback(activity)}: birth time of ActivityJiriDetailVip.</li>
 * <li>20: pull-to-refresh of EventListFragment; 22: location permission answer (CallbackRouter of
 * HomeYijiFragment); 23: located address (HomeYijiFragment).</li>
 * <li>{@code new DispatchingCallback(context, gestureListener)}: a gesture detector.</li>
 * </ul>
 */
public final class DispatchingCallback implements ResultCallback, DataCallback, CancelableCallback,
        DialogListener, TimeSelectListener, ResultCallback2, LocationResultCallback, OnChangedListener,
        OnPermissionCallback, FirstDayListener {

    /** Kind of the birth-time callback of ActivityJiriDetailVip. */
    public static final int KIND_JIRI_BIRTH = 100;
    /** Kind of the gesture detector. */
    public static final int KIND_GESTURE = 101;

    /**
     * Fixed at construction and selects the case each callback runs; the kind and target pairing
     * must match the class comment, or the casts fail with ClassCastException.
     */
    public final int kind;
    /**
     * For kind 21 this is an app.almanac.ClickDispatcher whose own target is the FeedbackFragment;
     * for kind 22 it is a CallbackRouter holding the HomeYijiFragment; for the gesture kind it is
     * the listener.
     */
    public Object target;
    /**
     * Set only by the gesture constructor and null otherwise, which is why onTouchEvent tests it
     * first.
     */
    private final GestureDetector gestureDetector;

    /**
     * Nothing here checks that target suits kind, so a mismatch only shows up when a callback
     * casts it.
     */
    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.gestureDetector = null;
    }

    /** Birth-time callback of the VIP date-picking page. */
    public DispatchingCallback(ActivityJiriDetailVip activity) {
        this.kind = KIND_JIRI_BIRTH;
        this.target = activity;
        this.gestureDetector = null;
    }

    /** A gesture detector feeding {@code listener}. */
    public DispatchingCallback(Context context, GestureDetector.OnGestureListener listener) {
        this.kind = KIND_GESTURE;
        this.target = listener;
        // Gestures are reported by the detector straight to listener, built on the caller's
        // context.
        this.gestureDetector = new GestureDetector(context, listener);
    }

    /** Gesture detector: hands a touch event on; true when a gesture used it. */
    public boolean onTouchEvent(MotionEvent event) {
        // A non-gesture instance returns false instead of failing, because its detector is null.
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }

    // ---- confirm dialogs ----------------------------------------------------------------------

    @Override
    public void onSuccess(app.base.LoadingDialog dialog) {
        // Only kinds 7, 21, 27 and 29 act here; any other kind falls through to onConfirm, which
        // handles 12, 15 and 16 and throws for the rest.
        switch (kind) {
            case 7:
                withdrawPrivacy((AcAbout) target);
                return;
            case 21:
                // Unwraps two levels, ClickDispatcher first and then the FeedbackFragment;
                // getActivity can be null for a detached fragment, and openWeChatService checks
                // for that.
                openWeChatService(((FeedbackFragment) ((app.almanac.ClickDispatcher) target).target).getActivity());
                return;
            case 27:
                // AppUtils starts the other app by its package name from the fragment's activity.
                AppUtils.launchApp(((MyFragment) target).getActivity(), "com.hesh.five");
                return;
            case 29: {
                TodoFragment fragment = (TodoFragment) target;
                // With no item selected, the confirm deletes nothing and reloads nothing.
                if (fragment.selectedItem != null) {
                    fragment.todoDao.delete(fragment.selectedItem);
                    // The event tells other listeners the to-do data changed; the fragment then
                    // reloads its own list for the day it shows.
                    EventBus.getDefault().post(new TodoUpdateEvent());
                    fragment.loadTodos(fragment.todayDate);
                }
                return;
            }
            default:
                onConfirm();
        }
    }

    /** The cancel button of a confirm dialog: nothing is done. */
    @Override
    public void onPaySelected(app.base.LoadingDialog dialog) {
        // Cancel goes to onCancel, so only kind 16 reacts; the other confirm kinds leave the page
        // unchanged.
        onCancel();
    }

    /** Privacy consent withdrawn: logged out, the consent prompt comes back, the app closes. */
    private static void withdrawPrivacy(AcAbout about) {
        AppSettings settings = AppSettings.instance;
        settings.setPrivacyAccepted(true);
        // Zeroing both the user id and the login id is the logout; finishAffinity then closes
        // every activity of the task.
        settings.setUserId(0);
        settings.setLoginId(0);
        about.finishAffinity();
    }

    /** Opens the WeChat customer service chat, or its web page without a recent WeChat. */
    private static void openWeChatService(Activity activity) {
        // Without an activity there is no context for the WeChat API, so nothing opens.
        if (activity == null) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        // The native customer-service request is used only when the installed WeChat reports an
        // API level at or above this threshold; otherwise the same link opens in the in-app web
        // page.
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECOM_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
            api.sendReq(req);
        } else {
            AdNavigator.openWebUrl(activity, "https://work.weixin.qq.com/kfid/YOUR_KF_ID", "打开微信在线客服");
        }
    }

    // ---- privacy prompt / permission prompt ---------------------------------------------------

    @Override
    public void onConfirm() {
        // Handles the agree button of the prompts, and also serves as the fallback of
        // onSuccess(dialog) for other kinds.
        switch (kind) {
            case 12: {
                AcLogin login = (AcLogin) target;
                // Only records the agreement and restyles the login button; it does not start a
                // login.
                login.agreementChecked = true;
                login.loginButton.setBackgroundResource(R.drawable.setbtn01);
                login.loginButton.setTintColor(R.color.theme_color_primary);
                return;
            }
            case 15: {
                AcRegister register = (AcRegister) target;
                register.agreed = true;
                register.loginButton.setBackgroundResource(R.drawable.setbtn01);
                register.loginButton.setTintColor(R.color.theme_color_primary);
                // The commit button is clicked through the page's handler so the registration that
                // raised the prompt continues; agreed is set before that handler runs.
                register.onClick(register.commitButton); // the 注册 that asked goes on, as the first commit's other submit prompts do
                return;
            }
            case 16: {
                AcSelectCity page = (AcSelectCity) target;
                // Requests fine location through XXPermissions with the app's interceptor and
                // description; the answer goes to an app.dispatch3.ActionDispatcher of kind 29
                // that wraps this callback.
                XXPermissions.with(page).permission(PermissionLists.getAccessFineLocationPermission())
                        .interceptor(new app.permission.PermissionInterceptor2())
                        .description(new app.permission.PermissionDescription())
                        .request(new app.dispatch3.ActionDispatcher(29, this));
                return;
            }
            default:
                throw new IllegalStateException("DispatchingCallback kind " + kind + " has no confirm");
        }
    }

    @Override
    public void onCancel() {
        // A declined location prompt is stored in AppSettings, and the city label goes back to its
        // locate prompt text.
        if (kind == 16) {
            AppSettings.instance.setLocationDenied(true);
            ((AcSelectCity) target).locationText.setText("定位当前城市");
        }
        // the other prompts leave the page as it is when declined
    }

    // ---- server replies -----------------------------------------------------------------------

    @Override
    public void onSuccess(Object response) {
        // Each kind casts response to the bean its request returns: BaseRespBean, RespAd via
        // adsOf, or RespEventBean. A null response counts as a parse error or as no data.
        switch (kind) {
            case 8: {
                AcDeleteUser page = (AcDeleteUser) target;
                // The loading indicator is hidden before the reply is read, so it clears whether
                // or not the deletion worked.
                page.hideLoading();
                BaseRespBean resp = (BaseRespBean) response;
                // Only a successful result logs out and closes the page with RESULT_OK; a failure
                // shows the server message and the page stays open.
                if (resp != null && resp.isResult()) {
                    AppSettings.instance.setUserId(0);
                    AppSettings.instance.setLoginId(0);
                    ToastUtil.show("账号已注销");
                    page.setResult(Activity.RESULT_OK);
                    page.finish();
                } else {
                    ToastUtil.show(resp == null ? "数据解析错误" : resp.getMsg());
                }
                return;
            }
            case 9: {
                BaseRespBean resp = (BaseRespBean) response;
                AcEveryDayWord page = (AcEveryDayWord) target;
                // The sign-in message is shown only when the call succeeded, the message has text
                // and the page is still open; anything else is ignored.
                if (resp != null && resp.isResult() && !TextUtils.isEmpty(resp.getMsg()) && !page.isFinishing()) {
                    ToastUtil.show(resp.getMsg());
                }
                return;
            }
            case 10: {
                AcForgetPass2 page = (AcForgetPass2) target;
                page.hideLoading();
                BaseRespBean resp = (BaseRespBean) response;
                if (resp == null) {
                    ToastUtil.show("数据解析错误");
                } else if (resp.isResult()) {
                    // An empty success message falls back to the default mail-sent text, and the
                    // page then closes.
                    ToastUtil.show(TextUtils.isEmpty(resp.getMsg()) ? "密码已发送至您的邮箱" : resp.getMsg());
                    page.finish();
                } else {
                    ToastUtil.show(resp.getMsg());
                }
                return;
            }
            case 11: {
                AcHome home = (AcHome) target;
                List<RespAd.AdMsg> ads = adsOf(response);
                // Only the first ad is used, and only while AcHome is not finishing.
                if (!ads.isEmpty() && !home.isFinishing()) {
                    home.handleAdMsg(ads.get(0));
                }
                return;
            }
            case 18: {
                // the records page shows its first ad as a pop-up while it is on screen
                FraBaziUser fragment = (FraBaziUser) target;
                // The request is ended before any check, so the fragment's request state clears
                // even when no pop-up follows.
                fragment.endRequest();
                List<RespAd.AdMsg> ads = adsOf(response);
                Activity activity = fragment.getActivity();
                // The pop-up needs a visible fragment with a live activity; the cast assumes the
                // host is a FragmentActivity.
                if (!ads.isEmpty() && fragment.isVisible() && activity != null && !activity.isFinishing()) {
                    new app.ui4.AdDialog((androidx.fragment.app.FragmentActivity) activity, ads.get(0)).build().show();
                }
                return;
            }
            case 24: {
                FindHomeFragment fragment = (FindHomeFragment) target;
                fragment.endRequest();
                // The list is replaced rather than appended, so repeated loads don't duplicate
                // ads, and a failed reply leaves it empty.
                fragment.findAds.clear();
                fragment.findAds.addAll(adsOf(response));
                fragment.findAdapter.setItems(fragment.findAds);
                return;
            }
            case 26: {
                FraEventList fragment = (FraEventList) target;
                RespEventBean resp = (RespEventBean) response;
                // On success the whole reply is kept in eventResp and its list shown; otherwise
                // showEvents is called with null.
                if (resp != null && resp.isResult()) {
                    fragment.eventResp = resp;
                    FraEventList.showEvents(fragment, resp.getDataList());
                } else {
                    FraEventList.showEvents(fragment, null);
                }
                return;
            }
            default:
                throw new IllegalStateException("DispatchingCallback kind " + kind + " has no reply");
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // On a failure, pages with a loading state end it; kinds 8 and 10 also toast the error
        // text, and kind 26 shows the error view.
        switch (kind) {
            case 8:
                ((AcDeleteUser) target).hideLoading();
                ToastUtil.show(errorInfo.toString());
                return;
            case 10:
                ((AcForgetPass2) target).hideLoading();
                ToastUtil.show(errorInfo.toString());
                return;
            case 18:
                ((FraBaziUser) target).endRequest();
                return;
            case 24:
                ((FindHomeFragment) target).endRequest();
                return;
            case 26:
                TextFormatter.showErrorView(target, null);
                return;
            default:
                // pop-up ads and the sign-in report are optional: a failure shows nothing
        }
    }

    /**
     * An unsuccessful, null or list-less reply becomes a new empty list, so callers can test
     * isEmpty without null checks.
     */
    private static List<RespAd.AdMsg> adsOf(Object response) {
        RespAd resp = (RespAd) response;
        if (resp == null || !resp.isResult() || resp.getDataList() == null) {
            return new ArrayList<>();
        }
        return resp.getDataList();
    }

    // ---- pickers ------------------------------------------------------------------------------

    @Override
    public void onDateTimeChanged(int mode, int year, int month, int day, int hour, int minute, boolean leapMonth) {
        // mode 1 is a lunar pick and any other mode is solar; for a lunar pick, month is the lunar
        // month number and leapMonth marks a leap month.
        switch (kind) {
            case 17: {
                AcZY_Hehun page = (AcZY_Hehun) target;
                String text = birthText(mode, year, month, day, hour, minute, leapMonth);
                // selectedGender 0 fills the boy's fields and any other value the girl's; each
                // part is kept as a string next to the calendar mode.
                if (page.selectedGender == 0) {
                    page.boyYear = String.valueOf(year);
                    page.boyMonth = String.valueOf(month);
                    page.boyDay = String.valueOf(day);
                    page.boyHour = String.valueOf(hour);
                    page.boyMinute = String.valueOf(minute);
                    page.boyLeapMonth = leapMonth;
                    page.boyCalendarType = mode;
                    page.boyTimeText.setText(text);
                } else {
                    page.girlYear = String.valueOf(year);
                    page.girlMonth = String.valueOf(month);
                    page.girlDay = String.valueOf(day);
                    page.girlHour = String.valueOf(hour);
                    page.girlMinute = String.valueOf(minute);
                    page.girlLeapMonth = leapMonth;
                    page.girlCalendarType = mode;
                    page.girlTimeText.setText(text);
                }
                return;
            }
            case KIND_JIRI_BIRTH: {
                ActivityJiriDetailVip page = (ActivityJiriDetailVip) target;
                // Records which calendar was picked, because the stored birth date below is always
                // solar.
                page.useLunar = mode == 1 ? 1 : 0;
                // The submit reads the birth as a solar date: a lunar pick is handed over converted.
                Solar birth = mode == 1 ? Lunar.fromYmd(year, leapMonth ? -month : month, day).getSolar()
                        : new Solar(year, month, day);
                page.birthYear = String.valueOf(birth.getYear());
                page.birthMonth = String.valueOf(birth.getMonth());
                page.birthDay = String.valueOf(birth.getDay());
                page.birthHour = String.valueOf(hour);
                page.birthMinute = String.valueOf(minute);
                // The text shows the date as picked, while birthYear, birthMonth and birthDay hold
                // the converted solar date; refreshList then redraws with the new birth.
                page.birthText = birthText(mode, year, month, day, hour, minute, leapMonth);
                page.birthDayText.setText(page.birthText);
                page.refreshList();
                return;
            }
            default:
                throw new IllegalStateException("DispatchingCallback kind " + kind + " has no time picker");
        }
    }

    /** "公历1990年5月12日8时30分", or "农历1990年5闰月12日8时30分" for a lunar leap month. */
    private static String birthText(int mode, int year, int month, int day, int hour, int minute, boolean leap) {
        // For mode 0, 1990, 5, 12, 8, 30 this yields 公历1990年5月12日8时30分; nothing is zero-padded, so
        // 8:05 reads 8时5分.
        boolean lunar = mode == 1;
        return (lunar ? "农历" : "公历") + year + "年" + month + (lunar && leap ? "闰月" : "月")
                + day + "日" + hour + "时" + minute + "分";
    }

    /** Zodiac picker (kind 19): the birth years of that sign in the last hundred years. */
    @Override
    public void onItemSelected(int position, Object item) {
        // Both picker interfaces end in the same handler.
        onOptionPicked(position, item);
    }

    /** The option picked in a PickerDialog. */
    public void onOptionPicked(int position, Object item) {
        if (kind != 19) {
            throw new IllegalStateException("DispatchingCallback kind " + kind + " has no option picker");
        }
        ShengxiaoFragment fragment = (ShengxiaoFragment) target;
        String sign = String.valueOf(item);
        fragment.shengxiaoName = sign;
        fragment.tvShengxiao.setText(sign);
        // y runs from thisYear down to thisYear - 99, which is one hundred years.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<ShengxiaoAgeBean> rows = new ArrayList<>();
        for (int y = thisYear; y > thisYear - 100; y--) {
            // mid-year lies inside lunar year y
            Lunar lunar = Solar.fromYmd(y, 7, 1).getLunar();
            // A year is kept only when the library's animal name equals the picked item's text
            // exactly.
            if (!sign.equals(lunar.getYearShengXiao())) {
                continue;
            }
            ShengxiaoAgeBean bean = new ShengxiaoAgeBean();
            bean.setYear(String.valueOf(y));
            // The birth year counts as age 1, so someone born this year is listed as 1 and someone
            // born four years earlier as 5.
            bean.setAge(String.valueOf(thisYear - y + 1));
            // The ganzhi name of lunar year y is shown as the year's bazi.
            bean.setBazi(lunar.getYearInGanZhi());
            bean.setShengxiao(sign);
            rows.add(bean);
        }
        // The adapter's rows are replaced; a sign matched by no year leaves the list empty.
        fragment.shengxiaoAdapter.setItems(rows);
    }

    /** Year calendar (kind 25): the calendar goes to the picked day ("yyyy-MM-dd"). */
    @Override
    public void onResult4(app.base.LoadingDialog dialog, String date) {
        // No kind check is made here; the flag is true when the picked "yyyy-MM-dd" string differs
        // from todayString, so picking today posts false.
        WnlHomeFragment fragment = (WnlHomeFragment) target;
        EventBus.getDefault().post(new DateFlagEvent(date, !date.equals(fragment.todayString)));
    }

    // ---- refresh, permission, location --------------------------------------------------------

    /** Pull-to-refresh (kind 20): the notes are loaded again. */
    @Override
    public void onChanged() {
        // The cast happens without checking kind, so this is meaningful only for kind 20; the
        // notes reload for the stored user id and the fragment's note type.
        EventListFragment fragment = (EventListFragment) target;
        fragment.requestEvents(AppSettings.instance.getUserId(), fragment.noteType);
    }

    /** Location permission answered (kind 22): with the permission the weather is located. */
    @Override
    public void onResult(List grantedList, List deniedList) {
        CallbackRouter router = (CallbackRouter) target;
        HomeYijiFragment fragment = (HomeYijiFragment) router.target;
        // A null or empty denied list counts as granted; any denial is stored in AppSettings, and
        // no location is requested.
        if (deniedList == null || deniedList.isEmpty()) {
            fragment.requestLocationWeather();
        } else {
            AppSettings.instance.setLocationDenied(true);
        }
    }

    /** Located (kind 23): the place is stored and its weather loaded. */
    @Override
    public void onAddressResolved(Address address) {
        HomeYijiFragment fragment = (HomeYijiFragment) target;
        // Coordinates are kept as strings, both for AppSettings and for updateWeather.
        String lon = String.valueOf(address.getLongitude());
        String lat = String.valueOf(address.getLatitude());
        AppSettings settings = AppSettings.instance;
        settings.setProvince(address.getAdminArea());
        settings.setCityName(address.getLocality());
        settings.setDistrict(address.getSubLocality());
        settings.setLon(lon);
        settings.setLat(lat);
        // The label prefers the district and falls back to the city; with neither, the old label
        // stays.
        String place = !TextUtils.isEmpty(address.getSubLocality()) ? address.getSubLocality() : address.getLocality();
        if (fragment.cityText != null && !TextUtils.isEmpty(place)) {
            fragment.cityText.setText(place);
        }
        // The weather loads from the coordinates even when no place name was found.
        fragment.updateWeather(lon, lat);
    }

    /** Location failed (kind 23). */
    @Override
    public void onError() {
        // cityText may be null, so it is checked before the label is reset to its prompt text; the
        // toast asks the user to retry.
        HomeYijiFragment fragment = (HomeYijiFragment) target;
        if (fragment.cityText != null) {
            fragment.cityText.setText("获取本地天气");
        }
        ToastUtil.show("定位失败，请稍后重试");
    }
}
