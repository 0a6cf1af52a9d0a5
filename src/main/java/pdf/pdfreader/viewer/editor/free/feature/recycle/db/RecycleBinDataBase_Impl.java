package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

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

import kotlin.collections.i_2;

/** Room's implementation of the recycle bin database: the open delegate and the one DAO. */
public final class RecycleBinDataBase_Impl extends RecycleBinDataBase {
    public static final int status = 0;
    public volatile RecycleBinDaoImpl recycleBinDao;

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new RecycleBinDataBaseOpenCallback(this, i_2.k("", ""), i_2.k("", ""));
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
        hashMap.put(RecycleBinDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), RecycleBinItemInsertAdapter.TABLE);
    }

    @Override
    public final void clearAllTables() {
        performClear(false, RecycleBinItemInsertAdapter.TABLE);
    }

    /** Lets the open delegate start the invalidation tracker on the opened connection. */
    public final void onOpened(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final RecycleBinDao recycleDao() {
        if (this.recycleBinDao != null) {
            return this.recycleBinDao;
        }
        synchronized (this) {
            if (this.recycleBinDao == null) {
                this.recycleBinDao = new RecycleBinDaoImpl(this);
            }
            return this.recycleBinDao;
        }
    }
}
