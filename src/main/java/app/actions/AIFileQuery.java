/*
 * Runs one of three prepared SQLite statements on the connection passed to invoke, chosen by kind,
 * with path bound as the first parameter. Kind 1 reads every result row into a RecycleBinItem and
 * returns them in an ArrayList. Kind 0 reads only the first row into a ChatSession, or returns
 * null when there is none. Any other kind executes a single step and returns the changed-row count
 * that the connection reports. Each branch resolves its column positions by name before stepping,
 * and closes its statement in a finally block, so the statement is released even when binding,
 * lookup or reading throws.
 */
package app.actions;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;

/**
 * Implements Function1 so it can be handed a SQLiteConnection as its single argument. The two
 * final fields, fixed at construction, fully decide which statement runs.
 */
public final class AIFileQuery implements Function1 {

    /**
     * Selects the branch in invoke: 1 and 0 pick the two read queries, and every other value falls
     * through to the default label.
     */
    public final int kind;

    /**
     * Bound as parameter 1 in all three branches. Kinds 0 and 1 bind SQL NULL when it is null,
     * while the default branch passes it straight to bindText.
     */
    public final String path;

    /**
     * Takes path before kind. Any int is accepted for kind, and it is only acted on when invoke
     * runs.
     */
    public AIFileQuery(String path, int kind) {
        this.kind = kind;
        this.path = path;
    }

    /**
     * The argument must be a SQLiteConnection, or the cast on the first line throws
     * ClassCastException. The result type depends on kind: an ArrayList, a ChatSession or null, or
     * the changed-row count.
     */
    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection _connection = (SQLiteConnection) obj;

        // Java matches cases by value, not by position, so case 0 below the default label is still
        // reached for kind 0.
        switch (this.kind) {
            case 1:
                // The query text is produced at call time by kotlin.collections.i_2.k from its two
                // arguments. Every column lookup below depends on the resulting query returning
                // those columns.
                String _sql = kotlin.collections.i_2.k("I0UERSpURioXRjVPfyBEZTJ5C2wVXzZpJ2VCIDNoKnIVIC14HWUIZFJkIWlXbFJzHm4NIE0gbyAqblUgIXg7ZR5kLWQgbhJGXmULZEFPWGVxIVUgQSA_ci9lQyAmeW9kFWwtdAxUD21SRghydmlFa3FkDXNj", "xxpHifgp");
                // prepare compiles the SQL on this connection. It sits outside the try, so if it
                // throws there is no statement to close.
                SQLiteStatement _stmt = _connection.prepare(_sql);
                try {
                    String _tmpPackageName = this.path;
                    // A null path reaches the query as SQL NULL instead of being handed to
                    // bindText.
                    if (_tmpPackageName == null) {
                        _stmt.bindNull(1);
                    } else {
                        _stmt.bindText(1, _tmpPackageName);
                    }
                    // All column positions are looked up once, before the first step, and reused
                    // for every row. getColumnIndexOrThrow throws if the statement has no column
                    // of that name, so a query that lacks a column fails here rather than reading
                    // the wrong slot.
                    int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MWQ=", "ioLe67y0"));
                    int _cursorIndexOfRecordId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("N3IEZzFuHmkYZQNhAGg=", "NqE0sLuO"));
                    int _cursorIndexOfDocPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("N3IEZzFuHmkYZR1hGWU=", "KgHD1850"));
                    int _cursorIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("E2kKZRVhGmg=", "k3ufEnrH"));
                    int _cursorIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MmlcZRthAWU=", "vjh8krlX"));
                    int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MmlcZQZ1CmYIeA==", "U1WvEhxo"));
                    int _cursorIndexOfQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MmlcZQF5HGU=", "bQTU6Uyh"));
                    int _cursorIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PmkBZQtpImU=", "2TdE0CFs"));
                    int _cursorIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MGVcZSFlOGkMZQ==", "cVULexeJ"));
                    int _cursorIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("DGUkZRNlLWlaZSFvQERfc2s=", "DuhHgysO"));
                    int _cursorIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MW4Lbx5pNGUkYSdo", "ruFsxF4a"));
                    int _cursorIndexOfInputTokens = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("GHNwcBVDOGVWdGU=", "I7q1eJM1"));
                    int _cursorIndexOfOutputTokens = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("KGEKZRtvLW50", "5eacJ63r"));
                    int _cursorIndexOfSourceType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PmkBZQhhK3MDbyFk", "q7tpk00p"));
                    int _cursorIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXN8bzZr", "fpBuUCj1"));
                    int _cursorIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXgZZTZkPWQyaTZsEHMKbmU=", "PDSo1dWV"));
                    int _cursorIndexOfFlags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MHgjZQxkUWRxaQJsVnNid28=", "qrUWb4dj"));
                    int _cursorIndexOfIsFinished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MXhEZTtkCWQnaQBsNHMhaCZlZQ==", "oiW8pxgV"));
                    int _cursorIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZPOGU=", "vqPazMZ3"));
                    int _cursorIndexOfPromptText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZUIW8=", "a7upiSqM"));
                    int _cursorIndexOfSourceFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZUPnJXZQ==", "Hi5QUQ3U"));
                    int _cursorIndexOfTokenCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("U3hDZV9kLGR1bwhsV2FYRjhlBGQDTz5l", "zm671I3u"));
                    int _cursorIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MXhEZTtkCWQjbwpsNWEbRj1lWWQRVBBv", "Tli2ycpn"));
                    int _cursorIndexOfIsStarred = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MXhEZTtkCWQjbwpsNWEbRj1lWWQRVA9yBmU=", "EQOBcY6v"));
                    // Stays empty when the query matches no rows, so callers get an empty list
                    // rather than null.
                    ArrayList _result = new ArrayList();
                    // step moves to the next row and returns false after the last one, which ends
                    // the loop.
                    while (_stmt.step()) {
                        // A fresh item per row. Its fields are filled one column at a time, in the
                        // order written below.
                        RecycleBinItem _item = new RecycleBinItem();

                        String _tmp_6;
                        // The id is read with getLong and no null test, unlike the text columns
                        // that follow.
                        long _tmp_1 = _stmt.getLong(_cursorIndexOfId);
                        _item.id = _tmp_1;

                        String _tmp;
                        // Text columns all follow one pattern: isNull is checked first, so a NULL
                        // cell becomes a Java null.
                        if (_stmt.isNull(_cursorIndexOfRecordId)) {
                            _tmp = null;
                        } else {
                            _tmp = _stmt.getText(_cursorIndexOfRecordId);
                        }
                        _item.recordId = _tmp;

                        String _tmp_2;
                        if (_stmt.isNull(_cursorIndexOfDocPath)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _stmt.getText(_cursorIndexOfDocPath);
                        }
                        _item.docPath = _tmp_2;

                        String _tmp_3;
                        if (_stmt.isNull(_cursorIndexOfUuid)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _stmt.getText(_cursorIndexOfUuid);
                        }
                        _item.uuid = _tmp_3;

                        String _tmp_4;
                        if (_stmt.isNull(_cursorIndexOfCreatedTime)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _stmt.getText(_cursorIndexOfCreatedTime);
                        }
                        _item.createdTime = _tmp_4;

                        String _tmp_5;
                        if (_stmt.isNull(_cursorIndexOfRole)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _stmt.getText(_cursorIndexOfRole);
                        }
                        _item.role = _tmp_5;

                        if (_stmt.isNull(_cursorIndexOfQuestion)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _stmt.getText(_cursorIndexOfQuestion);
                        }
                        _item.question = _tmp_6;

                        // These three integer columns are copied straight into long fields with no
                        // null test.
                        long _tmp_7 = _stmt.getLong(_cursorIndexOfAnswer);
                        _item.answer = _tmp_7;

                        long _tmp_8 = _stmt.getLong(_cursorIndexOfErrorMessage);
                        _item.errorMessage = _tmp_8;

                        long _tmp_9 = _stmt.getLong(_cursorIndexOfContentType);
                        _item.contentType = _tmp_9;

                        String _tmp_10;
                        if (_stmt.isNull(_cursorIndexOfFileSize)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _stmt.getText(_cursorIndexOfFileSize);
                        }
                        _item.fileSize = _tmp_10;

                        // Integer flags become booleans by testing for zero: a stored 1 or 5 gives
                        // true, and 0 gives false.
                        int _tmp_11 = (int) _stmt.getLong(_cursorIndexOfInputTokens);
                        boolean _tmp_12 = true;
                        if (_tmp_11 == 0) {
                            _tmp_12 = false;
                        }
                        _item.inputTokens = _tmp_12;

                        // A plain int field: the long is narrowed with a cast and stored as is.
                        int _tmp_13 = (int) _stmt.getLong(_cursorIndexOfOutputTokens);
                        _item.outputTokens = _tmp_13;

                        String _tmp_14;
                        if (_stmt.isNull(_cursorIndexOfSourceType)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _stmt.getText(_cursorIndexOfSourceType);
                        }
                        _item.sourceType = _tmp_14;

                        // The same zero test as above, written as a single comparison.
                        int _tmp_15 = (int) _stmt.getLong(_cursorIndexOfLanguage);
                        boolean _tmp_16 = _tmp_15 != 0;
                        _item.language = _tmp_16;

                        String _tmp_17;
                        if (_stmt.isNull(_cursorIndexOfDisplayType)) {
                            _tmp_17 = null;
                        } else {
                            _tmp_17 = _stmt.getText(_cursorIndexOfDisplayType);
                        }
                        _item.displayType = _tmp_17;

                        String _tmp_18;
                        if (_stmt.isNull(_cursorIndexOfFlags)) {
                            _tmp_18 = null;
                        } else {
                            _tmp_18 = _stmt.getText(_cursorIndexOfFlags);
                        }
                        _item.flags = _tmp_18;

                        String _tmp_19;
                        if (_stmt.isNull(_cursorIndexOfIsFinished)) {
                            _tmp_19 = null;
                        } else {
                            _tmp_19 = _stmt.getText(_cursorIndexOfIsFinished);
                        }
                        _item.isFinished = _tmp_19;

                        // Three int columns in a row are stored without any conversion beyond the
                        // narrowing cast.
                        int _tmp_20 = (int) _stmt.getLong(_cursorIndexOfModel);
                        _item.model = _tmp_20;

                        int _tmp_21 = (int) _stmt.getLong(_cursorIndexOfPromptText);
                        _item.promptText = _tmp_21;

                        int _tmp_22 = (int) _stmt.getLong(_cursorIndexOfSourceFormat);
                        _item.sourceFormat = _tmp_22;

                        // The last three columns of the row are all read as flags using the
                        // non-zero test.
                        int _tmp_23 = (int) _stmt.getLong(_cursorIndexOfTokenCount);
                        boolean _tmp_24 = _tmp_23 != 0;
                        _item.tokenCount = _tmp_24;

                        _item.status = (int) _stmt.getLong(_cursorIndexOfStatus) != 0;

                        boolean _tmp_25 = (int) _stmt.getLong(_cursorIndexOfIsStarred) != 0;
                        _item.isStarred = _tmp_25;

                        // Items are appended in the order the query returns its rows.
                        _result.add(_item);
                    }
                    // Returning from inside the try still runs the finally block, so the statement
                    // is closed before the list reaches the caller.
                    return _result;
                } finally {
                    // Releases the prepared statement, both on normal return and on any exception
                    // thrown while binding or reading.
                    _stmt.close();
                }
            // Every kind other than 0 and 1 lands here.
            default:
                // The statement text again comes from i_2.k, and its only parameter is the path.
                String _sql_1 = kotlin.collections.i_2.k("AVB0QQFFTHQJaRdkD2YabDBlR18HbhNpOHlwUx1UeGknTlV3BWEecwRyRT1wMFVXHEVnRUJ0D2k-ZAVyMSBlID8=", "wyKXLPXX");
                SQLiteStatement _stmt_1 = _connection.prepare(_sql_1);
                try {
                    _stmt_1.bindText(1, this.path);
                    // One step executes the statement. Its boolean result is ignored because no
                    // row data is read.
                    _stmt_1.step();
                    // The count comes from the connection, not from the statement:
                    // getTotalChangedRows asks SQLite how many rows the most recent insert, update
                    // or delete touched. It therefore has to run before any other statement is
                    // executed on this connection.
                    return SQLiteConnectionUtil.getTotalChangedRows(_connection);
                } finally {
                    _stmt_1.close();
                }
            // Kind 0 reads at most one row and maps it to a ChatSession.
            case 0:
                // The query text is produced by i_2.k and takes one parameter, the path.
                String sql = kotlin.collections.i_2.k("FUUmRSFUbCoXRjVPfyBXaQ5jAGEEXzluLW8RdyxlPWVmaQ4gXyA_", "3kFjbL7C");
                SQLiteStatement _stmt2 = _connection.prepare(sql);
                try {
                    String _tmpPackageName2 = this.path;
                    // The same null handling as kind 1: a null path is bound as SQL NULL.
                    if (_tmpPackageName2 == null) {
                        _stmt2.bindNull(1);
                    } else {
                        _stmt2.bindText(1, _tmpPackageName2);
                    }
                    // Resolves 26 column positions up front. If any lookup throws, no row is read
                    // and the finally block still closes the statement.
                    int _cursorIndexOfId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("UGggdApk", "qk3ACNQT"));
                    int _cursorIndexOfRecordId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("PWUHb01lJmhWdC5k", "lgOj9eRO"));
                    int _cursorIndexOfDocPath_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("MWQ=", "kU0Pi1eh"));
                    int _cursorIndexOfUuid_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("MmlcZRxk", "n8nhni2r"));
                    int _cursorIndexOfCreatedTime_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("O2gMdAx5KGU=", "I56j0b6H"));
                    int _cursorIndexOfRole_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("JmVdbyFlKmkNZTVhJGg=", "JwpEDBcZ"));
                    int _cursorIndexOfQuestion_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("PmkBZQhhLGg=", "0tAGtqbb"));
                    int _cursorIndexOfAnswer_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("MmlcZRthAWU=", "1FKzfF6k"));
                    int _cursorIndexOfErrorMessage_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("PmkBZQx5KGU=", "oDrafPxI"));
                    int _cursorIndexOfContentType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("PmkBZQtpImU=", "5hipm0mf"));
                    int _cursorIndexOfFileSize_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("FWgSdHplRXNWZwJUW21l", "4xvs76Bi"));
                    int _cursorIndexOfInputTokens_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("K28fdAxhZw==", "dXqdaUYb"));
                    int _cursorIndexOfOutputTokens_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("JXVVcyFpA241eRVl", "tNMBu3gK"));
                    int _cursorIndexOfSourceType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("KXUIcyxpN243bz10EW50", "E9S8jqOp"));
                    int _cursorIndexOfLanguage_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("KXUIcyxpN24ndDJ0ZQ==", "ttu0zwzu"));
                    int _cursorIndexOfDisplayType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("NW5DdzByOHkRZQ==", "KAeIobGh"));
                    int _cursorIndexOfFlags_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("MXMhbztr", "cNNR5iRT"));
                    int _cursorIndexOfIsFinished_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("MXhEZTtkCWQnaQBsNHM6bmU=", "b48mYdnI"));
                    int _cursorIndexOfModel_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("PXgZZTZkPWQyaTZsEHMRd28=", "MxUOFh5C"));
                    int _cursorIndexOfPromptText_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("IngsZQhkFGRxaQJsVnNiaCNlZQ==", "TZGXfqqB"));
                    int _cursorIndexOfSourceFormat_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZPOGU=", "W85pJUm7"));
                    int _cursorIndexOfTokenCount_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("UngGZSdkKWR-bhNGW2VaZCJUH28=", "Iw7rILjA"));
                    int _cursorIndexOfStatus_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZUPnJXZQ==", "334WDC5o"));
                    int _cursorIndexOfIsStarred_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("PXgZZTZkPWQ2bzxsEWErRjxlOmRBTyNl", "ioDj90Yy"));
                    // This query has two more columns than the kind 1 query; they are read at the
                    // end as the archived and deleted flags.
                    int _cursorIndexOfIsArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("M3ghZQNkM2R1bwhsV2FYRjhlBGQDVCdv", "qqVUmVxz"));
                    int _cursorIndexOfIsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, kotlin.collections.i_2.k("MXhEZTtkCWQjbwpsNWEbRj1lWWQRVA9yVmU=", "rPjL3VPv"));
                    // Declared final and assigned exactly once on each side of the if, so the
                    // compiler checks that both outcomes set it.
                    final ChatSession _result_1;
                    // Only the first row is used. Any further rows are ignored, and when there are
                    // none the method returns null.
                    if (_stmt2.step()) {
                        final ChatSession _item_1 = new ChatSession();
                        // recordId is filled from an integer column with getLong, while docPath
                        // and uuid below take nullable text.
                        long _tmp_26 = _stmt2.getLong(_cursorIndexOfId_1);
                        _item_1.recordId = _tmp_26;
                        String _tmp_27;
                        if (_stmt2.isNull(_cursorIndexOfRecordId_1)) {
                            _tmp_27 = null;
                        } else {
                            _tmp_27 = _stmt2.getText(_cursorIndexOfRecordId_1);
                        }
                        _item_1.docPath = _tmp_27;
                        String _tmp_28;
                        if (_stmt2.isNull(_cursorIndexOfDocPath_1)) {
                            _tmp_28 = null;
                        } else {
                            _tmp_28 = _stmt2.getText(_cursorIndexOfDocPath_1);
                        }
                        _item_1.uuid = _tmp_28;
                        // createdTime receives a long. AIFileSaver later reads this same field as
                        // a file id and overwrites it with the id of a newly inserted file row.
                        long _tmp_29 = _stmt2.getLong(_cursorIndexOfUuid_1);
                        _item_1.createdTime = _tmp_29;
                        int _tmp_30 = (int) _stmt2.getLong(_cursorIndexOfCreatedTime_1);
                        _item_1.role = _tmp_30;
                        String _tmp_31;
                        if (_stmt2.isNull(_cursorIndexOfRole_1)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _stmt2.getText(_cursorIndexOfRole_1);
                        }
                        _item_1.question = _tmp_31;
                        String _tmp_32;
                        if (_stmt2.isNull(_cursorIndexOfQuestion_1)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _stmt2.getText(_cursorIndexOfQuestion_1);
                        }
                        _item_1.answer = _tmp_32;
                        String _tmp_33;
                        if (_stmt2.isNull(_cursorIndexOfAnswer_1)) {
                            _tmp_33 = null;
                        } else {
                            _tmp_33 = _stmt2.getText(_cursorIndexOfAnswer_1);
                        }
                        _item_1.errorMessage = _tmp_33;
                        // A run of numeric columns: contentType, sourceType, displayType and flags
                        // are narrowed to int, while fileSize, inputTokens and outputTokens stay
                        // long. AIFileSaver copies contentType, inputTokens and fileSize into a
                        // new file entity.
                        int _tmp_34 = (int) _stmt2.getLong(_cursorIndexOfErrorMessage_1);
                        _item_1.contentType = _tmp_34;
                        long _tmp_35 = _stmt2.getLong(_cursorIndexOfContentType_1);
                        _item_1.fileSize = _tmp_35;
                        long _tmp_36 = _stmt2.getLong(_cursorIndexOfFileSize_1);
                        _item_1.inputTokens = _tmp_36;
                        long _tmp_37 = _stmt2.getLong(_cursorIndexOfInputTokens_1);
                        _item_1.outputTokens = _tmp_37;
                        int _tmp_38 = (int) _stmt2.getLong(_cursorIndexOfOutputTokens_1);
                        _item_1.sourceType = _tmp_38;
                        String _tmp_39;
                        if (_stmt2.isNull(_cursorIndexOfSourceType_1)) {
                            _tmp_39 = null;
                        } else {
                            _tmp_39 = _stmt2.getText(_cursorIndexOfSourceType_1);
                        }
                        _item_1.language = _tmp_39;
                        int _tmp_40 = (int) _stmt2.getLong(_cursorIndexOfLanguage_1);
                        _item_1.displayType = _tmp_40;
                        int _tmp_41 = (int) _stmt2.getLong(_cursorIndexOfDisplayType_1);
                        _item_1.flags = _tmp_41;
                        int _tmp_42 = (int) _stmt2.getLong(_cursorIndexOfFlags_1);
                        // isFinished is stored as a number: 0 gives false and any other value
                        // gives true.
                        _item_1.isFinished = _tmp_42 != 0;
                        // model, promptText and sourceFormat are nullable text, so each keeps the
                        // isNull check.
                        String _tmp_43;
                        if (_stmt2.isNull(_cursorIndexOfIsFinished_1)) {
                            _tmp_43 = null;
                        } else {
                            _tmp_43 = _stmt2.getText(_cursorIndexOfIsFinished_1);
                        }
                        _item_1.model = _tmp_43;
                        String _tmp_44;
                        if (_stmt2.isNull(_cursorIndexOfModel_1)) {
                            _tmp_44 = null;
                        } else {
                            _tmp_44 = _stmt2.getText(_cursorIndexOfModel_1);
                        }
                        _item_1.promptText = _tmp_44;
                        String _tmp_45;
                        if (_stmt2.isNull(_cursorIndexOfPromptText_1)) {
                            _tmp_45 = null;
                        } else {
                            _tmp_45 = _stmt2.getText(_cursorIndexOfPromptText_1);
                        }
                        _item_1.sourceFormat = _tmp_45;
                        // subType, tokenCount and status are plain ints.
                        int _tmp_46 = (int) _stmt2.getLong(_cursorIndexOfSourceFormat_1);
                        _item_1.subType = _tmp_46;
                        int _tmp_47 = (int) _stmt2.getLong(_cursorIndexOfTokenCount_1);
                        _item_1.tokenCount = _tmp_47;
                        int _tmp_48 = (int) _stmt2.getLong(_cursorIndexOfStatus_1);
                        _item_1.status = _tmp_48;
                        // The final three columns are flags: starred, archived and deleted each
                        // become true for any non-zero stored value.
                        int _tmp_49 = (int) _stmt2.getLong(_cursorIndexOfIsStarred_1);
                        _item_1.starred = _tmp_49 != 0;
                        int _tmp_50 = (int) _stmt2.getLong(_cursorIndexOfIsArchived);
                        _item_1.archived = _tmp_50 != 0;
                        int _tmp_51 = (int) _stmt2.getLong(_cursorIndexOfIsDeleted);
                        _item_1.deleted = _tmp_51 != 0;
                        // The object becomes the result only after every column has been read, so
                        // an exception partway through returns no half-filled ChatSession.
                        _result_1 = _item_1;
                    } else {
                        // No row matched, so callers must handle a null ChatSession.
                        _result_1 = null;
                    }
                    return _result_1;
                } finally {
                    _stmt2.close();
                }
        }
    }
}
