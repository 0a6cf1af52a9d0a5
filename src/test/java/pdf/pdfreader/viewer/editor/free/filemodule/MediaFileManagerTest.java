package pdf.pdfreader.viewer.editor.free.filemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Saving a job's output into Documents (the merge, split and compress results go this way). */
@RunWith(RobolectricTestRunner.class)
public class MediaFileManagerTest {
    @Test
    public void aSaveThatFailsKeepsTheOutput() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File output = new File(context.getCacheDir(), "merged.pdf");
        Files.write(output.toPath(), "%PDF-1.4 merged".getBytes(StandardCharsets.UTF_8));
        List<String> heard = new ArrayList<>();
        String saved = save(context, output, heard);

        // The host's media store takes no file: the save fails, and the output is still there to save again.
        assertEquals(null, saved);
        assertTrue("the output that was not saved is kept; heard " + heard, output.exists());
    }

    @Test
    public void aSaveWhoseWriteFailsIsNotReportedSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File output = new File(context.getCacheDir(), "merged.pdf");
        Files.write(output.toPath(), "%PDF-1.4 merged".getBytes(StandardCharsets.UTF_8));
        FailingMediaStore.file = new File(context.getCacheDir(), "entry.pdf");
        Files.write(FailingMediaStore.file.toPath(), new byte[0]);
        Robolectric.setupContentProvider(FailingMediaStore.class, "media");
        List<String> heard = new ArrayList<>();
        String saved = save(context, output, heard);

        // The media store takes the entry, but the write into it fails: the save fails, says so only,
        // and its entry goes.
        assertEquals(null, saved);
        assertTrue("the save failed; heard " + heard, heard.stream().anyMatch(s -> s.startsWith("error")));
        assertFalse("the failed save is not reported saved; heard " + heard, heard.stream().anyMatch(s -> s.startsWith("saved")));
        assertFalse("the failed entry is removed", FailingMediaStore.file.exists());
    }

    /** A media store that takes an entry but whose file refuses the write, as a failing volume does. */
    public static class FailingMediaStore extends ContentProvider {
        static File file;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        @Override public int delete(Uri uri, String selection, String[] args) { return file.delete() ? 1 : 0; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (file.exists()) cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
    }

    /** Saves [output] into Documents, noting in [heard] what the save reports. */
    private static String save(Context context, File output, List<String> heard) {
        return MediaFileManager.saveToDocuments(1, context, output, "", MediaFileManager.defaultMimeType, new FileModuleCallback() {
            @Override public void onPathCreated(String path) { heard.add("path " + path); }
            @Override public void onSaved(int type, String path) { heard.add("saved " + path); }
            @Override public void onError(int code, Exception e) { heard.add("error " + code + " " + e); }
        });
    }
}
