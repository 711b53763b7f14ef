package event;

/**
 * Posted on the EventBus after the user picked another colour theme or background. It is a
 * ThemeBgEvent, which the 我的 page takes (EventBus hands an event to its supertypes' subscribers).
 */
public class ThemeChangedEvent extends ThemeBgEvent {
    public final long time = System.currentTimeMillis();
}
