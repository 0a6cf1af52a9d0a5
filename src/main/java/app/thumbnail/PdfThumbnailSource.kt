/*
 * Renders selected PDF pages to PNG files, shrinking any page wider than maxWidth. getTotalSize
 * estimates the ARGB bytes of the scaled pages. getThumbnailPath draws one page into a bitmap from
 * Glide's pool, saves it under a random name in the given directory and returns that path.
 * Positions index pageNumbers, not the document's own page order.
 */
package app.thumbnail

import android.graphics.Bitmap
import app.imageconfig.ImageConfig
import com.bumptech.glide.Glide
import kotlin.collections.i_2
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.pic.utils.BitmapUtil
import java.io.File
import java.util.UUID

class PdfThumbnailSource(
    private val maxWidth: Int,
    private val pdfCore: ReaderPDFCore,
    private val pageNumbers: ArrayList<Int>,
) : ThumbnailProvider {

    init {
        i_2.k("I2UDZQ50O21WZ2U=", "xYPomr9h")
    }

    override fun getThumbnail(index: Int): ImageConfig? {
        // Returns null for every index, so pages are exposed only as rendered files.
        return null
    }

    override fun getTotalSize(): Long {
        var totalSize = 0L
        pageNumbers.forEach {
            val pageSize = pdfCore.getPageSize(it)
            val pageWidth = pageSize.x
            val pageHeight = pageSize.y

            // Only the width is tested, so a narrow but tall page keeps its full height.
            val targetWidth = if (pageWidth > 0 && pageWidth > maxWidth) {
                val ratio = maxWidth / pageWidth
                pageWidth * ratio
            } else {
                pageWidth
            }
            // The height is scaled by the same ratio as the width, which keeps the page's aspect
            // ratio.
            val targetHeight = if (pageWidth > 0 && pageWidth > maxWidth) {
                val ratio = maxWidth / pageWidth
                pageHeight * ratio
            } else {
                pageHeight
            }
            // Uses four bytes per pixel, matching ARGB_8888; a 600 by 800 page adds 1,920,000.
            totalSize += (targetHeight * targetWidth * 4).toLong()
        }
        return totalSize
    }


    override fun getThumbnailPath(file: File, index: Int): String {
        // Without an existing directory nothing is rendered and an empty string is returned.
        if (!file.exists() || !file.isDirectory) {
            return ""
        }
        return pageNumbers.getOrNull(index)?.let { pageIndex ->
            val requestManager = Glide.get(ReaderPdfApplication.getInstance()).bitmapPool

            val pageSize = pdfCore.getPageSize(pageIndex)

            val pageWidth = pageSize.x
            val pageHeight = pageSize.y

            // The width becomes an Int here, but the height stays unconverted until each use
            // below.
            val targetWidth = if (pageWidth > 0 && pageWidth > maxWidth) {
                val ratio = maxWidth / pageWidth
                (pageWidth * ratio).toInt()
            } else {
                pageWidth.toInt()
            }
            val targetHeight = if (pageWidth > 0 && pageWidth > maxWidth) {
                val ratio = maxWidth / pageWidth
                pageHeight * ratio
            } else {
                pageHeight
            }

            try {
                val bitmapPooled =
                    requestManager[targetWidth, targetHeight.toInt(), Bitmap.Config.ARGB_8888]
                val targetFileName =
                    ("${file.absoluteFile}${File.separator}${UUID.randomUUID()}.png")
                val des = File(targetFileName)

                pdfCore.drawPage(
                    bitmapPooled,
                    pageIndex,
                    targetWidth,
                    targetHeight.toInt(),
                    0,
                    0,
                    targetWidth,
                    targetHeight.toInt(),
                    ReaderPDFCore.Cookie(),
                )

                // The PNG is written only after drawPage has filled the bitmap.
                BitmapUtil.saveAsPng(bitmapPooled, des.absolutePath)
                // This return leaves the whole method from inside let; on an exception the empty
                // string becomes the let result instead.
                return des.absolutePath
            } catch (ex: Exception) {
                ex.printStackTrace()
                ""
            }
        } ?: return ""
    }

    /**
     * Counts the selected pages, not the pages in the document.
     */
    override fun size(): Int = pageNumbers.size
}
