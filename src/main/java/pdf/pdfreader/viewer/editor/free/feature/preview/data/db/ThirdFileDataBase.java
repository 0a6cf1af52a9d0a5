package pdf.pdfreader.viewer.editor.free.feature.preview.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import feature.thirdfile.db.ThirdFileDao;

/** The Room database of the files that other apps handed over (one record per uri). */
public abstract class ThirdFileDataBase extends RoomDatabase {
    public static final String DATABASE_NAME = "third_file.db";
    private static volatile ThirdFileDataBase instance;

    public abstract ThirdFileDao thirdFileDao();

    public static ThirdFileDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (ThirdFileDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), ThirdFileDataBase.class,
                            DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
