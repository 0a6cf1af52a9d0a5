/*
 * Routes each touch on a PDF page to the editor that should own it. The text editor gets the first
 * chance, then form fields, then shapes, but only when `isBlockingMode` allows them. If none of
 * them claims the touch, it either closes editors that are open anywhere in the reader or adds a
 * new text block, field or shape, depending on `editMode`. Whichever editor claims the touch keeps
 * it, and the other editors on this page and on other pages are closed. `LongPressHandler` runs on
 * the main looper and shares the press and drag flags with `handleTouch`: it either replays a
 * deferred touch or starts a long-press text selection.
 */
package app.callbacks2

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.MotionEvent
import app.banner.AppUtils
import app.dispatch.LineShape
import app.dispatch.RectShape
import app.dispatch.Shape
import app.dispatch.ShapeEditor
import app.settings.AnnotationSettings
import com.google.android.play.core.assetpacks.l0_2
import lib.zj.pdfeditor.PDFPageView
import lib.zj.pdfeditor.PDFReaderView
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.SelectionResetTask
import lib.zj.pdfeditor.model.AnalyticsEvent
import lib.zj.pdfeditor.shape.ShapeAction
import lib.zj.pdfeditor.text.editor.FillFormEditor
import lib.zj.pdfeditor.text.editor.FillFormState
import lib.zj.pdfeditor.text.editor.PdfAreaHighlightState
import lib.zj.pdfeditor.text.editor.TextEditorController
import lib.zj.pdfeditor.text.editor.TextEditorState

/**
 * Holds the four editors of one page plus the area highlighter. `handleTouch` is the single entry
 * point, and `editMode` decides which of its branches can run.
 */
class PageTouchHandler(
    val pageView: PDFPageView,
    val textEditor: TextEditorController,
    val formEditor: FillFormEditor,
    val shapeEditor: ShapeEditor,
    val areaHighlighter: AreaHighlighter
) {
    /**
     * Bound to the main looper, so its messages run on the UI thread, where `handleTouch` and the
     * editors are used.
     */
    val longPressHandler = LongPressHandler()
    /**
     * Starts at -1, which makes `handleTouch` return at once until a caller sets a mode.
     */
    var editMode: Int = -1
    var downX = 0f
    var downY = 0f

    /** Adds [shape] to the page's shapes when the shape editor runs the pushed action. */
    private fun addShapeTask(shape: Shape) = Runnable {
        val holder = shapeEditor
        holder.shapes.add(shape)
        val targetPage = holder.pageView.page
        // The page's list is registered again on every add: a fresh copy that holds every shape
        // added so far.
        ReaderPDFCore.addPageShapeAnnotDataMap(targetPage, ArrayList<Shape>(holder.shapes))
    }
    /**
     * Read with `!!` by message 2 while the text editor is in `EDIT_TEXT` or `SELECT_TEXT`, so it
     * must be set before that message is sent in those states.
     */
    var pressEvent: MotionEvent? = null
    /**
     * Replayed through `handleTouch` when message 1 arrives and no drag is under way; if it is
     * null, message 1 does nothing.
     */
    var pendingEvent: MotionEvent? = null
    var lastEvent: MotionEvent? = null
    /**
     * While true, message 1 only sets `longPressPending` instead of replaying the touch.
     */
    var isDragging = false
    var hasMoved = false
    var isTracking = false
    var isLongPress = false
    var longPressPending = false
    /**
     * A 3 dp threshold scaled by display density, for example 6 at density 2, before it goes
     * through l0_2.round.
     */
    val slop = l0_2.round(3f * pageView.getContext().resources.displayMetrics.density)
    var handled = false
    var longPressFired = false

    /**
     * Decides the outcome in one pass: the text editor first, then a field hit, then a shape hit,
     * then the fallback of closing or adding. The flag that ends up true decides which other
     * editors are finished at the end.
     */
    fun handleTouch(ev: MotionEvent) {
        // An active area highlight swallows the touch: its rectangle is emptied and no editor sees
        // the event.
        if (areaHighlighter.state != PdfAreaHighlightState.NONE) {
            areaHighlighter.selectionRect.setEmpty()
            return
        }
        if (this.editMode == -1) {
            return
        }
        val parent = pageView.parent
        val readerView = parent as? PDFReaderView
        // In mode 11 with a sign selected in the reader, the text editor and the hit tests are
        // both skipped, so the touch falls straight through to the fallback block.
        val isFormMode = editMode == 11 && readerView?.isSignSelected == true
        val textHandled = if (!isFormMode) textEditor.onTouchEvent(ev) else false
        var formHandled = false
        var shapeHandled = false
        // Field and shape hit tests run only when the text editor did not claim the touch.
        if (!textHandled && !isFormMode && BaseEditorController.isBlockingMode(editMode)) {
            if (SystemClock.elapsedRealtime() < 600L) {
                formHandled = true
            } else {
                formEditor.dragStarted = false
                EditorSession.Holder.instance.reset()
                val items = formEditor.items
                if (items != null) {
                    val editorScale = formEditor.pageView.editorScale
                    // Turns view coordinates into page units by removing the page view's offset
                    // and dividing by `editorScale`. For example, x 250 with left 50 and scale 2
                    // gives 100.
                    val pageX = (ev.x - formEditor.pageView.left) / editorScale
                    val pageY = (ev.y - formEditor.pageView.top) / editorScale
                    val current = formEditor.currentItem
                    // A touch inside the current field keeps it without scanning, so an
                    // overlapping field stacked above it cannot take the touch.
                    if (current != null && current.bounds.contains(pageX, pageY)) {
                        formHandled = true
                    } else {
                        // Topmost selectable field under the touch wins
                        for (index in items.size - 1 downTo 0) {
                            val item = items[index]
                            if (item.bounds.contains(pageX, pageY)) {
                                val type = item.type
                                // Fields of type 0 or 5 are not selectable here. Such a field
                                // under the touch is deselected and the scan goes on to the field
                                // beneath it.
                                if (type != 0 && type != 5) {
                                    item.isSelected = true
                                    formEditor.currentItem?.isSelected = false
                                    formEditor.selectItem(item)
                                    formHandled = true
                                    break
                                }
                            }
                            // Every field checked above the hit ends deselected, and so does a
                            // skipped type; fields below the hit keep their flag.
                            item.isSelected = false
                        }
                    }
                    // Written whether or not a field was hit, so a miss clears `hitItem`.
                    formEditor.hitItem = formHandled
                    if (formHandled) {
                        formEditor.pageView.formItemTouched = true
                        val linkedPage = formEditor.linkedPageView
                        if (linkedPage != null && linkedPage.needsRefresh()) {
                            // The redraw waits 50 ms and checks the page view again first, since
                            // it may no longer be attached to a window by then.
                            formEditor.pageView.postDelayed({
                                val fillFormEditor = formEditor
                                val pageView: PDFPageView? = fillFormEditor.pageView
                                if (pageView == null || !pageView.isAttachedToWindow) {
                                    return@postDelayed
                                }
                                fillFormEditor.dirty = true
                                pageView.redraw()
                            }, 50L)
                        }
                        formEditor.setState(FillFormState.ADJUST_FORM)
                    }
                }
                // Runs on every pass through this branch, whether or not a field was hit.
                formEditor.pageView.refreshEditors()
            }
            // Shapes are tested only when no field was hit and `editMode` is not 3.
            if (!formHandled && editMode != 3) {
                if (SystemClock.elapsedRealtime() < 600L) {
                    shapeHandled = true
                } else {
                    shapeEditor.dragStarted = false
                    val page = shapeEditor.pageView
                    // Unlike the field test, the offsets are not divided by the scale; the scale
                    // is passed to `containsPoint` instead.
                    val pageX = ev.x - page.left
                    val pageY = ev.y - page.top
                    val scale = page.getScale()
                    val current = shapeEditor.selected
                    // The selected shape keeps priority while it is under the touch; otherwise the
                    // first shape in list order that contains the point wins.
                    val hit: Shape? = if (current == null || !current.containsPoint(pageX, pageY, scale)) {
                        shapeEditor.shapes.firstOrNull { it.containsPoint(pageX, pageY, scale) }
                    } else {
                        shapeEditor.selected
                    }
                    if (hit != null) {
                        // Compared by identity, so the view is invalidated only when the selection
                        // actually changes.
                        if (hit !== shapeEditor.selected) {
                            shapeEditor.selected = hit
                            page.invalidate()
                        }
                        shapeHandled = true
                    }
                    if (shapeHandled) {
                        page.shapeTouched = true
                        if (page.needsRefresh()) {
                            page.postDelayed({
                                val view = shapeEditor.pageView
                                if (view == null || !view.isAttachedToWindow) return@postDelayed
                                shapeEditor.refreshRequested = true
                                view.refreshContent()
                            }, 50L)
                        }
                    }
                    // Mirrors the hit result, so a miss clears the shape selection flag.
                    shapeEditor.hasSelection = shapeHandled
                }
            }
        }
        // Nothing existing was hit: add content for the current mode or clear the selections
        if (!textHandled && !formHandled && !shapeHandled) {
            var active = false
            if (readerView != null) {
                // Only visible children that are `PDFPageView` are checked. The scan stops at the
                // first page with an open text block, current field, selected shape or free-text
                // edit.
                for (key in readerView.childViews.entries
                    .asSequence()
                    .filter { it.key.visible }
                    .map { it.value }
                    .filterIsInstance<PDFPageView>()) {
                    val textEditing = key.textEditor?.let { it.state != TextEditorState.NONE && it.selectedBlock != null } == true
                    val formEditing = key.fillFormEditor?.let { it.fillState != FillFormState.NONE && it.currentItem != null } == true
                    val annotEditing = key.shapeEditor?.let { it.selected != null } == true
                    val annotEditingAlt = key.freeTextEditView?.let { it.isEditing } == true
                    if (textEditing || formEditing || annotEditing || annotEditingAlt) {
                        active = true
                        break
                    }
                }
                // Works out to `active = active || readerView.hasSelection`. For example, no page
                // editing but `hasSelection` true gives true.
                if (!active && !readerView.hasSelection) {
                    active = false
                } else {
                    active = true
                }
                readerView.setDownHasSelectSign(false)
            }
            // When something is open anywhere, this touch only closes editors on other pages and
            // adds nothing.
            if (active) {
                readerView?.clearOtherPageEditors(pageView.page, true, true, true, true)
            } else if (editMode == 3 || editMode == 2) {
                val editIsText = textEditor.mode == 2 || textEditor.isTextMode()
                // A new text block is started only when adding text is enabled and the touch lands
                // inside the page view.
                if (editIsText && textEditor.addTextEnabled && AppUtils.isTouchInside(textEditor.pageView, ev)) {
                    textEditor.setState(TextEditorState.ADD_TEXT)
                    // Same view-to-page conversion as the field hit test.
                    val pageX = (ev.x - textEditor.pageView.left) / textEditor.pageView.editorScale
                    val pageY = (ev.y - textEditor.pageView.top) / textEditor.pageView.editorScale
                    textEditor.runTask(
                        LogTagHolder(
                            textEditor,
                            textEditor.requestId,
                            pageX,
                            pageY,
                            ev.x,
                            ev.y
                        )
                    )
                } else {
                    // Otherwise text editing is reset. The selection reset task is queued only
                    // while a block is selected.
                    textEditor.setState(TextEditorState.NONE)
                    if (textEditor.selectedBlock != null) {
                        val view = textEditor.pageView
                        view.runPageTask(SelectionResetTask(view, -1, -1, -1))
                    }
                    textEditor.clearBlockState()
                    textEditor.clearImageState()
                }
                textEditor.pageView.refreshEditors()
                formEditor.finishFillForm()
                shapeEditor.finishEdit()
            } else {
                // Every mode other than 2 and 3 cancels text editing before handling forms or
                // shapes.
                textEditor.cancelEdit()
                if (editMode == 4 || editMode == 5 || editMode == 6 || editMode == 7) {
                    val fillMode = formEditor.mode
                    // A field is added only when no field state is active, the form mode is 4 to
                    // 9, and the touch is inside the page view.
                    if (formEditor.fillState == FillFormState.NONE &&
                        (fillMode == 4 || fillMode == 5 || fillMode == 6 || fillMode == 7 || fillMode == 8 || fillMode == 9) &&
                        AppUtils.isTouchInside(formEditor.pageView, ev)
                    ) {
                        // Here the offsets are divided by `getScale()`.
                        val scale = formEditor.pageView.getScale()
                        val pageX = (ev.x - formEditor.pageView.left) / scale
                        val pageY = (ev.y - formEditor.pageView.top) / scale
                        // Maps the form mode to a field type. For example, mode 6 gives type 3 and
                        // mode 8 gives type 0.
                        val addType: Int = when (formEditor.mode) {
                            4 -> 1
                            5 -> 2
                            6 -> 3
                            7 -> 4
                            8 -> 0
                            9 -> 5
                            else -> -1
                        }
                        // Types 0 (mode 8), 5 (mode 9) and -1 add nothing, so only modes 4 to 7
                        // queue a new field.
                        if (addType != -1 && addType != 0 && addType != 5) {
                            formEditor.setState(FillFormState.ADJUST_FORM)
                            val requestId = formEditor.requestId
                            val touchX = ev.x
                            val touchY = ev.y
                            val config = AnnotationSettings.AnnotationSettingsHolder.instance
                            val size = config.width
                            // The configured width is passed as both width and height.
                            formEditor.runTask(PageAnnotTask(formEditor, requestId, addType, pageX, pageY, size, size, touchX, touchY))
                        }
                    } else {
                        // A touch that cannot add a field clears the field state and selection,
                        // and hands the page's fill-form editor to the reader.
                        formEditor.setState(FillFormState.NONE)
                        val target = formEditor.pageView.parent
                        if (target is PDFReaderView) {
                            target.setFillFormEditorHelper(formEditor.pageView.fillFormEditor)
                        }
                        formEditor.clearSelection()
                    }
                    formEditor.pageView.refreshEditors()
                    shapeEditor.finishEdit()
                } else if (editMode == 8 || editMode == 9) {
                    // Shapes are added only inside the page view, using offsets that are not
                    // divided by the scale.
                    if (AppUtils.isTouchInside(shapeEditor.pageView, ev)) {
                        val pageX = ev.x - shapeEditor.pageView.left
                        val pageY = ev.y - shapeEditor.pageView.top
                        // Only tool ordinals 0 and 1 add a shape; any other tool leaves the touch
                        // without effect here.
                        when (shapeEditor.tool.ordinal) {
                            0 -> {
                                val line = LineShape(0, pageX, pageY, -1f, 4f, shapeEditor.pageView, true)
                                // The add runs as a pushed action, while selection, redraw, the
                                // `ShapeAction.Add` record and the analytics event happen right
                                // away.
                                shapeEditor.pushAction(addShapeTask(line))
                                shapeEditor.selected = line
                                shapeEditor.hasSelection = true
                                shapeEditor.pageView.invalidate()
                                shapeEditor.recordAction(ShapeAction.Add, line)
                                shapeEditor.pageView.trackEvent(AnalyticsEvent.INSERT_FILL_LINE)
                                shapeEditor.pageView.onShapeInserted()
                            }
                            1 -> {
                                val rect = RectShape(0, pageX, pageY, -1f, -1f, 4f, shapeEditor.pageView, true)
                                shapeEditor.pushAction(addShapeTask(rect))
                                shapeEditor.selected = rect
                                shapeEditor.hasSelection = true
                                shapeEditor.pageView.invalidate()
                                shapeEditor.recordAction(ShapeAction.Add, rect)
                                shapeEditor.pageView.trackEvent(AnalyticsEvent.INSERT_FILL_RECTANGLE)
                                shapeEditor.pageView.onShapeInserted()
                            }
                        }
                    }
                    // In modes 8 and 9, form filling is finished whether or not a shape was added.
                    formEditor.finishFillForm()
                }
            }
        }
        // The claiming editor stays open while the other two on this page are finished.
        // `clearOtherPageEditors` gets false in the slot matching that editor: the first slot for
        // text, the second for forms, the third for shapes.
        if (textHandled) {
            formEditor.finishFillForm()
            shapeEditor.finishEdit()
            readerView?.clearOtherPageEditors(pageView.page, false, true, true, true)
        }
        if (formHandled) {
            textEditor.cancelEdit()
            shapeEditor.finishEdit()
            readerView?.clearOtherPageEditors(pageView.page, true, false, true, true)
        }
        if (shapeHandled) {
            textEditor.cancelEdit()
            formEditor.finishFillForm()
            readerView?.clearOtherPageEditors(pageView.page, true, true, false, true)
        }
    }

    /**
     * Message 1 replays a deferred touch, and message 2 marks a long press and may start text
     * selection. Any other code throws.
     */
    inner class LongPressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    if (isDragging) {
                        // During a drag, the replay is only flagged instead of run.
                        longPressPending = true
                    } else {
                        pendingEvent?.let { handleTouch(it) }
                    }
                }
                2 -> {
                    // A long press drops any pending message 1, so the deferred touch does not
                    // also run.
                    longPressHandler.removeMessages(1)
                    longPressPending = false
                    isLongPress = true
                    longPressFired = true
                    val editor = textEditor
                    val callback = SimpleCallback(this@PageTouchHandler, 0)
                    if (editor.state == TextEditorState.EDIT_TEXT || editor.state == TextEditorState.SELECT_TEXT) {
                        // Converts the original press point, not the latest event, into page units
                        // for the block test.
                        val event = pressEvent!!
                        val editorScale = editor.pageView.editorScale
                        val pageX = (event.x - editor.pageView.left) / editorScale
                        val pageY = (event.y - editor.pageView.top) / editorScale
                        val block = editor.selectedBlock
                        // Selection starts only for an unlocked selected block that contains the
                        // press point.
                        if (block != null && block.bounds.contains(pageX, pageY) && !block.isLocked) {
                            editor.runTask(
                                LongPressSelectTask(
                                    editor,
                                    editor.requestId,
                                    editor.selectInfo,
                                    block,
                                    PointF(pageX, pageY),
                                    callback,
                                    editor.selectionBounds
                                )
                            )
                        }
                    }
                    // `longPressFired` is set to true above, so `handled` ends up true after every
                    // message 2.
                    if (longPressFired) {
                        handled = true
                    }
                }
                else -> throw RuntimeException("Unknown message $msg")
            }
        }
    }
}
