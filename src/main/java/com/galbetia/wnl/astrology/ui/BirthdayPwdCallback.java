/*
 * Fills BirthdayPwdFragment with the first BrithdayPwd record of a RespBrithdayPwd response. Both
 * success and error first call endRequest on the fragment. Success then stops if the host is gone,
 * stores the response and list on the fragment, and writes the birthday, title and many rich-text
 * sections through AppUtils.toSpanned. When autoLoad is false it clicks extraView and sets the
 * fold text 300 ms later through TitleUpdateRunnable. When autoLoad is true it sets the
 * FoldTextView at once. Errors show a fixed toast.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import app.dispatch3.MultiCallback;
import error.ErrorInfo;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import callback.ResultCallback;
import com.link.foldtextviewlibrary.FoldTextView;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespBrithdayPwd;

public final class BirthdayPwdCallback implements ResultCallback {
    public final BirthdayPwdFragment activity;
    public BirthdayPwdCallback(BirthdayPwdFragment activity) {
        this.activity=activity;
    }

    @Override
    public final void onSuccess(Object response) {
        BirthdayPwdFragment pwdFragment=activity;
        // endRequest runs before the finishing check, so the request state is cleared even when
        // the screen is closing.
        pwdFragment.endRequest();

        if (pwdFragment.activity == null || pwdFragment.activity.isFinishing()) return;
        // A null response reaches isResult inside the try, so the resulting NullPointerException
        // is caught and the screen keeps its previous content.
        pwdFragment.response = (RespBrithdayPwd) response;
        try {
            if (pwdFragment.response.isResult()) {
                pwdFragment.itemList = pwdFragment.response.getDataList();
                if (pwdFragment.itemList != null && pwdFragment.itemList.size() > 0) {
                    // Only the first record is shown; later entries in the list are ignored.
                    RespBrithdayPwd.BrithdayPwd pwd = (RespBrithdayPwd.BrithdayPwd) pwdFragment.itemList.get(0);
                    if (!pwdFragment.autoLoad)
                        pwdFragment.extraView.performClick();
                    // Joins month and day with the month and day characters, e.g. month 3 and day
                    // 15 give 3月15日.
                    pwdFragment.birthdayView.setText(pwd.getMonth() + "月" + pwd.getDay() + "日");
                    pwdFragment.titleView.setText(pwd.getTitle());
                    if (!pwdFragment.autoLoad) {
                        // The fold text is not set here but by TitleUpdateRunnable after a 300 ms
                        // delay, which follows the extraView click above.
                        TextFormatter.runDelayed(pwdFragment, new TitleUpdateRunnable(this, pwd), 300L);
                    }else{
                        FoldTextView foldView = pwdFragment.titleInfoView;
                        Spanned spanned = AppUtils.toSpanned(pwd.getTitleinfo());
                        // The relayoutNeeded flag is raised before the inner text changes, and the
                        // whole view is hidden when the spanned text is empty.
                        foldView.relayoutNeeded = true;
                        foldView.textView.setText(spanned);
                        foldView.setVisibility(TextUtils.isEmpty(spanned) ? View.GONE : View.VISIBLE);
                    }
                    pwdFragment.aqyView.setText(AppUtils.toSpanned(pwd.getAqy()));
                    pwdFragment.dssView.setText(AppUtils.toSpanned(pwd.getDss()));
                    pwdFragment.dssCsView.setText(AppUtils.toSpanned(pwd.getDss_cs()));
                    pwdFragment.jkyView.setText(AppUtils.toSpanned(pwd.getJky()));
                    pwdFragment.jqyView.setText(AppUtils.toSpanned(pwd.getJqy()));
                    pwdFragment.jsyView.setText(AppUtils.toSpanned(pwd.getJsy()));
                    pwdFragment.jyView.setText(AppUtils.toSpanned(pwd.getJy()));
                    pwdFragment.ladxFView.setText(AppUtils.toSpanned(pwd.getLadx_f()));
                    pwdFragment.ladxMView.setText(AppUtils.toSpanned(pwd.getLadx_m()));
                    pwdFragment.mrView.setText(AppUtils.toSpanned(pwd.getMr()));
                    pwdFragment.badView.setText(AppUtils.toSpanned(pwd.getQuedian()));
                    pwdFragment.srhView.setText(AppUtils.toSpanned(pwd.getSrh()));
                    pwdFragment.srhHyView.setText(AppUtils.toSpanned(pwd.getSrh_hy()));
                    pwdFragment.syyView.setText(AppUtils.toSpanned(pwd.getSyy()));
                    pwdFragment.tlpView.setText(AppUtils.toSpanned(pwd.getTlp()));
                    pwdFragment.xyszView.setText(AppUtils.toSpanned(pwd.getXysz()));
                    pwdFragment.goodView.setText(AppUtils.toSpanned(pwd.getYoudian()));
                    // A fresh MultiCallback with code 19 and this callback becomes the fold
                    // listener each time a response is shown.
                    pwdFragment.titleInfoView.setFoldListener(new MultiCallback(19, this));
                    // Scrolls the container back to the top so the new record starts in view.
                    pwdFragment.scrollContainer.smoothScrollTo(0,0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        activity.endRequest();
        // Only the request state and a toast change here; content from an earlier success stays on
        // screen.
        ToastUtil.show("施主，您的网没了");
    }
}
