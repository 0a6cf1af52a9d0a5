package app.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * Insert adapter for RemoteInfo rows. It binds 28 parameters in a fixed order, and that order must
 * match the statement createQuery() returns.
 */
public final class CacheEntryInsertAdapter extends EntityInsertAdapter<Object> {
    @Override
    public final void bind(SQLiteStatement sqliteStatement, Object obj) {
        // obj must be a RemoteInfo, otherwise this cast throws ClassCastException.
        RemoteInfo remoteInfo = (RemoteInfo) obj;
        sqliteStatement.bindLong(1, remoteInfo.id);
        // Each nullable text field goes to bindNull when null, so the column stores SQL NULL.
        String str = remoteInfo.path;
        if (str == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindText(2, str);
        }
        String str2 = remoteInfo.cachePath;
        if (str2 == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindText(3, str2);
        }
        String str3 = remoteInfo.originName;
        if (str3 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindText(4, str3);
        }
        String str4 = remoteInfo.uniqueName;
        if (str4 == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindText(5, str4);
        }
        String str5 = remoteInfo.uploadUrl;
        if (str5 == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindText(6, str5);
        }
        String str6 = remoteInfo.buck;
        if (str6 == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindText(7, str6);
        }
        String str7 = remoteInfo.pack;
        if (str7 == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindText(8, str7);
        }
        String str8 = remoteInfo.area;
        if (str8 == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindText(9, str8);
        }
        String str9 = remoteInfo.add;
        if (str9 == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindText(10, str9);
        }
        String str10 = remoteInfo.oth;
        if (str10 == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindText(11, str10);
        }
        // Numbers are interleaved with the text slots: 12 and 13, then the languages at 14 and 15.
        sqliteStatement.bindLong(12, remoteInfo.needInsert);
        sqliteStatement.bindLong(13, remoteInfo.translateMode);
        String str11 = remoteInfo.sourceLanguage;
        if (str11 == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindText(14, str11);
        }
        String str12 = remoteInfo.targetLanguage;
        if (str12 == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindText(15, str12);
        }
        sqliteStatement.bindLong(16, remoteInfo.originLastModified);
        sqliteStatement.bindLong(17, remoteInfo.createTime);
        String str13 = remoteInfo.remoteId;
        if (str13 == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindText(18, str13);
        }
        String str14 = remoteInfo.language;
        if (str14 == null) {
            sqliteStatement.bindNull(19);
        } else {
            sqliteStatement.bindText(19, str14);
        }
        String str15 = remoteInfo.extendedFieldsOne;
        if (str15 == null) {
            sqliteStatement.bindNull(20);
        } else {
            sqliteStatement.bindText(20, str15);
        }
        String str16 = remoteInfo.extendedFieldsTwo;
        if (str16 == null) {
            sqliteStatement.bindNull(21);
        } else {
            sqliteStatement.bindText(21, str16);
        }
        String str17 = remoteInfo.extendedFieldsThree;
        if (str17 == null) {
            sqliteStatement.bindNull(22);
        } else {
            sqliteStatement.bindText(22, str17);
        }
        // The three int columns occupy slots 23 to 25, after the last text slot at 22.
        sqliteStatement.bindLong(23, remoteInfo.pageCount);
        sqliteStatement.bindLong(24, remoteInfo.extendedIntFieldsOne);
        sqliteStatement.bindLong(25, remoteInfo.extendedIntFieldsTwo);
        // Flags are stored as 1 or 0, since SQLite has no boolean type.
        sqliteStatement.bindLong(26, remoteInfo.extendedBooleanFieldsOne ? 1L : 0L);
        sqliteStatement.bindLong(27, remoteInfo.extendedBooleanFieldsTwo ? 1L : 0L);
        sqliteStatement.bindLong(28, remoteInfo.extendedBooleanFieldsThree ? 1L : 0L);
    }

    @Override
    public final String createQuery() {
        // The decoded statement must contain 28 placeholders in the order bound above.
        return kotlin.collections.i_2.k("HU5jRQdUTE8zIDdFAEw0QxEgfE42T0dgR3IgbiNsBnQxX1hpJnQDchhfA2k8ZSppOmZaYEIoB2lXYG1gP3IOZz1uYGEhaAwsAWMEYzhlJWEgaFUsAnQVYV1zLWEkZQNQNXJVbiFQDXQJYElgJW4ccSFle2EPZQcsU3UxbD9hA1UmbFAsNWIZYwpgSWAgYRZrNCxVYRBlBmAfYCBkNGBLYDt0WGB5YBluMnUVcD9yAUM7ZFBgTmAXYVRlAm8lbhNgeGBfcjxnBW4tYQtgfGABYSZnUHQuYQlgH2A0cDRhE2UAaV1lNSwMbxNpAmk-TBRzIE1aZAtmDmVXYG1gIGQBTDVuV3U0ZwlDDmQAYHxgAWEmZ1B0LmEJZ0ZhJmUTbwNlNCxQZS10CW4FZQFGOWUZZCdPW2UCLAdlS3QkbjRlA0Y9ZVxkJlQbbwEsBWUodBBuMGVRRgtlC2RAVClyNWUHLDRlSHQwbghlBUkLdBZpEGwwc3puB2BLYFZ4NWU-ZAJkHW5ERjxlAGQSVBJvMCwVZSx0UG4GZQNJXXQHaTVsA3MAaEJlMGBAYAR4EWU-ZBBkFm9abAdhCUZaZS1kI08JZTQsUGUtdAluBWUBQj9vGWU1bnNpB2wDc2d3LmB8YAJ4IGVeZDBkLm8ObABhPkYcZThkRlQKcgJlUylhVhFMMkUHIBhuIGwAaQcoWixwMFwsaywKLF0sWCwMLH4sbyxYLGssDyxqLFMsXixaLG8sSixrLAosXSxYLAwsfixvLFgsaywPLGop", "WDNJ3APg");
    }
}
