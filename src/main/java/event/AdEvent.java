package event;

/**
 * Posted on the EventBus when the ad slots of a page have been loaded, so that pages holding a
 * timed ad button (the task page) can show it and start its countdown. It carries no data.
 */
public final class AdEvent {
}
