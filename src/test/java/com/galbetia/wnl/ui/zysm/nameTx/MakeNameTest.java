package com.galbetia.wnl.ui.zysm.nameTx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.widget.wheelview.WheelView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 起名大师 AcMakeName: surname and birth time entered, the recommended-names screen AcMakeNameResult started for them. */
@RunWith(RobolectricTestRunner.class)
public class MakeNameTest {
    private static AcMakeName openForm() {
        TestRun.splash();
        return Robolectric.buildActivity(AcMakeName.class).setup().get();
    }

    /** Opens the birth-time picker and picks a solar date and hour on its wheels. */
    private static void pickBirth(AcMakeName form, int y, int m, int d, int h) {
        form.findViewById(R.id.timell).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.year)).setCurrentItem(y - 1600);
        ((WheelView) dialog.findViewById(R.id.month)).setCurrentItem(m - 1);
        ((WheelView) dialog.findViewById(R.id.day)).setCurrentItem(d - 1);
        ((WheelView) dialog.findViewById(R.id.hour)).setCurrentItem(h);
        dialog.findViewById(R.id.sure).performClick();
    }

    @Test public void namesRecommendedForSurnameAndBirth() {
        AcMakeName form = openForm();
        form.nameEdit.setText("李");
        pickBirth(form, 1990, 5, 3, 8);
        form.submitButton.performClick();
        TestRun.waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(AcMakeNameResult.class.getName(), next.getComponent().getClassName());
        AcMakeNameResult result = Robolectric.buildActivity(AcMakeNameResult.class, next).setup().get();
        assertEquals("姓氏：李        性别：男", result.surnameView.getText().toString());
        assertEquals("公历生日：1990年5月3日8时", result.timeView.getText().toString());
    }

    @Test public void formRefusesMissingSurnameOrBirth() {
        AcMakeName form = openForm();
        form.submitButton.performClick();
        assertEquals("请输入姓氏", ShadowToast.getTextOfLatestToast());
        form.nameEdit.setText("李");
        form.submitButton.performClick();
        assertEquals("请输入出生日期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
