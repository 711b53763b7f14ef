package app.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Writes a byte buffer to a file. */
public final class BufferWriter {
    private BufferWriter() {
    }

    /** Writes the buffer's remaining bytes to file, replacing what it held. */
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            channel.truncate(0);
            channel.write(buffer);
            channel.force(false);
        }
    }
}
