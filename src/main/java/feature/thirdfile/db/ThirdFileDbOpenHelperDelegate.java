/*
 * Tells Room how to create, drop and check the schema of ThirdFileDataBase_Impl at schema version
 * 1. Room calls createAllTables for a new database and dropAllTables when it rebuilds the schema.
 * It calls onPreMigrate before migrations run and onValidateSchema to compare the live table with
 * the expected one. onOpen passes each opened connection on to the database. Every SQL string and
 * name here comes from i_2.k calls.
 */
package feature.thirdfile.db;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileDataBase_Impl;

import androidx.sqlite.SQLiteConnection;

import app.ads2.AppUtils;

public final class ThirdFileDbOpenHelperDelegate extends RoomOpenDelegate {

    public final ThirdFileDataBase_Impl database;

    public ThirdFileDbOpenHelperDelegate(ThirdFileDataBase_Impl database, String identityHash, String legacyHash) {
        // Version 1 and the two hashes are what Room compares against the values stored in the
        // database file to tell whether the schema changed.
        super(1, identityHash, legacyHash);
        this.database = database;
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        int versionConstant = ThirdFileDataBase_Impl.VERSION;
        // Forwards the connection so the database object's own open handling runs on every open.
        this.database.onOpen(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Clears Room's FTS sync triggers from the connection before any migration statements run.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // Runs four statements one after another through AppUtils.executeSql on the same
        // connection.
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // The 18 expected columns match the 18 parameters bound by both entity adapters. Every
        // column is NOT NULL. Only the first column has primary-key position 1; the others have 0.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(18);
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(1);
        // A single unique index (the true flag) over one column, with one ordering entry for that
        // column.
        indices.add(new TableInfo.Index(i_2.k("", ""), true, Arrays.asList(i_2.k("", "")), Arrays.asList(i_2.k("", ""))));
        TableInfo expected = new TableInfo(i_2.k("", ""), columns, foreignKeys, indices);
        // Reads the table's actual columns, foreign keys and indices from the connection, so
        // equals below compares all three sets.
        TableInfo read = TableInfo.read(connection, i_2.k("", ""));
        if (!expected.equals(read)) {
            // The failure message joins the expected and the found table descriptions, so a
            // mismatch shows both side by side.
            return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + expected + i_2.k("", "") + read);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
