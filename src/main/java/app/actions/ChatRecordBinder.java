/*
 * Binds one ChatSession to the statement returned by createQuery, giving Room an
 * EntityInsertAdapter for chat sessions. Room prepares that statement and calls bind once per
 * session. bind reads the session's public fields and fills 26 parameters in a fixed order, which
 * must match the placeholder order of the statement text.
 */
package app.actions;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

public final class ChatRecordBinder extends EntityInsertAdapter<Object> {
    public ChatRecordBinder() {
        super();
    }

    @Override
    public final String createQuery() {
        // Returns the statement text that Room prepares. It must contain 26 placeholders so that
        // bind's indices 1 to 26 line up with the intended columns.
        return kotlin.collections.i_2.k("HU5jRQdUTE8zIDdFAEw0QxEgfE42T0dgJmkeY1phDV89blZvNSBEYAJoBHQZZBUsNHJQbQ10AkMvYTVJVmBVYD1kUCw1ZgVsBEkBYHxgFmg1dGF5EmUHLCdyJG1ddBxGPWxVUDR0BGBNYANpPGUlYSBoVSwCZg5sIk4gbVdgVWAyaVxlAXkcZQEsBWY5bBBTPXpQYE5gBGgmdAxlQXMYZzFUWW0wYEBgEm8XdARhEmB4YER1B3MTaShuFXlCZRksNHFFZSZ0BW8PQwpuJGUbdDQsVXEXZRR0Lm8vU0ZhDWU0LFBhO3MbZRNUHHA1YFlgPXN5bwFrBywnZTl0V24dZTBGWWU5ZB9PD2UFLDBlDXQxblFlBkYOZStkMlRFbxksNGVIdDBuCGUFRgxlPGQGVDxyUGUCLAdlP3QkblZlHUk6dHZpMGwIcy5uAGB8YBB4IGVbZAdkLm4zRihlXmQKVCNvUCw1ZRR0BG4BZTRJG3QSaVBsBnMzaDVlJGAeYBx4IGVeZDBkLm8ObABhPkYcZThkRk8MZQcsJ2U5dFduHWUwQl9vOWUNbidpAGw0cyF3O2AZYAd4E2UpZCRkcG8WbDFhXkY8ZQBkElQNcjVlFSl0VnRMN0U0IG9uNGxeaR8oaywQMHwsUyxeLFosbyxKLGssCixdLFgseCx-LA0sRixrLA8saixTLF4sWixvLEosaywKLF0sWCk=", "XDNfGA2y");
    }

    @Override
    public final void bind(SQLiteStatement sqlCursor, Object obj) {
        // Any object other than a ChatSession throws ClassCastException at this cast.
        ChatSession chatSession = (ChatSession) obj;
        // recordId comes first at index 1, and each later index is one more than the last. Adding
        // or removing a field therefore means shifting every index after it, together with the
        // statement text.
        sqlCursor.bindLong(1, chatSession.recordId);
        String docPath = chatSession.docPath;
        // Each nullable string (docPath, uuid, question, answer, errorMessage, language, model,
        // promptText, sourceFormat) is bound as SQL NULL when it is null, instead of being passed
        // to bindText.
        if (docPath == null) {
            sqlCursor.bindNull(2);
        } else {
            sqlCursor.bindText(2, docPath);
        }
        String uuid = chatSession.uuid;
        if (uuid == null) {
            sqlCursor.bindNull(3);
        } else {
            sqlCursor.bindText(3, uuid);
        }
        sqlCursor.bindLong(4, chatSession.createdTime);
        sqlCursor.bindLong(5, chatSession.role);
        String question = chatSession.question;
        if (question == null) {
            sqlCursor.bindNull(6);
        } else {
            sqlCursor.bindText(6, question);
        }
        String answer = chatSession.answer;
        if (answer == null) {
            sqlCursor.bindNull(7);
        } else {
            sqlCursor.bindText(7, answer);
        }
        String errorMessage = chatSession.errorMessage;
        if (errorMessage == null) {
            sqlCursor.bindNull(8);
        } else {
            sqlCursor.bindText(8, errorMessage);
        }
        // Numeric fields go straight to bindLong with no range checks.
        sqlCursor.bindLong(9, chatSession.contentType);
        sqlCursor.bindLong(10, chatSession.fileSize);
        sqlCursor.bindLong(11, chatSession.inputTokens);
        sqlCursor.bindLong(12, chatSession.outputTokens);
        sqlCursor.bindLong(13, chatSession.progress);
        String language = chatSession.language;
        if (language == null) {
            sqlCursor.bindNull(14);
        } else {
            sqlCursor.bindText(14, language);
        }
        sqlCursor.bindLong(15, chatSession.displayType);
        sqlCursor.bindLong(16, chatSession.flags);
        // isFinished is stored as 1 for true and 0 for false.
        sqlCursor.bindLong(17, (long) (chatSession.isFinished ? 1 : 0));
        String model = chatSession.model;
        if (model == null) {
            sqlCursor.bindNull(18);
        } else {
            sqlCursor.bindText(18, model);
        }
        String promptText = chatSession.promptText;
        if (promptText == null) {
            sqlCursor.bindNull(19);
        } else {
            sqlCursor.bindText(19, promptText);
        }
        String sourceFormat = chatSession.sourceFormat;
        if (sourceFormat == null) {
            sqlCursor.bindNull(20);
        } else {
            sqlCursor.bindText(20, sourceFormat);
        }
        sqlCursor.bindLong(21, chatSession.formatCode);
        sqlCursor.bindLong(22, chatSession.tokenCount);
        sqlCursor.bindLong(23, chatSession.status);
        // The three trailing flags, starred, archived and deleted, are also stored as 1 or 0 at
        // indices 24 to 26. A session with only archived set binds 0, 1, 0.
        sqlCursor.bindLong(24, (long) (chatSession.starred ? 1 : 0));
        sqlCursor.bindLong(25, (long) (chatSession.archived ? 1 : 0));
        sqlCursor.bindLong(26, (long) (chatSession.deleted ? 1 : 0));
    }
}
