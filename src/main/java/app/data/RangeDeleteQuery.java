/*
 * Runs one prepared statement with two long bounds on a given SQLiteConnection and returns null.
 * The statement is closed even if binding or execution throws.
 */
package app.data;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import functions.Callback;

import kotlin.collections.i_2;

public final class RangeDeleteQuery
        implements Callback {

    /**
     * Bound to parameter 1; toId is bound to parameter 2.
     */
    public final long fromId;
    public final long toId;

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection sqliteconnection = (SQLiteConnection) obj;
        SQLiteStatement sqlitestatement = sqliteconnection.prepare(i_2.k("", ""));
        try {
            sqlitestatement.bindLong(1, fromId);
            sqlitestatement.bindLong(2, toId);
            // A single step executes the statement, and any result rows are ignored.
            sqlitestatement.step();
        } finally {
            sqlitestatement.close();
        }
        return null;
    }

    public RangeDeleteQuery(long from, long to) {
        fromId = from;
        toId = to;
    }
}
