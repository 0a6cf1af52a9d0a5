/*
 * Runs one parameterized statement on the SQLiteConnection it is invoked with. It binds the stored
 * int as parameter 1 and the stored text as parameter 2, steps once and returns null. The
 * statement is closed on every path, and any failure is rethrown unchanged to the caller.
 */
package app.actions;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class ExecIntStringUpdate implements Function1 {
    public final int number;
    public final String text;

    public ExecIntStringUpdate(int number, String text) {
        this.number = number;
        this.text = text;
    }

    @Override
    public final Object invoke(Object conn) {
        try {
            int number = this.number;
            String sql = kotlin.collections.i_2.k("AVB0QQFFTGEIXwZoMXQqaTpmWiAxRTMgPXUMcz9pLG4HdFF0MCBRIF4gMkgVUjAgPWQVPUI_", "wsV6LiKC");
            SQLiteStatement stmt = ((SQLiteConnection) conn).prepare(sql);
            try {
                stmt.bindLong(1, number);
                String str = text;
                // A null text is bound as SQL NULL, because bindText accepts only a non-null
                // string.
                if (str == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindText(2, str);
                }
                // A single step runs the statement; its boolean result is not used.
                stmt.step();
                return null;
            } finally {
                stmt.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
