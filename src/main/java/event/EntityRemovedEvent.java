package event;

/** A document left a home list. */
public final class EntityRemovedEvent {
}
