/*
 * Provides the blocking insert, delete and lookup operations for ThirdFileEntity rows, each run
 * through DBUtil.performBlocking on the shared ThirdFileDataBase_Impl. Each call hands
 * performBlocking a block that receives the open connection. insert upserts through an adapter
 * that pairs ThirdFileInsertAdapter with ThirdFileUpdateAdapter. deleteById runs a one-parameter
 * statement and returns how many rows it changed. findByUri passes the uri to a BaseDebugFragment
 * block that runs as a read-only call.
 */
package feature.thirdfile.db;


import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteStatement;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileDataBase_Impl;
import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity;
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.BaseDebugFragment;

import androidx.sqlite.SQLiteConnection;

public final class ThirdFileDaoImpl implements ThirdFileDao {

    public final ThirdFileDataBase_Impl database;

    /**
     * Room's EntityUpsertAdapter tries the insert statement first and falls back to the update
     * statement when the insert hits a unique constraint conflict.
     */
    public final EntityUpsertAdapter<Object> insertionAdapter;

    public ThirdFileDaoImpl(ThirdFileDataBase_Impl database) {
        this.database = database;
        this.insertionAdapter = new EntityUpsertAdapter<>(new ThirdFileInsertAdapter(), new ThirdFileUpdateAdapter());
    }

    @Override
    public final long insert(ThirdFileEntity entity) {
        // The flags false and true make this a writable call inside a transaction; the result is
        // the row id reported by upsertAndReturnId.
        return DBUtil.performBlocking(database, false, true, connection -> insertionAdapter.upsertAndReturnId(connection, entity));
    }

    @Override
    public final int deleteById(String id) {
        i_2.k("", "");
        DeleteByIdQuery actionFileObserver = new DeleteByIdQuery(id);
        // Function1 returns Object, so the changed-row count comes back boxed and is cast to
        // Integer.
        return (Integer) DBUtil.performBlocking(database, false, true, actionFileObserver);
    }

    @Override
    public final ThirdFileEntity findByUri(String uri) {
        i_2.k("", "");
        BaseDebugFragment function = new BaseDebugFragment(uri, 1);
        // The flags true and false mark this call read-only and outside a transaction; the block's
        // Object result is cast to ThirdFileEntity.
        return (ThirdFileEntity) DBUtil.performBlocking(database, true, false, function);
    }

    /**
     * deleteById's statement (the third kind of the merged AIFileQuery, copied here: its other two
     * kinds, reads nothing starts, map AI rows into classes that have none of their columns).
     */
    private static final class DeleteByIdQuery implements kotlin.jvm.functions.Function1<Object, Object> {
        private final String path;

        DeleteByIdQuery(String path) {
            this.path = path;
        }

        @Override
        public final Object invoke(Object obj) {
            SQLiteConnection _connection = (SQLiteConnection) obj;
            // The statement text is produced at run time by i_2.k; only parameter 1 is bound
            // below, so the text must hold exactly one placeholder.
            String _sql_1 = kotlin.collections.i_2.k("AVB0QQFFTHQJaRdkD2YabDBlR18HbhNpOHlwUx1UeGknTlV3BWEecwRyRT1wMFVXHEVnRUJ0D2k-ZAVyMSBlID8=", "wyKXLPXX");
            SQLiteStatement _stmt_1 = _connection.prepare(_sql_1);
            try {
                _stmt_1.bindText(1, this.path);
                _stmt_1.step();
                // Reports the rows changed by the statement just stepped, for example 1 when one
                // row matched the path and 0 when none did.
                return SQLiteConnectionUtil.getTotalChangedRows(_connection);
            } finally {
                // Runs even when bindText or step throws, so the prepared statement is never left
                // open.
                _stmt_1.close();
            }
        }
    }
}
