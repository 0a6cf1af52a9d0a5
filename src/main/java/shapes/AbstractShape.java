/*
 * Holds the base state shared by the shape classes and exposes it through the Shape interface:
 * bounds, parent link, fill, hyperlink, text body, rotation, ids and flags. Most accessors are
 * final, so subclasses can vary only getBounds, getType and dispose. Each subclass returns its own
 * type code and may release extra resources on disposal.
 */
package shapes;

import fill.BaseFill;
import fill.Fill;
import lib.zj.office.java.awt.Rectangle;
import link.Hyperlink;
import textbody.TextBody;
import textbody.TextLayout;

public class AbstractShape implements Shape {
    public Rectangle bounds;
    public AbstractShape parent;
    public Fill fill;
    public Hyperlink hyperlink;
    public TextBody text;
    public float rotation;
    public int id;
    public int level;
    public boolean anchored;
    public boolean visible;
    public boolean locked;
    public boolean deleted;
    public int index;

    public AbstractShape() {
        // id starts at -1 rather than 0 until setId() runs. visible, locked and deleted start
        // false, so a new shape reports itself invisible and unlocked.
        this.id = -1;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final void setBounds(Rectangle rectangle) {
        this.bounds = rectangle;
    }

    @Override
    public final boolean isDeleted() {
        return this.deleted;
    }

    @Override
    public final int getLevel() {
        return this.level;
    }

    @Override
    public void dispose() {
        // Clears the parent link, disposes the fill and releases the text layout if there is one.
        // The hyperlink, the bounds and the text body itself stay referenced.
        if (this.parent != null) {
            this.parent = null;
        }
        if (this.fill != null) {
            this.fill.dispose();
        }
        if (this.text != null) {
            TextLayout layout = this.text.layout;
            if (layout != null) {
                layout.release();
            }
        }
    }

    @Override
    public final int getIndex() {
        return this.index;
    }

    @Override
    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Only sets the flag; the shape is neither disposed nor removed from its parent.
     */
    @Override
    public final void markDeleted() {
        this.deleted = true;
    }

    @Override
    public Rectangle getBounds() {
        return this.bounds;
    }

    @Override
    public final float getRotation() {
        return this.rotation;
    }

    @Override
    public short getType() {
        // -1 is the base code; subclasses override it, for example 0 for pictures and 8 for
        // collections.
        return -1;
    }

    @Override
    public final boolean isLocked() {
        return this.locked;
    }

    @Override
    public final void setParent(ShapeCollection collection) {
        this.parent = collection;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final void setFill(Fill fillStyle) {
        this.fill = fillStyle;
    }

    @Override
    public final void lock() {
        this.locked = true;
    }

    @Override
    public final void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public final void setLevel(int level) {
        this.level = level;
    }

    @Override
    public final BaseFill getFill() {
        return this.fill;
    }

    public final boolean hasHyperlink() {
        return this.hyperlink != null;
    }
}
