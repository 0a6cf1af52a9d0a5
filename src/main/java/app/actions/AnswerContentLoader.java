/*
 * Loads every stored answer-content row for one chat id and returns them in an ArrayList of
 * AIAnswerContent. When invoked with a SQLiteConnection, it prepares the query, binds chatId and
 * resolves each column position by name. It then steps through the rows, building each object from
 * seven constructor values and filling the rest through setters. The statement is closed in a
 * finally block on every exit, including exceptions.
 */
package app.actions;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent;

public final class AnswerContentLoader implements Function1 {
    /**
     * The query's only bound value. It is fixed at construction, so one loader instance serves
     * exactly one chat.
     */
    public final long chatId;

    public AnswerContentLoader(long chatId) {
        this.chatId = chatId;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a connection fails here with ClassCastException.
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // The query text comes from kotlin.collections.i_2.k. The lookups below expect its result
        // set to contain every column they name.
        final String _sql = kotlin.collections.i_2.k("B0V8RRZUTCpBRjdPHSAUaQthW3MVZRVfBW8IdAduBCAjaFVyMCAPaAB0LGRwPVU_dEF7REJpFEwJYw0gXyBAIA==", "dtJrffbp");
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _bindIndex = 1;
            // Bound with bindLong. There is no null case because the field is a primitive long.
            _stmt.bindLong(_bindIndex, this.chatId);
            // Positions are resolved before the first step and reused for every row. A missing
            // column throws here, before any object is built.
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PWQ=", "cUNEcvw1"));
            final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("IHlAZQ==", "kOvFoDdR"));
            final int _cursorIndexOfEndIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PW4JSTZkPXg=", "qSRzayb6"));
            final int _cursorIndexOfChatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("O2gMdBFk", "aPRkzEXO"));
            final int _cursorIndexOfFileId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PmkBZRFk", "lbPCc0fm"));
            final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("O28DdD1udA==", "C2rINHSK"));
            final int _cursorIndexOfIsLock = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MXMhbztr", "t5soOiqB"));
            final int _cursorIndexOfFront = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MW0KVzFkLGg=", "r8iSTGyG"));
            final int _cursorIndexOfAfter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PW1XSDBpC2h0", "csko821K"));
            final int _cursorIndexOfInputContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXgZZTZkPWQyaTZsEHMKbmU=", "5nd4Eg0D"));
            final int _cursorIndexOfExtendedFieldTwo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MXhEZTtkCWQnaQBsNHMhd28=", "T4XeQlhE"));
            final int _cursorIndexOfExtendedFieldThree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXgZZTZkPWQyaTZsEHMRaCdlZQ==", "WzCZMDay"));
            final int _cursorIndexOfExtendedIntFieldOne = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZPOGU=", "a6IuyM9G"));
            final int _cursorIndexOfExtendedIntFieldTwo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("L3geZVlkE2R-bhNGW2VaZCJUH28=", "4DJj7vQ3"));
            final int _cursorIndexOfExtendedIntFieldThree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PHgOZQ1kE2R-bhNGW2VaZCJUAHIVZQ==", "CmYzcvHg"));
            final int _cursorIndexOfExtendedBooleanFieldOne = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("MXhEZTtkCWQjbwpsNWEbRj1lWWQRTwll", "MZQzBxQ4"));
            final int _cursorIndexOfExtendedBooleanFieldTwo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXgZZTZkPWQ2bzxsEWErRjxlOmRBVDpv", "PiVaqtrL"));
            final int _cursorIndexOfExtendedBooleanFieldThree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, kotlin.collections.i_2.k("PXgZZTZkPWQ2bzxsEWErRjxlOmRBVCVyXGU=", "9weSMxPO"));
            final ArrayList _result = new ArrayList<AIAnswerContent>();
            while (_stmt.step()) {
                // Constructor values are gathered first: role, chat id and file id as numbers, and
                // content and input content as nullable text.
                int _tmp = (int) _stmt.getLong(_cursorIndexOfRole);
                long _tmp_1 = _stmt.getLong(_cursorIndexOfChatId);
                long _tmp_2 = _stmt.getLong(_cursorIndexOfFileId);
                String _tmp_3;
                if (_stmt.isNull(_cursorIndexOfContent)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _stmt.getText(_cursorIndexOfContent);
                }
                int _tmp_4 = (int) _stmt.getLong(_cursorIndexOfFront);
                int _tmp_5 = (int) _stmt.getLong(_cursorIndexOfAfter);
                String _tmp_6;
                if (_stmt.isNull(_cursorIndexOfInputContent)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _stmt.getText(_cursorIndexOfInputContent);
                }
                // The argument order differs from the order the values were read: chat id, file
                // id, content, front, after, then role, then input content. Swapping two of the
                // ints would still compile but would put data in the wrong fields.
                AIAnswerContent _item = new AIAnswerContent(
                        _tmp_1, _tmp_2, _tmp_3, _tmp_4, _tmp_5, _tmp, _tmp_6
                );
                // Fields outside the constructor are set afterwards, starting with the row id and
                // the end index.
                _item.setId(_stmt.getLong(_cursorIndexOfId));
                _item.setEndIndex((int) _stmt.getLong(_cursorIndexOfEndIndex));
                int _tmp_7 = (int) _stmt.getLong(_cursorIndexOfIsLock);
                // Lock and the three boolean extension fields use the non-zero test: a stored 1
                // gives true, and 0 gives false.
                _item.setLock(_tmp_7 != 0);
                String _tmp_8;
                if (_stmt.isNull(_cursorIndexOfExtendedFieldTwo)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _stmt.getText(_cursorIndexOfExtendedFieldTwo);
                }
                // The two text extension fields keep their isNull check, so a NULL cell stays
                // null.
                _item.setExtendedFieldsTwo(_tmp_8);
                String _tmp_9;
                if (_stmt.isNull(_cursorIndexOfExtendedFieldThree)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _stmt.getText(_cursorIndexOfExtendedFieldThree);
                }
                _item.setExtendedFieldsThree(_tmp_9);
                // Integer extension fields are narrowed from long to int before being set.
                _item.setExtendedIntFieldsOne((int) _stmt.getLong(_cursorIndexOfExtendedIntFieldOne));
                _item.setExtendedIntFieldsTwo((int) _stmt.getLong(_cursorIndexOfExtendedIntFieldTwo));
                _item.setExtendedIntFieldsThree((int) _stmt.getLong(_cursorIndexOfExtendedIntFieldThree));
                int _tmp_10 = (int) _stmt.getLong(_cursorIndexOfExtendedBooleanFieldOne);
                _item.setExtendedBooleanFieldsOne(_tmp_10 != 0);
                int _tmp_11 = (int) _stmt.getLong(_cursorIndexOfExtendedBooleanFieldTwo);
                _item.setExtendedBooleanFieldsTwo(_tmp_11 != 0);
                int _tmp_12 = (int) _stmt.getLong(_cursorIndexOfExtendedBooleanFieldThree);
                _item.setExtendedBooleanFieldsThree(_tmp_12 != 0);
                // Rows keep the order in which the query returns them.
                _result.add(_item);
            }
            // Returns an empty list, never null, when the chat has no rows. The finally block
            // still closes the statement.
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
