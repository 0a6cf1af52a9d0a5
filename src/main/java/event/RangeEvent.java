package event;

/** The selection of a home list: start rows chosen out of end. */
public final class RangeEvent {
    public int start;
    public int end;
}
