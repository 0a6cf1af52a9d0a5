package app.db2;

import androidx.room.WholeTableQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;

/**
 * A read of PdfPreviewDaoImpl: its statement with the text arguments bound in order (a null one as
 * SQL NULL), every row read into an entity (WholeTableQuery.readPreview), or only the first one
 * (null when none matches) when [single] is set.
 */
public final class PreviewRowsQuery implements Function1<Object, Object> {
    public final String sql;
    public final boolean single;
    public final String[] args;

    public PreviewRowsQuery(String sql, boolean single, String... args) {
        this.sql = sql;
        this.single = single;
        this.args = args;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection).prepare(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    statement.bindNull(i + 1);
                } else {
                    statement.bindText(i + 1, args[i]);
                }
            }
            if (single) {
                return statement.step() ? WholeTableQuery.readPreview(statement) : null;
            }
            ArrayList<PdfPreviewEntity> list = new ArrayList<>();
            while (statement.step()) {
                list.add(WholeTableQuery.readPreview(statement));
            }
            return list;
        } finally {
            statement.close();
        }
    }
}
