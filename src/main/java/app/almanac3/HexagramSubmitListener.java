/*
 * Click handler that turns six line labels into a Meihua chart. It checks that every label is set
 * to yin or yang and that a moving line has been chosen, encodes each line as "2" for yin or "1"
 * for yang, and looks up the hexagrams from the upper and lower trigram codes together with
 * bianType. It then hides the chart panel, shows a waiting message, posts a TaskRunnable for one
 * second later, and fills the five hexagram panels and the result text right away.
 */
package app.almanac3;

import android.view.View;

import app.work.migration.ToastUtil;
import app.data.HexagramUtils;
import app.ui2.TextFormatter;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.astrology.ui.TaskRunnable;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class HexagramSubmitListener implements View.OnClickListener {

    public final MeihuaResultFragment fragment;

    public HexagramSubmitListener(MeihuaResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String yao1Value;
        String yao2Value;
        String yao3Value;
        String yao4Value;
        MeihuaResultFragment fragment = this.fragment;
        String yao1 = fragment.yao01Text.getText().toString();
        String yao2 = fragment.yao02Text.getText().toString();
        String yao3 = fragment.yao03Text.getText().toString();
        String yao4 = fragment.yao04Text.getText().toString();
        String yao5 = fragment.yao05Text.getText().toString();
        String yao6 = fragment.yao06Text.getText().toString();
        // Every one of the six labels must contain the yin or yang character. A label still at its
        // unset text fails the check and shows the toast at the end.
        if((yao1.contains("阴") || yao1.contains("阳")) && (yao2.contains("阴") || yao2.contains("阳")) && (yao3.contains("阴") || yao3.contains("阳")) && (yao4.contains("阴") || yao4.contains("阳")) && (yao5.contains("阴") || yao5.contains("阳")) && (yao6.contains("阴") || yao6.contains("阳"))) {
            // A bianType of 0 means no moving line has been chosen, so nothing is computed.
            if(fragment.bianType == 0) {
                ToastUtil.show("请设置动爻");
            } else {
                // Yin is checked first, so a label that contains both characters counts as yin.
                if(yao1.contains("阴")) {
                    yao1Value = "2";
                } else {
                    yao1Value = "1";
                }

                if(yao2.contains("阴")) {
                    yao2Value = "2";
                } else {
                    yao2Value = "1";
                }

                if(yao3.contains("阴")) {
                    yao3Value = "2";
                } else {
                    yao3Value = "1";
                }

                if(yao4.contains("阴")) {
                    yao4Value = "2";
                } else {
                    yao4Value = "1";
                }

                String yao5Value;
                if (yao5.contains("阴")) {
                    yao5Value = "2";
                } else {
                    yao5Value = "1";
                }

                String yao6Value;
                if (yao6.contains("阴")) {
                    yao6Value = "2";
                } else {
                    yao6Value = "1";
                }

                String upperYao = TextFormatter.concat(yao6Value, yao5Value, yao4Value);
                String lowerYao = TextFormatter.concat(yao3Value, yao2Value, yao1Value);
                int bianType = fragment.bianType;
                Gua64Bean.Data[] datas = HexagramUtils.findMovingHexagrams(fragment.activity, upperYao, lowerYao, bianType);
                // The panel is hidden and the message shown before the data is filled in.
                // TaskRunnable(28, this) is scheduled for 1000 ms later, while the panel content
                // below is set at once.
                fragment.meihuaPanLayout.setVisibility(View.GONE);
                fragment.scheduleMessage("静气凝神，清除杂念...");
                TextFormatter.postDelayed(fragment, new TaskRunnable(28, this), 1000L);
                Gua64Bean.Data mcmData = datas[0];
                fragment.benData = mcmData;
                mcmData = datas[1];
                fragment.huData = mcmData;
                mcmData = datas[2];
                fragment.bianData = mcmData;
                // Index 4 goes to zong and index 3 to cuo, the same mapping HexagramRefreshTask
                // uses.
                mcmData = datas[4];
                fragment.zongData = mcmData;
                mcmData = datas[3];
                fragment.cuoData = mcmData;
                fragment.addYaoView("本卦", fragment.benData, fragment.benLayout);
                fragment.addYaoView("互卦", fragment.huData, fragment.huLayout);
                fragment.addYaoView("变卦", fragment.bianData, fragment.bianLayout);
                fragment.addYaoView("综卦", fragment.zongData, fragment.zongLayout);
                fragment.addYaoView("错卦", fragment.cuoData, fragment.cuoLayout);
                fragment.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                fragment.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                // Only the changed hexagram's panel gets the shape_mengchen_redline border.
                fragment.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
                fragment.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                fragment.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                fragment.bindGuaResult(fragment.benData, TimeAndVipUtil.isFreeActivation());
            }
        } else {
            ToastUtil.show("请选设置爻");
        }
    }
}
