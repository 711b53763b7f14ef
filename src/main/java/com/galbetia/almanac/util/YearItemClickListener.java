/*
 * Handles a tap on one LiuNian or LiuYue cell, in a BaziPanel or a BaziResultFragment, with four
 * paths picked by mode. Each path shows a dialog when the already selected cell is tapped again.
 * Otherwise it stores the new index in the shared one-element array, moves the red outline to the
 * tapped child, rebuilds the matching pillar view and asks the host to fill the next level down:
 * months for a year, days for a month. Year taps also read the XiaoYun array that
 * DaYunClickListener stored on the host.
 */
package com.galbetia.almanac.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.LiuYueBean;

import app.almanac3.BaziResultFragment;
import androidx.fragment.app.FragmentActivity;
import com.nlf.calendar.eightchar.XiaoYun;
import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.LiuYue;
import app.ui4.ActionDialog;
import app.ui2.TextFormatter;

import java.util.ArrayList;

/**
 * Modes 0 and 1 need a BaziPanel holder; 2, 3 and any other value need a BaziResultFragment.
 * dataList must be LiuNian[] for modes 0 and 2 and ArrayList<LiuYueBean> for the others.
 */
public final class YearItemClickListener implements View.OnClickListener {

    public final int mode;
    public final Object holder;
    public final int position;
    /**
     * One-element array with the row's selected index; listeners built with the same array for one
     * row stay in step.
     */
    public final int[] selectedHolder;
    public final String startText;
    public final String endText;
    public final Object dataList;
    public final LayoutInflater inflater;

    public YearItemClickListener(Object holder, int position, int[] selectedHolder, String startText, String endText, Object dataList, LayoutInflater inflater, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.selectedHolder = selectedHolder;
        this.startText = startText;
        this.endText = endText;
        this.dataList = dataList;
        this.inflater = inflater;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0://流年点击
                onClick11(v);
                break;
            case 1://流月点击
                onClick12(v);
                break;
            case 2://结果页流年点击
                onClick21(v);
                break;
            case 3://结果页流月点击
            default:
                onClick22(v);
        }

    }

    private void onClick11(View v) {
        BaziPanel ctx = (BaziPanel) holder;
        int pos = position;
        // A repeat tap on the selected year opens the dialog with the start and end texts and
        // returns before any view changes.
        if (pos == selectedHolder[0]) {
            ActionDialog dialog = new ActionDialog((FragmentActivity) ctx.activity, startText + "," + endText, TextFormatter.join(startText, ",", endText), "");
            dialog.build().show();
            return;
        }

        selectedHolder[0] = pos;

        // Relies on the container's child order matching the data order, since child i is
        // highlighted only when i equals position.
        for (int i = 0; i < ctx.liuNianContainer.getChildCount(); i++) {
            View itemView = ctx.liuNianContainer.getChildAt(i);
            RelativeLayout llItem = itemView.findViewById(R.id.llItem);
            llItem.setBackgroundResource(i == position ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
        }

        LiuNian lninfo = ((LiuNian[]) dataList)[pos];
        if (!TextUtils.isEmpty(lninfo.getGanZhi())) {
            ctx.daYunLayout2.removeAllViews();
            ctx.daYunLayout2.addView(ctx.createBaziItemView("流年", lninfo.getYear() + "", lninfo.getYear() + "", lninfo.getGanZhi()));
        }

        // The XiaoYun entry is shown only when it exists at the same index and carries the same
        // year, so a shorter or offset array leaves the XiaoYun pillar as it was; e.g. position 4
        // with a three-entry array skips this step.
        if (ctx.daYunArray2 != null && ctx.daYunArray2.length > pos && ctx.daYunArray2[pos].getYear() == lninfo.getYear()) {
            XiaoYun daYun = ctx.daYunArray2[pos];
            String ganzhi = daYun.getGanZhi();
            // The GanZhi needs at least two characters before it replaces the pillar.
            if (!TextUtils.isEmpty(ganzhi) && ganzhi.length() > 1) {
                ctx.daYunLayout.removeAllViews();
                ctx.daYunLayout.addView(ctx.createBaziItemView("小运", daYun.getYear() + "", daYun.getYear() + "", ganzhi));
            }
        }
        // Months are refilled for the tapped year even when its GanZhi was empty and the pillar
        // stayed unchanged.
        int year = lninfo.getYear();
        LiuYue[] yueinfoList = lninfo.getLiuYue();
        ctx.populateMonths(inflater, year, yueinfoList);
    }

    private void onClick12(View v) {
        BaziPanel ctx = (BaziPanel) holder;
        int pos = position;
        if (pos == selectedHolder[0]) {
            ActionDialog dialog = new ActionDialog((FragmentActivity) ctx.activity, startText + "," + endText, TextFormatter.join(startText, ",", endText), "");
            dialog.build().show();
            return;
        }

        selectedHolder[0] = pos;

        for (int i = 0; i < ctx.liuYueList.getChildCount(); i++) {
            View itemView = ctx.liuYueList.getChildAt(i);
            RelativeLayout llItem = itemView.findViewById(R.id.llItem);
            llItem.setBackgroundResource(i == position ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
        }

        // The list is read at the same position as the child index, so it needs one bean per month
        // cell or get throws IndexOutOfBoundsException.
        LiuYueBean yuebean = ((ArrayList<LiuYueBean>) dataList).get(pos);
        // The month pillar is made visible and rebuilt only for a non-null bean with bazi text;
        // populateDays below is called in every case, including a null bean.
        if (yuebean != null && !TextUtils.isEmpty(yuebean.getBazi())) {
            ctx.liuYueDetail.setVisibility(View.VISIBLE);
            ctx.liuYueDetail.removeAllViews();
            ctx.liuYueDetail.addView(ctx.createBaziItemView("流月", "", yuebean.getYue() + "月", yuebean.getBazi()));
        }
        ctx.populateDays(inflater, yuebean);
    }

    /**
     * Result-page year path with the same steps as onClick11, using the fragment's context for the
     * dialog and its own pillar layouts.
     */
    private void onClick21(View v) {
        BaziResultFragment ctx = (BaziResultFragment) holder;
        int pos = position;
        if (pos == selectedHolder[0]) {
            ActionDialog dialog = new ActionDialog((FragmentActivity) ctx.getContext(), startText + "," + endText, TextFormatter.join(startText, ",", endText), "");
            dialog.build().show();
            return;
        }
        selectedHolder[0] = pos;

        for (int i = 0; i < ctx.liuNianContainer.getChildCount(); i++) {
            View itemView = ctx.liuNianContainer.getChildAt(i);
            RelativeLayout llItem = itemView.findViewById(R.id.llItem);
            llItem.setBackgroundResource(i == position ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
        }

        LiuNian lninfo = ((LiuNian[]) dataList)[pos];
        if (!TextUtils.isEmpty(lninfo.getGanZhi())) {
            ctx.liuNianPillarLayout.removeAllViews();
            ctx.liuNianPillarLayout.addView(ctx.createPillarText("流年", lninfo.getYear() + "", lninfo.getYear() + "", lninfo.getGanZhi()));
        }

        // Same year check as the panel path, against the array stored in xiaoYunArray.
        if (ctx.xiaoYunArray != null && ctx.xiaoYunArray.length > pos && ctx.xiaoYunArray[pos].getYear() == lninfo.getYear()) {
            XiaoYun daYun = ctx.xiaoYunArray[pos];
            String ganzhi = daYun.getGanZhi();
            if (!TextUtils.isEmpty(ganzhi) && ganzhi.length() > 1) {
                ctx.daYunPillarLayout.removeAllViews();
                ctx.daYunPillarLayout.addView(ctx.createPillarText("小运", daYun.getYear() + "", daYun.getYear() + "", ganzhi));
            }
        }

        int year = lninfo.getYear();
        LiuYue[] yueinfoList = lninfo.getLiuYue();
        ctx.fillLiuYue(inflater, year, yueinfoList);
    }

    private void onClick22(View v) {
        BaziResultFragment ctx = (BaziResultFragment) holder;
        int pos = position;
        if (pos == selectedHolder[0]) {
            ActionDialog dialog = new ActionDialog((FragmentActivity) ctx.getContext(), startText + "," + endText, TextFormatter.join(startText, ",", endText), "");
            dialog.build().show();
            return;
        }
        selectedHolder[0] = pos;

        for (int i = 0; i < ctx.liuYueContainer.getChildCount(); i++) {
            View itemView = ctx.liuYueContainer.getChildAt(i);
            RelativeLayout llItem = itemView.findViewById(R.id.llItem);
            llItem.setBackgroundResource(i == position ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
        }

        // Same rule as the panel month path: the pillar layout becomes visible only with bazi
        // text, while fillLiuRi always receives the bean.
        LiuYueBean yuebean = ((ArrayList<LiuYueBean>) dataList).get(pos);
        if (yuebean != null && !TextUtils.isEmpty(yuebean.getBazi())) {
            ctx.liuYuePillarLayout.setVisibility(View.VISIBLE);
            ctx.liuYuePillarLayout.removeAllViews();
            ctx.liuYuePillarLayout.addView(ctx.createPillarText("流月", "", yuebean.getYue() + "月", yuebean.getBazi()));
        }
        ctx.fillLiuRi(inflater, yuebean);
    }
}
