/*
 * Click handler for WeatherFragment2 whose behaviour is fixed by type. Type 0 shows a membership
 * appeal dialog, and 1 and 2 open fixed pages. Type 3 opens a radar web page for the fragment's
 * longitude and latitude. Type 4 launches the device maker's own weather app. Type 5 shows the
 * 15-day forecast for free-activated users, or a members-only dialog otherwise. Any other value
 * shows a WeatherListDialog.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import app.ui4.ConfirmDialog;
import app.ui4.WeatherListDialog;
import rom.RomUtil;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class WeatherClickListener implements View.OnClickListener {
    public final WeatherFragment2 owner;
    public final int type;
    public WeatherClickListener(WeatherFragment2 owner, int type) {
        this.type=type;
        this.owner=owner;
    }

    @Override
    public final void onClick(View v) {
        if(type==0){
            ConfirmDialog confirmDialog=new ConfirmDialog(owner.activity,
                    "尊敬的用户，您好！\n为了保证天气数据的准确性，我们集成了众多天气插件，而这些天气插件都是需要收费的，目前产品除了会员费外还没有其他收益，如果您愿意支持我们，请开通一个会员吧，我们定会持续努力，完善产品，不负您的厚爱！","");
            // The dialog reports back through a MultiCallback with code 1 bound to this listener.
            confirmDialog.listener=new MultiCallback(1,this);
            confirmDialog.create().show();
            return;
        }
        if(type==1) {
            AdNavigator.openNormalPage(owner.activity, "让中智万年历更好");
            return;
        }
        if(type==2){
            AdNavigator.openNormalPage(owner.activity, "黄历");
            return;
        }
        if(type==3){
            AdNavigator.openWebUrl(owner.getContext(),
                    "http://caiyunapp.com/wx_share/#" + owner.longitude + "," + owner.latitude, "天气雷达动图");
            return;
        }
        if(type==4){
            // ROM checks run in order and stop at the first match; on an unrecognised ROM nothing
            // is launched.
            if(RomUtil.isMiui()){
                AppUtils.launchPackage(owner.getContext(), "com.miui.weather2");
                return;
            }
            // identifier of vivo devices
            if(RomUtil.romType == 1443687338){
                AppUtils.launchPackage(owner.getContext(), "com.vivo.weather");
                return;
            }
            if(RomUtil.isOppo()){
                AppUtils.launchPackage(owner.getContext(), "com.coloros.weather2");
                return;
            }
            if(RomUtil.isHuawei()){
                AppUtils.launchPackage(owner.getContext(), "com.huawei.android.totemweather");
                return;
            }
            if(RomUtil.isHonor()){
                AppUtils.launchPackage(owner.getContext(), "com.hihonor.android.totemweather");
                return;
            }
            return;
        }
        if(type==5){
            if(TimeAndVipUtil.isFreeActivation()){
                // Switches the weekly area to its second layout and hides the five-day row and its
                // flag.
                owner.tvWeekTitle.setText("15天天气预报");
                owner.llWeekFive.setVisibility(View.GONE);
                owner.tvWeekFlag.setVisibility(View.GONE);
                owner.llWeekFive2.setVisibility(View.VISIBLE);
                return;
            }
            ConfirmDialog confirmDialog=new ConfirmDialog(owner.activity,
                    "尊敬的用户，您好！\n该功能为会员专享，为了保证天气数据的准确性，我们集成了众多天气插件，而这些天气插件都是需要收费的，目前产品除了会员费外还没有其他收益，如果您愿意支持我们，请开通一个会员吧，我们定会持续努力，完善产品，不负您的厚爱！","");
            // Uses LoadMoreListener(1, this) as the dialog listener, where type 0 uses
            // MultiCallback.
            confirmDialog.listener=new LoadMoreListener(1,this);
            confirmDialog.create().show();
            return;
        }
        new WeatherListDialog(owner.activity).create().show();
    }
}
