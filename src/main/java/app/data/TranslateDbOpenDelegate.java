package app.data;

import androidx.room.m;
import androidx.room.util.g_2;
import kotlin.collections.i_2;
import app.sqlite.SqlConnection;
import app.ads2.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import pdf.pdfreader.viewer.editor.free.feature.translate.db.TranslateDataBase_Impl;

public final class TranslateDbOpenDelegate extends m {

   public final TranslateDataBase_Impl database;

   public TranslateDbOpenDelegate(TranslateDataBase_Impl database, String identityHash, String legacyHash) {
      super(4, identityHash, legacyHash);
      this.database = database;
   }

   @Override
   public final void a(SqlConnection db) {
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
   }

   @Override
   public final void b(SqlConnection db) {
      AppUtils.executeSql(db, i_2.k("", ""));
      AppUtils.executeSql(db, i_2.k("", ""));
   }

   @Override
   public final void c(SqlConnection db) {
   }

   @Override
   public final void d(SqlConnection db) {
      int version = TranslateDataBase_Impl.o;
      database.o(db);
   }

   @Override
   public final void e(SqlConnection db) {
   }

   @Override
   public final void f(SqlConnection db) {
      androidx.room.util.b.a(db);
   }

   // Compares the expected table layouts with the ones found in the database.
   @Override
   public final m.a_2 g(SqlConnection db) {
      HashMap<String, g_2.a_2> columns = new HashMap<>(20);
      columns.put(i_2.k("", ""), new g_2.a_2(1, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      HashSet<g_2.c_2> foreignKeys = new HashSet<>(0);
      HashSet<g_2.d_2> indices = new HashSet<>(1);
      indices.add(new g_2.d_2(i_2.k("", ""), true, Arrays.asList(new String[]{i_2.k("", "")}), Arrays.asList(new String[]{i_2.k("", "")})));
      g_2 table = new g_2(i_2.k("", ""), columns, foreignKeys, indices);
      g_2 existingTable = g_2.b.a(db, i_2.k("", ""));
      if (!table.equals(existingTable)) {
         return new m.a_2(false, i_2.k("", "") + table + i_2.k("", "") + existingTable);
      }
      HashMap<String, g_2.a_2> columns2 = new HashMap<>(28);
      columns2.put(i_2.k("", ""), new g_2.a_2(1, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      columns2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      HashSet<g_2.c_2> foreignKeys2 = new HashSet<>(0);
      HashSet<g_2.d_2> indices2 = new HashSet<>(1);
      indices2.add(new g_2.d_2(i_2.k("", ""), true, Arrays.asList(new String[]{i_2.k("", ""), i_2.k("", ""), i_2.k("", "")}), Arrays.asList(new String[]{i_2.k("", ""), i_2.k("", ""), i_2.k("", "")})));
      g_2 table2 = new g_2(i_2.k("", ""), columns2, foreignKeys2, indices2);
      g_2 existingTable2 = g_2.b.a(db, i_2.k("", ""));
      if (!table2.equals(existingTable2)) {
         return new m.a_2(false, i_2.k("", "") + table2 + i_2.k("", "") + existingTable2);
      }
      return new m.a_2(true, null);
   }
}
