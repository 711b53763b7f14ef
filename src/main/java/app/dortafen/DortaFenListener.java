/*
 * Handles the reply to a star-list request for a HeHunStarFragment. On success it takes the first
 * entry whose target1 contains the fragment's targetName1 and whose target2 contains its
 * targetName2, then writes that entry's texts into the fragment's "2"-suffixed views. On error it
 * only calls endRequest.
 */
package app.dortafen;

import callback.ResultCallback;
import com.galbetia.wnl.model.pair.RespStarList;
import error.ErrorInfo;

import java.util.Iterator;

public final class DortaFenListener implements ResultCallback {
    public final HeHunStarFragment fragment;
    public DortaFenListener(HeHunStarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        HeHunStarFragment fragment = this.fragment;
        // A missing or finishing activity skips everything, endRequest included. The cast below
        // requires result to be a RespStarList.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.endRequest();
            Iterator<RespStarList.StarList> iterator = ((RespStarList) result).getData().iterator();
            RespStarList.StarList starList;
            // Returns when no entry matches, leaving the views as they were. With empty target
            // names, contains matches any entry, so the first one is used.
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                starList = iterator.next();
            } while (!starList.getTarget1().contains(fragment.targetName1) || !starList.getTarget2().contains(fragment.targetName2));

            // Target1 "A" and target2 "B" give the label prefix followed by "AVSB", with no
            // spaces.
            fragment.target2.setText("测算结果：" + starList.getTarget1() + "VS" + starList.getTarget2());
            fragment.naturalFate2.setText(starList.getNaturalFate());
            fragment.pleaded2.setText(starList.getPleaded());
            fragment.forever2.setText(starList.getForever());
            fragment.matchIndex2.setText(starList.getMatchIdex());
            fragment.result12.setText(starList.getResult());
            fragment.result22.setText(starList.getLoveAdvice());
            fragment.precautions2.setText(starList.getPrecautions());
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.fragment.endRequest();
    }

}
