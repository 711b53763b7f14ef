package pickerconfig;

import imageloader.ImageLoader;

/**
 * Settings of one picture-selector request: the loader that draws the pictures in the selector.
 * The selector falls back to its own Glide loader while {@link #imageLoader} is null.
 */
public final class SelectorConfig {
    /** Draws previews, album covers and grid cells; {@code AppUtils.imageLoader} as a rule. */
    public ImageLoader imageLoader;
}
