package app.image;

import java.io.IOException;

/**
 * Thrown when an image header reader runs out of bytes before it has read what it needs.
 */
public class EndOfStreamException extends IOException {
    private static final long serialVersionUID = 1L;

    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
