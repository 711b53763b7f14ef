/*
 * Handles a tap on one of the five-element choices in AcGoodName's popup. It closes the popup,
 * stores the element code on the outer AcGoodName and shows the choice as the title bar text.
 * Every tap then triggers a list refresh.
 */
package com.galbetia.wnl.ui.zysm.nameTx;

import android.view.View;

import com.galbetia.wnl.R;

public final class WuxingChoiceListener implements View.OnClickListener {
    public final AcGoodName.CustomAttachPopup popup;

    public WuxingChoiceListener(AcGoodName.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        AcGoodName.CustomAttachPopup popup = this.popup;
        // The popup is dismissed for every tap, before the view id is checked.
        popup.dismiss();
        // Codes: gold 1, wood 2, water 3, fire 4, earth 5, and "五行不缺" (none lacking) 0. An id
        // outside these six leaves element and the title unchanged.
        switch (view.getId()) {
            case R.id.ll_earth: {
                AcGoodName acGoodName = popup.outer;
                acGoodName.element = "5";
                acGoodName.setTitleBarText("喜用土");
                break;
            }
            case R.id.ll_fire: {
                AcGoodName acGoodName = popup.outer;
                acGoodName.element = "4";
                acGoodName.setTitleBarText("喜用火");
                break;
            }
            case R.id.ll_gold: {
                AcGoodName acGoodName = popup.outer;
                acGoodName.element = "1";
                acGoodName.setTitleBarText("喜用金");
                break;
            }
            case R.id.ll_no: {
                AcGoodName acGoodName = popup.outer;
                acGoodName.element = "0";
                acGoodName.setTitleBarText("五行不缺");
                break;
            }
            case R.id.ll_water: {
                AcGoodName acGoodName = popup.outer;
                acGoodName.element = "3";
                acGoodName.setTitleBarText("喜用水");
                break;
            }
            case R.id.ll_wood: {
                AcGoodName acGoodName = popup.outer;
                acGoodName.element = "2";
                acGoodName.setTitleBarText("喜用木");
                break;
            }
        }
        // Runs even when no case matched, so the list reloads using whatever element is currently
        // set.
        popup.outer.refreshLayout.autoRefresh();
    }
}
