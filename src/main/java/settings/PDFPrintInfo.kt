/*
 * Pairs a PDF path with its password, exposed to Java as plain fields.
 */
package settings

data class PDFPrintInfo(
    @JvmField
    val path: String,
    @JvmField
    val password: String
)
