/*
 * Final StateListDrawable subclass adding no members; it behaves exactly like its parent.
 */
package app.resources;

import android.graphics.drawable.StateListDrawable;

public final class SelectorDrawable extends StateListDrawable {
}
