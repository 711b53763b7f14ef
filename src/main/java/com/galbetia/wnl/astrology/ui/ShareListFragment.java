/*
 * Drives a two-tab panel for the share list and the share rank. Each time the fragment becomes
 * visible, it restores both tabs to the unselected colours and highlights the list tab. For a
 * logged-in user it also schedules a message and requests that user's info through a
 * LowerListCallback. Taps on the tabs go to ReportClickListener instances, with 0 for rank and 1
 * for list.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

import net.csdn.roundview.RoundLinearLayout;

import app.api.WnlApi;
import app.base.LazyFragment;
import compat.ColorCompat;
import settings.AppSettings;
import theme.ColorUtil;

public class ShareListFragment extends LazyFragment {

    public LinearLayout shareTopLayout;
    public RecyclerView shareRecycler;
    public RespLogin loginResp;
    public RoundLinearLayout rankLayout;
    public RoundLinearLayout listLayout;
    public TintTextView shareListTab;
    public TintTextView rankTab;

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            //第一步：先所有的tab颜色恢复至默认状态；
            resetTabColors();
            // Must run after resetTabColors, which would otherwise overwrite it. The selected tab
            // gets the theme background and white text.
            listLayout.setBackgroundColor(ColorUtil.getThemeColor(getContext(), R.color.theme_color_primary));
            shareListTab.setTextColor(ColorCompat.getColor(getContext(), R.color.white));
            //第二步，根据用户是否登录动态获取数据
            int userId = AppSettings.instance.getUserId();
            // A user id of 0 counts as not logged in, and the request is skipped.
            if (userId != 0) {
                scheduleMessage("");
                // The same id is passed as both arguments.
                WnlApi.getInstance().getUserInfo(userId, userId, new LowerListCallback(this));
            }
        }
    }

    /**
     * Applies the unselected scheme, the inverse of the highlight: white backgrounds and
     * theme-coloured text on both tabs.
     */
    public final void resetTabColors() {
        listLayout.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.white));
        rankLayout.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.white));
        shareListTab.setTextColor(ColorUtil.getThemeColor(getContext(), R.color.theme_color_primary));
        rankTab.setTextColor(ColorUtil.getThemeColor(getContext(), R.color.theme_color_primary));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_down2;
    }

    @Override
    public final void initView() {
        LinearLayout flAdView = findViewById(R.id.flAdView);
        shareListTab = findViewById(R.id.tvShareList);
        shareRecycler = findViewById(R.id.rvShareList);
        shareTopLayout = findViewById(R.id.llShareTop);
        rankLayout = findViewById(R.id.llShareRank);
        listLayout = findViewById(R.id.llShareList);
        rankTab = findViewById(R.id.tvShareRank);

        // The integer tells the shared listener class which tab was tapped.
        rankLayout.setOnClickListener(new ReportClickListener(this, 0));
        listLayout.setOnClickListener(new ReportClickListener(this, 1));
    }
}
