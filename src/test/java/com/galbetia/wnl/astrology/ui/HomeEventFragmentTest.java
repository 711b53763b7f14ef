package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import app.countdown.TodoItem;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.room.MyDataBase;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 今日提醒: today's to-dos (at most three) are shown with their titles; a weekly habit last checked in a year back counts none this week. */
@RunWith(RobolectricTestRunner.class)
public class HomeEventFragmentTest {
    private AcNormalFragment page;

    /** The database is a process-wide single instance: the next test gets its own. The page, finished, drops the server's late answer. */
    @After public void close() {
        page.finish();
        app.ui4.AddTodoDialogTest.closeDataBase(page);
    }

    @Test public void todaysTodosShown() {
        TestRun.splash();
        habitCheckedInLongAgo("跳绳", R.id.tvAlertWeek, "3");
        page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "今日提醒")).setup().get();
        HomeEventFragment today = (HomeEventFragment) page.getSupportFragmentManager().getFragments().get(0);
        ShadowLooper.idleMainLooper();
        List<?> todos = MyDataBase.getInstance(page).getSecondDao().findByStartTime(today.todayDate);
        assertTrue(todos.size() > 0);
        assertEquals(Math.min(3, todos.size()), today.todoLayout.getChildCount());
        String shown = ((TextView) today.todoLayout.getChildAt(0).findViewById(R.id.tvContent)).getText().toString();
        assertTrue(shown, todos.stream().anyMatch(t -> shown.startsWith(((TodoItem) t).title + " ")));
        assertEquals("本周打卡：0/3", habitCount(today, "跳绳"));
    }

    /** On the 习惯打卡 page, a habit of the tab mode, times a period, checked in a year or more back in this week / month (HabitListFragmentTest.checkedInLongAgo). */
    private static void habitCheckedInLongAgo(String name, int mode, String times) {
        AcNormalFragment habits = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "习惯打卡")).setup().get();
        HabitListFragmentTest.checkedInLongAgo((HabitListFragment) habits.getSupportFragmentManager().getFragments().get(0), name, mode, times);
        habits.finish();
    }

    /** The count that 今日提醒's row of the habit named name reads. */
    private static String habitCount(HomeEventFragment today, String name) {
        for (int i = 0; i < today.habitLayout.getChildCount(); i++) {
            android.view.View row = today.habitLayout.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tvContent)).getText())) {
                return ((TextView) row.findViewById(R.id.tvAlertType)).getText().toString();
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Signed in, a birthday and a note saved through their forms stand in 今日提醒's 生日 and 记事本 sections when the page opens; a birthday that is today reads 今天是…, with no day count. A monthly habit last checked in a year back counts none this month. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void savedBirthdayAndNoteShown() throws Exception {
        TestRun.splash();
        AccountSteps.newUserLoggedIn(TestRun.server());
        try {
            String[][] saved = {{"1", "张三丰"}, {"4", "买菜"}};
            for (String[] event : saved) {
                AcEventAdd add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", Integer.parseInt(event[0]))).setup().get();
                ((TextView) add.findViewById(R.id.et_event)).setText(event[1]);
                add.findViewById(R.id.btn_add).performClick();
                ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                TestRun.waitUntil(add::isFinishing);
            }
            habitCheckedInLongAgo("读书", R.id.tvAlertMonth, "4");
            page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "今日提醒")).setup().visible().get();
            HomeEventFragment today = (HomeEventFragment) page.getSupportFragmentManager().getFragments().get(0);
            TestRun.waitUntil(() -> today.eventLayout.getChildCount() == 1 && today.jishiLayout.getChildCount() == 1);
            assertEquals("本月打卡：0/4", habitCount(today, "读书"));
            ShadowLooper.idleMainLooper();
            // saved with the date the form starts on, today: the row reads as the day page's, with no count before 今天是
            android.view.View birthday = today.eventLayout.getChildAt(0);
            assertEquals("今天是张三丰的 0 岁公历生日", ((TextView) birthday.findViewById(R.id.tvTime)).getText() + "" + ((TextView) birthday.findViewById(R.id.tvContent)).getText());
            assertEquals("买菜", ((TextView) today.jishiLayout.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
            assertTrue(!today.eventEmptyText.isShown() && !today.jishiText.isShown() && today.jishiLayout.getChildAt(0).isShown());
        } finally {
            AccountSteps.logOut();
        }
    }

    /** At phone size a to-do row is a tap target of its own size that opens 待办; with no events or notes the sections say so in words, promising no tap they do not answer. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void todoRowTappedAtPhoneSize() throws Exception {
        TestRun.server();
        TestRun.splash();
        page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "今日提醒")).setup().visible().get();
        HomeEventFragment today = (HomeEventFragment) page.getSupportFragmentManager().getFragments().get(0);
        TestRun.waitUntil(() -> today.eventEmptyText.isShown());
        assertEquals("暂无备忘", today.eventEmptyText.getText().toString()); // a new user's empty list sets no listener on it
        assertTrue(today.jishiText.isShown() && !today.jishiText.hasOnClickListeners());
        assertEquals("暂无记事", today.jishiText.getText().toString());
        android.view.View item = today.todoLayout.getChildAt(0).findViewById(R.id.llItem);
        android.graphics.Rect r = new android.graphics.Rect();
        assertTrue(item.getGlobalVisibleRect(r) && r.height() > 0 && r.height() < 300 && r.width() > 300);
        HabitListFragmentTest.touch(page, item);
        assertEquals("待办", org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getStringExtra("flag"));
    }
}
