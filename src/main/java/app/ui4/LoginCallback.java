/*
 * Response callback that shows the user's points on a PointsPage: on success it stores the
 * response on the page and, when there is data, shows the first entry's points, while errors are
 * ignored.
 */
package app.ui4;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespLogin;
import error.ErrorInfo;
import app.ui2.TextFormatter;

public final class LoginCallback implements ResultCallback {
    public final PointsPage page;

    public LoginCallback(PointsPage page) {
        this.page = page;
    }

    @Override
    public final void onSuccess(Object obj) {
        PointsPage page = this.page;
        // Nothing is touched once the page's activity is missing or finishing.
        if (TextFormatter.getActivity(page) != null) {
            if (!TextFormatter.getActivity(page).isFinishing()) {
                RespLogin login = (RespLogin) obj;
                page.login = login;
                // page.login is set even for a null or failed response, but only a successful,
                // non-empty list replaces loginBean and the label, e.g. 120 points shows as
                // "120积分".
                if (login != null && login.isResult() && page.login.getDataList() != null && page.login.getDataList().size() > 0) {
                    page.loginBean = (RespLogin.LoginBean) page.login.getDataList().get(0);
                    page.tvPoints.setText(page.loginBean.getPoints() + "积分");
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
