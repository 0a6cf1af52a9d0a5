/*
 * Handles two jobs, chosen by kind. For kind 0 it works through a data-access object: it makes
 * sure a file entity exists for fileInfo, inserts the chatInfo record unless its role is 100, and
 * stores that record's selected answer content, returning the file id as a Long. For any other
 * kind it receives a chat id, records it on the chat activity and on fileInfo, then passes the
 * same value on to an optional follow-up callback.
 */
package app.actions;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import app.db2.PreviewQuery;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIFileInfo;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIDataBase_Impl;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public final class AIFileSaver implements Function1 {

    public final int kind;

    /**
     * Cast to AIChatActivity for the callback kinds and to AIDataDao_Impl for kind 0.
     */
    public final Object owner;
    public final ChatSession fileInfo;
    /**
     * A Function1 callback for the callback kinds. For kind 0 it is a ChatSession that must not be
     * null, because its role is read unconditionally.
     */
    public final Object chatInfo;

    public AIFileSaver(Object owner, ChatSession fileInfo, Object chatInfo, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.fileInfo = fileInfo;
        this.chatInfo = chatInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        Object candidate;
        switch (this.kind) {
            default:
                // obj must be a Long; unboxing a null would throw.
                long chatId = ((Long) obj).longValue();
                AIChatActivity that = (AIChatActivity) owner;
                that.activeChatId = chatId;
                ChatSession fileInfo = this.fileInfo;
                if (fileInfo != null) {
                    fileInfo.createdTime = chatId;
                }
                // The original boxed value is forwarded, not the unboxed id.
                Function1 param = (Function1) chatInfo;
                if (param != null) {
                    param.invoke(obj);
                }
                return Unit.INSTANCE;
            case 0:
                AIDataDao_Impl _this = (AIDataDao_Impl) owner;
                AIDataBase_Impl _db = _this.database;
                ChatSession info = this.fileInfo;
                ChatSession info2 = (ChatSession) chatInfo;
                if (info != null) {
                    // createdTime doubles as the file id, so the lookup below checks whether a row
                    // with that id is already stored.
                    long fileId = info.createdTime;
                    kotlin.collections.i_2.k("B0V8RRZUTCpBRjdPHSAUaQtmXGwHc0d3LWUaZUxpKiBpID8=", "bODxEhlN");
                    // A read-only lookup outside any transaction. A null result means no matching
                    // file row exists.
                    AIFileEntity existing = (AIFileEntity) DBUtil.performBlocking(_db, true, false, new QueryFileEntityById(fileId));
                    if (existing == null) {
                        AIFileEntity entity = new AIFileEntity();
                        entity.setFileType(info.contentType);
                        entity.setUploadTime(info.inputTokens);
                        entity.setId(info.createdTime);
                        entity.setFileSize(info.fileSize);
                        List<AIFileInfo> list = info.fileInfos;
                        // With no file infos, the entity keeps its default count and path.
                        // Otherwise the first entry supplies the path, file name and remote path,
                        // except when contentType is 720.
                        if (list != null && !list.isEmpty()) {
                            entity.setFileCount(list.size());
                            if (info.contentType != 720) {
                                AIFileInfo p = list.get(0);
                                entity.setFilePath(p.getFilePath());
                                entity.setFileName(PdfFileHelper.getFileName(p.getFilePath()));
                                entity.setRemoteFilePath(p.getRemoteFilePath());
                            }
                        }
                        long res = DBUtil.performBlocking(_db, false, true, connection -> _this.fileEntityWriter.insertAndReturnId(connection, entity));
                        // Only a positive row id counts as success. Both sessions then share that
                        // id as their file id, and fileInfo's own chat record is inserted with it.
                        if (res > 0) {
                            info.createdTime = res;
                            info2.createdTime = res;
                            info.recordId = DBUtil.performBlocking(_db, false, true, connection -> _this.chatRecordWriter.insertAndReturnId(connection, info));
                        }
                    } else {
                        // The file is already stored, so chatInfo simply adopts the existing id.
                        info2.createdTime = info.createdTime;
                    }
                }
                // Role 100 skips the chat record and its content entirely; the method then just
                // returns the file id.
                if (info2.role != 100) {
                    long insertedChatId = info2.recordId = DBUtil.performBlocking(_db, false, true, connection -> _this.chatRecordWriter.insertAndReturnId(connection, info2));
                    // For role 102, PreviewQuery runs against the same file id with 1 as its
                    // second argument.
                    if (info2.role == 102) {
                        long fileId2 = info2.createdTime;
                        kotlin.collections.i_2.k("DVApQQxFeGEdXzVpGGU2IAZFAiBRYSNTX28CSBNzBm8qeU09eDF4dxxlIWVUaSEgaCA_", "7uzrH35Y");
                        DBUtil.performBlocking(_db, false, true, new PreviewQuery(fileId2, 1));
                    }
                    ArrayList<AIAnswerContent> arrayList2 = info2.contents;
                    if (arrayList2 != null && !arrayList2.isEmpty()) {
                        // activeIndex is 1-based. With 3 contents, an index of 2 selects get(1),
                        // while 0 or 4 selects nothing.
                        if (info2.activeIndex <= 0 || arrayList2.isEmpty() || info2.activeIndex > arrayList2.size()) {
                            candidate = null;
                        } else {
                            candidate = arrayList2.get(info2.activeIndex - 1);
                        }
                        Object content = candidate;
                        // The selected content is linked to the new chat row and to the file, then
                        // takes the id returned by its own insert.
                        if (content != null) {
                            ((AIAnswerContent) content).setChatId(insertedChatId);
                            ((AIAnswerContent) content).setFileId(info2.createdTime);
                            ((AIAnswerContent) content).setId(DBUtil.performBlocking(_db, false, true, connection -> _this.genericWriter.insertAndReturnId(connection, (AIAnswerContent) content)));
                        }
                    }
                }
                // Returns the file id after any updates above, or chatInfo's own value when
                // fileInfo was null.
                return Long.valueOf(info2.createdTime);
        }
    }
}
