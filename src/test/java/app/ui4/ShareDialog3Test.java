package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcHome;
import com.galbetia.wnl.model.resp.RespAd;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The daily share card 五行穿衣 (code 五行穿衣): the day's yi/ji and the colours of the day branch's element; the next days need a membership. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialog3Test {
    private static final Map<String, String> OWN_COLOUR = Map.of("金", "白色", "木", "绿色", "水", "黑色", "火", "红色", "土", "黄色");

    private static void showsDay(Dialog card, Solar day) {
        Lunar lunar = day.getLunar();
        assertEquals(String.join(" ", lunar.getDayYi()) + " ", ((TextView) card.findViewById(R.id.tvYi)).getText().toString());
        assertEquals(lunar.getDayInGanZhi() + "日", ((TextView) card.findViewById(R.id.tvBaziRi)).getText().toString());
        String cooperate = ((TextView) card.findViewById(R.id.tv02)).getText().toString();
        assertTrue(cooperate, cooperate.contains(OWN_COLOUR.get(LunarUtil.WU_XING_ZHI.get(lunar.getDayZhi()))));
    }

    @Test public void cardShowsTodayAndKeepsTheNextDaysForMembers() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().get();
        RespAd.AdMsg ad = new RespAd().new AdMsg();
        ad.setCode("五行穿衣");
        AdNavigator.openAdAction(home, ad);
        Dialog card = ShadowDialog.getLatestDialog();
        Solar today = new Solar();
        showsDay(card, today);
        card.findViewById(R.id.tvTime2).performClick(); // the next days are for members only
        assertEquals("会员专享", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        showsDay(card, today);
    }
}
