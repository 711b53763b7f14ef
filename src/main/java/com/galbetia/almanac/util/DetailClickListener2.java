/*
 * Click handler for a BaziPanel that looks up each key against the panel's getDayGan value through
 * BaziAnalyzer.lookupPair and shows the results in a dialog. Mode 0 joins the lookups of all
 * non-empty keys with commas into an ActionDialog, and only while the panel's activity exists and
 * is not finishing. Any other mode lists the first three keys, each followed by its
 * getTenGodDescription text, in a ConfirmDialog.
 */
package com.galbetia.almanac.util;

import android.text.TextUtils;
import android.view.View;

import app.bazi.BaziAnalyzer;
import app.ui4.ActionDialog;
import app.ui4.ConfirmDialog;
import com.galbetia.wnl.astrology.ui.UiHelper;

public final class DetailClickListener2 implements View.OnClickListener {
    public final int mode;
    public final BaziPanel host;
    public final String[] keys;

    public DetailClickListener2(BaziPanel host, String[] keys, int mode) {
        this.mode = mode;
        this.host = host;
        this.keys = keys;
    }

    @Override
    public final void onClick(View view) {
        BaziPanel baziPanel = this.host;
        switch (this.mode) {
            case 0:
                if (!(baziPanel.activity == null || baziPanel.activity.isFinishing())) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < this.keys.length; i++) {
                        if (!TextUtils.isEmpty(this.keys[i])) {
                            // Each entry keeps its trailing comma, so the keys a, empty and b give
                            // two entries, each ending in a comma.
                            stringBuffer.append(BaziAnalyzer.lookupPair(baziPanel.eightChar.getDayGan(), this.keys[i]) + ",");
                        }
                    }
                    new ActionDialog(baziPanel.activity, stringBuffer.toString(), stringBuffer.toString(), "").create().show();
                    return;
                }
                return;
            default:
                StringBuffer stringBuffer = new StringBuffer();
                // Reads exactly indexes 0 to 2, so keys needs at least three elements; empty ones
                // are skipped.
                for (int i = 0; i < 3; i++) {
                    if (!TextUtils.isEmpty(this.keys[i])) {
                        String lookupPair = BaziAnalyzer.lookupPair(baziPanel.eightChar.getDayGan(), this.keys[i]);
                        stringBuffer.append(UiHelper.newBuilderPair(lookupPair, "：").append(BaziAnalyzer.getTenGodDescription(lookupPair)).append("\n").toString());
                    }
                }

                // Unlike mode 0, this branch shows the dialog without checking the activity first.
                new ConfirmDialog(baziPanel.activity, stringBuffer.toString(), "").create().show();
                return;
        }
    }
}
