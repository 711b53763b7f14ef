package imageheader;

import java.io.IOException;

/**
 * Big-endian reader over the first bytes of an image, used to find its type and orientation.
 */
public interface ByteReader {
    long skip(long count) throws IOException;
    short readUnsignedByte() throws IOException;
    int readUnsignedShort() throws IOException;
    int readInto(int length, byte[] buffer) throws IOException;
}
