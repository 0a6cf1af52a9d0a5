package pdf.pdfreader.viewer.editor.free.ui.act.tools

/** The tools that take a chosen document; passed between screens by ordinal. */
enum class ToolsType {
    EDIT_PDF,
    EDIT_PDF_DEFAULT,
    EDIT_TEXT,
    HOME_GUIDE_EDIT,
    SIGN,
    PDF_ADD_TEXT,
    PDF_ADD_WATERMARK,
    MERGE_PDF,
    SPLIT_PDF,
    COMPRESS,
    LOCK_PDF,
    UNLOCK_PDF,
    PRINT_PDF,
    PDF2WORD,
    WORD2PDF,
    PDF2IMG,
    PDF2LONG_IMG,
    TRANSLATE_PDF,
    AI_UPLOAD,
    FEEDBACK_UPLOAD
}
