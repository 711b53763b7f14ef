/*
 * Chooses and loads the integral-exchange fragment's theme type from a login response. Type 1 is
 * used only when the first login record's auth equals 1. Every other outcome uses type 0: an
 * unsuccessful result, empty data, a null first record, an exception while reading it, a null
 * response (which also shows a parse-error toast) and any error callback. On success the fragment
 * also keeps the response, the first record and its phone.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespLogin;

import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

public final class LoginCallback5 implements ResultCallback {

    public final IntegralExFragment loginPage;

    public LoginCallback5(final IntegralExFragment loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public void onSuccess(Object result) {

        final IntegralExFragment loginPage = this.loginPage;

        // When the activity is null or finishing, nothing is stored and no theme is loaded; only
        // onError loads without this check.
        if (loginPage.activity != null && !loginPage.activity.isFinishing()) {

            RespLogin entity = (RespLogin) result;

            // The response is stored before the null check, so a null response replaces any
            // earlier one on the fragment.
            loginPage.loginResp = entity;

            if (entity != null) {

                if (entity.isResult()) {

                    // Reads through loginPage.loginResp, which at this point is the same object as
                    // entity.
                    if (loginPage.loginResp.getDataList() != null
                            && loginPage.loginResp.getDataList().size() > 0) {

                        loginPage.loginBean = loginPage.loginResp.getDataList().get(0);

                        if (loginPage.loginBean != null) {
                            // Any exception from reading the phone or auth drops to the catch,
                            // which still loads theme type 0.
                            try {
                                loginPage.phone = loginPage.loginBean.getPhone();
                                if (loginPage.loginBean.getAuth() == 1) {

                                    loginPage.themeType = 1;
                                }
                                else {
                                    loginPage.themeType = 0;
                                }

                                // With auth 1 this loads type 1; with auth 0, 2 or any other value
                                // it loads type 0.
                                loginPage.loadThemes(loginPage.themeType);
                            }
                            catch (Exception e) {
                                loginPage.themeType = 0;
                                loginPage.loadThemes(loginPage.themeType);
                            }
                        }
                        else {
                            loginPage.themeType = 0;
                            loginPage.loadThemes(loginPage.themeType);
                        }
                    }
                    else {
                        loginPage.themeType = 0;
                        loginPage.loadThemes(loginPage.themeType);
                    }
                }
                else {
                    loginPage.themeType = 0;
                    loginPage.loadThemes(loginPage.themeType);
                }
            }
            else {
                ToastUtil.show("数据解析错误");

                loginPage.themeType = 0;
                loginPage.loadThemes(loginPage.themeType);
            }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Runs without the activity check used in onSuccess, so theme 0 is loaded even for a
        // finishing activity.
        loginPage.themeType = 0;
        loginPage.loadThemes(loginPage.themeType);
    }
}
