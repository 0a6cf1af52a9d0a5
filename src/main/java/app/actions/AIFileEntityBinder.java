/*
 * Binds one AIFileEntity to the statement returned by createQuery, so that Room's
 * EntityInsertAdapter can insert file entities. Room prepares that statement and then calls bind
 * once per entity. bind fills parameters 1 through 17 in a fixed order, and that order has to
 * match the placeholder order in the statement text.
 */
package app.actions;

import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;

import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIFileEntity;

public final class AIFileEntityBinder extends EntityInsertAdapter<Object> {
    @Override
    public final String createQuery() {
        // Returns the statement text that Room prepares before binding. Its placeholders must line
        // up with bind's indices 1 to 17.
        return kotlin.collections.i_2.k("EU4-RQpUeE8mIAFFJEwEQxAgH05mT21gVGkqZj1sEHM4IEVgMWQ4LBRyNm0bdCBGPGwzUFN0JWAZYBNpOGUlYSxoDSw4ZjFsEU4ybRFgaWAzaTplZnk9ZVUsFWM1biZoN3claSt0N3INYH9gEmkpZQZpLGVSLC11RWwaYTBUHG09YEFgPXgsZRpkNmQyaSBsMXMZbldgYWBQeAFlOmQQZB5pCGw8cwx3G2B_YBF4MWU7ZDNkdGkobFFzIWgmZRBgdGAIeCxlNmQRZBpuAEYsZTlkJU9cZS0sVWUNdDFuEWU8SQN0Hmk9bBBzB3cbYGlgMHgiZVxkKGR8bgFGPWUZZCtUBXI9ZTgsFGUrdBFuIWUxQjlvXmUsbnNpEGwwczpuPWBBYD14LGUaZDZkNm8qbDBhOEZbZSFkRlQCbzQsFWUgdAhuPGU8QhtvP2UVbgNpMGwyc2ZoP2VQYFwgAkE5VR1TTSg2dTRsHWZ7P1ggdSl5P3o_Hj9hPxk_WT94P1k_dD9BP3Q_dD9YP38_WD9pPyk=", "5uTuimLN");
    }

    @Override
    public final void bind(SQLiteStatement sqlCursor, Object obj) {
        // The adapter is typed to Object, so anything other than an AIFileEntity fails here with
        // ClassCastException.
        AIFileEntity aIFileEntity = (AIFileEntity) obj;
        sqlCursor.bindLong(1, aIFileEntity.getId());
        // A nullable text column is bound as SQL NULL when its getter returns null, because
        // bindText accepts only a non-null string.
        if (aIFileEntity.getRemoteFilePath() == null) {
            sqlCursor.bindNull(2);
        } else {
            sqlCursor.bindText(2, aIFileEntity.getRemoteFilePath());
        }
        if (aIFileEntity.getFilePath() == null) {
            sqlCursor.bindNull(3);
        } else {
            sqlCursor.bindText(3, aIFileEntity.getFilePath());
        }
        if (aIFileEntity.getFileName() == null) {
            sqlCursor.bindNull(4);
        } else {
            sqlCursor.bindText(4, aIFileEntity.getFileName());
        }
        // Integer fields go to bindLong as they are. The id sits at index 1, so index n here is
        // always the n-th placeholder of the statement.
        sqlCursor.bindLong(5, aIFileEntity.getFileType());
        sqlCursor.bindLong(6, aIFileEntity.getCanShowHistory());
        sqlCursor.bindLong(7, aIFileEntity.getFileSize());
        sqlCursor.bindLong(8, aIFileEntity.getUploadTime());
        if (aIFileEntity.getExtendedFieldsOne() == null) {
            sqlCursor.bindNull(9);
        } else {
            sqlCursor.bindText(9, aIFileEntity.getExtendedFieldsOne());
        }
        if (aIFileEntity.getExtendedFieldsTwo() == null) {
            sqlCursor.bindNull(10);
        } else {
            sqlCursor.bindText(10, aIFileEntity.getExtendedFieldsTwo());
        }
        if (aIFileEntity.getExtendedFieldsThree() == null) {
            sqlCursor.bindNull(11);
        } else {
            sqlCursor.bindText(11, aIFileEntity.getExtendedFieldsThree());
        }
        sqlCursor.bindLong(12, aIFileEntity.getExtendedIntFieldsOne());
        sqlCursor.bindLong(13, aIFileEntity.getExtendedIntFieldsTwo());
        sqlCursor.bindLong(14, aIFileEntity.getExtendedIntFieldsThree());
        // Booleans are stored as 1 or 0. For example, isExtendedBooleanFieldsOne true binds 1 at
        // index 15, and false binds 0.
        sqlCursor.bindLong(15, (long) (aIFileEntity.isExtendedBooleanFieldsOne() ? 1 : 0));
        sqlCursor.bindLong(16, (long) (aIFileEntity.isExtendedBooleanFieldsTwo() ? 1 : 0));
        sqlCursor.bindLong(17, (long) (aIFileEntity.isExtendedBooleanFieldsThree() ? 1 : 0));
    }

    public AIFileEntityBinder() {
        super();
    }
}
