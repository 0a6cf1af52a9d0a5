package app.actions;

import java.util.ArrayList;
import java.util.List;

import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent;
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity;

public interface ChatDao {

    void insertContent(AIAnswerContent content);

    void insertContents(ArrayList a);

    void updateContents(ArrayList a);

    void deleteContents(ArrayList a);

    long insertChat(ChatSession chat, ChatSession a);

    long updateChat(ChatSession chat, ChatSession a);

    List<ChatSession> getChatsBySession(long sessionId);

    List<AIFileEntity> getAllFileEntities();
}
