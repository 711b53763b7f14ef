/*
 * Caps how many bytes can be read or skipped after mark. mark stores its readLimit as the
 * remaining budget, each read and skip clamps to that budget and subtracts what it consumed, and
 * reset lifts the cap.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
  /**
   * Means no limit is active; any other value is the byte budget left.
   */
  private static final int UNSET = Integer.MIN_VALUE;
  public int remaining = UNSET;

  public LimitedInputStream(ExceptionRecordingStream other) {
    super(other);
  }

  public final void consumeBytes(long count) {
    // A count of -1 is an end-of-stream result from the source, not bytes consumed, so it leaves
    // the budget unchanged.
    if (remaining != UNSET && count != -1) {
      remaining = (int) (remaining - count);
    }
  }

  /**
   * Returns -1 once the budget is spent, otherwise the smaller of desired and remaining. For
   * example, after mark(10) and 7 bytes read, remaining is 3, so read(buf, 0, 64) asks the source
   * for only 3 bytes and the next read returns -1.
   */
  public final long clampToLimit(long desired) {
    if (remaining == 0) {
      return -1;
    }
    if (remaining != UNSET && desired > remaining) {
      return remaining;
    }
    return desired;
  }

  @Override
  public int available() throws IOException {
    int available = super.available();

    if (remaining == UNSET) {
      return available;
    }

    available = Math.min(remaining, available);
    return available;
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    remaining = readLimit;
  }

  @Override
  public int read() throws IOException {
    long toRead = clampToLimit(1);
    if (toRead == -1) {
      return -1;
    }
    int result = super.read();
    consumeBytes(1);
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    remaining = UNSET;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long toSkip = clampToLimit(byteCount);
    // At the limit, skip reports 0 bytes skipped rather than -1.
    if (toSkip == -1) {
      return 0;
    }
    long skipped = super.skip(toSkip);
    consumeBytes(skipped);
    return skipped;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int toRead = (int) clampToLimit(byteCount);
    if (toRead == -1) {
      return -1;
    }
    int read = super.read(buffer, byteOffset, toRead);
    consumeBytes(read);
    return read;
  }
}
