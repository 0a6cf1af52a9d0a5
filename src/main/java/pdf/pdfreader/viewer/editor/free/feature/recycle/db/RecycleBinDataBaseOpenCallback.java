package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

import app.ads2.AppUtils;

import androidx.room.m;
import androidx.room.util.g_2;

import app.sqlite.SqlConnection;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.collections.i_2;

public final class RecycleBinDataBaseOpenCallback extends m {

    public final RecycleBinDataBase_Impl database;

    public RecycleBinDataBaseOpenCallback(RecycleBinDataBase_Impl impl, String identityHash, String legacyIdentityHash) {
        database = impl;
        super(1, identityHash, legacyIdentityHash);
    }

    @Override
    public void a(SqlConnection connection) {
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override
    public void b(SqlConnection connection) {
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override
    public void c(SqlConnection connection) {
    }

    @Override
    public void d(SqlConnection connection) {
        int status = RecycleBinDataBase_Impl.status;
        database.onOpened(connection);
    }

    @Override
    public void e(SqlConnection connection) {
    }

    @Override
    public void f(SqlConnection connection) {
        androidx.room.util.b.a(connection);
    }

    @Override
    public a_2 g(SqlConnection connection) {
        HashMap<String, g_2.a_2> columns = new HashMap<>(24);
        columns.put(i_2.k("", ""),
                new g_2.a_2(1, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        false, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        columns.put(i_2.k("", ""),
                new g_2.a_2(0, i_2.k("", ""), 1,
                        true, i_2.k("", ""), null));
        HashSet<g_2.c_2> foreignKeys = new HashSet<>(0);
        HashSet<g_2.d_2> indices = new HashSet<>(0);
        g_2 expected = new g_2(i_2.k("", ""), columns, foreignKeys, indices);
        g_2 existing = g_2.b.a(connection, i_2.k("", ""));
        if (!expected.equals(existing)) {
            return new a_2(false, i_2.k("", "") + expected + i_2.k("", "") + existing);
        }
        return new a_2(true, null);
    }
}
