package app.data;

import androidx.room.util.SQLiteStatementUtil;

import functions.Callback;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class UploadInfoQuery implements Callback {
    public final String uniqueName;
    public final long recordId;

    public UploadInfoQuery(String uniqueName, long recordId) {
        this.uniqueName = uniqueName;
        this.recordId = recordId;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            long recordId = this.recordId;
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare(i_2.k("", ""));
            S3FileUploadInfo _result = null;
            try {
                String str = uniqueName;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, str);
                }
                statement.bindLong(2, recordId);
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
                if (statement.step()) {
                    String str2;
                    String str3;
                    String str4;
                    String str5;
                    String str6;
                    String str7;
                    String str8;
                    String str9;
                    String str10;
                    String str11;
                    String str13;
                    String str14 = null;
                    _result = new S3FileUploadInfo();
                    _result.setId(statement.getLong(_idIndex));
                    if (statement.isNull(_pathIndex)) {
                        str2 = null;
                    } else {
                        str2 = statement.getText(_pathIndex);
                    }
                    _result.setPath(str2);
                    if (statement.isNull(_cachePathIndex)) {
                        str3 = null;
                    } else {
                        str3 = statement.getText(_cachePathIndex);
                    }
                    _result.setCachePath(str3);
                    if (statement.isNull(_uniqueNameIndex)) {
                        str4 = null;
                    } else {
                        str4 = statement.getText(_uniqueNameIndex);
                    }
                    _result.setUniqueName(str4);
                    if (statement.isNull(_uploadUrlIndex)) {
                        str5 = null;
                    } else {
                        str5 = statement.getText(_uploadUrlIndex);
                    }
                    _result.setUploadUrl(str5);
                    if (statement.isNull(_buckIndex)) {
                        str6 = null;
                    } else {
                        str6 = statement.getText(_buckIndex);
                    }
                    _result.setBuck(str6);
                    if (statement.isNull(_packIndex)) {
                        str7 = null;
                    } else {
                        str7 = statement.getText(_packIndex);
                    }
                    _result.setPack(str7);
                    if (statement.isNull(_areaIndex)) {
                        str8 = null;
                    } else {
                        str8 = statement.getText(_areaIndex);
                    }
                    _result.setArea(str8);
                    if (statement.isNull(_addIndex)) {
                        str9 = null;
                    } else {
                        str9 = statement.getText(_addIndex);
                    }
                    _result.setAdd(str9);
                    if (statement.isNull(_othIndex)) {
                        str10 = null;
                    } else {
                        str10 = statement.getText(_othIndex);
                    }
                    _result.setOth(str10);
                    _result.setOriginLastModified(statement.getLong(_originLastModifiedIndex));
                    if (statement.isNull(_extendedFieldsOneIndex)) {
                        str11 = null;
                    } else {
                        str11 = statement.getText(_extendedFieldsOneIndex);
                    }
                    _result.setExtendedFieldsOne(str11);
                    if (statement.isNull(_extendedFieldsTwoIndex)) {
                        str13 = null;
                    } else {
                        str13 = statement.getText(_extendedFieldsTwoIndex);
                    }
                    _result.setExtendedFieldsTwo(str13);
                    if (!statement.isNull(_extendedFieldsThreeIndex)) {
                        str14 = statement.getText(_extendedFieldsThreeIndex);
                    }
                    _result.setExtendedFieldsThree(str14);
                    _result.setExtendedIntFieldsOne((int) statement.getLong(_extendedIntFieldsOneIndex));
                    _result.setExtendedIntFieldsTwo((int) statement.getLong(_extendedIntFieldsTwoIndex));
                    _result.setExtendedIntFieldsThree((int) statement.getLong(_extendedIntFieldsThreeIndex));
                    _result.setExtendedBooleanFieldsOne(((int) statement.getLong(_extendedBooleanFieldsOneIndex)) != 0);
                    _result.setExtendedBooleanFieldsTwo(((int) statement.getLong(_extendedBooleanFieldsTwoIndex)) != 0);
                    _result.setExtendedBooleanFieldsThree(((int) statement.getLong(_extendedBooleanFieldsThreeIndex)) != 0);
                }
            } finally {
                statement.close();
            }
            return _result;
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
