/*
 * Handles the reply to an ad request for a ShengxiaoDetailFragment: when the fragment's activity
 * still exists and is not finishing, a successful reply with a non-empty ad list is shown in the
 * fragment's bvpBanner through setupBanner.
 */
package horoscope;

import android.app.Activity;

import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class AdLoadCallback implements ResultCallback {
    public final ShengxiaoDetailFragment host;
    public AdLoadCallback(ShengxiaoDetailFragment host) {
        this.host = host;
    }
    @Override
    public final void onSuccess(Object result) {
		ShengxiaoDetailFragment host = this.host;
		Activity activity = host.activity;
		// A null or finishing activity stops the work before any banner view is touched.
		if (activity != null && !activity.isFinishing()) {
		    // The cast expects a RespAd; a null result passes the cast and is then skipped.
		    RespAd mResp = (RespAd) result;
		    if (mResp != null) {
		        // Exceptions inside this block are printed and not passed on to the caller.
		        try {
		            if (mResp.isResult()) {
		                ArrayList<RespAd.AdMsg> dataList = mResp.getDataList();
		                if (dataList != null && dataList.size() > 0) {
		                    host.setupBanner(host.bvpBanner, dataList);
		                }
		            }
		        } catch (Exception ex) {
		            ex.printStackTrace();
		        }
		    }
		}
    }

    @Override
    public final void onError(ErrorInfo result) {
    
    }
}
