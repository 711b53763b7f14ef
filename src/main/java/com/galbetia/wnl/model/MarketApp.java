/*
 * Stores a package name, a display name and an icon Drawable for one app.
 */
package com.galbetia.wnl.model;

import android.graphics.drawable.Drawable;

public class MarketApp {
    private static final String TAG = "MarketApp";

    private String packageName = "";
    private String name = "";
    private Drawable icon;
}
