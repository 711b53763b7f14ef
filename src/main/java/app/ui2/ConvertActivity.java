package app.ui2;

import android.graphics.Bitmap;

import com.galbetia.almanac.util.AdSelectPosComparator;

import androidx.camera.core.impl.f1_2;

/**
 * Services of the app's shared config object ({@code app.AppConfigModule}): bitmaps for image
 * decoding, the placement of toasts, the ordering of ad slots and the camera config.
 */
public interface ConvertActivity {
    /** A bitmap for decoding, of the given size and config. */
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    /** A new bitmap of the given size and config. */
    Bitmap newBitmap(int width, int height, Bitmap.Config config);

    /** Gives back a bitmap that is no longer used. */
    void releaseBitmap(Bitmap bitmap);

    /** Gravity of a toast on the screen. */
    int getGravity();

    float getHorizontalMargin();

    float getVerticalMargin();

    int getYOffset();

    /** The ordering of ad slots in use, or null for the default. */
    AdSelectPosComparator getCurrent();

    /** Whether ads may be ordered with comparator. */
    boolean accepts(AdSelectPosComparator comparator);

    /** Applies a camera config. */
    void applyConfig(f1_2 config);
}
