package app.actions;

import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;

import functions.Callback;
import kotlin.collections.i_2;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinGroup;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ChatRecordQuery implements Callback {
    public final int queryKind;

    public ChatRecordQuery(long documentId, int queryKind) {
        this.queryKind = queryKind;
        this.documentId = documentId;
    }

    public final long documentId;

    @Override
    public final Object invoke(Object connection) {
        if (this.queryKind == 0) {
            SQLiteConnection _connection = (SQLiteConnection) connection;
            long id = this.documentId;
            String q = i_2.k("", "");
            SQLiteStatement _stmt = _connection.prepare(q);
            try {
                _stmt.bindLong(1, id);

                int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfDocPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfInputTokens = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfOutputTokens = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfFlags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfIsFinished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfPromptText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfSourceFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfFormatCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfTokenCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfStarred = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                ArrayList<ChatSession> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final ChatSession _item = new ChatSession();
                    _item.recordId = _stmt.getLong(_columnIndexOfId);
                    if (_stmt.isNull(_columnIndexOfDocPath)) {
                        _item.docPath = null;
                    } else {
                        _item.docPath = _stmt.getText(_columnIndexOfDocPath);
                    }
                    if (_stmt.isNull(_columnIndexOfUuid)) {
                        _item.uuid = null;
                    } else {
                        _item.uuid = _stmt.getText(_columnIndexOfUuid);
                    }
                    _item.createdTime = _stmt.getLong(_columnIndexOfCreatedTime);
                    _item.role = (int) (_stmt.getLong(_columnIndexOfRole));
                    if (_stmt.isNull(_columnIndexOfQuestion)) {
                        _item.question = null;
                    } else {
                        _item.question = _stmt.getText(_columnIndexOfQuestion);
                    }
                    if (_stmt.isNull(_columnIndexOfAnswer)) {
                        _item.answer = null;
                    } else {
                        _item.answer = _stmt.getText(_columnIndexOfAnswer);
                    }
                    if (_stmt.isNull(_columnIndexOfErrorMessage)) {
                        _item.errorMessage = null;
                    } else {
                        _item.errorMessage = _stmt.getText(_columnIndexOfErrorMessage);
                    }
                    _item.contentType = (int) (_stmt.getLong(_columnIndexOfContentType));
                    _item.fileSize = _stmt.getLong(_columnIndexOfFileSize);
                    _item.inputTokens = _stmt.getLong(_columnIndexOfInputTokens);
                    _item.outputTokens = _stmt.getLong(_columnIndexOfOutputTokens);
                    _item.progress = (int) (_stmt.getLong(_columnIndexOfProgress));
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _item.language = null;
                    } else {
                        _item.language = _stmt.getText(_columnIndexOfLanguage);
                    }
                    _item.displayType = (int) (_stmt.getLong(_columnIndexOfDisplayType));
                    _item.flags = (int) (_stmt.getLong(_columnIndexOfFlags));
                    final int _tmp = (int) (_stmt.getLong(_columnIndexOfIsFinished));
                    _item.isFinished = _tmp != 0;
                    if (_stmt.isNull(_columnIndexOfModel)) {
                        _item.model = null;
                    } else {
                        _item.model = _stmt.getText(_columnIndexOfModel);
                    }
                    if (_stmt.isNull(_columnIndexOfPromptText)) {
                        _item.promptText = null;
                    } else {
                        _item.promptText = _stmt.getText(_columnIndexOfPromptText);
                    }
                    if (_stmt.isNull(_columnIndexOfSourceFormat)) {
                        _item.sourceFormat = null;
                    } else {
                        _item.sourceFormat = _stmt.getText(_columnIndexOfSourceFormat);
                    }
                    _item.formatCode = (int) (_stmt.getLong(_columnIndexOfFormatCode));
                    _item.tokenCount = (int) (_stmt.getLong(_columnIndexOfTokenCount));
                    _item.status = (int) (_stmt.getLong(_columnIndexOfStatus));
                    final int _tmp_1 = (int) (_stmt.getLong(_columnIndexOfStarred));
                    _item.starred = _tmp_1 != 0;
                    final int _tmp_2 = (int) (_stmt.getLong(_columnIndexOfArchived));
                    _item.archived = _tmp_2 != 0;
                    final int _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDeleted));
                    _item.deleted = _tmp_3 != 0;
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } else {
            SQLiteConnection _connection = (SQLiteConnection) connection;
            long id = this.documentId;
            String q = i_2.k("", "");
            SQLiteStatement _stmt = _connection.prepare(q);
            try {
                _stmt.bindLong(1, id);

                int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfDocPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfCreatedTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfInputTokens = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfOutputTokens = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfProgress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfDisplayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfFlags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfIsFinished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfPromptText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfSourceFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfFormatCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfTokenCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfStarred = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfArchived = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                int _columnIndexOfDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, i_2.k("", ""));
                ArrayList<RecycleBinGroup> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final RecycleBinItem _tmpItem;
                    // the item is absent when all of its columns are null
                    if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfDocPath) && _stmt.isNull(_columnIndexOfUuid)
                            && _stmt.isNull(_columnIndexOfCreatedTime) && _stmt.isNull(_columnIndexOfRole) && _stmt.isNull(_columnIndexOfQuestion)
                            && _stmt.isNull(_columnIndexOfAnswer) && _stmt.isNull(_columnIndexOfErrorMessage)
                            && _stmt.isNull(_columnIndexOfContentType) && _stmt.isNull(_columnIndexOfFileSize)
                            && _stmt.isNull(_columnIndexOfInputTokens) && _stmt.isNull(_columnIndexOfOutputTokens)
                            && _stmt.isNull(_columnIndexOfProgress) && _stmt.isNull(_columnIndexOfLanguage)
                            && _stmt.isNull(_columnIndexOfDisplayType) && _stmt.isNull(_columnIndexOfFlags)
                            && _stmt.isNull(_columnIndexOfIsFinished) && _stmt.isNull(_columnIndexOfModel)
                            && _stmt.isNull(_columnIndexOfPromptText) && _stmt.isNull(_columnIndexOfSourceFormat)
                            && _stmt.isNull(_columnIndexOfFormatCode) && _stmt.isNull(_columnIndexOfTokenCount)
                            && _stmt.isNull(_columnIndexOfStatus) && _stmt.isNull(_columnIndexOfStarred)) {
                        _tmpItem = null;
                    } else {
                        _tmpItem = new RecycleBinItem();
                        _tmpItem.id = _stmt.getLong(_columnIndexOfId);
                        if (_stmt.isNull(_columnIndexOfDocPath)) {
                            _tmpItem.title = null;
                        } else {
                            _tmpItem.title = _stmt.getText(_columnIndexOfDocPath);
                        }
                        if (_stmt.isNull(_columnIndexOfUuid)) {
                            _tmpItem.path = null;
                        } else {
                            _tmpItem.path = _stmt.getText(_columnIndexOfUuid);
                        }
                        if (_stmt.isNull(_columnIndexOfCreatedTime)) {
                            _tmpItem.type = null;
                        } else {
                            _tmpItem.type = _stmt.getText(_columnIndexOfCreatedTime);
                        }
                        if (_stmt.isNull(_columnIndexOfRole)) {
                            _tmpItem.mimeType = null;
                        } else {
                            _tmpItem.mimeType = _stmt.getText(_columnIndexOfRole);
                        }
                        if (_stmt.isNull(_columnIndexOfQuestion)) {
                            _tmpItem.extension = null;
                        } else {
                            _tmpItem.extension = _stmt.getText(_columnIndexOfQuestion);
                        }
                        if (_stmt.isNull(_columnIndexOfAnswer)) {
                            _tmpItem.thumbnail = null;
                        } else {
                            _tmpItem.thumbnail = _stmt.getText(_columnIndexOfAnswer);
                        }
                        _tmpItem.deletedTime = _stmt.getLong(_columnIndexOfErrorMessage);
                        _tmpItem.size = _stmt.getLong(_columnIndexOfContentType);
                        _tmpItem.createdTime = _stmt.getLong(_columnIndexOfFileSize);
                        if (_stmt.isNull(_columnIndexOfInputTokens)) {
                            _tmpItem.originalPath = null;
                        } else {
                            _tmpItem.originalPath = _stmt.getText(_columnIndexOfInputTokens);
                        }
                        final int _tmp_1 = (int) (_stmt.getLong(_columnIndexOfOutputTokens));
                        _tmpItem.isDirectory = _tmp_1 != 0;
                        _tmpItem.count = (int) (_stmt.getLong(_columnIndexOfProgress));
                        if (_stmt.isNull(_columnIndexOfLanguage)) {
                            _tmpItem.groupName = null;
                        } else {
                            _tmpItem.groupName = _stmt.getText(_columnIndexOfLanguage);
                        }
                        final int _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDisplayType));
                        _tmpItem.pinned = _tmp_2 != 0;
                        if (_stmt.isNull(_columnIndexOfFlags)) {
                            _tmpItem.tag = null;
                        } else {
                            _tmpItem.tag = _stmt.getText(_columnIndexOfFlags);
                        }
                        if (_stmt.isNull(_columnIndexOfIsFinished)) {
                            _tmpItem.note = null;
                        } else {
                            _tmpItem.note = _stmt.getText(_columnIndexOfIsFinished);
                        }
                        if (_stmt.isNull(_columnIndexOfModel)) {
                            _tmpItem.source = null;
                        } else {
                            _tmpItem.source = _stmt.getText(_columnIndexOfModel);
                        }
                        _tmpItem.priority = (int) (_stmt.getLong(_columnIndexOfPromptText));
                        _tmpItem.level = (int) (_stmt.getLong(_columnIndexOfSourceFormat));
                        _tmpItem.order = (int) (_stmt.getLong(_columnIndexOfFormatCode));
                        final int _tmp_3 = (int) (_stmt.getLong(_columnIndexOfTokenCount));
                        _tmpItem.hidden = _tmp_3 != 0;
                        final int _tmp_4 = (int) (_stmt.getLong(_columnIndexOfStatus));
                        _tmpItem.locked = _tmp_4 != 0;
                        final int _tmp_5 = (int) (_stmt.getLong(_columnIndexOfStarred));
                        _tmpItem.selected = _tmp_5 != 0;
                    }
                    final RecycleBinGroup _item = new RecycleBinGroup();
                    _item.groupId = _stmt.getLong(_columnIndexOfArchived);
                    _item.parentId = _stmt.getLong(_columnIndexOfDeleted);
                    _item.item = _tmpItem;
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        }
    }
}
