package camera;

/** A captured camera frame, with its metadata. */
public interface CameraImage extends AutoCloseable {

    /** The frame's metadata, or null when it has none. */
    CameraImageInfo getImageInfo();

    int getWidth();

    int getHeight();

    int getFormat();

    @Override
    void close();
}
