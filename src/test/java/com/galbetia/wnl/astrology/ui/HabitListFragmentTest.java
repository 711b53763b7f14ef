package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.countdown.CountdownItem;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.room.MyDataBase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** 习惯打卡: a habit added in the dialog (checked in all day) is listed; a tap checks it in, counted, and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HabitListFragmentTest {
    private AcNormalFragment page;

    /** The database is a process-wide single instance: the next test gets its own. */
    @After public void close() {
        app.ui4.AddTodoDialogTest.closeDataBase(page);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test public void habitAddedAndCheckedIn() {
        TestRun.splash();
        page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "习惯打卡")).setup().get();
        HabitListFragment habits = (HabitListFragment) page.getSupportFragmentManager().getFragments().get(0);
        habits.addButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etTitle)).setText("背单词");
        ((TextView) dialog.findViewById(R.id.etTotalNum)).setText("21");
        row(dialog.findViewById(R.id.wrvIcons), 0).performClick();
        // the time-of-day chip that reads 晚间习惯 files the habit under the evening
        TextView evening = dialog.findViewById(R.id.cgType5);
        assertEquals("晚间习惯", evening.getText().toString());
        evening.performClick();
        dialog.findViewById(R.id.sure).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        int added = java.util.stream.IntStream.range(0, habits.adapter.items.size())
                .filter(i -> "背单词".equals(((CountdownItem) habits.adapter.items.get(i)).getHname())).findFirst().getAsInt();
        row(habits.recyclerView, added).findViewById(R.id.llHabit).performClick();
        CountdownItem stored = MyDataBase.getInstance(page).getFirstDao().findHabitsByRepeatTime("").stream()
                .filter(h -> "背单词".equals(h.getHname())).findFirst().get();
        assertEquals(1, stored.getTotalDays());
        assertEquals(1, stored.getCurDays());
        assertEquals(5, stored.getTimeType());
        assertEquals("打卡成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(AcHabitDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("背单词", ((CountdownItem) detail.getSerializableExtra("habit")).getHname());

        // a weekly and a monthly habit, each last checked in a year or more back in this very week / month: the user
        // back now taps each, and its card counts this period's first check-in
        String[][] periodic = {{"跳绳", "本周打卡：", "3"}, {"读书", "本月打卡：", "4"}};
        for (String[] each : periodic) {
            checkedInLongAgo(habits, each[0], each[1].equals("本周打卡：") ? R.id.tvAlertWeek : R.id.tvAlertMonth, each[2]);
        }
        page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "习惯打卡")).setup().get();
        HabitListFragment back = (HabitListFragment) page.getSupportFragmentManager().getFragments().get(0);
        for (String[] each : periodic) {
            row(back.recyclerView, at(back, each[0])).findViewById(R.id.llHabit).performClick();
            View card = row(back.recyclerView, at(back, each[0]));
            assertEquals(each[1] + "1/" + each[2], ((TextView) card.findViewById(R.id.tvCurdaysDes)).getText() + "" + ((TextView) card.findViewById(R.id.tvCurdays)).getText());
        }
    }

    /** The place of the habit named name in the page's list. */
    private static int at(HabitListFragment habits, String name) {
        return java.util.stream.IntStream.range(0, habits.adapter.items.size())
                .filter(i -> name.equals(((CountdownItem) habits.adapter.items.get(i)).getHname())).findFirst().getAsInt();
    }

    /**
     * On the shown 习惯打卡 page, a habit added in the dialog under the tab mode (每周 / 每月), times a period, and checked in by a
     * tap; its stored last check-in then put back, as the store holds it, to today's weekday of this week number (每周) or to today
     * of this month (每月) one year or more ago, as a user returning after a year has it.
     */
    static void checkedInLongAgo(HabitListFragment habits, String name, int mode, String times) {
        habits.addButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(mode).performClick();
        ((TextView) dialog.findViewById(R.id.etTitle)).setText(name);
        ((TextView) dialog.findViewById(R.id.etTotalNum)).setText(times);
        row(dialog.findViewById(R.id.wrvIcons), 0).performClick();
        dialog.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        row(habits.recyclerView, at(habits, name)).findViewById(R.id.llHabit).performClick();
        java.time.LocalDate now = java.time.LocalDate.now(), then = now.minusYears(1);
        for (int k = 1; mode == R.id.tvAlertWeek && (k == 1 || then.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)
                != now.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)); k++) { // a week 53 is found some years back
            then = now.with(java.time.temporal.IsoFields.WEEK_BASED_YEAR, now.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR) - k);
        }
        app.todo.HabitRepository store = MyDataBase.getInstance(habits.getContext()).getFirstDao();
        CountdownItem stored = store.findHabitsByRepeatTime("").stream().filter(h -> name.equals(h.getHname())).findFirst().get();
        assertEquals(1, stored.getFinishedNum());
        stored.setSignDate(then + " 08:00,");
        store.updateHabit(stored);
    }

    /** A finger's tap at the middle of the view, through the window. */
    public static void touch(android.app.Activity page, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = page.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The 习惯打卡 page opened by the app and laid out (kept in page, whose database closes after the test); its habit list. */
    private HabitListFragment shownHabits() throws Exception {
        page = TestRun.shownPage("习惯打卡");
        return (HabitListFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    /** At phone size each habit is a card of its own in the three-column grid; a finger's tap on the card checks the habit in. A second habit of the same name is refused, and saved once renamed. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void habitCardTappedAtPhoneSize() throws Exception {
        HabitListFragment habits = shownHabits();
        habits.addButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etTitle)).setText("跑步");
        ((TextView) dialog.findViewById(R.id.etTotalNum)).setText("30");
        row(dialog.findViewById(R.id.wrvIcons), 1).performClick();
        dialog.findViewById(R.id.sure).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int added = java.util.stream.IntStream.range(0, habits.adapter.items.size())
                .filter(i -> "跑步".equals(((CountdownItem) habits.adapter.items.get(i)).getHname())).findFirst().getAsInt();
        View card = habits.recyclerView.findViewHolderForAdapterPosition(added).itemView;
        View tapTarget = card.findViewById(R.id.llHabit);
        android.graphics.Rect list = new android.graphics.Rect(), r = new android.graphics.Rect();
        habits.recyclerView.getGlobalVisibleRect(list);
        org.junit.Assert.assertTrue(tapTarget.getGlobalVisibleRect(r) && list.contains(r) && r.width() < list.width() / 2 && r.height() > 0);
        org.junit.Assert.assertTrue(card.getHeight() < list.height() / 2);
        touch(page, tapTarget);
        assertEquals("打卡成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(AcHabitDetail.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // the checked-in card turns to its coloured ground; its name and its hours stay readable on it (3:1 or more)
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View checked = habits.recyclerView.findViewHolderForAdapterPosition(added).itemView;
        for (int ground : ((android.graphics.drawable.GradientDrawable) checked.findViewById(R.id.llHabit).getBackground()).getColors()) {
            for (int id : new int[] {R.id.tvName, R.id.tvText}) {
                org.junit.Assert.assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) checked.findViewById(id)).getCurrentTextColor(), ground) >= 3);
            }
        }
        // a second 跑步 is refused; renamed in the same dialog, it is saved
        habits.addButton.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.etTitle)).setText("跑步");
        ((TextView) again.findViewById(R.id.etTotalNum)).setText("30");
        row(again.findViewById(R.id.wrvIcons), 1).performClick();
        again.findViewById(R.id.sure).performClick();
        assertEquals("已有该任务", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) again.findViewById(R.id.etTitle)).setText("游泳");
        again.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, MyDataBase.getInstance(page).getFirstDao().findHabitsByRepeatTime("").stream().filter(h -> "游泳".equals(h.getHname())).count());
    }

    /** The view's rectangle on screen; empty when it is not shown. */
    private static android.graphics.Rect shown(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) ? r : new android.graphics.Rect();
    }

    /**
     * At phone size the add dialog shows its icons, a worded 推荐 button, fields told apart, and each repeat mode's
     * views inside its own container: 每周 shows the count per week, 每天 the seven weekday toggles, all whole in the row; a weekday toggled
     * off is left out of the saved habit. Its detail page holds the count and its labels inside the shared card.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // measures text as drawn
    public void addDialogModesAndDetailCardAtPhoneSize() throws Exception {
        HabitListFragment habits = shownHabits();
        habits.addButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        android.view.ViewGroup icon = (android.view.ViewGroup) ((RecyclerView) dialog.findViewById(R.id.wrvIcons)).getChildAt(0);
        View image = icon.findViewById(R.id.imgIcon);
        org.junit.Assert.assertTrue(image.getBackground() != null && shown(image).width() > 0 && shown(image).height() > 0);
        org.junit.Assert.assertTrue(((TextView) dialog.findViewById(R.id.btnHabitDemos)).getText().length() > 0);
        java.util.Set<String> hints = new java.util.HashSet<>();
        for (int id : new int[] {R.id.etTitle, R.id.etContent, R.id.etTotalNum}) {
            hints.add(String.valueOf(((TextView) dialog.findViewById(id)).getHint()));
        }
        assertEquals(3, hints.size());
        View week = dialog.findViewById(R.id.tvAlertWeek);
        week.performClick();
        ShadowLooper.idleMainLooper();
        android.graphics.Rect box = shown(dialog.findViewById(R.id.llAlertWeekMonth));
        assertEquals("每周", ((TextView) dialog.findViewById(R.id.tvAlertTitle)).getText().toString());
        org.junit.Assert.assertTrue(box.contains(shown(dialog.findViewById(R.id.etTotalNum))) && !box.isEmpty());
        org.junit.Assert.assertTrue(shown(dialog.findViewById(R.id.svAlertDay)).isEmpty());
        dialog.findViewById(R.id.tvAlertDay).performClick();
        ShadowLooper.idleMainLooper();
        box = shown(dialog.findViewById(R.id.svAlertDay));
        int[] toggles = {R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4, R.id.tvWeek5, R.id.tvWeek6, R.id.tvWeek7};
        for (int id : toggles) {
            TextView day = dialog.findViewById(id);
            int[] at = new int[2];
            day.getLocationOnScreen(at); // the whole toggle, not only its part left unclipped: the row needs no scrolling
            org.junit.Assert.assertTrue(day.getText().length() > 0 && !shown(day).isEmpty()
                    && box.contains(new android.graphics.Rect(at[0], at[1], at[0] + day.getWidth(), at[1] + day.getHeight())));
        }
        // tomorrow's weekday off (周一 1 .. 周日 7), so the habit still stands in today's list
        int off = java.time.LocalDate.now().getDayOfWeek().getValue() % 7 + 1;
        ((TextView) dialog.findViewById(toggles[off - 1])).performClick();
        ((TextView) dialog.findViewById(R.id.etTitle)).setText("散步");
        icon.performClick();
        dialog.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        CountdownItem stored = MyDataBase.getInstance(page).getFirstDao().findHabitsByRepeatTime("").stream()
                .filter(h -> "散步".equals(h.getHname())).findFirst().get();
        assertEquals(java.util.stream.IntStream.rangeClosed(1, 7).filter(d -> d != off).mapToObj(String::valueOf)
                .collect(java.util.stream.Collectors.joining(",")), stored.getRepeatTime());

        int added = java.util.stream.IntStream.range(0, habits.adapter.items.size())
                .filter(i -> "散步".equals(((CountdownItem) habits.adapter.items.get(i)).getHname())).findFirst().getAsInt();
        row(habits.recyclerView, added).findViewById(R.id.llHabit).performClick();
        // the phone turned while the day's news is on its way: the turned detail shows it
        AcHabitDetail detail = TestRun.turnedWhileHeld(AcHabitDetail.class, shadowOf(page).getNextStartedActivity(), "DayNews");
        assertEquals(java.time.LocalDate.now() + " 今日黄历宜忌", detail.titleView.getText().toString());
        android.graphics.Rect card = shown(detail.contentLayout);
        assertEquals("1天", detail.daysCountView.getText().toString()); // the first check-in
        for (View v : new View[] {detail.daysCountView, detail.daysDesView, detail.daysTimeView, detail.daysTimeDesView, detail.htextView}) {
            org.junit.Assert.assertTrue(card.contains(shown(v)) && !shown(v).isEmpty());
        }
    }

    /** 管理习惯, tapped at phone size, lists the two starter habits as rows of their own size, each with its name and no stray words (复制, 分享). */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void manageListsEachHabitAsARow() throws Exception {
        HabitListFragment habits = shownHabits();
        ShadowLooper.idleMainLooper();
        DayCalendarFragmentTest.tap(page, habits.setButton);
        AcHabitEdit manage = Robolectric.buildActivity(AcHabitEdit.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = manage.findViewById(R.id.rcvHabit);
        assertEquals(2, list.getChildCount());
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            org.junit.Assert.assertTrue(row.getHeight() > 0 && row.getHeight() < list.getHeight() / 3);
            org.junit.Assert.assertNull(row.findViewById(R.id.tvCopy));
            names.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("每日习惯：早起打卡", "每日习惯：早睡打卡"), names);
    }
}
