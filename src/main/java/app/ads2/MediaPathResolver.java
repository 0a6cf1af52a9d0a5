package app.ads2;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.callback.ReaderUtils;
import app.crash.AppLogger;
import app.pdfreader.bridge.PathStrings;
import documents.UriPathUtils;
import kotlin.collections.i_2;

public final class MediaPathResolver {
    public static final String TAG = i_2.k("", "");

    public static Uri uriWithAppendedId(String id) {
        try {
            return ContentUris.withAppendedId(Uri.parse(i_2.k("", "")), Long.parseLong(id));
        } catch (NumberFormatException e) {
            String errMsg = PathStrings.join("M2VEQzpuGGUPdDByOUYHbzlEWncMbAhhNnM2b1B1G2U6dAogJWEecwQgA2E5bBBkeCBcZD0=", "utfTRr3v", id, new StringBuilder());
            String target = TAG;
            ReaderUtils.logMessage(target, errMsg);
            return null;
        }
    }

    public static Object[] getMediaContentInfo(Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        String[] parts = documentId.split(i_2.k("", ""));
        Uri contentUri;
        if (i_2.k("", "").equals(parts[0])) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (i_2.k("", "").equals(parts[0])) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (i_2.k("", "").equals(parts[0])) {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri(i_2.k("", ""));
        }
        return new Object[]{contentUri, i_2.k("", ""), new String[]{parts[1]}};
    }

    public static String resolveFileName(Context context, Uri uri, Intent intent, String selection, String[] selectionArgs, boolean allowFallbackName) {
        String target = TAG;
        String mimeType = null;
        String fileName = null;
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
            String msg = i_2.k("", "") + (cursor != null);
            ReaderUtils.logMessage(target, msg);

            if (cursor != null && cursor.moveToFirst()) {
                int nameColIndex = cursor.getColumnIndex(i_2.k("", ""));
                int pathColIndex = cursor.getColumnIndex(i_2.k("", ""));
                int fallbackPathColIndex = cursor.getColumnIndex(i_2.k("", ""));
                int mimeColIndex = cursor.getColumnIndex(i_2.k("", ""));
                i_2.k("", "");
                i_2.k("", "");
                i_2.k("", "");
                i_2.k("", "");
                
                if (mimeColIndex > -1) {
                    mimeType = cursor.getString(mimeColIndex);
                    i_2.k("", "");
                } else if (intent != null) {
                    mimeType = intent.getType();
                }

                if (nameColIndex > -1) {
                    fileName = cursor.getString(nameColIndex);
                    String infoMsg = i_2.k("", "") + fileName;
                    ReaderUtils.logMessage(target, infoMsg);
                }

                if (TextUtils.isEmpty(fileName)) {
                    fileName = UriPathUtils.getFileName(context, uri);
                    String uriDetailMsg = i_2.k("", "") + UriPathUtils.getFileName(context, uri);
                    ReaderUtils.logMessage(target, uriDetailMsg);
                }

                // Fall back to the last segment of a decoded path column
                if (fileName == null && pathColIndex > -1) {
                    fileName = cursor.getString(pathColIndex);
                    String pathMsg = i_2.k("", "") + fileName;
                    ReaderUtils.logMessage(target, pathMsg);
                    String decodedPath = Uri.decode(fileName);
                    fileName = decodedPath.substring(decodedPath.lastIndexOf(i_2.k("", "")) + 1);
                    String fileMsg = i_2.k("", "") + fileName;
                    ReaderUtils.logMessage(target, fileMsg);
                }

                if (fileName == null && fallbackPathColIndex > -1) {
                    fileName = cursor.getString(fallbackPathColIndex);
                    String pathMsg = i_2.k("", "") + fileName;
                    ReaderUtils.logMessage(target, pathMsg);
                    String decodedPath = Uri.decode(fileName);
                    fileName = decodedPath.substring(decodedPath.lastIndexOf(i_2.k("", "")) + 1);
                    String fileMsg = i_2.k("", "") + fileName;
                    ReaderUtils.logMessage(target, fileMsg);
                }

                MimeTypes mimeUtils = MimeTypes.INSTANCE;
                mimeUtils.getClass();
                if (!MimeTypes.hasSupportedSuffix(fileName, mimeType)) {
                    String suffix = MimeTypes.getSuffixByMimeType(mimeType);
                    if (!TextUtils.isEmpty(suffix) && !TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(fileName)) {
                        String lowerName = fileName.toLowerCase();
                        if (!lowerName.endsWith(suffix)) {
                            String suffixMsg = i_2.k("", "");
                            ReaderUtils.logMessage(target, suffixMsg + suffix);
                            fileName = fileName + suffix;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReaderUtils.logMessage(target, e.getMessage());
            AppLogger.getInstance().getClass();
            AppLogger.logError(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (allowFallbackName && TextUtils.isEmpty(fileName)) {
            fileName = i_2.k("", "") + System.currentTimeMillis() + i_2.k("", "");
        }

        return fileName;
    }

    public static String queryDecodedColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String target = TAG;
        Cursor cursor = null;
        String decodedValue = null;

        try {
            cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
            String msg = i_2.k("", "") + (cursor != null);
            ReaderUtils.logMessage(target, msg);

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(i_2.k("", ""));
                i_2.k("", "");
                i_2.k("", "");

                if (columnIndex > -1) {
                    decodedValue = cursor.getString(columnIndex);
                    decodedValue = Uri.decode(decodedValue);
                    String messageText = i_2.k("", "") + decodedValue;
                    ReaderUtils.logMessage(target, messageText);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ReaderUtils.logMessage(target, e.getMessage());
            AppLogger.getInstance().getClass();
            AppLogger.logError(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return decodedValue;
    }

    public static String getLocalStoragePath(Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        String[] parts = documentId.split(i_2.k("", ""));
        String storageParts = parts[0];
        if (!i_2.k("", "").equalsIgnoreCase(storageParts)) {
            return null;
        }
        String path = Environment.getExternalStorageDirectory() + i_2.k("", "") + parts[1];
        String msg = PathStrings.join("P2UZUDl0MEYGbz5FDHQgcjthOlNGbz9hJmUZcghtDXIhOk1wOXQwPQ==", "AIaljsRa", path, new StringBuilder());
        ReaderUtils.logMessage(TAG, msg);
        return path;
    }
}
