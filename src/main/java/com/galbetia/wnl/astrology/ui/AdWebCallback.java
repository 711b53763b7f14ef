/*
 * Handles the ad response for the feedback screen. When the host activity is alive and the
 * response reports success, the first ad's remark is shown as HTML, and its URL, if any, is loaded
 * into the fragment's web view. Errors are ignored, so the remark and web view keep whatever state
 * they had before.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

import callback.ResultCallback;
import error.ErrorInfo;

public final class AdWebCallback implements ResultCallback   {
    public final FeedbackFragment feedbackFragment;

    public AdWebCallback(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public final void onSuccess(Object response) {
        // The activity is checked first so that no view is touched once the screen is closing or
        // the fragment has no activity.
        FeedbackFragment fragment = this.feedbackFragment;
        Activity activity = fragment.activity;
        if (activity != null && !activity.isFinishing()) {
            RespAd respModel = (RespAd) response;
            if (respModel != null) {
                try {
                    if (respModel.isResult()) {
                        ArrayList<RespAd.AdMsg> list = respModel.getDataList();
                        if (list != null && list.size() > 0) {
                            RespAd.AdMsg adMsg = list.get(0);
                            // Only the first entry is used; any further ads in the list are
                            // ignored.
                            String remark = adMsg.getRemark();
                            fragment.content = adMsg.getUrl();
                            // Concatenating with an empty string turns a null remark into the text
                            // "null" instead of passing null on.
                            fragment.remarkText.setText(AppUtils.toHtml(remark + ""));
                            // A null or empty URL leaves the web view's visibility unchanged, so
                            // only the remark is updated.
                            if (!TextUtils.isEmpty(fragment.content)) {
                                fragment.webView.setVisibility(View.VISIBLE);
                                fragment.webView.getSettings().setJavaScriptEnabled(true);
                                fragment.webView.getSettings().setDomStorageEnabled(true);
                                UrlOverrideClient webViewClient = new UrlOverrideClient(1);
                                fragment.webView.setWebViewClient(webViewClient);
                                // The stored URL is rewritten through ServerConfig only for
                                // loading; the fragment keeps the unrewritten value in content.
                                fragment.webView.loadUrl(net.jalvovia.ServerConfig.rewrite(fragment.content));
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
