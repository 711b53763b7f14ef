/*
 * Forwards every call to the source stream in the public field, which must be assigned before use
 * because nothing here sets it. Only the three read overloads and skip store a thrown IOException
 * in pendingException before rethrowing it; available, mark, reset and close pass failures through
 * unrecorded. release clears both fields and puts the instance into the shared POOL.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;


// A wrapper around an InputStream that records exceptions the underlying InputStream
// encounters.
public final class ExceptionRecordingStream extends InputStream {
  /**
   * release locks on this deque before offering to it, because ArrayDeque itself is not
   * thread-safe.
   */
  public static final ArrayDeque POOL = new ArrayDeque<>(0);
  public InputStream source;

  /**
   * Holds only the most recent failure; a later failure overwrites it, and release resets it to
   * null.
   */
  public IOException pendingException;

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    try {
      return source.read(buffer, offset, length);
    } catch (IOException e) {
      pendingException = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return source.read(buffer);
    } catch (IOException e) {
      pendingException = e;
      throw e;
    }
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return source.skip(byteCount);
    } catch (IOException e) {
      pendingException = e;
      throw e;
    }
  }

  @Override
  public int available() throws java.io.IOException {
    return source.available();
  }

  @Override
  public void mark(int readLimit) {
    source.mark(readLimit);
  }

  @Override
  public synchronized void reset() throws java.io.IOException {
    source.reset();
  }

  @Override
  public boolean markSupported() {
    // Reports mark support only when the source stream supports it.
    return source.markSupported();
  }

  @Override
  public int read() throws IOException {
    try {
      return source.read();
    } catch (IOException e) {
      pendingException = e;
      throw e;
    }
  }

  @Override
  public void close() throws IOException {
    source.close();
  }

  public void release() {
    pendingException = null;
    source = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }
}
