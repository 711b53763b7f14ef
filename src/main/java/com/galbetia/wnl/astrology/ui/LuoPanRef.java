/*
 * Holds one AcLuoPan activity reference, fixed when constructed.
 */
package com.galbetia.wnl.astrology.ui;

// Activity reference holder
public final class LuoPanRef {
    public final AcLuoPan activity;

    public LuoPanRef(AcLuoPan activity) {
        this.activity = activity;
    }
}
