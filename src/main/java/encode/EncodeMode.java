package encode;

/** How a cached image is written (Glide EncodeStrategy): its source data, the transformed result, or nothing. */
public enum EncodeMode {
    SOURCE,
    TRANSFORMED,
    NONE;

    /** Whether the decoded source is kept in the disk cache. */
    public boolean isSource() {
        return this == SOURCE;
    }
}
