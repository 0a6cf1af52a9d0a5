package pdf.pdfreader.viewer.editor.free.feature.ai.db;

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

import app.actions.AIDataBaseOpenDelegate;
import app.actions.AIDataDao_Impl;
import app.actions.ChatDao;
import kotlin.collections.i_2;

/**
 * Room's implementation of the AI chat database (found by Room under this name): the open
 * delegate (AIDataBaseOpenDelegate) and the one DAO. Its three tables (the files asked about, the
 * chats, the answers) are named by the hidden strings, as in the open delegate.
 */
public final class AIDataBase_Impl extends AIDataBase {
    /** The schema version the open delegate is made with. */
    public static final int o = 1;
    public volatile AIDataDao_Impl chatDao;

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new AIDataBaseOpenDelegate(this, i_2.k("", ""), i_2.k("", ""));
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
        hashMap.put(ChatDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0),
                i_2.k("", ""), i_2.k("", ""), i_2.k("", ""));
    }

    @Override
    public final void clearAllTables() {
        performClear(false, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""));
    }

    /** Lets the open delegate start the invalidation tracker on the opened connection. */
    public final void initializeTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final ChatDao chatDao() {
        if (this.chatDao != null) {
            return this.chatDao;
        }
        synchronized (this) {
            if (this.chatDao == null) {
                this.chatDao = new AIDataDao_Impl(this);
            }
            return this.chatDao;
        }
    }
}
