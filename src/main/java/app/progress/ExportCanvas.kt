package app.progress

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import export.ExportSession

/** The canvas a document's pages are drawn on, one at a time; [finishPage] hands the page to [session]. */
class ExportCanvas(val bitmap: Bitmap, val session: ExportSession) : Canvas(bitmap) {
    fun finishPage() {
        session.addPage(bitmap)
        bitmap.eraseColor(Color.WHITE)
    }
}
