/*
 * Shared theme constants: a dark background colour, a 300 durationMillis value and a translucent
 * black overlay colour.
 */
package ui.resources;

import android.graphics.Color;

public abstract class ThemeColors {
	public static final int darkBackgroundColor = Color.parseColor("#121212");

	public static final int durationMillis = 300;

	static {
		Color.parseColor("#55000000");
	}

	public static final int overlayColor = Color.parseColor("#7F000000");

}
