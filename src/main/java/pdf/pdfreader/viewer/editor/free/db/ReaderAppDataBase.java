package pdf.pdfreader.viewer.editor.free.db;

import androidx.room.RoomDatabase;

import app.db2.PreviewDao;

/** The reader's Room database of document rows; built once and shared through {@link #instance}. */
public abstract class ReaderAppDataBase extends RoomDatabase {
    public static final String DATABASE_NAME = "pdf_reader.db";
    public static final int VERSION = 1;

    public static ReaderAppDataBase instance;

    public abstract PreviewDao previewDao();

    /** The same data access under the name the edit chooser uses. */
    public PreviewDao pdfPreviewDao() {
        return previewDao();
    }
}
