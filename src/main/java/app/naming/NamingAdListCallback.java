/*
 * Handles the advert reply for NamingAdFragment. On a successful, non-empty response it sets the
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

public final class NamingAdListCallback
    implements ResultCallback
{
    public final NamingAdFragment fragment;

    public NamingAdListCallback(NamingAdFragment namingadfragment)
    {
        fragment = namingadfragment;
    }

    @Override
    public final void onError(ErrorInfo errorinfo)
    {
        fragment.endRequest();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        NamingAdFragment namingadfragment = fragment;
        // Only the fragment's activity is checked, not the fragment reference itself.
        if (namingadfragment.getActivity() != null && !namingadfragment.getActivity().isFinishing())
        {
            namingadfragment = fragment;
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
                            // Without a non-empty list the content stays hidden.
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
                    return;
                }
            }
        }
    }
}
