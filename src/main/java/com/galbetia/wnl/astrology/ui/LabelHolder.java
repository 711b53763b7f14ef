/*
 * Holds one mutable TextView reference, label, with no behaviour of its own.
 */
package com.galbetia.wnl.astrology.ui;

import android.widget.TextView;

/**
 * 标签视图占位者。
 */
public final class LabelHolder {
    public TextView label;
}
