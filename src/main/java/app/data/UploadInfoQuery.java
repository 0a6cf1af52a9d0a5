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
                String key = uniqueName;
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, key);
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
                    String path;
                    String cachePath;
                    String uniqueName;
                    String uploadUrl;
                    String buck;
                    String pack;
                    String area;
                    String add;
                    String oth;
                    String extendedFieldsOne;
                    String extendedFieldsTwo;
                    String extendedFieldsThree = null;
                    _result = new S3FileUploadInfo();
                    _result.setId(statement.getLong(_idIndex));
                    if (statement.isNull(_pathIndex)) {
                        path = null;
                    } else {
                        path = statement.getText(_pathIndex);
                    }
                    _result.setPath(path);
                    if (statement.isNull(_cachePathIndex)) {
                        cachePath = null;
                    } else {
                        cachePath = statement.getText(_cachePathIndex);
                    }
                    _result.setCachePath(cachePath);
                    if (statement.isNull(_uniqueNameIndex)) {
                        uniqueName = null;
                    } else {
                        uniqueName = statement.getText(_uniqueNameIndex);
                    }
                    _result.setUniqueName(uniqueName);
                    if (statement.isNull(_uploadUrlIndex)) {
                        uploadUrl = null;
                    } else {
                        uploadUrl = statement.getText(_uploadUrlIndex);
                    }
                    _result.setUploadUrl(uploadUrl);
                    if (statement.isNull(_buckIndex)) {
                        buck = null;
                    } else {
                        buck = statement.getText(_buckIndex);
                    }
                    _result.setBuck(buck);
                    if (statement.isNull(_packIndex)) {
                        pack = null;
                    } else {
                        pack = statement.getText(_packIndex);
                    }
                    _result.setPack(pack);
                    if (statement.isNull(_areaIndex)) {
                        area = null;
                    } else {
                        area = statement.getText(_areaIndex);
                    }
                    _result.setArea(area);
                    if (statement.isNull(_addIndex)) {
                        add = null;
                    } else {
                        add = statement.getText(_addIndex);
                    }
                    _result.setAdd(add);
                    if (statement.isNull(_othIndex)) {
                        oth = null;
                    } else {
                        oth = statement.getText(_othIndex);
                    }
                    _result.setOth(oth);
                    _result.setOriginLastModified(statement.getLong(_originLastModifiedIndex));
                    if (statement.isNull(_extendedFieldsOneIndex)) {
                        extendedFieldsOne = null;
                    } else {
                        extendedFieldsOne = statement.getText(_extendedFieldsOneIndex);
                    }
                    _result.setExtendedFieldsOne(extendedFieldsOne);
                    if (statement.isNull(_extendedFieldsTwoIndex)) {
                        extendedFieldsTwo = null;
                    } else {
                        extendedFieldsTwo = statement.getText(_extendedFieldsTwoIndex);
                    }
                    _result.setExtendedFieldsTwo(extendedFieldsTwo);
                    if (!statement.isNull(_extendedFieldsThreeIndex)) {
                        extendedFieldsThree = statement.getText(_extendedFieldsThreeIndex);
                    }
                    _result.setExtendedFieldsThree(extendedFieldsThree);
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
