package sorting;

/**
 * Lists of comparable items: MultiSortComparator's last mode orders such lists by their largest Item.
 */
public final class ListHolder {
    public interface Item extends Comparable<Item> {
    }
}
