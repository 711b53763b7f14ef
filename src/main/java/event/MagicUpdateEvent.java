package event;

/**
 * Posted after a magic card was submitted, so lists that show magic cards reload.
 */
public class MagicUpdateEvent {
    public final long time = System.currentTimeMillis();
}
