package style.card;

import android.graphics.Color;

import util.PalaceUtil;

public final class CardStyle {

    public float bottomRadius, defaultRadius, radius, sideRadius, strokeWidth;
    public int borderColor, gravity, shadowAlpha, shadowColor, shadowOffset, shadowType, state;

    public CardStyle() {
        bottomRadius = sideRadius = defaultRadius = PalaceUtil.dp2px(8);
        shadowColor = Color.parseColor("#8C18171C");
        borderColor = Color.parseColor("#8C6C6D72");
        state = 0;
    }

    // Falls back to half of the default radius when no radius is set
    public final float getRadius() {
        // Any radius of 0 or below counts as unset, so with the 8 dp default this returns 4 dp in
        // pixels.
        return radius > 0 ? radius : defaultRadius / 2;
    }
}
