package pdf.pdfreader.viewer.editor.free.bean

/** The guides the office reader queues, in the order it shows them (highest first). */
enum class PreviewGuideType {
    AIGuide,
    ReflowInquiry,
    Word2PDFGuide,
    ReflowOpen,
    WordPrint,
    ReflowMigrateTip
}
