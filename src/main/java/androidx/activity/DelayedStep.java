package androidx.activity;

import android.app.Activity;
import android.location.Address;

import com.galbetia.wnl.ApplicationWnl;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcHomeN;
import com.galbetia.wnl.astrology.ui.AcSelectCity;
import com.galbetia.wnl.astrology.ui.AcSign;
import com.galbetia.wnl.astrology.ui.AcSignRank;
import com.galbetia.wnl.astrology.ui.RankTabListener;
import com.galbetia.wnl.astrology.ui.AcWeb2;
import com.galbetia.wnl.astrology.ui.AddressCallback;
import com.galbetia.wnl.astrology.ui.ArchiveFragment;
import com.galbetia.wnl.astrology.ui.CityListAdapter;
import com.galbetia.wnl.astrology.ui.FamilyTreeFragment;
import com.galbetia.wnl.astrology.ui.HomeEventFragment;
import com.galbetia.wnl.astrology.ui.LoginCallback6;
import com.galbetia.wnl.astrology.ui.LoginCallback7;
import com.galbetia.wnl.astrology.ui.TaskRunner;
import com.galbetia.wnl.astrology.ui.WeatherFragment;
import com.galbetia.wnl.astrology.ui.WeatherFragment3;
import com.galbetia.wnl.astrology.ui.AcRecharge;
import com.google.android.material.tabs.TabLayout;

import app.location.LocationResultCallback;
import app.misc.ActionDispatcher;
import app.ui2.TextFormatter;
import settings.AppSettings;

/**
 * The app's delayed follow-up steps, told apart by {@link #kind}; {@link #owner} is the page
 * or callback that posted it. Most run once a short delay after a page was shown or an answer
 * came back:
 * <ul>
 * <li>10 the deleted event's page closes; 13, 14 the login page closes after a login; 18, 20 the
 * city page closes after a place was chosen.</li>
 * <li>11 the home calendar grid is sized once laid out; 16 the recharge list is loaded again
 * after a payment; 21 the sign-in month is loaded; 22 the sign rank page shows its first tab;
 * 23 the web page's refresh icon stops; 24, 25 the weather cards show the latest weather;
 * 26, 27 the archive page ends its loading state and updates its life numbers; 28 the home notes
 * show the day's to-dos and habits; 29 the family tree loads the own family.</li>
 * <li>12: the page behind a confirmed dispatcher closes.</li>
 * <li>19: locating on the city page: run, it starts the location; as a {@link
 * LocationResultCallback} it receives the address.</li>
 * </ul>
 */
public final class DelayedStep implements Runnable, LocationResultCallback {

    /** The kind. */
    public final int kind;
    /** The page or callback the step belongs to. */
    public final Object owner;

    public DelayedStep(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                finish((Activity) ((ActionDispatcher) owner).secondary);
                return;
            case 11:
                ((AcHomeN) owner).adjustGridHeight();
                return;
            case 12: {
                Object page = ((app.dispatch3.ActionDispatcher) owner).target;
                if (page instanceof Activity) {
                    finish((Activity) page);
                }
                return;
            }
            case 13:
                finish(((LoginCallback6) owner).activity);
                return;
            case 14:
                finish(((LoginCallback7) owner).activity);
                return;
            case 16: {
                AcRecharge page = (AcRecharge) ((ActionDispatcher) owner).secondary;
                if (!page.isFinishing()) {
                    page.loadRechargeList();
                }
                return;
            }
            case 18:
                finish((Activity) ((AddressCallback) owner).owner.owner);
                return;
            case 19: {
                AcSelectCity page = (AcSelectCity) owner;
                // default location options
                TextFormatter.startLocation(page, this, null);
                return;
            }
            case 20:
                finish(((CityListAdapter) owner).activity);
                return;
            case 21: {
                AcSign page = (AcSign) owner;
                if (!page.isFinishing()) {
                    java.util.Calendar now = java.util.Calendar.getInstance();
                    page.loadSignList(AppSettings.instance.getUserId(), now.get(java.util.Calendar.YEAR),
                            now.get(java.util.Calendar.MONTH) + 1, false);
                }
                return;
            }
            case 22: {
                TabLayout tabs = ((AcSignRank) owner).findViewById(R.id.tabs);
                TabLayout.Tab first = tabs == null ? null : tabs.getTabAt(0);
                if (first != null) {
                    // the ranking tabs load their lists through RankTabListener; the first tab,
                    // already selected, loads now
                    RankTabListener loader = new RankTabListener((AcSignRank) owner);
                    tabs.addOnTabSelectedListener(loader);
                    first.select();
                    loader.onTabSelected(first);
                }
                return;
            }
            case 23: {
                AcWeb2 page = (AcWeb2) ((app.almanac.ClickDispatcher) owner).target;
                if (page.refreshIcon != null) {
                    page.refreshIcon.clearAnimation();
                }
                return;
            }
            case 24: {
                WeatherFragment fragment = (WeatherFragment) owner;
                if (fragment.isAdded() && ApplicationWnl.instance.weatherData != null) {
                    WeatherFragment.bindWeather(fragment, ApplicationWnl.instance.weatherData);
                }
                return;
            }
            case 25: {
                WeatherFragment3 fragment = (WeatherFragment3) owner;
                if (fragment.isAdded() && ApplicationWnl.instance.dataStore != null) {
                    WeatherFragment3.updateWeather(fragment, ApplicationWnl.instance.dataStore);
                }
                return;
            }
            case 26:
                ((ArchiveFragment) owner).updateLifeStats();
                return;
            case 27: {
                ArchiveFragment fragment = (ArchiveFragment) ((TaskRunner) owner).target;
                fragment.endRequest();
                fragment.refreshLayout.setRefreshing(false);
                fragment.updateLifeStats();
                return;
            }
            case 28: {
                HomeEventFragment fragment = (HomeEventFragment) owner;
                fragment.fillTodos(fragment.todayDate);
                fragment.fillHabits(fragment.todayDate);
                // the user's birthdays, anniversaries, countdowns and notes, as the page's event handlers fetch them
                app.api.WnlApi.getInstance().getEventList(AppSettings.instance.getUserId(), 0, new app.dispatch3.MultiCallback(21, fragment));
                return;
            }
            case 29:
                ((FamilyTreeFragment) owner).presenter2.loadFamily("601", true);
                return;
            default:
                throw new IllegalStateException("DelayedStep kind " + kind);
        }
    }

    private static void finish(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Kind 19: the located address goes to the city page. */
    @Override
    public void onAddressResolved(Address address) {
        new AddressCallback(this).onAddressResolved(address);
    }

    /** Kind 19: locating failed. */
    @Override
    public void onError() {
        AcSelectCity page = (AcSelectCity) owner;
        page.locationText.setText("定位失败，点击重试");
    }
}
