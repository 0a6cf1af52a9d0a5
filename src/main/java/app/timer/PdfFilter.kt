package app.timer

import android.widget.Filter
import java.util.Locale
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity

/**
 * Filters a list of documents by a search text: a document is kept when its name contains the
 * text, ignoring case. The work runs off the main thread; [listener] gets the result.
 */
class PdfFilter : Filter() {
    @JvmField
    var entries: ArrayList<PdfPreviewEntity> = ArrayList()
    @JvmField
    var listener: FilterResultListener? = null

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim()?.lowercase(Locale.getDefault()).orEmpty()
        val kept = ArrayList<PdfPreviewEntity>()
        for (entity in entries) {
            val name = entity.name ?: continue
            if (query.isEmpty() || name.lowercase(Locale.getDefault()).contains(query)) {
                kept.add(entity)
            }
        }
        return FilterResults().apply {
            values = kept
            count = kept.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        listener?.showResults(results?.values as ArrayList<PdfPreviewEntity>?)
    }
}
