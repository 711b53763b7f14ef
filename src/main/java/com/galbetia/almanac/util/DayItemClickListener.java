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

/**
 * Click handler for one day cell. Mode 0 works on an AlmanacFragment and any other value on a
 * BaziResultFragment, so holder must be of the matching type.
 */
public final class DayItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object holder;
    public final int selectedIndex;
    /**
     * highlightIds[0] holds the currently selected index and is shared by the listeners of all
     * cells, so a single write moves the selection for the whole strip.
     */
    public final int[] highlightIds;
    public final String shareTitle;
    public final String shareContent;
    public final ArrayList items;
    public final LiuYueBean liuYueBean;
    public final LayoutInflater inflater;

    public DayItemClickListener(Object obj, int i, int[] iArr, String str, String str2, ArrayList arrayList, LiuYueBean liuYueBean, LayoutInflater layoutInflater, int i2) {
        this.mode = i2;
        this.holder = obj;
        this.selectedIndex = i;
        this.highlightIds = iArr;
        this.shareTitle = str;
        this.shareContent = str2;
        this.items = arrayList;
        this.liuYueBean = liuYueBean;
        this.inflater = layoutInflater;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = this.highlightIds[0];
                int i2 = this.selectedIndex;
                BaziPanel almanacFragment = (BaziPanel) this.holder;
                // Tapping the cell that is already selected opens an action dialog instead of
                // reselecting it. Both of the dialog's texts are "title,content".
                if (i2 == i) {
                    FragmentActivity fragmentActivity = (FragmentActivity) almanacFragment.activity;
                    String str = this.shareTitle;
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);
                    sb.append(",");
                    String str2 = this.shareContent;
                    sb.append(str2);
                    String sb2 = sb.toString();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(str);
                    sb3.append(",");
                    sb3.append(str2);
                    new ActionDialog(fragmentActivity, sb2, sb3.toString(), "").build().show();
                } else {
                    this.highlightIds[0] = i2;
                    // Repaints every child, with a red outline on the selected one and a
                    // transparent background on the rest. This assumes child i of the strip shows
                    // items.get(i).
                    for (int i3 = 0; i3 < almanacFragment.liuRiList.getChildCount(); i3++) {
                        ((RelativeLayout) almanacFragment.liuRiList.getChildAt(i3).findViewById(R.id.llItem)).setBackgroundResource(i3 == i2 ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
                    }
                    // items must hold LiuRiBean entries, and selectedIndex must be within its
                    // range.
                    LiuRiBean liuRiBean = (LiuRiBean) this.items.get(i2);
                    Solar liuRiBean2 = liuRiBean.getmSolar();
                    Lunar lunar = liuRiBean2.getLunar();
                    int month = lunar.getMonth();
                    LiuYueBean liuYueBean = this.liuYueBean;
                    // a negative lunar month marks a leap month
                    if (month < 0) {
                        // A panel is refilled only when its bazi text is non-empty. Otherwise it
                        // keeps whatever it showed before.
                        if (liuYueBean != null && !TextUtils.isEmpty(liuYueBean.getBazi())) {
                            almanacFragment.liuYueDetail.setVisibility(View.VISIBLE);
                            almanacFragment.liuYueDetail.removeAllViews();
                            // The label uses the absolute month, so month -4 gives "闰4月".
                            StringBuilder sb4 = new StringBuilder("闰");
                            sb4.append(Math.abs(lunar.getMonth()));
                            sb4.append("月");
                            almanacFragment.liuYueDetail.addView(almanacFragment.createBaziItemView("流月", "", sb4.toString(), liuYueBean.getBazi()));
                        }
                        if (!TextUtils.isEmpty(liuRiBean.getBazi())) {
                            almanacFragment.liuRiDetail.setVisibility(View.VISIBLE);
                            almanacFragment.liuRiDetail.removeAllViews();
                            // In a leap month the day label is lunar.getDay() as digits rather
                            // than getRiN(). The header is the solar date, for example "3月15".
                            almanacFragment.liuRiDetail.addView(almanacFragment.createBaziItemView("流日", liuRiBean2.getMonth() + "月" + liuRiBean2.getDay(), lunar.getDay() + "", liuRiBean.getBazi()));
                        }
                    } else {
                        if (liuYueBean != null && !TextUtils.isEmpty(liuYueBean.getBazi())) {
                            almanacFragment.liuYueDetail.setVisibility(View.VISIBLE);
                            almanacFragment.liuYueDetail.removeAllViews();
                            // The month is non-negative here, so abs leaves it unchanged and 7
                            // gives "7月".
                            almanacFragment.liuYueDetail.addView(almanacFragment.createBaziItemView("流月", "", Math.abs(lunar.getMonth()) + "月", liuYueBean.getBazi()));
                        }
                        if (!TextUtils.isEmpty(liuRiBean.getBazi())) {
                            almanacFragment.liuRiDetail.setVisibility(View.VISIBLE);
                            almanacFragment.liuRiDetail.removeAllViews();
                            almanacFragment.liuRiDetail.addView(almanacFragment.createBaziItemView("流日", liuRiBean2.getMonth() + "月" + liuRiBean2.getDay(), liuRiBean.getRiN(), liuRiBean.getBazi()));
                        }
                    }
                    // Hour rows are rebuilt for the newly selected day, after both panels are
                    // updated.
                    almanacFragment.populateHours(this.inflater, liuRiBean);
                }
                return;
            default:
                // The same flow for the BaziResultFragment, except that month labels use the
                // Chinese month name.
                int i4 = this.highlightIds[0];
                int i5 = this.selectedIndex;
                BaziResultFragment baziResultFragment = (BaziResultFragment) this.holder;
                if (i5 == i4) {
                    FragmentActivity fragmentActivity2 = (FragmentActivity) baziResultFragment.getContext();
                    String str3 = this.shareTitle;
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(str3);
                    sb5.append(",");
                    String str4 = this.shareContent;
                    sb5.append(str4);
                    String sb6 = sb5.toString();
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(str3);
                    sb7.append(",");
                    sb7.append(str4);
                    new ActionDialog(fragmentActivity2, sb6, sb7.toString(), "").build().show();
                } else {
                    this.highlightIds[0] = i5;
                    for (int i6 = 0; i6 < baziResultFragment.liuRiContainer.getChildCount(); i6++) {
                        ((RelativeLayout) baziResultFragment.liuRiContainer.getChildAt(i6).findViewById(R.id.llItem)).setBackgroundResource(i6 == i5 ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
                    }
                    LiuRiBean liuRiBean3 = (LiuRiBean) this.items.get(i5);
                    Solar liuRiBean4 = liuRiBean3.getmSolar();
                    Lunar lunar2 = liuRiBean4.getLunar();
                    int month2 = lunar2.getMonth();
                    LiuYueBean liuYueBean2 = this.liuYueBean;
                    if (month2 < 0) {
                        if (liuYueBean2 != null && !TextUtils.isEmpty(liuYueBean2.getBazi())) {
                            baziResultFragment.liuYuePillarLayout.setVisibility(View.VISIBLE);
                            baziResultFragment.liuYuePillarLayout.removeAllViews();
                            // The leap label is built from getMonthInChinese (which carries the
                            // 闰) rather than from digits.
                            StringBuilder sb8 = new StringBuilder();
                            sb8.append(lunar2.getMonthInChinese());
                            sb8.append("月");
                            baziResultFragment.liuYuePillarLayout.addView(baziResultFragment.createPillarText("流月", "", sb8.toString(), liuYueBean2.getBazi()));
                        }
                        if (!TextUtils.isEmpty(liuRiBean3.getBazi())) {
                            baziResultFragment.liuRiPillarLayout.setVisibility(View.VISIBLE);
                            baziResultFragment.liuRiPillarLayout.removeAllViews();
                            baziResultFragment.liuRiPillarLayout.addView(baziResultFragment.createPillarText("流日", liuRiBean4.getMonth() + "月" + liuRiBean4.getDay(), lunar2.getDay() + "", liuRiBean3.getBazi()));
                        }
                    } else {
                        if (liuYueBean2 != null && !TextUtils.isEmpty(liuYueBean2.getBazi())) {
                            baziResultFragment.liuYuePillarLayout.setVisibility(View.VISIBLE);
                            baziResultFragment.liuYuePillarLayout.removeAllViews();
                            baziResultFragment.liuYuePillarLayout.addView(baziResultFragment.createPillarText("流月", "", lunar2.getMonthInChinese() + "月", liuYueBean2.getBazi()));
                        }
                        if (!TextUtils.isEmpty(liuRiBean3.getBazi())) {
                            baziResultFragment.liuRiPillarLayout.setVisibility(View.VISIBLE);
                            baziResultFragment.liuRiPillarLayout.removeAllViews();
                            baziResultFragment.liuRiPillarLayout.addView(baziResultFragment.createPillarText("流日", liuRiBean4.getMonth() + "月" + liuRiBean4.getDay(), liuRiBean3.getRiN(), liuRiBean3.getBazi()));
                        }
                    }
                    // Hour pillars are rebuilt for the newly selected day.
                    baziResultFragment.fillLiuShi(this.inflater, liuRiBean3);
                }
                return;
        }
    }
}
