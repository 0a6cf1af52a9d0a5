/*
 * Room database implementation that gives Room its open delegate, migration and converter
 * metadata, invalidation tracker and clear routine, and serves one lazily built PdfPreviewDaoImpl
 * through previewDao. Room calls the create and get methods while it builds the database. The open
 * delegate receives this instance, so once a connection is open it can call initializeTracker. No
 * auto-migrations, auto-migration specs or type converters are declared.
 */
package pdf.pdfreader.viewer.editor.free.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.db2.PdfPreviewDaoImpl;
import app.db2.PreviewDao;
import app.db2.ReaderDbCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.i_2;

public final class ReaderAppDataBase_Impl extends ReaderAppDataBase {
    public static final int ZERO;
    /**
     * Holds the single DAO instance. It is volatile so that threads reading it without the lock
     * see the object fully built inside previewDao.
     */
    public volatile PdfPreviewDaoImpl pdfPreviewDao;

    static {
        ZERO = 0;
    }

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        // Passes this database to the delegate, which is how the delegate later reaches
        // initializeTracker; the two i_2.k values are passed through as given.
        return new ReaderDbCallback(this, i_2.k("", ""), i_2.k("", ""));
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
        // Mapping PreviewDao to an empty list tells Room that the DAO needs no type converters.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(PreviewDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // There are no shadow-table or view mappings, so both maps are empty; the tracked table
        // names come from the i_2.k value.
        HashMap<String, String> hashMap = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, new HashMap<>(0), i_2.k("", ""));
    }

    @Override
    public final void clearAllTables() {
        // The false argument tells Room there are no foreign keys to switch off while the named
        // table is emptied.
        performClear(false, i_2.k("B2ReXyVpHWVz", "jBw8CqYb"));
    }

    /** Lets the open delegate start the invalidation tracker on the opened connection. */
    public final void initializeTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final PreviewDao previewDao() {
        PdfPreviewDaoImpl pdfPreviewDaoImpl;
        // The first check skips the lock once the DAO exists. The second check, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if (this.pdfPreviewDao != null) {
            return this.pdfPreviewDao;
        }
        synchronized (this) {
            if (this.pdfPreviewDao == null) {
                this.pdfPreviewDao = new PdfPreviewDaoImpl(this);
            }
            pdfPreviewDaoImpl = this.pdfPreviewDao;
        }
        return pdfPreviewDaoImpl;
    }
}
