package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.galbetia.wnl.astrology.ui.FraBaziUser;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 今日建议 and 今年建议 from a saved record's menu in 我的测算 (FraBaziUser.handleAction). */
@RunWith(RobolectricTestRunner.class)
public class TodayDialogsTest {

    private static AcNormalFragment page;

    private static Dialog openFromRecord(String menu) {
        TestRun.splash();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "我的测算");
        page = Robolectric.buildActivity(AcNormalFragment.class, in).setup().get();
        FraBaziUser user = (FraBaziUser) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FraBaziUser).findFirst().get();
        RespSmRecode.SmRecode record = new RespSmRecode().new SmRecode();
        record.setName("张三丰");
        record.setSex("男");
        record.setIsf("0");
        record.setBirthday("1988年2月15日23时30分");
        FraBaziUser.handleAction(user, record, menu, "张三丰");
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Today's advice is dated by today's lunar day; the next day is for members only. */
    @Test
    public void todayAdviceAndItsMembersOnlyNextDay() {
        Dialog d = openFromRecord("今日建议");
        Lunar today = new Lunar();
        assertEquals("今日建议", text(d, R.id.tv_title));
        assertEquals(today.getMonthInChinese() + "月" + today.getDayInChinese(), text(d, R.id.tvTime1));
        assertTrue(text(d, R.id.tv_content).startsWith("=== 今日运势分析 ===\n综合评分: "));
        d.findViewById(R.id.tvTime2).performClick();
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        assertEquals("我的会员", shadowOf(page).getNextStartedActivity().getStringExtra("flag"));
    }

    /** This year's advice names the flow year and the luck pillar (大运) that covers it. */
    @Test
    public void yearAdviceNamesTheCurrentLuckPillar() {
        Dialog d = openFromRecord("今年建议");
        LunarYear year = new LunarYear(new Lunar().getYear());
        assertEquals(year.getYear() + year.getGanZhi() + "年", text(d, R.id.tvTime1));
        String luck = "";
        for (DaYun y : Solar.fromYmdHms(1988, 2, 15, 23, 30, 0).getLunar().getEightChar().getYun(1).getDaYun())
            if (y.getStartYear() <= year.getYear() && year.getYear() <= y.getEndYear()) luck = y.getGanZhi();
        assertTrue(text(d, R.id.tv_content).contains("当前大运: " + luck + "（"));
    }
}
