/*
 * Makes a group of TextViews behave as single-choice options. A click clears the selected state on
 * every view in options, selects the view given at construction, and writes the score and
 * description into resultView.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 分数选项点击事件
 */
public final class ScoreOptionClickListener implements View.OnClickListener {
    public final ArrayList options;
    public final TextView selected;
    public final int score;
    public final String description;
    public final TextView resultView;

    public ScoreOptionClickListener(ArrayList options, TextView selected, int score,
                                    String description, TextView resultView) {
        this.options = options;
        this.selected = selected;
        this.score = score;
        this.description = description;
        this.resultView = resultView;
    }

    @Override
    public void onClick(View v) {
        int count = this.options.size();
        for (int i = 0; i < count; i++) {
            ((TextView) this.options.get(i)).setSelected(false);
        }
        // Deselecting runs first, so this view stays selected even though it is also in options.
        // For score 5 and description "x", the result reads 得分：5, a newline, then x.
        this.selected.setSelected(true);
        StringBuilder sb = new StringBuilder("得分：");
        StringBuilder append = sb.append(this.score).append('\n');
        String str = this.description;
        append.append(str);
        this.resultView.setText(sb.toString());
    }
}
