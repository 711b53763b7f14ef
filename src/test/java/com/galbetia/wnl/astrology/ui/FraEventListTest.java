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
}
