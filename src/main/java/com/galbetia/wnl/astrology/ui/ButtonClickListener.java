/*
 * Handles taps on a weather screen's buttons, and the action code fixed at construction picks the
 * result. Codes 0 and 1 open in-app pages by title through AdNavigator, and code 2 shows a weather
 * list dialog. Any other code shows a confirm dialog that asks the user to take a membership.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

import app.ui4.ConfirmDialog;
import app.ui4.WeatherListDialog;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final WeatherFragment4 owner;

    public ButtonClickListener(WeatherFragment4 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
                AdNavigator.openNormalPage(owner.activity, "让中智万年历更好");
                return;
            case 1:
                AdNavigator.openNormalPage(owner.activity, "黄历");
                return;
            case 2:
                (new WeatherListDialog(owner.activity)).build().show();
                return;
        }

        String message = "尊敬的星辰日历用户，您好！\n为了保证天气数据的准确性，我们集成了众多天气插件，而这些天气插件都是需要收费的，目前产品除了会员费外还没有其他收益，如果您愿意支持我们，请开通一个会员吧，我们定会持续努力，完善产品，不负您的厚爱！";
        ConfirmDialog dialog = new ConfirmDialog(owner.activity, message, "");
        // The dialog's answer goes to a MultiCallback2 of kind 0 that keeps this listener.
        dialog.listener = new MultiCallback2(0, this);
        dialog.build().show();

    }
}
