package pdf.pdfreader.viewer.editor.free.ui.act

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * The old search screen's two callbacks, copied from the translate package's shared dispatcher
 * (its kinds 7 and 14, same numbers here): 7 puts a history query into the search box, 14 hands a
 * changed entity to the screen's EntityCallback.
 */
class OldSearchFunction(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {

        when (kind) {
            7 -> {
                val q = p as String?
                val a = target as ReaderOldSearchActivity
                if (q != null) {
                    a.searchInput.setText(q)
                    a.searchInput.setSelection(q.length)
                    a.hideKeyboard()
                }
                // This branch returns null, while the others return Unit.
                return null
            }

            else -> {
                val pdf = p as PdfPreviewEntity?
                val cb = target as ReaderOldSearchActivity.EntityCallback
                if (pdf != null) {
                    cb.invoke(pdf)
                }
                return Unit
            }
        }
    }
}
