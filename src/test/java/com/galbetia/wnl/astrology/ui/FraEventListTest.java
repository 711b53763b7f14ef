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

    /** At phone size a saved note stands in the list inside the refresh layout, and a finger's tap on its delete icon asks to delete it. */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void noteListedWithItsDeleteIconAtPhoneSize() throws Exception {
        TestRun.splash();
        AccountSteps.newUserLoggedIn(TestRun.server());
        AcEventAdd add = Robolectric.buildActivity(AcEventAdd.class, new Intent().putExtra("noteType", 4)).setup().get();
        ((android.widget.TextView) add.findViewById(R.id.et_event)).setText("买菜");
        add.findViewById(R.id.btn_add).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestRun.waitUntil(add::isFinishing);

        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, new Intent().putExtra("flag", "记事本")).setup().visible().get();
        FraEventList notes = (FraEventList) page.getSupportFragmentManager().getFragments().get(0);
        TestRun.waitUntil(() -> notes.adapter.getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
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
