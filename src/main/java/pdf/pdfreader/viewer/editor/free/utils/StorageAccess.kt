/*
 * Maps a java.io.File on a secondary storage volume to a DocumentFile under a tree URI the user
 * granted, and decides whether such a grant is still needed. The tree URI is kept as a string in
 * ReaderSettings.label. saveTreeUri writes it and takes a persistable permission, and
 * needsSdCardAccess clears it when that permission is gone. getDocumentFile rebuilds the path
 * inside that tree. The volume path comes from getStorageVolumePath, which uses reflection and
 * turns any failure into null.
 */
package pdf.pdfreader.viewer.editor.free.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.lang.reflect.Array
import kotlin.collections.i_2
import settings.ReaderSettings
import strings.StringHelper

class StorageAccess {

    companion object SafHelper {
        /**
         * The cached volume path is filled on the first needsSdCardAccess call and is never
         * refreshed for the life of the process.
         */
        private var sdCardPath: String? = null
        private var sdCardChecked = false

        fun getDocumentFile(context: Context, file: File): DocumentFile? {
            val settings = ReaderSettings.getInstance(context)
            val label = settings.label
            // A null or empty label means no tree was granted, so no DocumentFile can be made.
            val treeUri = if (label == null || label.isEmpty()) null else Uri.parse(label)
            if (treeUri == null) return null

            val treeDocId = DocumentsContract.getTreeDocumentId(treeUri).let {
                // A tree URI that already points at a document uses that document's id as the
                // starting point instead of the tree root.
                if (DocumentsContract.isDocumentUri(context, treeUri)) {
                    DocumentsContract.getDocumentId(treeUri)
                } else {
                    it
                }
            } ?: throw IllegalArgumentException("Could not get document ID from Uri: $treeUri")

            val documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, treeDocId)
                ?: throw NullPointerException("Failed to build documentUri from a tree: $treeUri")

            var doc: DocumentFile? = DocumentFile.fromTreeUri(context, documentUri)
            // Without a volume path there is nothing to strip from the file path, so the lookup
            // gives up.
            val volume = getStorageVolumePath(context) ?: return null
            val filePath = file.path
            val prefixPos = filePath.indexOf(volume)
            // The relative part is whatever follows the volume path's length, for example
            // "/storage/X/Docs/a.pdf" with volume "/storage/X" gives "/Docs/a.pdf".
            val relPath = if (prefixPos != -1) file.absolutePath.substring(volume.length) else null
            if (relPath == null) {
                i_2.k("", "")
                file.path
                return null
            }

            val tokens = relPath.let {
                // The leading separator is removed so the split does not start with an empty
                // segment.
                if (it.startsWith(File.separator)) it.substring(1) else it
            }.split(i_2.k("", ""))

            // Walk down the tree one path segment at a time, falling back to a case-insensitive match
            for (token in tokens) {
                doc = if (token == null) {
                    null
                } else {
                    // An exact name match is tried before a case-insensitive one, and any segment
                    // with no match makes the whole lookup return null.
                    doc!!.listFiles().firstOrNull { token == it.name }
                        ?: doc.listFiles().firstOrNull { it != null && token.equals(
                            it.name,
                            ignoreCase = true
                        ) }
                }
                if (doc == null) return null
            }
            return doc
        }

        fun getStorageVolumePath(context: Context): String? {
            return try {
                // Looks up a system service and a class by name, then reflectively calls one
                // method that returns an array and another method on each array element.
                val sm = context.getSystemService(i_2.k("", ""))
                val volClass = Class.forName(i_2.k("", ""))
                val getVolumes = sm!!.javaClass.getMethod(i_2.k("", ""))
                val isRemovable = volClass.getMethod(i_2.k("", ""))
                val volumes = getVolumes.invoke(sm)
                var path: String? = null
                if (volumes != null) {
                    val size = Array.getLength(volumes)
                    for (i in 0 until size) {
                        val volume = Array.get(volumes, i)
                        // The first element for which isRemovable returns true supplies the path,
                        // and later elements are not checked.
                        val removable = isRemovable.invoke(volume) as Boolean
                        if (removable) {
                            // From API 30 the path comes from a method returning a File, and below
                            // that from one returning a String.
                            path = if (Build.VERSION.SDK_INT >= 30) {
                                val getDirectory = volClass.getMethod(i_2.k("", ""))
                                val file = getDirectory.invoke(volume) as? File
                                file?.absolutePath
                            } else {
                                val getPath = volClass.getMethod(i_2.k("", ""))
                                getPath.invoke(volume) as? String
                            }
                            break
                        }
                    }
                }
                path
            } catch (_: Throwable) {
                null
            }
        }

        fun isExternalStorageUri(uri: Uri): Boolean {
            // A URI whose authority differs from the expected one is rejected before its tree
            // document id is read.
            if (i_2.k("", "") != uri.authority) return false
            val docId = DocumentsContract.getTreeDocumentId(uri)
            if (!docId.endsWith(StringHelper.concatWithCheck("", "", docId, "", ""))) return false
            if (i_2.k("", "") == uri.authority) {
                val docId1 = DocumentsContract.getTreeDocumentId(uri)
                if (docId1.contains(StringHelper.concatWithCheck("", "", docId1, "", ""))) return false
                val docId2 = DocumentsContract.getTreeDocumentId(uri)
                if (docId2.contains(StringHelper.concatWithCheck("", "", docId2, "", ""))) return false
            }
            return true
        }

        fun needsSdCardAccess(context: Context, path: String): Boolean {
            if (!sdCardChecked) {
                sdCardChecked = true
                sdCardPath = getStorageVolumePath(context)
            }
            var result = false
            // From API 30 this always returns false, although the volume path is still cached on
            // the first call.
            if (Build.VERSION.SDK_INT >= 30) return result
            val volumePath = sdCardPath
            // Only paths under a non-blank cached volume path count.
            if (volumePath != null && !volumePath.isBlank() && path.startsWith(volumePath)) {
                val volumePath1 = sdCardPath
                if (volumePath1 == null || volumePath1.isBlank() ||
                    !Environment.getExternalStorageDirectory().absolutePath.equals(volumePath1, ignoreCase = true)
                ) {
                    val settings = ReaderSettings.getInstance(context)
                    val label = settings.label
                    val uriPermissions = context.contentResolver.persistedUriPermissions
                    var hasUri = false
                    if (uriPermissions.isNotEmpty()) {
                        for (p in uriPermissions) {
                            // The grant counts only if a persisted permission's URI string equals
                            // the stored label exactly.
                            if (p.uri.toString() == label) {
                                hasUri = true
                                break
                            }
                        }
                    }
                    // The stored tree URI is no longer granted, so forget it
                    if (!hasUri) {
                        ReaderSettings.getInstance(context).label = ""
                        ReaderSettings.getInstance(context).save(context)
                    }

                    if (!hasUri) {
                        // True means the caller must ask for a tree grant again, and the stale
                        // label has already been cleared.
                        result = true
                    }
                }
            }
            return result
        }

        fun saveTreeUri(context: Context, resultData: Intent) {
            val treeUri = resultData.data
            // A result without data changes nothing.
            treeUri?.let {
                ReaderSettings.getInstance(context).label = it.toString()
                ReaderSettings.getInstance(context).save(context)
                // Taking a persistable read and write grant makes the URI appear in
                // persistedUriPermissions, which needsSdCardAccess checks against the saved label.
                context.applicationContext.contentResolver.takePersistableUriPermission(
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
        }
    }
}
