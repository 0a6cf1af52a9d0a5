package pdf.pdfreader.viewer.editor.free.ui.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import pdf.pdfreader.viewer.editor.free.ProgramDriver;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivityTest;
import pdf.pdfreader.viewer.editor.free.ui.act.MergeToolTest;

/** Images to PDF from the program's start: images in storage, chosen, reordered, one page each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ImagesToPdfTest {
    static Activity home(ProgramDriver driver) {
        Activity home = driver.startBehindCheck(2, 2);
        return home;
    }

    static File image(File dir, String name, int width, int height) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void chosenImagesBecomeOnePageEachInTheOrderSet() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = home(driver);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        image(pictures, "a.png", 100, 50);
        image(pictures, "b.png", 200, 50);
        image(pictures, "c.png", 300, 50);

        ReaderImg2PDFChooseActivity.Companion.start(home, "", "", "", null);
        driver.runFor(1);
        ReaderImg2PDFChooseActivity chooser = (ReaderImg2PDFChooseActivity) driver.top();
        RecyclerView grid = chooser.recyclerView;
        // The storage scan runs on a worker thread: the program runs until it has listed them.
        MergeToolTest.waitFor(driver, () -> grid.getAdapter().getItemCount() >= 3);
        assertEquals("the chooser lists the images in storage", 3, grid.getAdapter().getItemCount());
        // a, b, c chosen in that order
        for (String name : List.of("a.png", "b.png", "c.png")) {
            grid.measure(1000, 2000);
            grid.layout(0, 0, 1000, 2000);
            int position = 0;
            while (!chooser.getImageAdapter().getItems().get(position).getPath().endsWith(name)) position++;
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            if (name.equals("a.png")) assertFalse("one image is not enough to go on", chooser.nextButton.isEnabled());
        }
        assertTrue(chooser.nextButton.isEnabled());
        chooser.nextButton.performClick();
        driver.runFor(2);
        ReaderImg2PDFConvertActivity convert = (ReaderImg2PDFConvertActivity) driver.top();
        assertEquals("three pages and the entry that adds one", 4, convert.getAdapter().getItems().size());
        // Each page shows as a grid cell with its picture (loaded by Glide off the main thread, whose
        // threads an earlier test may have started, so settle alone does not wait for them).
        for (int round = 0; round < 1 || round < 100 && !picturesShown(convert.recyclerView); round++) {
            convert.recyclerView.measure(720, 1520);
            convert.recyclerView.layout(0, 0, 720, 1520);
            driver.settle();
        }
        for (int i = 0; i < 3; i++) {
            View cell = convert.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            assertTrue("a cell, not the whole screen", cell.getHeight() > 0 && cell.getHeight() < 1520 / 2);
            Bitmap shown = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.thumbnail)).getDrawable()).getBitmap();
            assertEquals("the picture", Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }
        // c dragged to the front
        convert.getAdapter().onItemDragStart();
        convert.getAdapter().onItemMove(2, 0);
        convert.getAdapter().onItemDragEnd();
        convert.nameEdit.setText("chosen");
        convert.convertButton.performClick();
        File pdf = new File(convert.getExternalFilesDir(null), "PDF/chosen.pdf");
        // The screen stays converting here (the file list's merge after the save never calls back): the wait ends once the PDF is whole.
        for (int i = 0; i < 100 && convert.isConverting() && !CameraActivityTest.written(pdf); i++) {
            Thread.sleep(250);
            driver.runFor(1);
        }

        assertTrue("the PDF is written: " + pdf, pdf.isFile());
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        List<Integer> widths = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(pdf)) {
            for (PDPage page : doc.getPages()) {
                COSName name = page.getResources().getXObjectNames().iterator().next();
                widths.add(((PDImageXObject) page.getResources().getXObject(name)).getWidth());
            }
        }
        assertEquals(List.of(300, 100, 200), widths);
        driver.closeScreens();
    }

    @Test
    public void moreButtonOfAnUnchosenImageOpensItsPreview() throws Exception {
        ProgramDriver.freshInstall();
        ProgramDriver driver = new ProgramDriver(System.out);
        Activity home = home(driver);
        image(new File(Environment.getExternalStorageDirectory(), "Pictures"), "a.png", 100, 50);

        ReaderImg2PDFChooseActivity.Companion.start(home, "", "", "", null);
        driver.runFor(1);
        ReaderImg2PDFChooseActivity chooser = (ReaderImg2PDFChooseActivity) driver.top();
        RecyclerView grid = chooser.recyclerView;
        MergeToolTest.waitFor(driver, () -> grid.getAdapter().getItemCount() >= 1);
        grid.measure(1000, 2000);
        grid.layout(0, 0, 1000, 2000);
        View more = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_more);
        assertEquals("an unchosen image shows its more button", View.VISIBLE, more.getVisibility());
        more.performClick();
        driver.runFor(1);

        assertTrue("the more button opens the preview", driver.top() instanceof ReaderSelectImagePreviewActivity);
        assertFalse("and does not choose the image", chooser.getImageAdapter().getItems().get(0).getSelected());
        driver.closeScreens();
    }

    /** The first three cells of [grid] show a picture. */
    private static boolean picturesShown(RecyclerView grid) {
        for (int i = 0; i < 3; i++) {
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(i);
            if (cell == null || !(((ImageView) cell.itemView.findViewById(R.id.thumbnail)).getDrawable() instanceof BitmapDrawable)) return false;
        }
        return true;
    }
}
