package event;

/** The home page asks its open menus and bars to close. */
public final class CloseEvent {
}
