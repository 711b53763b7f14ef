/*
 * Runs the reload work for one of many screens, chosen by kind. onRefresh and onSelected share
 * this work, so a pull-to-refresh and an item selection do the same thing. target is cast to the
 * screen type that kind expects, so a runner built with a mismatched pair throws
 * ClassCastException. Most cases start data or ad requests through WnlApi and post a follow-up
 * runnable through TextFormatter.postDelayed. That runnable is built with a numeric code and this
 * runner.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.DelayedStep;

import app.api.WnlApi;
import app.almanac3.SendCardFragment;
import app.almanac3.UiTaskRunner;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.dispatch3.ActionDispatcher;
import app.ui4.BaziDialog;
import app.ui4.LifuFragment;
import host.ActivityHost;
import listener.ItemSelectListener;
import app.core.PrefsTaskHandler;
import app.ui2.TextFormatter;
import settings.AppSettings;
import app.star.HoroscopeFragment;
import app.star.StarDayFragment;
import app.star.StarMonthFragment;
import app.star.StarWeekFragment;
import app.star.StarYearFragment;
import app.star.StarYearFragment2;
import app.star.TaskRunnable;

public final class TaskRunner implements ItemSelectListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the case in onSelected. Every kind above 12 falls into the default LifuFragment
     * case.
     */
    public final int kind;
    public final ActivityHost target;

    public TaskRunner(ActivityHost target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** A pull on the page's SwipeRefreshLayout: same work as onSelected for this code. */
    @Override
    public final void onRefresh() {
        onSelected();
    }

    @Override
    public final void onSelected() {
        switch (this.kind) {
            // Archive screen: reloads the records, requests two ad slots with separate callbacks,
            // and posts a follow-up after 300 ms.
            case 0:
                ArchiveFragment birthdayDialog = (ArchiveFragment) this.target;
                birthdayDialog.loadRecords();
                birthdayDialog.scheduleMessage("");
                WnlApi.getInstance().getAdvertList("dangan_zsbk_emui", new AdListCallback2(birthdayDialog));
                WnlApi.getInstance().getAdvertList("dangan_mrzs_emui", new ActionDispatcher(21, birthdayDialog));
                TextFormatter.postDelayed(birthdayDialog, new DelayedStep(27, this), 300L);
                return;
            // The follow-up is posted before the list request, so its 1000 ms delay runs alongside
            // the request.
            case 1:
                Runnable delayedRunnable = new com.galbetia.wnl.astrology.ui.TaskRunnable(11, this);
                TextFormatter.postDelayed((CardListFragment) this.target, delayedRunnable, 1000L);
                WnlApi.getInstance().getMagicList(63, 0, new app.almanac.ActionDispatcher(28, (CardListFragment) this.target));
                return;
            case 2:
                WeatherFragment4 weatherFragment4 = (WeatherFragment4) this.target;
                // reload runs before the getters, so a city chosen on another screen since the
                // last read is picked up.
                AppSettings handler = AppSettings.instance;
                handler.reload();
                weatherFragment4.cityName = handler.getCity();
                weatherFragment4.districtName = handler.getDistrict();
                handler.getCityCode();
                handler.getAreaCode();
                // The label prefers the district, then the city, then a fixed prompt. A null
                // locationView skips the label but doesn't stop the weather request.
                TextView textView = weatherFragment4.locationView;
                if (textView != null) {
                    if (!TextUtils.isEmpty(weatherFragment4.districtName)) {
                        weatherFragment4.locationView.setText(weatherFragment4.districtName);
                    } else {
                        if (!TextUtils.isEmpty(weatherFragment4.cityName)) {
                            textView.setText(weatherFragment4.cityName);
                        } else {
                            textView.setText("\u9009\u62e9\u57ce\u5e02");
                        }
                    }
                }
                if (TextUtils.isEmpty(weatherFragment4.cityName) && TextUtils.isEmpty(weatherFragment4.districtName)) {
                    weatherFragment4.refreshLayout.setRefreshing(false); // getWeather sends no request without a city
                    return;
                }
                weatherFragment4.loadWeatherData();
                return;
            // Same label rules as case 2, but this screen also takes longitude and latitude. It
            // requests weather even when no city is stored.
            case 3:
                WeatherFragment2 weatherFragment2 = (WeatherFragment2) this.target;
                AppSettings handler2 = AppSettings.instance;
                handler2.reload();
                weatherFragment2.cityName = handler2.getCity();
                weatherFragment2.districtName = handler2.getDistrict();
                weatherFragment2.longitude = handler2.getLon();
                weatherFragment2.latitude = handler2.getLat();
                TextView textView2 = weatherFragment2.locationView;
                if (textView2 != null) {
                    if (!TextUtils.isEmpty(weatherFragment2.districtName)) {
                        weatherFragment2.locationView.setText(weatherFragment2.districtName);
                    } else {
                        if (!TextUtils.isEmpty(weatherFragment2.cityName)) {
                            textView2.setText(weatherFragment2.cityName);
                        } else {
                            textView2.setText("\u9009\u62e9\u57ce\u5e02");
                        }
                    }
                }
                weatherFragment2.loadWeatherData(weatherFragment2.longitude, weatherFragment2.latitude);
                return;
            case 4:
                DayCalendarFragment dayCalendarFragment = (DayCalendarFragment) this.target;
                dayCalendarFragment.showDate(dayCalendarFragment.selectedDate);
                // Each slot name comes from its own shouldShowWarning call, so the two ad requests
                // choose their slot variant separately.
                String str = TimeAndVipUtil.shouldShowWarning() ? "wnlad_zysm" : "wnl_wnlad";
                WnlApi.getInstance().getAdvertList(str, new MultiCallback2(1, dayCalendarFragment));
                String str2 = TimeAndVipUtil.shouldShowWarning() ? "wnlad2_zysm" : "wnl_wnlad2";
                WnlApi.getInstance().getAdvertList(str2, new SecondAdCallback(dayCalendarFragment));
                // The refresh spinner is turned on here, and a follow-up is posted 600 ms later.
                dayCalendarFragment.refreshLayout.setRefreshing(true);
                TextFormatter.postDelayed(dayCalendarFragment, new com.galbetia.wnl.astrology.ui.TaskRunnable(15, this), 600L);
                return;
            case 5:
                UiTaskRunner uiTaskRunner = new UiTaskRunner(3, this);
                TextFormatter.postDelayed((SendCardFragment) this.target, uiTaskRunner, 1000L);
                // sessionId is refreshed from the stored login id before the list request, which
                // sends the card type and that id.
                int listType = ((SendCardFragment) this.target).cardType;
                ((SendCardFragment) this.target).sessionId = AppSettings.instance.getLoginId();
                ((SendCardFragment) this.target).scheduleMessage("");
                WnlApi.getInstance().getMagicList(listType, ((SendCardFragment) this.target).sessionId, new MultiCallback(6, (SendCardFragment) this.target));
                return;
            // Cases 6 to 9 follow one pattern for the star screens. Each loads the reading for the
            // screen's sign and date, places a web ad fragment in fragmentAdToday under its own
            // slot name, and posts a follow-up after the screen's delayMillis.
            case 6:
                HoroscopeFragment horoscopeFragment = (HoroscopeFragment) this.target;
                horoscopeFragment.loadStarDay(horoscopeFragment.starSign, horoscopeFragment.date);
                AdNavigator.showWebFragment((HoroscopeFragment) this.target, R.id.fragmentAdToday, "wnl_jzcsad");
                TextFormatter.postDelayed((HoroscopeFragment) this.target, new UiTaskRunner(24, this), ((HoroscopeFragment) this.target).delayMillis);
                return;
            case 7:
                StarDayFragment starDayFragment = (StarDayFragment) this.target;
                starDayFragment.loadStarDay(starDayFragment.sign, starDayFragment.date);
                AdNavigator.showWebFragment((StarDayFragment) this.target, R.id.fragmentAdToday, "wnl_jzcsad2");
                TextFormatter.postDelayed((StarDayFragment) this.target, new UiTaskRunner(25, this), ((StarDayFragment) this.target).delayMillis);
                return;
            case 8:
                StarMonthFragment starMonthFragment = (StarMonthFragment) this.target;
                starMonthFragment.fetchMonth(starMonthFragment.sign, starMonthFragment.date);
                AdNavigator.showWebFragment((StarMonthFragment) this.target, R.id.fragmentAdToday, "wnl_jzcsad4");
                TextFormatter.postDelayed((StarMonthFragment) this.target, new UiTaskRunner(27, this), ((StarMonthFragment) this.target).delayMillis);
                return;
            case 9:
                StarWeekFragment starWeekFragment = (StarWeekFragment) this.target;
                starWeekFragment.loadStarWeek(starWeekFragment.sign, starWeekFragment.date);
                AdNavigator.showWebFragment((StarWeekFragment) this.target, R.id.fragmentAdToday, "wnl_jzcsad3");
                TextFormatter.postDelayed((StarWeekFragment) this.target, new UiTaskRunner(28, this), ((StarWeekFragment) this.target).delayMillis);
                return;
            // This year screen only places its ad and posts its follow-up; it starts no reading
            // load.
            case 10:
                StarYearFragment starYearFragment = (StarYearFragment) this.target;
                AdNavigator.showWebFragment(starYearFragment, R.id.fragmentAdToday, "wnl_jzcsad5");
                TextFormatter.postDelayed(starYearFragment, new UiTaskRunner(29, this), starYearFragment.delayMillis);
                return;
            // The second year screen loads its reading and posts a follow-up, but places no ad.
            case 11:
                StarYearFragment2 starYearFragment2 = (StarYearFragment2) this.target;
                starYearFragment2.loadStarYear(starYearFragment2.constellation, starYearFragment2.date);
                TextFormatter.postDelayed((StarYearFragment2) this.target, new TaskRunnable(0, this), ((StarYearFragment2) this.target).delayMillis);
                return;
            // Only reloads the dialog's info, with no delay and no ad request.
            case 12:
                ((BaziDialog) this.target).loadMyInfo();
                return;
            default:
                // The user id is refreshed from the stored login id before loading from lastIndex,
                // so a login change since the last load is used.
                int loginId = AppSettings.instance.getLoginId();
                ((LifuFragment) this.target).userId = loginId;
                ((LifuFragment) this.target).loadData(((LifuFragment) this.target).lastIndex);
                return;
        }
    }
}
