package Ge;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.actions.AIDataDao_Impl;
import kotlin.jvm.functions.Function1;

/**
 * The database blocks of the AI chat's DAO, told apart by kind: 2 (insertContents) runs the given
 * statement with each id of the list bound to its placeholder in turn; 3 (insertContent) inserts
 * the answer through the DAO's answer writer.
 */
public class CallbackDispatcher implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteConnection conn = (SQLiteConnection) connection;
        if (kind == 3) {
            ((AIDataDao_Impl) first).genericWriter.insert(conn, second);
            return null;
        }
        SQLiteStatement statement = conn.prepare((String) first);
        try {
            int index = 1;
            for (Object id : (ArrayList<?>) second) {
                if (id == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindLong(index, (Long) id);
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
