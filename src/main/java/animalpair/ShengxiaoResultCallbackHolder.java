/*
 * Handles the animal-pairing response for ActivityShengxiaoResult. On success it hides the loading
 * indicator, then writes one matching pair's fields into the page's text views. On error it only
 * hides loading.
 */
package animalpair;

import com.galbetia.wnl.model.pair.RespAnimalList;
import com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiaoResult;

import callback.ResultCallback;
import error.ErrorInfo;

/**
 * Fills ActivityShengxiaoResult with the first pairing of the animal list whose two targets name
 * the two chosen animals (first in target1, second in target2).
 */
public final class ShengxiaoResultCallbackHolder implements ResultCallback {
    public final ActivityShengxiaoResult activity;

    public ShengxiaoResultCallbackHolder(ActivityShengxiaoResult activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ActivityShengxiaoResult page = this.activity;
        // A response after the activity is finishing is dropped.
        if (page == null || page.isFinishing()) {
            return;
        }
        page.hideLoading();
        // A null list, or a list whose data is null, ends here with loading hidden and the views
        // unchanged.
        RespAnimalList list = (RespAnimalList) result;
        if (list == null || list.getData() == null) {
            return;
        }
        for (RespAnimalList.AnimalList pair : list.getData()) {
            // Order matters: the first sign must appear in target1 and the second in target2, so a
            // pair stored the other way round does not match. String.contains lets a sign such as
            // 鼠 match a longer target such as 子鼠.
            if (pair.getTarget1() != null && pair.getTarget2() != null
                    && pair.getTarget1().contains(page.firstSign) && pair.getTarget2().contains(page.secondSign)) {
                page.targetText.setText("测算结果：" + pair.getTarget1() + "VS" + pair.getTarget2());
                page.naturalFateText.setText(pair.getNaturalFate());
                page.pleadedText.setText(pair.getPleaded());
                page.foreverText.setText(pair.getForever());
                page.matchIndexText.setText(pair.getMatchIdex());
                page.result1Text.setText(pair.getResult1());
                page.result2Text.setText(pair.getResult2());
                page.precautionsText.setText(pair.getPrecautions());
                // If no pair matches, the loop ends and every view keeps its text.
                return;
            }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        this.activity.hideLoading();
    }
}
