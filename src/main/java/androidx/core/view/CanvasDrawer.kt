package androidx.core.view

import android.graphics.Canvas

/** Draws onto a canvas; true when it drew. */
interface CanvasDrawer {
    fun onDraw(canvas: Canvas): Boolean
}
