/*
 * Plain mutable holder for two TextView references, with no behavior.
 */
package app.ui4;

import android.widget.TextView;

public final class TextPair {
	public TextView first;
	public TextView second;
}
