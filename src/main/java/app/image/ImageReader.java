package app.image;

import java.io.IOException;

/**
 * Big-endian reader over image bytes, used to find an image's type and orientation from its
 * header.
 */
public interface ImageReader {
    short readUInt8() throws IOException;
    int readUInt16() throws IOException;
    int read(int length, byte[] buffer) throws IOException;
    long skip(long n) throws IOException;
}
