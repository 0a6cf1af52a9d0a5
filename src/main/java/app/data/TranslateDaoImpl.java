/*
 * Implements UploadDao over a TranslateDataBase_Impl. Each operation is wrapped in a callback and
 * handed to DBUtil.performBlocking, which runs the callback on a connection and returns its
 * result. Reads pass read-only true and transaction false, and writes pass the reverse. Inserts go
 * through two adapters built once in the constructor: the type-0 MultiEntityInsertAdapter for
 * S3FileUploadInfo and CacheEntryInsertAdapter for RemoteInfo. Deletes and lookups go through
 * small query callback objects.
 */
package app.data;

import androidx.room.util.DBUtil;

import app.ui.ActionDispatcher4;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import functions.Callback;
import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo;
import pdf.pdfreader.viewer.editor.free.feature.translate.db.TranslateDataBase_Impl;

// Query texts are decoded at each call, but the decoded text is not used further.
public final class TranslateDaoImpl implements UploadDao {
    /**
     * The database that every performBlocking call in this class runs against.
     */
    public final TranslateDataBase_Impl database;
    /**
     * Built with type 0, so it binds S3FileUploadInfo rows only; any other entity would fail its
     * cast.
     */
    public final MultiEntityInsertAdapter entityInsertAdapter;
    public final CacheEntryInsertAdapter cacheInsertAdapter;

    public TranslateDaoImpl(TranslateDataBase_Impl translateDataBase_Impl) {
        this.database = translateDataBase_Impl;
        this.entityInsertAdapter = new MultiEntityInsertAdapter(0);
        this.cacheInsertAdapter = new CacheEntryInsertAdapter();
    }

    @Override
    public final void deleteById(long id) {
        kotlin.collections.i_2.k("LFAUQRFFcHRFYQlzXmFCZQ5oAXMEbyJ5FGZYbCFfJm4fb3BTAFRwdVlTEnBCb0R0Em8MZVA9cD9rV3lFFkVvaR0gbSA_", "ZAyPEPD9");
        DeleteByIdQuery recycleItemQuery = new DeleteByIdQuery(id);
        // A write: transaction true wraps the delete in a transaction. The callback returns null,
        // so nothing comes back.
        DBUtil.performBlocking(this.database, false, true, recycleItemQuery);
    }

    @Override
    public final long insert(RemoteInfo remoteInfo) {
        // Kind 1 of app.ui.ActionInvoker2, copied here.
        kotlin.jvm.functions.Function1<Object, Object> actionInvoker2 = connection -> this.cacheInsertAdapter.insertAndReturnId((SQLiteConnection) connection, remoteInfo);
        // insertAndReturnId yields the new row id, and the cast unboxes it as a Long. The insert
        // runs inside a transaction.
        return (Long) DBUtil.performBlocking(this.database, false, true, actionInvoker2);
    }

    @Override
    public final Integer countById(Long id) {
        kotlin.collections.i_2.k("MUV7RSFUcmBCbjR1QnBZciVDB2QVYHBGGU98IDByLm4RbFZ0B186aUR0CHJLX1BpPWU3aR5mPyAcSHRSASAmZEI9Fz9CTBtNflRHMQ==", "ykb7bRjb");
        ActionDispatcher4 actionDispatcher4 = new ActionDispatcher4(id, 10);
        // A read-only call outside a transaction. The callback's result is cast to Integer, so it
        // must return an Integer or null.
        return (Integer) DBUtil.performBlocking(this.database, true, false, actionDispatcher4);
    }

    @Override
    public final void updateRange(long fromId, long toId) {
        kotlin.collections.i_2.k("DVApQQxFeHQGYT1zGGExZQpoP3NGbz95F2YFbANfOm4-b01THVR4dQRkMnQRVCxtMCBrIA0gGkgNUikgD2RzPXg_", "HlfSOkEM");
        // The two ids reach RangeDeleteQuery in the order they arrive. UpdateTimestampTask passes
        // the current time as fromId and its stored id as toId.
        RangeDeleteQuery rangeDeleteQuery = new RangeDeleteQuery(fromId, toId);
        DBUtil.performBlocking(this.database, false, true, rangeDeleteQuery);
    }

    @Override
    public final RemoteInfo findByKey(long id, String fileRelativePath, String uploadId) {
        kotlin.collections.i_2.k("B0V8RRZUTCpBRjdPHSABcjVuRmwDdAJfXmkQdD5yMl8yaVxlCmkCZg4gMkgVUjAgO3JcZwtuN2FCaEM9cT9rQRpEEG8naQtpD0wEcyRNGmQ9ZlxlBiBaIAkgIk4VID9hJmdVdBlhAmcUYQJlE28RZXQ9FT9CTC5Nf1RDMQ==", "srjJ6cQK");
        // Looks up a single RemoteInfo that matches the id, relative path and upload id together.
        QueryPageByKey queryPageByKey = new QueryPageByKey(id, fileRelativePath, uploadId);
        return (RemoteInfo) DBUtil.performBlocking(this.database, true, false, queryPageByKey);
    }

    @Override
    public final S3FileUploadInfo findUploadInfo(long id, String key) {
        kotlin.collections.i_2.k("C0UhRRtUeCpURgFPOSA2MwpmP2xXXzhwCG83ZEFXO0UKRU1wOXQwIEkgbCA1TgEgOnI_Z1tuAWEXdBtvBWkVaT1kTT14P3hMPU0aVFQx", "dVastXMb");
        // UploadInfoQuery takes the key first and the id second, the reverse of this method's
        // parameter order.
        UploadInfoQuery uploadInfoQuery = new UploadInfoQuery(key, id);
        return (S3FileUploadInfo) DBUtil.performBlocking(this.database, true, false, uploadInfoQuery);
    }

    @Override
    public final long insertUploadInfo(S3FileUploadInfo s3FileUploadInfo) {
        // The insert adapter writes the row (app.animation.ActionDispatcher's kind 1, copied here).
        Callback actionDispatcher = connection -> entityInsertAdapter.insertAndReturnId((SQLiteConnection) connection, s3FileUploadInfo);
        // Returns the id of the inserted S3FileUploadInfo row.
        return (Long) DBUtil.performBlocking(this.database, false, true, actionDispatcher);
    }

    @Override
    public final List<RemoteInfo> getAll() {
        kotlin.collections.i_2.k("B0V8RRZUTCpBRjdPHSABcjVuRmwDdAJfWWlHdDlyTV8yaVxlCmkCZg4gKlIURScgFlkVdRJkBnRUVF1tMyBwRQdD", "KtNN14V4");
        RemoteInfoQuery lambdaDispatcher = new RemoteInfoQuery();
        // The raw List is cast without any element check, so a wrong element type would only show
        // when a caller reads an element.
        return (List) DBUtil.performBlocking(this.database, true, false, lambdaDispatcher);
    }

    /**
     * deleteById's write (kind 0 of the merged recycle-item query, copied here: its other kind, a
     * read nothing starts, maps rows into a class that has none of their columns).
     */
    private static final class DeleteByIdQuery implements Callback {
        private final long itemId;

        DeleteByIdQuery(long itemId) {
            this.itemId = itemId;
        }

        @Override
        public final Object invoke(Object connection) {
            long itemId = this.itemId;
            SQLiteStatement statement;
            statement = ((SQLiteConnection) connection).prepare(i_2.k("", ""));
            try {
                // Parameter 1 is always the constant 2 and parameter 2 is the item id. The
                // statement text has to use them in that order.
                statement.bindLong(1, 2);
                statement.bindLong(2, itemId);
                statement.step();
            } finally {
                // finally closes the statement even if step throws, so the prepared statement does
                // not outlive this call.
                statement.close();
            }
            // Returns null because the delete has no result for performBlocking to hand back.
            return null;
        }
    }
}
