/*
 * Builds the card's view in code on the first onCreateView and keeps it in the weak viewRef. Later
 * calls reuse that view after detaching it from its old parent. initView fills the grid only when
 * the view is newly built, so the tiles are not added twice. Each tile's tap passes its label to
 * openTool, which turns it into a router action with ImproveAppFragment.action.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.almanac.util.AdNavigator;

import java.lang.ref.WeakReference;

import app.base.BaseFragment;

/**
 * 首页工具 (运势助手): the home card with the fortune tools, four to a row. Each tile opens its page
 * through the router ({@link AdNavigator#openAdAction}).
 */
public class HomeToolsFragment extends BaseFragment {
    /** Tile labels; each is also the router code of its page. */
    public static final String[] TOOLS = {"今日运势", "每日一签", "八字排盘", "周易算命", "生肖推算", "日期推算", "起名解名", "24节气"};
    /**
     * With the eight tools this gives two full rows of four tiles.
     */
    public static final int COLUMNS = 4;

    public LinearLayout rootLayout;
    public GridLayout gridLayout;

    /** The layout is built in code ({@link #onCreateView}); there is no layout resource. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.inflater = inflater;
        // The view is rebuilt when none was kept or the weak reference has been cleared.
        if (viewRef == null || viewRef.get() == null) {
            rootLayout = new LinearLayout(inflater.getContext());
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(inflater.getContext());
            title.setText("运势助手");
            title.setTextSize(16);
            // 12 dp in pixels; at density 2 the title gets 24 px of padding on three sides and 12
            // px below.
            int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad / 2);
            rootLayout.addView(title);
            gridLayout = new GridLayout(inflater.getContext());
            gridLayout.setColumnCount(COLUMNS);
            rootLayout.addView(gridLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewRef = new WeakReference(rootLayout);
            viewRecreated = true;
            // initView must run after gridLayout is created, since it adds the tiles to it.
            initView();
        } else {
            View old = (View) viewRef.get();
            // A view can have only one parent, so the kept view is removed from its old container
            // before it is returned for a new one; otherwise adding it would throw.
            if (old.getParent() instanceof ViewGroup) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
            // Tells the base class that the returned view was reused, not rebuilt.
            viewRecreated = false;
        }
        viewCreated = true;
        return (View) viewRef.get();
    }

    @Override
    public void initView() {
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (String code : TOOLS) {
            TextView tile = new TextView(getContext());
            tile.setText(code);
            tile.setGravity(Gravity.CENTER);
            tile.setPadding(pad, pad, pad, pad);
            // Weight 1 on the column spec, together with a width of 0, shares the row width
            // equally among the four columns.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            // Each lambda captures its own loop code, so every tile opens its own page.
            tile.setOnClickListener(v -> openTool(code));
            gridLayout.addView(tile, lp);
        }
    }

    /** Opens the page of a tool code. */
    public void openTool(String code) {
        Activity host = getActivity();
        // getActivity is null while the fragment is not attached; the tap then does nothing.
        if (host != null) {
            AdNavigator.openAdAction(host, ImproveAppFragment.action(code));
        }
    }
}
