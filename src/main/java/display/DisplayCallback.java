package display;

/**
 * Marker of the helpers that format drawables, compound drawables and media rows for display
 * (see {@code com.bumptech.glide.ZodiacLookup}); it declares no members of its own.
 */
public interface DisplayCallback {
}
