package image;

/** The picture data that an image shape holds (ConnectorShape.data, ImageWrapperShape.imageData). */
public class ImageData {
}
