/*
 * Holder pairing a name TextView with a value TextView; both are null until assigned.
 */
package app.ui4;

import android.widget.TextView;

public final class TextPair2 {
     public TextView nameView;
     public TextView valueView;
}
