package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import pdf.pdfreader.viewer.editor.free.feature.preview.data.db.ThirdFileEntity;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;

/**
 * Database blocks of the recycle bin and the third-party files, told apart by kind: 0 the
 * recycle-bin row of a path (RecycleBinDaoImpl.findByPath), 1 the third-party file row of a uri
 * (ThirdFileDaoImpl.findByUri), 2 the recycle-bin row of a name (findByName), 3 the recycle-bin
 * rows whose name contains a text (findAllByName), 4 the recycle-bin rows deleted before a time
 * (findAllByTimestamp). A single-row kind gives null when no row matches.
 */
public final class BaseDebugFragment implements Function1<Object, Object> {
    public final String key;
    public final long time;
    public final int kind;

    public BaseDebugFragment(String key, int kind) {
        this.key = key;
        this.time = 0L;
        this.kind = kind;
    }

    public BaseDebugFragment(long time, int kind) {
        this.key = null;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        String table = "SELECT * FROM `" + RecycleBinItemInsertAdapter.TABLE + "` WHERE ";
        String sql;
        switch (kind) {
            case 0:
                sql = table + "`path` = ? LIMIT 1";
                break;
            case 1:
                sql = "SELECT * FROM `ThirdFileEntity` WHERE `thirdUri` = ? LIMIT 1";
                break;
            case 2:
                sql = table + "`name` = ? LIMIT 1";
                break;
            case 3:
                sql = table + "`name` LIKE '%' || ? || '%'";
                break;
            default:
                sql = table + "`deletedAt` < ?";
                break;
        }
        SQLiteStatement s = ((SQLiteConnection) connection).prepare(sql);
        try {
            if (kind == 4) {
                s.bindLong(1, time);
            } else if (key == null) {
                s.bindNull(1);
            } else {
                s.bindText(1, key);
            }
            if (kind >= 3) {
                ArrayList<RecycleBinItem> list = new ArrayList<>();
                while (s.step()) {
                    list.add(readRecycleItem(s));
                }
                return list;
            }
            if (!s.step()) {
                return null;
            }
            return kind == 1 ? readThirdFile(s) : readRecycleItem(s);
        } finally {
            s.close();
        }
    }

    /** A recycle-bin row, in the columns of RecycleBinItemInsertAdapter. */
    public static RecycleBinItem readRecycleItem(SQLiteStatement s) {
        RecycleBinItem item = new RecycleBinItem();
        item.id = s.getLong(col(s, "id"));
        item.path = text(s, "path");
        item.name = text(s, "name");
        item.displayName = text(s, "displayName");
        item.parentPath = text(s, "parentPath");
        item.extension = text(s, "extension");
        item.mimeType = text(s, "mimeType");
        item.size = s.getLong(col(s, "size"));
        item.dateAdded = s.getLong(col(s, "dateAdded"));
        item.dateModified = s.getLong(col(s, "dateModified"));
        item.thumbnail = text(s, "thumbnail");
        item.isDirectory = s.getLong(col(s, "isDirectory")) != 0;
        item.deletedAt = s.getLong(col(s, "deletedAt"));
        item.groupKey = text(s, "groupKey");
        item.isFavorite = s.getLong(col(s, "isFavorite")) != 0;
        item.hash = text(s, "hash");
        item.origin = text(s, "origin");
        item.note = text(s, "note");
        item.sortOrder = (int) s.getLong(col(s, "sortOrder"));
        item.groupId = s.getLong(col(s, "groupId"));
        item.flags = (int) s.getLong(col(s, "flags"));
        item.isShared = s.getLong(col(s, "isShared")) != 0;
        item.isLocked = s.getLong(col(s, "isLocked")) != 0;
        item.isHidden = s.getLong(col(s, "isHidden")) != 0;
        return item;
    }

    private static ThirdFileEntity readThirdFile(SQLiteStatement s) {
        ThirdFileEntity entity = new ThirdFileEntity();
        entity.setId(s.getLong(col(s, "id")));
        entity.setThirdUri(orEmpty(text(s, "thirdUri")));
        entity.setFilePath(orEmpty(text(s, "filePath")));
        entity.setFileName(orEmpty(text(s, "fileName")));
        entity.setLastModified(s.getLong(col(s, "lastModified")));
        entity.setFileSize(s.getLong(col(s, "fileSize")));
        entity.setNewParser(s.getLong(col(s, "isNewParser")) != 0);
        return entity;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static int col(SQLiteStatement s, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(s, name);
    }

    private static String text(SQLiteStatement s, String name) {
        int index = col(s, name);
        return s.isNull(index) ? null : s.getText(index);
    }
}
