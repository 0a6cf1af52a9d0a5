package pdf.pdfreader.viewer.editor.free.feature.folder.db;

import app.sqlite.SqlConnection;

import androidx.room.m;
import androidx.room.util.g_2;

import dbutil.SqlStatements;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.collections.i_2;

public final class FolderDataBaseOpenDelegate extends m {
   public final FolderDataBase_Impl database;

   public FolderDataBaseOpenDelegate(FolderDataBase_Impl folderDataBase_Impl, String str, String str2) {
      super(1, str, str2);
      this.database = folderDataBase_Impl;
   }

   @Override
   public final void a(SqlConnection sqliteConnection) {
      SqlStatements.execute(sqliteConnection, i_2.k("", ""));
      SqlStatements.execute(sqliteConnection, i_2.k("", ""));
      SqlStatements.execute(sqliteConnection, i_2.k("", ""));
      SqlStatements.execute(sqliteConnection, i_2.k("", ""));
   }

   @Override
   public final void b(SqlConnection sqliteConnection) {
      SqlStatements.execute(sqliteConnection, i_2.k("", ""));
   }

   @Override
   public final void c(SqlConnection sqliteConnection) {
   }

   @Override
   public final void d(SqlConnection sqliteConnection) {
      int i = FolderDataBase_Impl.version;
      this.database.initializeTracker(sqliteConnection);
   }

   @Override
   public final void e(SqlConnection sqliteConnection) {
   }

   @Override
   public final void f(SqlConnection sqliteConnection) {
      androidx.room.util.b.a(sqliteConnection);
   }

   // Compares the expected table schema with the one read from the connection.
   @Override
   public final m.a_2 g(SqlConnection sqliteConnection) {
      HashMap<String, g_2.a_2> hashMap = new HashMap<>(21);
      hashMap.put(i_2.k("", ""), new g_2.a_2(1, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
      HashSet<g_2.c_2> hashSet = new HashSet<>(0);
      HashSet<g_2.d_2> hashSet2 = new HashSet<>(1);
      hashSet2.add(new g_2.d_2(i_2.k("", ""), true, Arrays.asList(i_2.k("", "")), Arrays.asList(i_2.k("", ""))));
      g_2 tableInfo = new g_2(i_2.k("", ""), hashMap, hashSet, hashSet2);
      g_2 read = g_2.b.a(sqliteConnection, i_2.k("", ""));
      if (tableInfo.equals(read)) {
         return new m.a_2(true, null);
      }
      return new m.a_2(false, (i_2.k("", "") + tableInfo + i_2.k("", "") + read));
   }
}
