package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;

/** Deletes a recycle-bin row by its id. */
public final class RecycleBinItemDeleteAdapter extends EntityDeleteOrUpdateAdapter<RecycleBinItem> {
    @Override
    protected String createQuery() {
        return "DELETE FROM `" + RecycleBinItemInsertAdapter.TABLE + "` WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, RecycleBinItem item) {
        statement.bindLong(1, item.id);
    }
}
