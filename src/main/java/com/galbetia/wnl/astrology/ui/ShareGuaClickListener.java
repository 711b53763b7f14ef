/*
 * Click handler on a gua result page. It opens the gua's URL through AdNavigator.openWebUrl with a
 * title built from the gua number, its name in book-title brackets, and its meaning text.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

public final class ShareGuaClickListener implements View.OnClickListener {
    public final AcQianResultGua page;

    public ShareGuaClickListener(AcQianResultGua acQianResultGua) {
        this.page = acQianResultGua;
    }

    @Override
    public final void onClick(View view) {
        AcQianResultGua acQianResultGua = this.page;
        // For example, id 12 gives a title that starts with 第12卦.
        AdNavigator.openWebUrl(acQianResultGua, acQianResultGua.gua.getUrl(), "第" + acQianResultGua.gua.getId() + "卦  《" + acQianResultGua.gua.getName() + "》  " + acQianResultGua.gua.getGuayi());
    }
}
