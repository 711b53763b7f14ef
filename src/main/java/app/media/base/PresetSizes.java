/*
 * Shared android.util.Size constants and an int area helper; for FULL_HD the helper returns 1920 ×
 * 1080 = 2,073,600, and for ZERO it returns 0.
 */
package app.media.base;

import android.util.Size;

/** Constant sizes. */
public abstract class PresetSizes {
  public static final Size ZERO = new Size(0, 0);
  public static final Size VGA = new Size(640, 480);
  public static final Size SD_720x480 = new Size(720, 480);
  public static final Size FULL_HD = new Size(1920, 1080);

  // Gets the area of the size.
  public static int area(Size size) { return (size.getWidth() * size.getHeight()); }
}
