package crop;

/** One picture of the multi-crop thumbnail strip: its source path and its cropped output, if any. */
public class ThumbItem {
    public final String path;
    /** Path of the cropped picture, or {@code null} while it is not cropped. */
    public String cutPath;

    public ThumbItem(String path) {
        this.path = path;
    }
}
