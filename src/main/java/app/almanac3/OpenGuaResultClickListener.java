/*
 * Opens the AcQianResultGua screen for the hexagram bound at construction, passing it under the
 * "gua" extra and starting it from the Liuyao fragment with its activity as context.
 */
package app.almanac3;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.astrology.ui.AcQianResultGua;

public final class OpenGuaResultClickListener implements View.OnClickListener {
    public final Gua64Bean.Data gua;
    public final LiuyaoFragment host;

    public OpenGuaResultClickListener(LiuyaoFragment h, Gua64Bean.Data gua) {
        this.host = h;
        this.gua = gua;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("gua", this.gua);
        LiuyaoFragment f = host;
        intent.setClass(f.activity, AcQianResultGua.class);
        f.startActivity(intent);
    }
}
