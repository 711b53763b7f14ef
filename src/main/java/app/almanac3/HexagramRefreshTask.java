/*
 * Deferred job that builds a Meihua chart from four integers. HexagramUtils.findHexagramByDate
 * returns five related hexagrams, which are stored on the fragment and drawn into their five
 * panels; the changed hexagram gets its own border style. The result text is then bound for the
 * primary hexagram.
 */
package app.almanac3;

import app.data.HexagramUtils;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.TimeAndVipUtil;
import android.view.View;

/**
 * The four int fields are passed unchanged to HexagramUtils.findHexagramByDate together with the
 * fragment's activity.
 */
public final class HexagramRefreshTask implements Runnable {

    public final MeihuaResultFragment fragment;
    public final int yao1;
    public final int yao2;
    public final int yao3;
    public final int yao4;

    public HexagramRefreshTask(MeihuaResultFragment fragment, int yao1, int yao2, int yao3, int yao4) {
        this.fragment = fragment;
        this.yao1 = yao1;
        this.yao2 = yao2;
        this.yao3 = yao3;
        this.yao4 = yao4;
    }

    @Override
    public final void run() {
        MeihuaResultFragment fragment = this.fragment;
        fragment.meihuaPanLayout.setVisibility(View.VISIBLE);
        fragment.endRequest();
        // The array is read at indexes 0 to 4: 0 is the primary hexagram, 1 the nuclear, 2 the
        // changed, 3 the cuo and 4 the zong. The assignments below take index 4 before index 3, so
        // keep that mapping when reordering.
        Gua64Bean.Data[] hexDatas = HexagramUtils.findHexagramByDate(fragment.activity, this.yao1, this.yao2, this.yao3, this.yao4);
        fragment.meihuaPanLayout.setVisibility(View.VISIBLE);
        Gua64Bean.Data mcmData = hexDatas[0];
        fragment.benData = mcmData;
        mcmData = hexDatas[1];
        fragment.huData = mcmData;
        mcmData = hexDatas[2];
        fragment.bianData = mcmData;
        mcmData = hexDatas[4];
        fragment.zongData = mcmData;
        mcmData = hexDatas[3];
        fragment.cuoData = mcmData;
        fragment.addYaoView("本卦", fragment.benData, fragment.benLayout);
        fragment.addYaoView("互卦", fragment.huData, fragment.huLayout);
        fragment.addYaoView("变卦", fragment.bianData, fragment.bianLayout);
        fragment.addYaoView("综卦", fragment.zongData, fragment.zongLayout);
        fragment.addYaoView("错卦", fragment.cuoData, fragment.cuoLayout);
        // The changed hexagram's panel gets the shape_mengchen_redline border and the other four
        // get shape_mengchen_redline2.
        fragment.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        fragment.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        fragment.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        fragment.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        fragment.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        // The result text is bound from the primary hexagram, with the free activation flag passed
        // along.
        fragment.bindGuaResult(fragment.benData, TimeAndVipUtil.isFreeActivation());
    }
}
