package androidx.room;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.recycle.db.RecycleBinItemInsertAdapter;

/**
 * The program's argument-free database blocks, told apart by kind: 2 reads every preview row
 * (PdfPreviewDaoImpl.getAllPreviews), 3 reads the AI chat's file rows (AIDataDao_Impl.getAllFileEntities),
 * 5 counts the recycle bin's rows (RecycleBinDaoImpl.getCount).
 */
public final class WholeTableQuery implements Function1<Object, Object> {
    public final int kind;

    public WholeTableQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        switch (kind) {
            case 2: {
                SQLiteStatement statement = ((SQLiteConnection) connection).prepare("SELECT * FROM `PdfPreviewEntity`");
                try {
                    ArrayList<PdfPreviewEntity> list = new ArrayList<>();
                    while (statement.step()) {
                        list.add(readPreview(statement));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                SQLiteStatement statement = ((SQLiteConnection) connection)
                        .prepare("SELECT COUNT(*) FROM `" + RecycleBinItemInsertAdapter.TABLE + "`");
                try {
                    return statement.step() ? statement.getLong(0) : 0L;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                // AIDataDao_Impl.getAllFileEntities: the file rows of its query (the hidden string
                // that it names before the call), each read whole by its id as QueryFileEntityById does.
                SQLiteConnection conn = (SQLiteConnection) connection;
                SQLiteStatement statement = conn.prepare(kotlin.collections.i_2.k("B0V8RRZUTCpBRjdPHSAUaQtmXGwHc0d3HWUWZWRjD24HaF93HWkfdA5yHCBtIEQgO3JRZRAgBXlVdRRsK2EKVD1tVSAxZR9j", "8dAcudDn"));
                try {
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("PWQ=", "16wKtIgI"));
                    ArrayList<Object> files = new ArrayList<>();
                    while (statement.step()) {
                        files.add(new app.actions.QueryFileEntityById(statement.getLong(idColumn)).invoke(conn));
                    }
                    return files;
                } finally {
                    statement.close();
                }
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /** One preview row, the columns named as PdfPreviewEntity's fields. */
    public static PdfPreviewEntity readPreview(SQLiteStatement s) {
        PdfPreviewEntity e = new PdfPreviewEntity();
        e.setId(s.getLong(col(s, "id")));
        e.setDate(s.getLong(col(s, "date")));
        e.setFavorite((int) s.getLong(col(s, "favorite")));
        e.setFavoriteDate(s.getLong(col(s, "favoriteDate")));
        e.setName(text(s, "name"));
        e.setPage((int) s.getLong(col(s, "page")));
        e.setPath(text(s, "path"));
        e.setRecent((int) s.getLong(col(s, "recent")));
        e.setRecentDate(s.getLong(col(s, "recentDate")));
        e.setSize(s.getLong(col(s, "size")));
        e.setUpdateAt(s.getLong(col(s, "updateAt")));
        e.setOtherStrOne(text(s, "otherStrOne"));
        e.setOtherStrTwo(text(s, "otherStrTwo"));
        e.setOtherStrThree(text(s, "otherStrThree"));
        e.setOtherStrAll(text(s, "otherStrAll"));
        e.setOtherBoolOne(s.getLong(col(s, "otherBoolOne")) != 0);
        e.setOtherBoolTwo(s.getLong(col(s, "otherBoolTwo")) != 0);
        e.setOtherBoolThree(s.getLong(col(s, "otherBoolThree")) != 0);
        e.setOtherBoolFour(s.getLong(col(s, "otherBoolFour")) != 0);
        e.setOtherIntOne((int) s.getLong(col(s, "otherIntOne")));
        e.setOtherIntTwo((int) s.getLong(col(s, "otherIntTwo")));
        e.setOtherIntThree((int) s.getLong(col(s, "otherIntThree")));
        e.setOtherIntFour((int) s.getLong(col(s, "otherIntFour")));
        e.setOtherLongOne(s.getLong(col(s, "otherLongOne")));
        e.setOtherLongTwo(s.getLong(col(s, "otherLongTwo")));
        e.setOtherLongThree(s.getLong(col(s, "otherLongThree")));
        e.setOtherLongFour(s.getLong(col(s, "otherLongFour")));
        e.setDeleted((int) s.getLong(col(s, "deleted")));
        e.setDeletedTime(s.getLong(col(s, "deletedTime")));
        return e;
    }

    private static int col(SQLiteStatement s, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(s, name);
    }

    private static String text(SQLiteStatement s, String name) {
        int index = col(s, name);
        return s.isNull(index) ? null : s.getText(index);
    }
}
