/*
 * Handles the reply to an animal-pair request for HeHunStarFragment. On success, if the fragment's
 * activity still exists and is not finishing, it ends the request and copies the texts of the
 * first list entry whose two targets contain spare1 and spare2 into the fragment's views. On error
 * it only ends the request.
 */
package app.dortafen;

import callback.ResultCallback;

import com.galbetia.wnl.model.pair.RespAnimalList;

import error.ErrorInfo;

import java.util.Iterator;

public final class AnimalResultCallback implements ResultCallback {
    public final HeHunStarFragment owner;

    public AnimalResultCallback(HeHunStarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object callback) {
        HeHunStarFragment fragment = this.owner;
        // When the activity is gone or finishing, nothing is touched, not even endRequest.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.endRequest();
            Iterator<RespAnimalList.AnimalList> iterator = ((RespAnimalList) callback).getData().iterator();
            while (iterator.hasNext()) {
                RespAnimalList.AnimalList next = iterator.next();
                // contains does substring matching, and the first matching entry wins. When
                // nothing matches, the views keep their earlier text.
                if (next.getTarget1().contains(fragment.spare1) && next.getTarget2().contains(fragment.spare2)) {
                    fragment.target.setText("" + next.getTarget1() + "" + next.getTarget2());
                    fragment.naturalFate.setText(next.getNaturalFate());
                    fragment.pleaded.setText(next.getPleaded());
                    fragment.forever.setText(next.getForever());
                    fragment.matchIndex.setText(next.getMatchIdex());
                    fragment.result1.setText(next.getResult1());
                    fragment.result2.setText(next.getResult2());
                    fragment.precautions.setText(next.getPrecautions());
                    return;
                }
            }
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.owner.endRequest();
    }

}
