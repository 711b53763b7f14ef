/*
 * Shows a daily-news card. Each time the lazy fragment becomes visible, and each time the more
 * button is tapped, it requests day news from WnlApi with arguments 0 and 22 and hands itself to a
 * NewsListCallback2 that receives the result. tvTitle and tvContent are kept as public fields,
 * while initView only keeps and wires the more button.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;

import app.api.WnlApi;
import app.base.LazyFragment;

public class EverydayKnowFragment extends LazyFragment {

    public TextView tvTitle, tvContent;

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Changes to invisible do nothing, and every change back to visible repeats the request.
        if (isVisible) {
            WnlApi.getInstance().getDayNews(0, 22, new NewsListCallback2(this));
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvMore) {
            WnlApi.getInstance().getDayNews(0, 22, new NewsListCallback2(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragmenteverydayknow;
    }

    @Override
    public final void initView() {
        LinearLayout llContent = findViewById(R.id.llContent);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        TintTextView tvMore = findViewById(R.id.tvMore);
        tvMore.setOnClickListener(this);

    }

}
