package pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import ocr.OcrSelectionListener
import pdf.pdfreader.viewer.editor.free.ui.widget.MagnifierContainer
import ocr.WordDiffer
import kotlin.math.abs

/**
 * The text read from the image editor's page image, laid over it: each OCR line's box is shaded,
 * a tap selects the word under the finger and dragging a selection end moves it across words and
 * lines. The boxes are in the image's coordinates; [mapper] turns them into the view's (the image
 * view zooms and pans). [selectionListener] hears of each selection made, [listener] of the edits
 * made to it.
 */
class OCRSelectionOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /** Read before the dismiss callback casts to this class. */
        const val CLASS_INIT = 0

        /** The longest selection that is handed on for an edit or a translation. */
        const val MAX_SELECTED_CHARS = 500

        /** An edit is running: the selection may not start another. */
        @JvmStatic
        fun isBlockedByEditing(view: OCRSelectionOverlayView): Boolean = view.editing

        @JvmStatic
        fun isTextLimitReached(view: OCRSelectionOverlayView): Boolean =
            view.selectedText.length > MAX_SELECTED_CHARS

        /** The top left of the selection's first word, in the image's coordinates. */
        @JvmStatic
        fun selectionStartPoint(view: OCRSelectionOverlayView): Pair<Int, Int> {
            val rect = view.wordAt(view.startLineIndex, view.startWordIndex)?.rect ?: return Pair(0, 0)
            return Pair(rect.left.toInt(), rect.top.toInt())
        }

        /** The bottom right of the selection's last word, in the image's coordinates. */
        @JvmStatic
        fun selectionEndPoint(view: OCRSelectionOverlayView): Pair<Int, Int> {
            val rect = view.wordAt(view.endLineIndex, view.endWordIndex)?.rect ?: return Pair(0, 0)
            return Pair(rect.right.toInt(), rect.bottom.toInt())
        }

        /**
         * The words of [wordMap] (line index to word index to position) with their anchors, in
         * line and word order, for the word diff of an edit.
         */
        @JvmStatic
        fun collectWords(
            view: OCRSelectionOverlayView,
            wordMap: Map<Int, Map<Int, OcrWordPosition>>
        ): ArrayList<WordDiffer.WordWithCoord> {
            val words = ArrayList<WordDiffer.WordWithCoord>()
            for (lineIndex in wordMap.keys.sorted()) {
                val line = wordMap[lineIndex] ?: continue
                for (wordIndex in line.keys.sorted()) {
                    val position = line[wordIndex] ?: continue
                    val rect = view.wordAt(lineIndex, wordIndex)?.rect ?: position.rect
                    words.add(
                        WordDiffer.WordWithCoord(
                            position.text,
                            rect.right.toInt(),
                            rect.centerY().toInt(),
                            rect.left.toInt(),
                            lineIndex,
                            wordIndex,
                            RectF(rect)
                        )
                    )
                }
            }
            return words
        }
    }

    /** A kept selection: from word [startWord] of line [startLine] to word [endWord] of line [endLine]. */
    data class SelectionRange(val startLine: Int, val endLine: Int, val startWord: Int, val endWord: Int)

    /** What the overlay is to show. */
    sealed class OverlayUpdate {
        /** The text of [page] read anew: one line of [text] a box of [boxes]. */
        data class OverlayTextUpdate(
            val page: Int,
            val text: String,
            val cacheKey: String,
            val selectionRange: SelectionRange?,
            val boxes: List<RectF>
        ) : OverlayUpdate()

        /** Lines edited: each line index of [textMap] now reads its text, in the box of [boxes] at the same place. */
        data class OverlayMapUpdate(
            val cacheKey: String,
            val textMap: Map<Int, String>,
            val selectionRange: SelectionRange?,
            val boxes: List<RectF>
        ) : OverlayUpdate()
    }

    class Word(val text: String, val rect: RectF)

    class Line(val text: String, val rect: RectF, val words: List<Word>)

    /** A selected word (or the whole selection): its text, its box and the (line, word) places it covers, a pair after another. */
    class OcrWordPosition(val text: String, val rect: RectF, val positions: IntArray)

    /** What the selection's menu actions work on: the overlay and the box of the selected words. */
    class SelectionMenuHandler(@JvmField val overlay: OCRSelectionOverlayView, @JvmField val wordRect: RectF?)

    /** Hears of a selection made by a tap or a drag (null when it is cleared). */
    fun interface SelectionListener {
        fun onSelectionChanged(range: SelectionRange?)
    }

    var listener: OcrSelectionListener? = null
    val callback: OcrSelectionListener? get() = listener
    var selectionListener: SelectionListener? = null

    /** Turns a point of the image into the view's coordinates; the identity when not set. */
    var mapper: ((Float, Float) -> PointF?)? = null

    /** Set while an edit of the image runs. */
    var editing = false

    /** Set while the edit dialog over the selection is open. */
    var dialogShowing = false

    var page = 0
        private set
    var cacheKey = ""
        private set
    var lines: List<Line> = emptyList()
        private set

    var startLineIndex = -1
    var endLineIndex = -1
    var startWordIndex = -1
    var endWordIndex = -1

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(40, 33, 150, 243) }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(110, 33, 150, 243) }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(25, 118, 210) }
    private val handleRadius = 8f * resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f
    private var downY = 0f
    private var moved = false
    /** 1 while the selection's start is dragged, 2 its end, 0 otherwise. */
    private var dragging = 0

    val hasSelection: Boolean
        get() = startLineIndex in lines.indices && endLineIndex in lines.indices

    /** The selected words, a space between words and a line break between lines. */
    val selectedText: String
        get() {
            if (!hasSelection) return ""
            val builder = StringBuilder()
            for (lineIndex in startLineIndex..endLineIndex) {
                val words = lines[lineIndex].words
                if (words.isEmpty()) continue
                val from = if (lineIndex == startLineIndex) startWordIndex.coerceIn(0, words.lastIndex) else 0
                val to = if (lineIndex == endLineIndex) endWordIndex.coerceIn(0, words.lastIndex) else words.lastIndex
                if (builder.isNotEmpty()) builder.append('\n')
                builder.append(words.subList(from, to + 1).joinToString(" ") { it.text })
            }
            return builder.toString()
        }

    /** The selection as it stands, or null without one. */
    val selectionSnapshot: SelectionRange?
        get() = if (hasSelection) SelectionRange(startLineIndex, endLineIndex, startWordIndex, endWordIndex) else null

    fun applyUpdate(update: OverlayUpdate) {
        when (update) {
            is OverlayUpdate.OverlayTextUpdate -> {
                page = update.page
                cacheKey = update.cacheKey
                val texts = if (update.text.isEmpty()) emptyList() else update.text.split('\n')
                lines = texts.mapIndexed { index, text ->
                    buildLine(text, update.boxes.getOrNull(index) ?: RectF())
                }
            }
            is OverlayUpdate.OverlayMapUpdate -> {
                cacheKey = update.cacheKey
                val keys = update.textMap.keys.sorted()
                lines = lines.mapIndexed { index, line ->
                    val text = update.textMap[index] ?: return@mapIndexed line
                    buildLine(text, update.boxes.getOrNull(keys.indexOf(index)) ?: line.rect)
                }
            }
        }
        val range = when (update) {
            is OverlayUpdate.OverlayTextUpdate -> update.selectionRange
            is OverlayUpdate.OverlayMapUpdate -> update.selectionRange
        }
        if (range != null && range.startLine in lines.indices && range.endLine in lines.indices) {
            setSelection(range.startLine, range.startWord, range.endLine, range.endWord)
        } else {
            clearSelection()
        }
        invalidate()
    }

    /** Shows the selection as its indexes now stand (set from outside, e.g. restored). */
    fun refreshSelection() {
        invalidate()
    }

    fun clearSelection() {
        startLineIndex = -1
        endLineIndex = -1
        startWordIndex = -1
        endWordIndex = -1
        refreshSelection()
        selectionListener?.onSelectionChanged(null)
    }

    /** The edit of the selection ended without a change: nothing stays selected. */
    fun resetSelection() {
        clearSelection()
        listener?.onDismiss()
    }

    /** The edit dialog over the selection closed. */
    fun onDialogDismissed() {
        dialogShowing = false
        invalidate()
    }

    /**
     * The selection for the edit dialog: its words by line and word index, the whole selection
     * as one position (its text, its box and the places it covers) and its text; null without one.
     */
    fun selectionState(): OcrSelectionState? {
        if (!hasSelection) return null
        val wordMap = LinkedHashMap<Int, MutableMap<Int, OcrWordPosition>>()
        val places = ArrayList<TextPosition>()
        val box = RectF()
        for (lineIndex in startLineIndex..endLineIndex) {
            val words = lines[lineIndex].words
            if (words.isEmpty()) continue
            val from = if (lineIndex == startLineIndex) startWordIndex.coerceIn(0, words.lastIndex) else 0
            val to = if (lineIndex == endLineIndex) endWordIndex.coerceIn(0, words.lastIndex) else words.lastIndex
            val lineWords = LinkedHashMap<Int, OcrWordPosition>()
            for (wordIndex in from..to) {
                val word = words[wordIndex]
                val place = TextPosition(lineIndex, wordIndex)
                lineWords[wordIndex] = OcrWordPosition(word.text, RectF(word.rect), intArrayOf(place.line, place.word))
                places.add(place)
                if (box.isEmpty) box.set(word.rect) else box.union(word.rect)
            }
            wordMap[lineIndex] = lineWords
        }
        val text = selectedText
        return OcrSelectionState(this, wordMap, OcrWordPosition(text, box, places.flatMap { listOf(it.line, it.word) }.toIntArray()), text)
    }

    fun wordAt(lineIndex: Int, wordIndex: Int): Word? = lines.getOrNull(lineIndex)?.words?.getOrNull(wordIndex)

    /** A line's words, each given a share of the line's box by its length. */
    private fun buildLine(text: String, rect: RectF): Line {
        val parts = text.split(' ').filter { it.isNotEmpty() }
        val total = parts.sumOf { it.length + 1 }.coerceAtLeast(1)
        var left = rect.left
        val words = parts.map { part ->
            val width = rect.width() * (part.length + 1) / total
            Word(part, RectF(left, rect.top, left + width, rect.bottom)).also { left += width }
        }
        return Line(text, RectF(rect), words)
    }

    private fun setSelection(startLine: Int, startWord: Int, endLine: Int, endWord: Int) {
        val startFirst = startLine < endLine || (startLine == endLine && startWord <= endWord)
        startLineIndex = if (startFirst) startLine else endLine
        startWordIndex = if (startFirst) startWord else endWord
        endLineIndex = if (startFirst) endLine else startLine
        endWordIndex = if (startFirst) endWord else startWord
        refreshSelection()
    }

    private fun toView(rect: RectF): RectF {
        val map = mapper ?: return rect
        val topLeft = map(rect.left, rect.top) ?: return rect
        val bottomRight = map(rect.right, rect.bottom) ?: return rect
        return RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
    }

    /** The (line, word) under the view point ([x], [y]), or null. */
    private fun hit(x: Float, y: Float): Pair<Int, Int>? {
        lines.forEachIndexed { lineIndex, line ->
            if (!toView(line.rect).contains(x, y)) return@forEachIndexed
            line.words.forEachIndexed { wordIndex, word ->
                val rect = toView(word.rect)
                if (x >= rect.left && x <= rect.right) return Pair(lineIndex, wordIndex)
            }
            if (line.words.isNotEmpty()) return Pair(lineIndex, line.words.lastIndex)
        }
        return null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        lines.forEachIndexed { lineIndex, line ->
            canvas.drawRect(toView(line.rect), boxPaint)
            if (!hasSelection || lineIndex < startLineIndex || lineIndex > endLineIndex) return@forEachIndexed
            line.words.forEachIndexed { wordIndex, word ->
                val afterStart = lineIndex > startLineIndex || wordIndex >= startWordIndex
                val beforeEnd = lineIndex < endLineIndex || wordIndex <= endWordIndex
                if (afterStart && beforeEnd) canvas.drawRect(toView(word.rect), selectedPaint)
            }
        }
        if (hasSelection) {
            wordAt(startLineIndex, startWordIndex)?.let {
                val rect = toView(it.rect)
                canvas.drawCircle(rect.left, rect.bottom + handleRadius, handleRadius, handlePaint)
            }
            wordAt(endLineIndex, endWordIndex)?.let {
                val rect = toView(it.rect)
                canvas.drawCircle(rect.right, rect.bottom + handleRadius, handleRadius, handlePaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || lines.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                dragging = handleAt(event.x, event.y)
                if (dragging != 0) parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) moved = true
                if (dragging != 0) {
                    magnify(event.x, event.y)
                    val (line, word) = hit(event.x, event.y) ?: return true
                    if (dragging == 1) {
                        setSelection(line, word, endLineIndex, endWordIndex)
                        if (startLineIndex != line || startWordIndex != word) dragging = 2
                    } else {
                        setSelection(startLineIndex, startWordIndex, line, word)
                        if (endLineIndex != line || endWordIndex != word) dragging = 1
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (dragging != 0) {
                    dragging = 0
                    notifySelected()
                } else if (!moved) {
                    val place = hit(event.x, event.y)
                    if (place == null) {
                        if (hasSelection) resetSelection()
                    } else {
                        setSelection(place.first, place.second, place.first, place.second)
                        notifySelected()
                    }
                    performClick()
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = 0
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    /** Moves the magnifier of the enclosing [MagnifierContainer], if any, to the dragged point. */
    private fun magnify(x: Float, y: Float) {
        var container = parent
        while (container != null && container !is MagnifierContainer) container = container.parent
        if (container !is MagnifierContainer) return
        val own = IntArray(2).also { getLocationInWindow(it) }
        val outer = IntArray(2).also { container.getLocationInWindow(it) }
        container.moveTo(x + own[0] - outer[0], y + own[1] - outer[1])
    }

    private fun handleAt(x: Float, y: Float): Int {
        if (!hasSelection) return 0
        val slop = handleRadius * 2
        wordAt(startLineIndex, startWordIndex)?.let {
            val rect = toView(it.rect)
            if (abs(x - rect.left) < slop && abs(y - rect.bottom - handleRadius) < slop) return 1
        }
        wordAt(endLineIndex, endWordIndex)?.let {
            val rect = toView(it.rect)
            if (abs(x - rect.right) < slop && abs(y - rect.bottom - handleRadius) < slop) return 2
        }
        return 0
    }

    /** Hands on the selection that a tap or a drag made. */
    private fun notifySelected() {
        if (hasSelection) selectionListener?.onSelectionChanged(selectionSnapshot)
    }
}
