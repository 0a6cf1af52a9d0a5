/*
 * Holds constant integer arrays of attribute ids for styleable lookups; each array lists its ids
 * in ascending numeric order.
 */
package app.ui.styleables;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableIds {

    public static final int[] attrsPrimary = {16843173, 16843551, 16844359, 2130968638, 2130969404};

    public static final int[] attrsGroup = {2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243};

    public static final int[] attrsExtended = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969234,
            2130969244, 2130969245, 2130969246, 2130970285};

    public static final int[] attrsLayout = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

    /**
     * Shares its first id with attrsPrimary, and like every array here keeps ascending order.
     */
    public static final int[] attrsMinimal = {16843173, 16844052};
}
