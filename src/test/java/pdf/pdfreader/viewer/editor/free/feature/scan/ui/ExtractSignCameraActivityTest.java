package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;

/**
 * The signature camera: a photo of a signature on paper is cut out in the crop screen and kept as
 * a PNG with the paper made transparent. Nothing in the code starts the signature camera (the
 * signature panel that would is not here): the test starts it by its class, behind the check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = {PictureCamera.class, PreviewSurface.class})
public class ExtractSignCameraActivityTest {
    @Before
    @After
    public void freshProcess() {
        ProgramDriver.freshInstall();
    }

    @Test
    public void photographedSignatureIsCutOutOnTransparentGround() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = driver.startBehindCheck(1, 2);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);

        home.startActivity(new Intent(home, ExtractSignCameraActivity.class));
        ExtractSignCameraActivity camera = (ExtractSignCameraActivity) driver.runFor(1);
        PreviewSurface surface = Shadow.extract(camera.getCameraView().getSurfaceView());
        surface.create(720, 1280);
        CameraActivityTest.awaitCamera(driver, camera.getCameraController());
        android.view.View shutter = camera.getKeyframeView();
        assertTrue("the shutter can be seen and tapped", shutter.isShown() && shutter.getWidth() > 0 && shutter.getHeight() > 0);
        android.view.View back = camera.findViewById(pdf.pdfreader.viewer.editor.free.R.id.back_btn);
        assertTrue("back can be seen and tapped", back.isShown() && back.getWidth() > 0 && back.getHeight() > 0);
        PictureCamera.picture = PictureCamera.page(Color.WHITE, 640, 480);
        camera.getKeyframeView().performClick();
        Activity crop = null;
        for (int i = 0; i < 100 && !(crop instanceof ExtractSignCropActivity); i++) {
            Thread.sleep(100);
            crop = driver.runFor(1);
        }
        assertNull(driver.failure);
        assertTrue("the crop screen opens on the photo", crop instanceof ExtractSignCropActivity);

        File dir = new File(crop.getCacheDir(), ExtractSignCropActivity.SIGN_DIR);
        ((ExtractSignCropActivity) crop).getBinding().confirmLayout.performClick();
        // The file shows in the folder before its last bytes are written: wait until it reads whole and the screen has closed.
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length == 0
                || BitmapFactory.decodeFile(dir.listFiles()[0].getPath()) == null || !crop.isFinishing()); i++) {
            Thread.sleep(100);
            driver.runFor(1);
        }
        File[] kept = dir.listFiles();
        assertNotNull(kept);
        assertEquals(1, kept.length);
        Bitmap sign = BitmapFactory.decodeFile(kept[0].getPath());
        int paper = 0, ink = 0;
        for (int y = 0; y < sign.getHeight(); y++) {
            for (int x = 0; x < sign.getWidth(); x++) {
                int alpha = Color.alpha(sign.getPixel(x, y));
                if (alpha == 0) paper++;
                else if (alpha > 200) ink++;
            }
        }
        assertTrue("the paper is transparent", paper > 0);
        assertTrue("the signature's ink is kept", ink > 0);
        assertTrue("the crop screen hands the signature back", crop.isFinishing());
    }
}
