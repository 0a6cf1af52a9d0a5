package event;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/** The files that the home page shows now, in its list mode, on its tab. */
public final class FileListEvent {
    public int mode;
    public int position;
    public ArrayList<PdfPreviewEntity> files;
}
