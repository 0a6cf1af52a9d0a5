package lib.zj.pdfeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFReaderViewTest {
    private final ArrayList<Integer> pagesChanged = new ArrayList<>();
    private final ArrayList<Integer> pagesOperated = new ArrayList<>();

    private PDFReaderView open(Activity activity, ReaderPDFCore core) {
        PDFReaderView view = new PDFReaderView(activity) {
            @Override
            public void onPageChanged(int page) {
                pagesChanged.add(page);
            }
        };
        view.setOnPageOperateListener(pagesOperated::add);
        view.setAdapter(new PDFPageAdapter(activity, null, core));
        activity.setContentView(view);
        layout(view);
        return view;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 480);
    }

    /** Lets the page renderer finish, then runs what it posted. */
    private static Bitmap shownBitmap(PageView page) throws InterruptedException {
        for (int i = 0; i < 300 && page.getPageBitmap() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page.getPageBitmap();
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void pagesShowAndGoToPageMovesThere() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = TestPdfs.make(activity, "three.pdf", null, "One", "Two", "Three");
        ReaderPDFCore core = new ReaderPDFCore(activity, file.getPath());
        PDFReaderView view = open(activity, core);
        assertEquals(3, view.getPageCount());
        assertEquals(0, view.getDisplayedViewIndex());
        assertTrue(view.canScroll());

        PageView first = (PageView) view.getDisplayedView();
        assertEquals(0, first.pageNumber);
        Bitmap bitmap = shownBitmap(first);
        assertNotNull(bitmap);
        assertEquals(Color.WHITE, bitmap.getPixel(bitmap.getWidth() - 2, bitmap.getHeight() - 2));

        view.setDisplayedViewIndex(2);
        layout(view);
        assertEquals(2, view.getDisplayedViewIndex());
        assertEquals(2, ((PageView) view.getDisplayedView()).pageNumber);
        assertEquals(2, (int) pagesChanged.get(pagesChanged.size() - 1));
        // Out of range: nothing moves.
        view.setDisplayedViewIndex(7);
        assertEquals(2, view.getDisplayedViewIndex());

        // Across the screen, one page after another.
        ReaderView.isVertical = false;
        try {
            view.refreshLayout();
            layout(view);
            assertEquals(2, view.getDisplayedViewIndex());
            assertTrue(view.getDisplayedView().getLeft() >= 0);
            assertTrue(view.getDisplayedView().getLeft() < 320);
        } finally {
            ReaderView.isVertical = true;
        }
    }

    @Test
    public void dragSelectsTextThatIsHighlightedAndInkIsSaved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = TestPdfs.make(activity, "edit.pdf", null, "Select this text");
        ReaderPDFCore core = new ReaderPDFCore(activity, file.getPath());
        PDFReaderView view = open(activity, core);
        PDFPageView page = (PDFPageView) view.getDisplayedView();
        float pixelsPerPoint = 320f / 595.3f;

        view.setMode(PDFReaderView.Mode.Selecting);
        // Across the first line of text, its baseline 72 pt from the top.
        drag(view, 60 * pixelsPerPoint, 66 * pixelsPerPoint, 400 * pixelsPerPoint, 66 * pixelsPerPoint);
        assertEquals("Select this text", page.getSelectText());
        assertTrue(page.markupSelection(Annotation.Type.HIGHLIGHT));
        assertEquals("", page.getSelectText());

        view.setMode(PDFReaderView.Mode.Drawing);
        drag(view, 50, 200, 150, 260);
        assertEquals(1, page.getDraw().length);
        assertTrue(page.saveDraw());
        assertEquals(0, page.getDraw().length);
        assertEquals(2, pagesOperated.size());

        // A tap on the highlight selects it, and delete takes it out.
        view.setMode(PDFReaderView.Mode.Viewing);
        assertEquals(Hit.Annotation, page.passClickEvent(100 * pixelsPerPoint, 64 * pixelsPerPoint));
        page.deleteSelectedAnnotation();
        assertEquals(Hit.Nothing, page.passClickEvent(100 * pixelsPerPoint, 64 * pixelsPerPoint));

        assertTrue(core.save());
        Annotation[] saved = new ReaderPDFCore(activity, file.getPath()).getAnnotations(0);
        assertEquals(1, saved.length);
        assertEquals(Annotation.Type.INK, saved[0].type);
    }
}
