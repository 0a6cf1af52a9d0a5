/*
 * Holds a bounding rectangle with a kind tag. clone copies the bounds into a new Rect, then copies
 * index only for kind 1 and count only for kind 2, leaving the other field 0.
 */
package app.render;

import android.graphics.Rect;

public final class ClipRegion {
    public Rect bounds;
    public int index;
    public int count;
    public short kind = 0;

    public ClipRegion() {}

    @Override
    public final ClipRegion clone() {
        Rect rect = new Rect(this.bounds);
        short kind = this.kind;
        int index = this.index;
        int count = this.count;
        // Both constructors have the same effect, so either could build the copy.
        ClipRegion clipRegion = new ClipRegion(0);
        clipRegion.bounds = rect;
        clipRegion.kind = kind;
        if (kind == 1) {
            clipRegion.index = index;
        } else if (kind == 2) {
            clipRegion.count = count;
        }
        return clipRegion;
    }

    public ClipRegion(int unused) {}
}
