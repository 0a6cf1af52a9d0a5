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
    // Read by the recycle-bin query lambdas (ChatRecordQuery, RecycleBinPathQuery) and the cache.
    public String title;
    public String type;
    public long createdTime;
    public int count;
    public String groupName;
    public boolean pinned;
    public String tag;
    public String source;
    public int priority;
    public int level;
    public int order;
    public boolean hidden;
    public boolean locked;
    public boolean selected;
    public String groupTag;
    public String groupExtra;
    public String entryId;
    public String originalEntryId;
    public String originalRelativePath;
    public String uri;
    public long entrySize;
    public long entryLastModified;
    public long originalLastModified;
    public boolean originalFolderFlag;
    public int originalFolderIndex;
    public boolean relativePathFlag;
    public String deletionTime;
    public String expiredAt;
    public int originalModifiedTime;
    public int drawable;
    public int directoryState;
    public boolean isRecycled;
    public boolean isFolder;
    public boolean isMarked;
    // Read by the bin's list rows (Ce.RecycleBinAdapter): when the item expires, 1 for a folder,
    // and a folder's file counts.
    public long date;
    public int mime;
    public int totalCount;
    public int badgeCount;
}
