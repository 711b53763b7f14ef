package gif;

/**
 * An animated GIF as the image engine draws it (Glide GifDrawable): its state holds the frame
 * loader, and through it the GIF's raw bytes, so the GIF can be written back to a file as is.
 */
public final class AnimatedImage {
    /** The drawable's shared state. */
    public static final class State {
        /** The {@link FrameLoader} of the GIF. */
        public final Object frameLoader;

        public State(Object frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public final State state;

    public AnimatedImage(FrameLoader frameLoader) {
        this.state = new State(frameLoader);
    }
}
