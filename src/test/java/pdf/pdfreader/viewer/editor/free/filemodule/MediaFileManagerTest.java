package pdf.pdfreader.viewer.editor.free.filemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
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
        String saved = MediaFileManager.saveToDocuments(1, context, output, "", MediaFileManager.defaultMimeType, new FileModuleCallback() {
            @Override public void onPathCreated(String path) { heard.add("path " + path); }
            @Override public void onSaved(int type, String path) { heard.add("saved " + path); }
            @Override public void onError(int code, Exception e) { heard.add("error " + code + " " + e); }
        });

        // The host's media store takes no file: the save fails, and the output is still there to save again.
        assertEquals(null, saved);
        assertTrue("the output that was not saved is kept; heard " + heard, output.exists());
    }
}
