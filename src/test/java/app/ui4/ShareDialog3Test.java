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

    /** The control id of the shown dialog d has a size on screen with word laid over it; a finger's tap there does its job (close: d goes). */
    public static void tapWord(Dialog d, int id, String word) {
        tapWord(d.findViewById(id), word);
        if (word.equals("关闭")) assertTrue(!d.isShowing());
    }

    /** The control v has a size on its window with word laid over it, and a finger taps it there. */
    public static void tapWord(android.view.View v, String word) {
        float[] xy = seesWord(v, word);
        android.view.View root = v.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, xy[0], xy[1], 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The control v has a size on its window with word laid over it; returns its centre. */
    public static float[] seesWord(android.view.View v, String word) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        assertTrue(word, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && x < root.getWidth() && y < root.getHeight());
        assertTrue(word, wordAt(root, word, x, y));
        return new float[] {x, y};
    }

    private static boolean wordAt(android.view.View v, String word, float x, float y) {
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (wordAt(((android.view.ViewGroup) v).getChildAt(i), word, x, y)) return true;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v instanceof TextView && word.equals(((TextView) v).getText().toString()) && v.isShown()
                && at[0] <= x && x < at[0] + v.getWidth() && at[1] <= y && y < at[1] + v.getHeight();
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // measures text as drawn
    public void cardShowsTodayAndKeepsTheNextDaysForMembers() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcHome home = Robolectric.buildActivity(AcHome.class).setup().get();
        RespAd.AdMsg ad = new RespAd().new AdMsg();
        ad.setCode("五行穿衣");
        AdNavigator.openAdAction(home, ad);
        Dialog card = ShadowDialog.getLatestDialog();
        Solar today = new Solar();
        showsDay(card, today);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (int strip : new int[] {R.id.ll01, R.id.ll02, R.id.ll03, R.id.ll04, R.id.ll05}) { // each colour the card paints shows
            assertTrue(card.findViewById(strip).isShown() && card.findViewById(strip).getHeight() > 0);
        }
        TextView cooperate = card.findViewById(R.id.tv02); // the card spans most of the phone, its texts in full lines
        int screen = card.getContext().getResources().getDisplayMetrics().widthPixels;
        TextView yi = card.findViewById(R.id.tvYi);
        assertTrue(cooperate.getRootView().getWidth() >= screen * 0.7);
        assertEquals(cooperate.getText().toString().split("\n").length, cooperate.getLineCount());
        assertTrue(yi.getText().length() / yi.getLineCount() >= 10);
        card.findViewById(R.id.tvTime2).performClick(); // the next days are for members only
        assertEquals("会员专享", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        showsDay(card, today);
        android.view.ViewGroup row = card.findViewById(R.id.rcv_share); // each share cell's name on one line
        for (int i = 0; i < row.getChildCount(); i++) assertEquals(1, ((TextView) row.getChildAt(i).findViewById(R.id.name)).getLineCount());
        android.view.View moments = row.getChildAt(0).findViewById(R.id.name);
        tapWord(moments, "朋友圈"); // shares a picture of the card
        assertTrue(((ShareDialog3) ((app.base.LoadingDialog) card).owner).shareBitmap.getHeight() > cooperate.getHeight());
        tapWord(card, R.id.img_close, "关闭");
    }
}
