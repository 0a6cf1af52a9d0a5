package pdf.pdfreader.viewer.editor.free.feature.recycle.modle;

/** A recycle-bin row of a group query: the group's ids with the item it holds (null when none). */
public class RecycleBinGroup {
    public long groupId;
    public long parentId;
    public String tag;
    public String extra;
    public RecycleBinItem item;
}
