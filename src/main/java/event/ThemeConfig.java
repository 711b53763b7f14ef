/*
 * Mutable style settings with defaults for hex colour strings, sizes, border and shadow. The two
 * colour getters replace an empty or null colour with its default and store it back, so later
 * direct reads of the field see the default too.
 */
package event;

import android.text.TextUtils;

public final class ThemeConfig {
    public String accentColor = "#d04040";
    public String backgroundColor = "#ffffff";
    public int cornerRadius = 10;
    public int margin = 125;
    public int padding = 17;
    public boolean showBorder = true;
    public boolean showShadow = true;
    public int textSize = 16;
    public String textColor = "#000000";
    public int width = 57;

    public final String getBackgroundColor() {
        if (TextUtils.isEmpty(this.backgroundColor)) {
            this.backgroundColor = "#ffffff";
        }
        return this.backgroundColor;
    }

    public final String getTextColor() {
        if (TextUtils.isEmpty(this.textColor)) {
            this.textColor = "#000000";
        }
        return this.textColor;
    }
}
