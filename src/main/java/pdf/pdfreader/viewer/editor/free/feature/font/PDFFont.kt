/*
 * Wraps an S3FontInfo with mutable download, readiness, selection and per-style path state for a
 * single font.
 */
package pdf.pdfreader.viewer.editor.free.feature.font

data class PDFFont(val s3FontInfo: S3FontInfo) {
    var isLoading = false
    var isApplied = false
    var selected = false
    var isRegularReady = false
    var isBoldReady = false
    var isItalicReady = false
    var state = FontState.NOT_EXIST
    var regularPath = ""
    var boldPath = ""
    var italicPath = ""
    var boldItalicPath = ""
    var tempPath = ""

    var errorMessage = ""

    /**
     * Equality and hashing use only s3FontInfo, so two fonts differing in mutable state still
     * match as set or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val pdfFont = other as PDFFont
        return s3FontInfo == pdfFont.s3FontInfo
    }

    override fun hashCode(): Int {
        return s3FontInfo.hashCode()
    }
}
