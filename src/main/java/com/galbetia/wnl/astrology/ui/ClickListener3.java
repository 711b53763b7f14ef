package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.weather.model.WeatherAlert;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.List;

/**
 * Click on an ad tile or a weather alert. kind picks the owner and what is opened:
 * 9 AdAdapter (home almanac tiles), 15 WeatherAdViewHolder2 (weather ad rows) and 18 ToolGridAdapter
 * (day page tools) open the ad {@code data} (a RespAd.AdMsg) through AdNavigator;
 * 16 WeatherFragment2 shows the alerts {@code data} (a list of WeatherAlert) in a dialog.
 */
public final class ClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public ClickListener3(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 9:
                AdNavigator.openAdAction(((AdAdapter) owner).host.activity, (RespAd.AdMsg) data);
                return;
            case 15:
                AdNavigator.openAdAction(((WeatherAdViewHolder2) owner).parent.host.activity, (RespAd.AdMsg) data);
                return;
            case 16:
                showAlerts(((WeatherFragment2) owner).activity, (List<WeatherAlert>) data);
                return;
            default:
                AdNavigator.openAdAction(((ToolGridAdapter) owner).holder.activity, (RespAd.AdMsg) data);
                return;
        }
    }

    /** One dialog with every alert: its title, then its description. */
    static void showAlerts(Activity activity, List<WeatherAlert> alerts) {
        if (activity == null || activity.isFinishing() || alerts == null || alerts.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (WeatherAlert alert : alerts) {
            if (text.length() > 0) {
                text.append("<br><br>");
            }
            text.append("<b>").append(alert.getTitle()).append("</b><br>").append(alert.getDescription());
        }
        new AlertDialog.Builder(activity)
                .setTitle("预警信息")
                .setMessage(AppUtils.fromHtml(text.toString()))
                .setPositiveButton("确定", null)
                .show();
    }
}
