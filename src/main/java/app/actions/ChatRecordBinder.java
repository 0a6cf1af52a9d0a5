package app.actions;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

/**
 * Binds a ChatSession to the 26 positional parameters of the insert from createQuery. The order of
 * the bind calls must stay in step with that statement's column list.
 */
public final class ChatRecordBinder extends EntityInsertAdapter<Object> {
    public ChatRecordBinder() {
        super();
    }

    @Override
    public final String createQuery() {
        return kotlin.collections.i_2.k("HU5jRQdUTE8zIDdFAEw0QxEgfE42T0dgJmkeY1phDV89blZvNSBEYAJoBHQZZBUsNHJQbQ10AkMvYTVJVmBVYD1kUCw1ZgVsBEkBYHxgFmg1dGF5EmUHLCdyJG1ddBxGPWxVUDR0BGBNYANpPGUlYSBoVSwCZg5sIk4gbVdgVWAyaVxlAXkcZQEsBWY5bBBTPXpQYE5gBGgmdAxlQXMYZzFUWW0wYEBgEm8XdARhEmB4YER1B3MTaShuFXlCZRksNHFFZSZ0BW8PQwpuJGUbdDQsVXEXZRR0Lm8vU0ZhDWU0LFBhO3MbZRNUHHA1YFlgPXN5bwFrBywnZTl0V24dZTBGWWU5ZB9PD2UFLDBlDXQxblFlBkYOZStkMlRFbxksNGVIdDBuCGUFRgxlPGQGVDxyUGUCLAdlP3QkblZlHUk6dHZpMGwIcy5uAGB8YBB4IGVbZAdkLm4zRihlXmQKVCNvUCw1ZRR0BG4BZTRJG3QSaVBsBnMzaDVlJGAeYBx4IGVeZDBkLm8ObABhPkYcZThkRk8MZQcsJ2U5dFduHWUwQl9vOWUNbidpAGw0cyF3O2AZYAd4E2UpZCRkcG8WbDFhXkY8ZQBkElQNcjVlFSl0VnRMN0U0IG9uNGxeaR8oaywQMHwsUyxeLFosbyxKLGssCixdLFgseCx-LA0sRixrLA8saixTLF4sWixvLEosaywKLF0sWCk=", "XDNfGA2y");
    }

    @Override
    public final void bind(SQLiteStatement sqlCursor, Object obj) {
        // Any object other than a ChatSession fails here with ClassCastException.
        ChatSession chatSession = (ChatSession) obj;
        // Every position from 1 to 26 is bound exactly once per call. Null strings become SQL NULL
        // instead of being skipped.
        sqlCursor.bindLong(1, chatSession.recordId);
        String str = chatSession.docPath;
        if (str == null) {
            sqlCursor.bindNull(2);
        } else {
            sqlCursor.bindText(2, str);
        }
        String str2 = chatSession.uuid;
        if (str2 == null) {
            sqlCursor.bindNull(3);
        } else {
            sqlCursor.bindText(3, str2);
        }
        // The numeric fields are bound directly as integers.
        sqlCursor.bindLong(4, chatSession.createdTime);
        sqlCursor.bindLong(5, chatSession.role);
        String str3 = chatSession.question;
        if (str3 == null) {
            sqlCursor.bindNull(6);
        } else {
            sqlCursor.bindText(6, str3);
        }
        String str4 = chatSession.answer;
        if (str4 == null) {
            sqlCursor.bindNull(7);
        } else {
            sqlCursor.bindText(7, str4);
        }
        String str5 = chatSession.errorMessage;
        if (str5 == null) {
            sqlCursor.bindNull(8);
        } else {
            sqlCursor.bindText(8, str5);
        }
        sqlCursor.bindLong(9, chatSession.contentType);
        sqlCursor.bindLong(10, chatSession.fileSize);
        sqlCursor.bindLong(11, chatSession.inputTokens);
        sqlCursor.bindLong(12, chatSession.outputTokens);
        sqlCursor.bindLong(13, chatSession.progress);
        String str6 = chatSession.language;
        if (str6 == null) {
            sqlCursor.bindNull(14);
        } else {
            sqlCursor.bindText(14, str6);
        }
        sqlCursor.bindLong(15, chatSession.displayType);
        sqlCursor.bindLong(16, chatSession.flags);
        // Booleans are stored as 1 or 0. The same applies at positions 24 to 26.
        sqlCursor.bindLong(17, (long) (chatSession.isFinished ? 1 : 0));
        String str7 = chatSession.model;
        if (str7 == null) {
            sqlCursor.bindNull(18);
        } else {
            sqlCursor.bindText(18, str7);
        }
        String str8 = chatSession.promptText;
        if (str8 == null) {
            sqlCursor.bindNull(19);
        } else {
            sqlCursor.bindText(19, str8);
        }
        String str9 = chatSession.sourceFormat;
        if (str9 == null) {
            sqlCursor.bindNull(20);
        } else {
            sqlCursor.bindText(20, str9);
        }
        sqlCursor.bindLong(21, chatSession.formatCode);
        sqlCursor.bindLong(22, chatSession.tokenCount);
        sqlCursor.bindLong(23, chatSession.status);
        sqlCursor.bindLong(24, (long) (chatSession.starred ? 1 : 0));
        sqlCursor.bindLong(25, (long) (chatSession.archived ? 1 : 0));
        sqlCursor.bindLong(26, (long) (chatSession.deleted ? 1 : 0));
    }
}
