package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;

/** 记事本: adding a note needs a login; signed in, it opens the note form (type 4). */
@RunWith(RobolectricTestRunner.class)
public class FraEventListTest {
    @After public void logOut() {
        AppSettings.instance.setUserId(0);
    }

    @Test public void addNoteAsksForLoginThenOpensTheForm() throws Exception {
        TestRun.server();
        TestRun.splash();
        AppSettings.instance.setUserId(0);
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "记事本")).setup().get();
        page.findViewById(R.id.btnAdd).performClick();
        assertEquals(AcLogin.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AppSettings.instance.setUserId(1);
        page.findViewById(R.id.btnAdd).performClick();
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(AcEventAdd.class.getName(), form.getComponent().getClassName());
        assertEquals(4, form.getIntExtra("noteType", 0));
    }

    /** A finger laid on the list's last row and drawn up past it, beyond the load-more footer, then lifted; the footer opens. */
    static void pullUp(android.app.Activity page, android.view.ViewGroup list) {
        TestRun.landLateAnswers();
        android.view.View last = list.getChildAt(list.getChildCount() - 1);
        int[] at = new int[2];
        last.getLocationInWindow(at);
        float x = at[0] + last.getWidth() / 2f, y = at[1] + last.getHeight() / 2f, step = page.getResources().getDisplayMetrics().density * 40;
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 5 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            page.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20 * i, action, x, y - step * Math.min(i, 4), 0));
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The answers to a pull landed and its footer's second gone by: the page still stands, its footer closed. */
    static void pulledAndLanded(android.app.Activity page, com.scwang.smartrefresh.layout.SmartRefreshLayout layout) {
        TestRun.landLateAnswers();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        org.junit.Assert.assertFalse(page.isFinishing());
        assertEquals(com.scwang.smartrefresh.layout.SmartRefreshLayout.State.None, layout.getState());
    }

    /**
     * At phone size saved notes stand in the list inside the refresh layout; a finger pulling up past the last one
     * loads the notes again (the list stays, the footer closes), and a finger's tap on a delete icon asks to delete it.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void noteListedWithItsDeleteIconAtPhoneSize() throws Exception {
        TestRun.splash();
        wnlserver.WnlServer server = TestRun.server();
        AccountSteps.newUserLoggedIn(server);
        for (String text : new String[] {"买菜", "取快递"}) {
            AcEventAdd add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", 4)).setup().get();
            ((android.widget.TextView) add.findViewById(R.id.et_event)).setText(text);
            add.findViewById(R.id.btn_add).performClick();
            ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            TestRun.waitUntil(add::isFinishing);
        }

        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "记事本")).setup().visible().get();
        FraEventList notes = (FraEventList) page.getSupportFragmentManager().getFragments().get(0);
        TestRun.waitUntil(() -> notes.adapter.getItemCount() == 2);
        TestRun.landLateAnswers();
        server.hold("EventList");
        try {
            pullUp(page, notes.recyclerView);
            TestRun.waitUntil(() -> server.waiting() > 0); // the pull asked for the notes again
        } finally {
            server.release();
        }
        pulledAndLanded(page, notes.refreshLayout);
        assertEquals(2, notes.recyclerView.getChildCount());
        assertEquals(notes.refreshLayout, notes.recyclerView.getParent());
        android.view.View row = notes.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        android.view.View delete = row.findViewById(R.id.btnDelete);
        android.graphics.Rect list = new android.graphics.Rect(), r = new android.graphics.Rect();
        notes.recyclerView.getGlobalVisibleRect(list);
        org.junit.Assert.assertTrue(row.getHeight() > 0 && row.getHeight() < list.height() / 4);
        org.junit.Assert.assertTrue(delete.getGlobalVisibleRect(r) && list.contains(r) && r.width() > 0);
        HabitListFragmentTest.touch(page, delete);
        assertEquals("确认删除该条记录", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    }
}
