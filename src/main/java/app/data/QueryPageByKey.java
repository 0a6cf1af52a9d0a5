/*
 * Looks up one RemoteInfo row through a SQLiteConnection. invoke receives the connection, prepares
 * a statement, binds the three stored key values, resolves each column index by name and copies
 * the first result row into a new RemoteInfo. The statement is closed in a finally block, so it is
 * released whether a row is read, no row exists, or a column lookup throws. Because the class is a
 * Callback, the caller chooses the connection it runs on. The three key fields are fixed at
 * construction.
 */
package app.data;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import functions.Callback;

import kotlin.collections.i_2;

// Reads the first matching record, or null when no row matches.
public final class QueryPageByKey implements Callback {

    /**
     * Bound to parameter 1. A null value is bound as SQL NULL rather than as text.
     */
    public final String nameFilter;
    /**
     * Bound to parameter 2 as a long, between the two text filters.
     */
    public final long itemId;
    /**
     * Bound to parameter 3. A null value is bound as SQL NULL.
     */
    public final String typeFilter;

    @Override
    public final Object invoke(Object obj) {
        // The SQL text and every column name come from i_2.k. The bindings and column lookups
        // below depend on that statement taking three parameters in this order.
        SQLiteStatement statement = ((SQLiteConnection) obj).prepare(i_2.k("", ""));
        try {
            long itemId = this.itemId;
            String nameFilter = this.nameFilter;
            if (nameFilter == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, nameFilter);
            }
            statement.bindLong(2, itemId);

            String typeFilter = this.typeFilter;
            if (typeFilter == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, typeFilter);
            }

            // Each lookup throws if the named column is absent from the result set, so a schema
            // mismatch fails here before any row is read.
            int uid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int int1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int int2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int time1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int time2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int text17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int int3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int int4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int int5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int flag1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int flag2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
            int flag3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));

            RemoteInfo remoteInfo = null;
            // step() is called once, so only the first row is mapped even when several rows match.
            if (statement.step()) {
                remoteInfo = new RemoteInfo();
                remoteInfo.id = statement.getLong(uid);
                remoteInfo.path = statement.isNull(text1) ? null : statement.getText(text1);
                remoteInfo.cachePath = statement.isNull(text2) ? null : statement.getText(text2);
                remoteInfo.originName = statement.isNull(text3) ? null : statement.getText(text3);
                remoteInfo.uniqueName = statement.isNull(text4) ? null : statement.getText(text4);
                remoteInfo.uploadUrl = statement.isNull(text5) ? null : statement.getText(text5);
                remoteInfo.buck = statement.isNull(text6) ? null : statement.getText(text6);
                remoteInfo.pack = statement.isNull(text7) ? null : statement.getText(text7);
                remoteInfo.area = statement.isNull(text8) ? null : statement.getText(text8);
                remoteInfo.add = statement.isNull(text9) ? null : statement.getText(text9);
                remoteInfo.oth = statement.isNull(text10) ? null : statement.getText(text10);
                // Integer columns are read as long and narrowed with an int cast, which keeps only
                // the low 32 bits.
                remoteInfo.needInsert = (int) statement.getLong(int1);
                remoteInfo.translateMode = (int) statement.getLong(int2);
                remoteInfo.sourceLanguage = statement.isNull(text11) ? null : statement.getText(text11);
                remoteInfo.targetLanguage = statement.isNull(text12) ? null : statement.getText(text12);
                // Time columns are kept as full longs with no narrowing and no null check.
                remoteInfo.originLastModified = statement.getLong(time1);
                remoteInfo.createTime = statement.getLong(time2);
                remoteInfo.remoteId = statement.isNull(text13) ? null : statement.getText(text13);
                remoteInfo.language = statement.isNull(text14) ? null : statement.getText(text14);
                remoteInfo.extendedFieldsOne = statement.isNull(text15) ? null : statement.getText(text15);
                remoteInfo.extendedFieldsTwo = statement.isNull(text16) ? null : statement.getText(text16);
                remoteInfo.extendedFieldsThree = statement.isNull(text17) ? null : statement.getText(text17);
                remoteInfo.pageCount = (int) statement.getLong(int3);
                remoteInfo.extendedIntFieldsOne = (int) statement.getLong(int4);
                remoteInfo.extendedIntFieldsTwo = (int) statement.getLong(int5);
                // A flag is true for any nonzero value. The int cast happens before the
                // comparison, so only the low 32 bits decide the result.
                remoteInfo.extendedBooleanFieldsOne = (int) statement.getLong(flag1) != 0;
                remoteInfo.extendedBooleanFieldsTwo = (int) statement.getLong(flag2) != 0;
                remoteInfo.extendedBooleanFieldsThree = (int) statement.getLong(flag3) != 0;
            }
            return remoteInfo;
        } finally {
            statement.close();
        }
    }

    /**
     * The parameter order here (itemId, nameFilter, typeFilter) differs from the binding order
     * (name, id, type), so callers must pass values in the order declared here.
     */
    public QueryPageByKey(long itemId, String nameFilter, String typeFilter) {
        this.nameFilter = nameFilter;
        this.itemId = itemId;
        this.typeFilter = typeFilter;
    }
}
