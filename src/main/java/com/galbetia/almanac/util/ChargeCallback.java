/*
 * Click handler that builds a shareable text of a birth chart and copies it to the clipboard. It
 * reads gender, solar time and the four lunar ganzhi pillars from the BaziPanel it was given. It
 * passes them, with the stored name and remark, to ShareTextBuilder, then copies the result
 * through the panel's activity and shows a toast. The text is rebuilt on each click, so it
 * reflects the panel's values at click time, not at construction.
 */
package com.galbetia.almanac.util;

import android.view.View;

import bazi.ShareTextBuilder;
import app.work.migration.ToastUtil;

public final class ChargeCallback implements View.OnClickListener
{
    public final BaziPanel fragment;
    public final int mode;
    public final String name;
    public final String remark;

    public ChargeCallback(int mode, BaziPanel fragment, String name, String remark)
    {
        this.mode = mode;
        this.fragment = fragment;
        this.name = name;
        this.remark = remark;
    }

    @Override
    public final void onClick(View view)
    {
        String copystr;
        // Mode 0 and every other mode produce the same text and run the same copy-and-toast step;
        // mode 0 simply returns early.
        switch (mode)
        {
            case 0:
                // Gender 1 maps to 男 and 0 to 女; any other value, such as -1, falls back to 男.
                if (fragment.gender == 1)
                {
                    // The fourth argument joins the pillars as year+年+month+月+day+日+time+时.
                    copystr = ShareTextBuilder.build(name, fragment.solar.toYmdHms(), "男", fragment.lunar.getYearInGanZhi() + "年" + fragment.lunar.getMonthInGanZhi() + "月" + fragment.lunar.getDayInGanZhi() + "日" + fragment.lunar.getTimeInGanZhi() + "时", remark);
                }
                else if (fragment.gender == 0)
                {
                    copystr = ShareTextBuilder.build(name, fragment.solar.toYmdHms(), "女", fragment.lunar.getYearInGanZhi() + "年" + fragment.lunar.getMonthInGanZhi() + "月" + fragment.lunar.getDayInGanZhi() + "日" + fragment.lunar.getTimeInGanZhi() + "时", remark);
                }
                else
                {
                    copystr = ShareTextBuilder.build(name, fragment.solar.toYmdHms(), "男", fragment.lunar.getYearInGanZhi() + "年" + fragment.lunar.getMonthInGanZhi() + "月" + fragment.lunar.getDayInGanZhi() + "日" + fragment.lunar.getTimeInGanZhi() + "时", remark);
                }

                // Uses the panel's activity as the context, so the panel must still hold a live
                // activity when the button is tapped.
                AppUtil.copyToClipboard(fragment.activity, copystr);
                ToastUtil.show("复制成功");
                return;

            default:
                if (fragment.gender == 1)
                {
                    copystr = ShareTextBuilder.build(name, fragment.solar.toYmdHms(), "男", fragment.lunar.getYearInGanZhi() + "年" + fragment.lunar.getMonthInGanZhi() + "月" + fragment.lunar.getDayInGanZhi() + "日" + fragment.lunar.getTimeInGanZhi() + "时", remark);
                }
                else if (fragment.gender == 0)
                {
                    copystr = ShareTextBuilder.build(name, fragment.solar.toYmdHms(), "女", fragment.lunar.getYearInGanZhi() + "年" + fragment.lunar.getMonthInGanZhi() + "月" + fragment.lunar.getDayInGanZhi() + "日" + fragment.lunar.getTimeInGanZhi() + "时", remark);
                }
                else
                {
                    copystr = ShareTextBuilder.build(name, fragment.solar.toYmdHms(), "男", fragment.lunar.getYearInGanZhi() + "年" + fragment.lunar.getMonthInGanZhi() + "月" + fragment.lunar.getDayInGanZhi() + "日" + fragment.lunar.getTimeInGanZhi() + "时", remark);
                }

                AppUtil.copyToClipboard(fragment.activity, copystr);
                ToastUtil.show("复制成功");
        }
    }
}
