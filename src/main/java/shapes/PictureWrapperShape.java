/*
 * Wraps a PictureShape, reports type 0 and disposes only the wrapped picture.
 */
package shapes;

public final class PictureWrapperShape extends WrapperShape {
    public PictureShape picture;

    @Override
    public final void dispose() {
        if (this.picture != null) {
            this.picture.dispose();
        }
    }

    @Override
    public final short getType() {
        return 0;
    }

    public final void setPicture(PictureShape pictureShape) {
        this.picture = pictureShape;
        // Adopts the picture's bounds only if none are set yet; both shapes then share the same
        // Rectangle object.
        if (this.bounds == null) {
            this.bounds = pictureShape.bounds;
        }
    }
}
