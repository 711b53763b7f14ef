/*
 * Handles the good-type list reply for NameFormFragment. A successful, non-empty result has its
 * list pushed into the fragment's typeAdapter, while an error only calls endRequest.
 */
package app.naming;

import com.galbetia.wnl.model.resp.RespGoodType;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class GoodTypeListCallback
    implements ResultCallback
{
    public final NameFormFragment fragment;

    public GoodTypeListCallback(NameFormFragment nameformfragment)
    {
        fragment = nameformfragment;
    }

    @Override
    public final void onError(ErrorInfo errorinfo)
    {
        fragment.endRequest();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        NameFormFragment nameformfragment = fragment;
        if (nameformfragment.getActivity() != null && !nameformfragment.getActivity().isFinishing())
        {
            nameformfragment = fragment;
            obj = (RespGoodType)obj;
            // Stored before any check, so a null or failed response still replaces the previous
            // goodType.
            nameformfragment.goodType = ((RespGoodType) (obj));
            if (((RespGoodType) (obj)) != null && fragment.goodType.isResult())
            {
                obj = fragment.goodType.getDataList();
                // An empty or missing list leaves the adapter's current items in place.
                if (obj != null && ((ArrayList) (obj)).size() > 0)
                {
                    fragment.typeAdapter.setItems(((java.util.List) (obj)));
                    return;
                }
            }
        }
    }
}
