/*
 * Tab click handler for the share-list fragment. Mode 0 selects the ranking tab and requests
 * ranking data, and any other mode selects the list tab and fetches user info. Each path first
 * resets the tab colours, then paints the chosen tab with the theme's primary colour and white
 * text.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.WnlApi;
import compat.ColorCompat;
import net.jalvovia.HttpClient;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.net.RequestBuilder;
import settings.AppSettings;
import theme.ColorUtil;

public final class ReportClickListener implements View.OnClickListener {
    public final int mode;
    
    public final ShareListFragment owner;
    
    public ReportClickListener(ShareListFragment owner,int mode) {
        this.mode=mode;
        this.owner=owner;
    }
    
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                owner.resetTabColors();
                owner.rankLayout.setBackgroundColor(ColorUtil.getThemeColor(owner.getContext(), R.color.theme_color_primary));
                owner.rankTab.setTextColor(ColorCompat.getColor(owner.getContext(), R.color.white));
                owner.scheduleMessage("");
                owner.shareRecycler.setVisibility(View.GONE);
                WnlApi.getInstance();
                LoginResultCallback loginCallback = new LoginResultCallback(owner);
                JSONObject params = new JSONObject();
                try {
                    // The request body names the LowerUpList service. A JSONException here is only
                    // printed, and the request is still sent.
                    params.put("serviceid", "LowerUpList");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The response is parsed as RespLogin and delivered to a LoginResultCallback bound
                // to the same fragment.
                HttpClient.getInstance()
                        .enqueue(RequestBuilder.build(params, "http://api.calendar.example/demo/reportsCatacory/LowerUpList.action?"),
                        new CallbackWrapper(new CallbackWrapper(loginCallback, RespLogin.class, 11, false)));
                break;
            default:
                owner.resetTabColors();
                owner.listLayout.setBackgroundColor(ColorUtil.getThemeColor(owner.getContext(), R.color.theme_color_primary));
                owner.shareListTab.setTextColor(ColorCompat.getColor(owner.getContext(), R.color.white));
                int userId = AppSettings.INSTANCE.getUserId();
                // With no logged-in user (id 0) only the tab colours change and no request is
                // made; otherwise the same id is passed as both user arguments.
                if (userId != 0) {
                    owner.scheduleMessage("");
                    WnlApi.getInstance();
                    LowerListCallback listCallback = new LowerListCallback(owner);
                    WnlApi.getUserInfo(userId, userId, listCallback);
                }
                break;
        }
    }
}
