package app.preview;

/**
 * One entry of a list of media previews that share a player: the entry's row buttons
 * ({@link PreviewViewHolder}). When the player starts, every entry shows its play button again.
 */
public class GodCategory {
    public final PreviewViewHolder viewHolder;

    public GodCategory(PreviewViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
