/*
 * Keeps the database rows describing document files in step with the files the app finds, behind
 * one shared instance from getInstance. The constructor makes sure the shared AppExecutors and the
 * Room database exist, and every read and write then goes through previewDao. mergePreviews and
 * syncPreviewState queue their work on the single disk thread, so they run one after another in
 * the order they were called. The other methods run on the caller's thread, and a few of them hold
 * the instance lock.
 */
package app.db2;

import app.ads2.FileTypeUtil;
import app.ads2.AppConfig2;
import app.ads2.DemoFiles;
import app.ads2.IntentUtils;
import app.ads2.Logger2;
import app.crash.AppLogger;
import app.util.PdfUtils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.room.Room;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import files.FileUtils;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.db.ReaderAppDataBase;
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public final class PdfPreviewCache {
    /**
     * Set by getInstance and read inside the background task of mergePreviews, so that task works
     * through the instance getInstance created.
     */
    public static PdfPreviewCache instance;
    public final Context context;
    public final ReaderAppDataBase database;
    public final AppExecutors executors;
    /**
     * Guards getAllPreviews in getPreviewList and the delete in updatePreview; the other DAO calls
     * run without it.
     */
    public final Object lock;
    /**
     * Applied to entities through encodePath before they are merged or inserted.
     */
    public final PdfUtils helper;

    static {
        kotlin.collections.i_2.k("dmI3YQphXmVy", "QY2zd9GU");
    }

    /**
     * Creates the instance from the application context on the first call and returns the same one
     * afterwards, so a short-lived Context passed in is not the one kept.
     */
    public static PdfPreviewCache getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new PdfPreviewCache(appContext);
        }
        return instance;
    }

    public PdfPreviewCache(Context context) {
        // Creates the shared executors only when none exist yet. The disk executor has a single
        // thread, so tasks submitted to it run one at a time in submission order. The pool has
        // three threads. The main-thread executor gets its handler bound to the main looper before
        // it is used.
        if (AppExecutors.instance == null) {
            synchronized (AppExecutors.lock) {
                ExecutorService diskIo = Executors.newSingleThreadExecutor();
                ExecutorService backgroundPool = Executors.newFixedThreadPool(3);
                AppExecutors.MainThreadExecutor mainThread = new AppExecutors.MainThreadExecutor();
                Looper mainLooper = Looper.getMainLooper();
                mainThread.handler = new Handler(mainLooper);
                AppExecutors.instance = new AppExecutors(diskIo, backgroundPool, mainThread);
            }
        }
        this.executors = AppExecutors.instance;
        this.lock = new Object();
        // Builds the Room database once and stores it in ReaderAppDataBase.instance, so every
        // later cache shares the same database object.
        if (ReaderAppDataBase.instance == null) {
            ReaderAppDataBase.instance = Room.databaseBuilder(context.getApplicationContext(),
                    ReaderAppDataBase.class, ReaderAppDataBase.DATABASE_NAME).build();
        }
        this.database = ReaderAppDataBase.instance;
        this.helper = new PdfUtils(17);
        // Stores the context passed in, which is the application context when the cache is created
        // through getInstance.
        this.context = context;
    }

    /**
     * On Android 11 or later without all-files access, returns only rows from two directories:
     * every row under the documents directory, then rows under the primary media directory whose
     * file exists and can be read. In every other case it returns all rows, read under the lock.
     * Example: 2 documents rows plus 3 media rows, one of whose files is gone, gives 4 rows.
     */
    public final List<PdfPreviewEntity> getPreviewList() {
        String albumDir = PdfFileHelper.getDocumentsDir(context).getAbsolutePath();
        if (IntentUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager()) {
            String photoDir = null;
            // A failure to get the media directory is printed and leaves photoDir null, so only
            // the documents rows are returned.
            try {
                photoDir = MediaFileManager.getInstance().getPrimaryDirPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayList<PdfPreviewEntity> list = new ArrayList<>();
            List<PdfPreviewEntity> p = database.previewDao().getByDirectory(albumDir);
            if (p != null && !p.isEmpty()) {
                list.addAll(p);
            }
            if (!TextUtils.isEmpty(photoDir)) {
                p = database.previewDao().getByDirectory(photoDir);
                if (p != null && !p.isEmpty()) {
                    for (PdfPreviewEntity fileEntity : p) {
                        if (fileEntity != null && !TextUtils.isEmpty(fileEntity.getPath())) {
                            File file = new File(fileEntity.getPath());
                            if (file.exists() && file.canRead()) {
                                list.add(fileEntity);
                            }
                        }
                    }
                }
            }
            return list;
        }
        synchronized (lock) {
            return database.previewDao().getAllPreviews();
        }
    }
    /**
     * Returns the row stored for this path; mergePreviews and syncPreviewState treat a null result
     * as no stored row.
     */
    public final PdfPreviewEntity findByPath(String path) {
        return database.previewDao().getByPath(path);
    }

    /**
     * Adds one demo file only when no row exists yet for this name and directory. It takes the
     * file DemoFiles returns for assetPath and skips it when it is null, missing or empty.
     * Otherwise it inserts a row with the file's path, name, size, modified time and type label.
     * It then reads the row back by path, so the entity appended to previewList carries what the
     * database stored.
     */
    public final void addFile(String name, String dir, String assetPath, ArrayList<PdfPreviewEntity> previewList) {
        if (database.previewDao().getByNameAndDirectory(name, dir) == null) {
            File copied = DemoFiles.getDemoFile(context, assetPath);
            if (copied != null && copied.exists()) {
                if (copied.length() > 0) {
                    PreviewDao dao = database.previewDao();
                    PdfPreviewEntity entity = new PdfPreviewEntity();
                    entity.setPath(copied.getAbsolutePath());
                    entity.setName(FileUtils.getFileName(copied));
                    entity.setSize(copied.length());
                    entity.setDate(copied.lastModified());
                    entity.setOtherStrOne(FileTypeUtil.typeLabel(copied.getAbsolutePath()));
                    dao.insertPreview(entity);
                    PdfPreviewEntity pdfAsset = database.previewDao().getByPath(copied.getAbsolutePath());
                    if (pdfAsset != null) {
                        previewList.add(pdfAsset);
                    }
                }
            }
        }
    }

    /**
     * Reconciles the incoming entities with stored rows on the disk thread, then hands back the
     * stored row for each incoming path. The callback runs on that disk thread, not on the main
     * thread, so callers that touch views must switch threads themselves.
     */
    public final void mergePreviews(final List<PdfPreviewEntity> fileList, final ResultCallback Callback) {

        executors.diskIo.execute(new Runnable() {
            public final void run() {
                // Every non-null entity goes through encodePath before any lookup, so the path
                // comparisons below see the values after encoding.
                if (!fileList.isEmpty()) {
                    for (int i = 0; i < fileList.size(); i++) {
                        PdfPreviewEntity entity = fileList.get(i);
                        if (entity != null) {
                            helper.encodePath(entity);
                        }
                    }
                }

                for (PdfPreviewEntity previewEntity : fileList) {

                    PdfPreviewEntity existingEntity = instance.findByPath(previewEntity.getPath());
                    Logger2.log(kotlin.collections.i_2.k("NHVSchUgQ3NSYRVjWiBGYSVoOg==", "BgE7lchu") + previewEntity.getPath());

                    // No row has this exact path, so the code looks among rows with the same name
                    // for one whose path matches when letter case is ignored. If one does, that
                    // row is updated instead of a second row being inserted.
                    if (existingEntity == null) {
                        Logger2.log(kotlin.collections.i_2.k("KXUIciEgNm9UICBoG3UpZHVpOHNXcnQ=", "RjSMOJQD"));

                        boolean isNewSample = true;

                        for (PdfPreviewEntity f : database.previewDao().getByName(previewEntity.getName())) {
                            if (previewEntity.getPath() != null && f.getPath() != null) {
                                Logger2.log(kotlin.collections.i_2.k("JXVVciwgC2UVUAFmFmkZZRZ5e2EPZTBpMmgAZVggKmEgaDo=", "M4gQFD4Z")
                                        + f.getPath()
                                        + kotlin.collections.i_2.k("dCAQczx6CTo=", "ZoZcDME1")
                                        + f.getSize()
                                        + kotlin.collections.i_2.k("UWwdYwhsPWlNZTo=", "wkqrinzz")
                                        + new File(f.getPath()).length());

                                if (previewEntity.getPath().equalsIgnoreCase(f.getPath())) {
                                    Logger2.log(kotlin.collections.i_2.k("JXVVciwgAmEMZUVoMXNVbjt0FWkMcwJyHyAAYThoOg==", "lL8AkpLd")
                                            + previewEntity.getPath()
                                            + kotlin.collections.i_2.k("eCBNczF6PTo=", "tNGFdJTa")
                                            + previewEntity.getSize()
                                            + kotlin.collections.i_2.k("WGw_Y1hsJ2lNZTo=", "lexP9tLb")
                                            + new File(previewEntity.getPath()).length());

                                    // Adopting the stored path is what lets the result pass below
                                    // find this row by path. For example, an incoming path that
                                    // differs from the stored one only in letter case would
                                    // otherwise match nothing when read back.
                                    previewEntity.setPath(f.getPath());
                                    f.setSize(previewEntity.getSize());
                                    // A row whose deleted value is 1 is brought back through
                                    // revival, because the file was found again.
                                    if (f.getDeleted() == 1) {
                                        f.revival();
                                    }

                                    database.previewDao().updatePreview(f);
                                    isNewSample = false;
                                }
                            }
                        }

                        // Only reached when no same-name row matched the path, so the entity is
                        // stored as a new row.
                        if (isNewSample) {
                            database.previewDao().insertPreview(previewEntity);
                            Logger2.log(kotlin.collections.i_2.k("B3UtcjYgXGFaZUduXSBFaD51BGRQaT5zLnJFIDRhO2g6", "L7vHO2jz")
                                    + previewEntity.getPath()
                                    + kotlin.collections.i_2.k("dCAQczx6CTo=", "kTVQIzRG")
                                    + previewEntity.getSize()
                                    + kotlin.collections.i_2.k("dGxfYzRsP2kbZTo=", "L8IPcGbm")
                                    + new File(previewEntity.getPath()).length());
                        }
                    } else {
                        // A stored row with this path only takes the incoming size; its other
                        // fields, such as favorite or deleted state, stay as stored.
                        existingEntity.setSize(previewEntity.getSize());
                        database.previewDao().updatePreview(existingEntity);
                        Logger2.log(kotlin.collections.i_2.k("JXVVciwgFWUSIBVhJGg6", "pxgbpxeT")
                                + existingEntity.getPath());
                        Logger2.log(kotlin.collections.i_2.k("Q3U1ch0geHNSYRVjWiBGYSVoOg==", "6m2PdX9R")
                                + previewEntity.getPath()
                                + kotlin.collections.i_2.k("dCAQczx6CTo=", "CjbsT8dV")
                                + existingEntity.getSize()
                                + kotlin.collections.i_2.k("eGwCYzlsC2kOZTo=", "B0U7k7ci")
                                + new File(existingEntity.getPath()).length());

                        existingEntity.setSize(previewEntity.getSize());
                        database.previewDao().updatePreview(existingEntity);
                    }
                }

                ArrayList<PdfPreviewEntity> resultFiles = new ArrayList<>();

                // Reads each path back so the callback gets the stored rows. An incoming entity
                // whose path still matches nothing is left out, so the result can be shorter than
                // fileList.
                for (PdfPreviewEntity previewEntity : fileList) {
                    PdfPreviewEntity dbEntity = instance.findByPath(previewEntity.getPath());
                    Logger2.log(kotlin.collections.i_2.k("C3UxchMgNmVEdQt0EmRXdDAgGGEEaDo=", "LZzTjDTq")
                            + previewEntity.getPath());
                    if (dbEntity != null) {
                        resultFiles.add(dbEntity);
                    }
                }
                Logger2.log(kotlin.collections.i_2.k("KXUIciEgKmUHdT90VGwscyEgJWlIZTo=", "hSKn8hJE")
                        + fileList.size());

                Callback.onResult(resultFiles);
            }
        });
    }

    /**
     * Encodes the sample's path, then inserts the sample as a row.
     */
    public final void removePreview(PdfPreviewEntity sample) {
        helper.encodePath(sample);
        database.previewDao().insertPreview(sample);
    }

    /**
     * Deletes the given row from the database under the lock; a null sample does nothing.
     */
    public final void updatePreview(PdfPreviewEntity sample) {

        if (sample != null) {
            synchronized (lock) {
                database.previewDao().deletePreview(sample);
                kotlin.collections.i_2.k("OWFCaxFlAGUVZSNpPGVPIA==", "pDrorXAX");
                sample.getId();
                kotlin.collections.i_2.k("eCxNZD1sPXQRICFvAyB4IA==", "4V4lDam4");
                String tag = AppConfig2.decodedKey;
            }
        }
    }

    /**
     * Writes the sample's current state on the disk thread, after any work queued there earlier.
     * An event is logged first, even when sample is null.
     */
    public final void syncPreviewState(final PdfPreviewEntity sample) {

        executors.diskIo.execute(new Runnable() {
            public final void run() {
                AppLogger.getInstance();
                Context appContext = ReaderPdfApplication.getAppContext();
                String event = kotlin.collections.i_2.k("LXAJYSxhCGQSRjpsZQ==", "dRae5ljG");
                AppLogger.log(appContext, event);
                if (sample != null) {
                    int affectedRows = database.previewDao().updatePreview(sample);
                    Logger2.log(kotlin.collections.i_2.k("HGIgYTZhP2UGICZwEGExYQVkMEZbbCg6IA==", "kar1ifLT") + sample.getPath()
                            + kotlin.collections.i_2.k("eGQIbD10PSAdcyA=", "iAIkS3HP") + sample.getDeleted()
                            + kotlin.collections.i_2.k("eGYMdjo=", "hdUk0CiB") + sample.getFavorite()
                            + kotlin.collections.i_2.k("dHNFYzZlH3M6", "zWdpE3Yu") + affectedRows
                            + kotlin.collections.i_2.k("eiA7cz5wCm5lZQFsXXcg", "7sZRqogb") + sample.isOtherBoolThree());

                    // The update touched no row, so the stored row with the same path takes ten
                    // fields from the sample: favorite and its date, deleted and its time, recent
                    // and its date, size, otherBoolOne, otherStrOne and otherStrTwo. Its id, name,
                    // date and page stay as stored.
                    if (affectedRows == 0) {
                        PdfPreviewEntity existing = findByPath(sample.getPath());
                        if (existing != null) {
                            existing.setFavorite(sample.getFavorite());
                            existing.setDeleted(sample.getDeleted());
                            existing.setDeletedTime(sample.getDeletedTime());
                            existing.setFavoriteDate(sample.getFavoriteDate());
                            existing.setRecent(sample.getRecent());
                            existing.setRecentDate(sample.getRecentDate());
                            existing.setSize(sample.getSize());
                            existing.setOtherBoolOne(sample.isOtherBoolOne());
                            existing.setOtherStrOne(sample.getOtherStrOne());
                            existing.setOtherStrTwo(sample.getOtherStrTwo());
                            database.previewDao().updatePreview(existing);
                        }
                    }
                }
            }
        });
    }

    /**
     * Hands the whole list to the DAO's replaceAll on the caller's thread.
     */
    public final void updatePreviews(List<PdfPreviewEntity> samples) {
        database.previewDao().replaceAll(samples);
    }

    /**
     * Receives the stored rows that mergePreviews found; it is called on the disk thread.
     */
    public interface ResultCallback {
        void onResult(ArrayList<PdfPreviewEntity> list);
    }
}
