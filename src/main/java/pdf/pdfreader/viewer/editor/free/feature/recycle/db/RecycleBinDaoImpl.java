/*
 * Implements the recycle-bin DAO over the generated database. Each method builds a function over
 * an SQLiteConnection and passes it to DBUtil.performBlocking, which blocks the caller while that
 * function runs and then returns its result cast to the method's type. Queries run read-only and
 * outside a transaction. Insert, delete and update run writable inside a transaction, each through
 * one of the three adapters that the constructor creates once and every later call reuses.
 */
package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

import app.actions.ChatRecordQuery;

import androidx.room.WholeTableQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.collections.i_2;
import kotlin.jvm.functions.Function1;

import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinGroup;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;

public final class RecycleBinDaoImpl implements RecycleBinDao {
   public final RecycleBinDataBase_Impl database;
   public final RecycleBinItemInsertAdapter itemInsertAdapter;
   public final RecycleBinItemDeleteAdapter itemDeleteAdapter;
   /**
    * Despite its name, update is the method that uses this adapter; its bind fills every column
    * and then the id.
    */
   public final RecycleBinInsertAdapter groupInsertAdapter;

   public RecycleBinDaoImpl(RecycleBinDataBase_Impl database) {
      this.database = database;
      this.itemInsertAdapter = new RecycleBinItemInsertAdapter();
      this.itemDeleteAdapter = new RecycleBinItemDeleteAdapter();
      this.groupInsertAdapter = new RecycleBinInsertAdapter();
   }

   @Override
   public int delete(RecycleBinItem item) {
      // Deletes item on the connection (copied from app.files.adapter.ClickDispatcher kind 6, which
      // stays out of the build).
      final Function1<Object, Object> performBlocking =
              connection -> this.itemDeleteAdapter.handle((SQLiteConnection) connection, item);
      // The flags false, true mean a writable connection inside a transaction. handle returns the
      // count of rows it affected, which is 0 when nothing matched, and that count is unboxed to
      // int here.
      return (Integer) DBUtil.performBlocking(this.database, false, true, performBlocking);
   }

   @Override
   public List<RecycleBinGroup> findAllByGroupId(long groupId) {
      i_2.k("", "");
      // The query object gets only the captured groupId with kind 1 and the connection that
      // performBlocking passes in, so the rows returned come from that object and not from this
      // method.
      final Function1 performBlocking = new ChatRecordQuery(groupId, 1);
      // The flags true, false mean read-only with no transaction. The raw List cast is unchecked,
      // so the element type depends on what the query function produces.
      return (List) DBUtil.performBlocking(this.database, true, false, performBlocking);
   }

   @Override
   public List<RecycleBinItem> findAllByName(String text) {
      i_2.k("", "");
      final Function1 performBlocking = new BaseDebugFragment(text, 3);
      return (List) DBUtil.performBlocking(this.database, true, false, performBlocking);
   }

   @Override
   public List<RecycleBinItem> findAllByPath(String parentPath) {
      i_2.k("", "");
      final Function1 performBlocking = new RecycleBinPathQuery(parentPath);
      return (List) DBUtil.performBlocking(this.database, true, false, performBlocking);
   }

   @Override
   public List<RecycleBinItem> findAllByTimestamp(long daysAgo) {
      i_2.k("", "");
      final Function1 performBlocking = new BaseDebugFragment(daysAgo, 4);
      return (List) DBUtil.performBlocking(this.database, true, false, performBlocking);
   }

   @Override
   public RecycleBinItem findByName(String text) {
      i_2.k("", "");
      final Function1 performBlocking = new BaseDebugFragment(text, 2);
      return (RecycleBinItem) DBUtil.performBlocking(this.database, true, false, performBlocking);
   }

   @Override
   public RecycleBinItem findByPath(String path) {
      i_2.k("", "");
      final Function1 performBlocking = new BaseDebugFragment(path, 0);
      return (RecycleBinItem) DBUtil.performBlocking(this.database, true, false, performBlocking);
   }

   @Override
   public Long getCount() {
      i_2.k("", "");
      final Function1 performBlocking = new WholeTableQuery(5);
      // The result is returned boxed, so a null from the query passes through to the caller
      // instead of failing on unboxing.
      return (Long) DBUtil.performBlocking(this.database, true, false, performBlocking);
   }

   @Override
   public long insert(RecycleBinItem item) {
      // The insert adapter writes the row (app.animation.ActionDispatcher's kind 9, copied here).
      final Function1 performBlocking = connection -> itemInsertAdapter.insertAndReturnId((androidx.sqlite.SQLiteConnection) connection, item);
      // insertAndReturnId yields the new row id, or -1 when the insert was ignored; it runs in the
      // same write transaction setup as delete.
      return (Long) DBUtil.performBlocking(this.database, false, true, performBlocking);
   }

   @Override
   public int update(RecycleBinItem item) {
      // language.TaskLambda kind 6, copied; that file stays out of the build
      final Function1 performBlocking = connection -> this.groupInsertAdapter.handle((SQLiteConnection) connection, item);
      // The result is the number of rows changed, 0 when nothing matched, unboxed to int.
      return (Integer) DBUtil.performBlocking(this.database, false, true, performBlocking);
   }
}
