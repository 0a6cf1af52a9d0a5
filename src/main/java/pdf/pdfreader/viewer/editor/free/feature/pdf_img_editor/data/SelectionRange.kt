package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data

/** The edits of a selection, word by word: the OCR edit dialog's name for [MultiEditData]. */
typealias SelectionRange = MultiEditData
