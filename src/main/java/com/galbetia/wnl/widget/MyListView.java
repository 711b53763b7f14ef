/*
 * ListView that ignores the height it is offered and measures as tall as all its rows.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 以最大高度测量，使列表完整展开。
 *
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets ListView measure every row, so inside a scroll view the list
        // shows in full.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST));
    }
}
