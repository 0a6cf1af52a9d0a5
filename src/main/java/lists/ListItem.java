package lists;

/** An item that an app.text2.ItemArranger compares; no caller reads a member of it. */
public interface ListItem {
}
