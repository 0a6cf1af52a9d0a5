package pdf.pdfreader.viewer.editor.free.feature.translate.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.TranslateDaoImpl;
import app.data.TranslateDbOpenDelegate;
import app.data.UploadDao;
import kotlin.collections.i_2;

/** Room's implementation of the translate database: the open delegate and the one DAO. */
public final class TranslateDataBase_Impl extends TranslateDataBase {
    /** The schema version the open delegate is built with. */
    public static final int o = 4;
    /** Room's default table names: the entities' class names. */
    private static final String UPLOAD_TABLE = "S3FileUploadInfo";
    private static final String HISTORY_TABLE = "RemoteInfo";
    public volatile TranslateDaoImpl uploadDao;

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new TranslateDbOpenDelegate(this, i_2.k("", ""), i_2.k("", ""));
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(UploadDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), UPLOAD_TABLE, HISTORY_TABLE);
    }

    @Override
    public final void clearAllTables() {
        performClear(false, UPLOAD_TABLE, HISTORY_TABLE);
    }

    /** Lets the open delegate start the invalidation tracker on the opened connection. */
    public final void initializeTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final UploadDao uploadDao() {
        if (this.uploadDao != null) {
            return this.uploadDao;
        }
        synchronized (this) {
            if (this.uploadDao == null) {
                this.uploadDao = new TranslateDaoImpl(this);
            }
            return this.uploadDao;
        }
    }
}
