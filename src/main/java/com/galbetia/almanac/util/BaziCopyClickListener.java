/*
 * Builds share text from the owning panel's name, solar date-time, a gender label and the four
 * GanZhi pillars of its lunar date. It copies that text to the clipboard through the owner's
 * activity and shows a toast. The three branches differ only in the gender label, and codes other
 * than 0 and 1 use the same label as code 1.
 */
package com.galbetia.almanac.util;

import android.view.View;

import app.work.migration.ToastUtil;
import bazi.ShareTextBuilder;

// Copies the chart summary for the chosen gender to the clipboard.
public final class BaziCopyClickListener implements View.OnClickListener {
    public final BaziPanel owner;
    /**
     * Chooses the gender label. Codes 1 and 0 each have their own, and any other value falls back
     * to the label for 1.
     */
    public final int genderCode;
    public final String nameText;
    /**
     * This is the starting value of the text and is passed as the last argument to
     * ShareTextBuilder.build on every branch.
     */
    public final String label;

    public BaziCopyClickListener(int genderCode, BaziPanel owner, String nameText, String label) {
        this.owner = owner;
        this.genderCode = genderCode;
        this.nameText = nameText;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        String text = label;
        String nameText = this.nameText;
        int genderCode = this.genderCode;
        if (genderCode == 1) {
            // The pillar string joins year, month, day and hour GanZhi in that order, each
            // followed by its own fixed suffix character.
            text = ShareTextBuilder.build(
                    nameText,
                    owner.solar.toYmdHms(),
                    "\u7537",
                    owner.lunar.getYearInGanZhi()
                            + "\u5e74"
                            + owner.lunar.getMonthInGanZhi()
                            + "\u6708"
                            + owner.lunar.getDayInGanZhi()
                            + "\u65e5"
                            + owner.lunar.getTimeInGanZhi()
                            + "\u65f6",
                    text);
        } else if (genderCode == 0) {
            text = ShareTextBuilder.build(
                    nameText,
                    owner.solar.toYmdHms(),
                    "\u5973",
                    owner.lunar.getYearInGanZhi()
                            + "\u5e74"
                            + owner.lunar.getMonthInGanZhi()
                            + "\u6708"
                            + owner.lunar.getDayInGanZhi()
                            + "\u65e5"
                            + owner.lunar.getTimeInGanZhi()
                            + "\u65f6",
                    text);
        } else {
            text = ShareTextBuilder.build(
                    nameText,
                    owner.solar.toYmdHms(),
                    "\u7537",
                    owner.lunar.getYearInGanZhi()
                            + "\u5e74"
                            + owner.lunar.getMonthInGanZhi()
                            + "\u6708"
                            + owner.lunar.getDayInGanZhi()
                            + "\u65e5"
                            + owner.lunar.getTimeInGanZhi()
                            + "\u65f6",
                    text);
        }
        // Runs after any branch has built the text. No guard checks owner.activity here, so it
        // must be non-null when the click arrives.
        AppUtils.copyText(owner.activity, text);
        ToastUtil.show("\u590d\u5236\u6210\u529f");
    }
}
