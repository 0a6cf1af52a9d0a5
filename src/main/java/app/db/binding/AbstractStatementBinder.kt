/*
 * Provides a base class whose Cancelable and DocumentCallback overrides all do nothing, and whose
 * isSKYKindOfTargetOfContinuing answers false, so a subclass overrides only the callbacks it
 * needs. The companion adds two static helpers: one finds a width for a piece of text, and one
 * packs an alpha value into a colour.
 */
package app.db.binding

import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import app.dialog.Cancelable
import app.document.DocumentCallback
import app.text.LayoutSpan
import app.text.WidthSpan

abstract class AbstractStatementBinder : Cancelable, DocumentCallback {

    companion object {

        @JvmStatic
        fun measureWidth(canvas: Canvas, cs: CharSequence): Int {
            // Spanned text with a LayoutSpan whose layoutRef still yields a Layout reports that
            // layout's width. Only the first such span is read.
            if (cs is Spanned) {
                val layoutSpans = cs.getSpans(0, cs.length, LayoutSpan::class.java)
                val layout: Layout? = if (layoutSpans != null && layoutSpans.isNotEmpty()) {
                    layoutSpans[0].layoutRef.get()
                } else {
                    null
                }
                if (layout != null) {
                    return layout.width
                }
                val widthSpans = cs.getSpans(0, cs.length, WidthSpan::class.java)
                if (widthSpans != null && widthSpans.isNotEmpty()) {
                    // spans of this type are not supported here
                    throw NullPointerException()
                }
            }
            // Plain text, or spanned text without a usable layout, falls back to the canvas width.
            return canvas.width
        }

        /**
         * Keeps only the low 24 bits of rgb and puts alpha in the top byte. For example, rgb
         * 0xFF336699 with alpha 0x80 gives 0x80336699. Any alpha bits above the lowest eight are
         * shifted out.
         */
        @JvmStatic
        fun withAlpha(rgb: Int, alpha: Int) = (alpha shl 24) or (0xFFFFFF and rgb)
    }

    override fun prepare() {
    }

    override fun cancel() {
    }

    override fun controlsVisible() {
    }

    override fun onDismiss() {
    }

    override fun onPasswordEntered(tested: Int, password: String, enabled: Boolean) {
    }

    override fun isSKYKindOfTargetOfContinuing(): Boolean {
        return false
    }

    override fun onFinish() {
    }
}
