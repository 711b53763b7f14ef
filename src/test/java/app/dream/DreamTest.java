package app.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import app.database.DatabaseOpener;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcNormalFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 周公解梦: the home (category grid, hot dreams), the local search in table ci, the server's reading of a dream. */
@RunWith(RobolectricTestRunner.class)
public class DreamTest {
    private static AcNormalFragment open(Intent intent) {
        AcNormalFragment ac = Robolectric.buildActivity(AcNormalFragment.class, intent.setClass(
                RuntimeEnvironment.getApplication(), AcNormalFragment.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return ac;
    }

    @Test public void homeShowsCategoriesAndHotDreams() throws Exception {
        TestRun.server();
        TestRun.splash();
        DreamHomeFragment home = (DreamHomeFragment) open(new Intent().putExtra("flag", "周公解梦")).currentFragment;
        assertEquals(11, home.categoryAdapter.getItemCount());
        // The stand-in knows eight dreams; all are hot, shown with the footer row.
        TestRun.waitUntil(() -> home.hotAdapter.getItemCount() > 0);
        assertEquals(9, home.hotAdapter.getItemCount());
    }

    @Test public void localSearchInDreamTable() {
        TestRun.splash();
        SQLiteDatabase db = DatabaseOpener.open(RuntimeEnvironment.getApplication());
        db.execSQL("INSERT INTO ci VALUES (1, 't', '蛇', '动物', ''), (2, 't', '老虎', '动物', ''), (3, 't', '蛇皮袋', '物品', '')");
        db.close();
        AcNormalFragment ac = open(new Intent().putExtra("flag", "解梦查询").putExtra("cate", "动物"));
        DreamSearchFragment search = (DreamSearchFragment) ac.currentFragment;
        assertEquals(2, search.resultGrid.getAdapter().getCount());
        search.searchInput.setText("蛇");
        search.findViewById2(com.galbetia.wnl.R.id.searchBtn).performClick();
        assertEquals(2, search.resultGrid.getAdapter().getCount());
        search.resultGrid.performItemClick(null, 1, 1);
        Intent next = shadowOf(ac).getNextStartedActivity();
        assertEquals("解梦详情", next.getStringExtra("flag"));
        assertEquals("蛇皮袋", next.getStringExtra("key"));

        search.searchInput.setText("");
        search.findViewById2(com.galbetia.wnl.R.id.searchBtn).performClick();
        assertEquals("请输入梦境", ShadowToast.getTextOfLatestToast());
        search.searchInput.setText("龙");
        search.findViewById2(com.galbetia.wnl.R.id.searchBtn).performClick();
        assertEquals("没有查询到该梦境，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(2, search.resultGrid.getAdapter().getCount());
    }

    @Test public void serverReadingOfADream() throws Exception {
        TestRun.server();
        TestRun.splash();
        DreamResultFragment result = (DreamResultFragment) open(
                new Intent().putExtra("flag", "解梦详情").putExtra("key", "蛇")).currentFragment;
        TestRun.waitUntil(() -> result.response != null);
        assertTrue(result.contentText.getText().toString().startsWith("梦见蛇多主有贵人相助"));
        assertTrue(result.sizeText.getText().toString().matches("有\\d+人做过相同的梦"));
    }
}
