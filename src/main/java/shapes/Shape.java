/*
 * Declares what the shapes expose: id, level, index, bounds, rotation, fill, parent collection,
 * the visible, locked and deleted flags, a type code and disposal.
 */
package shapes;

import fill.BaseFill;
import fill.Fill;
import lib.zj.office.java.awt.Rectangle;

public interface Shape {
    boolean isVisible();

    void setBounds(Rectangle rectangle);

    boolean isDeleted();

    int getLevel();

    void dispose();

    int getIndex();

    void setId(int id);

    void markDeleted();

    Rectangle getBounds();

    float getRotation();

    short getType();

    boolean isLocked();

    void setParent(ShapeCollection collection);

    int getId();

    void setFill(Fill fillStyle);

    void lock();

    void setRotation(float rotation);

    void setLevel(int level);

    BaseFill getFill();
}
