package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The camera under test: Robolectric's camera, whose shot hands the JPEG callback the picture
 * the test set (Robolectric's own hands it no bytes), on the main looper after takePicture has
 * returned, as a camera does (the screen arms its capture timeout after the call).
 */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
    /** The next shots' JPEG bytes. */
    public static byte[] picture = page(Color.WHITE, 640, 480);

    /** A JPEG of a [width] x [height] sheet of [color] with a dark frame and a dark bar. */
    public static byte[] page(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(width / 8f, height / 4f, width * 7 / 8f, height / 4f + 20, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        byte[] shot = picture.clone();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(shot, null);
        });
    }
}
