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

/** 习惯打卡: a habit added in the dialog (checked in all day) is listed; a tap checks it in, counted, and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HabitListFragmentTest {
    private AcNormalFragment page;

    @After public void close() {
        MyDataBase.getInstance(page).close();
        MyDataBase.instance = null;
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

    /** At phone size each habit is a card of its own in the three-column grid; a finger's tap on the card checks the habit in. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void habitCardTappedAtPhoneSize() {
        TestRun.splash();
        page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "习惯打卡")).setup().visible().get();
        HabitListFragment habits = (HabitListFragment) page.getSupportFragmentManager().getFragments().get(0);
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
    }
}
