/*
 * Handles the reply to an advert request made for NameFormFragment, writing the reply into the
 * fragment's shared fields and views. On success it stores the response in ad and its list in
 * goodTypes, copies the first advert's title into titleText and hands the list to the fragment's
 * setupBanner. On error it only calls endRequest on the fragment.
 */
package app.naming;

import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

public final class GoodNameAdCallback
    implements ResultCallback
{
    public final NameFormFragment fragment;

    public GoodNameAdCallback(NameFormFragment nameformfragment)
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
        // A reply that arrives after the fragment has lost its activity, or while that activity is
        // finishing, is dropped without touching any field or view.
        if (nameformfragment != null && nameformfragment.getActivity() != null && !nameformfragment.getActivity().isFinishing())
        {
            nameformfragment = fragment;
            obj = (RespAd)obj;
            // The response is stored before the null check, so a null response clears any earlier
            // ad on the fragment.
            nameformfragment.ad = ((RespAd) (obj));
            if (obj != null)
            {
                try
                {
                    if (fragment.ad.isResult())
                    {
                        fragment.goodTypes = fragment.ad.getDataList();
                        if (fragment.goodTypes != null && fragment.goodTypes.size() > 0)
                        {
                            obj = (com.galbetia.wnl.model.resp.RespAd.AdMsg)fragment.goodTypes.get(0);
                            // An empty or null title leaves titleText as it was, but the banner is
                            // still set up with the list.
                            if (!TextUtils.isEmpty(((com.galbetia.wnl.model.resp.RespAd.AdMsg) (obj)).getTitle()))
                            {
                                fragment.titleText.setText((new StringBuilder()).append("").append(((com.galbetia.wnl.model.resp.RespAd.AdMsg) (obj)).getTitle()).toString());
                            }
                            fragment.setupBanner(fragment.bannerPager, fragment.goodTypes);
                            return;
                        }
                    }
                }
                catch (Exception exception)
                {
                    // Any exception while reading the response or updating views is printed and
                    // swallowed, so the banner may stay unset.
                    exception.printStackTrace();
                }
                return;
            }
        }
    }
}
