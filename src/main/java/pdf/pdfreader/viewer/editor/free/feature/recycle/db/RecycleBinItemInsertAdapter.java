package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;

/** Inserts a recycle-bin row, or replaces the row of the same id; the columns of RecycleBinInsertAdapter's update. */
public final class RecycleBinItemInsertAdapter extends EntityInsertAdapter<RecycleBinItem> {
    public static final String TABLE = "RecycleBinItem";

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `" + TABLE + "` (`id`,`path`,`name`,`displayName`,`parentPath`,"
                + "`extension`,`mimeType`,`size`,`dateAdded`,`dateModified`,`thumbnail`,`isDirectory`,"
                + "`deletedAt`,`groupKey`,`isFavorite`,`hash`,`origin`,`note`,`sortOrder`,`groupId`,`flags`,"
                + "`isShared`,`isLocked`,`isHidden`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, RecycleBinItem item) {
        statement.bindLong(1, item.id);
        bindText(statement, 2, item.path);
        bindText(statement, 3, item.name);
        bindText(statement, 4, item.displayName);
        bindText(statement, 5, item.parentPath);
        bindText(statement, 6, item.extension);
        bindText(statement, 7, item.mimeType);
        statement.bindLong(8, item.size);
        statement.bindLong(9, item.dateAdded);
        statement.bindLong(10, item.dateModified);
        bindText(statement, 11, item.thumbnail);
        statement.bindLong(12, item.isDirectory ? 1 : 0);
        statement.bindLong(13, item.deletedAt);
        bindText(statement, 14, item.groupKey);
        statement.bindLong(15, item.isFavorite ? 1 : 0);
        bindText(statement, 16, item.hash);
        bindText(statement, 17, item.origin);
        bindText(statement, 18, item.note);
        statement.bindLong(19, item.sortOrder);
        statement.bindLong(20, item.groupId);
        statement.bindLong(21, item.flags);
        statement.bindLong(22, item.isShared ? 1 : 0);
        statement.bindLong(23, item.isLocked ? 1 : 0);
        statement.bindLong(24, item.isHidden ? 1 : 0);
    }

    static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
