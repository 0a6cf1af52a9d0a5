/*
 * Lets callers read a count, a byte total, and per-position configs or file paths from any
 * thumbnail source.
 */
package app.thumbnail

import app.imageconfig.ImageConfig
import java.io.File

interface ThumbnailProvider {

    fun getThumbnail(position: Int): ImageConfig?

    fun getTotalSize(): Long

    fun getThumbnailPath(file: File, position: Int): String

    fun size(): Int

}
