/*
 * Caches a recycled row's title view, kept in the row's tag.
 */
package app.dream;

import android.widget.TextView;

public final class ItemHolder {
    public TextView title;
}
