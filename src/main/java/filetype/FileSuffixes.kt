package filetype

/** The file suffixes (with their dot) of each kind of document that the office reader opens. */
object FileSuffixes {
    @JvmField
    val txtSuffixes = arrayOf(".txt")

    @JvmField
    val pdfSuffixes = arrayOf(".pdf")

    @JvmField
    val pptSuffixes = arrayOf(".ppt", ".pot", ".pps", ".pptx", ".potx", ".ppsx", ".pptm")

    @JvmField
    val excelSuffixes = arrayOf(".xls", ".xlt", ".xlsx", ".xltx", ".xlsm", ".xltm")

    @JvmField
    val wordSuffixes = arrayOf(".doc", ".dot", ".docx", ".dotx", ".docm", ".dotm")
}
