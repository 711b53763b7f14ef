package event;

/** Posted on the EventBus after a to-do item was added, edited or deleted; the lists reload. */
public class TodoChangedEvent {
}
