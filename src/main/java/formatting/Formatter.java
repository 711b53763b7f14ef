package formatting;

/**
 * A shared formatter instance kept in static fields ({@code com.bumptech.glide.ZodiacLookup.formatter/blurHelper}), for
 * example the app's blur helper; it declares no members of its own.
 */
public interface Formatter {
}
