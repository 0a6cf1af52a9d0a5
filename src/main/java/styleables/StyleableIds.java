/*
 * Holds two public static int arrays of resource ids and contains no logic of its own.
 */
package styleables;

/**
 * Attribute resource id arrays for styleable lookups.
 */
public final class StyleableIds {
    /**
     * final fixes only the array reference, so any code can still write elements. Each id's
     * meaning depends on its position, so inserting or reordering entries changes the id found at
     * every later index.
     */
    public static final int[] attributeIds = {
            16842986, 16842987, 2130969951,
            2130969953, 2130969954, 2130969955,
            2130969962, 2130969963, 2130969964,
            2130969965, 2130969966, 2130969967,
            2130969968, 2130969971, 2130969972,
            2130969973, 2130969974, 2130969975,
            2130969976, 2130969977, 2130969978,
            2130969979, 2130969980, 2130969982,
            2130969983, 2130969984, 2130969985,
            2130969986, 2130969987, 2130969988,
            2130969989, 2130969990, 2130969991,
            2130969992, 2130969993, 2130969994,
            2130969995
    };

    public static final int[] extraAttributeIds = {
            2130969495, 2130969496
    };
}
