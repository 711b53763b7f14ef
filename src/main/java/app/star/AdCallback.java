/*
 * Handles the reply to an ad request for StarHomeFragment. A successful reply with a non-empty
 * data list becomes tabs through setupTabs. An error, a negative result, an empty list or an
 * exception while building tabs falls back to StarHomeFragment.loadTabs.
 */
package app.star;

import android.app.Activity;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdCallback implements ResultCallback {
   public final StarHomeFragment host;

   public AdCallback(StarHomeFragment host) {
      this.host = host;
   }

   @Override
   public final void onSuccess(Object result) {
      StarHomeFragment host = this.host;
      Activity activity = host.activity;
      // Both callbacks do nothing once the host's activity is gone or finishing, so no views are
      // touched on a closing screen.
      if (activity != null && !activity.isFinishing()) {
         RespAd ad = (RespAd) result;
         // A null result is ignored, so neither setupTabs nor loadTabs runs.
         if (ad != null) {
            try {
               if (ad.isResult()) {
                  ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                  if (dataList != null && dataList.size() > 0) {
                     host.setupTabs(dataList);
                  } else {
                     StarHomeFragment.loadTabs(host);
                  }
               } else {
                  StarHomeFragment.loadTabs(host);
               }
            } catch (Exception e) {
               e.printStackTrace();
               StarHomeFragment.loadTabs(host);
            }
         }
      }
   }

   @Override
   public final void onError(ErrorInfo errorInfo) {
      StarHomeFragment host = this.host;
      Activity activity = host.activity;
      if (activity != null && !activity.isFinishing()) {
         StarHomeFragment.loadTabs(host);
      }
   }
}
