package pdf.pdfreader.viewer.editor.free.feature.recycle.modle;

import java.io.Serializable;

/**
 * A file or folder in the recycle bin: where it came from (path, parent, names), where the bin
 * keeps it (binPath / recyclePath), its type and size, when it was deleted, and the list's group
 * and counters.
 */
public class RecycleBinItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String path;
    public String name;
    public String displayName;
    public String originalName;
    public String originalPath;
    public String parentPath;
    public String folderPath;
    public String relativePath;
    public String binPath;
    public String recyclePath;
    public String filePath;
    public String fileName;
    public String extension;
    public String mimeType;
    public String fileType;
    public String typeLabel;
    public long size;
    public long fileSize;
    public long dateAdded;
    public long dateModified;
    public long modifiedTime;
    public String thumbnail;
    public String thumbnailPath;
    public boolean isDirectory;
    /** 0 for a file, 1 for a folder. */
    public int itemType;
    public long deletedAt;
    public long deletedTime;
    public String groupKey;
    public long groupId;
    /** 1 marks a divider row of the list. */
    public int groupFlag;
    public boolean isFavorite;
    public int favoriteState;
    public String hash;
    public String origin;
    public String note;
    public int sortOrder;
    public int flags;
    public boolean isShared;
    public boolean isLocked;
    public boolean isHidden;
    public long itemCount;
    public long childFileSize;
    public int fileCount;
    public int folderCount;
}
