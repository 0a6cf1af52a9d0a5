package pdf.pdfreader.viewer.editor.free.feature.folder.db;

import androidx.room.RoomDatabase;

/** The Room database of the folder rows. */
public abstract class FolderDataBase extends RoomDatabase {
    public static final String DATABASE_NAME = "folder.db";

    public abstract FolderDao folderDao();
}
