/*
 * Default provider over ImageItem entries. It sums their recorded sizes and, per position, copies
 * the source image into a target directory under a random name, returning the new path.
 * DirectThumbnailSource overrides the lookups to skip the copy. drawTransformed reads the same
 * list as PathLayer entries and applies each visible layer's scale, translate and rotate to one
 * Path.
 */
package app.thumbnail

import android.graphics.Path
import app.imageconfig.ImageConfig
import app.imageconfig.ImageItem
import app.io.FileUtils
import kotlin.collections.i_2
import app.layer.PathLayer
import app.transform.PathTransformer
import java.io.File
import java.util.UUID

/**
 * Elements are cast at each use, so an entry of the wrong type throws ClassCastException.
 */
open class ThumbnailSource(val items: ArrayList<*> = ArrayList<Any>()) : ThumbnailProvider {

    override fun getThumbnail(position: Int): ImageConfig? {
        return null
    }

    override fun getTotalSize(): Long {
        var totalSize = 0L
        items.forEach { item ->
            val imageItem = item as ImageItem
            // Sums the fileSize stored on each item rather than measuring the file on disk.
            totalSize += imageItem.fileSize
        }
        return totalSize
    }

    override fun getThumbnailPath(file: File, index: Int): String {
        if (!file.exists() || !file.isDirectory) {
            return ""
        }

        return items.getOrNull(index)?.let { item ->
            val imageItem = item as ImageItem
            copyIntoDirectory(file, index, imageItem.path)
        } ?: return ""
    }

    // Copies supported images below 500 MB into the directory under a random name.
    private fun copyIntoDirectory(parentDir: File, position: Int, srcPath: String): String {
        val file = File(srcPath)
        val extension = FileUtils.getExtension(file).lowercase()
        val maxSize = 1024 * 1024 * 500
        // An empty result means the extension is unsupported, the file is too large, or the copy
        // failed.
        if (file.length() < maxSize &&
            (extension == (i_2.k("Om1w", "hs7Sq61j")) ||
            extension == (i_2.k("PnBn", "8InJYVkQ")) ||
            extension == (i_2.k("CW5n", "E7yNibXo")) ||
            extension == (i_2.k("MnAIZw==", "5vb9Is9m")))
        ) {
            try {
                // The new name keeps the extension's original case, although the check used the
                // lowercase form.
                val targetFileName =
                    "${parentDir.absoluteFile}${File.separator}${UUID.randomUUID()}.${
                        FileUtils.getExtension(file)
                    }"
                val des = File(targetFileName)
                FileUtils.copy(file, des, 6)
                return des.absolutePath
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return ""
    }

    fun drawTransformed(input: Path) {
        // Walks from the last entry to the first, so layers are applied in reverse list order.
        for (i in items.size - 1 downTo 0) {
            // The nullable cast lets null entries through, and they are skipped along with hidden
            // layers.
            val layer = items[i] as PathLayer?
            if (layer == null || layer.hidden) {
                continue
            }
            // Scale and translate are divided by 100 and rotate by 360, so a scale of 150 becomes
            // 1.5 and a rotate of 90 becomes 0.25.
            PathTransformer.transform(
                input,
                layer.scale.getValue() / 100f,
                layer.translate.getValue() / 100f,
                layer.rotate.getValue() / 360f
            )
        }
    }

    override fun size(): Int = items.size
}
