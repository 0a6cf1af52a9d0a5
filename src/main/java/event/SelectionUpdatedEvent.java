package event;

/** The rows chosen in a home list changed. */
public final class SelectionUpdatedEvent {
}
