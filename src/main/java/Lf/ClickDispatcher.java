package Lf;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * A database block of the AI chat's DAO (AIDataDao_Impl.deleteContents), told apart by kind: 4 runs
 * the given statement with each id of the list bound to its placeholder in turn. The same kind
 * stands in app.files.adapter.ClickDispatcher, which stays out of the build.
 */
public final class ClickDispatcher implements Function1<Object, Object> {
    public final int kind;
    public final String sql;
    public final ArrayList<Long> ids;

    public ClickDispatcher(int kind, String sql, ArrayList ids) {
        this.kind = kind;
        this.sql = sql;
        this.ids = ids;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
        try {
            int index = 1;
            for (Long id : ids) {
                if (id == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindLong(index, id);
                }
                index++;
            }
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
