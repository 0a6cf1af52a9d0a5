/*
 * Turns a RemoteInfo object into the 28 positional parameters of one insert statement, so Room's
 * EntityInsertAdapter can write it through a SQLite connection. createQuery supplies the statement
 * text and bind fills in its parameters. The slot order written in bind is the contract between
 * the two methods. TranslateDaoImpl holds one instance and uses it for its insert method.
 */
package app.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Typed as Object so the class fits Room's generic adapter API. Any argument that is not a
 * RemoteInfo fails the cast in bind with a ClassCastException.
 */
public final class CacheEntryInsertAdapter extends EntityInsertAdapter<Object> {
    @Override
    public final void bind(SQLiteStatement sqliteStatement, Object obj) {
        RemoteInfo remoteInfo = (RemoteInfo) obj;
        // Slot 1 takes the numeric id with no null case. Like every primitive field here, it is
        // bound as it stands, unlike the String fields that follow.
        sqliteStatement.bindLong(1, remoteInfo.id);
        String path = remoteInfo.path;
        // Each String column uses the same pattern: a null field binds SQL NULL rather than text,
        // so slots 2 to 11 can each be NULL independently.
        if (path == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindText(2, path);
        }
        String cachePath = remoteInfo.cachePath;
        if (cachePath == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindText(3, cachePath);
        }
        String originName = remoteInfo.originName;
        if (originName == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindText(4, originName);
        }
        String uniqueName = remoteInfo.uniqueName;
        if (uniqueName == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindText(5, uniqueName);
        }
        String uploadUrl = remoteInfo.uploadUrl;
        if (uploadUrl == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindText(6, uploadUrl);
        }
        String buck = remoteInfo.buck;
        if (buck == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindText(7, buck);
        }
        String pack = remoteInfo.pack;
        if (pack == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindText(8, pack);
        }
        String area = remoteInfo.area;
        if (area == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindText(9, area);
        }
        String add = remoteInfo.add;
        if (add == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindText(10, add);
        }
        String oth = remoteInfo.oth;
        if (oth == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindText(11, oth);
        }
        // Numbers are interleaved with the text slots: 12 and 13, then the languages at 14 and 15.
        sqliteStatement.bindLong(12, remoteInfo.needInsert);
        sqliteStatement.bindLong(13, remoteInfo.translateMode);
        String sourceLanguage = remoteInfo.sourceLanguage;
        if (sourceLanguage == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindText(14, sourceLanguage);
        }
        String targetLanguage = remoteInfo.targetLanguage;
        if (targetLanguage == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindText(15, targetLanguage);
        }
        // Slots 16 and 17 take originLastModified and createTime as raw longs, with no conversion.
        sqliteStatement.bindLong(16, remoteInfo.originLastModified);
        sqliteStatement.bindLong(17, remoteInfo.createTime);
        // Slots 18 to 22 return to nullable text: remoteId, language and the three extended text
        // fields.
        String remoteId = remoteInfo.remoteId;
        if (remoteId == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindText(18, remoteId);
        }
        String language = remoteInfo.language;
        if (language == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindText(19, language);
        }
        String extendedFieldsOne = remoteInfo.extendedFieldsOne;
        if (extendedFieldsOne == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindText(20, extendedFieldsOne);
        }
        String extendedFieldsTwo = remoteInfo.extendedFieldsTwo;
        if (extendedFieldsTwo == null) {
            sqliteStatement.bindNull(21);
        } else {
            sqliteStatement.bindText(21, extendedFieldsTwo);
        }
        String extendedFieldsThree = remoteInfo.extendedFieldsThree;
        if (extendedFieldsThree == null) {
            sqliteStatement.bindNull(22);
        } else {
            sqliteStatement.bindText(22, extendedFieldsThree);
        }
        // The three int columns occupy slots 23 to 25, after the last text slot at 22.
        sqliteStatement.bindLong(23, remoteInfo.pageCount);
        sqliteStatement.bindLong(24, remoteInfo.extendedIntFieldsOne);
        sqliteStatement.bindLong(25, remoteInfo.extendedIntFieldsTwo);
        // Slots 26 to 28 hold the booleans: a true field is stored as 1 and a false field as 0.
        sqliteStatement.bindLong(26, remoteInfo.extendedBooleanFieldsOne ? 1L : 0L);
        sqliteStatement.bindLong(27, remoteInfo.extendedBooleanFieldsTwo ? 1L : 0L);
        sqliteStatement.bindLong(28, remoteInfo.extendedBooleanFieldsThree ? 1L : 0L);
    }

    @Override
    public final String createQuery() {
        // Returns the SQL text that i_2.k builds from its two string arguments. bind writes
        // parameters 1 to 28, so this statement has to expose those positions in the same column
        // order. Reordering one method without the other shifts values into the wrong columns.
        return kotlin.collections.i_2.k("HU5jRQdUTE8zIDdFAEw0QxEgfE42T0dgR3IgbiNsBnQxX1hpJnQDchhfA2k8ZSppOmZaYEIoB2lXYG1gP3IOZz1uYGEhaAwsAWMEYzhlJWEgaFUsAnQVYV1zLWEkZQNQNXJVbiFQDXQJYElgJW4ccSFle2EPZQcsU3UxbD9hA1UmbFAsNWIZYwpgSWAgYRZrNCxVYRBlBmAfYCBkNGBLYDt0WGB5YBluMnUVcD9yAUM7ZFBgTmAXYVRlAm8lbhNgeGBfcjxnBW4tYQtgfGABYSZnUHQuYQlgH2A0cDRhE2UAaV1lNSwMbxNpAmk-TBRzIE1aZAtmDmVXYG1gIGQBTDVuV3U0ZwlDDmQAYHxgAWEmZ1B0LmEJZ0ZhJmUTbwNlNCxQZS10CW4FZQFGOWUZZCdPW2UCLAdlS3QkbjRlA0Y9ZVxkJlQbbwEsBWUodBBuMGVRRgtlC2RAVClyNWUHLDRlSHQwbghlBUkLdBZpEGwwc3puB2BLYFZ4NWU-ZAJkHW5ERjxlAGQSVBJvMCwVZSx0UG4GZQNJXXQHaTVsA3MAaEJlMGBAYAR4EWU-ZBBkFm9abAdhCUZaZS1kI08JZTQsUGUtdAluBWUBQj9vGWU1bnNpB2wDc2d3LmB8YAJ4IGVeZDBkLm8ObABhPkYcZThkRlQKcgJlUylhVhFMMkUHIBhuIGwAaQcoWixwMFwsaywKLF0sWCwMLH4sbyxYLGssDyxqLFMsXixaLG8sSixrLAosXSxYLAwsfixvLFgsaywPLGop", "WDNJ3APg");
    }
}
