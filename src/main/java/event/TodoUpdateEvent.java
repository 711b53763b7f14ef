package event;

/**
 * Posted when a to-do item was ticked off or on. It is a {@link TodoChangedEvent}, so the
 * subscribers of that event (the home reminders section) reload too.
 */
public class TodoUpdateEvent extends TodoChangedEvent {
}
