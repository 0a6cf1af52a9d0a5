package app.db.binding

import android.graphics.Canvas
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.view.View
import app.dbutil.UpdateEvent
import app.dialog.Cancelable
import app.document.DocumentCallback
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.text.LayoutSpan
import app.text.WidthSpan
import lib.zj.office.system.e_2

abstract class AbstractStatementBinder : Cancelable, DocumentCallback, e_2 {

    companion object {

        @JvmStatic
        fun measureWidth(canvas: Canvas, cs: CharSequence): Int {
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
            return canvas.width
        }

        @JvmStatic
        fun withAlpha(rgb: Int, alpha: Int) = (alpha shl 24) or (0xFFFFFF and rgb)
    }

    override fun cancel() {
    }

    override fun controlsVisible() {
    }

    override fun onDismiss() {
    }

    override fun onPasswordEntered(tested: Int, password: String, enabled: Boolean) {
    }


    abstract fun getPoints():FloatArray?

    abstract fun measureItem(obj: Any): Float

    override fun isSKYKindOfTargetOfContinuing(): Boolean {
        return false
    }

    abstract fun getBounds():FloatArray

    override fun onFinish() {
    }

    abstract fun getPadding():Float

    abstract fun getScale():Float

    open fun executeUpdate(db: SQLiteConnection, msg: Any?): Int {
        if (msg == null) {
            return 0
        }
        db.prepare(getSql()).use { it ->
            bindStatement(it, msg)
            it.step()
        }
        return UpdateEvent.changedRows(db)
    }

    open fun executeBatch(db: SQLiteConnection, msgs: Iterable<Any?>?): Int {
        var total = 0
        if (msgs == null) {
            return 0
        }
        db.prepare(getSql()).use { i ->
            msgs.forEach { t ->
                if (t != null) {
                    bindStatement(i, t)
                    i.step()
                    i.reset()
                    total += UpdateEvent.changedRows(db)
                }
            }
        }
        return total
    }

    abstract fun setTextStyle(style: Int)

    abstract fun setTypeface(typeface: Typeface, boolean: Boolean)

    abstract fun setItemSize(item: Any, size: Float)

    abstract fun isEnabled():Boolean

    abstract fun getViewAt(index: Int):View

    abstract fun bindStatement(binder: SQLiteStatement, item: Any)

    abstract fun getSql():String
}
