/*
 * Handles a click on one row of a list of LiuShiBean items. The host is a BaziPanel in mode 0 and
 * a BaziResultFragment in any other mode, and both branches take the same steps on their host's
 * own views. The one-element selected array holds the index of the highlighted row, so listeners
 * built with the same array share one selection. A click on the highlighted row opens an
 * ActionDialog with the start and end labels. A click elsewhere moves the highlight and, when that
 * row's bean has bazi text, replaces the host's detail container with one view built from this
 * listener's liuShiBean.
 */
package com.galbetia.almanac.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.nlf.calendar.LunarTime;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.LiuShiBean;

import app.almanac3.BaziResultFragment;
import app.ui4.ActionDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class LiuShiClickListener implements View.OnClickListener {
    public final int mode;
    public final String endLabel;
    /**
     * One-element array whose index 0 is the highlighted row; each click reads it and may write
     * it.
     */
    public final int[] selected;
    public final int index;
    public final ArrayList items;
    public final Object host;
    public final LiuShiBean liuShiBean;
    public final String startLabel;

    public LiuShiClickListener(Object host, int index, int[] selected, String startLabel, String endLabel, ArrayList items, LiuShiBean liuShiBean, int mode) {
        this.mode = mode;
        this.host = host;
        this.index = index;
        this.selected = selected;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.items = items;
        this.liuShiBean = liuShiBean;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int[] selection = this.selected;
                int current = selection[0];
                BaziPanel baziPanel = (BaziPanel) this.host;
                int clicked = this.index;
                // A second click on the selected item shows the dialog, otherwise the selection moves
                if (clicked == current) {
                    new ActionDialog((FragmentActivity) baziPanel.activity, this.startLabel + "," + this.endLabel, this.startLabel + "," + this.endLabel, "").create().show();
                    return;
                } else {
                    // The new index is written through the array, not a local copy, so every
                    // listener holding the same array sees it. For example, with selected[0] at 2,
                    // a click on row 4 leaves 4 there.
                    selection[0] = clicked;
                    // Highlights only the child whose position equals the clicked index and sets
                    // every other child's llItem to transparent, so child order must match item
                    // order.
                    for (int child = 0; child < baziPanel.liuShiList.getChildCount(); child++) {
                        ((RelativeLayout) baziPanel.liuShiList.getChildAt(child).findViewById(R.id.llItem)).setBackgroundResource(child == clicked ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
                    }
                    // items must hold LiuShiBean objects; an empty bazi leaves the detail area
                    // with its previous content and visibility.
                    if (!TextUtils.isEmpty(((LiuShiBean) this.items.get(clicked)).getBazi())) {
                        baziPanel.liuShiDetail.setVisibility(View.VISIBLE);
                        // Old views are removed first, so repeated clicks never stack detail
                        // views.
                        baziPanel.liuShiDetail.removeAllViews();
                        LiuShiBean bean = this.liuShiBean;
                        LunarTime time = bean.getLunar().getTime();
                        // The time label joins getMinHm plus 到 with getMaxHm from the bean's lunar
                        // time.
                        baziPanel.liuShiDetail.addView(baziPanel.createBaziItemView("流时", time.getMinHm() + "到", time.getMaxHm(), bean.getBazi()));
                        return;
                    }
                    return;
                }
            }
            default: {
                int[] selection = this.selected;
                int current = selection[0];
                BaziResultFragment baziResultFragment = (BaziResultFragment) this.host;
                int clicked = this.index;
                // Same flow as mode 0, using the fragment's context, its liuShiContainer and its
                // liuShiPillarLayout.
                if (clicked == current) {
                    new ActionDialog((FragmentActivity) baziResultFragment.getContext(), this.startLabel + "," + this.endLabel, this.startLabel + "," + this.endLabel, "").create().show();
                    return;
                } else {
                    selection[0] = clicked;
                    for (int child = 0; child < baziResultFragment.liuShiContainer.getChildCount(); child++) {
                        ((RelativeLayout) baziResultFragment.liuShiContainer.getChildAt(child).findViewById(R.id.llItem)).setBackgroundResource(child == clicked ? R.drawable.shape_mengchen_redline : android.R.color.transparent);
                    }
                    if (!TextUtils.isEmpty(((LiuShiBean) this.items.get(clicked)).getBazi())) {
                        baziResultFragment.liuShiPillarLayout.setVisibility(View.VISIBLE);
                        baziResultFragment.liuShiPillarLayout.removeAllViews();
                        LiuShiBean bean = this.liuShiBean;
                        LunarTime time = bean.getLunar().getTime();
                        baziResultFragment.liuShiPillarLayout.addView(baziResultFragment.createPillarText("流时", time.getMinHm() + "到", time.getMaxHm(), bean.getBazi()));
                        return;
                    }
                    return;
                }
            }
        }
    }
}
