/*
 * Handles an item chosen from a pair selection on the personal detail screen. It first builds a
 * record of the person from the screen's birthday, the stored name and the gender label, then
 * routes on the first selected string. A few known labels open a name page, a naming page, an ad
 * action or one of three advice dialogs. Every other value, null included, opens the core tab
 * activity with both selected strings.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import app.ui4.MonthAdviceDialog;
import app.ui4.OnPairSelectedListener;
import app.ui4.TodayAdviceDialog;
import app.ui4.TodayFortuneDialog;

public final class MyDetailSelectCallback implements OnPairSelectedListener {
    public final AcMyDetail myDetail;
    public final String name;

    public MyDetailSelectCallback(AcMyDetail myDetail, String name) {
        this.myDetail = myDetail;
        this.name = name;
    }

    @Override
    public final void onSelected(String selectPos, String selectPos2) {
        // SmRecode is an inner class, so it is created through a RespSmRecode instance.
        RespSmRecode.SmRecode mBaziUser = new RespSmRecode().new SmRecode();
        mBaziUser.setBirthday(myDetail.solarBirthDay);
        // Appending "" turns a null name or gender text into the string "null" rather than passing
        // null on.
        mBaziUser.setName(name + "");
        mBaziUser.setSex(myDetail.genderText.getText().toString() + "");
        mBaziUser.setIsf("0");
        // The first two checks test for empty first. The later ones call equals on the constant,
        // so a null selection falls through to the last branch without a null pointer error.
        if (!TextUtils.isEmpty(selectPos) && selectPos.equals("姓名测算")) {
            Intent iZtsm = new Intent();
            iZtsm.putExtra("flag", "姓名测试");
            iZtsm.putExtra("mBaziUser", mBaziUser);
            iZtsm.setClass(myDetail, AcNormalFragment.class);
            myDetail.startActivity(iZtsm);
        } else if (!TextUtils.isEmpty(selectPos) && selectPos.equals("易起名")) {
            AdNavigator.openNormalPageWithParam(myDetail, "易起名", "");
        } else if ("专业择日".equals(selectPos)) {
            RespAd.AdMsg adInfo = new RespAd().new AdMsg();
            adInfo.setCode("专业择日");
            AdNavigator.openAdAction(myDetail, adInfo);
        } else if ("今日建议".equals(selectPos)) {
            new TodayAdviceDialog(myDetail, mBaziUser).create().show();
        } else if ("今年建议".equals(selectPos)) {
            new TodayFortuneDialog(myDetail, mBaziUser).create().show();
        } else if ("本月建议".equals(selectPos)) {
            new MonthAdviceDialog(myDetail, mBaziUser).create().show();
        } else {
            // The second selected string is forwarded only in this fallback, together with a
            // "record" flag and the built record.
            Intent ib = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("cflag", "record");
            bundle.putString("selectPos", selectPos);
            bundle.putString("selectPos2", selectPos2);
            ib.putExtras(bundle);
            ib.putExtra("baziUser", mBaziUser);
            ib.setClass(myDetail, ActivityZysmCoreTab.class);
            myDetail.startActivity(ib);
        }
    }
}
