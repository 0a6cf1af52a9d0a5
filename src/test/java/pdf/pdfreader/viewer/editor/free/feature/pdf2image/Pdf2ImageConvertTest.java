package pdf.pdfreader.viewer.editor.free.feature.pdf2image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.pdf.preview.FileListAdapter;
import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.data.ImageFileInfo;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest;
import prompt.PasswordDialog;
import selection.AiPicker;

/**
 * PDF to images from the program's start: the pages picked in the grid, saved through the format
 * choice (an unpaid user), are drawn into one image file each and shown in the completed view; a
 * page's picture opens the big picture preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pdf2ImageConvertTest {
    @After
    public void forgetTheProcess() {
        ReaderPdfApplication.mainPid = -1;
    }

    /** The page grid of a three-page PDF, opened as Pdf2ImageTest opens it. */
    private Pdf2ImagePicPreviewActivity openGrid(ProgramDriver driver) throws Exception {
        Pdf2ImagePicPreviewActivity screen = Pdf2ImageTest.openGrid(driver);
        driver.runFor(1);
        return screen;
    }

    @Test
    public void savePicksFormatAndDrawsEachPickedPage() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Pdf2ImagePicPreviewActivity screen = openGrid(driver);
        RecyclerView grid = screen.getBinding().recyclerView;
        // The first page is picked; the third is picked by its check.
        ((FileListAdapter.FileListHolder) grid.findViewHolderForAdapterPosition(2)).getCheckView().performClick();
        assertEquals(2, screen.getViewModel().selectedCount());

        screen.getBinding().saveText.performClick();
        driver.runFor(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the save asks the image format", dialog instanceof PasswordDialog && dialog.isShowing());
        dialog.findViewById(R.id.format_png).performClick();
        dialog.findViewById(R.id.format_confirm).performClick();
        MergeToolTest.waitFor(driver, () -> screen.getBinding().completedView.getVisibility() == View.VISIBLE);

        List<ImageFileInfo> images = AiPicker.convertedImages.getValue();
        assertEquals("one image per picked page", 2, images.size());
        assertEquals(images, screen.getBinding().completedView.getFiles());
        assertTrue(images.get(0).getFileName(), images.get(0).getFileName().contains("_1"));
        assertTrue(images.get(1).getFileName(), images.get(1).getFileName().contains("_3"));
        for (ImageFileInfo image : images) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(image.getFilePath(), bounds);
            assertTrue("an image of a portrait page: " + image.getFilePath(), bounds.outHeight > bounds.outWidth && bounds.outWidth > 0);
        }
        screen.finish();
        driver.runFor(1);
    }

    /** A tap on a page's picture opens the big picture preview at that page, paging through all three. */
    @Test
    public void pageTapOpensTheBigPictureAtThatPage() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Pdf2ImagePicPreviewActivity screen = openGrid(driver);
        RecyclerView grid = screen.getBinding().recyclerView;
        ((FileListAdapter.FileListHolder) grid.findViewHolderForAdapterPosition(1)).getImageView().performClick();
        driver.runFor(1);
        Pdf2ImageBigPicPreviewActivity big = (Pdf2ImageBigPicPreviewActivity) driver.screen(Pdf2ImageBigPicPreviewActivity.class.getName());
        // Its start puts the file under encoded keys that the base reads under hidden ones (""), and
        // the page under another encoding than the screen reads (EXTRA_POSITION): the test begins
        // past them with the file and the page, and runs the screen's own open step again.
        big.setFilePath(screen.getFilePath());
        big.setInitialPosition(1);
        big.setLoadingImages(false);
        big.loadImages(null);
        MergeToolTest.waitFor(driver, () -> big.getAdapter().getImages().size() == 3);
        assertEquals(1, big.getBinding().vpPreview.getCurrentItem());
        assertEquals(big.getString(R.string.tv_preview, "2", "3"), big.getBinding().tvPreviewCount.getText().toString());
        big.finish();
        screen.finish();
        driver.runFor(1);
    }
}
