/*
 * Fills or hides the dashi ad card of a BaziFragment from the result of an ad list request. On
 * success with at least one entry, the card shows the first entry's title, image and remark and
 * gets a click handler for that entry. A failed flag, an empty list or an error hides the card.
 */
package app.almanac3;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import callback.ResultCallback;
import error.ErrorInfo;
import app.almanac.ClickHandler;

import java.util.ArrayList;
import android.view.View;

public final class AdLoadCallback2 implements ResultCallback {

    public final BaziFragment owner;

    public AdLoadCallback2(BaziFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        BaziFragment fragment = this.owner;
        // The card is updated only while the fragment's activity is alive, because the response
        // can arrive after the page is gone.
        if(BaziFragment.isActivityAlive(fragment)) {
            RespAd ad = (RespAd)result;
            if(ad != null && ad.isResult()) {
                ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                if(dataList != null && !dataList.isEmpty()) {
                    fragment.dashiCard.setVisibility(View.VISIBLE);
                    // Only the first ad entry is used; the rest of the list is ignored.
                    RespAd.AdMsg adMsg = dataList.get(0);
                    fragment.titleText.setText(adMsg.getTitle());
                    // The local dc_dashi1 drawable is passed to loadImage along with the picture
                    // URL and the target view.
                    AppUtils.loadImage(adMsg.getPicUrl(), fragment.dashiImage, R.drawable.dc_dashi1);
                    fragment.dashiText.setText(AppUtils.toDisplayText(adMsg.getRemark()));
                    fragment.dashiCard.setOnClickListener(new ClickHandler(11, this, adMsg));
                } else {
                    fragment.dashiCard.setVisibility(View.GONE);
                }
            } else {
                fragment.dashiCard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Unlike onSuccess, this path hides the card without checking that the activity is still
        // alive.
        this.owner.dashiCard.setVisibility(View.GONE);
    }
}
