/*
 * Marks the cuo panel as chosen and opens the hexagram result screen for it. The four other panels
 * get the redline2 background, the cuo panel gets redline, and the host's cuoData travels in the
 * intent under "gua".
 */
package app.almanac3;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcQianResultGua;

public final class GuaClickListener2 implements View.OnClickListener {

    public final MeihuaResultFragment host;

    public GuaClickListener2(MeihuaResultFragment ui) {
        this.host = ui;
    }

    @Override
    public final void onClick(View view) {
        host.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        host.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        // The target activity is started from the host fragment and reads the hexagram from the
        // "gua" extra.
        var intent = new Intent();
        intent.putExtra("gua", host.cuoData);
        intent.setClass(host.activity, AcQianResultGua.class);
        host.startActivity(intent);
    }
}
