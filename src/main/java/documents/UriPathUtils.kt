package documents

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** The name of a document handed over by uri (MediaPathResolver asks when its own columns had none). */
object UriPathUtils {
    /** The provider's display name of [uri], else the last segment of its path; null when neither is known. */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String? {
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val name = if (index >= 0) cursor.getString(index) else null
                    if (!name.isNullOrEmpty()) return name
                }
            }
        } catch (e: Exception) {
            // a provider that refuses the query leaves the path's name
        }
        return uri.lastPathSegment?.substringAfterLast('/')
    }
}
