package utils

import pdf.pdfreader.viewer.editor.free.feature.scan.enum_.PDFPageSize

/** Sizes of paper and cards. */
object PageSizeUtils {
    /** Width over height of [size]. */
    fun aspectRatio(size: PDFPageSize): Float = size.width / size.height
}
