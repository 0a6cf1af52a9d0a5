package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

import androidx.room.RoomDatabase;

/** The recycle bin's Room database. */
public abstract class RecycleBinDataBase extends RoomDatabase {
    public static final String DATABASE_NAME = "recycle_bin.db";

    public abstract RecycleBinDao recycleDao();
}
