package com.galbetia.wnl.ui.zyxz.lorletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiao;
import com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiaoResult;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletroResult;
import com.galbetia.wnl.ui.zyxz.lorletro.xuexing.ActivityXuexing;
import com.galbetia.wnl.ui.zyxz.lorletro.xuexing.ActivityXuexingResult;
import com.jaredrummler.materialspinner.MaterialSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 星座配对, 生肖配对 and 血型配对: two picks in the spinners, then submit starts the result with both. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    /** Opens the spinner's list and taps the row that shows text, as a user does. */
    private static void pick(Activity a, int spinnerId, String text) {
        MaterialSpinner spinner = a.findViewById(spinnerId);
        spinner.expand();
        ListView list = spinner.getListView();
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(p)))) {
                list.performItemClick(null, p, p);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static Intent pairAndSubmit(Class<? extends Activity> screen, String boy, String girl) {
        TestRun.splash();
        Activity a = Robolectric.buildActivity(screen).setup().get();
        pick(a, R.id.boyspinner, boy);
        pick(a, R.id.grilspinner, girl);
        a.findViewById(R.id.submit).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test public void starPairingStartsResultWithBothSigns() {
        Intent next = pairAndSubmit(ActivityLorletro.class, "白羊座", "天秤座");
        assertEquals(ActivityLorletroResult.class.getName(), next.getComponent().getClassName());
        assertEquals("白羊座-天秤座", next.getStringExtra("result"));
    }

    @Test public void animalPairingStartsResultWithBothAnimals() {
        Intent next = pairAndSubmit(ActivityShengxiao.class, "寅虎", "午马");
        assertEquals(ActivityShengxiaoResult.class.getName(), next.getComponent().getClassName());
        assertEquals("寅虎-午马", next.getStringExtra("result"));
    }

    @Test public void bloodPairingStartsResultWithBothTypes() {
        Intent next = pairAndSubmit(ActivityXuexing.class, "O型血", "AB型血");
        assertEquals(ActivityXuexingResult.class.getName(), next.getComponent().getClassName());
        assertEquals("O型血-AB型血", next.getStringExtra("result"));
    }

    @Test public void submitWithoutBothPicksIsRefused() {
        TestRun.splash();
        Activity a = Robolectric.buildActivity(ActivityLorletro.class).setup().get();
        a.findViewById(R.id.submit).performClick();
        assertEquals("请选择男方星座", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.boyspinner, "金牛座");
        a.findViewById(R.id.submit).performClick();
        assertEquals("请选择女方星座", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
