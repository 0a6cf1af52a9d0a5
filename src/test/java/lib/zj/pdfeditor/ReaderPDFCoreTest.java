package lib.zj.pdfeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderPDFCoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String join(TextChar[] line) {
        StringBuilder sb = new StringBuilder();
        for (TextChar c : line) sb.append(c.c);
        return sb.toString();
    }

    @Test
    public void opensPagesWithSizeTextSearchAndImage() throws Exception {
        File file = TestPdfs.make(context, "two.pdf", null, "Hello world", "Second page hello");
        ReaderPDFCore core = new ReaderPDFCore(context, file.getPath());
        assertFalse(core.needsPassword());
        assertEquals(2, core.countPages());
        PointF size = core.getPageSize(1);
        assertEquals(595.3f, size.x / core.getZoomInfo(), 0.5f);
        assertEquals(841.9f, size.y / core.getZoomInfo(), 0.5f);

        TextChar[][] lines = core.textLines(0);
        assertEquals(1, lines.length);
        assertEquals("Hello world", join(lines[0]));
        // The text's baseline is 72 pt below the top, its left edge 72 pt in.
        assertEquals(72f, lines[0][0].left, 1f);
        assertEquals(72f, lines[0][0].bottom, 3f);

        RectF[] hits = core.searchPage(1, "HELLO");
        assertEquals(1, hits.length);
        assertTrue(hits[0].left > 150f);
        assertEquals(0, core.searchPage(0, "absent").length);

        // Page 0 drawn at half size: white paper, dark pixels where the text is.
        Bitmap bitmap = Bitmap.createBitmap(298, 421, Bitmap.Config.ARGB_8888);
        core.drawPage(bitmap, 0, 298, 421, 0, 0, 298, 421, new ReaderPDFCore.Cookie());
        assertEquals(Color.WHITE, bitmap.getPixel(10, 400));
        boolean dark = false;
        for (int x = 36; x < 150 && !dark; x++) {
            for (int y = 24; y < 38 && !dark; y++) {
                dark = Color.red(bitmap.getPixel(x, y)) < 128;
            }
        }
        assertTrue(dark);
        core.onDestroy();
        assertTrue(core.isDestroyed());
        assertEquals(0, core.textLines(0).length);
    }

    @Test
    public void lockedFileOpensOnlyWithItsPassword() throws Exception {
        File file = TestPdfs.make(context, "locked.pdf", "secret", "Hidden");
        ReaderPDFCore core = new ReaderPDFCore(context, file.getPath());
        assertTrue(core.needsPassword());
        assertEquals(0, core.countPages());
        assertFalse(core.authenticatePassword("wrong"));
        assertTrue(core.needsPassword());
        assertTrue(core.authenticatePassword("secret"));
        assertEquals(1, core.countPages());
        assertEquals("Hidden", join(core.textLines(0)[0]));
    }

    @Test
    public void markupIsSavedIntoTheFileAndDeletedByFlag() throws Exception {
        File file = TestPdfs.make(context, "mark.pdf", null, "Mark me");
        ReaderPDFCore core = new ReaderPDFCore(context, file.getPath());
        RectF word = new RectF(core.searchPage(0, "Mark")[0]);
        assertTrue(core.addMarkupAnnotation(0, new RectF[]{word}, Annotation.Type.HIGHLIGHT, Color.YELLOW, 128));
        assertTrue(core.addInkAnnotation(0, new PointF[][]{{new PointF(100, 300), new PointF(200, 320)}}, Color.RED, 3f));
        assertTrue(core.hasChanges());
        assertEquals(1, core.getSavedPagesList().size());
        assertArrayEquals(new Object[]{"highlight", "ink"}, core.getSaveEditType().toArray());
        assertTrue(core.save());
        assertFalse(core.hasChanges());
        core.onDestroy();

        ReaderPDFCore reopened = new ReaderPDFCore(context, file.getPath());
        Annotation[] annotations = reopened.getAnnotations(0);
        assertEquals(2, annotations.length);
        assertEquals(Annotation.Type.HIGHLIGHT, annotations[0].type);
        assertTrue(annotations[0].contains(word.centerX(), word.centerY()));
        assertEquals(Annotation.Type.INK, annotations[1].type);
        // Only STAMP annotations are asked for: the highlight stays.
        assertEquals(0, reopened.deleteAnnotations(0, new int[]{0}, ReaderPDFCore.makeAnnotFlag(Annotation.Type.STAMP)));
        assertEquals(1, reopened.deleteAnnotations(0, new int[]{0, 5},
                ReaderPDFCore.makeAnnotFlag(Annotation.Type.HIGHLIGHT)));
        assertEquals(Annotation.Type.INK, reopened.getAnnotations(0)[0].type);
    }

    @Test(expected = Exception.class)
    public void aFileThatIsNoPdfDoesNotOpen() throws Exception {
        File file = new File(context.getFilesDir(), "not.pdf");
        java.nio.file.Files.write(file.toPath(), "plain text".getBytes());
        new ReaderPDFCore(context, file.getPath());
    }

    @Test
    public void pagesAreCreatedInsertedTurnedAndMoved() throws Exception {
        File file = new File(context.getFilesDir(), "blank.pdf");
        assertTrue(new ReaderPDFCore(context).createPdfFile(file.getPath(), 0, 210, 297, 255, 255, 255, 2, 2));
        ReaderPDFCore core = new ReaderPDFCore(context, file.getPath());
        assertEquals(2, core.countPages());
        assertEquals(595.3f, core.getPageSize(0).x, 0.5f);

        // One landscape page of 100 x 50 points between the two.
        assertTrue(core.insertBlankPages(new android.graphics.Rect(0, 0, 50, 100), 255, 0, 0, 1, 1, 1, 0));
        assertEquals(3, core.countPages());
        assertEquals(100f, core.getPageSize(1).x, 0.5f);

        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File png = new File(context.getFilesDir(), "p.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(1, core.insertFiles(new String[]{png.getPath(), null, "/no/such.jpg"}, 0));
        assertEquals(4, core.countPages());
        assertEquals(40f, core.getPageSize(0).x, 0.5f);

        assertTrue(core.rotatePage(new int[]{0}, 90));
        assertEquals(30f, core.getPageSize(0).x, 0.5f);
        assertFalse(core.rotatePage(new int[]{9}, 90));

        // The picture page goes last.
        assertTrue(core.movePage(new int[]{0}, 3));
        assertEquals(100f, core.getPageSize(1).x / core.getZoomInfo(), 0.5f);
        assertEquals(30f, core.getPageSize(3).x, 0.5f);
        assertTrue(core.save());
        assertEquals(4, new ReaderPDFCore(context, file.getPath()).countPages());
    }

    @Test
    public void wholeFileJobsProtectMergeCompressAndDraw() throws Exception {
        File plain = TestPdfs.make(context, "plain.pdf", null, "A", "B");
        File locked = new File(context.getFilesDir(), "locked-out.pdf");
        java.util.ArrayList<Integer> events = new java.util.ArrayList<>();
        assertEquals(2, ReaderPDFCore.createPdf(plain.getPath(), locked.getPath(), "pw", true, (d, t, o) -> events.add(d)));
        assertTrue(new ReaderPDFCore(context, locked.getPath()).needsPassword());
        File opened = new File(context.getFilesDir(), "opened.pdf");
        assertEquals(ReaderPDFCore.ERROR_PASSWORD, ReaderPDFCore.createPdf(locked.getPath(), opened.getPath(), "bad", false, null));
        assertEquals(2, ReaderPDFCore.createPdf(locked.getPath(), opened.getPath(), "pw", false, null));
        assertFalse(new ReaderPDFCore(context, opened.getPath()).needsPassword());

        // Page 3 of the two inputs together is the locked file's first page.
        File merged = new File(context.getFilesDir(), "merged.pdf");
        assertEquals(2, ReaderPDFCore.mergePdf(merged.getPath(), new String[]{plain.getPath(), locked.getPath()},
                new int[]{3, 1}, new String[]{null, "pw"}, null));
        ReaderPDFCore mergedCore = new ReaderPDFCore(context, merged.getPath());
        assertEquals("A", join(mergedCore.textLines(0)[0]));
        assertEquals(ReaderPDFCore.ERROR, ReaderPDFCore.mergePdf(merged.getPath(), new String[]{plain.getPath()},
                new int[]{5}, null, (d, t, o) -> events.add(d)));
        assertEquals(-1, (int) events.get(events.size() - 1));

        File small = new File(context.getFilesDir(), "small.pdf");
        assertEquals(2, ReaderPDFCore.compressPdf(plain.getPath(), small.getPath(), null, 40, null, new ReaderPDFCore.BaseCookie()));
        ReaderPDFCore.BaseCookie cancelled = new ReaderPDFCore.BaseCookie();
        cancelled.cancel();
        assertEquals(0, ReaderPDFCore.compressPdf(plain.getPath(), small.getPath(), null, 40, null, cancelled));

        String pattern = new File(context.getFilesDir(), "page_%d.png").getPath();
        assertEquals(1, ReaderPDFCore.drawPdf(pattern, plain.getPath(), java.util.Collections.singletonList(2), null, 36, null, null));
        Bitmap image = android.graphics.BitmapFactory.decodeFile(pattern.replace("%d", "2"));
        assertEquals(298, image.getWidth(), 2);
    }
}
