/*
 * Looks up one AIFileEntity by id on the SQLiteConnection it is invoked with. Each column position
 * is resolved by name before stepping. If a row comes back, its 17 values are copied through the
 * entity's setters; if none does, null is returned. The statement is closed afterwards in every
 * case.
 */
package app.actions;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity;

public final class QueryFileEntityById implements Function1 {
    public final long fileId;

    public QueryFileEntityById(long fileId) {
        this.fileId = fileId;
    }

    @Override
    public final Object invoke(Object conn) {
        try {
            long fileId = this.fileId;
            String sql = kotlin.collections.i_2.k("C0UhRRtUeCpURgFPOSAkaQpmP2xXc213I2U9ZRBpKCBlID8=", "KO0Lcls7");
            // The argument is cast to SQLiteConnection. The statement text returned by the call
            // above is prepared, and the id is its parameter 1.
            SQLiteStatement stmt = ((SQLiteConnection) conn).prepare(sql);
            try {
                stmt.bindLong(1, fileId);
                // Column indices are found by name, so the mapping does not depend on column order
                // in the result. getColumnIndexOrThrow throws when a name is absent, and because
                // the lookups run before step, a missing column fails even when no row would
                // match.
                int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("PWQ=", "16wKtIgI"));
                int remoteFilePathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("KmUObxllHGlbZTdhRmg=", "qVXcmZX2"));
                int filePathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("UGkbZRhhDGg=", "AF6wHxLq"));
                int fileNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("MmlcZRthAWU=", "3lyYlfKJ"));
                int fileTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("MmlcZQF5HGU=", "8xnXguQD"));
                int canShowHistoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("E2EqU19vJUhecxNvQHk=", "WXpD7R7A"));
                int fileSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("PmkBZQtpImU=", "an2IFBXp"));
                int uploadTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("P3AKbwRkH2laZQ==", "W9JfeKPT"));
                int extendedFieldsOneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("BngBZR9kK2RxaQJsVnN5bmU=", "jJcuqNrq"));
                int extendedFieldsTwoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("MHgdZTtkPWRxaQJsVnNid28=", "QOUiUXHW"));
                int extendedFieldsThreeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("Dng6ZVdkDWRxaQJsVnNiaCNlZQ==", "BkkN9h32"));
                int extendedIntFieldsOneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("MXhEZTtkCWQobhFGOWUZZCdPW2U=", "U8DvbOvX"));
                int extendedIntFieldsTwoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZUIW8=", "3k1ZgHSD"));
                int extendedIntFieldsThreeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZUPnJXZQ==", "bvFamcFf"));
                int extendedBooleanFieldsOneColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("MXhEZTtkCWQjbwpsNWEbRj1lWWQRTwll", "VUckJ3fj"));
                int extendedBooleanFieldsTwoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("MXhEZTtkCWQjbwpsNWEbRj1lWWQRVBBv", "hzxA1M4w"));
                int extendedBooleanFieldsThreeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, kotlin.collections.i_2.k("MXhEZTtkCWQjbwpsNWEbRj1lWWQRVA9yKWU=", "6CcPLlcs"));
                // Only the first row is read. Further matching rows are ignored, and no row at all
                // gives null.
                if (stmt.step()) {
                    AIFileEntity entity = new AIFileEntity();
                    entity.setId(stmt.getLong(idColumn));
                    // Each nullable text column is checked with isNull first, so a SQL NULL
                    // reaches the entity as Java null.
                    entity.setRemoteFilePath(stmt.isNull(remoteFilePathColumn) ? null : stmt.getText(remoteFilePathColumn));
                    entity.setFilePath(stmt.isNull(filePathColumn) ? null : stmt.getText(filePathColumn));
                    entity.setFileName(stmt.isNull(fileNameColumn) ? null : stmt.getText(fileNameColumn));
                    // Integer columns are read as long and narrowed with an int cast, which keeps
                    // only the low 32 bits: a stored 4294967297 becomes 1. fileSize and uploadTime
                    // are set from the full long.
                    entity.setFileType((int) stmt.getLong(fileTypeColumn));
                    entity.setCanShowHistory((int) stmt.getLong(canShowHistoryColumn));
                    entity.setFileSize(stmt.getLong(fileSizeColumn));
                    entity.setUploadTime(stmt.getLong(uploadTimeColumn));
                    entity.setExtendedFieldsOne(stmt.isNull(extendedFieldsOneColumn) ? null : stmt.getText(extendedFieldsOneColumn));
                    entity.setExtendedFieldsTwo(stmt.isNull(extendedFieldsTwoColumn) ? null : stmt.getText(extendedFieldsTwoColumn));
                    entity.setExtendedFieldsThree(stmt.isNull(extendedFieldsThreeColumn) ? null : stmt.getText(extendedFieldsThreeColumn));
                    entity.setExtendedIntFieldsOne((int) stmt.getLong(extendedIntFieldsOneColumn));
                    entity.setExtendedIntFieldsTwo((int) stmt.getLong(extendedIntFieldsTwoColumn));
                    entity.setExtendedIntFieldsThree((int) stmt.getLong(extendedIntFieldsThreeColumn));
                    // A boolean is true for any nonzero value after narrowing to int, so a stored
                    // 2 reads as true like 1. A stored 4294967296 narrows to 0 and reads as false.
                    entity.setExtendedBooleanFieldsOne(((int) stmt.getLong(extendedBooleanFieldsOneColumn)) != 0);
                    entity.setExtendedBooleanFieldsTwo(((int) stmt.getLong(extendedBooleanFieldsTwoColumn)) != 0);
                    entity.setExtendedBooleanFieldsThree(((int) stmt.getLong(extendedBooleanFieldsThreeColumn)) != 0);
                    return entity;
                }
                return null;
            } finally {
                // The finally block closes the statement whether a row was found, none matched, or
                // mapping threw.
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
