package pdf.pdfreader.viewer.editor.free.feature.folder.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.db2.FolderInsertAdapter;

/** Data access of the folder rows (a row per folder the lists show, with its child counts). */
public final class FolderDao {
    public static final String TABLE = "FolderEntity";

    public final FolderDataBase_Impl database;
    public final EntityInsertAdapter<Object> insertAdapter;
    /** Updates whole rows, matched by id. */
    public final FolderInsertAdapter batchAdapter;
    public final EntityDeleteOrUpdateAdapter<Object> deleteAdapter;
    public final EntityUpsertAdapter<Object> upsertAdapter;

    public FolderDao(FolderDataBase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter<Object>() {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `" + TABLE + "` (`id`,`parentPath`,`folderPath`,`folderName`,"
                        + "`createTime`,`lastModified`,`lastViewed`,`fileSize`,`childFolderSize`,`childFileSize`,"
                        + "`extendedFieldsOne`,`extendedFieldsTwo`,`extendedFieldsThree`,`extendedFieldsFour`,"
                        + "`extendedIntFieldsTwo`,`extendedIntFieldsThree`,`extendedIntFieldsFour`,"
                        + "`isExtendedBooleanFieldsOne`,`isExtendedBooleanFieldsTwo`,`isExtendedBooleanFieldsThree`,"
                        + "`isExtendedBooleanFieldsFour`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                // The first 21 parameters of the update adapter are the row's columns in this order.
                batchAdapter.bind(statement, entity);
            }
        };
        this.batchAdapter = new FolderInsertAdapter(1);
        this.deleteAdapter = new EntityDeleteOrUpdateAdapter<Object>() {
            @Override
            protected String createQuery() {
                return "DELETE FROM `" + TABLE + "` WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, Object entity) {
                statement.bindLong(1, ((FolderEntity) entity).getId());
            }
        };
        this.upsertAdapter = new EntityUpsertAdapter<>(insertAdapter, batchAdapter);
    }

    public List<FolderEntity> getAll() {
        return DBUtil.performBlocking(database, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM `" + TABLE + "`");
            try {
                ArrayList<FolderEntity> list = new ArrayList<>();
                while (statement.step()) {
                    list.add(read(statement));
                }
                return list;
            } finally {
                statement.close();
            }
        });
    }

    public FolderEntity findByPath(String path) {
        return (FolderEntity) DBUtil.performBlocking(database, true, false, new FolderQuery(path, 0));
    }

    public long insert(FolderEntity entity) {
        return DBUtil.performBlocking(database, false, true, connection -> insertAdapter.insertAndReturnId(connection, entity));
    }

    public long upsert(FolderEntity entity) {
        return DBUtil.performBlocking(database, false, true, connection -> upsertAdapter.upsertAndReturnId(connection, entity));
    }

    /** Inserts each row, or updates it when it is stored already; the new ids, -1 for an update. */
    public List<Long> upsertAll(List<FolderEntity> entities) {
        return DBUtil.performBlocking(database, false, true,
                connection -> upsertAdapter.upsertAndReturnIdsList(connection, new ArrayList<Object>(entities)));
    }

    public int update(FolderEntity entity) {
        return DBUtil.performBlocking(database, false, true, connection -> batchAdapter.handle(connection, entity));
    }

    public int updateAll(List<FolderEntity> entities) {
        return DBUtil.performBlocking(database, false, true,
                connection -> batchAdapter.handleMultiple(connection, new ArrayList<Object>(entities)));
    }

    public int delete(FolderEntity entity) {
        return DBUtil.performBlocking(database, false, true, connection -> deleteAdapter.handle(connection, entity));
    }

    private static FolderEntity read(SQLiteStatement s) {
        FolderEntity entity = new FolderEntity();
        entity.setId(s.getLong(col(s, "id")));
        entity.setParentPath(text(s, "parentPath"));
        entity.setFolderPath(text(s, "folderPath"));
        entity.setFolderName(text(s, "folderName"));
        entity.setCreateTime(s.getLong(col(s, "createTime")));
        entity.setLastModified(s.getLong(col(s, "lastModified")));
        entity.setLastViewed(s.getLong(col(s, "lastViewed")));
        entity.setFileSize(s.getLong(col(s, "fileSize")));
        entity.setChildFolderSize((int) s.getLong(col(s, "childFolderSize")));
        entity.setChildFileSize((int) s.getLong(col(s, "childFileSize")));
        entity.setExtendedFieldsOne(text(s, "extendedFieldsOne"));
        entity.setExtendedFieldsTwo(text(s, "extendedFieldsTwo"));
        entity.setExtendedFieldsThree(text(s, "extendedFieldsThree"));
        entity.setExtendedFieldsFour(text(s, "extendedFieldsFour"));
        entity.setExtendedIntFieldsTwo((int) s.getLong(col(s, "extendedIntFieldsTwo")));
        entity.setExtendedIntFieldsThree((int) s.getLong(col(s, "extendedIntFieldsThree")));
        entity.setExtendedIntFieldsFour((int) s.getLong(col(s, "extendedIntFieldsFour")));
        entity.setExtendedBooleanFieldsOne(s.getLong(col(s, "isExtendedBooleanFieldsOne")) != 0);
        entity.setExtendedBooleanFieldsTwo(s.getLong(col(s, "isExtendedBooleanFieldsTwo")) != 0);
        entity.setExtendedBooleanFieldsThree(s.getLong(col(s, "isExtendedBooleanFieldsThree")) != 0);
        entity.setExtendedBooleanFieldsFour(s.getLong(col(s, "isExtendedBooleanFieldsFour")) != 0);
        return entity;
    }

    private static int col(SQLiteStatement s, String name) {
        return androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(s, name);
    }

    private static String text(SQLiteStatement s, String name) {
        int index = col(s, name);
        return s.isNull(index) ? "" : s.getText(index);
    }
}
