package pdf.pdfreader.viewer.editor.free.feature.preview.data.db;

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

import feature.thirdfile.db.ThirdFileDao;
import feature.thirdfile.db.ThirdFileDaoImpl;
import feature.thirdfile.db.ThirdFileDbOpenHelperDelegate;
import kotlin.collections.i_2;

/** Room's implementation of the handed-over files database: the open delegate and the one DAO. */
public final class ThirdFileDataBase_Impl extends ThirdFileDataBase {
    public static final int VERSION = 1;
    /** Room's default table name: the entity's class name. */
    private static final String TABLE = "ThirdFileEntity";
    public volatile ThirdFileDaoImpl thirdFileDao;

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new ThirdFileDbOpenHelperDelegate(this, i_2.k("", ""), i_2.k("", ""));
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
        hashMap.put(ThirdFileDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLE);
    }

    @Override
    public final void clearAllTables() {
        performClear(false, TABLE);
    }

    /** Lets the open delegate start the invalidation tracker on the opened connection. */
    public final void onOpen(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final ThirdFileDao thirdFileDao() {
        if (this.thirdFileDao != null) {
            return this.thirdFileDao;
        }
        synchronized (this) {
            if (this.thirdFileDao == null) {
                this.thirdFileDao = new ThirdFileDaoImpl(this);
            }
            return this.thirdFileDao;
        }
    }
}
