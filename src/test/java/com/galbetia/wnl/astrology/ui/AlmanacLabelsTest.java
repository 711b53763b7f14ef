/*
 * Builds the nine-star chart and the 24节气 page under Robolectric and checks their chip labels, the
 * chart's colour for each day star, and the solar-term rows. chipTexts joins a ChipGroup's labels
 * in child order, so one string compare checks both the labels and their order. dayStarColour
 * builds a fresh chart for one day star and returns its background colour, and
 * eachStarHasItsOwnColour compares those nine colours pair by pair. Each test calls TestRun.splash
 * before it builds any activity.
 */
package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nine-star chart's 日 / 月 / 年 chips and its nine stars told apart; the 24节气 page's chips and rows. */
@RunWith(RobolectricTestRunner.class)
public class AlmanacLabelsTest {
    /**
     * Every child is cast to Chip, so a group holding any other view throws ClassCastException
     * instead of returning text.
     */
    private static String chipTexts(ChipGroup group) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.append(((Chip) group.getChildAt(i)).getText());
        }
        return out.toString();
    }

    /** The chart's colour for the day star, as the nine-star page's 更多 opens the chart. */
    private static int dayStarColour(int star) {
        // The month and year stars are the next two indexes modulo 9, so all three stay in 0..8;
        // for example, star 8 gives month 0 and year 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcWnlNine.class)
                .putExtra("nineStarDayN", star).putExtra("nineStarMonthN", (star + 1) % 9).putExtra("nineStarYearN", (star + 2) % 9);
        AcWnlNine chart = Robolectric.buildActivity(AcWnlNine.class, intent).setup().get();
        assertEquals("日月年", chipTexts(chart.findViewById(R.id.cg_type)));
        // Picking 月 and then 日 means the colour read below is the one set by selecting the 日 chip,
        // not only the one from the first layout.
        chart.findViewById(R.id.chip_yue).performClick();
        chart.findViewById(R.id.chip_ri).performClick();
        // The background must be a GradientDrawable, and the default colour of its ColorStateList
        // is the colour compared.
        return ((GradientDrawable) chart.nineStarImage.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void eachStarHasItsOwnColour() {
        TestRun.splash();
        int[] colours = new int[9];
        for (int star = 0; star < 9; star++) {
            colours[star] = dayStarColour(star);
        }
        for (int a = 0; a < 9; a++) {
            for (int b = a + 1; b < 9; b++) {
                // The distance is the sum of the absolute red, green and blue differences, with
                // alpha ignored; for example, 0xFF3366 against 0xFF3399 gives 0 + 0 + 51 = 51,
                // which fails the bound of 60.
                int distance = Math.abs(((colours[a] >> 16) & 0xff) - ((colours[b] >> 16) & 0xff))
                        + Math.abs(((colours[a] >> 8) & 0xff) - ((colours[b] >> 8) & 0xff))
                        + Math.abs((colours[a] & 0xff) - (colours[b] & 0xff));
                // Star indexes are 0-based here, but the message numbers them 1 to 9.
                assertTrue("stars " + (a + 1) + " and " + (b + 1), distance > 60);
            }
        }
    }

    @Test
    public void solarTermPageChipsAndRows() {
        TestRun.splash();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcNormalFragment.class).putExtra("flag", "24节气");
        AcNormalFragment page = Robolectric.buildActivity(AcNormalFragment.class, intent).setup().get();
        assertEquals("节气物候", chipTexts(page.findViewById(R.id.cgType)));
        // each chip's word, the picked one too, is drawn in a colour that its chip, in the theme's colour, does not share
        for (int id : new int[] {R.id.chipJieqi, R.id.chipWuhou}) {
            com.google.android.material.chip.Chip chip = page.findViewById(id);
            // The background is read for the chip's current drawable state, with 0 as the
            // fallback, so a picked chip is checked in its picked colours.
            assertNotEquals(chip.getChipBackgroundColor().getColorForState(chip.getDrawableState(), 0), chip.getCurrentTextColor());
        }
        ViewGroup rows = page.findViewById(R.id.llJieqiView);
        assertEquals(5, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertFalse(((TextView) row.findViewById(R.id.tvDays)).getText().toString().isEmpty());
            // The rows do not repeat the header's chip, so the id is found only in the chip group.
            assertEquals(null, row.findViewById(R.id.chipJieqi));
        }
    }
}
