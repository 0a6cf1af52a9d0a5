package settings

data class PDFPrintInfo(
    val path: String,
    val password: String
)
