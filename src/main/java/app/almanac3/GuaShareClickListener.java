/*
 * On click, opens the hexagram's URL as a web page. The title joins its number, its bracketed name
 * and its guayi text, e.g. "第3卦  《name》  guayi".
 */
package app.almanac3;

import android.view.View;

import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AdNavigator;

public final class GuaShareClickListener implements View.OnClickListener {
    public final LiuyaoFragment host;
    public final Gua64Bean.Data gua;

    public GuaShareClickListener(LiuyaoFragment host, Gua64Bean.Data gua) {
        this.host = host;
        this.gua = gua;
    }

    @Override
    public final void onClick(View v) {
        AdNavigator.openWebUrl(host.activity, gua.getUrl(),
                "第" + gua.getId() + "卦  《" + gua.getName() + "》  " + gua.getGuayi());
    }
}
