/*
 * A shape carrying ImageData that reports type code 5.
 */
package shapes;

import image.ImageData;

public final class ConnectorShape extends AbstractShape {
    public ImageData data;

    @Override
    public final short getType() {
        return 5;
    }
}
