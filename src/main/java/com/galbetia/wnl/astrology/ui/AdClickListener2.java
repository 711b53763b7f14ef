/*
 * Handles a tap on one ad entry held by an AdLeftViewHolder and picks the destination from the
 * ad's code string. Three fixed codes open a help web page, launch another installed app by
 * package name, or show the settings dialog; any other code goes to AdNavigator.openAdAction.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

import app.ui4.SettingsDialog;

public final class AdClickListener2 implements View.OnClickListener {
    public final AdLeftViewHolder owner;
    public final RespAd.AdMsg ad;

    public AdClickListener2(AdLeftViewHolder owner, RespAd.AdMsg ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        RespAd.AdMsg ad = this.ad;
        String code = ad.getCode();
        AdLeftViewHolder holder = this.owner;

        // getCode() must not be null, because equals is called on it. Matching is exact, and any
        // code that is not listed falls through to the generic ad action.
        if (code.equals("桌面组件")) {
            AdNavigator.openWebUrl(holder.adapter.owner.activity,
                    "http://h5.almanac.example:8182/m/appwidget/appwidget-wnl.html",
                    "如何添加桌面小组件");
        } else {
            if (code.equals("365小时光")) {
                AppUtils.launchApp(holder.adapter.context, "com.hesh.five");
            } else if (code.equals("日历设置")) {
                SettingsDialog dialog = new SettingsDialog(holder.adapter.owner.activity);
                dialog.show();
            } else {
                AdNavigator.openAdAction(holder.adapter.owner.activity, ad);
            }
        }
    }
}
