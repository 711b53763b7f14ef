/*
 * Membership click handler on PointsPage that requests user info for the current user id. It
 * passes that id as both arguments and gives the response to a LoginCallback bound to the page.
 */
package app.ui4;

import android.view.View;

import app.api.WnlApi;
import settings.AppSettings;

public final class VipClickAction implements View.OnClickListener {
    public final PointsPage owner;

    public VipClickAction(PointsPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int userId = AppSettings.instance.getUserId();
        PointsPage page = owner;
        WnlApi api = WnlApi.getInstance();
        LoginCallback callback = new LoginCallback(page);
        api.getClass();
        WnlApi.getUserInfo(userId, userId, callback);
    }
}
