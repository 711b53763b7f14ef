package event;

/** Posted on the EventBus after a habit was added, edited, checked in or deleted. */
public class HabitChangedEvent {
}
