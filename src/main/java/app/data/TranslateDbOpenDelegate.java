package app.data;

import androidx.room.util.DBUtil;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import kotlin.collections.i_2;
import androidx.sqlite.SQLiteConnection;
import app.ads2.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import pdf.pdfreader.viewer.editor.free.feature.translate.db.TranslateDataBase_Impl;

public final class TranslateDbOpenDelegate extends RoomOpenDelegate {

   public final TranslateDataBase_Impl database;

   public TranslateDbOpenDelegate(TranslateDataBase_Impl database, String identityHash, String legacyHash) {
      super(4, identityHash, legacyHash);
      this.database = database;
   }

   @Override
   public final void createAllTables(SQLiteConnection db) {
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
   }

   @Override
   public final void dropAllTables(SQLiteConnection db) {
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
   }

   @Override
   public final void onCreate(SQLiteConnection db) {
   }

   @Override
   public final void onOpen(SQLiteConnection db) {
      int version = TranslateDataBase_Impl.o;
      database.initializeTracker(db);
   }

   @Override
   public final void onPostMigrate(SQLiteConnection db) {
   }

   @Override
   public final void onPreMigrate(SQLiteConnection db) {
      DBUtil.dropFtsSyncTriggers(db);
   }

   // Compares the expected table layouts with the ones found in the database.
   @Override
   public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
      HashMap<String, TableInfo.Column> columns = new HashMap<>(20);
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
      HashSet<TableInfo.Index> indices = new HashSet<>(1);
      indices.add(new TableInfo.Index(i_2.k("", ""), true, Arrays.asList(new String[]{i_2.k("", "")}), Arrays.asList(new String[]{i_2.k("", "")})));
      TableInfo table = new TableInfo(i_2.k("", ""), columns, foreignKeys, indices);
      TableInfo existingTable = TableInfo.read(db, i_2.k("", ""));
      if (!table.equals(existingTable)) {
         return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + table + i_2.k("", "") + existingTable);
      }
      HashMap<String, TableInfo.Column> columns2 = new HashMap<>(28);
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      columns2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> foreignKeys2 = new HashSet<>(0);
      HashSet<TableInfo.Index> indices2 = new HashSet<>(1);
      indices2.add(new TableInfo.Index(i_2.k("", ""), true, Arrays.asList(new String[]{i_2.k("", ""), i_2.k("", ""), i_2.k("", "")}), Arrays.asList(new String[]{i_2.k("", ""), i_2.k("", ""), i_2.k("", "")})));
      TableInfo table2 = new TableInfo(i_2.k("", ""), columns2, foreignKeys2, indices2);
      TableInfo existingTable2 = TableInfo.read(db, i_2.k("", ""));
      if (!table2.equals(existingTable2)) {
         return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + table2 + i_2.k("", "") + existingTable2);
      }
      return new RoomOpenDelegate.ValidationResult(true, null);
   }
}
