/*
 * Copies files into shared public storage and builds the app's fixed folder paths under the public
 * Documents directory, the app files directory and the cache directory. Every save entry point
 * works out a sub-path under a public directory and ends in writeFileToMediaStore. That method
 * writes through the plain File API on SDK 29 and below and through a ContentResolver insert above
 * it, reports through FileModuleCallback, and returns the written path or null. saveWithScan then
 * hands a non-empty result to the media scanner. Name clashes are settled by resolveUniquePath and
 * incrementFileName. Most members are static; the lazily built singleton's constructor creates the
 * primary folders.
 */
package pdf.pdfreader.viewer.editor.free.filemodule;

import app.callback.ReaderUtils;

import app.ads2.Logger2;

import app.pdfreader.bridge.PathStrings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import pdf.pdfreader.viewer.editor.free.observer.PathFilter;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;

public final class MediaFileManager {
    /**
     * Lazily created by getInstance; until then the constructor's folder creation has not run.
     */
    public static MediaFileManager instance;

    public static final String secondaryDirName = i_2.k("", "");
    public static final String primaryDirName = i_2.k("", "");
    /** The downloads folder's name under the storage root (JalraTecParseManager looks there first). */
    public static final String downloadDirName = android.os.Environment.DIRECTORY_DOWNLOADS;
    public static final String subFolderName;
    public static final String internalDataFolderName;
    public static final String backupFileName;
    public static final String extraFileName;
    public static final String defaultMimeType;
    public static final String secondaryMimeType;
    public static final String tertiaryMimeType;
    public static final String appFolderName;
    public static final String documentsDirType;
    public static final String picturesDirType;

    static {
        i_2.k("", "");
        i_2.k("", "");
        i_2.k("", "");
        i_2.k("", "");
        i_2.k("", "");
        subFolderName = i_2.k("", "");
        i_2.k("", "");
        internalDataFolderName = i_2.k("", "");
        backupFileName = i_2.k("", "");
        i_2.k("", "");
        extraFileName = i_2.k("", "");
        defaultMimeType = i_2.k("", "");
        secondaryMimeType = i_2.k("", "");
        tertiaryMimeType = i_2.k("", "");
        i_2.k("", "");
        i_2.k("", "");
        appFolderName = i_2.k("", "");
        documentsDirType = Environment.DIRECTORY_DOCUMENTS;
        picturesDirType = Environment.DIRECTORY_PICTURES;
    }

    /**
     * Creates two folders named primaryDirName: one under the app's internal files directory and
     * one under the public Documents directory. It ignores the mkdirs results, so a folder that
     * cannot be created surfaces only when a later write fails.
     */
    public MediaFileManager() {
        File fileDir_tool = new File(ReaderPdfApplication.getInstance().getFilesDir() + File.separator
                + primaryDirName + File.separator);
        if (!fileDir_tool.exists()) {
            fileDir_tool.mkdirs();
        }
        File fileDir_pdf = new File(getPrimaryDirPath());
        if (!fileDir_pdf.exists()) {
            fileDir_pdf.mkdirs();
        }
    }

    /**
     * Synchronized so that concurrent first calls build a single instance and run the folder
     * creation once.
     */
    public static synchronized MediaFileManager getInstance() {
        if (instance == null) {
            instance = new MediaFileManager();
        }
        return instance;
    }

    /**
     * Looks in the primary folder first and falls back to the secondary one. With parentPath "Sub"
     * and fileName "a.pdf", it checks <Documents>/<primary>/Sub/a.pdf and then
     * <Documents>/<secondary>/Sub/a.pdf. Both dir paths already end in a separator, so nothing is
     * inserted before parentPath; an empty or null parentPath drops that segment.
     */
    public static boolean fileExists(String fileName, String parentPath) {
        boolean isExist;
        if (TextUtils.isEmpty(parentPath)) {
            File file = new File(getPrimaryDirPath() + fileName);
            if (!file.exists()) {
                file = new File(getSecondaryDirPath() + fileName);
            }
            isExist = file.exists();
        } else {
            File file = new File(getPrimaryDirPath() + parentPath + File.separator + fileName);
            if (!file.exists()) {
                file = new File(getSecondaryDirPath() + parentPath + File.separator + fileName);
            }
            isExist = file.exists();
        }
        return isExist;
    }

    /**
     * Same as saveWithScan with defaultMimeType; note the different argument order, with the
     * module type first here.
     */
    public static void saveAndScan(int fileModuleType, Context context, File fileSource, String folderName, String pathDestination, FileModuleCallback fileModuleCallback) {
        saveWithScan(context, fileSource, folderName, pathDestination, fileModuleType, defaultMimeType, fileModuleCallback);
    }

    /**
     * A non-empty pathDestination means an explicit public folder (saveFromPublicDir); otherwise
     * the file goes to the app's Documents folder (saveToDocuments). The scan list gets the
     * returned path only when the save produced one, and scanMediaFiles does nothing for an empty
     * list, so a failed save triggers no scan.
     */
    public static void saveWithScan(Context context, File fileSource, String folderName, String pathDestination, int fileModuleType, String mimeType, FileModuleCallback fileModuleCallback) {
        if (!TextUtils.isEmpty(pathDestination)) {
            ArrayList pathList = new ArrayList();
            String pathResult = saveFromPublicDir(context, fileSource, pathDestination, null, fileModuleType, mimeType, fileModuleCallback);
            if (!TextUtils.isEmpty(pathResult)) {
                pathList.add(pathResult);
            }
            scanMediaFiles(context, pathList);
        } else {
            ArrayList pathList = new ArrayList();
            String pathResult = saveToDocuments(fileModuleType, context, fileSource, folderName, mimeType, fileModuleCallback);
            if (!TextUtils.isEmpty(pathResult)) {
                pathList.add(pathResult);
            }
            scanMediaFiles(context, pathList);
        }
    }

    /**
     * Precondition: targetFilePath is non-null, since its normalized form is lower-cased at once;
     * saveWithScan only calls this with a non-empty value. The destination must lie under the
     * public Documents directory, compared case-insensitively after separator normalization, or
     * the callback gets code 2 and null is returned. The source is always deleted after a
     * successful copy.
     */
    public static String saveFromPublicDir(Context context, File sourceFile, String targetFilePath, String preferredFileName, int fileModuleType, String mimeType, FileModuleCallback fileModuleCallback) {
        Context appContext = context.getApplicationContext();
        String normalizedTarget = normalizeSeparators(targetFilePath);
        String externalStoragePath = normalizeSeparators(getExternalStoragePath());

        if (!normalizedTarget.toLowerCase().startsWith(externalStoragePath.toLowerCase())) {
            if (fileModuleCallback != null) {
                fileModuleCallback.onError(2, new FileNotFoundException(
                        PathStrings.join("", "", targetFilePath, new StringBuilder())));
            }
            return null;
        }

        // getExternalStoragePath ends in a separator, so the remainder starts after the root. For
        // a Documents root of /x/Documents/ and a target of /x/Documents/Reports, relativePath is
        // Reports.
        String relativePath = normalizedTarget.substring(externalStoragePath.length());
        // Strips any leading separator characters that doubled slashes or mixed separators leave
        // behind, so the MediaStore relative path does not start with an empty segment.
        while (relativePath.startsWith(File.separator)
                || relativePath.startsWith(i_2.k("", ""))
                || relativePath.startsWith(i_2.k("", ""))) {
            relativePath = relativePath.substring(1);
        }

        // A null preferredFileName keeps the source file's own name; an empty one is passed on and
        // replaced by the source name inside writeFileToMediaStore.
        String resolvedFileName = (preferredFileName == null) ? sourceFile.getName() : preferredFileName;

        return writeFileToMediaStore(
                appContext, sourceFile, mimeType,
                documentsDirType, relativePath,
                resolvedFileName, true, fileModuleType,
                fileModuleCallback
        );
    }

    /**
     * Despite its name, this is the public Documents directory plus a trailing separator. It
     * serves both as the prefix that saveFromPublicDir checks and as the base for modern-path
     * targets.
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStoragePublicDirectory(documentsDirType)
                .toString() + File.separator;
    }

    /**
     * Null or empty input comes back unchanged, so callers must still guard against null before
     * calling string methods on the result.
     */
    public static String normalizeSeparators(String path) {
        if (TextUtils.isEmpty(path)) return path;
        return path.replace(i_2.k("", ""), File.separator)
                .replace(i_2.k("", ""), File.separator);
    }


    /**
     * The primary dir path already ends in a separator, so the file name is appended directly.
     */
    public static String getBackupFilePath() {
        return getPrimaryDirPath() + backupFileName;
    }

    /** The storage root that the folder pages start from (StorageManager's name for it). */
    public String getRootPath() {
        // Returns the backup file path built under the public primary folder.
        return getBackupFilePath();
    }


    /**
     * Copies sourceFile into public storage and returns the path it computed for the copy, or null
     * when nothing was copied. Error code 2 is used for a missing source, a missing output stream
     * and most exceptions; code 1 only for a plain IOException during the copy. onPathCreated
     * fires before any bytes are written, and onSaved fires only when the resulting file exists.
     * displayFileName must be non-null; an empty one falls back to the source name. The source is
     * deleted only when deleteSourceFlag is set and the copy finished.
     */
    public static String writeFileToMediaStore(
            Context context, File sourceFile, String mimeType,
            String targetStorageType, String directorySubPath,
            String displayFileName, boolean deleteSourceFlag,
            int fileModuleType, FileModuleCallback fileModuleCallback) {

        if (!sourceFile.exists()) {
            if (fileModuleCallback != null) {
                fileModuleCallback.onError(2, new FileNotFoundException(i_2.k("", "")));
            }
            return null;
        }

        String effectiveFileName = displayFileName.isEmpty()
                ? sourceFile.getName() : displayFileName;
        sourceFile.length();

        String resolvedAbsolutePath = "";
        Uri insertedUri = null;
        ParcelFileDescriptor fileDescriptor = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        ContentResolver resolver = null;
        ContentValues contentValues = null;
        // Decides the cleanup route: the finally block handles only failed copies, and the code
        // after it finalizes successful ones.
        boolean copied = false;

        try {
            try {
                // Legacy path:  use direct file API
                if (Build.VERSION.SDK_INT <= 29) {
                    // The target folder is the public directory of targetStorageType followed by
                    // directorySubPath; mkdirs creates any missing parents.
                    String resolvedTargetDir = Environment.getExternalStoragePublicDirectory(targetStorageType)
                            .toString() + File.separator + directorySubPath;

                    File targetDir = new File(resolvedTargetDir);
                    if (!targetDir.exists()) {
                        targetDir.mkdirs();
                    }

                    // The name gets bumped until no file exists, so an existing file is never
                    // overwritten on this path.
                    resolvedAbsolutePath = resolveUniquePath(resolvedTargetDir + File.separator + effectiveFileName);
                    PathFilter.addIgnoredPaths(resolvedAbsolutePath);

                    if (fileModuleCallback != null) {
                        fileModuleCallback.onPathCreated(resolvedAbsolutePath);
                    }

                    outputStream = new FileOutputStream(resolvedAbsolutePath);
                }

                // Modern path : use MediaStore API
                else {
                    // Only the Pictures type has its own base; every other storage type is
                    // resolved against the Documents directory. This path is used for logging,
                    // callbacks and the unique-name check, while MediaStore places the file
                    // itself.
                    String resolvedTargetDir;
                    if (TextUtils.equals(targetStorageType, picturesDirType)) {
                        resolvedTargetDir = Environment.getExternalStoragePublicDirectory(picturesDirType)
                                .toString() + File.separator;
                    } else {
                        resolvedTargetDir = getExternalStoragePath();
                    }

                    resolvedAbsolutePath = resolveUniquePath(
                            resolvedTargetDir + directorySubPath + File.separator + effectiveFileName
                    );

                    resolver = context.getContentResolver();

                    // For example, Documents/<primary>/Sub; MediaStore takes this relative path
                    // rather than an absolute one.
                    String relativePathForMediaStore =
                            targetStorageType + File.separator + directorySubPath;

                    Uri collectionUri;
                    // A mime type with the checked prefix goes to the images collection; any
                    // other, and a null mime type, goes to the generic files collection.
                    if (mimeType != null
                            && mimeType.startsWith(i_2.k("", ""))) {
                        collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        collectionUri = MediaStore.Files.getContentUri(i_2.k("", ""));
                    }

                    // Retry the insert under a renamed file while the entry already exists
                    final int maxRetries = 2;
                    // Up to three inserts (attempts 0, 1 and 2). A successful insert breaks out at
                    // once. An insert that returns null without throwing also ends the loop,
                    // leaving insertedUri null.
                    for (int attempt = 0; attempt <= maxRetries; attempt++) {
                        try {
                            contentValues = new ContentValues();
                            // The name is re-read on every attempt, so a renamed path from a
                            // failed attempt is what the next insert uses.
                            String fileName = PdfFileHelper.getFileName(resolvedAbsolutePath);
                            contentValues.put(i_2.k("", ""), fileName);
                            contentValues.put(i_2.k("", ""), mimeType);
                            contentValues.put(i_2.k("", ""), relativePathForMediaStore);
                            contentValues.put(i_2.k("", ""), Integer.valueOf(1));

                            long insertStartTime = System.currentTimeMillis();
                            insertedUri = resolver.insert(collectionUri, contentValues);
                            long insertDuration = System.currentTimeMillis() - insertStartTime;

                            Logger2.log(i_2.k("", "")
                                    + attempt + i_2.k("", "")
                                    + insertDuration + i_2.k("", "")
                                    + fileName + i_2.k("", "")
                                    + relativePathForMediaStore + i_2.k("", "")
                                    + insertedUri
                            );
                            break;

                        } catch (SQLiteConstraintException e) {
                            Logger2.log(i_2.k("", "")
                                    + attempt + i_2.k("", "")
                                    + e.getMessage() + i_2.k("", "")
                                    + resolvedAbsolutePath);

                            // Attempts 0 and 1 rename and retry. A failure on attempt 2, or a path
                            // without an extension, ends the loop with insertedUri null, which
                            // later leads to code 2 for a missing output stream.
                            if (attempt < maxRetries) {
                                String extension = PdfFileHelper.getExtension(resolvedAbsolutePath);
                                if (TextUtils.isEmpty(extension)) {
                                    break;
                                }
                                resolvedAbsolutePath = incrementFileName(resolvedAbsolutePath, extension);
                                Logger2.log(i_2.k("", "") + resolvedAbsolutePath);
                            }
                        }
                    }

                    if (insertedUri != null) {
                        // The path is registered and announced only after MediaStore accepted the
                        // entry, so a failed insert creates no callback traffic.
                        PathFilter.addIgnoredPaths(resolvedAbsolutePath);

                        if (fileModuleCallback != null) {
                            fileModuleCallback.onPathCreated(resolvedAbsolutePath);
                        }

                        // On this path outputStream is still null here. A descriptor failure is
                        // swallowed, and openOutputStream is used as the fallback.
                        try {
                            fileDescriptor = resolver.openFileDescriptor(
                                    insertedUri, i_2.k("", ""));
                        } catch (Exception ignored) {}

                        // A stream built on the descriptor lets the later sync() push the bytes to
                        // storage before the descriptor is closed.
                        if (fileDescriptor != null) {
                            outputStream = new FileOutputStream(
                                    fileDescriptor.getFileDescriptor());
                        }

                        if (outputStream == null) {
                            outputStream = resolver.openOutputStream(insertedUri);
                        }

                        i_2.k("", "");
                        i_2.k("", "");
                        i_2.k("", "");
                        ReaderUtils.initLogging();
                    }
                }

                i_2.k("", "");
                i_2.k("", "");
                ReaderUtils.initLogging();

                // Null here means either an insert that produced no entry or a resolver that gave
                // no stream; both are reported as code 2.
                if (outputStream != null) {
                    inputStream = new FileInputStream(sourceFile);

                    i_2.k("", "");
                    i_2.k("", "");
                    i_2.k("", "");
                    sourceFile.length();
                    ReaderUtils.initLogging();

                    byte[] buffer = new byte[4096];
                    int bytesCopied;
                    // Copies in 4096-byte chunks until read returns a count of zero or less.
                    // copied is set only after the last chunk, so any exception mid-copy leaves
                    // the flag false.
                    while ((bytesCopied = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesCopied);
                    }

                    Logger2.log(i_2.k("", "")
                            + resolvedAbsolutePath + i_2.k("", "")
                            + new File(resolvedAbsolutePath).length());

                    copied = true;
                } else {
                    if (fileModuleCallback != null) {
                        fileModuleCallback.onError(2, new FileNotFoundException(i_2.k("", "")));
                    }
                }
            } catch (Exception error) {
                error.printStackTrace();
                // Compares the exact class, so subclasses such as FileNotFoundException take the
                // code-2 branch and leave any partial file in place. Only a plain IOException
                // deletes the partial file and reports code 1.
                if (error.getClass() == IOException.class) {
                    try {
                        File partialFile = new File(resolvedAbsolutePath);
                        if (partialFile.exists()) partialFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (fileModuleCallback != null) {
                        fileModuleCallback.onError(1, error);
                    }
                } else {
                    if (fileModuleCallback != null) {
                        fileModuleCallback.onError(2, error);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                if (fileModuleCallback != null) {
                    fileModuleCallback.onError(2, new Exception(throwable.getMessage()));
                }
            }
        } finally {
            // On failure, streams are flushed and closed, and the descriptor is synced and closed,
            // before the pending MediaStore entry is removed. A successful copy skips this block
            // entirely, so its streams are still open for the code below.
            if (!copied) {
                try {
                    if (outputStream != null) {
                        i_2.k("", "");
                        i_2.k("", "");
                        ReaderUtils.initLogging();
                        outputStream.flush();

                        if (fileDescriptor != null) {
                            try {
                                fileDescriptor.getFileDescriptor().sync();
                                fileDescriptor.close();
                            } catch (Exception ignored) {}
                        }

                        outputStream.close();
                    }

                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (resolver != null && contentValues != null && insertedUri != null) {
                        // The entry of a failed copy is removed, not made visible with what it holds.
                        try {
                            resolver.delete(insertedUri, null, null);
                        } catch (Exception ignored) {}

                        try {
                            String[] queryProjection = new String[]{
                                    i_2.k("", "")
                            };
                            try (Cursor cursor = resolver.query(
                                    insertedUri, queryProjection, null, null, null)) {
                                if (cursor != null && cursor.moveToFirst()) {
                                    String mediaStorePath = cursor.getString(0);
                                    if (mediaStorePath != null && !mediaStorePath.isEmpty()) {
                                        resolvedAbsolutePath = mediaStorePath;
                                    }
                                }
                            }
                        } catch (Exception ignored) {}
                    }

                    // Only a copied source is deleted: the source of a failed copy stays.
                    if (deleteSourceFlag && copied) {
                        if (sourceFile.exists()) {
                            sourceFile.delete();
                        }
                    }

                    if (resolvedAbsolutePath != null) {
                        File savedFile = new File(resolvedAbsolutePath);
                        // A failed copy has reported its error: what it left is not reported saved.
                        if (copied && savedFile.exists()) {
                            if (fileModuleCallback != null) {
                                fileModuleCallback.onSaved(
                                        fileModuleType, resolvedAbsolutePath);
                            }
                            i_2.k("", "");
                            i_2.k("", "");
                            i_2.k("", "");
                            savedFile.length();
                            i_2.k("", "");
                            ReaderUtils.initLogging();
                        } else {
                            if (fileModuleCallback != null) {
                                fileModuleCallback.onError(
                                        2,
                                        new FileNotFoundException(i_2.k("", ""))
                                );
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Only reached with copied false when the copy failed; the null return matches the error
        // already reported to the callback.
        if (!copied) {
            return null;
        }

        // Finalizes a successful copy. The flush and descriptor sync come before the close, so the
        // bytes are on storage before the entry's flag is cleared and other apps can read it.
        try {
            i_2.k("", "");
            i_2.k("", "");
            ReaderUtils.initLogging();
            outputStream.flush();

            if (fileDescriptor != null) {
                try {
                    fileDescriptor.getFileDescriptor().sync();
                    fileDescriptor.close();
                } catch (Exception ignored) {}
            }

            outputStream.close();
            inputStream.close();

            String finalSavedPath = resolvedAbsolutePath;

            // Only the MediaStore path has an inserted entry. The column written as 1 at insert is
            // rewritten as 0. The entry's stored path is then read back and, when present,
            // replaces the computed path for the onSaved callback.
            if (resolver != null && contentValues != null && insertedUri != null) {
                contentValues.clear();
                contentValues.put(i_2.k("", ""), Integer.valueOf(0));
                try {
                    resolver.update(insertedUri, contentValues, null, null);
                } catch (Exception ignored) {}

                try {
                    String[] queryProjection = new String[]{
                            i_2.k("", "")
                    };
                    try (Cursor cursor = resolver.query(
                            insertedUri, queryProjection, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            String mediaStorePath = cursor.getString(0);
                            if (mediaStorePath != null && !mediaStorePath.isEmpty()) {
                                finalSavedPath = mediaStorePath;
                            }
                        }
                    }
                } catch (Exception ignored) {}
            }

            // By now the copy has been flushed and closed, so deleting the source cannot lose data
            // that is still being written.
            if (deleteSourceFlag) {
                if (sourceFile.exists()) {
                    sourceFile.delete();
                }
            }

            // finalSavedPath starts as resolvedAbsolutePath and is only replaced by a non-empty
            // query result, so it is null only if the computed path was null.
            if (finalSavedPath == null) {
                return resolvedAbsolutePath;
            }

            File savedFile = new File(finalSavedPath);
            if (savedFile.exists()) {
                if (fileModuleCallback != null) {
                    fileModuleCallback.onSaved(fileModuleType, finalSavedPath);
                }
                i_2.k("", "");
                i_2.k("", "");
                i_2.k("", "");
                savedFile.length();
                i_2.k("", "");
                ReaderUtils.initLogging();
            } else {
                if (fileModuleCallback != null) {
                    fileModuleCallback.onError(
                            2,
                            new FileNotFoundException(i_2.k("", ""))
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the locally computed path, which can differ from the MediaStore path given to
        // onSaved.
        return resolvedAbsolutePath;
    }

    /**
     * A path without an extension is returned unchanged, even if a file already exists there.
     * Otherwise the name is bumped until PdfFileHelper.fileExists reports no file at that path.
     */
    public static String resolveUniquePath(String path) {
        String extension = PdfFileHelper.getExtension(path);
        if (TextUtils.isEmpty(extension)) {
            return path;
        }
        while (PdfFileHelper.fileExists(path)) {
            path = incrementFileName(path, extension);
        }
        return path;
    }

    /**
     * Finds the extension suffix through a pattern built around extension. If the matched suffix
     * holds a number, it is rebuilt with that number plus one, for example 2 becoming 3. A suffix
     * without digits leaves the name unchanged. String.replace swaps every occurrence of the
     * matched suffix, not only the last one.
     */
    public static String incrementFileName(String baseName, String extension) {
        Pattern extensionPattern = Pattern.compile(i_2.k("", "") + extension + i_2.k("", ""));
        Matcher extensionMatcher = extensionPattern.matcher(baseName);

        String result;
        if (extensionMatcher.find()) {
            String suffix = extensionMatcher.group();
            Pattern digitPattern = Pattern.compile(i_2.k("", ""));
            Matcher digitMatcher = digitPattern.matcher(suffix);
            if (digitMatcher.find()) {
                // parseInt takes the first digit run in the suffix; a run too long for an int
                // throws NumberFormatException to the caller.
                int incremented = Integer.parseInt(digitMatcher.group()) + 1;
                result = baseName.replace(
                        suffix,
                        PathStrings.join("", "", extension,
                                new StringBuilder().append(i_2.k("", "")).append(incremented))
                );
            } else {
                result = baseName;
            }
        } else {
            // No numbered suffix yet: the plain extension marker is replaced by the first numbered
            // form.
            String versionMarker = PathStrings.join("",
                    "",
                    extension,
                    new StringBuilder());
            result = baseName.replace(versionMarker,
                    PathStrings.join("", "", extension, new StringBuilder()));
        }
        return result;
    }

    /**
     * Files go to Documents/<primary>, or to Documents/<primary>/<folderName> when a folder name
     * is given. The source's own name is kept, and the source is deleted after a successful copy.
     */
    public static String saveToDocuments(int fileModuleType, Context context, File sourceFile, String folderName, String mimeType, FileModuleCallback fileModuleCallback) {
        Context appContext = context.getApplicationContext();
        String relativePath = TextUtils.isEmpty(folderName)
                ? MediaFileManager.primaryDirName
                : MediaFileManager.primaryDirName
                + File.separator + folderName;

        String fileName = sourceFile.getName();
        return writeFileToMediaStore(
                appContext, sourceFile, mimeType,
                documentsDirType, relativePath,
                fileName, true, fileModuleType,
                fileModuleCallback
        );
    }

    /**
     * The sub-path is always primaryDirName, since the empty-string test is always true. The
     * source is never deleted, and the module type reported to the callback is fixed at 1. An
     * empty fileName falls back to the source's name.
     */
    public static String saveToPictures(Context context, File sourceFile, String fileName, String mimeType, FileModuleCallback fileModuleCallback) {
        Context appContext = context.getApplicationContext();
        boolean empty = TextUtils.isEmpty("");
        String relativePath = empty
                ? MediaFileManager.primaryDirName
                : MediaFileManager.primaryDirName
                + File.separator + "";

        return writeFileToMediaStore(
                appContext, sourceFile, mimeType,
                picturesDirType, relativePath,
                fileName, false, 1,
                fileModuleCallback
        );
    }

    /**
     * Ends with a separator so that callers such as fileExists can append a name directly.
     */
    public static String getSecondaryDirPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStoragePublicDirectory(documentsDirType).toString());
        sb.append(File.separator);
        sb.append(MediaFileManager.secondaryDirName);
        sb.append(File.separator);
        return sb.toString();
    }

    /**
     * Ends with a separator; getBackupFilePath and fileExists append to it directly.
     */
    public static String getPrimaryDirPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStoragePublicDirectory(documentsDirType).toString());
        sb.append(File.separator);
        sb.append(MediaFileManager.primaryDirName);
        sb.append(File.separator);
        return sb.toString();
    }

    /**
     * true selects the internal files directory and false the cache directory; both results end
     * with a separator.
     */
    public static String getPrivateFolderPath(boolean internal) {
        String appFolder = MediaFileManager.appFolderName;
        if (internal) {
            String internalPath = ReaderPdfApplication.getInstance().getFilesDir() + File.separator + appFolder + File.separator;
            return internalPath;
        } else {
            String externalPath = ReaderPdfApplication.getInstance().getCacheDir() + File.separator + appFolder + File.separator;
            return externalPath;
        }
    }

    public static String getInternalDataPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(ReaderPdfApplication.getInstance().getFilesDir());
        sb.append(File.separator);
        sb.append(internalDataFolderName);
        sb.append(File.separator);
        return sb.toString();
    }

    /**
     * Case-insensitive prefix match against the absolute path of PdfFileHelper.getAppDir; a null
     * path throws.
     */
    public static boolean isInAppDir(Context context, String path) {
        String appDirPath = PdfFileHelper.getAppDir(context).getAbsolutePath();
        return path.toLowerCase().startsWith(appDirPath.toLowerCase());
    }

    /**
     * Each element is cast to String, so a list holding anything else throws ClassCastException.
     * The scan passes no mime types and no completion listener.
     */
    public static void scanMediaFiles(Context context, ArrayList list) {
        if (!list.isEmpty()) {
            int size = list.size();
            String[] strArr = new String[size];
            for (int i = 0; i < size; i++) {
                strArr[i] = (String) list.get(i);
            }
            MediaScannerConnection.scanFile(context, strArr, null, null);
        }
    }
}
