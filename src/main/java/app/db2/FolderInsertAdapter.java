/*
 * Supplies Room with the SQL text and the parameter bindings for a delete-or-update statement, in
 * one of two shapes picked by the integer given to the constructor. Room's
 * EntityDeleteOrUpdateAdapter calls createQuery to prepare the statement and then calls bind for
 * each entity before running it, so both switches here must agree on the same entityType. Type 0
 * works on PdfPreviewEntity and binds one id; every other type works on FolderEntity and fills 22
 * placeholders, the last of which repeats the id.
 */
package app.db2;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityDeleteOrUpdateAdapter;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity;

public final class FolderInsertAdapter
        extends EntityDeleteOrUpdateAdapter<Object> {
    // 0 binds a PdfPreviewEntity by id, any other value binds a full FolderEntity row
    public final int entityType;

    /**
     * The field is final, so one instance always produces the same statement and always expects
     * the same entity class for its whole lifetime.
     */
    public FolderInsertAdapter(int entityType) {
        this.entityType = entityType;
    }

    @Override
    public final String createQuery() {
        // Only 0 has its own case; any other value, negative ones included, falls through to the
        // statement for the full FolderEntity row, which the default branch of bind fills.
        switch (this.entityType) {
            case 0: {

                // The statement text is whatever this call returns for its two string arguments;
                // its placeholder count must match the single bindLong in case 0 of bind.
                return kotlin.collections.i_2.k("HEUhRQxFeEYmTx4gFHAhZgpmP2xXcy0gFkhyUhMgV2k8YE09eD8=", "A7V7S0eT");
            }
        }

        return kotlin.collections.i_2.k("DVApQQxFeGAGZTJkEXIaZjpsMmVAYG1TPFRzYCRkFiBlIFIsOHA5chFuJ1AVdC1gdT12Px5gK28VZDZyHWECaDggUCBnLDhmG2w3ZQZOJG0wYHY9Ej9hYBpyNmE5ZSJpNWUNIGUgZywUbDJzAE0qZDxmP2VWYG09WT9_YCFhBXQOaQh3PWQ4IEkgbCwUZixsMFM_eldgbT1ZP39gLmgfbDxGAmw8ZSpTHXo2YFQ9ZT95YDVoW2wpRhBsNlMkehNgeD1NP3RgPXgAZT1kEWQDaTBsMnN9bihgWT1zP2FgE3gsZQNkPWQeaRFsN3MgdypgdT12Px5gKHgNZT1kKGQwaT1sCXMMaCplEWBzPVQ_aWAweCJlXGQoZD9pNmwpczBvLXINIGUgZywUZSt0EW4hZTFJOHR0aShsHXMHdyJgVj14P0FgPXgsZRpkNmQ9bjFGPGU6ZEFUJXIcZTMgcCBJLDhlFXQ9bjxlEEk9dDJpIGwxcxBvR3ItIEQgbCwtaQVFIHQIbjxlPEIbbz9lFW4DaTBsMnN9bihgWT1zP2FgH3MdeBllNmQ9ZDZvPGwRYStGPGU6ZEFUOm8ZIG4gciwWaStFFXQ9bjxlEEI8bxhlJG4TaTNsVnMZaAtlNmBtPVY_dGAEcx14LGUaZDZkNm8qbDBhOEZbZSFkCkY8dT9gVj14P01XEEUKRVRgOmQUIHggPw==", "ySMvh6iT");
    }

    @Override
    public final void bind(SQLiteStatement paramSQLiteStatement, Object paramObject) {
        // The cast in each branch throws ClassCastException when the entity's class does not fit
        // entityType, e.g. a FolderEntity handed to an adapter built with 0.
        switch (this.entityType) {
            case 0: {

                paramSQLiteStatement.bindLong(1, ((PdfPreviewEntity) paramObject).getId());
                return;
            }
            default: {
                // Placeholders 1 to 21 are filled in a fixed column order and 22 gets the id
                // again; this order must match the placeholders of the statement from createQuery.
                FolderEntity folderEntity = (FolderEntity) paramObject;
                paramSQLiteStatement.bindLong(1, folderEntity.getId());
                // A null string is bound as SQL NULL rather than being passed to bindText; the
                // same check repeats for positions 3, 4 and 11 to 14.
                if (folderEntity.getParentPath() == null) {

                    paramSQLiteStatement.bindNull(2);
                } else {

                    paramSQLiteStatement.bindText(2, folderEntity.getParentPath());
                }
                if (folderEntity.getFolderPath() == null) {

                    paramSQLiteStatement.bindNull(3);
                } else {

                    paramSQLiteStatement.bindText(3, folderEntity.getFolderPath());
                }
                if (folderEntity.getFolderName() == null) {

                    paramSQLiteStatement.bindNull(4);
                } else {

                    paramSQLiteStatement.bindText(4, folderEntity.getFolderName());
                }
                // Times and counts are bound as longs with no null check or conversion.
                paramSQLiteStatement.bindLong(5, folderEntity.getCreateTime());
                paramSQLiteStatement.bindLong(6, folderEntity.getLastModified());
                paramSQLiteStatement.bindLong(7, folderEntity.getLastViewed());
                paramSQLiteStatement.bindLong(8, folderEntity.getFileSize());
                paramSQLiteStatement.bindLong(9, folderEntity.getChildFolderSize());
                paramSQLiteStatement.bindLong(10, folderEntity.getChildFileSize());
                if (folderEntity.getExtendedFieldsOne() == null) {

                    paramSQLiteStatement.bindNull(11);
                } else {

                    paramSQLiteStatement.bindText(11, folderEntity.getExtendedFieldsOne());
                }
                if (folderEntity.getExtendedFieldsTwo() == null) {

                    paramSQLiteStatement.bindNull(12);
                } else {

                    paramSQLiteStatement.bindText(12, folderEntity.getExtendedFieldsTwo());
                }
                if (folderEntity.getExtendedFieldsThree() == null) {

                    paramSQLiteStatement.bindNull(13);
                } else {

                    paramSQLiteStatement.bindText(13, folderEntity.getExtendedFieldsThree());
                }
                if (folderEntity.getExtendedFieldsFour() == null) {

                    paramSQLiteStatement.bindNull(14);
                } else {

                    paramSQLiteStatement.bindText(14, folderEntity.getExtendedFieldsFour());
                }
                paramSQLiteStatement.bindLong(15, folderEntity.getExtendedIntFieldsTwo());
                paramSQLiteStatement.bindLong(16, folderEntity.getExtendedIntFieldsThree());
                paramSQLiteStatement.bindLong(17, folderEntity.getExtendedIntFieldsFour());
                // Booleans are stored as 1 or 0, e.g. isExtendedBooleanFieldsOne() returning true
                // binds 1L at position 18.
                paramSQLiteStatement.bindLong(18, folderEntity.isExtendedBooleanFieldsOne() ? 1L : 0L);
                paramSQLiteStatement.bindLong(19, folderEntity.isExtendedBooleanFieldsTwo() ? 1L : 0L);
                paramSQLiteStatement.bindLong(20, folderEntity.isExtendedBooleanFieldsThree() ? 1L : 0L);
                paramSQLiteStatement.bindLong(21, folderEntity.isExtendedBooleanFieldsFour() ? 1L : 0L);

                // Both this placeholder and the first take their value from getId(), so they
                // always hold the same id.
                paramSQLiteStatement.bindLong(22, folderEntity.getId());
                return;
            }
        }
    }

}
