package pdf.pdfreader.viewer.editor.free.feature.recycle.db;

import java.util.List;

import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinGroup;
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem;

/** Data access of the recycle bin's rows. */
public interface RecycleBinDao {
    int delete(RecycleBinItem item);

    List<RecycleBinGroup> findAllByGroupId(long groupId);

    List<RecycleBinItem> findAllByName(String text);

    List<RecycleBinItem> findAllByPath(String parentPath);

    List<RecycleBinItem> findAllByTimestamp(long daysAgo);

    RecycleBinItem findByName(String text);

    RecycleBinItem findByPath(String path);

    Long getCount();

    long insert(RecycleBinItem item);

    int update(RecycleBinItem item);
}
