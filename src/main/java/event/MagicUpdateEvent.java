package event;

/**
 * Posted after a magic card was submitted, so lists that show magic cards reload. It is a
 * RefreshEvent, which the talisman list (LifuFragment) reloads on.
 */
public class MagicUpdateEvent extends RefreshEvent {
    public final long time = System.currentTimeMillis();
}
