package movables;

/** An item that an app.text2.ItemArranger moves; no caller reads a member of it. */
public interface MovableItem {
}
