/*
 * Shows a randomly drawn temple-oracle slip in an attached popup. On `run` it reads
 * `wnldb/wnlgy.json` from the assets of the owning fragment's activity, parses it into a
 * `GuanyinBean` and picks one `GuanyinTx` uniformly at random. It then sets up popup options
 * anchored to the fragment's submit button and shows a `CustomAttachPopup` built from that entry.
 */
package com.galbetia.wnl.astrology.ui;

import com.lxj.xpopup.core.PopupInfo;

import com.lxj.xpopup.core.BasePopupView;
import com.galbetia.wnl.model.GuanyinBean;
import com.galbetia.almanac.util.AppUtils;
import json.JsonParseException;
import json.JsonParser;

import java.util.ArrayList;
import java.util.Random;

public final class GuanyinLoader implements Runnable {
    public final FraQianGuanyin activity;

    public GuanyinLoader(FraQianGuanyin activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FraQianGuanyin owner = activity;
        String jsonText = AppUtils.readAssetText(owner.activity, "wnldb/wnlgy.json");
        try {
            ArrayList<GuanyinBean.GuanyinTx> guanyinTxes =
                    ((GuanyinBean) JsonParser.getInstance().fromJson(jsonText, GuanyinBean.class)).getGuanyinTx();
            // A null or empty list shows nothing; with, for example, 32 entries, `nextInt(32)`
            // gives an index from 0 to 31.
            if (guanyinTxes != null && guanyinTxes.size() > 0) {
                Random r = new Random();
                int index = r.nextInt(guanyinTxes.size());
                GuanyinBean.GuanyinTx tx = guanyinTxes.get(index);
                MultiActionHandler builder = new MultiActionHandler(owner.activity);
                PopupInfo popupInfo = (PopupInfo) builder.target;
                // The popup closes on its own but not on outside touches or the back key. The
                // submit button's touch listener gets the same builder, so the button's touches
                // are tied to this popup.
                popupInfo.autoDismiss = Boolean.TRUE;
                popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = Boolean.FALSE;
                owner.submitButton.setOnTouchListener(new TouchListener(1, builder));
                popupInfo.atView = owner.submitButton;
                BasePopupView popupView = owner.new CustomAttachPopup(owner.getContext(), tx);
                popupView.popupInfo = popupInfo;
                popupView.show();
            }
        } catch (JsonParseException e) {
            // A parse failure is rethrown unchecked, so malformed asset JSON ends the run with an
            // exception instead of being skipped.
            throw new RuntimeException(e);
        }
    }
}
