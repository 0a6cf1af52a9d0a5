package pdf.pdfreader.viewer.editor.free.feature.scan.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import pdf.pdfreader.viewer.editor.free.feature.scan.enum_.PDFPageSize

/**
 * Lays the sides of a card out on one page, at the card's real size on that paper and as the
 * convert screen shows them (PaperLayout): one side in the middle; two sides one above the other,
 * the free height split 9:4:9 above, between and below.
 */
object PdfLayoutHelper {
    /** Pixels a millimetre on the composed page (about 284 dpi). */
    private const val PX_PER_MM = 2.8346457f * 3.9411335f

    fun compose(paper: PDFPageSize, bitmaps: List<Bitmap?>, card: PDFPageSize): Bitmap? {
        val sides = bitmaps.filterNotNull()
        if (sides.isEmpty()) return null
        val pageWidth = (paper.width * PX_PER_MM).toInt()
        val pageHeight = (paper.height * PX_PER_MM).toInt()
        val page = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(page)
        canvas.drawColor(Color.WHITE)
        val cardWidth = card.width * PX_PER_MM
        val cardHeight = card.height * PX_PER_MM
        val left = (pageWidth - cardWidth) / 2f
        val free = pageHeight - cardHeight * sides.size
        val tops = when (sides.size) {
            1 -> listOf(free / 2f)
            2 -> listOf(free * 9f / 22f, free * 9f / 22f + cardHeight + free * 4f / 22f)
            else -> sides.indices.map { free / (sides.size + 1) * (it + 1) + cardHeight * it }
        }
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        sides.forEachIndexed { index, side ->
            canvas.drawBitmap(side, null, RectF(left, tops[index], left + cardWidth, tops[index] + cardHeight), paint)
        }
        return page
    }
}
