package pdf.pdfreader.viewer.editor.free.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import lib.zj.pdfeditor.TestPdfs;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.FolderSortTest;
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;

/**
 * A file of the home screen's files page shows in its row, and a tap opens it in its reader: the row posts the
 * file (FolderAdapter's FileSelectedEvent) and the home screen hands it to FileOpenLauncher, a PDF
 * to the viewer and a Word document to the office reader. The page's files are given as the home
 * page hands a tab's files on (onFilesChanged): the repository's load that would bring them stops
 * at the hidden CREATE SQL of the documents' database (ReaderDbCallback.createAllTables).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeOpenFileTest {
    @Test
    public void tappingAFileOpensItInItsReader() throws Exception {
        HomeFilesPageTest.allFilesAccess(AppOpsManager.MODE_ALLOWED);
        ReaderHomeActivity home = HomeFilesPageTest.home();
        DocumentListFragment page = HomeFilesPageTest.currentPage(home);
        File pdf = TestPdfs.make(home, "report.pdf", null, "page one");
        File word = new File(pdf.getParentFile(), "letter.docx");
        try (FileOutputStream out = new FileOutputStream(word)) { out.write(1); }
        PdfPreviewEntity pdfEntity = new PdfPreviewEntity(pdf);
        PdfPreviewEntity wordEntity = new PdfPreviewEntity(word);
        // The home's own load publishes an empty list to the tabs: it is let finish first.
        FolderSortTest.awaitRepositoryIdle();
        page.onFilesChanged(Arrays.asList(pdfEntity, wordEntity));
        ShadowLooper.idleMainLooper();

        Intent opened = tap(page, pdfEntity);
        assertEquals(ReaderPreviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(pdf.getPath(), opened.getData().getPath());

        opened = tap(page, wordEntity);
        assertEquals(OfficeReaderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(word.getPath(), opened.getData().getPath());

        home.finish();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of [entity] and returns the screen that the tap starts. */
    private static Intent tap(DocumentListFragment page, PdfPreviewEntity entity) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        RecyclerView list = page.recyclerView;
        int position = page.adapter.items.indexOf(entity);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1520);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("the file's row shows", row);
        // The name's suffix is cut at a hidden separator (TextViewUtils.setTextWithSuffix): only the name is checked.
        String shown = ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString();
        assertTrue("the row shows the file's name: " + shown, shown.startsWith(entity.getName() + "."));
        row.itemView.findViewById(R.id.root_layout).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens a screen", started);
        return started;
    }
}
