package app.image;

/** Makes the frames that an image loader fills. */
public interface ImageCallback {
    Frame createFrame();
}
