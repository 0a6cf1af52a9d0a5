package app.text2;

import lists.ListItem;

import movables.MovableItem;

public interface ItemArranger {
    public void moveItem(MovableItem a, MovableItem b, int order);
    public char getPrefix();
    public int getCount();
    public char getSuffix();
    public int compareItems(ListItem a, ListItem b);
}
