package com.galbetia.wnl.astrology.ui;

import android.widget.TextView;

/**
 * The views of one row of a plain name list (the city grid of {@link CityListAdapter}), kept in
 * the row's tag so that a recycled row needs no new lookup.
 */
public final class ViewHolder {
    /** The name shown in the row. */
    public TextView label;
}
