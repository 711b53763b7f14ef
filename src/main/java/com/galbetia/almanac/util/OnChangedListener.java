/*
 * Declares a single no-argument callback, onChanged, for implementers to receive.
 */
package com.galbetia.almanac.util;

public interface OnChangedListener {
    void onChanged();
}
