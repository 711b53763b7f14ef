/*
 * On click, opens the AcQianResultGua screen for the hexagram held by this listener. The hexagram
 * goes in as the "gua" extra, using the fragment's activity as context. The start is made through
 * the fragment's own startActivity.
 */
package app.almanac3;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.astrology.ui.AcQianResultGua;

public final class GuaResultClickListener implements View.OnClickListener {
    public final LiuyaoFragment host;
    public final Gua64Bean.Data gua;

    public GuaResultClickListener(LiuyaoFragment host, Gua64Bean.Data gua) {
        this.host = host;
        this.gua = gua;
    }

    @Override
    public final void onClick(View v) {
        // Explicit intent: the target is set by class after the extra is added.
        Intent intent = new Intent();
        intent.putExtra("gua", gua);
        intent.setClass(host.activity, AcQianResultGua.class);
        host.startActivity(intent);
    }
}
