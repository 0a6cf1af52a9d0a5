/*
 * Binds a RecycleBinItem into the prepared statement that the DAO's update call runs. bind writes
 * 24 item fields to positions 1 through 24 in a fixed column order, then writes the id again at
 * position 25. Room prepares the statement from createQuery and calls bind for each entity before
 * executing it, so every index here must line up with that query's placeholders.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;

import kotlin.collections.i_2;

public final class RecycleBinInsertAdapter extends EntityDeleteOrUpdateAdapter<Object> {
   @Override
   public final String createQuery() {
      return i_2.k("", "");
   }

   @Override
   public final void bind(SQLiteStatement sqlCursor, Object entity) {
      // The adapter is typed Object, so passing any other entity class fails here with
      // ClassCastException.
      RecycleBinItem item = (RecycleBinItem) entity;
      sqlCursor.bindLong(1, item.id);
      String value = item.path;
      // bindText takes a non-null string, so a null text field goes to bindNull instead. Every
      // String field below follows the same pattern.
      if (value == null) {
         sqlCursor.bindNull(2);
      } else {
         sqlCursor.bindText(2, value);
      }

      value = item.name;
      if (value == null) {
         sqlCursor.bindNull(3);
      } else {
         sqlCursor.bindText(3, value);
      }

      value = item.displayName;
      if (value == null) {
         sqlCursor.bindNull(4);
      } else {
         sqlCursor.bindText(4, value);
      }

      value = item.parentPath;
      if (value == null) {
         sqlCursor.bindNull(5);
      } else {
         sqlCursor.bindText(5, value);
      }

      value = item.extension;
      if (value == null) {
         sqlCursor.bindNull(6);
      } else {
         sqlCursor.bindText(6, value);
      }

      value = item.mimeType;
      if (value == null) {
         sqlCursor.bindNull(7);
      } else {
         sqlCursor.bindText(7, value);
      }

      sqlCursor.bindLong(8, item.size);
      sqlCursor.bindLong(9, item.dateAdded);
      sqlCursor.bindLong(10, item.dateModified);
      value = item.thumbnail;
      if (value == null) {
         sqlCursor.bindNull(11);
      } else {
         sqlCursor.bindText(11, value);
      }

      // SQLite has no boolean type, so each flag is stored as 1 for true or 0 for false; a
      // directory item, for example, writes 1 at position 12.
      sqlCursor.bindLong(12, (long) (item.isDirectory ? 1 : 0));
      sqlCursor.bindLong(13, item.deletedAt);
      value = item.groupKey;
      if (value == null) {
         sqlCursor.bindNull(14);
      } else {
         sqlCursor.bindText(14, value);
      }

      sqlCursor.bindLong(15, (long) (item.isFavorite ? 1 : 0));
      value = item.hash;
      if (value == null) {
         sqlCursor.bindNull(16);
      } else {
         sqlCursor.bindText(16, value);
      }

      value = item.origin;
      if (value == null) {
         sqlCursor.bindNull(17);
      } else {
         sqlCursor.bindText(17, value);
      }

      value = item.note;
      if (value == null) {
         sqlCursor.bindNull(18);
      } else {
         sqlCursor.bindText(18, value);
      }

      sqlCursor.bindLong(19, item.sortOrder);
      sqlCursor.bindLong(20, item.groupId);
      sqlCursor.bindLong(21, item.flags);
      sqlCursor.bindLong(22, (long) (item.isShared ? 1 : 0));
      sqlCursor.bindLong(23, (long) (item.isLocked ? 1 : 0));
      sqlCursor.bindLong(24, (long) (item.isHidden ? 1 : 0));
      // The id is repeated after all 24 columns. Inserting or reordering a field above would shift
      // every later index and misalign the bindings with the query.
      sqlCursor.bindLong(25, item.id);
   }
}
