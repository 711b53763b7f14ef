package com.galbetia.wnl.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import event.ThemeConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

/** Widget style settings: each choice is saved to the widgets' config; paid colours ask for membership while unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ActivityWidgetSetTest {

    private static ActivityWidgetSet open() {
        TestRun.splash();
        return Robolectric.buildActivity(ActivityWidgetSet.class).setup().get();
    }

    private static void pick(RecyclerView colours, int position) {
        colours.scrollToPosition(position);
        colours.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 1000, 200);
        colours.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void freeColoursSizesAndSwitchesAreSaved() {
        ActivityWidgetSet screen = open();
        pick(screen.colorRecycler, 1);
        pick(screen.colorRecycler2, 0);
        screen.fontGSeekBar.setProgress(21);
        boolean border = screen.settings.showBorder;
        screen.showLineSwitch.toggle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ThemeConfig saved = AppDataStore.getWidgetConfig(screen);
        assertEquals("#FFFFFF", saved.getTextColor());
        assertEquals("#000000", saved.getBackgroundColor());
        assertEquals(21, saved.padding);
        assertEquals(!border, saved.showBorder);
    }

    @Test
    public void paidColourRefusedWhileUnpaid() {
        ActivityWidgetSet screen = open();
        String before = AppDataStore.getWidgetConfig(screen).getTextColor();
        pick(screen.colorRecycler, 2);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(((TextView) prompt.findViewById(R.id.content)).getText().toString().startsWith("亲，此功能为会员专享"));
        assertEquals(before, AppDataStore.getWidgetConfig(screen).getTextColor());
    }
}
