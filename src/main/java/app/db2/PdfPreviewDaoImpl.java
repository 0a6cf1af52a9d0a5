/*
 * Implements PreviewDao by wrapping each query or write in a lambda or query object and running it
 * through Room's DBUtil.performBlocking against the one database held in a field. Writes pass
 * read-only false and run inside a transaction; reads pass read-only true without one, and their
 * untyped results are cast to a PdfPreviewEntity or a List. Inserts and replaceAll go through a
 * MultiEntityInsertAdapter, deletePreview through a FolderInsertAdapter of type 0, and
 * updatePreview through a PdfPreviewInsertAdapter that binds the full row. Each call blocks the
 * calling thread until its database work returns.
 */
package app.db2;

import app.ui.tasks.FindByPathExactCallable;
import app.data.MultiEntityInsertAdapter;


import androidx.sqlite.SQLiteConnection;
import functions.Callback;

import androidx.room.WholeTableQuery;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.jvm.functions.Function1;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.db.ReaderAppDataBase_Impl;

public final class PdfPreviewDaoImpl
        implements PreviewDao {
    /**
     * Used by insertPreview and replaceAll for every insert; built with argument 1 in the
     * constructor.
     */
    public final MultiEntityInsertAdapter deleteAdapter;

    /**
     * Built with type 0, so it prepares the id-only statement and expects PdfPreviewEntity values;
     * deletePreview is its only caller here.
     */
    public final FolderInsertAdapter folderInsertAdapter;
    public final PdfPreviewInsertAdapter pdfPreviewInsertAdapter;
    /**
     * Every read and write in this class runs against this database.
     */
    public final ReaderAppDataBase_Impl database;

    /**
     * The adapters are built once per DAO and shared by every call made on it.
     */
    public PdfPreviewDaoImpl(ReaderAppDataBase_Impl __db) {
        this.database = __db;

        this.deleteAdapter = new MultiEntityInsertAdapter(1);
        this.folderInsertAdapter = new FolderInsertAdapter(0);
        this.pdfPreviewInsertAdapter = new PdfPreviewInsertAdapter();
    }

    @Override
    public final long insertPreview(PdfPreviewEntity item) {
        // Kind 2 of app.ui.ActionInvoker2, copied here.
        kotlin.jvm.functions.Function1<Object, Object> insertCallable = connection -> this.deleteAdapter.insertAndReturnId((SQLiteConnection) connection, item);

        // performBlocking runs the lambda on a writable connection inside a transaction; the boxed
        // Long it returns is unboxed here, so a null result would throw NullPointerException.
        return ((Long) DBUtil.performBlocking(this.database, false, true, insertCallable)).longValue();
    }


    @Override
    public final int deletePreview(PdfPreviewEntity item) {
        // Deletes the row by its id (the adapter of type 0 binds only the id); the line named an
        // unbuilt (connection) -> Integer class under the dispatcher's name.
        Function1<SQLiteConnection, Integer> deleteCallable = connection -> folderInsertAdapter.handle(connection, item);

        // The Integer from handle is the number of rows the statement changed, 0 when nothing
        // matched.
        return ((Integer) DBUtil.performBlocking(this.database, false, true, deleteCallable)).intValue();
    }


    @Override
    public final int updatePreview(PdfPreviewEntity item) {
        // The update adapter binds every field of the row and its id.
        Callback updateCallable = connection -> pdfPreviewInsertAdapter.handle((SQLiteConnection) connection, item);

        // Returns the changed-row count from handle, unboxed like the other writes.
        return ((Integer) DBUtil.performBlocking(this.database, false, true, updateCallable)).intValue();
    }

    @Override
    public final List<PdfPreviewEntity> getAllPreviews() {
        kotlin.collections.i_2.k("J2VcZTZ0TCpBZhdvPSAFZDJfU2kOZRQgGUgMUjIgNmU4ZURlMT1RMEFvF2Q1clViLSBRYRZlR2Qrc2M=", "iiscNIwR");
        WholeTableQuery allPreviewsCallable = new WholeTableQuery(2);

        // Reads pass read-only true and transaction false; the raw result is cast unchecked to
        // List, so its element type rests on what WholeTableQuery builds.
        return (List) DBUtil.performBlocking(this.database, true, false, allPreviewsCallable);
    }


    @Override
    public final PdfPreviewEntity getByPath(String path) {
        kotlin.collections.i_2.k("J2VcZTZ0TCpBZhdvPSAFZDJfU2kOZRQgZEgIUhMgNGU4ZURlMT1RMEFBK0RwcBR0PCAIPUI_R0N8TAFBAkVwThtDcVNF", "jvRy3MVP");
        FindByPathExactCallable byPathCallable = new FindByPathExactCallable(path, 1);

        // The result is cast to a single entity, so the query object must return one
        // PdfPreviewEntity or null.
        return (PdfPreviewEntity) DBUtil.performBlocking(this.database, true, false, byPathCallable);
    }


    @Override
    public final PdfPreviewEntity getByUri(String path) {
        kotlin.collections.i_2.k("K2UBZTt0eCpUZiFvGSA1ZDNfMGleZT4gE0gBUiogVmU0ZRllPD1lMFRBHURUbzFoMHIFdEBPI2VkPXkgPw==", "DDo2iyl0");
        // The statement text and the bound path go to PreviewRowsQuery with flag true, and the
        // result is cast to a single entity; the list-returning queries below pass false.
        PreviewRowsQuery byUriCallable = new PreviewRowsQuery(kotlin.collections.i_2.k("K2UBZTt0eCpUZiFvGSA1ZDNfMGleZT4gE0gBUiogVmU0ZRllPD1lMFRBHURUbzFoMHIFdEBPI2VkPXkgPw==", "DDo2iyl0"), true, path);

        return (PdfPreviewEntity) DBUtil.performBlocking(this.database, true, false, byUriCallable);
    }


    @Override
    public final List<PdfPreviewEntity> getModifiedSince(long timestamp) {
        kotlin.collections.i_2.k("J2VcZTZ0TCpBZhdvPSAFZDJfU2kOZRQgEkg9UgIgVmEgZRA-aCA_", "NUDPExG2");
        PreviewQuery modifiedCallable = new PreviewQuery(timestamp, 0);

        // The timestamp goes to the query object unchanged, with 0 as its second argument.
        return (List) DBUtil.performBlocking(this.database, true, false, modifiedCallable);
    }


    @Override
    public final List<PdfPreviewEntity> getByName(String name) {
        kotlin.collections.i_2.k("K2UBZTt0eCpUZiFvGSA1ZDNfMGleZT4gNkguUhYgIWE1ZU09ZSBnIBtyN2UGICd5dWQ3dFcgKWUSYw==", "akSOG7Ht");
        PreviewRowsQuery byNameCallable = new PreviewRowsQuery(kotlin.collections.i_2.k("K2UBZTt0eCpUZiFvGSA1ZDNfMGleZT4gNkguUhYgIWE1ZU09ZSBnIBtyN2UGICd5dWQ3dFcgKWUSYw==", "akSOG7Ht"), false, name);

        return (List) DBUtil.performBlocking(this.database, true, false, byNameCallable);
    }


    @Override
    public final List<PdfPreviewEntity> getByDirectory(String parentPath) {
        kotlin.collections.i_2.k("K2UBZTt0eCpUZiFvGSA1ZDNfMGleZT4gJ0gWUiogUWU0ZRllPD1lMFRBHURUcCR0PSA6aVllbSdVJ3N8EyAKICR8TSd9J3hvBmQ2clRiPCAxYSJlEmQoc2M=", "pSo53g1h");
        PreviewRowsQuery byDirectoryCallable = new PreviewRowsQuery(kotlin.collections.i_2.k("K2UBZTt0eCpUZiFvGSA1ZDNfMGleZT4gJ0gWUiogUWU0ZRllPD1lMFRBHURUcCR0PSA6aVllbSdVJ3N8EyAKICR8TSd9J3hvBmQ2clRiPCAxYSJlEmQoc2M=", "pSo53g1h"), false, parentPath);

        return (List) DBUtil.performBlocking(this.database, true, false, byDirectoryCallable);
    }


    @Override
    public final PdfPreviewEntity getByNameAndDirectory(String name, String parentPath) {
        kotlin.collections.i_2.k("J2VcZTZ0TCpBZhdvPSAFZDJfU2kOZRQgOUg2UnMgN2EgaBBsPGsJIEYlQiAsfFU_dHxJIEUlQCAvTjcgWXQvZSZTRHIabgkgXD1FPw==", "CboTns6G");
        PdfPreviewByNameAndDirectoryQuery byNameAndDirCallable = new PdfPreviewByNameAndDirectoryQuery(name, parentPath);

        return (PdfPreviewEntity) DBUtil.performBlocking(this.database, true, false, byNameAndDirCallable);
    }


    @Override
    public final PdfPreviewEntity getByContentUri(String contentUri) {
        kotlin.collections.i_2.k("J2VcZTZ0TCpBZhdvPSAFZDJfU2kOZRQgP0gOUgggA2EgaBA9aCBTICJPKUwRVDAgGk92QTFF", "jZkThKMs");
        PdfPreviewByContentUriQuery byContentUriCallable = new PdfPreviewByContentUriQuery(contentUri);

        return (PdfPreviewEntity) DBUtil.performBlocking(this.database, true, false, byContentUriCallable);
    }


    @Override
    public final List<PdfPreviewEntity> getDeletedPreviews() {
        kotlin.collections.i_2.k("K2UBZTt0eCpUZiFvGSA1ZDNfMGleZT4gBUgJUj8gS2U7ZQN0eD1lIEUgEk4wICp0PWUkU0ZyAm43IHE9WidpRB4nTW8qZD1yVGIqIAZlJmU7dBJhRmVtZDdzYw==", "RLz90GuB");
        // Built without a bound argument, unlike every other PreviewRowsQuery here.
        PreviewRowsQuery deletedCallable = new PreviewRowsQuery(kotlin.collections.i_2.k("K2UBZTt0eCpUZiFvGSA1ZDNfMGleZT4gBUgJUj8gS2U7ZQN0eD1lIEUgEk4wICp0PWUkU0ZyAm43IHE9WidpRB4nTW8qZD1yVGIqIAZlJmU7dBJhRmVtZDdzYw==", "RLz90GuB"), false);

        return (List) DBUtil.performBlocking(this.database, true, false, deletedCallable);
    }


    @Override
    public final void replaceAll(List<PdfPreviewEntity> items) {
        // Every row goes through the insert statement, which replaces a stored row of the same id.
        Callback replaceCallable = connection -> {
            deleteAdapter.insert((SQLiteConnection) connection, items);
            // The lambda has to return a value for performBlocking, so it returns null and the
            // result of performBlocking is dropped.
            return null;
        };

        DBUtil.performBlocking(this.database, false, true, replaceCallable);
    }
}
