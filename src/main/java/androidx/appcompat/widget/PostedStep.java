package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.galbetia.wnl.appwidget.server.MyServiceDay;
import com.galbetia.wnl.astrology.ui.AcQianResultGua;
import com.galbetia.wnl.astrology.ui.AdTabFragment;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment2;
import com.galbetia.wnl.astrology.ui.QuanziTabFragment;
import com.galbetia.wnl.astrology.ui.WeatherFragment4;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;

import app.almanac3.FortuneFragment;
import app.api.WnlApi;
import app.dortafen.HeHunBaseFragment;
import settings.AppSettings;

/**
 * The app's posted steps, told apart by {@link #kind}; {@link #owner} is the page (or the
 * runnable) it belongs to:
 * <ul>
 * <li>13: the divination result page closes after it was sent to the back;</li>
 * <li>14: the home calendar grid is sized to its rows;</li>
 * <li>16: the circle page shows its default entries;</li>
 * <li>17: the almanac tab page loads its tabs;</li>
 * <li>18: the weather page shows its refresh spinner;</li>
 * <li>20: the fortune page computes the chart of the current birth time;</li>
 * <li>21: the marriage match page fills its pillar tables;</li>
 * <li>23: the charm page plays the blessing hand;</li>
 * <li>24: the day widget service is started again;</li>
 * <li>27: a layout step runs after the new sizes were applied.</li>
 * </ul>
 */
public final class PostedStep implements Runnable {

    /** Ad position of the almanac tab page. */
    public static final String ALMANAC_TABS_AD = "wnl_hltab";

    public final int kind;
    public final Object owner;

    public PostedStep(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                Activity page = (AcQianResultGua) owner;
                if (!page.isFinishing()) {
                    page.finish();
                }
                return;
            }
            case 14:
                ((HomeCalendarFragment2) owner).resizeCalendarGrid();
                return;
            case 16:
                QuanziTabFragment.addDefaultItems((QuanziTabFragment) owner);
                return;
            case 17: {
                AdTabFragment page = (AdTabFragment) owner;
                if (page.isAdded()) {
                    WnlApi.getInstance().getAdvertList(ALMANAC_TABS_AD, new app.dispatch3.MultiCallback(22, page));
                }
                return;
            }
            case 18: {
                WeatherFragment4 page = (WeatherFragment4) owner;
                if (page.refreshLayout != null) {
                    page.refreshLayout.setRefreshing(true);
                }
                return;
            }
            case 20:
                computeFortuneChart((FortuneFragment) owner);
                return;
            case 21:
                fillMatchTables((HeHunBaseFragment) owner);
                return;
            case 23: {
                AcMagicDetail page = (AcMagicDetail) owner;
                page.handImage.setVisibility(View.VISIBLE);
                page.handImage.startAnimation(page.fadeInAnimation);
                return;
            }
            case 24: {
                Context context = (Context) owner;
                context.startService(new Intent(context, MyServiceDay.class));
                return;
            }
            case 27:
                ((Runnable) owner).run();
                return;
            default:
                throw new IllegalStateException("PostedStep kind " + kind);
        }
    }

    /** The chart of the fortune page's birth time; the logged-in user's data is fetched as well. */
    private static void computeFortuneChart(FortuneFragment page) {
        try {
            page.lunarCalendar = new Solar(Integer.parseInt(page.year), Integer.parseInt(page.month),
                    Integer.parseInt(page.day), Integer.parseInt(page.hour), Integer.parseInt(page.minute), 0)
                    .getLunar().getEightChar();
        } catch (NumberFormatException e) {
            page.lunarCalendar = null;
        }
        int userId = AppSettings.instance.getUserId();
        if (userId != 0) {
            page.presenter4.getUserInfo(userId, userId, new app.almanac3.LoginCallback3(page));
        }
    }

    /** The five tables of fillTables for both births (year animals, pillars, 纳音, stars, 五行), and each one's chart line. */
    private static void fillMatchTables(HeHunBaseFragment page) {
        com.nlf.calendar.Lunar firstLunar = HeHunBaseFragment.lunarFromParts(page.year1, page.month1, page.day1, page.hour1, page.minute1);
        com.nlf.calendar.Lunar secondLunar = HeHunBaseFragment.lunarFromParts(page.year2, page.month2, page.day2, page.hour2, page.minute2);
        page.lunar1 = firstLunar.getEightChar();
        page.lunar2 = secondLunar.getEightChar();
        page.element1 = firstLunar.getYearShengXiaoExact();
        page.element2 = secondLunar.getYearShengXiaoExact();
        EightChar x = page.lunar1;
        EightChar y = page.lunar2;
        page.table1.removeAllViews();
        page.table2.removeAllViews();
        page.table3.removeAllViews();
        page.table4.removeAllViews();
        page.table5.removeAllViews();
        page.fillTables();
        page.bazi1Layout.removeAllViews();
        page.addTextLine(page.bazi1Layout, page.name1 + "：" + x.getYear() + " " + x.getMonth() + " " + x.getDay() + " " + x.getTime(),
                Gravity.CENTER, "#333333");
        page.bazi2Layout.removeAllViews();
        page.addTextLine(page.bazi2Layout, page.name2 + "：" + y.getYear() + " " + y.getMonth() + " " + y.getDay() + " " + y.getTime(),
                Gravity.CENTER, "#333333");
    }
}
