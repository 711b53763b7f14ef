package blur;

/**
 * The app-wide blur helper. App start makes the one {@link #instance} after checking that
 * RenderScript and its blur script can be created on this device; a screen that blurs a picture
 * reads it (null means blurring is unavailable).
 */
public final class BlurHelper {
    /** Made once at app start; null until then or when RenderScript is missing. */
    public static volatile BlurHelper instance;
}
