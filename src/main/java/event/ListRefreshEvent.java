package event;

/** The home lists changed: the pages load their files again. */
public final class ListRefreshEvent {
}
