/*
 * Refreshes BaziResultFragment2 in one of two ways, chosen by kind. Kind 0 hides the four flVip
 * layouts when TimeAndVipUtil.isFreeActivation is true and shows them otherwise. Any other kind
 * refetches user info when a user id is set. Then, if a birth year is present, it rebuilds the
 * head view, derives solar date, lunar date and eight characters from the birth fields, and shows
 * the info section.
 */
package app.almanac3;

import android.text.TextUtils;

import app.api.WnlApi;
import settings.AppSettings;
import bazi.CareerAnalyzer;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.almanac.util.TimeAndVipUtil;
import android.view.View;

public final class ResultRefreshTask implements Runnable {
    public final int kind;
    public final BaziResultFragment2 owner;

    public ResultRefreshTask(BaziResultFragment2 brf2, int i){
    kind = i;
    owner = brf2;
}
    @Override
    public final void run(){
        switch (kind){
            case 0:
                BaziResultFragment2 baziresultfragment2 = owner;
                baziresultfragment2.getClass();
                if (TimeAndVipUtil.isFreeActivation()) {
                    // 8 is View.GONE and 0, below, is View.VISIBLE.
                    baziresultfragment2.flVipWuxing.setVisibility(8);
                    baziresultfragment2.flVipHealth.setVisibility(8);
                    baziresultfragment2.flVipWork.setVisibility(8);
                    baziresultfragment2.flVipLove.setVisibility(8);
                    return;
                } else {
                    baziresultfragment2.flVipWuxing.setVisibility(0);
                    baziresultfragment2.flVipHealth.setVisibility(0);
                    baziresultfragment2.flVipWork.setVisibility(0);
                    baziresultfragment2.flVipLove.setVisibility(0);
                    return;
                }
            default:
                BaziResultFragment2 fragment = owner;
                fragment.getClass();
                // A user id of 0 skips the fetch; the reply goes to MultiCallback2 kind 5 holding
                // the fragment.
                int userId = AppSettings.instance.getUserId();
                if(userId != 0){
                    WnlApi wnlapi = WnlApi.getInstance();
                    MultiCallback2 apicallbacktask = new MultiCallback2(5, fragment);
                    wnlapi.getClass();
                    WnlApi.getUserInfo(userId, userId, apicallbacktask);
                }
                // Only the year is checked for emptiness; month, day, hour and minute must then
                // also hold integer text, or parseInt throws NumberFormatException.
                if(!TextUtils.isEmpty(fragment.birthYear)){
                    int year = Integer.parseInt(fragment.birthYear);
                    int month = Integer.parseInt(fragment.birthMonth);
                    int day = Integer.parseInt(fragment.birthDay);
                    int hour = Integer.parseInt(fragment.birthHour);
                    int minute = Integer.parseInt(fragment.birthMinute);
                    // Exactly "男" gives genderIndex 1 and any other value 0; sex must not be null.
                    fragment.genderIndex = fragment.sex.equals("男") ? 1 : 0;
                    fragment.llBaziHead.removeAllViews();
                    // The head view is built from the entered values, before any longitude
                    // adjustment.
                    fragment.llBaziHead.addView(BaziPanel.getInstance().buildHeadView(fragment.activity, fragment.inflater, fragment.danFu, fragment.personName, year, month, day, hour, minute, fragment.genderIndex, fragment.longitude));
                    if(!TextUtils.isEmpty(fragment.longitude)){
                        // With a longitude set, the five fields are replaced by
                        // resolveDateFields's result at indexes 0 to 4, so the chart below uses
                        // the adjusted time while the head view keeps the entered one.
                        int[] fields = CareerAnalyzer.resolveDateFields(year, month, day, hour, minute, fragment.longitude);
                        year = fields[0];
                        month = fields[1];
                        day = fields[2];
                        hour = fields[3];
                        minute = fields[4];
                    }

                    // Seconds are fixed at 0; lunar and then eightChar are derived from this Solar
                    // in that order.
                    fragment.solar = new Solar(year, month, day, hour, minute, 0);
                    fragment.lunar = fragment.solar.getLunar();
                    fragment.eightChar = fragment.lunar.getEightChar();
                    // The info section is shown and chenggu and gongdu are hidden before
                    // updateBasicInfo runs.
                    fragment.llXinxi.setVisibility(View.VISIBLE);
                    fragment.llChenggu.setVisibility(View.GONE);
                    fragment.llGongdu.setVisibility(View.GONE);
                    fragment.updateBasicInfo();
                }
                return;
        }
    }
}
