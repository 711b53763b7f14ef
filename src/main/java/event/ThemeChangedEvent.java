package event;

/** Posted on the EventBus after the user picked another colour theme or background. */
public class ThemeChangedEvent {
    public final long time = System.currentTimeMillis();
}
