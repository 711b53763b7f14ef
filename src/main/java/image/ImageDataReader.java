package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.bumptech.glide.load.ImageHeaderParser;
import java.io.IOException;

/**
 * Reads one image source (a buffer, a file descriptor): its type and EXIF orientation from the
 * header, and the decoded bitmap.
 */
public interface ImageDataReader {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;
    ImageHeaderParser.ImageType getImageType() throws IOException;
    int getImageOrientation() throws IOException;
    void stopGrowingBuffers();
}
