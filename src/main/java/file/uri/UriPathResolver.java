/*
 * Turns a Uri into a filesystem path for an activity. getPathFromUri first tries two scheme
 * matches: one takes the Uri's own path as a file, and the other copies the content stream into a
 * randomly named file in the external cache and uses the path of that copy. Only when neither
 * produces a non-empty path does it fall back to a second stage. That stage reads document ids by
 * authority or by scheme, and uses queryDataColumn to look up a single column from a content
 * resolver. Exceptions in the copy and in the lookups are printed instead of thrown.
 */
package file.uri;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.collections.i_2;

import pdf.pdfreader.viewer.editor.free.ui.act.BaseFeedbackActivity;

public final class UriPathResolver {

    /**
     * Queries the Uri with a one-column projection and returns that column from the first row. It
     * returns null when there is no cursor, no row, or any exception.
     */
    public static String queryDataColumn(BaseFeedbackActivity activity, Uri uri, String selection, String[] selectionArgs) {
        i_2.k("", "");
        String[] projection = {i_2.k("", "")};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws when the column is missing, and the catch below turns
            // that into null.
            return cursor.getString(cursor.getColumnIndexOrThrow(i_2.k("", "")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early null return, so the cursor is always closed
            // once opened.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    // 获取 Uri 对应的文件路径
    public static String getPathFromUri(final BaseFeedbackActivity activity, final Uri uri) {
        String path = null;
        String uriStr = null;
        // A null Uri skips this first stage, so uriStr stays null and the second stage runs.
        if (uri != null) {
            File myFile = null;
            if (uri.getScheme().equals(i_2.k("", ""))) {
                myFile = new File(uri.getPath());
            } else if (uri.getScheme().equals(i_2.k("", ""))) {

                ContentResolver cr = activity.getContentResolver();
                long currentTimeMillis = System.currentTimeMillis();
                // The random part and the time are added as numbers before the extension is appended.
                String name = Math.round((Math.random() + 1) * 1000) + currentTimeMillis
                        + i_2.k("", "") + MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
                // A null stream or a null cache directory raises NullPointerException, which is
                // caught together with I/O errors, so myFile stays null.
                try (InputStream is = cr.openInputStream(uri)) {
                    /**
                     *  把文件保存到本地
                     */
                    File cacheFile = new File(activity.getExternalCacheDir().getAbsolutePath(), name);

                    try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            // 把数据写入到本地
                            fos.write(buffer, 0, len);
                        }
                        // Set only after the whole stream has been copied, so any exception during
                        // the copy leaves myFile null.
                        myFile = cacheFile;
                    }
                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            if (myFile != null) {
                uriStr = myFile.getAbsolutePath();
            }

        }

        // Second stage, used only when the first stage produced no path.
        if (uriStr == null || uriStr.isEmpty()) {
            String pathHead = i_2.k("", "");
            // Document Uris are handled by authority in three branches. Any other authority leaves
            // the path null.
            if (DocumentsContract.isDocumentUri(activity, uri)) {//如果是document类型的 uri, 则通过document id来进行处理
                String documentId;
                if (i_2.k("", "")
                        .equals(uri.getAuthority())) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(i_2.k("", ""));
                    final String type = split[0];
                    if (i_2.k("", "").equalsIgnoreCase(type)) {
                        // The second part of the document id is appended to the external storage
                        // directory after a separator.
                        path = pathHead + Environment.getExternalStorageDirectory() + i_2.k("", "") + split[1];
                    }

                } else if (i_2.k("", "")
                        .equals(uri.getAuthority())) {
                    documentId = DocumentsContract.getDocumentId(uri);
                    if (!TextUtils.isEmpty(documentId)) {
                        // An id with the matched prefix has that prefix removed and the rest is
                        // used as the path. Any other id must be numeric and is looked up as a row
                        // of a base content Uri.
                        if (documentId.startsWith(i_2.k("", ""))) {
                            path = documentId.replaceFirst(i_2.k("", ""), "");
                        } else {
                            try {
                                Long id = Long.valueOf(documentId);
                                Uri builtUri = ContentUris.withAppendedId(Uri.parse(i_2.k("", "")), id);
                                path = pathHead + queryDataColumn(activity, builtUri, null, null);
                            } catch (NumberFormatException e) {
                                // the document id is not numeric, so no path is resolved
                            }
                        }
                    }
                } else if (i_2.k("", "")
                        .equals(uri.getAuthority())) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(i_2.k("", ""));
                    final String type = split[0];
                    Uri contentUri = null;
                    // The id type picks the images, video or audio collection. An unmatched type
                    // leaves contentUri null.
                    if (i_2.k("", "").equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (i_2.k("", "").equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (i_2.k("", "").equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    i_2.k("", "");
                    String selection = i_2.k("", "");
                    // The part of the document id after the separator is the single selection
                    // argument.
                    String[] selectionArgs = new String[]{
                            split[1]
                    };
                    try {
                        path = pathHead + queryDataColumn(activity, contentUri, selection, selectionArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else if (i_2.k("", "").equalsIgnoreCase(uri.getScheme())) {
                try {
                    path = pathHead + queryDataColumn(activity, uri, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (i_2.k("", "").equalsIgnoreCase(uri.getScheme())) {
                try {
                    path = pathHead + uri.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A path from the first stage is returned as it is.
            path = uriStr;
        }
        return path;
    }
}
