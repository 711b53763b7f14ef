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
}
