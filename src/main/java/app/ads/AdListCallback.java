/*
 * Fills a HomeNormalFragment's content layout with one tappable row per advert from an advert-list
 * response. It hides the layout when the request fails, reports no result or returns no entries.
 * HomeNormalFragment creates a new instance on each visibility change, so the rows are rebuilt
 * after every successful response. The fragment's inflater4 and contentLayout fields, both set in
 * its initView, are read to build the rows.
 */
package app.ads;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtil;

import error.ErrorInfo;

import app.almanac.ClickHandler;

import callback.ResultCallback;

import java.util.List;

import net.csdn.roundview.RoundImageView;

public final class AdListCallback implements ResultCallback
{
    public final HomeNormalFragment fragment;

    public AdListCallback(HomeNormalFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data)
    {
        // A response can arrive after the fragment is detached or while its activity is finishing;
        // it is then dropped without touching any views.
        if (!fragment.isAdded() || fragment.activity == null || fragment.activity.isFinishing()) return;

        RespAd result = (RespAd) data;
        if(result != null && result.isResult())
        {
            List<RespAd.AdMsg> dataList = result.getDataList();
            if (dataList != null && !dataList.isEmpty())
            {
                fragment.contentLayout.setVisibility(View.VISIBLE);
                if (fragment.contentLayout != null)
                {
                    // Clearing first keeps repeated fetches from stacking duplicate rows.
                    fragment.contentLayout.removeAllViews();

                    for (RespAd.AdMsg adMsg : dataList) {
                        // Null entries are skipped rather than producing empty rows.
                        if (adMsg == null) continue;

                        View itemView = fragment.inflater4.inflate(R.layout.view_fragmenthomenormal2_item, fragment.contentLayout, false);

                        RoundImageView imgBg = itemView.findViewById(R.id.imgBg);
                        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                        TextView tvRemark = itemView.findViewById(R.id.tvRemark);

                        String picUrlString = adMsg.getPicUrl();
                        String titleString = adMsg.getTitle();
                        String remarkString = adMsg.getRemark();

                        // An entry with a usable image URL shows only the image; otherwise it
                        // shows only the title, with the placeholder "敬请期待" ("stay tuned") when
                        // the title is empty.
                        if (!TextUtils.isEmpty(picUrlString) && AppUtil.isImageUrl(picUrlString)) {
                            imgBg.setVisibility(View.VISIBLE);
                            tvTitle.setVisibility(View.GONE);
                            AppUtil.loadImage(picUrlString, imgBg, 0);
                        }
                        else {
                            imgBg.setVisibility(View.GONE);
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setText(TextUtils.isEmpty(titleString) ? "敬请期待" : titleString);
                        }

                        if (!TextUtils.isEmpty(remarkString)) {
                            tvRemark.setText(remarkString);
                            tvRemark.setVisibility(View.VISIBLE);
                        }
                        else tvRemark.setVisibility(View.GONE);

                        // Each row gets its own ClickHandler bound to its advert, so a tap acts on
                        // that entry only.
                        itemView.setOnClickListener(new ClickHandler(16, fragment, adMsg));
                        fragment.contentLayout.addView(itemView);
                    }
                }
            }
            else fragment.contentLayout.setVisibility(View.GONE);
        }
        else fragment.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Unlike onSuccess, only attachment is checked here before the layout is hidden.
        if (!fragment.isAdded()) return;
        fragment.contentLayout.setVisibility(View.GONE);
    }
}
