package app.dispatch

import lib.zj.pdfeditor.PDFPageView
import lib.zj.pdfeditor.shape.ShapeAction
import lib.zj.pdfeditor.shape.ShapeType
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The shape editor of one page view: the page's line and rectangle shapes, the selected one, and
 * the tool that a tap inserts. Changes to [shapes] are pushed as actions that run one at a time,
 * in the order pushed (a refresh pushed after shapes follows them).
 */
class ShapeEditor(val pageView: PDFPageView) {
    /** The page's shapes; refreshed from ReaderPDFCore's stored list, or from [defaultShapes]. */
    val shapes = ArrayList<Shape>()
    /** The shapes a page starts from when nothing is stored for it yet. */
    val defaultShapes = ArrayList<Shape>()
    var selected: Shape? = null
    var hasSelection = false
    var dragStarted = false
    var refreshRequested = false
    /** The shape a tap inserts: ordinal 0 a line, 1 a rectangle. */
    var tool: ShapeType = ShapeType.LINE
    /** Done actions, newest last. */
    val history = ArrayList<Pair<ShapeAction, Shape>>()
    private val actions: ExecutorService = Executors.newSingleThreadExecutor()

    /** Runs [action] after every action pushed before it. */
    fun pushAction(action: Runnable) {
        actions.execute(action)
    }

    fun recordAction(action: ShapeAction, shape: Shape) {
        history.add(action to shape)
    }

    /** Ends the current edit: a pending move of the selected shape is kept, and nothing stays selected. */
    fun finishEdit() {
        val shape = selected ?: return
        shape.commitOffset()
        selected = null
        hasSelection = false
        dragStarted = false
        pageView.invalidate()
    }
}
