/*
 * Takes the star-detail response and pushes it into ActivityStarDetail. It stores the bean on the
 * activity, hands five parsed lists to the activity's list adapters and refreshes each one, then
 * fills fifteen text views from the tag list. Both outcomes first hide the loading indicator. The
 * error path does nothing else, so the screen keeps whatever it showed before.
 */
package app.lorletro;

import com.galbetia.wnl.model.StarDetailBean;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class StarDetailLoadCallback implements ResultCallback {
    public final ActivityStarDetail activity;

    public StarDetailLoadCallback(ActivityStarDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.hideLoading();
        // A result that arrives after the activity has started finishing is dropped, so the views
        // of a closing screen are never touched.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The response must be a StarDetailBean, and any other type fails this cast.
        StarDetailBean starDetail = (StarDetailBean) response;
        activity.starDetail = starDetail;
        StarDetailBean.JieXi jiexi = starDetail.getData().getJieXi();
        // Without a JieXi section nothing is shown, and that includes the date, keyword and tag
        // data that sit outside it.
        if (jiexi != null) {
            ArrayList<StarDetailBean.AiQing> aiqings = jiexi.getAiQing();
            ArrayList<StarDetailBean.GeXing> gexings = jiexi.getGeXing();
            ArrayList<StarDetailBean.KaiYun> kaiyuns = jiexi.getKaiYun();
            ArrayList<StarDetailBean.YueHui> yuehuis = activity.starDetail.getData().getYueHui();

            ArrayList<StarDetailBean.GuanJianZi> guanjianzis = activity.starDetail.getData().getGuanJianZi();
            ArrayList<StarDetailBean.BiaoQian> biaoqians = activity.starDetail.getData().getBiaoQian();

            // Each list replaces the adapter's items outright, and notifyDataSetChanged then makes
            // the list redraw from the new data.
            activity.loveAdapter.items = aiqings;
            activity.loveAdapter.notifyDataSetChanged();

            activity.traitAdapter.items = gexings;
            activity.traitAdapter.notifyDataSetChanged();

            activity.talentAdapter.items = kaiyuns;
            activity.talentAdapter.notifyDataSetChanged();

            activity.dateAdapter.items = yuehuis;
            activity.dateAdapter.notifyDataSetChanged();

            activity.keywordAdapter.items = guanjianzis;
            activity.keywordAdapter.notifyDataSetChanged();

            // Tags are read by fixed indexes 0 through 14, so all fifteen views are written only
            // when the list holds at least 15 entries. A shorter list leaves every text view
            // unchanged rather than filling only some of them.
            if (biaoqians != null && biaoqians.size() > 14) {
                activity.workText.setText(biaoqians.get(0).getText());
                activity.starSignText.setText(biaoqians.get(1).getText());
                activity.traitsText.setText(biaoqians.get(2).getText());
                activity.careerText.setText(biaoqians.get(3).getText());
                activity.loveFortuneText.setText(biaoqians.get(4).getText());
                activity.tipsText.setText(biaoqians.get(5).getText());
                activity.healthText.setText(biaoqians.get(6).getText());
                activity.fortuneText.setText(biaoqians.get(7).getText());
                activity.compatibleText.setText(biaoqians.get(8).getText());
                activity.bestMatchText.setText(biaoqians.get(9).getText());
                activity.strengthsText.setText(biaoqians.get(10).getText());
                activity.luckyNumberText.setText(biaoqians.get(11).getText());
                activity.skillText.setText(biaoqians.get(12).getText());
                activity.socialText.setText(biaoqians.get(13).getText());
                activity.dualityText.setText(biaoqians.get(14).getText());
            }
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        activity.hideLoading();
    }
}
