/*
 * Fills a compatibility result screen once the star-list request succeeds: it hides the loading
 * indicator, finds the first returned entry whose two targets contain the activity's chosen signs,
 * and copies that entry's texts into the activity's views. On failure it only hides the loading
 * indicator.
 */
package app.prilator;

import com.galbetia.wnl.model.pair.RespStarList;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletroResult;

import error.ErrorInfo;
import callback.ResultCallback;

public final class LorletroResultCallback implements ResultCallback {

    public final ActivityLorletroResult activity;

    public LorletroResultCallback(final ActivityLorletroResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {

        ActivityLorletroResult context = this.activity;
        // A null or finishing activity is skipped entirely, so no view is written and hideLoading
        // is not called either.
        if (context != null && !context.isFinishing()) {

            context.hideLoading();

            // Matching uses contains, so a target "Aries/Ram" matches firstSign "Aries"; break
            // keeps only the first match, and with no match no text changes.
            for (final RespStarList.StarList item : ((RespStarList) object).getData()) {

                if (item.getTarget1().contains(context.firstSign)
                        && item.getTarget2().contains(context.secondSign)) {

                    // With target1 "Aries" and target2 "Leo", the label ends in "AriesVSLeo", with
                    // no spaces.
                    context.targetText.setText("测算结果：" + item.getTarget1() + "VS" + item.getTarget2());
                    context.naturalFateText.setText(item.getNaturalFate());
                    context.pleadedText.setText(item.getPleaded());
                    context.foreverText.setText(item.getForever());
                    context.matchIndexText.setText(item.getMatchIdex());
                    context.result1Text.setText(item.getResult());
                    context.result2Text.setText(item.getLoveAdvice());
                    context.precautionsText.setText(item.getPrecautions());
                    break;
                }
            }
        }
    }

    @Override
    public final void onError(final ErrorInfo errorInfo) {
        // Only clears the loading indicator; the result views keep whatever they showed before.
        this.activity.hideLoading();
    }

}
