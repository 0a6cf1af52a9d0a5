package event;

/** A whole-file job on the open document started elsewhere: the reading screen closes. */
public final class OperatePdfStartEvent {
}
