/*
 * Runs one parameterized statement on the SQLiteConnection it is invoked with. It binds the stored
 * int as parameter 1 and the stored long as parameter 2, steps the statement once and returns
 * null.
 */
package app.actions;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class ExecIntLongUpdate implements Function1 {
    public final int type;

    public final long time;

    public ExecIntLongUpdate(int type, long time) {
        this.type = type;
        this.time = time;
    }

    @Override
    public final Object invoke(Object conn) {
        try {
            int type = this.type;
            long time = this.time;
            String sql = kotlin.collections.i_2.k("AVB0QQFFTGEIXwRuI3cQcgtjWm4WZQl0alMAVBNlX2QdblRlLSBRIF4gMkgVUjAgPWQVPUI_", "6hcCJE31");
            // The argument must be a SQLiteConnection. The finally block closes the prepared
            // statement whether binding and stepping succeed or throw.
            SQLiteStatement stmt = ((SQLiteConnection) conn).prepare(sql);
            try {
                stmt.bindLong(1, type);
                stmt.bindLong(2, time);
                // The boolean result of step() is ignored; the function always returns null on
                // success.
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
