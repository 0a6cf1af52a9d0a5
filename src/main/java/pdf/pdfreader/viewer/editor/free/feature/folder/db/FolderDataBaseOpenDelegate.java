/*
 * Room uses this delegate to open a single-version database. It creates or drops tables by running
 * SQL through AppUtils.executeSql, and checks that the stored table matches the expected schema.
 * It also hooks the owning FolderDataBase_Impl's tracker into each opened connection. Room calls
 * createAllTables on a fresh file, onPreMigrate and onPostMigrate around migrations,
 * onValidateSchema to accept or reject the result, and onOpen once the connection is ready; the
 * delegate keeps no state beyond the database reference.
 */
package pdf.pdfreader.viewer.editor.free.feature.folder.db;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;

import app.ads2.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.collections.i_2;

public final class FolderDataBaseOpenDelegate extends RoomOpenDelegate {
   /**
    * Held so onOpen can start this database's tracker on the opened connection.
    */
   public final FolderDataBase_Impl database;

   public FolderDataBaseOpenDelegate(FolderDataBase_Impl folderDataBase_Impl, String identityHash, String legacyIdentityHash) {
      // Version 1 is the schema version Room compares with the stored one; the two hashes let Room
      // notice a schema that changed without a version change.
      super(1, identityHash, legacyIdentityHash);
      this.database = folderDataBase_Impl;
   }

   @Override
   public final void createAllTables(SQLiteConnection sqliteConnection) {
      // Four statements run in order on the same connection; a statement that throws stops the
      // ones after it.
      AppUtils.executeSql(sqliteConnection, i_2.k("", ""));
      AppUtils.executeSql(sqliteConnection, i_2.k("", ""));
      AppUtils.executeSql(sqliteConnection, i_2.k("", ""));
      AppUtils.executeSql(sqliteConnection, i_2.k("", ""));
   }

   @Override
   public final void dropAllTables(SQLiteConnection sqliteConnection) {
      // Only one statement runs here, so anything else the create step made is not dropped by this
      // method.
      AppUtils.executeSql(sqliteConnection, i_2.k("", ""));
   }

   @Override
   public final void onCreate(SQLiteConnection sqliteConnection) {
   }

   @Override
   public final void onOpen(SQLiteConnection sqliteConnection) {
      int version = FolderDataBase_Impl.version;
      // Runs on every open, after any create or migration, so change tracking is set up on the
      // connection before it is used.
      this.database.initializeTracker(sqliteConnection);
   }

   @Override
   public final void onPostMigrate(SQLiteConnection sqliteConnection) {
   }

   @Override
   public final void onPreMigrate(SQLiteConnection sqliteConnection) {
      // FTS sync triggers are dropped before migrations run, so migration steps do not fire them.
      DBUtil.dropFtsSyncTriggers(sqliteConnection);
   }

   // Compares the expected table schema with the one read from the connection.
   @Override
   public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sqliteConnection) {
      // Each of the 21 puts marks its column non-null with no default. The first is primary-key
      // position 1 and the rest are 0, not in the key. The last argument, 1, records that the
      // column comes from the entity definition. A repeated key would replace an earlier column.
      HashMap<String, TableInfo.Column> columns = new HashMap<>(21);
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
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
      HashSet<TableInfo.Index> indices = new HashSet<>(1);
      // One unique index over one column with one sort order is expected, and no foreign keys.
      indices.add(new TableInfo.Index(i_2.k("", ""), true, Arrays.asList(i_2.k("", "")), Arrays.asList(i_2.k("", ""))));
      TableInfo tableInfo = new TableInfo(i_2.k("", ""), columns, foreignKeys, indices);
      // TableInfo.read loads the table's actual columns, foreign keys and indices, and equals
      // compares all of them with the expected description.
      TableInfo read = TableInfo.read(sqliteConnection, i_2.k("", ""));
      if (tableInfo.equals(read)) {
         return new RoomOpenDelegate.ValidationResult(true, null);
      }
      // A false result carries a message joining the expected and the found schema, so a failure
      // shows both side by side.
      return new RoomOpenDelegate.ValidationResult(false, (i_2.k("", "") + tableInfo + i_2.k("", "") + read));
   }
}
