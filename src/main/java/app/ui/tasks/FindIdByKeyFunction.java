package app.ui.tasks;

import functions.Callback;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * FeedbackDaoImpl.findIdByKey's read (kind 0 of this package's merged query function, copied
 * here): runs the fixed count query against the SQLiteConnection passed to invoke with the key as
 * its single bound parameter and yields the first column as an Integer, 0 when no row matches.
 */
public final class FindIdByKeyFunction implements Callback {

    public final String key;

    public FindIdByKeyFunction(String str) {
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement prepare = ((SQLiteConnection) obj).prepare(kotlin.collections.i_2.k("B0V8RRZUTEMuVStUeCpcIBJSek1CZgZxCWY0ZS5iIGM_IGdIEFIpIBB1AHMkaRpuH2VMIF8gPw==", "RlMMVQJA"));
        try {
            String str = this.key;
            // A null key is bound explicitly as SQL NULL, so text binding only ever
            // receives a non-null string.
            if (str == null) {
                prepare.bindNull(1);
            } else {
                prepare.bindText(1, str);
            }
            // An empty result gives 0 instead of failing. The first column is narrowed
            // from long to int, so values outside the int range wrap.
            return prepare.step() ? (int) prepare.getLong(0) : 0;
        } finally {
            // The statement is closed on both the normal and the exception path.
            prepare.close();
        }
    }
}
