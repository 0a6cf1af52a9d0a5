package event;

/** A long home task started or ended. */
public final class CenterProgressEvent {
}
