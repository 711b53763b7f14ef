package app.image;

import android.graphics.Bitmap;

/** One frame of an image: its bitmap and how long it stays on screen. */
public class Frame {
    public Bitmap bitmap;
    /** How long the frame is shown, in milliseconds; 0 for a still image. */
    public long durationMillis;
}
