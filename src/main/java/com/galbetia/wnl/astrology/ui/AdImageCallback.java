/*
 * Loads the first picture of an ad list reply into the profile screen's top image. It skips the
 * work when the fragment's activity is missing or finishing, needs a success flag and a non-empty
 * list, and makes no change on error.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;
import error.ErrorInfo;

import java.util.ArrayList;

// 加载 topImage
public final class AdImageCallback implements ResultCallback {
    public final MyFragment fragment;

    public AdImageCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object ret) {
        MyFragment fragment = this.fragment;
        // getActivity() returns null once the fragment is detached, so this check keeps a late
        // reply from reaching a closed screen.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        RespAd info = (RespAd) ret;
        if (info != null) {
            try {
                if (info.isResult()) {
                    ArrayList<RespAd.AdMsg> listAd = info.getDataList();
                    if (listAd != null && listAd.size() > 0) {
                        // Only the first entry is used; any further entries are ignored.
                        RespAd.AdMsg ad = listAd.get(0);
                        AppUtils.loadImage(ad.getPicUrl(), fragment.topImage, 0);
                    }
                }
            } catch (Exception e) {
                // Exceptions while reading the reply or loading the image are printed and
                // swallowed, leaving the top image as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo e) {

    }
}
