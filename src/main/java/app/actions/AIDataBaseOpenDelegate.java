package app.actions;

import androidx.room.m;
import androidx.room.util.b;
import androidx.room.util.g_2;

import app.ads2.AppUtils;
import app.sqlite.SqlConnection;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIDataBase_Impl;

public final class AIDataBaseOpenDelegate extends m {
    public final AIDataBase_Impl database;

    public AIDataBaseOpenDelegate(AIDataBase_Impl aIDataBase_Impl, String str, String str2) {
        super(1, str, str2);
        database = aIDataBase_Impl;
    }

    @Override // androidx.room.m
    public final void a(SqlConnection connection) {
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override // androidx.room.m
    public final void b(SqlConnection connection) {
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override // androidx.room.m
    public final void c(SqlConnection connection) {
    }

    @Override // androidx.room.m
    public final void d(SqlConnection connection) {
        int i = AIDataBase_Impl.o;
        this.database.o(connection);
    }

    @Override // androidx.room.m
    public final void e(SqlConnection connection) {
    }

    @Override // androidx.room.m
    public final void f(SqlConnection connection) {
        b.a(connection);
    }

    // Compares each expected table definition with the one read through the connection.
    @Override // androidx.room.m
    public final m.a_2 g(SqlConnection connection) {
        HashMap hashMap = new HashMap(17);
        hashMap.put(i_2.k("", ""), new g_2.a_2(1, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        g_2 expected = new g_2(i_2.k("", ""), hashMap, hashSet, hashSet2);
        g_2 existing = g_2.b.a(connection, i_2.k("", ""));
        if (!expected.equals(existing)) {
            return new m.a_2(false, i_2.k("", "") + expected + i_2.k("", "") + existing);
        }
        HashMap hashMap2 = new HashMap(26);
        hashMap2.put(i_2.k("", ""), new g_2.a_2(1, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap2.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        g_2 expected2 = new g_2(i_2.k("", ""), hashMap2, hashSet3, hashSet4);
        g_2 existing2 = g_2.b.a(connection, i_2.k("", ""));
        if (!expected2.equals(existing2)) {
            return new m.a_2(false, i_2.k("", "") + expected2 + i_2.k("", "") + existing2);
        }
        HashMap hashMap3 = new HashMap(18);
        hashMap3.put(i_2.k("", ""), new g_2.a_2(1, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, false, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        hashMap3.put(i_2.k("", ""), new g_2.a_2(0, i_2.k("", ""), 1, true, i_2.k("", ""), null));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        g_2 expected3 = new g_2(i_2.k("", ""), hashMap3, hashSet5, hashSet6);
        g_2 existing3 = g_2.b.a(connection, i_2.k("", ""));
        if (!expected3.equals(existing3)) {
            return new m.a_2(false, i_2.k("", "") + expected3 + i_2.k("", "") + existing3);
        }
        return new m.a_2(true, null);
    }
}
