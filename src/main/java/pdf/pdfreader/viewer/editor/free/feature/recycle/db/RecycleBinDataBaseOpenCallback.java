/*
 * Supplies Room's open hooks for a database at schema version 1, built by the
 * RecycleBinDataBase_Impl it holds. Room calls createAllTables and dropAllTables to build or
 * rebuild the schema, onPreMigrate before migrations, and onValidateSchema to compare one expected
 * table with the one on disk. It calls onOpen once the connection is ready, and that hands the
 * connection to the owning database. Every SQL text and table or column name comes from i_2.k
 * calls rather than literals.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

import androidx.room.util.DBUtil;
import app.ads2.AppUtils;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;

import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.collections.i_2;

public final class RecycleBinDataBaseOpenCallback extends RoomOpenDelegate {

    /**
     * Owning database that onOpen notifies; set once in the constructor.
     */
    public final RecycleBinDataBase_Impl database;

    public RecycleBinDataBaseOpenCallback(RecycleBinDataBase_Impl impl, String identityHash, String legacyIdentityHash) {
        // The 1 is the schema version Room compares with the stored version to choose between
        // creating, migrating or opening; the hashes let Room detect a schema change made without
        // a version bump.
        super(1, identityHash, legacyIdentityHash);
        database = impl;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // Runs three statements in order on the same connection; Room calls this when the file has
        // no schema yet, including after dropAllTables in a destructive rebuild.
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // A single statement removes the schema before Room rebuilds it through createAllTables.
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        int status = RecycleBinDataBase_Impl.status;
        // Passes the open connection to the owning database so it can finish its own open work.
        database.onOpened(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Removes Room's FTS sync triggers before migration steps run, so they cannot fire during
        // table changes; onPostMigrate adds nothing back here.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Capacity 24 matches the 24 columns put below. Each Column takes name, declared type,
        // not-null flag, primary-key position, default and source; only the first has position 1,
        // so it alone is the primary key, and none has a default.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(24);
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""),
                new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        // Both sets stay empty, so a foreign key or index on the stored table counts as a
        // mismatch.
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo(i_2.k("", ""), columns, foreignKeys, indices);
        TableInfo existing = TableInfo.read(connection, i_2.k("", ""));
        // Equality covers name, columns, foreign keys and indices; on a mismatch the message
        // embeds both descriptions so the difference shows in Room's failure.
        if (!expected.equals(existing)) {
            return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + expected + i_2.k("", "") + existing);
        }
        // A true result with no message lets the open continue.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
