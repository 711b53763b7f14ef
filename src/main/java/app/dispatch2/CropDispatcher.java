package app.dispatch2;

import app.media.util.MediaUtilHelper;
import drawing.IndexedText;

/**
 * Crop settings of a picture pick: the media helper that handles the picked file and the wanted
 * output size ({@link #cropConfig}: rowIndex is the width, colIndex the height, in pixels).
 */
public class CropDispatcher {
    public MediaUtilHelper mediaHelper;
    public IndexedText cropConfig;

    /** Output width in pixels, 0 when not set. */
    public int outputWidth() {
        return cropConfig != null ? cropConfig.rowIndex : 0;
    }

    /** Output height in pixels, 0 when not set. */
    public int outputHeight() {
        return cropConfig != null ? cropConfig.colIndex : 0;
    }
}
