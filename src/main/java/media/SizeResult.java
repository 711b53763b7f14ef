package media;

/**
 * Stand-in for PictureSelector's media size result (its internals are not public): the measured
 * width and height, 0 or less when unknown. No app caller builds the case that reads it.
 */
public final class SizeResult {
    public final int width;
    public final int height;

    public SizeResult(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
