/*
 * Handles a tap on one day cell in a horizontal row of days, for one of two host screens chosen by
 * mode. A tap on the cell that is already highlighted opens an ActionDialog built from the share
 * title and content. A tap on any other cell moves the highlight to it and repaints every cell's
 * background. It then rebuilds the month and day pillar views from that day's Solar and Lunar
 * dates and asks the host to refill its hour row for the chosen day. The listener reads and
 * updates the highlighted index through the shared highlightIds array.
 */
package com.galbetia.almanac.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.LiuRiBean;
import com.galbetia.wnl.model.LiuYueBean;

import app.almanac3.BaziResultFragment;
import com.galbetia.almanac.util.BaziPanel;
import app.ui4.ActionDialog;

import java.util.ArrayList;

public final class DayItemClickListener implements View.OnClickListener {
    /**
     * 0 casts holder to BaziPanel and any other value casts it to BaziResultFragment, so a holder
     * of the wrong type fails with ClassCastException on the first tap.
     */
    public final int mode;
    public final Object holder;
    public final int selectedIndex;
    /**
     * One-element array whose element 0 is the highlighted cell index; it is written in place, so
     * every listener given the same array sees the new selection.
     */
    public final int[] highlightIds;
    public final String shareTitle;
    public final String shareContent;
    /**
     * Raw list indexed by selectedIndex; the entry there must be a LiuRiBean, or the cast below
     * fails.
     */
    public final ArrayList items;
    public final LiuYueBean liuYueBean;
    public final LayoutInflater inflater;

    public DayItemClickListener(Object target, int index, int[] highlight, String title, String content, ArrayList dayItems, LiuYueBean liuYueBean, LayoutInflater layoutInflater, int kind) {
        this.mode = kind;
        this.holder = target;
        this.selectedIndex = index;
        this.highlightIds = highlight;
        this.shareTitle = title;
        this.shareContent = content;
        this.items = dayItems;
        this.liuYueBean = liuYueBean;
        this.inflater = layoutInflater;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The highlight is read at tap time, not at construction, so it reflects taps on
                // other cells since this listener was made.
                int currentIndex = this.highlightIds[0];
                int cellIndex = this.selectedIndex;
                BaziPanel almanacFragment = (BaziPanel) this.holder;
                // A second tap on the highlighted cell opens the dialog instead of reselecting, so
                // no views are rebuilt.
                if (cellIndex == currentIndex) {
                    FragmentActivity fragmentActivity = (FragmentActivity) almanacFragment.activity;
                    String title = this.shareTitle;
                    StringBuilder titleBuilder = new StringBuilder();
                    titleBuilder.append(title);
                    titleBuilder.append(",");
                    String content = this.shareContent;
                    titleBuilder.append(content);
                    // For title "A" and content "B" this is "A,B"; the same string is built again
                    // as the second dialog argument, and the third is empty.
                    String titleAndContent = titleBuilder.toString();
                    StringBuilder idBuilder = new StringBuilder();
                    idBuilder.append(title);
                    idBuilder.append(",");
                    idBuilder.append(content);
                    new ActionDialog(fragmentActivity, titleAndContent, idBuilder.toString(), "").build().show();
                } else {
                    // Stored before repainting, so a later tap on this cell takes the dialog
                    // branch.
                    this.highlightIds[0] = cellIndex;
                    // Assumes child i of liuRiList shows items.get(i) and holds an R.id.llItem
                    // RelativeLayout. Only the child equal to cellIndex gets the red outline and
                    // every other child goes transparent, which also clears the old highlight.
                    for (int child = 0; child < almanacFragment.liuRiList.getChildCount(); child++) {
                        ((RelativeLayout) almanacFragment.liuRiList.getChildAt(child).findViewById(R.id.llItem)).setBackgroundResource(child == cellIndex ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
                    }
                    LiuRiBean liuRiBean = (LiuRiBean) this.items.get(cellIndex);
                    Solar solar = liuRiBean.getmSolar();
                    Lunar lunar = solar.getLunar();
                    int month = lunar.getMonth();
                    LiuYueBean liuYueBean = this.liuYueBean;
                    // a negative lunar month marks a leap month
                    if (month < 0) {
                        // The month block is only replaced when there is month bazi text;
                        // otherwise the container keeps its earlier views and visibility.
                        if (liuYueBean != null && !TextUtils.isEmpty(liuYueBean.getBazi())) {
                            almanacFragment.liuYueDetail.setVisibility(View.VISIBLE);
                            almanacFragment.liuYueDetail.removeAllViews();
                            // Math.abs strips the leap sign, so a getMonth() of -4 gives the label
                            // 闰4月.
                            StringBuilder monthLabel = new StringBuilder("闰");
                            monthLabel.append(Math.abs(lunar.getMonth()));
                            monthLabel.append("月");
                            almanacFragment.liuYueDetail.addView(almanacFragment.createBaziItemView("流月", "", monthLabel.toString(), liuYueBean.getBazi()));
                        }
                        if (!TextUtils.isEmpty(liuRiBean.getBazi())) {
                            almanacFragment.liuRiDetail.setVisibility(View.VISIBLE);
                            almanacFragment.liuRiDetail.removeAllViews();
                            // The solar label joins month and day, so March 15 shows as 3月15. In a
                            // leap month the lunar part is lunar.getDay() as text, while the
                            // non-leap branch uses getRiN().
                            almanacFragment.liuRiDetail.addView(almanacFragment.createBaziItemView("流日", solar.getMonth() + "月" + solar.getDay(), lunar.getDay() + "", liuRiBean.getBazi()));
                        }
                    } else {
                        if (liuYueBean != null && !TextUtils.isEmpty(liuYueBean.getBazi())) {
                            almanacFragment.liuYueDetail.setVisibility(View.VISIBLE);
                            almanacFragment.liuYueDetail.removeAllViews();
                            // Same block as above but without the leap prefix; a month of 7 gives
                            // 7月.
                            almanacFragment.liuYueDetail.addView(almanacFragment.createBaziItemView("流月", "", Math.abs(lunar.getMonth()) + "月", liuYueBean.getBazi()));
                        }
                        if (!TextUtils.isEmpty(liuRiBean.getBazi())) {
                            almanacFragment.liuRiDetail.setVisibility(View.VISIBLE);
                            almanacFragment.liuRiDetail.removeAllViews();
                            almanacFragment.liuRiDetail.addView(almanacFragment.createBaziItemView("流日", solar.getMonth() + "月" + solar.getDay(), liuRiBean.getRiN(), liuRiBean.getBazi()));
                        }
                    }
                    // Runs even when both detail blocks were skipped, so the hour row always
                    // follows the newly selected day.
                    almanacFragment.populateHours(this.inflater, liuRiBean);
                }
                return;
            default:
                // Same flow as case 0, but against BaziResultFragment's containers and its
                // createPillarText builder.
                int currentIndex2 = this.highlightIds[0];
                int cellIndex2 = this.selectedIndex;
                BaziResultFragment baziResultFragment = (BaziResultFragment) this.holder;
                if (cellIndex2 == currentIndex2) {
                    // The fragment's context must be a FragmentActivity for this cast to hold.
                    FragmentActivity fragmentActivity2 = (FragmentActivity) baziResultFragment.getContext();
                    String title2 = this.shareTitle;
                    StringBuilder titleBuilder2 = new StringBuilder();
                    titleBuilder2.append(title2);
                    titleBuilder2.append(",");
                    String content2 = this.shareContent;
                    titleBuilder2.append(content2);
                    String titleAndContent2 = titleBuilder2.toString();
                    StringBuilder idBuilder2 = new StringBuilder();
                    idBuilder2.append(title2);
                    idBuilder2.append(",");
                    idBuilder2.append(content2);
                    new ActionDialog(fragmentActivity2, titleAndContent2, idBuilder2.toString(), "").build().show();
                } else {
                    this.highlightIds[0] = cellIndex2;
                    for (int child = 0; child < baziResultFragment.liuRiContainer.getChildCount(); child++) {
                        ((RelativeLayout) baziResultFragment.liuRiContainer.getChildAt(child).findViewById(R.id.llItem)).setBackgroundResource(child == cellIndex2 ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
                    }
                    LiuRiBean liuRiBean3 = (LiuRiBean) this.items.get(cellIndex2);
                    Solar solar2 = liuRiBean3.getmSolar();
                    Lunar lunar2 = solar2.getLunar();
                    int month2 = lunar2.getMonth();
                    LiuYueBean liuYueBean2 = this.liuYueBean;
                    if (month2 < 0) {
                        if (liuYueBean2 != null && !TextUtils.isEmpty(liuYueBean2.getBazi())) {
                            baziResultFragment.liuYuePillarLayout.setVisibility(View.VISIBLE);
                            baziResultFragment.liuYuePillarLayout.removeAllViews();
                            // The leap label is built from getMonthInChinese (which carries the
                            // 闰) rather than from digits.
                            StringBuilder monthLabel = new StringBuilder();
                            monthLabel.append(lunar2.getMonthInChinese());
                            monthLabel.append("月");
                            baziResultFragment.liuYuePillarLayout.addView(baziResultFragment.createPillarText("流月", "", monthLabel.toString(), liuYueBean2.getBazi()));
                        }
                        if (!TextUtils.isEmpty(liuRiBean3.getBazi())) {
                            baziResultFragment.liuRiPillarLayout.setVisibility(View.VISIBLE);
                            baziResultFragment.liuRiPillarLayout.removeAllViews();
                            baziResultFragment.liuRiPillarLayout.addView(baziResultFragment.createPillarText("流日", solar2.getMonth() + "月" + solar2.getDay(), lunar2.getDay() + "", liuRiBean3.getBazi()));
                        }
                    } else {
                        if (liuYueBean2 != null && !TextUtils.isEmpty(liuYueBean2.getBazi())) {
                            baziResultFragment.liuYuePillarLayout.setVisibility(View.VISIBLE);
                            baziResultFragment.liuYuePillarLayout.removeAllViews();
                            // Unlike case 0, the non-leap month label also comes from
                            // getMonthInChinese rather than from digits.
                            baziResultFragment.liuYuePillarLayout.addView(baziResultFragment.createPillarText("流月", "", lunar2.getMonthInChinese() + "月", liuYueBean2.getBazi()));
                        }
                        if (!TextUtils.isEmpty(liuRiBean3.getBazi())) {
                            baziResultFragment.liuRiPillarLayout.setVisibility(View.VISIBLE);
                            baziResultFragment.liuRiPillarLayout.removeAllViews();
                            baziResultFragment.liuRiPillarLayout.addView(baziResultFragment.createPillarText("流日", solar2.getMonth() + "月" + solar2.getDay(), liuRiBean3.getRiN(), liuRiBean3.getBazi()));
                        }
                    }
                    // Refills the hour row for the chosen day after the pillar views are updated.
                    baziResultFragment.fillLiuShi(this.inflater, liuRiBean3);
                }
                return;
        }
    }
}
