/*
 * Settings2 is a mutable settings bag whose boxed fields stay null until assigned, so null can
 * mean unset rather than a default value.
 */
package app.geometry;

public final class Settings2
{
    public Boolean enabled;
    public Float alpha;
    public Float scale;
    public Float angle;

    public Rect2 bounds;

    public Integer minSize;
    public Integer maxSize;

    // --------------------------------------------------------------------------------------------

    public Settings2()
    {
    }
}
