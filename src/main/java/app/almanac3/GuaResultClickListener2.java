/*
 * Handles a tap on the zong tab of a MeihuaResultFragment. It gives zongLayout the
 * shape_mengchen_redline background and the ben, hu, bian and cuo layouts shape_mengchen_redline2,
 * so only this tab looks selected. It then starts AcQianResultGua with the fragment's zongData
 * passed as the "gua" extra.
 */
package app.almanac3;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcQianResultGua;

public final class GuaResultClickListener2 implements View.OnClickListener {

    /**
     * Fragment whose five tab layouts and zongData are read on every click; the constructor stores
     * the reference as given.
     */
    public final MeihuaResultFragment target;

    public GuaResultClickListener2(MeihuaResultFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        MeihuaResultFragment target = this.target;
        target.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        target.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        target.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        target.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        target.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        Intent intent = new Intent();
        intent.putExtra("gua", target.zongData);
        intent.setClass(target.activity, AcQianResultGua.class);
        target.startActivity(intent);
    }
}
