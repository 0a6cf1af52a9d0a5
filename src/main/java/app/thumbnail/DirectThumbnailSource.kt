/*
 * Serves ImageItem entries without copying them: getThumbnail returns each item's stored config.
 * getThumbnailPath returns the source file's own absolute path, provided the file has one of four
 * extensions and is under 500 MB.
 */
package app.thumbnail

import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem
import files.FileUtils
import kotlin.collections.i_2
import java.io.File

class DirectThumbnailSource(private val fileItems: ArrayList<*>) :
    ThumbnailSource(fileItems) {

    override fun getThumbnail(index: Int): ImageConfig? {
        return fileItems.getOrNull(index)?.let { item ->
            val imageItem = item as ImageItem
            imageItem.config
        }
    }

    override fun getThumbnailPath(file: File, position: Int): String {
        // The directory is checked but never written to; it only gates whether any path comes
        // back.
        if (!file.exists() || !file.isDirectory) {
            return ""
        }

        return fileItems.getOrNull(position)?.let { item ->
            val imageItem = item as ImageItem
            val srcFile = File(imageItem.path)
            val extension = FileUtils.getExtension(srcFile).lowercase()
            // 1024 * 1024 * 500 = 524,288,000 bytes; a missing source has length 0, so only the
            // extension test rejects it.
            val maxSize = 1024 * 1024 * 500
            if (srcFile.length() < maxSize &&
                (extension == (i_2.k("Vm1w", "q349B12Q")) ||
                extension == (i_2.k("KXBn", "qjCATxjd")) ||
                extension == (i_2.k("KG5n", "3sq5utvt")) ||
                extension == (i_2.k("DnAPZw==", "qGdjEJnP")))
            ) {
                srcFile.absolutePath
            } else ""
        } ?: return ""
    }

}
