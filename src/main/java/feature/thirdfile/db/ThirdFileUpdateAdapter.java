/*
 * Binds a ThirdFileEntity into the update statement that ThirdFileDaoImpl's upsert falls back to
 * when an insert conflicts. Positions 1 to 18 are filled exactly as ThirdFileInsertAdapter fills
 * them: the id, then text fields as NULL or text, then numbers as long values, then booleans as 1
 * or 0. The id is bound once more at position 19, so the statement must have 19 placeholders. A
 * column change has to be made in both adapters and in the schema check together.
 */
package feature.thirdfile.db;

import androidx.room.EntityDeleteOrUpdateAdapter;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity;

import androidx.sqlite.SQLiteStatement;

public final class ThirdFileUpdateAdapter extends EntityDeleteOrUpdateAdapter<Object> {

    @Override
    public final String createQuery() {
        return i_2.k("", "");
    }

    @Override
    public final void bind(SQLiteStatement sqlCursor, Object obj) {
        // An object that is not a ThirdFileEntity throws ClassCastException before anything is
        // bound.
        ThirdFileEntity entity = (ThirdFileEntity) obj;
        sqlCursor.bindLong(1, entity.getId());
        // Null text binds SQL NULL rather than text. The same rule applies at positions 3, 4 and 8
        // to 11.
        if (entity.getThirdUri() == null) {
            sqlCursor.bindNull(2);
        } else {
            sqlCursor.bindText(2, entity.getThirdUri());
        }

        if (entity.getFilePath() == null) {
            sqlCursor.bindNull(3);
        } else {
            sqlCursor.bindText(3, entity.getFilePath());
        }

        if (entity.getFileName() == null) {
            sqlCursor.bindNull(4);
        } else {
            sqlCursor.bindText(4, entity.getFileName());
        }

        sqlCursor.bindLong(5, entity.getLastModified());
        sqlCursor.bindLong(6, entity.getFileSize());
        // true is stored as 1 and false as 0, as at positions 15 to 18.
        sqlCursor.bindLong(7, entity.isNewParser() ? 1L : 0L);
        if (entity.getExtendedFieldsOne() == null) {
            sqlCursor.bindNull(8);
        } else {
            sqlCursor.bindText(8, entity.getExtendedFieldsOne());
        }

        if (entity.getExtendedFieldsTwo() == null) {
            sqlCursor.bindNull(9);
        } else {
            sqlCursor.bindText(9, entity.getExtendedFieldsTwo());
        }

        if (entity.getExtendedFieldsThree() == null) {
            sqlCursor.bindNull(10);
        } else {
            sqlCursor.bindText(10, entity.getExtendedFieldsThree());
        }

        if (entity.getExtendedFieldsFour() == null) {
            sqlCursor.bindNull(11);
        } else {
            sqlCursor.bindText(11, entity.getExtendedFieldsFour());
        }

        // Positions 12 to 14 take the int fields Two, Three and Four, matching the insert
        // adapter's order.
        sqlCursor.bindLong(12, entity.getExtendedIntFieldsTwo());
        sqlCursor.bindLong(13, entity.getExtendedIntFieldsThree());
        sqlCursor.bindLong(14, entity.getExtendedIntFieldsFour());
        sqlCursor.bindLong(15, entity.isExtendedBooleanFieldsOne() ? 1L : 0L);
        sqlCursor.bindLong(16, entity.isExtendedBooleanFieldsTwo() ? 1L : 0L);
        sqlCursor.bindLong(17, entity.isExtendedBooleanFieldsThree() ? 1L : 0L);
        sqlCursor.bindLong(18, entity.isExtendedBooleanFieldsFour() ? 1L : 0L);
        // Position 19 is one past the 18 column values and carries the id again, the key that
        // selects which row the update rewrites.
        sqlCursor.bindLong(19, entity.getId());
    }
}
