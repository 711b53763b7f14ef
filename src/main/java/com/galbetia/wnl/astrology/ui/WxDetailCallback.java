/*
 * Shows the detail for the activity's wx item. The loading indicator is always hidden first. A
 * successful, non-empty response then either opens the first record's page URL in a web page
 * titled by the activity's wxType, or, when there is no URL, builds HTML from the shared content
 * plus the male or female part and loads it into the activity's AgentWeb. An error only hides the
 * loading indicator.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespWx;
import com.galbetia.almanac.util.AdNavigator;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class WxDetailCallback implements ResultCallback {

    public final AcWxDetail activity;

    public WxDetailCallback(final AcWxDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {
        final AcWxDetail activity = this.activity;
        activity.hideLoading();
        RespWx entity = (RespWx) result;
        if (entity != null && entity.isResult()) {

            final ArrayList<RespWx.Wx> list = entity.getDataList();
            if (list != null && list.size() > 0) {

                final String pageUrl = list.get(0).getPageurl();

                // A non-empty page URL always takes priority, and the inline content is then
                // ignored.
                if (!TextUtils.isEmpty(pageUrl)) {

                    AdNavigator.openWebUrl(activity, pageUrl, activity.wxType.getTitle());
                }
                else {

                    final StringBuffer buffer = new StringBuffer();

                    // StringBuffer appends a null contentAll as the text "null".
                    buffer.append(list.get(0).getContentAll());

                    // activity.sex must be non-null here. Only "男" selects the male part, and any
                    // other value selects the female part.
                    if (activity.sex.equals("男")) {

                        // For example, sex "男" with a non-empty contentM gives contentAll followed
                        // by contentM; an empty sex-specific part adds nothing.
                        if (!TextUtils.isEmpty(list.get(0).getContentM())) {
                            buffer.append(list.get(0).getContentM());
                        }
                    }
                    else {
                        if (!TextUtils.isEmpty(list.get(0).getContentF())) {
                            buffer.append(list.get(0).getContentF());
                        }
                    }

                    // Loaded as UTF-8 HTML with no base URL and no history URL.
                    activity.agentWeb.getUrlLoader().loadDataWithBaseURL(
                            null, buffer.toString(), "text/html", "utf-8", null
                    );
                }
            }
        }
    }

    @Override
    public void onError(final ErrorInfo errorInfo) {
        activity.hideLoading();
    }
}
