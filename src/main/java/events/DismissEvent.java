package events;

/** A batch of file deletes ended (completed or aborted): what was shown for it may close. */
public final class DismissEvent {
}
