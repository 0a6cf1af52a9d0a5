package feature.thirdfile.db;

import androidx.room.m;
import androidx.room.util.b;
import androidx.room.util.g_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileDataBase_Impl;

import app.sqlite.SqlConnection;

import app.ads2.AppUtils;

public final class ThirdFileDbOpenHelperDelegate extends m {

    public final ThirdFileDataBase_Impl database;

    public ThirdFileDbOpenHelperDelegate(ThirdFileDataBase_Impl database, String identityHash, String legacyHash) {
        super(1, identityHash, legacyHash);
        this.database = database;
    }

    @Override
    public void c(SqlConnection connection) {
    }

    @Override
    public void d(SqlConnection connection) {
        int versionConstant = ThirdFileDataBase_Impl.VERSION;
        this.database.onOpen(connection);
    }

    @Override
    public void e(SqlConnection connection) {
    }

    @Override
    public void f(SqlConnection connection) {
        b.a(connection);
    }

    @Override
    public void a(SqlConnection connection) {
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override
    public void b(SqlConnection connection) {
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override
    public m.a_2 g(SqlConnection connection) {
        HashMap<String, g_2.a_2> hashMap = new HashMap<>(18);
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
        HashSet<g_2.c_2> hashSet = new HashSet<>(0);
        HashSet<g_2.d_2> hashSet2 = new HashSet<>(1);
        hashSet2.add(new g_2.d_2(i_2.k("", ""), true, Arrays.asList(i_2.k("", "")), Arrays.asList(i_2.k("", ""))));
        g_2 expected = new g_2(i_2.k("", ""), hashMap, hashSet, hashSet2);
        g_2 read = g_2.b.a(connection, i_2.k("", ""));
        if (!expected.equals(read)) {
            return new m.a_2(false, i_2.k("", "") + expected + i_2.k("", "") + read);
        }
        return new m.a_2(true, null);
    }
}
