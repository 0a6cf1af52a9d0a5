/*
 * A wrapper shape that also holds ImageData and inherits its type and bounds logic.
 */
package shapes;

import image.ImageData;

public final class ImageWrapperShape extends WrapperShape {
    public ImageData imageData;
}
