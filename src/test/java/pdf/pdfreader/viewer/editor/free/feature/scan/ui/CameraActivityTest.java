package pdf.pdfreader.viewer.editor.free.feature.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.imageconfig.ImageItem;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.camera.camera.CameraPreviewController;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.pic.widget.CropImageView2;
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity;
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm;
import solmevex.SolmeVexDetector;
import state.AppStateHolder;

/**
 * The scan camera, opened from the home screen with the tools' scan start: the camera is
 * Robolectric's, whose shots are pictures the test makes (PictureCamera, PreviewSurface).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = {PictureCamera.class, PreviewSurface.class})
public class CameraActivityTest {
    private ProgramDriver driver;
    private Activity home;

    /** A new process: no settings file and no scan pages are kept from another test's program. */
    @Before
    @After
    public void freshProcess() {
        ProgramDriver.freshInstall();
        AppStateHolder.INSTANCE.clearAll();
    }

    @Before
    public void startHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        driver = new ProgramDriver(System.out);
        home = driver.startBehindCheck(1, 2);
        assertNull(driver.failure);
    }

    @After
    public void closeScreens() {
        driver.closeScreens();
    }

    /** The camera the home's tools start opens ([from]: the route name the starter is given). */
    private CameraActivity openCamera(String from) throws InterruptedException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        CameraActivity.CameraLauncher.startCamera(home, "", "", false, true, from, from == null ? null : new ToolsRouteParm(from));
        CameraActivity camera = (CameraActivity) driver.runFor(1);
        PreviewSurface surface = Shadow.extract(camera.getBinding().cameraView.getSurfaceView());
        surface.create(720, 1280);
        awaitCamera(driver, camera.getCameraController());
        return camera;
    }

    /** A shot does nothing until the camera's worker thread has opened, sized and configured it: waits for that (up to 30 s). */
    static void awaitCamera(ProgramDriver driver, CameraPreviewController controller) throws InterruptedException {
        for (int i = 0; i < 300 && (controller.getCamera() == null
                || controller.getFrameProcessor() == null || controller.getFrameProcessor().isAlive()); i++) {
            Thread.sleep(100);
            driver.runFor(1);
        }
    }

    /** Takes a shot with the shot button; the picture is written on the camera's IO thread. */
    private void shoot(CameraActivity camera, byte[] picture) throws InterruptedException {
        PictureCamera.picture = picture;
        int before = AppStateHolder.INSTANCE.getImages().getValue().size();
        camera.setLastCaptureTime(0L);
        camera.getBinding().shotButton.performClick();
        for (int i = 0; i < 300 && AppStateHolder.INSTANCE.getImages().getValue().size() == before && !camera.isFinishing(); i++) {
            Thread.sleep(100);
            driver.runFor(1);
        }
    }

    @Test
    public void batchShotsBecomeThePagesOfTheAdjustScreen() throws Exception {
        CameraActivity camera = openCamera("scan to pdf");
        assertNotNull("the camera opens", camera.getCameraController().getCamera());
        shoot(camera, PictureCamera.page(Color.WHITE, 640, 480));
        shoot(camera, PictureCamera.page(Color.YELLOW, 640, 480));

        ArrayList<ImageItem> pages = AppStateHolder.INSTANCE.getImages().getValue();
        assertEquals(2, pages.size());
        Bitmap second = BitmapFactory.decodeFile(pages.get(1).getPath());
        assertEquals(640, second.getWidth());
        int pixel = second.getPixel(20, 400);
        assertTrue("the second page is the yellow shot", Color.red(pixel) > 200 && Color.blue(pixel) < 80);

        camera.getBinding().nextButton.performClick();
        Activity adjust = driver.runFor(2);
        assertNull(driver.failure);
        assertEquals(ImageAdjustActivity.class, adjust.getClass());
        assertEquals("1/2", ((ImageAdjustActivity) adjust).getBinding().pageIndicator.getText().toString());
    }

    @Test
    public void adjustedPagesBecomeAPdfWithAPageEach() throws Exception {
        ImageAdjustActivity adjust = adjustTwoShots();

        // The done button writes each page as adjusted, then the convert screen opens on them.
        adjust.getBinding().actionRow.performClick();
        Activity next = adjust;
        for (int i = 0; i < 50 && !(next instanceof ReaderImg2PDFConvertActivity); i++) {
            Thread.sleep(100);
            next = driver.runFor(1);
        }
        assertNull(driver.failure);
        assertTrue("the convert screen opens", next instanceof ReaderImg2PDFConvertActivity);
        ReaderImg2PDFConvertActivity convert = (ReaderImg2PDFConvertActivity) next;
        assertEquals("two pages and the entry that adds one", 3, convert.getAdapter().getItems().size());
        convert.nameEdit.setText("scanned");
        convert.convertButton.performClick();
        File pdf = new File(convert.getExternalFilesDir(null), "PDF/scanned.pdf");
        // The screen stays converting here (the file list's merge after the save never calls back): the wait ends once the PDF is whole.
        for (int i = 0; i < 300 && convert.isConverting() && !written(pdf); i++) {
            Thread.sleep(250);
            driver.runFor(1);
        }
        assertTrue("the PDF is written", pdf.isFile());
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals("one page per picture", 2, doc.getNumberOfPages());
            for (PDPage page : doc.getPages()) {
                COSName name = page.getResources().getXObjectNames().iterator().next();
                Bitmap image = ((PDImageXObject) page.getResources().getXObject(name)).getImage();
                assertEquals(640, image.getWidth());
                // The shot: its dark bar a quarter down, the sheet below it.
                assertTrue("the page shows the shot's bar", Color.green(image.getPixel(320, 130)) < 60);
                assertTrue("the page shows the shot's sheet", Color.green(image.getPixel(320, 400)) > 200);
            }
            // The last page is the last (yellow) shot. Its colour is read from the image's stream as written
            // (FlateDecode, DeviceRGB, 8 bits): pdfbox's read-back as a Bitmap (SampledImageReader, by
            // copyPixelsFromBuffer) swaps red and blue on Robolectric's host Bitmap, whose bytes are BGRA.
            PDPage last = doc.getPage(1);
            PDImageXObject image = (PDImageXObject) last.getResources().getXObject(last.getResources().getXObjectNames().iterator().next());
            byte[] rgb;
            try (InputStream in = image.getStream().createInputStream()) {
                rgb = in.readAllBytes();
            }
            int at = (400 * 640 + 320) * 3;
            assertTrue("the last page is the yellow shot", (rgb[at] & 255) > 200 && (rgb[at + 1] & 255) > 200 && (rgb[at + 2] & 255) < 80);
        }
        convert.finish();
        driver.runFor(1);
    }

    /** [pdf] is written whole: pdfbox writes the end-of-file marker last, and the file takes its bytes in order. */
    public static boolean written(File pdf) throws java.io.IOException {
        if (pdf.length() < 8) return false;
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(pdf, "r")) {
            byte[] tail = new byte[8];
            file.seek(file.length() - tail.length);
            file.readFully(tail);
            return new String(tail, java.nio.charset.StandardCharsets.US_ASCII).contains("%%EOF");
        }
    }

    /** Two shots (white, yellow), then the adjust screen that the camera's next button opens. */
    private ImageAdjustActivity adjustTwoShots() throws InterruptedException {
        CameraActivity camera = openCamera("scan to pdf");
        shoot(camera, PictureCamera.page(Color.WHITE, 640, 480));
        shoot(camera, PictureCamera.page(Color.YELLOW, 640, 480));
        camera.getBinding().nextButton.performClick();
        return (ImageAdjustActivity) driver.runFor(2);
    }

    /** Runs the program until the top screen is of [type] (up to 30 s), and returns the top screen. */
    private Activity waitForScreen(Class<?> type) throws InterruptedException {
        Activity top = driver.runFor(1);
        for (int i = 0; i < 300 && !type.isInstance(top); i++) {
            Thread.sleep(100);
            top = driver.runFor(1);
        }
        return top;
    }

    /** Drags crop corner [corner] (0 top left, 1 top right, 2 bottom left, 3 bottom right) to the fractions [x], [y] of the picture. */
    private static void dragCorner(CropImageView2 view, int corner, float x, float y) {
        List<Float> points = view.getCropPointsOnPercent();
        PointF from = view.sourceToViewCoord(points.get(corner * 2) * view.getSWidth(), points.get(corner * 2 + 1) * view.getSHeight());
        PointF to = view.sourceToViewCoord(x * view.getSWidth(), y * view.getSHeight());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to.x, to.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to.x, to.y, 0));
    }

    @Test
    public void adjustCropOpensTheCropScreenAndItsCropIsSaved() throws Exception {
        ImageAdjustActivity adjust = adjustTwoShots();
        adjust.getBinding().topBar.performClick();
        Activity next = waitForScreen(ImageCropByAdjustActivity.class);
        assertNull(driver.failure);
        assertTrue("the crop screen opens", next instanceof ImageCropByAdjustActivity);
        ImageCropByAdjustActivity crop = (ImageCropByAdjustActivity) next;
        CropImageView2 page = null;
        for (int i = 0; i < 300 && (page == null || !page.isReady() || page.getCropPointsOnPercent() == null); i++) {
            Thread.sleep(100);
            driver.runFor(1);
            page = crop.getBinding().viewPager.findViewById(R.id.crop_page_view);
        }
        // The first page's left corners are dragged to the middle of the picture: its right half stays.
        dragCorner(page, 0, 0.5f, 0f);
        dragCorner(page, 2, 0.5f, 1f);
        crop.getBinding().ivConfirm.performClick();
        driver.runFor(1);
        // The screen asks whether the changed crop is applied; yes.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(adjust, waitForScreen(ImageAdjustActivity.class));

        adjust.getBinding().actionRow.performClick();
        ReaderImg2PDFConvertActivity convert = (ReaderImg2PDFConvertActivity) waitForScreen(ReaderImg2PDFConvertActivity.class);
        assertNull(driver.failure);
        Bitmap first = BitmapFactory.decodeFile(convert.getAdapter().getItems().get(0).getPath());
        assertEquals("the saved first page is cropped to its right half", 320, first.getWidth(), 8);
        assertEquals(480, first.getHeight(), 8);
        Bitmap second = BitmapFactory.decodeFile(convert.getAdapter().getItems().get(1).getPath());
        assertEquals("the second page is whole", 640, second.getWidth());
    }

    /** The crop screen turned to its second page: the corners dragged there are the crop that is saved. */
    @Test
    public void cropOfTheSecondPageIsSaved() throws Exception {
        ImageAdjustActivity adjust = adjustTwoShots();
        adjust.getBinding().topBar.performClick();
        ImageCropByAdjustActivity crop = (ImageCropByAdjustActivity) waitForScreen(ImageCropByAdjustActivity.class);
        RecyclerView pages = (RecyclerView) crop.getBinding().viewPager.getChildAt(0);
        for (int i = 0; i < 50 && pages.findViewHolderForAdapterPosition(1) == null; i++) {
            Thread.sleep(100);
            driver.runFor(1);
        }
        // The next arrow turns to the second page; its left corners are dragged to the middle of the picture.
        crop.getBinding().btnNext.performClick();
        CropImageView2 page = null;
        for (int i = 0; i < 300 && (page == null || !page.isReady() || page.getCropPointsOnPercent() == null); i++) {
            Thread.sleep(100);
            driver.runFor(1);
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(1);
            page = holder == null ? null : holder.itemView.findViewById(R.id.crop_page_view);
            // The page is ready once drawn, as the phone draws it each frame; the host draws nothing itself.
            ProgramDriver.drawScreen(crop);
        }
        assertEquals(1, crop.getBinding().viewPager.getCurrentItem());
        dragCorner(page, 0, 0.5f, 0f);
        dragCorner(page, 2, 0.5f, 1f);
        crop.getBinding().ivConfirm.performClick();
        driver.runFor(1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        if (ask != null && ask.isShowing()) ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(adjust, waitForScreen(ImageAdjustActivity.class));

        adjust.getBinding().actionRow.performClick();
        ReaderImg2PDFConvertActivity convert = (ReaderImg2PDFConvertActivity) waitForScreen(ReaderImg2PDFConvertActivity.class);
        Bitmap second = BitmapFactory.decodeFile(convert.getAdapter().getItems().get(1).getPath());
        assertEquals("the saved second page is cropped to its right half", 320, second.getWidth(), 8);
    }

    /** Turning the phone makes a new camera screen: the old one lets its camera go, so the new one can open it. */
    @Test
    public void aRecreatedCameraScreenReleasesItsCamera() throws Exception {
        CameraActivity camera = openCamera("scan to pdf");
        Camera opened = camera.getCameraController().getCamera();
        assertNotNull("the camera opens", opened);
        camera.recreate();
        driver.runFor(1);
        try {
            assertTrue("the old screen is gone", camera.isDestroyed());
            assertTrue("the camera is released", ((ShadowCamera) Shadow.extract(opened)).isReleased());
        } finally {
            // The new screen is closed too (the driver closes the screens it started).
            driver.top().finish();
            driver.runFor(1);
        }
    }

    /** A shot with the phone turned has its page corners found by the edge detector; closing the screen lets the detector's session go. */
    @Test
    public void aClosedCameraScreenReleasesItsEdgeDetector() throws Exception {
        CameraActivity camera = openCamera("scan to pdf");
        camera.onDeviceRotated(90);
        shoot(camera, PictureCamera.page(Color.WHITE, 640, 480));
        SolmeVexDetector detector = camera.getAutoCaptureHelper().getAnalyzer().getEdgeDetector();
        assertNotNull("the turned shot's corners come from the detector", detector.getSession());
        camera.finish();
        driver.runFor(1);
        assertTrue(camera.isDestroyed());
        assertNull("the detector's session is released", detector.getSession());
    }

    @Test
    public void adjustFilterOpensTheFilterPanel() throws Exception {
        ImageAdjustActivity adjust = adjustTwoShots();
        adjust.getBinding().toolsRow.performClick();
        driver.runFor(1);
        assertNull(driver.failure);
        assertNotNull("the filter panel is bound", adjust.filterBinding);
        assertEquals(View.VISIBLE, adjust.filterBinding.filterPanel.getVisibility());
        assertEquals("the tool bar makes way", View.GONE, adjust.getBinding().bottomBar.getVisibility());
        assertTrue("the panel lists the filters", adjust.filterBinding.filterList.getAdapter().getItemCount() > 5);
    }

    @Test
    public void backInTheFilterPanelReturnsToThePages() throws Exception {
        ImageAdjustActivity adjust = adjustTwoShots();
        adjust.getBinding().toolsRow.performClick();
        driver.runFor(1);
        adjust.getBinding().backImage.performClick();
        driver.runFor(1);
        assertFalse("back leaves the filter panel, not the screen", adjust.isFinishing());
        assertEquals(View.VISIBLE, adjust.getBinding().bottomBar.getVisibility());
    }

    /** [view] is on the screen with a size, so a finger can find it. */
    private static void assertShown(String what, View view) {
        assertTrue(what + " can be seen and tapped", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void adjustShowsBackThePageCounterAndThumbnails() throws Exception {
        ImageAdjustActivity adjust = adjustTwoShots();
        assertShown("the page counter", adjust.getBinding().pageIndicator);
        RecyclerView thumbs = adjust.getBinding().thumbnailList;
        assertShown("the thumbnails", thumbs);
        assertEquals("a thumbnail a page, side by side", 2, thumbs.getChildCount());
        assertShown("the second thumbnail", thumbs.getChildAt(1));
        thumbs.getChildAt(1).performClick();
        driver.runFor(1);
        assertEquals("2/2", adjust.getBinding().pageIndicator.getText().toString());

        assertShown("back", adjust.getBinding().backImage);
        adjust.getBinding().backImage.performClick();
        assertTrue("back leaves the adjust screen", waitForScreen(CameraActivity.class) instanceof CameraActivity);
        assertNull(driver.failure);
    }

    /** Nothing in the code starts the scan settings (the camera's settings show its own toggles): the test starts it by its class. */
    @Test
    public void scanSettingsShowTheirChoicesAndBackLeaves() throws Exception {
        home.startActivity(new Intent(home, ScanSettingActivity.class));
        Activity settings = waitForScreen(ScanSettingActivity.class);
        assertNull(driver.failure);
        assertShown("the filter choice", settings.findViewById(R.id.tv_0b74));
        assertShown("the quality choice", settings.findViewById(R.id.tv_0b79));
        View back = settings.findViewById(R.id.back_btn);
        assertShown("back", back);
        back.performClick();
        assertTrue(settings.isFinishing());
        driver.runFor(1);
    }

    @Test
    public void idCardFrontAndBackGoOntoOnePdfPage() throws Exception {
        CameraActivity camera = openCamera(null);
        // The tab "ID card", then the ID card type and its confirm button.
        ViewGroup tabs = camera.getBinding().tabLayout;
        tabs.getChildAt(1).performClick();
        driver.runFor(1);
        View typeView = camera.getIdCardView();
        assertNotNull("the ID card mode shows its type choice", typeView);
        ViewGroup types = typeView.findViewById(R.id.id_card_type_list);
        types.getChildAt(1).performClick();
        typeView.findViewById(R.id.id_card_type_confirm).performClick();
        driver.runFor(1);

        shoot(camera, PictureCamera.page(Color.RED, 640, 400));
        shoot(camera, PictureCamera.page(Color.RED, 640, 400));
        Activity convert = driver.runFor(2);
        assertNull(driver.failure);
        assertEquals(IDCardScanConvertActivity.class, convert.getClass());
        IDCardScanConvertActivity screen = (IDCardScanConvertActivity) convert;
        assertEquals("2", screen.getBinding().pageText.getText().toString());
        assertShown("back", screen.getBinding().backButton);
        assertShown("convert", screen.getBinding().convertButton);

        screen.getBinding().convertButton.performClick();
        for (int i = 0; i < 50 && screen.getResultFile() == null; i++) {
            Thread.sleep(100);
            driver.runFor(1);
        }
        File pdf = screen.getResultFile();
        assertNotNull("the PDF is written", pdf);
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(1, doc.getNumberOfPages());
            PDPage page = doc.getPage(0);
            COSName name = page.getResources().getXObjectNames().iterator().next();
            Bitmap composed = ((PDImageXObject) page.getResources().getXObject(name)).getImage();
            // Down the page beside the sides' dark bars: the white paper, then each side as a block of its colour.
            int sides = 0;
            boolean inSide = false;
            for (int y = 0; y < composed.getHeight(); y += 2) {
                int p = composed.getPixel(composed.getWidth() * 3 / 10, y);
                boolean card = Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60;
                if (card && !inSide) sides++;
                inSide = card;
            }
            assertEquals("front and back on the one page", 2, sides);
        }
    }
}
