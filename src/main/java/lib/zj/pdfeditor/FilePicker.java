package lib.zj.pdfeditor;

import android.net.Uri;

/** Takes the file that the user picked for a document's file field. */
public abstract class FilePicker {
    /** The screen that starts the picking, and that the document's pages can ask to close. */
    public interface Support {
        void close();
    }

    public abstract void onPick(Uri uri);
}
