package app.star;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import com.nlf.calendar.Solar;
import java.time.Duration;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 星座运: the sign of the user's day (today when signed out) and its five fortune pages (today,
 * tomorrow, week, month, year). The stand-in does not serve xz_out yet, so the fortune texts are not checked.
 */
@RunWith(RobolectricTestRunner.class)
public class StarHomeFragmentTest {
    @Test public void fortunePagesForTheSignOfToday() throws Exception {
        TestRun.splash();
        TestRun.server();
        AcNormalFragment a = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "星座运")).setup().get();
        StarHomeFragment home = (StarHomeFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StarHomeFragment).findFirst().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the page loads 50 ms after it shows
        TestRun.waitUntil(() -> home.fragments != null && home.fragments.length == 5);
        String sign = Solar.fromDate(new java.util.Date()).getXingZuo() + "座";
        assertEquals(sign + "运势", ((TextView) a.findViewById(R.id.btn1)).getText().toString());
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < home.tabs.getTabCount(); i++) {
            tabs.append(((TextView) home.tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_item)).getText());
        }
        assertEquals("今日明日本周本月本年", tabs.toString());
        Fragment[] pages = home.fragments;
        assertEquals(LocalDate.now().toString(), ((HoroscopeFragment) pages[0]).date);
        assertEquals(LocalDate.now().plusDays(1).toString(), ((StarDayFragment) pages[1]).date);
        assertEquals(LocalDate.now().toString(), ((StarMonthFragment) pages[3]).date);
    }
}
