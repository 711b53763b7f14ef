/*
 * Handles a tap on one DaYun cell in a row, for one of two hosts picked by mode: 0 for a
 * BaziPanel, any other value for a BaziResultFragment. Both paths follow the same steps. A tap on
 * the already selected cell shows a dialog with the cell's texts. Otherwise the cell becomes
 * selected, the highlight is redrawn, the pillar view is rebuilt and the host refills its LiuNian
 * list. The XiaoYun array stored on the host here is read later by YearItemClickListener when a
 * year is tapped.
 */
package com.galbetia.almanac.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbetia.wnl.R;

import app.almanac3.BaziResultFragment;
import androidx.fragment.app.FragmentActivity;
import com.nlf.calendar.eightchar.XiaoYun;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.LiuNian;
import app.ui4.ActionDialog;
import app.ui2.TextFormatter;

public final class DaYunClickListener implements View.OnClickListener {

    public final int mode;
    public final Object holder;
    public final int position;
    /**
     * One-element array holding the selected index; listeners built with the same array see each
     * other's writes, so one click updates the selection for the whole row.
     */
    public final int[] selectedHolder;
    public final DaYun daYunItem;
    public final String startText;
    public final String endText;
    public final DaYun[] daYunList;
    public final LayoutInflater inflater;

    public DaYunClickListener(Object holder, int position, int[] selectedHolder, String startText, String endText, DaYun[] daYunList, DaYun daYunItem, LayoutInflater inflater, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.selectedHolder = selectedHolder;
        this.startText = startText;
        this.endText = endText;
        this.daYunList = daYunList;
        this.daYunItem = daYunItem;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0:
                onClick11(v);
                break;
            default:
                onClick22(v);
        }

    }

    private void onClick11(View v) {
        BaziPanel thiz = ((BaziPanel) holder);
        int pos = position;
        // A second tap on the selected cell opens the detail dialog and leaves the highlight and
        // pillars as they are; e.g. with selectedHolder[0] = 2, tapping position 2 shows the
        // dialog, while tapping 3 selects 3.
        if (pos == selectedHolder[0]) {
            ActionDialog dialog = new ActionDialog((FragmentActivity) thiz.activity, startText + "," + endText, TextFormatter.join(startText, ",", endText), "");
            dialog.build().show();

            return;
        }

        selectedHolder[0] = pos;

        // Assumes child index i matches the list position, so only the tapped cell gets the red
        // outline and every other child is cleared.
        for (int i = 0; i < thiz.daYunRow.getChildCount(); i++) {
            View itemView = thiz.daYunRow.getChildAt(i);
            RelativeLayout llItem = itemView.findViewById(R.id.llItem);
            llItem.setBackgroundResource(i == position ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
        }

        DaYun item = daYunList[pos];
        if (!TextUtils.isEmpty(item.getGanZhi())) {
            thiz.daYunLayout.removeAllViews();
            thiz.daYunLayout.addView(thiz.createBaziItemView("大运", daYunItem.getStartYear() + "起", "到" + daYunItem.getEndYear(), daYunItem.getGanZhi()));
        } else {
            // With an empty GanZhi the first XiaoYun fills the pillar instead, and the array is
            // stored on the host so year taps can show the XiaoYun of the matching year; the
            // stored value is replaced even when it is null or empty.
            XiaoYun[] daYuns = item.getXiaoYun();
            thiz.daYunArray2 = daYuns;
            if (daYuns != null && daYuns.length > 0) {
                XiaoYun daYun = daYuns[0];
                String ganzhi = daYun.getGanZhi();
                if (!TextUtils.isEmpty(ganzhi)) {
                    thiz.daYunLayout.removeAllViews();
                    thiz.daYunLayout.addView(thiz.createBaziItemView("小运", daYun.getYear() + "", daYun.getYear() + "", ganzhi));
                }
            }
        }
        // The LiuNian list is refilled on every new selection, whichever pillar branch ran.
        LiuNian[] ln = item.getLiuNian();
        XiaoYun[] xiaoyun = item.getXiaoYun();
        thiz.fillLiuNianList(inflater, ln, xiaoyun);
    }

    private void onClick22(View v) {
        // Result-page path with the same selection rule, using the fragment's containers and
        // storing the XiaoYun array in xiaoYunArray.
        BaziResultFragment thiz = ((BaziResultFragment) holder);
        int pos = position;
        if (pos == selectedHolder[0]) {
            ActionDialog dialog = new ActionDialog((FragmentActivity) thiz.getContext(), startText + "," + endText, TextFormatter.join(startText, ",", endText), "");
            dialog.build().show();
            return;
        }

        selectedHolder[0] = pos;

        for (int i = 0; i < thiz.daYunContainer.getChildCount(); i++) {
            View itemView = thiz.daYunContainer.getChildAt(i);
            RelativeLayout llItem = itemView.findViewById(R.id.llItem);
            llItem.setBackgroundResource(i == position ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
        }
        DaYun item = daYunList[pos];
        if (!TextUtils.isEmpty(item.getGanZhi())) {
            thiz.daYunPillarLayout.removeAllViews();
            thiz.daYunPillarLayout.addView(thiz.createPillarText("大运", daYunItem.getStartYear() + "起", "到" + daYunItem.getEndYear(), daYunItem.getGanZhi()));
        } else {
            XiaoYun[] daYuns = item.getXiaoYun();
            thiz.xiaoYunArray = daYuns;
            if (daYuns != null && daYuns.length > 0) {
                XiaoYun daYun = daYuns[0];
                String ganzhi = daYun.getGanZhi();
                if (!TextUtils.isEmpty(ganzhi)) {
                    thiz.daYunPillarLayout.removeAllViews();
                    thiz.daYunPillarLayout.addView(thiz.createPillarText("小运", daYun.getYear() + "", daYun.getYear() + "", ganzhi));
                }
            }
        }

        LiuNian[] ln = item.getLiuNian();
        XiaoYun[] xiaoyun = item.getXiaoYun();
        thiz.fillLiuNian(inflater, ln, xiaoyun);
    }
}
