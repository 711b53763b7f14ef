/*
 * Reads the first ad entry's title as a numeric version code and compares it with the installed
 * app's version code; when the remote one is higher, it asks MyFragment's leftAdAdapter to redraw.
 * The activity is passed in separately rather than read from the fragment. A null or finishing
 * activity, a null or failed response, an empty list, a null entry or a non-numeric title all end
 * without change, and onError does nothing.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import callback.ResultCallback;
import error.ErrorInfo;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespAd;

import java.util.ArrayList;

public final class AdLoadCallback4 implements ResultCallback {
    public final MyFragment owner;
    public final FragmentActivity activity;

    public AdLoadCallback4(MyFragment owner, FragmentActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        MyFragment owner = this.owner;
        Activity activity = this.activity;
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            RespAd resp = (RespAd) result;
            if (resp != null) {
                try {
                    if (resp.isResult()) {

                        ArrayList<RespAd.AdMsg> listAd = resp.getDataList();

                        if (listAd != null && listAd.size() > 0) {
                            final RespAd.AdMsg advertising = listAd.get(0);
                            if (advertising != null) {

                                // The title holds the version number: with an installed code of
                                // 41, a title of "42" triggers the redraw, while "41" or "abc"
                                // does not.
                                final String VerNum = advertising.getTitle();
                                if (AppUtils.isNumeric(VerNum)) {


                                    // Any exception here, such as one from parseInt, is caught and
                                    // printed below instead of reaching the caller.
                                    if (Integer.parseInt(VerNum) > AppUtils.getVersionCode(activity)) {

                                        // Notify the adapter the data has changed
                                        if (owner.leftAdAdapter != null) {
                                            // Only a redraw is requested; the adapter's data is
                                            // not changed by this callback.
                                            owner.leftAdAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }

                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
