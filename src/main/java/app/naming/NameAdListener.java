/*
 * Handles the advert reply for NameFragment, which creates it both from NameFormTask mode 0 and
 * from onRefresh. On success it stores the response in adResponse and its list in adList, copies
 * the first advert's title into titleView and passes the list to the fragment's setupBanner. Each
 * new reply overwrites both fields; an error only calls endRequest.
 */
package app.naming;

import android.text.TextUtils;

import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;
import error.ErrorInfo;

public final class NameAdListener implements ResultCallback
{
    public final NameFragment fragment;

    public NameAdListener(NameFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ErrorInfo errorinfo)
    {
        fragment.endRequest();
    }

    @Override
    public final void onSuccess(Object obj)
    {
        NameFragment fragment1 = fragment;
        RespAd respad;
        // A reply for a fragment without an activity, or whose activity is finishing, is dropped.
        if (fragment1 != null && fragment1.getActivity() != null && !fragment1.getActivity().isFinishing())
        {
            fragment1 = fragment;
            respad = (RespAd)obj;
            // Stored before the null check, so a null response clears the previous adResponse.
            fragment1.adResponse = respad;
            if (respad != null)
            {
                try
                {
                    if (fragment.adResponse.isResult())
                    {
                        fragment.adList = fragment.adResponse.getDataList();
                        if (fragment.adList != null && fragment.adList.size() > 0)
                        {
                            obj = (com.galbetia.wnl.model.resp.RespAd.AdMsg)fragment.adList.get(0);
                            // A missing title keeps whatever titleView already showed, but the
                            // banner is still refreshed with the new list.
                            if (!TextUtils.isEmpty(((com.galbetia.wnl.model.resp.RespAd.AdMsg) (obj)).getTitle()))
                            {
                                fragment.titleView.setText((new StringBuilder()).append("").append(((com.galbetia.wnl.model.resp.RespAd.AdMsg) (obj)).getTitle()).toString());
                            }
                            fragment.setupBanner(fragment.bannerPager, fragment.adList);
                            return;
                        }
                    }
                }
                catch (Exception exception)
                {
                    // Any exception while reading the response or updating views is printed and
                    // swallowed, so the banner may keep its earlier content.
                    exception.printStackTrace();
                }
            }
        }
    }
}
