/*
 * Handles the advert reply for NameAdFragment. On a successful, non-empty response it sets the
 * title from the first advert's remark, gives the whole list to the adapter and makes the content
 * layout visible. Errors only call endRequest, and replies that arrive after the activity is gone
 * or finishing are ignored.
 */
package app.naming;

import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;
import android.view.View;

public final class NameAdListCallback implements ResultCallback
{
    public final NameAdFragment fragment;

    public NameAdListCallback(NameAdFragment nameadfragment)
    {
        fragment = nameadfragment;
    }

    @Override
    public final void onError(ErrorInfo errorinfo)
    {
        fragment.endRequest();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        NameAdFragment nameadfragment = fragment;
        // Unlike NameAdListener, fragment itself is not null-checked here; only its activity is.
        if (nameadfragment.getActivity() != null && !nameadfragment.getActivity().isFinishing())
        {
            nameadfragment = fragment;
            obj = (RespAd)obj;
            if (obj != null)
            {
                try
                {
                    if (((RespAd) (obj)).isResult())
                    {
                        ArrayList arraylist = ((RespAd) (obj)).getDataList();
                        if (arraylist != null && arraylist.size() > 0)
                        {
                            obj = (com.galbetia.wnl.model.resp.RespAd.AdMsg)arraylist.get(0);
                            // A null remark shows as the text "null", because it goes through
                            // StringBuilder.append.
                            fragment.titleView.setText((new StringBuilder()).append("").append(((com.galbetia.wnl.model.resp.RespAd.AdMsg) (obj)).getRemark()).toString());
                            // The adapter gets the same list object, including the first advert
                            // used for the title.
                            fragment.adapter.setItems(arraylist);
                            // An empty or failed response leaves the layout hidden, as initView set it.
                            fragment.contentLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                }
                catch (Exception exception)
                {
                    // Exceptions from reading the response or updating views are printed and
                    // swallowed, and the content layout is then not made visible.
                    exception.printStackTrace();
                }
            }
        }
    }
}
