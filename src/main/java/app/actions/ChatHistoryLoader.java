package app.actions;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import functions.Callback;
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIChatSessionFiles;
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIFileInfo;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent;
import androidx.sqlite.SQLiteConnection;

public final class ChatHistoryLoader implements Callback {

    public final AIDataDao_Impl repository;
    public final long sessionId;

    public ChatHistoryLoader(AIDataDao_Impl repository, long sessionId) {
        this.repository = repository;
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteConnection _connection = (SQLiteConnection) connection;
        long sessionId = this.sessionId;
        repository.getClass();
        kotlin.collections.i_2.k("C0UhRRtUeCpURgFPOSAkaQpjPmFGXyRuDm8QdxxlMGV4ZgRsPUk8IEkgbCA1TgEgPHMab1FrbT1IMBBBOkRicS1lHnQxbzZTAGEnZVQ9ZTJlMnZPYEQIUkhCaSAHbzB0DGEKIBlTQw==", "h0tB14S9");
        List<ChatSession> _result = (List<ChatSession>) androidx.room.util.DBUtil.performBlocking(repository.database, true, false, new ChatRecordQuery(sessionId, 0));
        if (_result != null && !_result.isEmpty()) {
            Iterator it = _result.iterator();
            while (it.hasNext()) {
                ChatSession session = (ChatSession) it.next();

                // records with role 100 get file status 501 and a recomputed file size
                int role = session.role;
                if (role == 100) {
                    session.fileStatus = 501;

                    long fileSize = 0;
                    if (session.fileInfos != null) {
                        Iterator<AIFileInfo> fileIterator = session.fileInfos.iterator();
                        while (fileIterator.hasNext()) {
                            String filePath = fileIterator.next().getFilePath();
                            if (filePath != null) {
                                fileSize += new File(filePath).length();
                            }
                        }
                    }
                    if (fileSize > 0) {
                        session.fileSize = fileSize;
                    }
                    AIChatSessionFiles.updateRecord(session);
                }

                // ---- load AIAnswerContent list for this record ----
                long recordId = session.recordId;
                kotlin.collections.i_2.k("C0UhRRtUeCpURgFPOSAkaQphOHNFZT9fAm9ddANuFSAvaAhyPSA7aBV0GmRUPWU_dUEYRBJpPkwOY1ggWyBRIA==", "a3faXXuF");
                List<AIAnswerContent> contents = (List<AIAnswerContent>) androidx.room.util.DBUtil.performBlocking(repository.database, true, false, new AnswerContentLoader(recordId));
                if (contents != null && !contents.isEmpty()) {
                    session.contents.addAll(contents);
                }
            }
        } else {
            _result = null;
        }
        return _result;
    }
}
