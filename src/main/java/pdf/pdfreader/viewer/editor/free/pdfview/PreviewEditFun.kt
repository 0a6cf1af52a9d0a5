package pdf.pdfreader.viewer.editor.free.pdfview

/** The reader's edit functions that its tabs open: edit, text edit, add text, fill form, sign. */
enum class PreviewEditFun {
    Edit,
    EditText01,
    AddText,
    FillForm,
    Sign
}
