package app.actions;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.ads2.AppUtils;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIDataBase_Impl;

public final class AIDataBaseOpenDelegate extends RoomOpenDelegate {
    public final AIDataBase_Impl database;

    public AIDataBaseOpenDelegate(AIDataBase_Impl aIDataBase_Impl, String str, String str2) {
        super(1, str, str2);
        database = aIDataBase_Impl;
    }

    @Override // androidx.room.m
    public final void createAllTables(SQLiteConnection connection) {
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override // androidx.room.m
    public final void dropAllTables(SQLiteConnection connection) {
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
        AppUtils.executeSql(connection, i_2.k("", ""));
    }

    @Override // androidx.room.m
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override // androidx.room.m
    public final void onOpen(SQLiteConnection connection) {
        int i = AIDataBase_Impl.o;
        this.database.initializeTracker(connection);
    }

    @Override // androidx.room.m
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override // androidx.room.m
    public final void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    // Compares each expected table definition with the one read through the connection.
    @Override // androidx.room.m
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap hashMap = new HashMap(17);
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        TableInfo expected = new TableInfo(i_2.k("", ""), hashMap, hashSet, hashSet2);
        TableInfo existing = TableInfo.read(connection, i_2.k("", ""));
        if (!expected.equals(existing)) {
            return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + expected + i_2.k("", "") + existing);
        }
        HashMap hashMap2 = new HashMap(26);
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap2.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo expected2 = new TableInfo(i_2.k("", ""), hashMap2, hashSet3, hashSet4);
        TableInfo existing2 = TableInfo.read(connection, i_2.k("", ""));
        if (!expected2.equals(existing2)) {
            return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + expected2 + i_2.k("", "") + existing2);
        }
        HashMap hashMap3 = new HashMap(18);
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        hashMap3.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo expected3 = new TableInfo(i_2.k("", ""), hashMap3, hashSet5, hashSet6);
        TableInfo existing3 = TableInfo.read(connection, i_2.k("", ""));
        if (!expected3.equals(existing3)) {
            return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + expected3 + i_2.k("", "") + existing3);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
