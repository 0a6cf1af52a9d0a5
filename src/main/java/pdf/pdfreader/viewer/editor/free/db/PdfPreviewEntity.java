package pdf.pdfreader.viewer.editor.free.db;

import java.io.File;
import java.io.Serializable;

import model.FolderItem;

/**
 * A document row of the reader's database (one per file on the device): its path, name, size and
 * date, the favourite, recent and deleted (recycle bin) marks with their times, and spare columns.
 */
public class PdfPreviewEntity implements FolderItem, Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private long date;
    private int favorite;
    private long favoriteDate;
    private String name;
    private int page;
    private String path;
    private int recent;
    private long recentDate;
    private long size;
    private long updateAt;
    private String otherStrOne;
    /** Read as a non-null String by the office reader's saved state (savePreviewState); a fresh entry has none. */
    private String otherStrTwo = "";
    private String otherStrThree;
    private String otherStrAll;
    private boolean otherBoolOne;
    private boolean otherBoolTwo;
    private boolean otherBoolThree;
    private boolean otherBoolFour;
    private int otherIntOne;
    private int otherIntTwo;
    private int otherIntThree;
    private int otherIntFour;
    private long otherLongOne;
    private long otherLongTwo;
    private long otherLongThree;
    private long otherLongFour;
    private int deleted;
    private long deletedTime;
    /** The folder that holds the file. */
    private String parentPath;
    /** Whether the file lies in one of the app's folders (the folder screens list it). */
    private boolean containFolder;
    /** The path the file had before its first rename in this session; not stored. */
    private String preRenamePath;
    /** Shows the row highlighted once in a list; not stored. */
    private boolean highlightOnce;

    public PdfPreviewEntity() {
    }

    public PdfPreviewEntity(File file) {
        this.path = file.getAbsolutePath();
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        this.name = dot > 0 ? fileName.substring(0, dot) : fileName;
        this.size = file.length();
        this.date = file.lastModified();
        this.parentPath = file.getParent();
        // A file's type label, as a new entry gets it (PdfPreviewCache.addFile, JalraTecManager).
        this.otherStrOne = app.ads2.FileTypeUtil.typeLabel(this.path);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public long getFavoriteDate() {
        return favoriteDate;
    }

    public void setFavoriteDate(long favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /** The page count under the name the file choosers and the debug tools use (page). */
    public int getCountPage() {
        return page;
    }

    public void setCountPage(int countPage) {
        this.page = countPage;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getRecent() {
        return recent;
    }

    public void setRecent(int recent) {
        this.recent = recent;
    }

    public long getRecentDate() {
        return recentDate;
    }

    public void setRecentDate(long recentDate) {
        this.recentDate = recentDate;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public String getOtherStrOne() {
        return otherStrOne;
    }

    public void setOtherStrOne(String otherStrOne) {
        this.otherStrOne = otherStrOne;
    }

    public String getOtherStrTwo() {
        return otherStrTwo;
    }

    public void setOtherStrTwo(String otherStrTwo) {
        this.otherStrTwo = otherStrTwo;
    }

    public String getOtherStrThree() {
        return otherStrThree;
    }

    public void setOtherStrThree(String otherStrThree) {
        this.otherStrThree = otherStrThree;
    }

    public String getOtherStrAll() {
        return otherStrAll;
    }

    public void setOtherStrAll(String otherStrAll) {
        this.otherStrAll = otherStrAll;
    }

    public boolean isOtherBoolOne() {
        return otherBoolOne;
    }

    public void setOtherBoolOne(boolean otherBoolOne) {
        this.otherBoolOne = otherBoolOne;
    }

    public boolean isOtherBoolTwo() {
        return otherBoolTwo;
    }

    public void setOtherBoolTwo(boolean otherBoolTwo) {
        this.otherBoolTwo = otherBoolTwo;
    }

    public boolean isOtherBoolThree() {
        return otherBoolThree;
    }

    public void setOtherBoolThree(boolean otherBoolThree) {
        this.otherBoolThree = otherBoolThree;
    }

    public boolean isOtherBoolFour() {
        return otherBoolFour;
    }

    public void setOtherBoolFour(boolean otherBoolFour) {
        this.otherBoolFour = otherBoolFour;
    }

    public int getOtherIntOne() {
        return otherIntOne;
    }

    public void setOtherIntOne(int otherIntOne) {
        this.otherIntOne = otherIntOne;
    }

    public int getOtherIntTwo() {
        return otherIntTwo;
    }

    public void setOtherIntTwo(int otherIntTwo) {
        this.otherIntTwo = otherIntTwo;
    }

    public int getOtherIntThree() {
        return otherIntThree;
    }

    public void setOtherIntThree(int otherIntThree) {
        this.otherIntThree = otherIntThree;
    }

    public int getOtherIntFour() {
        return otherIntFour;
    }

    public void setOtherIntFour(int otherIntFour) {
        this.otherIntFour = otherIntFour;
    }

    public long getOtherLongOne() {
        return otherLongOne;
    }

    public void setOtherLongOne(long otherLongOne) {
        this.otherLongOne = otherLongOne;
    }

    public long getOtherLongTwo() {
        return otherLongTwo;
    }

    public void setOtherLongTwo(long otherLongTwo) {
        this.otherLongTwo = otherLongTwo;
    }

    public long getOtherLongThree() {
        return otherLongThree;
    }

    public void setOtherLongThree(long otherLongThree) {
        this.otherLongThree = otherLongThree;
    }

    public long getOtherLongFour() {
        return otherLongFour;
    }

    public void setOtherLongFour(long otherLongFour) {
        this.otherLongFour = otherLongFour;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public long getDeletedTime() {
        return deletedTime;
    }

    public void setDeletedTime(long deletedTime) {
        this.deletedTime = deletedTime;
    }

    public String getPreRenamePath() {
        return preRenamePath;
    }

    public void setPreRenamePath(String preRenamePath) {
        this.preRenamePath = preRenamePath;
    }

    public boolean isHighlightOnce() {
        return highlightOnce;
    }

    public void setHighlightOnce(boolean highlightOnce) {
        this.highlightOnce = highlightOnce;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public boolean isContainFolder() {
        return containFolder;
    }

    public void setContainFolder(boolean containFolder) {
        this.containFolder = containFolder;
    }

    public File getFile() {
        return new File(path);
    }

    /** Takes the row out of the recycle bin. */
    public void revival() {
        this.deleted = 0;
        this.deletedTime = 0;
    }

    @Override
    public long getEntityId() {
        return id;
    }

    @Override
    public int entityType() {
        return 0;
    }

    @Override
    public String getFilePath() {
        return path;
    }

    @Override
    public void setReaderHighlightOnce(boolean highlightOnce) {
        this.highlightOnce = highlightOnce;
    }

    @Override
    public boolean isReaderHighlightOnce() {
        return highlightOnce;
    }
}
