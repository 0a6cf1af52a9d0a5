package event;

/** The favourites changed: the home pages load their files again. */
public final class FavRefreshEvent {
}
