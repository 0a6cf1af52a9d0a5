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

    public AIDataBaseOpenDelegate(AIDataBase_Impl databaseImpl, String identityHash, String legacyIdentityHash) {
        super(1, identityHash, legacyIdentityHash);
        database = databaseImpl;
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
        HashMap fileColumns = new HashMap(17);
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        fileColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        HashSet fileForeignKeys = new HashSet(0);
        HashSet fileIndices = new HashSet(0);
        TableInfo expectedFiles = new TableInfo(i_2.k("", ""), fileColumns, fileForeignKeys, fileIndices);
        TableInfo existingFiles = TableInfo.read(connection, i_2.k("", ""));
        if (!expectedFiles.equals(existingFiles)) {
            return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + expectedFiles + i_2.k("", "") + existingFiles);
        }
        HashMap chatColumns = new HashMap(26);
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        chatColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        HashSet chatForeignKeys = new HashSet(0);
        HashSet chatIndices = new HashSet(0);
        TableInfo expectedChats = new TableInfo(i_2.k("", ""), chatColumns, chatForeignKeys, chatIndices);
        TableInfo existingChats = TableInfo.read(connection, i_2.k("", ""));
        if (!expectedChats.equals(existingChats)) {
            return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + expectedChats + i_2.k("", "") + existingChats);
        }
        HashMap answerColumns = new HashMap(18);
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 1, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), false, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        answerColumns.put(i_2.k("", ""), new TableInfo.Column(i_2.k("", ""), i_2.k("", ""), true, 0, null, 1));
        HashSet answerForeignKeys = new HashSet(0);
        HashSet answerIndices = new HashSet(0);
        TableInfo expectedAnswers = new TableInfo(i_2.k("", ""), answerColumns, answerForeignKeys, answerIndices);
        TableInfo existingAnswers = TableInfo.read(connection, i_2.k("", ""));
        if (!expectedAnswers.equals(existingAnswers)) {
            return new RoomOpenDelegate.ValidationResult(false, i_2.k("", "") + expectedAnswers + i_2.k("", "") + existingAnswers);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
