package app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.data.DreamItem;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 周公解梦: the home (category grid, hot dreams), the categories and local search on the app's table ci, the server's reading of a dream. */
@RunWith(RobolectricTestRunner.class)
public class DreamTest {
    private static AcNormalFragment open(Intent intent) {
        AcNormalFragment ac = Robolectric.buildActivity(AcNormalFragment.class, intent.setClass(
                RuntimeEnvironment.getApplication(), AcNormalFragment.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return ac;
    }

    /** The rows of the app's dream asset, read apart from the app: id, type, title, menu3, menu4. */
    private static List<String[]> rows() throws Exception {
        List<String[]> rows = new ArrayList<>();
        String text = new String(RuntimeEnvironment.getApplication().getAssets().open("wnldb/jiemeng.tsv").readAllBytes(),
                StandardCharsets.UTF_8);
        for (String line : text.split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    private static List<String> titles(DreamSearchFragment search) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < search.resultGrid.getAdapter().getCount(); i++) {
            titles.add(((DreamItem) search.resultGrid.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** Each category of the home grid lists its own rows of the table, and each of those has a sub-category. */
    @Test public void homeCategoriesListTheirDreams() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment ac = open(new Intent().putExtra("flag", "周公解梦"));
        DreamHomeFragment home = (DreamHomeFragment) ac.currentFragment;
        assertEquals(11, home.categoryAdapter.getItemCount());
        // The stand-in lists a reading for every dream of the table: ten shown, with the "more" footer.
        TestRun.waitUntil(() -> home.hotAdapter.getItemCount() > 0);
        assertEquals(11, home.hotAdapter.getItemCount());
        assertTrue(home.hotAdapter.hasMore);

        home.dreamRecycler.measure(0, 0);
        home.dreamRecycler.layout(0, 0, 1080, 800);
        List<String[]> rows = rows();
        for (int i = 0; i < 11; i++) {
            home.dreamRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = shadowOf(ac).getNextStartedActivity();
            String cate = next.getStringExtra("cate");
            List<String> expected = new ArrayList<>();
            for (String[] r : rows) {
                if (r[3].equals(cate)) {
                    expected.add(r[2]);
                    assertTrue(r[2], !r[4].isEmpty());
                }
            }
            assertTrue(cate, expected.size() >= 3);
            DreamSearchFragment search = (DreamSearchFragment) open(next).currentFragment;
            assertEquals(cate, expected, titles(search));
        }
    }

    @Test public void localSearchInDreamTable() throws Exception {
        TestRun.splash();
        AcNormalFragment ac = open(new Intent().putExtra("flag", "解梦查询").putExtra("cate", "动物"));
        DreamSearchFragment search = (DreamSearchFragment) ac.currentFragment;
        List<String> snakes = new ArrayList<>();
        for (String[] r : rows()) {
            if (r[2].contains("蛇")) {
                snakes.add(r[2]);
            }
        }
        assertTrue(snakes.size() >= 2);
        search.searchInput.setText("蛇");
        search.findViewById2(R.id.searchBtn).performClick();
        assertEquals(snakes, titles(search));
        search.resultGrid.performItemClick(null, 1, 1);
        Intent next = shadowOf(ac).getNextStartedActivity();
        assertEquals("解梦详情", next.getStringExtra("flag"));
        assertEquals(snakes.get(1), next.getStringExtra("key"));

        search.searchInput.setText("");
        search.findViewById2(R.id.searchBtn).performClick();
        assertEquals("请输入梦境", ShadowToast.getTextOfLatestToast());
        search.searchInput.setText("宇宙飞船");
        search.findViewById2(R.id.searchBtn).performClick();
        assertEquals("没有查询到该梦境，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(snakes, titles(search));
    }

    /** A dream picked from a category opens its reading: the text, the count, and the three readings behind the buttons. */
    @Test public void readingOfADreamFromTheTable() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment ac = open(new Intent().putExtra("flag", "解梦查询").putExtra("cate", "自然"));
        DreamSearchFragment search = (DreamSearchFragment) ac.currentFragment;
        search.resultGrid.performItemClick(null, 0, 0);
        Intent next = shadowOf(ac).getNextStartedActivity();
        String title = next.getStringExtra("key");
        DreamResultFragment result = (DreamResultFragment) open(next).currentFragment;
        TestRun.waitUntil(() -> result.response != null);
        assertEquals(title, result.response.getDataList().get(0).getTitle());
        assertTrue(result.contentText.getText().toString().startsWith("梦见" + title + "，"));
        assertTrue(result.sizeText.getText().toString().matches("有[1-9]\\d*人做过相同的梦"));
        assertEquals(View.VISIBLE, result.zyButton.getVisibility());
        result.zyButton.performClick();
        String zy = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString();
        assertTrue(zy, zy.contains("梦见" + title));
    }

    /** At phone size: a category cell holds its icon and name; a hot dream's row is tapped on its title and count (llItem), and the search field starts empty. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void hotDreamRowTappedAndSearchFieldEmpty() throws Exception {
        TestRun.server();
        TestRun.splash();
        AcNormalFragment ac = Robolectric.buildActivity(AcNormalFragment.class, new Intent(RuntimeEnvironment.getApplication(),
                AcNormalFragment.class).putExtra("flag", "周公解梦")).setup().visible().get();
        DreamHomeFragment home = (DreamHomeFragment) ac.currentFragment;
        TestRun.waitUntil(() -> home.hotRecycler.getChildCount() > 0);
        // A category cell holds just its icon and its name, the two views its holder fills.
        android.view.ViewGroup cell = (android.view.ViewGroup) home.dreamRecycler.getChildAt(0);
        assertEquals(2, cell.getChildCount());
        assertTrue(cell.findViewById(R.id.img).getHeight() > 0);
        assertEquals("人物篇", ((TextView) cell.findViewById(R.id.title)).getText().toString());
        View row = home.hotRecycler.getChildAt(0).findViewById(R.id.llItem);
        TextView title = row.findViewById(R.id.title);
        assertTrue(row.getHeight() > 0 && title != null && row.findViewById(R.id.tvCount) != null);
        row.performClick();
        Intent next = shadowOf(ac).getNextStartedActivity();
        assertEquals(title.getText().toString(), next.getStringExtra("key"));
        // 更多 under the hot dreams lists ten more a tap; once all are listed the footer says so, and no 更多 stays that takes no tap.
        for (int taps = 0; home.hotAdapter.hasMore; taps++) {
            assertTrue(taps < 20);
            home.hotRecycler.scrollToPosition(home.hotAdapter.getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(ac, footer(home).findViewById(R.id.btn_load_more));
        }
        home.hotRecycler.scrollToPosition(home.hotAdapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        TextView end = footer(home).findViewById(R.id.tv_no_more);
        assertTrue(end.isShown() && !footer(home).findViewById(R.id.btn_load_more).isShown() && end.getHeight() > 0);
        assertEquals("没有更多了", end.getText().toString());
        DreamSearchFragment search = (DreamSearchFragment) open(new Intent().putExtra("flag", "解梦查询").putExtra("cate", "动物")).currentFragment;
        assertEquals("", search.searchInput.getText().toString());
    }

    private static View footer(DreamHomeFragment home) {
        return home.hotRecycler.findViewHolderForAdapterPosition(home.hotAdapter.getItemCount() - 1).itemView;
    }
}
