package app.pdf.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.model.FileListItem;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.TestPdfs;

/** The big-picture pager of PDF to image: a page not drawn yet is drawn from the open PDF and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPageAdapterTest {
    @Test
    public void pageIsDrawnFromThePdfAndShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        File file = TestPdfs.make(context, "pages.pdf", null, "First", "Second");
        PhotoPageAdapter adapter = new PhotoPageAdapter();
        adapter.setPdfCore(new ReaderPDFCore(context, file.getPath()));
        adapter.setTargetWidth(300);
        adapter.setTargetHeight(600);
        FileListItem second = new FileListItem();
        second.pageIndex = 1;
        adapter.getImages().add(second);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        FrameLayout loading = holder.itemView.findViewById(pdf.pdfreader.viewer.editor.free.R.id.container);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // The page is drawn on a worker thread, which then posts the result to the main thread. That
        // thread is BitmapLoader's one render thread, which may still draw pages an earlier test asked for.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && (second.bitmapRef == null
                || second.size == null || loading.getVisibility() != View.GONE); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap page = second.bitmapRef.get();
        assertNotNull(page);
        // An A4 page fitted into 300 x 600 keeps its shape: 300 wide, about 424 high.
        assertEquals(300, page.getWidth());
        assertEquals(424, page.getHeight(), 1);
        assertEquals("300:" + page.getHeight(), second.size);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(adapter.isBitmapReady(second));
    }
}
