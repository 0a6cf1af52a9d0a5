package lib.zj.pdfeditor;

import android.net.Uri;

/** Takes the file that the user picked for a document's file field. */
public abstract class FilePicker {
    /** The screen that starts the picking. */
    public interface Support {
    }

    public abstract void onPick(Uri uri);
}
