/*
 * Click handler that opens the activity's current gua URL in a web page whose title is built as 第,
 * the gua id, 卦, the name in 《》, then getGuayi.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.almanac.util.AdNavigator;

public final class QianShareClickListener implements View.OnClickListener {
    public final AcQianResultGua activity;

    public QianShareClickListener(AcQianResultGua activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AcQianResultGua host = this.activity;
        AdNavigator.openWebUrl(host, host.gua.getUrl(), "第" + host.gua.getId() + "卦  《" + host.gua.getName() + "》  " + host.gua.getGuayi());
    }
}
