package gif;

import java.nio.ByteBuffer;

/** Loads the frames of an animated GIF from its decoder, which keeps the GIF's raw bytes. */
public final class FrameLoader {
    /** The GIF decoder: its raw (encoded) data. */
    public static final class Decoder {
        public final ByteBuffer rawData;

        public Decoder(ByteBuffer rawData) {
            this.rawData = rawData;
        }
    }

    public final Decoder decoder;

    public FrameLoader(Decoder decoder) {
        this.decoder = decoder;
    }
}
