/*
 * Takes a geocoded Address for the city picker and copies its place names and coordinates into
 * AcSelectCity. It then saves them to AppSettings, announces the area on the EventBus and
 * schedules a follow-up step. The same five AcSelectCity fields feed both the settings and the
 * event, so the assignments below decide what each one receives.
 */
package com.galbetia.wnl.astrology.ui;

import android.location.Address;
import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespArea;

import event.AreaHolder;
import app.location.LocationResultCallback;
import settings.AppSettings;
import app.ui2.TextFormatter;

/**
 * 地址信息回调适配器。
 */
public final class AddressCallback implements LocationResultCallback {
    public final androidx.activity.DelayedStep owner;

    public AddressCallback(androidx.activity.DelayedStep presenter) {
        this.owner = presenter;
    }

    @Override
    public void onAddressResolved(Address data) {
        androidx.activity.DelayedStep presenter = this.owner;
        // owner.owner must be an AcSelectCity; any other host makes this cast throw
        // ClassCastException.
        AcSelectCity ctx = (AcSelectCity) presenter.owner;
        // The admin area goes to keyword and is saved as province; the locality goes to province
        // and is saved as city; the sub-locality goes to city and is saved as county.
        String admin = data.getAdminArea();
        String locality = data.getLocality();
        String sub = data.getSubLocality();
        // Coordinates become strings: longitude is kept in county and latitude in lastQuery.
        String lon = "" + data.getLongitude();
        String lat = "" + data.getLatitude();

        // 更新上下文缓存
        ctx.keyword = admin;
        ctx.province = locality;
        ctx.city = sub;
        ctx.county = lon;
        ctx.lastQuery = lat;

        // Each place name is saved, a missing one as empty, so no part of an earlier pick stays.
        AppSettings.instance.saveProvince(java.util.Objects.toString(ctx.keyword, ""));
        AppSettings.instance.saveCity(java.util.Objects.toString(ctx.province, ""));
        AppSettings.instance.saveCounty(java.util.Objects.toString(ctx.city, ""));
        if (!TextUtils.isEmpty(ctx.county)) {
            AppSettings.instance.saveLongitude(ctx.county);
        }
        if (!TextUtils.isEmpty(ctx.lastQuery)) {
            AppSettings.instance.saveLatitude(ctx.lastQuery);
        }

        // 发送地区选中事件
        RespArea.ZyArea item = new RespArea().new ZyArea();
        item.setProvince(ctx.keyword);
        item.setCity(ctx.province);
        item.setCounty(ctx.city);
        item.setLat(ctx.lastQuery);
        item.setLon(ctx.county);
        AreaHolder holder = new AreaHolder(item);
        org.greenrobot.eventbus.EventBus.getDefault().post(holder);

        // Step 18 receives this callback and runs after ctx.delayMs, once the save and the event
        // post are done.
        TextFormatter.runDelayed(ctx, new androidx.activity.DelayedStep(18, this), ctx.delayMs);
    }

    @Override
    public void onError() {
        // 解析地址失败
        AcSelectCity acSelectCity = (AcSelectCity) owner.owner;
        // A failure only changes the prompt text; the saved settings and the AcSelectCity fields
        // keep their earlier values.
        acSelectCity.locationText.setText("请输入信息查询你所在的城市");
    }
}
