/*
 * Passes every image header callback, together with the engine handle captured at construction, to
 * FlutterJNI.a.
 */
package engine.registry;

import android.graphics.ImageDecoder;

import io.flutter.embedding.engine.FlutterJNI;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

    public final long engineHandle;

    public ImageHeaderListener(long engineHandle) {
        this.engineHandle = engineHandle;
    }

    @Override
    public final void onHeaderDecoded(
            ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        FlutterJNI.a(engineHandle, imageDecoder, imageInfo, source);
    }
}
