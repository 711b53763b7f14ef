/*
 * Makes four tab TextViews act as a single choice and refills a FlexboxLayout of tags to match.
 * The mode fixed at construction picks the tab: 0, 1 and 2 pick the first three, and any other
 * value picks the fourth. Each click marks that tab selected, clears the other three, and calls
 * BaziPanel.fillLiuNianTags with the stored layout, activity, EightChar and keyword plus the
 * category label that belongs to the tab.
 */
package com.galbetia.almanac.util;

import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.nlf.calendar.EightChar;

import androidx.fragment.app.FragmentActivity;

public final class TagFilterClickListener implements View.OnClickListener {
    /**
     * Fixed for each listener; every value above 2 falls through to the fourth tab.
     */
    public final int mode;
    public final FragmentActivity activity;
    public final TextView zhengCaiTab;
    public final EightChar almanac;
    public final String keyword;
    public final FlexboxLayout tagLayout;
    public final TextView pianCaiTab;
    public final TextView zhengTaohuaTab;
    public final TextView pianTaohuaTab;

    public TagFilterClickListener(BaziPanel baziPanel, TextView zhengCaiTab, TextView pianCaiTab, TextView zhengTaohuaTab, TextView pianTaohuaTab, FlexboxLayout tagLayout, FragmentActivity activity, EightChar almanac, String keyword, int mode) {
        this.mode = mode;
        this.zhengCaiTab = zhengCaiTab;
        this.pianCaiTab = pianCaiTab;
        this.zhengTaohuaTab = zhengTaohuaTab;
        this.pianTaohuaTab = pianTaohuaTab;
        this.tagLayout = tagLayout;
        this.activity = activity;
        this.almanac = almanac;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // All four tabs are set on every click, so only one shows as selected whatever the
                // earlier state was.
                this.zhengCaiTab.setSelected(true);
                this.pianCaiTab.setSelected(false);
                this.zhengTaohuaTab.setSelected(false);
                this.pianTaohuaTab.setSelected(false);
                // The last argument is the category filter for the tag list and is the only
                // argument that differs between branches.
                BaziPanel.fillLiuNianTags(this.tagLayout, this.activity, this.almanac, this.keyword, "正财");
                return;
            case 1:
                this.zhengCaiTab.setSelected(false);
                this.pianCaiTab.setSelected(true);
                this.zhengTaohuaTab.setSelected(false);
                this.pianTaohuaTab.setSelected(false);
                BaziPanel.fillLiuNianTags(this.tagLayout, this.activity, this.almanac, this.keyword, "偏财");
                return;
            case 2:
                this.zhengCaiTab.setSelected(false);
                this.pianCaiTab.setSelected(false);
                this.zhengTaohuaTab.setSelected(true);
                this.pianTaohuaTab.setSelected(false);
                BaziPanel.fillLiuNianTags(this.tagLayout, this.activity, this.almanac, this.keyword, "正桃花");
                return;
            // Covers mode 3 and any other value not matched above.
            default:
                this.zhengCaiTab.setSelected(false);
                this.pianCaiTab.setSelected(false);
                this.zhengTaohuaTab.setSelected(false);
                this.pianTaohuaTab.setSelected(true);
                BaziPanel.fillLiuNianTags(this.tagLayout, this.activity, this.almanac, this.keyword, "偏桃花");
                return;
        }
    }
}
