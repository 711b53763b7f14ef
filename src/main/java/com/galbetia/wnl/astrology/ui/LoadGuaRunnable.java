package com.galbetia.wnl.astrology.ui;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AppUtils;
import json.JsonParseException;
import json.JsonParser;

import java.util.ArrayList;
import java.util.Random;

/**
 * The hexagram counterpart of {@link GuanyinLoader}: reads the bundled asset wnldb/wnlg64.json,
 * picks one of the 64 hexagrams at random and attaches its result popup to the submit button.
 */
public final class LoadGuaRunnable implements Runnable {
    public final FraQianGua fragment;

    public LoadGuaRunnable(FraQianGua fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String jsonText = AppUtils.readAssetText(fragment.activity, "wnldb/wnlg64.json");
        try {
            ArrayList<Gua64Bean.Data> data =
                    ((Gua64Bean) JsonParser.getInstance().fromJson(jsonText, Gua64Bean.class)).getData();
            // A missing or empty list does nothing; nextInt would throw on a bound of zero.
            if (data != null && data.size() > 0) {
                Gua64Bean.Data gua = data.get(new Random().nextInt(data.size()));
                MultiActionHandler builder = new MultiActionHandler(fragment.activity);
                PopupInfo popupInfo = (PopupInfo) builder.target;
                popupInfo.autoDismiss = Boolean.TRUE;
                popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = Boolean.FALSE;
                fragment.submitButton.setOnTouchListener(new TouchListener(1, builder));
                popupInfo.atView = fragment.submitButton;
                BasePopupView popupView = fragment.new CustomAttachPopup(fragment.getContext(), gua);
                popupView.popupInfo = popupInfo;
                popupView.show();
            }
        } catch (JsonParseException e) {
            throw new RuntimeException(e);
        }
    }
}
