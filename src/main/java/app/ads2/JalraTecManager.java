/*
 * Turns a Uri handed over in an Intent into a local file on one background thread, builds or
 * reloads a PdfPreviewEntity for it, and reports the result on the main thread. submitParse queues
 * a ParseTask on the single-thread executor and wraps it with its Future in a TaskHandle; cancel()
 * raises the task's flag, and run() checks that flag between steps, while every posted callback
 * checks it again. Without cleanDir the task hands the Uri to JalraTecParseManager. With cleanDir
 * it resolves a real path or fetches the file, copies it under a unique name into cleanDir, and
 * then looks the copy up in PdfPreviewCache. When needDelete is set, the source file may
 * afterwards be deleted by a job queued on the same executor. Entities are also kept in the static
 * entityCache, keyed by the Uri path.
 */
package app.ads2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import app.db2.FileTypeChecker;
import app.db2.PdfPreviewCache;
import kotlin.collections.i_2;
import app.jalratec.JalraTecParseManager;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity.SplashLogger;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager;
import pdf.pdfreader.viewer.editor.free.observer.PathFilter;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

/**
 * Manager for parsing files opened from third-party apps.
 * Parse tasks run on a single-thread ExecutorService.
 * Successfully parsed PdfPreviewEntity records are saved to the DB.
 */
public final class JalraTecManager {

    /**
     * Lazily created singleton; volatile together with the second null check inside the lock lets
     * getInstance build at most one instance when threads race.
     */
    public static volatile JalraTecManager instance;

    static {
        i_2.k("", "");
    }

    /**
     * Handle to a submitted parse task, allowing external cancellation.
     */
    public static final class TaskHandle {

        public final ParseTask task;
        public final Future<?> future;
        /**
         * Guards cancel() so that its side effects run only on the first call.
         */
        public final AtomicBoolean cancelled = new AtomicBoolean(false);

        public TaskHandle(ParseTask task, Future<?> future) {
            this.task = task;
            this.future = future;
        }

        /**
         * Cancel the underlying parse task (safe to call multiple times, idempotent).
         */
        public final void cancel() {
            // The task's own flag is set before the Future is cancelled, so even if the interrupt
            // is ignored, the next checkCancelled() in run() stops the work and no later callback
            // is delivered.
            if (cancelled.compareAndSet(false, true)) {
                task.cancelled.set(true);
                if (future != null) {
                    future.cancel(true);
                }
                Logger2.log(i_2.k("", ""));
            }
        }
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * With one thread, tasks run one at a time in submit order, and a cleanup job queued from
     * inside run() can only start after that run() has returned.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();


    /**
     * The first entity stored for a Uri path stays; later parses of the same path only log the
     * cached value and never replace it.
     */
    public static final ConcurrentHashMap<String, PdfPreviewEntity> entityCache = new ConcurrentHashMap<>();

    public static JalraTecManager getInstance() {
        if (instance == null) {
            synchronized (JalraTecManager.class) {
                if (instance == null) {
                    instance = new JalraTecManager();
                }
            }
        }
        return instance;
    }

    /**
     * Invoked on the main thread; filePath and entity can both be null, or filePath can be empty
     * with a null entity.
     */
    public interface ResultCallback {
        void onResult(String filePath, PdfPreviewEntity entity);
    }

    public static final class ParseTask implements Runnable {
        public final Uri uri;
        public final ResultCallback callback;
        public final Intent data;
        public final File cleanDir;
        public final boolean needDelete;
        public final AtomicBoolean cancelled = new AtomicBoolean(false);
        /**
         * Copy written into cleanDir; checkCancelled deletes it when it notices a cancellation.
         */
        public File tempFile = null;
        /**
         * Source file that the cleanup job deletes after a successful copy when needDelete is set;
         * it is cleared whenever the copy would land on the same path.
         */
        public File lastFile = null;

        public ParseTask(ResultCallback callback, Intent data, Uri uri, File cleanDir, boolean needDelete) {
            this.uri = uri;
            this.callback = callback;
            this.data = data;
            this.cleanDir = cleanDir;
            this.needDelete = needDelete;
        }

        /**
         * Returns true once the task has been cancelled and deletes tempFile if it exists; callers
         * return straight away. Any delete error is only logged and never thrown.
         */
        public final boolean checkCancelled() {
            if (cancelled.get()) {
                Logger2.log(i_2.k("", ""));
                if (tempFile != null && tempFile.exists()) {
                    try {
                        boolean del = tempFile.delete();
                        Logger2.log(i_2.k("", "") + del + i_2.k("", "") + tempFile.getAbsolutePath());
                    } catch (Exception e) {
                        Logger2.log(i_2.k("", "") + e.getMessage());
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public final void run() {
            // A task with no Uri answers with two nulls, unless it has already been cancelled.
            if (uri == null) {
                Logger2.log(i_2.k("", ""));
                SplashLogger.logStart(i_2.k("", ""));
                if (callback != null && !cancelled.get()) {
                    mainHandler.post(() -> {
                        // A cancelled task gets no callback at all. Otherwise the callback receives two
                        // nulls.
                        if (!cancelled.get()) {
                            callback.onResult(null, null);
                        }
                    });
                }
                return;
            }
            if (checkCancelled()) return;

            if (data != null) {
                i_2.k("", "");
                data.getType();
            }
            Logger2.log(i_2.k("", "") + uri.toString());

            boolean isFile = false;

            // Without a cleanDir, parsing needs a current Activity that is not finishing or
            // destroyed; otherwise the callback receives two nulls.
            if (cleanDir == null) {
                Logger2.log(i_2.k("", ""));
                try {
                    if (checkCancelled()) return;
                    Activity act = ReaderPdfApplication.getCurrentActivity();
                    if (act != null && !WindowExtKt.isFinishingOrDestroyed(act)) {
                        Logger2.log("JalraTecParseManager---parseUriToEntitySync start parse, uri=" + uri);
                        PdfPreviewEntity entity = null;


                        // The parse result's file may be null; the entity then stays null and
                        // ClickActionE is posted with a null entity.
                        File parsedFile = JalraTecParseManager.parseUriToFileSync(act, uri, data, null, false).file;

                        if (parsedFile != null) {
                            entity = JalraTecParseManager.upsertPreviewEntity(parsedFile);
                        }
                        if (checkCancelled()) return;
                        if (needDelete && entity != null && lastFile != null) {
                            final File entityFile = new File(entity.getPath());
                            final boolean pathsDiffer = !lastFile.getAbsolutePath().equals(entityFile.getAbsolutePath());
                            if (pathsDiffer && lastFile.exists()) {
                                executor.execute(new LastFileCleanupTask(this));
                            }
                        }
                        if (checkCancelled()) return;
                        Logger2.log(i_2.k("", "") + callback);

                        // Both branches share the same cache rule: store only when the path is new
                        // and an entity exists.
                        if (uri.getPath() != null && entity != null) {
                            if (!entityCache.containsKey(uri.getPath())) {
                                entityCache.put(uri.getPath(), entity);
                                Logger2.log(i_2.k("", ""));
                            } else {
                                Logger2.log(i_2.k("", "") + entityCache.get(uri.getPath()));
                            }
                        }
                        if (callback != null && !cancelled.get()) {
                            mainHandler.post(new ClickActionE(this, entity));
                        }
                    } else if (callback != null && !cancelled.get()) {
                        mainHandler.post(() -> {
                            if (!cancelled.get()) {
                                callback.onResult(null, null);
                            }
                        });
                    }

                } catch (Exception e) {
                    Logger2.log(i_2.k("", "") + e.getMessage());
                    e.printStackTrace();
                    if (callback != null && !cancelled.get()) {
                        mainHandler.post(() -> {
                            // Cancellation is checked when this runs, not when it was posted. A call cancelled
                            // in between never gets a callback.
                            if (!cancelled.get()) {
                                callback.onResult(null, null);
                            }
                        });
                    }
                }
                return;
            }


            // Start time for the two elapsed-time logs further down.
            long parseStart = System.currentTimeMillis();

            File f = null;

            // First attempt: a real filesystem path for the Uri; it is used only if it names an
            // existing regular file.
            String path = PdfFileHelper.getPathFromUri(ReaderPdfApplication.getAppContext(), uri);
            Logger2.log(i_2.k("", "") + uri + i_2.k("", "") + path);

            if (!TextUtils.isEmpty(path) && new File(path).exists() && new File(path).isFile()) {
                SplashLogger.log(i_2.k("", ""));
                f = new File(path);
                // isFile true marks f as rejected: entity building and cleanup are skipped, and
                // the callback gets an empty path.
                isFile = false;
                if (needDelete) {
                    // With needDelete the original file becomes the deletion candidate, until the
                    // copy logic below keeps or clears it.
                    lastFile = f;
                }
                Logger2.log(i_2.k("", ""));

                String actualName = PdfFileHelper.getFileNameFromUri(ReaderPdfApplication.getAppContext(), uri, data);
                // Only supported names without the excluded suffix are copied; any other name
                // rejects the file via the else branch.
                if (!actualName.endsWith(i_2.k("", "")) && PathUtils.isSupportedPath(actualName)) {

                    String targetPath = new File(cleanDir, actualName).getAbsolutePath();
                    // The name is made unique inside cleanDir and registered with PathFilter
                    // before the copy, so the copy does not overwrite an existing file.
                    String uniquePath = MediaFileManager.getInstance().resolveUniquePath(targetPath);
                    PathFilter.addPendingPath(uniquePath);

                    File uniqueFile = new File(uniquePath);
                    String uniqueName = uniqueFile.getName();
                    Logger2.log(i_2.k("", "") + actualName + i_2.k("", "") + uniqueName + i_2.k("", "") + uniquePath);
                    if (checkCancelled()) return;
                    SplashLogger.log(i_2.k("", ""));
                    // If the copy fails, f stays the original file and lastFile keeps the
                    // original.
                    File copiedFile = PdfFileHelper.copyUriToFileCached(ReaderPdfApplication.getAppContext(), uri, uniqueName, cleanDir);

                    if (copiedFile != null) {
                        f = copiedFile;
                        // Example: source /a/x.pdf copied to cleanDir/x(1).pdf keeps lastFile for
                        // deletion; if the copy path equals the source path, lastFile is cleared
                        // so the only copy is not deleted.
                        if (needDelete && lastFile != null && !lastFile.getAbsolutePath().equals(copiedFile.getAbsolutePath())) {

                        } else {
                            lastFile = needDelete ? null : lastFile;
                        }
                        tempFile = copiedFile;
                    }
                    i_2.k("", "");
                    i_2.k("", "");
                    f.toString();
                } else {
                    isFile = true;
                }
                // Verify that the file can be opened for reading
                try {
                    // Only checks readability for the log; a failure here changes neither f nor
                    // the flags.
                    new FileInputStream(f).close();
                    Logger2.log(i_2.k("", ""));
                } catch (Exception e) {
                    Logger2.log(i_2.k("", "") + e);
                }
            }

            // Fallback when no usable direct path exists: the file is fetched through the Uri
            // instead.
            if (f == null) {
                if (checkCancelled()) return;
                f = PdfFileHelper.getFileFromUriSafely(ReaderPdfApplication.getAppContext(), uri, data, false, false);
                Logger2.log(i_2.k("", "") + ((f != null) ? f.getAbsolutePath() : i_2.k("", "")));
                // A fetched file with the excluded suffix or an unsupported path is deleted and
                // rejected.
                if (f != null && (f.getName().endsWith(i_2.k("", "")) || !PathUtils.isSupportedPath(f.getAbsolutePath()))) {
                    if (f.exists()) {
                        f.delete();
                    }
                    isFile = true;
                } else if (f != null && needDelete) {
                    lastFile = f;
                }
                if (f != null && !isFile) {
                    Logger2.log(i_2.k("", ""));
                    String actualName = PdfFileHelper.getFileNameFromUri(ReaderPdfApplication.getAppContext(), uri, data);
                    if (!actualName.endsWith(i_2.k("", ""))) {

                        String targetPath = new File(cleanDir, actualName).getAbsolutePath();
                        String uniquePath = MediaFileManager.getInstance().resolveUniquePath(targetPath);
                        PathFilter.addPendingPath(uniquePath);

                        File uniqueFile = new File(uniquePath);
                        String uniqueName = uniqueFile.getName();
                        Logger2.log(i_2.k("", "") + actualName + i_2.k("", "") + uniqueName + i_2.k("", "") + uniquePath);
                        if (checkCancelled()) return;
                        SplashLogger.log(i_2.k("", ""));
                        File copiedFile = PdfFileHelper.copyUriToFileCached(ReaderPdfApplication.getAppContext(), uri, uniqueName, cleanDir);
                        if (copiedFile != null) {

                            tempFile = copiedFile;
                            if (needDelete && lastFile != null && !lastFile.getAbsolutePath().equals(copiedFile.getAbsolutePath())) {

                            } else {
                                lastFile = needDelete ? null : lastFile;
                            }
                            Logger2.log(i_2.k("", "") + copiedFile.getAbsolutePath());
                            f = copiedFile;
                        } else {
                            // When the copy fails, the fetched file itself is returned, so it must
                            // not be deleted as lastFile.
                            if (needDelete) {
                                lastFile = null;
                            }
                            Logger2.log(i_2.k("", ""));
                        }
                    }
                }
            } else {
                SplashLogger.log(i_2.k("", ""));
            }
            Logger2.log(i_2.k("", "") + (System.currentTimeMillis() - parseStart) + i_2.k("", "") + f);

            if (checkCancelled()) return;

            PdfPreviewEntity entity = null;
            // An entity is built only for an existing regular file that was not rejected.
            if (f != null && f.exists() && f.isFile() && !isFile) {
                SplashLogger.log(i_2.k("", ""));
                // Only PDFs are looked up in and written to PdfPreviewCache; other types get a
                // fresh entity that is only cached and returned.
                boolean pdf = FileTypeChecker.isPdfFile(f);

                String newPath = f.getPath();

                // if pdf -> try insert db
                if (pdf) {
                    entity = PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).findByPath(newPath);
                }

                boolean fileNewCreate = false;
                if (entity == null) {
                    entity = new PdfPreviewEntity();
                    i_2.k("", "");
                    entity.getId();

                    entity.setPath(newPath);
                    // The name is the text after the last separator in the path, with its
                    // extension removed.
                    entity.setName(PdfFileHelper.removeExtension(newPath.substring(entity.getPath().lastIndexOf(i_2.k("", "")) + 1)));
                    File currentFile = new File(newPath);
                    entity.setSize(currentFile.length());
                    entity.setDate(currentFile.lastModified());
                    fileNewCreate = true;
                    Logger2.log(i_2.k("", ""));
                } else {
                    Logger2.log(i_2.k("", "") + entity.getPath());
                    fileNewCreate = false;
                    entity.setPath(newPath);
                }

                // The type label decides whether the password check runs; only files with that
                // label get OtherBoolOne and OtherIntOne set.
                entity.setOtherStrOne(FileTypeUtil.typeLabel(newPath));
                if (TextUtils.equals(entity.getOtherStrOne(), i_2.k("", ""))) {
                    boolean pwd = PdfFileHelper.isPasswordProtected(ReaderPdfApplication.getAppContext(), newPath);
                    entity.setOtherBoolOne(pwd);

                    entity.setOtherIntOne(1);
                }

                // Each parsed file is marked not deleted and recent, and is stamped with the
                // current time.
                entity.setDeleted(0);
                entity.setRecent(1);

                entity.setRecentDate(System.currentTimeMillis());

                if (pdf) {
                    if (checkCancelled()) return;
                    // A new entity goes through removePreview and is then read back by path, so
                    // the callback receives whatever findByPath returns, which may be null.
                    if (fileNewCreate) {
                        PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).removePreview(entity);
                        if (checkCancelled()) return;
                        entity = PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).findByPath(entity.getPath());
                    } else {
                        PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).syncPreviewState(entity);
                    }
                }
            }
            SplashLogger.log(i_2.k("", ""));

            // Cleanup runs only when a distinct source file still exists next to the accepted
            // result file.
            if (needDelete && this.lastFile != null && f != null && f.exists() && f.isFile() && !isFile && !this.lastFile.getAbsolutePath().equals(f.getAbsolutePath()) && this.lastFile.exists()) {
                executor.execute(() -> {
                    try {
                        // Read when the job runs, after run() has returned, so it sees the final
                        // lastFile.
                        final File lastFileSnapshot = this.lastFile;


                        // The entity is looked up before deleting, so its preview record can still
                        // be updated once the file is gone.
                        PdfPreviewEntity lastEnt = PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).findByPath(lastFileSnapshot.getPath());

                        boolean del = PdfFileHelper.deleteFile(ReaderPdfApplication.getAppContext(), lastFileSnapshot);

                        // A failed delete leaves the preview record untouched and writes no log.
                        if (del) {
                            if (lastEnt != null) {
                                PdfPreviewCache.getInstance(ReaderPdfApplication.getAppContext()).updatePreview(lastEnt);
                                mainHandler.post(new StampSaveDelayedTask(lastEnt, 0));
                            }

                            Logger2.log(i_2.k("", "") + del + i_2.k("", "") + lastFileSnapshot.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        Logger2.log(i_2.k("", "") + e.getMessage());
                    }
                });
            }

            if (checkCancelled()) return;
            Logger2.log(i_2.k("", "") + (System.currentTimeMillis() - parseStart) + i_2.k("", "") + f);
            Logger2.log(i_2.k("", "") + callback);
            if (uri.getPath() != null && entity != null) {
                if (!entityCache.containsKey(uri.getPath())) {
                    entityCache.put(uri.getPath(), entity);
                    Logger2.log(i_2.k("", ""));
                } else {
                    Logger2.log(i_2.k("", "") + entityCache.get(uri.getPath()));
                }
            }
            // The entity is captured in a final local for the lambda; a null entity yields an
            // empty file path, not null.
            if (callback != null && !cancelled.get()) {
                PdfPreviewEntity resultEntity = entity;
                mainHandler.post(() -> {
                    // A cancellation made after posting is only logged, and the callback is
                    // skipped.
                    if (!cancelled.get()) {
                        SplashLogger.logStart(i_2.k("", ""));
                        String filePath = resultEntity == null ? "" : resultEntity.getPath();
                        callback.onResult(filePath, resultEntity);
                    } else {
                        Logger2.log(i_2.k("", ""));
                    }
                });
            }
        }

    }

    /**
     * Submit a parse task, returns a TaskHandle that can be used to cancel, or null when uri is null.
     */
    public static TaskHandle submitParse(ResultCallback callback, Intent data, Uri uri, File cleanDir, boolean needDelete) {
        // With a null Uri nothing is queued, no callback ever fires and null is returned, so
        // callers must check the handle.
        if (uri != null) {
            SplashLogger.logEnd(i_2.k("", ""));
            ParseTask task = new ParseTask(callback, data, uri, cleanDir, needDelete);
            Future<?> future = executor.submit(task);
            return new TaskHandle(task, future);
        }
        return null;
    }

    /**
     * Reads the Uri from getData() for one action and from a parcelable extra for another; any
     * other action, or a null intent, gives null.
     */
    public static Uri getUriFromIntent(Intent intent) {
        Uri uri = null;
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            if (i_2.k("", "").equals(action)) {
                uri = intent.getData();
            } else if (TextUtils.equals(action, i_2.k("", ""))) {
                uri = intent.getParcelableExtra(i_2.k("", ""));
            }
            Logger2.log(i_2.k("", "") + action + i_2.k("", "") + type + i_2.k("", "") + uri);
        }
        return uri;
    }
}
