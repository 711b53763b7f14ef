/*
 * Shows the first ad of a response as WeatherFragment2's background image, with an optional
 * clickable caption. A false result flag, an empty list, an exception while binding, or onError
 * each clear the image through Glide, so an old ad does not stay on screen. Nothing is touched
 * once the activity is null or finishing.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import callback.ResultCallback;
import error.ErrorInfo;

import com.bumptech.glide.Glide;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class AdImageCallback2 implements ResultCallback {
    public final WeatherFragment2 owner;

    public AdImageCallback2(WeatherFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        WeatherFragment2 owner = this.owner;
        Activity activity = owner.activity;
        if (activity != null && !activity.isFinishing()) {
            RespAd resp = (RespAd) result;
            // A null response is ignored without clearing the image.
            if (resp != null) {
                try {
                    if (resp.isResult()) {

                        ArrayList<RespAd.AdMsg> listAd = resp.getDataList();

                        if (listAd != null && listAd.size() > 0) {
                            // Only the first entry is used; any later entries are ignored.
                            final RespAd.AdMsg advertising = listAd.get(0);


                            //加载图片
                            AppUtils.loadImage(advertising.getPicUrl(), owner.weatherBgImage, 0);

                            //设置标题
                            if (!TextUtils.isEmpty(advertising.getRemark())) {
                                // The caption is shown only when the remark is non-empty; an empty
                                // remark leaves the caption view in whatever state it already had.
                                // Clicks go to an AdClickListener built from this callback and the
                                // chosen ad.
                                owner.weatherBgText.setVisibility(View.VISIBLE);
                                owner.weatherBgText.setText(advertising.getRemark());
                                owner.weatherBgText.setSelected(true);
                                owner.weatherBgText.setOnClickListener(new AdClickListener(this, advertising));
                            }
                        } else {
                            // clear banner image
                            Glide.with(owner.activity).clear(owner.weatherBgImage);
                        }
                    } else {
                        // clear banner image
                        Glide.with(owner.activity).clear(owner.weatherBgImage);
                    }
                } catch (Exception e) {
                    // Any exception from loading or binding is printed and then handled like an
                    // empty response, by clearing the image.
                    e.printStackTrace();
                    // clear banner image
                    Glide.with(owner.activity).clear(owner.weatherBgImage);
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // onError checks the activity before using it for Glide, the same guard that onSuccess
        // uses.
        if (this.owner.activity == null || this.owner.activity.isFinishing()) return;
        // clear banner image
        Glide.with(this.owner.activity).clear(this.owner.weatherBgImage);
    }
}
