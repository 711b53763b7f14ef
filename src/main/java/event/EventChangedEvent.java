package event;

/** Posted when the user's birthdays, anniversaries or memos changed on the server; lists refetch. */
public class EventChangedEvent {
}
