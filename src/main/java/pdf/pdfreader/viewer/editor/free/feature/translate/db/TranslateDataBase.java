package pdf.pdfreader.viewer.editor.free.feature.translate.db;

import androidx.room.RoomDatabase;

import app.data.UploadDao;

/** The translate feature's Room database: uploaded files and the translations kept in history. */
public abstract class TranslateDataBase extends RoomDatabase {
    public static final String DATABASE_NAME = "translate.db";

    public static volatile TranslateDataBase instance;

    public abstract UploadDao uploadDao();
}
