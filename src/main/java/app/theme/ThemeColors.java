package app.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galbetia.wnl.R;

/** Colours of the app theme that several screens share. */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** Colour of a banner's indicator dots that are not selected. */
    public static int getIndicatorNormalColor(Context context) {
        return ContextCompat.getColor(context, R.color.red_normal_color);
    }

    /** Colour of a banner's selected indicator dot. */
    public static int getIndicatorCheckedColor(Context context) {
        return ContextCompat.getColor(context, R.color.red_checked_color);
    }
}
