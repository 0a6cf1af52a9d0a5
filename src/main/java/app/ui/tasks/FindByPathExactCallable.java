package app.ui.tasks;

import androidx.room.WholeTableQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * The reads of one row by an exact text key: kind 0 counts the feedback rows of the key
 * (FeedbackDaoImpl.findCountByKey, 0 when none), kind 1 reads the preview stored at the path
 * (PdfPreviewDaoImpl.getByPath, null when none). Each prepares its DAO method's statement.
 */
public final class FindByPathExactCallable implements Function1<Object, Object> {
    public final String key;
    public final int kind;

    public FindByPathExactCallable(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        String sql = kind == 0
                ? kotlin.collections.i_2.k("P0UeRQ1UEmZSZQNiU2NdVChwDSA2Uh9Na2ZQcRtmKmUIYjNjJSBlSHJSIiBDdVNzJWkHbjtlKSB2IA4gCEkCSTggMQ==", "qDlRN2m9")
                : kotlin.collections.i_2.k("J2VcZTZ0TCpBZhdvPSAFZDJfU2kOZRQgZEgIUhMgNGU4ZURlMT1RMEFBK0RwcBR0PCAIPUI_R0N8TAFBAkVwThtDcVNF", "jvRy3MVP");
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
        try {
            if (key == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, key);
            }
            if (kind == 0) {
                return statement.step() ? (int) statement.getLong(0) : 0;
            }
            return statement.step() ? WholeTableQuery.readPreview(statement) : null;
        } finally {
            statement.close();
        }
    }
}
