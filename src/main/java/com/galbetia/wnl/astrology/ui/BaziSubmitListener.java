/*
 * Click handler on WnlHomeFragment that opens the birth-chart screen. With an empty noteText it
 * opens a named page through AdNavigator. Otherwise it joins noteText, tipText, summaryText,
 * detailText and defaultDays into one birthday string with year, month, day, hour and minute
 * suffixes. It wraps that string, dateText as name and shareText as sex in a SmRecode, then starts
 * ActivityZysmCoreTab with it.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.almanac.util.AdNavigator;
import app.ui2.TextFormatter;

public final class BaziSubmitListener implements View.OnClickListener {

    public final WnlHomeFragment fragment;

    public BaziSubmitListener(WnlHomeFragment baziFragment) {
        this.fragment = baziFragment;
    }

    @Override
    public final void onClick(View view) {
        if (TextUtils.isEmpty(fragment.noteText)) {
            AdNavigator.openNormalPage(fragment.activity, "运程精批");
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(fragment.noteText).append("年")
                    .append(fragment.tipText).append("月")
                    .append(fragment.summaryText).append("日")
                    .append(fragment.detailText).append("时");
            // For example, fields 1990, 5, 12 and 8 leave 1990年5月12日8时 in the builder.
            // appendToString then receives defaultDays and the minute suffix to finish the
            // birthday.
            String birthday = TextFormatter.appendToString(builder, fragment.defaultDays, "分");

            RespSmRecode respSmRecode = new RespSmRecode();
            RespSmRecode.SmRecode smRecode = respSmRecode.new SmRecode();
            smRecode.setBirthday(birthday);
            smRecode.setName(fragment.dateText);
            // Concatenating an empty string turns shareText into its string form whatever its
            // type, since setSex takes a String.
            smRecode.setSex(fragment.shareText + "");
            smRecode.setIsf("0");

            // The record travels as the baziUser extra. cflag=record is put in a separate Bundle
            // that is merged into the same intent's extras.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("cflag", "record");
            intent.putExtras(bundle);
            intent.putExtra("baziUser", smRecode);
            intent.setClass(fragment.activity, ActivityZysmCoreTab.class);
            fragment.activity.startActivity(intent);
        }
    }
}
