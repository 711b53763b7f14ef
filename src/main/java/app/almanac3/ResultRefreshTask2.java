/*
 * Runnable that looks up the five related hexagrams for a MeihuaResultFragment's current ben, hu
 * and bian selections and lays each one out in its own panel. It hides the previous result panel,
 * shows a calming message, and schedules a TaskRunnable with code 29 for one second later before
 * it fills in the data. The ben hexagram's data and the free-activation flag then go to
 * bindGuaResult.
 */
package app.almanac3;

import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.astrology.ui.TaskRunnable;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.data.HexagramUtils;
import app.ui2.TextFormatter;

public final class ResultRefreshTask2 implements Runnable {
    public final MeihuaResultFragment owner;

    public ResultRefreshTask2(MeihuaResultFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The returned array must hold at least five entries; indices 0 to 2 are assigned to ben,
        // hu and bian.
        Gua64Bean.Data[] result = HexagramUtils.findHexagramByNumbers(
                owner.activity, owner.benType, owner.huType, owner.bianType);
        owner.meihuaPanLayout.setVisibility(View.GONE);
        owner.scheduleMessage("静气凝神，清除杂念...");
        TextFormatter.postDelayed(owner, new TaskRunnable(29, this), 1000L);

        // Index 3 holds the cuo hexagram, index 4 the zong hexagram
        owner.benData = result[0];
        owner.huData = result[1];
        owner.bianData = result[2];
        owner.zongData = result[4];
        owner.cuoData = result[3];

        owner.addYaoView("本卦", owner.benData, owner.benLayout);
        owner.addYaoView("互卦", owner.huData, owner.huLayout);
        owner.addYaoView("变卦", owner.bianData, owner.bianLayout);
        owner.addYaoView("综卦", owner.zongData, owner.zongLayout);
        owner.addYaoView("错卦", owner.cuoData, owner.cuoLayout);

        owner.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        owner.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        // Only the bian panel gets the redline drawable; the other four share redline2.
        owner.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        owner.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        owner.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);

        owner.bindGuaResult(owner.benData, TimeAndVipUtil.isFreeActivation());
    }
}
