package pdf.pdfreader.viewer.editor.free.feature.ai.db;

import androidx.room.RoomDatabase;

import app.actions.ChatDao;

/** The AI chat's Room database: chats, their answers and the documents they are about. */
public abstract class AIDataBase extends RoomDatabase {
    public static final String DATABASE_NAME = "ai_chat.db";

    public abstract ChatDao chatDao();
}
