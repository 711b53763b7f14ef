/*
 * Fills the dream result screen from a RespDream reply, using only the first entry of its data
 * list: the interpretation text, the count of people with the same dream, and whether each of
 * three extra-content buttons shows. A reply that arrives after the activity is gone or finishing
 * is dropped, including the endRequest call. An error reply only ends the request.
 */
package app.dream;

import android.text.TextUtils;
import android.view.View;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.model.resp.RespDream;

import error.ErrorInfo;
import callback.ResultCallback;

public final class DreamCallback implements ResultCallback {
    public final DreamResultFragment fragment;

    public DreamCallback(DreamResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        DreamResultFragment fragment = this.fragment;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.endRequest();
            // The fragment keeps the response even when its list is null or empty, but in that
            // case the views are left untouched.
            fragment.response = (RespDream)result;
            if (fragment.response != null && fragment.response.getDataList() != null
                    && !fragment.response.getDataList().isEmpty()) {
                if (!TextUtils.isEmpty(fragment.response.getDataList().get(0).getContent_1())) {
                    fragment.contentText.setText(AppUtils.formatContent(fragment.response.getDataList().get(0).getContent_1().trim()));
                }

                fragment.sizeText.setText("有" + fragment.response.getDataList().get(0).getCount() + "人做过相同的梦");
                // Each button is shown only when its matching field is neither null nor empty, and
                // is set to GONE otherwise rather than left in its previous state.
                if (fragment.response.getDataList().get(0).getContent_zy() != null && !fragment.response.getDataList().get(0).getContent_zy().equals("")) {
                    fragment.zyButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.zyButton.setVisibility(View.GONE);
                }

                if (fragment.response.getDataList().get(0).getContent_xl() != null && !fragment.response.getDataList().get(0).getContent_xl().equals("")) {
                    fragment.xlButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.xlButton.setVisibility(View.GONE);
                }

                if (fragment.response.getDataList().get(0).getContent_al() != null && !fragment.response.getDataList().get(0).getContent_al().equals("")) {
                    fragment.alButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.alButton.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        this.fragment.endRequest();
    }
}
