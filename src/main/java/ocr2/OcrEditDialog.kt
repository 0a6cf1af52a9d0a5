/*
 * Lets the user correct OCR text recognized for a selection on an overlay, then pushes the result
 * back to that overlay. On every show, setupViews fills the input with originalText. setWordTexts
 * can later replace the shown text with a region map's words and records that text as the
 * comparison base. Confirming logs edit metrics and requires a network connection. It then diffs
 * the edited text against the overlay's collected words and reports the result through the
 * overlay's callback, or resets the selection when nothing changed.
 */
package ocr2

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.ads2.ToastHelper
import app.ads2.ViewClickListener
import app.config.isApply
import app.dialog.BaseReaderDialog
import app.ui.PatternInputFilter as TextInputFilter
import app.text.PatternStripFilter
import com.airbnb.lottie.LottieAnimationView
import kotlin.collections.i_2
import kotlin.math.absoluteValue
import net.ixrino.NetworkUtils
import ocr.EventTracker
import ocr.WordDiffer
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.data.SelectionRange
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.CustomSelectionEditText
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OCRSelectionOverlayView
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.widget.OcrSelectionState

class OcrEditDialog(context: Context, private val originalText: String,
    private val overlay: OcrSelectionState?,
    private val listener: OCRSelectionOverlayView.SelectionRange?
) : BaseReaderDialog(context, 0) {

    private var editText: CustomSelectionEditText? = null
    private var tvTitle: TextView? = null
    private var ivLogo: ImageView? = null
    /**
     * Base text for the edited check on confirm; it stays null until setWordTexts runs, and
     * originalText is used in its place until then.
     */
    private var originText: String? = null
    private var currentText = ""

    override fun getLayoutId() = R.layout.dialog_edit_ocr

    override fun getInputField(): EditText? {
        return editText
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return false
    }

    fun setWordTexts(wordTexts: Map<Int, String>) {
        // Entries are ordered by key, not by insertion, so {2: "b", 0: "a"} yields "a b". If the
        // views are not set up yet, only originText is recorded.
        val wordsOrdered = wordTexts.toSortedMap().values
        val mergedText = wordsOrdered.joinToString(" ")
        originText = mergedText
        editText?.let { et ->
            et.setOriginText(mergedText)
            val end = et.text?.length?:0
            // The cursor goes to the end of the merged text, clamped to the field's real length so
            // setSelection never gets an index past it.
            et.setSelection(mergedText.length.coerceIn(0, end))
        }
    }

    override fun show() {
        super.show()
        // setupViews runs after super.show() on every show, so each showing resets the field to
        // originalText and attaches fresh click listeners.
        setupViews()
    }

    override fun shouldCancelable(): Boolean {
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        tvTitle = getRootView().findViewById(R.id.dialog_title)
        ivLogo = getRootView().findViewById(R.id.ic_logo)

        tvTitle?.text = context.getString(R.string.edit_ocr_text) + " "

        // The header icon follows the isApply check: the AI tag icon when it holds, the default
        // logo otherwise.
        if (context.isApply(context, "", "")) {
            ivLogo?.setImageResource(R.drawable.ic_tag_ai)
        } else {
            ivLogo?.setImageResource(R.drawable.ic_logo)
        }


        editText = getRootView().findViewById(R.id.dialog_input)
        val btnRegenerate: LottieAnimationView? = getRootView().findViewById(R.id.btn_regenerate)
        val btnCancel: TextView = getRootView().findViewById(R.id.dialog_btn_cancel)
        val btnOk: TextView = getRootView().findViewById(R.id.dialog_btn_ok)

        editText?.let { et ->
            val current = et.filters?.toMutableList() ?: mutableListOf<InputFilter>()
            current.add(TextInputFilter(1))
            current.add(PatternStripFilter())
            et.filters = current.toTypedArray()
            et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            currentText = originalText
            et.setOriginText(currentText)
            val end = et.text?.length?:0
            et.setSelection(currentText.length.coerceIn(0, end))
        }

        btnCancel.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                dismiss()
                EventTracker.logEvent(context, i_2.k("", ""), null)
            }
        })

        btnOk.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                // Metrics measure the field length against originalText, not originText, so the
                // change counts from the text first given to the dialog.
                val oldLen = originalText.length
                val newLen = editText?.text?.length?:0
                val diff = newLen - oldLen
                val editClick = when {
                    diff > 0 -> i_2.k("", "")
                    diff < 0 -> i_2.k("", "")
                    else -> i_2.k("", "")
                }
                // The absolute length change is bucketed as 0, 1–5, 6–10, 11–15 or more. For
                // example, 20 chars cut to 13 gives diff -7, bucket 2, logged as the decrease
                // label with suffix _2.
                val bucket = when (diff.absoluteValue) {
                    0 -> 0
                    in 1..5 -> 1
                    in 6..10 -> 2
                    in 11..15 -> 3
                    else -> 4
                }
                EventTracker.logEvent(context, i_2.k("", ""), "${editClick}_$bucket")
                EventTracker.logEvent(context, i_2.k("", ""), null)

                // When offline, the toast shows and the method returns before dismiss, so the
                // dialog stays open with the edit intact; the metrics above are already logged.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastHelper.showToastAtOffset(
                        context,
                        context.getString(R.string.offline_mode_message),
                        true, null, -1
                    )
                    return
                }

                val update = editText?.text.toString()
                val original = originText ?: originalText
                // The comparison is trimmed, so edits that only add or remove leading or trailing
                // whitespace count as unchanged.
                val isEdited = update.trim() != original.trim()

                // With no overlay state, the dialog just closes.
                overlay?.let {
                    val overlayView = it.overlayView

                    if (!isEdited) {
                        overlayView.resetSelection()
                    } else {
                        val wordMap = it.wordMap
                        val mapSize = wordMap.size
                        val selectionRange = it.selectedPosition.positions

                        // More than one entry in wordMap is handled as a multi-region selection;
                        // one or no entry takes the single-region path below.
                        if (mapSize > 1) {
                            val origin = OCRSelectionOverlayView.collectWords(overlayView, wordMap)
                            val words = WordDiffer.diffWords(update, origin)

                            if (!words.isEmpty()) {
                                // Keeps wordMap's iteration order; each position maps to its
                                // block's word texts joined by spaces.
                                val regionEdits = LinkedHashMap<Int, String>().apply {
                                    wordMap.forEach { (pos, block) -> put(pos, block.values.joinToString(" ") { w -> w.text }) }
                                }

                                // Regions are reported together with the full edited text and
                                // selected positions, before the diff result is delivered.
                                overlayView.callback?.onRegionsChanged(this@OcrEditDialog.listener, regionEdits, update, selectionRange)
                                overlayView.callback?.onResultReady(SelectionRange(words), this@OcrEditDialog.listener)
                            } else {
                                overlayView.resetSelection()
                            }
                        } else {
                            // The single-region path reports the selection before diffing, passing
                            // the last selected index; an empty selection gives -1.
                            overlayView.callback?.onWordSelected(selectionRange.size - 1, it.selectedText, update, this@OcrEditDialog.listener, selectionRange)

                            val origin = OCRSelectionOverlayView.collectWords(overlayView, wordMap)
                            val words = WordDiffer.diffWords(update, origin)

                            if (!words.isEmpty()) {
                                overlayView.callback?.onResultReady(SelectionRange(words), this@OcrEditDialog.listener)
                            } else {
                                overlayView.resetSelection()
                            }
                        }
                    }
                }
                dismiss()
                dismiss()
            }
        })
    }
}
