package app.data;

import androidx.room.util.SQLiteStatementUtil;

import functions.Callback;
import java.util.ArrayList;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class RecycleItemQuery implements Callback {
    public final int mode;
    public final long itemId;

    public RecycleItemQuery(long itemId, int mode) {
        this.mode = mode;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            long itemId = this.itemId;
            SQLiteStatement statement;
            // Mode 0 executes the write statement; any other mode reads the matching rows into a list.
            switch (mode) {
                case 0:
                    statement = ((SQLiteConnection) connection).prepare(i_2.k("", ""));
                    try {
                        statement.bindLong(1, 2);
                        statement.bindLong(2, itemId);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return null;
                default:
                    statement = ((SQLiteConnection) connection).prepare(i_2.k("", ""));
                    ArrayList<RecycleBinItem> _result;
                    try {
                        statement.bindLong(1, itemId);
                        int _idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _pathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _cachePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _uniqueNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _uploadUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _buckIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _packIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _areaIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _addIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _othIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _originLastModifiedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedFieldsOneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedFieldsTwoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedFieldsThreeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedIntFieldsOneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedIntFieldsTwoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedIntFieldsThreeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedBooleanFieldsOneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedBooleanFieldsTwoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedBooleanFieldsThreeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedBooleanFieldsFourIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedBooleanFieldsFiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedBooleanFieldsSixIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        int _extendedBooleanFieldsSevenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, i_2.k("", ""));
                        _result = new ArrayList<>();
                        while (statement.step()) {
                            RecycleBinItem _item = new RecycleBinItem();
                            _item.id = statement.getLong(_idIndex);
                            _item.path = statement.isNull(_pathIndex) ? null : statement.getText(_pathIndex);
                            _item.cachePath = statement.isNull(_cachePathIndex) ? null : statement.getText(_cachePathIndex);
                            _item.uniqueName = statement.isNull(_uniqueNameIndex) ? null : statement.getText(_uniqueNameIndex);
                            _item.uploadUrl = statement.isNull(_uploadUrlIndex) ? null : statement.getText(_uploadUrlIndex);
                            _item.buck = statement.isNull(_buckIndex) ? null : statement.getText(_buckIndex);
                            _item.pack = statement.isNull(_packIndex) ? null : statement.getText(_packIndex);
                            _item.area = statement.getLong(_areaIndex);
                            _item.add = statement.getLong(_addIndex);
                            _item.oth = statement.getLong(_othIndex);
                            _item.originLastModified = statement.isNull(_originLastModifiedIndex) ? null : statement.getText(_originLastModifiedIndex);
                            _item.extendedFieldsOne = ((int) statement.getLong(_extendedFieldsOneIndex)) != 0;
                            _item.extendedFieldsTwo = (int) statement.getLong(_extendedFieldsTwoIndex);
                            _item.extendedFieldsThree = statement.isNull(_extendedFieldsThreeIndex) ? null : statement.getText(_extendedFieldsThreeIndex);
                            _item.extendedIntFieldsOne = ((int) statement.getLong(_extendedIntFieldsOneIndex)) != 0;
                            _item.extendedIntFieldsTwo = statement.isNull(_extendedIntFieldsTwoIndex) ? null : statement.getText(_extendedIntFieldsTwoIndex);
                            _item.extendedIntFieldsThree = statement.isNull(_extendedIntFieldsThreeIndex) ? null : statement.getText(_extendedIntFieldsThreeIndex);
                            _item.extendedBooleanFieldsOne = statement.isNull(_extendedBooleanFieldsOneIndex) ? null : statement.getText(_extendedBooleanFieldsOneIndex);
                            _item.extendedBooleanFieldsTwo = (int) statement.getLong(_extendedBooleanFieldsTwoIndex);
                            _item.extendedBooleanFieldsThree = (int) statement.getLong(_extendedBooleanFieldsThreeIndex);
                            _item.extendedBooleanFieldsFour = (int) statement.getLong(_extendedBooleanFieldsFourIndex);
                            _item.extendedBooleanFieldsFive = ((int) statement.getLong(_extendedBooleanFieldsFiveIndex)) != 0;
                            _item.extendedBooleanFieldsSix = ((int) statement.getLong(_extendedBooleanFieldsSixIndex)) != 0;
                            _item.extendedBooleanFieldsSeven = ((int) statement.getLong(_extendedBooleanFieldsSevenIndex)) != 0;
                            _result.add(_item);
                        }
                    } finally {
                        statement.close();
                    }
                    return _result;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
