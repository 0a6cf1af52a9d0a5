package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = {PictureCamera.class, PreviewSurface.class})
public class ScanExploreTest {
    @Test
    public void explore() {
        ProgramDriver driver = new ProgramDriver(System.out);
        driver.run(ProgramDriver.launcherIntent(), 2);
        Activity home = driver.behindCheck(driver.screen("pdf.pdfreader.viewer.editor.free.ReaderSplashActivity"), 2);
        System.out.println("HOME " + home + " " + driver.failure);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        info.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, info);
        CameraActivity.CameraLauncher.startCamera(home, "", "", false, true, "scan to pdf", new ToolsRouteParm("scan to pdf"));
        Activity cam = driver.runFor(3);
        System.out.println("CAM " + cam + " " + driver.failure);
        if (driver.failure != null) driver.failure.printStackTrace(System.out);
        CameraActivity c = (CameraActivity) cam;
        PreviewSurface surface = org.robolectric.shadow.api.Shadow.extract(c.getBinding().cameraView.getSurfaceView());
        surface.create(720, 1280);
        driver.runFor(2);
        try { Thread.sleep(500); } catch (InterruptedException e) {}
        driver.runFor(1);
        android.hardware.Camera cam0 = c.getCameraController().getCamera();
        System.out.println("camera=" + cam0 + " previewing=" + c.getCameraController().getPreviewing() + " size=" + c.getCameraController().getCaptureSize() + " ready=" + c.getCameraController().isReady());
        if (cam0 != null) { PictureCamera pc = org.robolectric.shadow.api.Shadow.extract(cam0); pc.invokePreviewCallback(new byte[1000000]); }
        driver.runFor(1);
        System.out.println("ready=" + c.isPreviewReady() + " busy=" + c.isCaptureBusy());
        c.getBinding().shotButton.performClick();
        driver.runFor(1);
        try { Thread.sleep(1000); } catch (InterruptedException e) {}
        Activity next = driver.runFor(3);
        System.out.println("images=" + state.AppStateHolder.INSTANCE.getImages().getValue());
        System.out.println("NEXT " + next + " " + driver.failure);
        if (driver.failure != null) driver.failure.printStackTrace(System.out);
    }
}
