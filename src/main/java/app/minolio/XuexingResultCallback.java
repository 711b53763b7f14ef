/*
 * Fills the result activity's text views from a RespXuexingList response, and hides the loading
 * indicator on either outcome.
 */
package app.minolio;

import com.galbetia.wnl.model.pair.RespXuexingList;
import com.galbetia.wnl.ui.zyxz.lorletro.xuexing.ActivityXuexingResult;

import callback.ResultCallback;

import error.ErrorInfo;

public final class XuexingResultCallback implements ResultCallback {
    public final ActivityXuexingResult activity;

    public XuexingResultCallback(ActivityXuexingResult activityXuexingResult) {
        this.activity = activityXuexingResult;
    }

    @Override
    public final void onSuccess(Object result) {
        // Returns with no change if the activity is null or finishing. Loading is hidden before
        // the search, so a response with no match leaves the views as they were. String.contains
        // is a substring test, so target1 need only include boyType and target2 girlType, and the
        // first entry meeting both fills all ten views and ends the loop.
        ActivityXuexingResult activityXuexingResult = this.activity;
        if (activityXuexingResult == null || activityXuexingResult.isFinishing()) {
            return;
        }
        activityXuexingResult.hideLoading();
        // Show the first entry matching both selected types
        for (RespXuexingList.XuexingList xuexingList : ((RespXuexingList) result).getData()) {
            if (xuexingList.getTarget1().contains(activityXuexingResult.boyType) && xuexingList.getTarget2().contains(activityXuexingResult.girlType)) {
                activityXuexingResult.tvTarget.setText("测算结果：" + xuexingList.getTarget1() + "VS" + xuexingList.getTarget2());
                activityXuexingResult.tvNaturalFate.setText(xuexingList.getNaturalFate());
                activityXuexingResult.tvPleaded.setText(xuexingList.getPleaded());
                activityXuexingResult.tvForever.setText(xuexingList.getForever());
                activityXuexingResult.tvMatchIndex.setText(xuexingList.getMatchIdex());
                activityXuexingResult.tvResult1.setText(xuexingList.getResult1());
                activityXuexingResult.tvResult2.setText(xuexingList.getResult2());
                activityXuexingResult.tvAttraction.setText(xuexingList.getAttraction());
                activityXuexingResult.tvQuestion.setText(xuexingList.getQuestion());
                activityXuexingResult.tvLove.setText(xuexingList.getLove());
                return;
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Unlike onSuccess, no null or finishing check is made before hiding loading.
        this.activity.hideLoading();
    }
}
