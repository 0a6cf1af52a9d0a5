/*
 * Option is an immutable value holding a numeric code plus enabled and visible flags. The static
 * block builds five instances with codes 0 to 4 in declaration order. VALUES lists them in that
 * same order, so each entry's index equals its code.
 */
package app.flags;

public final class Option
{
    public final int code;
    public final boolean enabled;
    public final boolean visible;

    public static final Option DEFAULT;
    public static final Option ENABLED;
    public static final Option DISABLED;
    public static final Option LOCKED;

    public static final Option[] VALUES;

    // ==========================================================================================

    public Option(int code, boolean enabled, boolean visible)
    {
        this.code = code;
        this.enabled = enabled;
        this.visible = visible;
    }
    // ==========================================================================================

    static
    {
        int code = 0 ;
        DEFAULT = new Option(code++, true, false);
        // The instance with code 1 is the only one that is both enabled and visible, and it can be
        // reached only through VALUES[1].
        Option enabled = new Option(code++, true, true);
        DISABLED = new Option(code++, false, false);
        ENABLED = new Option(code++, true, false);
        LOCKED = new Option(code++, true, false);

        VALUES = new Option[]{ DEFAULT, enabled, DISABLED, ENABLED, LOCKED };
    }
}
