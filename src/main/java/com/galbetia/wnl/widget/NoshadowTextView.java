/*
 * Text view whose horizontal fading edge stays off: every call to setHorizontalFadingEdgeEnabled
 * passes false on.
 */
package com.galbetia.wnl.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jolky.magicasakurax.widgets.TintTextView;

/**
 * 始终禁用水平渐隐边缘
 *
 */
public class NoshadowTextView extends TintTextView {

    public NoshadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setHorizontalFadingEdgeEnabled(boolean horizontalFadingEdgeEnabled) {
        super.setHorizontalFadingEdgeEnabled(false);
    }
}
