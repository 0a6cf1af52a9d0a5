/*
 * Shows OCR-recognized text as selectable blocks in a wrapping list, and lets the user copy,
 * share, edit or select all of the chosen text. Blocks arrive from the activity-scoped view
 * model's results flow and fill the shared blocks list in place. The adapter, the drag callback
 * and the select-all button all read and change that same list. Each change is followed by
 * updateButtonStates, so the button states follow the current selection. buildSelectedText joins
 * the selected blocks in list order for every action.
 */
package pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment

import analytics.EventLogger
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import views.ViewLookup
import com.google.android.flexbox.FlexboxLayoutManager
import common.EventHelpers
import support.EventOutlines
import databinding.FragmentOcrSelectTextBinding
import kotlin.collections.i_2
import kotlinx.coroutines.launch
import pdf.pdfreader.viewer.editor.free.base.BaseFragment2
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRBlockFlatten
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.adapter.OCRBlockAdapter
import pdf.pdfreader.viewer.editor.free.feature.ocr.vm.OCRResultViewModel
import pdf.pdfreader.viewer.editor.free.ui.widget.StatusBarBackgroundView
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionHelper
import pdf.pdfreader.viewer.editor.free.utils.drag.DragSelectionProcessor
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import textutils.CharUtils

class OCRSelectTextFragment : BaseFragment2<ViewBinding>() {

    /**
     * Scoped to the host activity, so select mode, results and back navigation are shared with
     * other screens of that activity.
     */
    val viewModel: OCRResultViewModel by activityViewModels()
    /**
     * The adapter is given this exact list, so it must be changed with clear/addAll and never
     * reassigned, or the adapter would keep showing stale items.
     */
    val blocks: MutableList<OCRBlockFlatten> by lazy { mutableListOf<OCRBlockFlatten>() }

    // True while at least one block is still unselected.
    var hasSelection = false
    /**
     * Holds the touch listener attached to the list in setupContent; it stays null until then.
     */
    var dragSelectionHandler: DragSelectionHelper? = null

    override fun initData(bundle: Bundle?) {}

    @SuppressLint("NotifyDataSetChanged")
    override fun setupContent() {
        val loggedEvents = EventLogger.sentKeys
        // The event is skipped when its key is already in the sent keys, which keeps it from being
        // logged more than once per key.
        if (!loggedEvents.contains(i_2.k("", ""))) {
            val appContext = EventHelpers.addEventAndGetContext("", "", loggedEvents)
            EventLogger.logEvent(
                appContext,
                EventOutlines.categoryFor("", "", appContext, "", ""),
                i_2.k("", "")
            )
        }
        // If the fragment has no context, setupContent returns here, so the list and buttons are
        // never wired.
        val ctx = context ?: return
        with(binding as FragmentOcrSelectTextBinding) {
            // The first callback refreshes the buttons after a tap toggles a block; the second
            // switches the view model into select mode.
            val adapter = OCRBlockAdapter(
                blocks,
                { updateButtonStates() },
                { viewModel.setSelectMode(true) }
            )
            rcv.adapter = adapter
            rcv.layoutManager = FlexboxLayoutManager(ctx).apply {
                // Row direction, so blocks flow left to right and wrap onto new lines like words.
                flexDirection = 0
            }
            val selectionProcessor = DragSelectionProcessor(object : DragSelectionProcessor.DragSelectionCallback {
                private var isSelecting = false
                // Passing a non-empty payload to notifyItemChanged lets the adapter rebind the row
                // partially instead of fully.
                private val payload: List<Any> by lazy { listOf(true) }

                override fun getSelectedItems(): Set<Int>? = null
                override fun onRangeSelected(from: Int, to: Int, isSelected: Boolean, reverse: Boolean) {
                    // The drag starts by inverting the state of the first touched block.
                    if (reverse) {
                        // A missing index counts as unselected, so a drag that starts off the list
                        // selects.
                        isSelecting = !(blocks.getOrNull(from)?.isSelected ?: false)
                    }
                    // The range is inclusive. Only blocks whose state differs are changed and
                    // notified, so reporting an overlapping range again does nothing extra. For
                    // example, a drag that starts on selected block 3 and runs to 6 clears 3
                    // through 6.
                    for (i in from..to) {
                        val obj = blocks.getOrNull(i) ?: continue
                        if (isSelecting) {
                            if (!obj.isSelected) {
                                obj.isSelected = true
                                rcv.adapter?.notifyItemChanged(i, payload)
                                updateButtonStates()
                            }
                        } else {
                            if (obj.isSelected) {
                                obj.isSelected = false
                                rcv.adapter?.notifyItemChanged(i, payload)
                                updateButtonStates()
                            }
                        }
                    }
                }
            }).apply {
                mode = DragSelectionProcessor.Mode.Simple
            }
            val touchListener = DragSelectionHelper()
            touchListener.selectionProcessor = selectionProcessor
            // The list gets the drag gestures through this item touch listener; taps still go to
            // the adapter.
            rcv.addOnItemTouchListener(touchListener)
            dragSelectionHandler = touchListener

            i_2.k("", "")
            ivBack.setOnViewClick {
                viewModel.onBackPressed()
            }

            i_2.k("", "")
            llEdit.setOnViewClick {
                // The joined text is handed over even when nothing is selected, in which case it
                // is an empty string.
                viewModel.setOCRResultText(buildSelectedText())
            }

            llCopy.setOnClickListener {
                val text = buildSelectedText()
                // An empty selection leaves the clipboard untouched; if the service is not a
                // ClipboardManager, the safe cast yields null and nothing is copied.
                if (text.isNotEmpty()) {
                    val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboard?.setPrimaryClip(ClipData.newPlainText(null, text))
                }
            }

            llSelectAll.setOnClickListener {
                // Acts as a toggle: any unselected block means select everything, otherwise clear
                // everything. With an empty list the loop changes nothing.
                val shouldSelectAll = blocks.any { !it.isSelected }
                blocks.forEach { it.isSelected = shouldSelectAll }
                adapter.notifyDataSetChanged()
                updateButtonStates()
            }

            llShare.setOnClickListener {
                val selectedText = buildSelectedText()
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, selectedText)
                }
                // The chooser is opened even for empty text; a null title leaves the platform's
                // default heading.
                startActivity(Intent.createChooser(intent, null))
            }
        }
    }

    /**
     * Walks the blocks in list order and appends only selected ones. A block that starts a new
     * block is preceded by a newline, and other words get a space. For example, selected "Hello"
     * (first word), "world" and "Next" (first word) give "Hello world\nNext". Nothing is prepended
     * at list index 0.
     */
    fun buildSelectedText(): String {
        return buildString {
            // Records whether the previously appended word contained CJK characters; it starts
            // false.
            var lastWordHasSpecialChar = false
            blocks.forEachIndexed { idx, block ->
                if (block.isSelected) {
                    val text = block.text
                    val hasSpecial = text.any(CharUtils::isCjkChar)
                    if (idx != 0) {
                        if (block.isFirstWordOfBlock) {
                            append("\n")
                        }
                        // Words are separated by a space unless either side contains such characters.
                        if (!hasSpecial && !lastWordHasSpecialChar && !block.isFirstWordOfBlock) {
                            append(" ")
                        }
                    }
                    // This is updated only for selected blocks, so the next check compares against
                    // the last word actually appended.
                    lastWordHasSpecialChar = hasSpecial
                    append(text)
                }
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflates the layout and looks up each child in turn. id always holds the lookup being
        // attempted, so a failure can name the missing view.
        val view: View = inflater.inflate(2131558696, container, false)
        var id = 2131362154
        // Any failed lookup leaves this block through return@run and falls through to the
        // exception below, so a binding is returned only when every view was found.
        run {
            val ivBack = ViewLookup.findChildViewById(2131362154, view) as AppCompatImageView? ?: return@run
            id = 2131362631
            val ivCopy = ViewLookup.findChildViewById(2131362631, view) as AppCompatImageView? ?: return@run
            id = 2131362632
            val llCopy = ViewLookup.findChildViewById(2131362632, view) as LinearLayout? ?: return@run
            id = 2131362633
            val tvCopy = ViewLookup.findChildViewById(2131362633, view) as TextView? ?: return@run
            id = 2131362771
            val llEdit = ViewLookup.findChildViewById(2131362771, view) as LinearLayout? ?: return@run
            id = 2131364561
            val rcv = ViewLookup.findChildViewById(2131364561, view) as RecyclerView? ?: return@run
            id = 2131364810
            val ivSelectAll = ViewLookup.findChildViewById(2131364810, view) as AppCompatImageView? ?: return@run
            id = 2131364811
            val llSelectAll = ViewLookup.findChildViewById(2131364811, view) as LinearLayout? ?: return@run
            id = 2131364812
            val tvSelectAll = ViewLookup.findChildViewById(2131364812, view) as TextView? ?: return@run
            id = 2131364835
            val ivShare = ViewLookup.findChildViewById(2131364835, view) as AppCompatImageView? ?: return@run
            id = 2131364836
            val llShare = ViewLookup.findChildViewById(2131364836, view) as LinearLayout? ?: return@run
            id = 2131364837
            val tvShare = ViewLookup.findChildViewById(2131364837, view) as TextView? ?: return@run
            id = 2131365027
            // This view and the next are looked up only to check that they exist; they are not
            // passed to the binding.
            ViewLookup.findChildViewById(2131365027, view) as StatusBarBackgroundView? ?: return@run
            id = 2131365203
            ViewLookup.findChildViewById(2131365203, view) as TextView? ?: return@run
            id = 2131365218
            val topView = ViewLookup.findChildViewById(2131365218, view) ?: return@run
            id = 2131365230
            val bottomView = ViewLookup.findChildViewById(2131365230, view) ?: return@run
            val fragmentBinding = FragmentOcrSelectTextBinding(
                view as ConstraintLayout,
                ivBack, ivCopy, llCopy, tvCopy, llEdit,
                rcv, ivSelectAll, llSelectAll, tvSelectAll, ivShare,
                llShare, tvShare, topView, bottomView
            )
            i_2.k("", "")
            return fragmentBinding
        }
        val resourceName = view.resources.getResourceName(id)
        // The message ends with the resource name of the first view that could not be found.
        throw NullPointerException(i_2.k("", "") + resourceName)
    }

    /**
     * For example, with three blocks and one selected, copy and share are enabled, select-all
     * shows its not-all icon and text, and hasSelection becomes true. With no blocks, all() is
     * true and any() false, so copy and share are disabled and the all-selected state is shown.
     */
    fun updateButtonStates() {
        val hasPendingSelection = blocks.any { it.isSelected }
        val hasAllSelected = blocks.all { it.isSelected }

        with(binding as FragmentOcrSelectTextBinding) {
            ivCopy.isEnabled = hasPendingSelection
            tvCopy.isEnabled = hasPendingSelection
            ivShare.isEnabled = hasPendingSelection
            tvShare.isEnabled = hasPendingSelection

            if (hasAllSelected) {
                ivSelectAll.setImageResource(2131231783)
                tvSelectAll.text = getString(2131953164)
            } else {
                ivSelectAll.setImageResource(2131231729)
                tvSelectAll.text = getString(2131953268)
            }
        }

        // The flag is the inverse of all-selected, so it is also false for an empty list.
        hasSelection = !hasAllSelected
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver() {

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts on each
            // start, so the latest results are applied again after returning.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.results.collect { results ->
                    if (results.isEmpty()) {
                        // An empty result list sends the user back instead of showing an empty
                        // list.
                        viewModel.onBackPressed()
                    } else {
                        // The list is replaced in place so the adapter, which holds this list,
                        // sees the new blocks. A full refresh follows because every item may have
                        // changed.
                        blocks.clear()
                        blocks.addAll(results)
                        (binding as FragmentOcrSelectTextBinding).rcv.adapter?.notifyDataSetChanged()
                        updateButtonStates()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Runs once, when the class is initialized.
         */
        init {
            i_2.k("", "")
        }
    }
}
