package pdf.pdfreader.viewer.editor.free.ui.act.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.tasks.LoadPageTask
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import app.ads2.ToastHelper
import app.ads4.FullAdHelper
import app.folderlist.PdfPreviewAdapter
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag

/**
 * The tools' file chooser (edit, split, print, lock, unlock, AI upload ...): the PDFs the tool can
 * take, searchable by name; a file clicked starts the tool on it (through the base class), or, when
 * several are to be chosen, is added to the choice shown in the header.
 */
open class PDFChooseActivity : BaseOperatePDFActivity() {
    lateinit var rootView: View
    lateinit var searchEditText: EditText
    var fileAdapter: PdfPreviewAdapter? = null

    /** Several files are chosen (the header shows how many). */
    var showHeader = false
    var maxSelectCount = MAX_SELECT_COUNT

    /** Whether the keyboard is open (KeyboardVisibilityListener keeps it). */
    var pickerReady = false
    @JvmField
    var isAiMode = false
    var returnFromSettings = false
    private var countText: TextView? = null

    override fun getLayoutResId(): Int = R.layout.activity_pdf_choose

    override fun initData() {
        sourceType2 = intent.getIntExtra(EXTRA_SOURCE_TYPE, 0)
        quickTag = intent.getSerializableExtra(EXTRA_QUICK_TAG) as AIQuickTag?
    }

    override fun initViews() {
        super.initViews()
        rootView = findViewById(R.id.choose_root)
        operateContainer = findViewById(R.id.choose_operate_container)
        isAiMode = toolsType == ToolsType.AI_UPLOAD
        showHeader = sourceType2 == 34
        countText = findViewById(R.id.choose_count)
        countText?.visibility = if (showHeader) View.VISIBLE else View.GONE
        findViewById<View>(R.id.choose_back).setOnClickListener { onBackPressed() }
        val adapter = PdfPreviewAdapter(this, showHeader) { position, entity ->
            onItemAction(position as Int, entity as PdfPreviewEntity)
        }
        adapter.items.addAll(getEntityList())
        fileAdapter = adapter
        findViewById<RecyclerView>(R.id.choose_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        searchEditText = findViewById(R.id.choose_search)
        searchEditText.setOnEditorActionListener(SearchEditorActionListener(searchEditText, this))
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = search(s?.toString() ?: "")
        })
        rootView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))
        updateSelectedCount(0)
    }

    /**
     * A file row tapped: with the header shown it is added to or taken from the choice (within
     * [maxSelectCount]; a file that must be opened first is loaded by LoadPageTask), else the tool
     * starts on it (copied from app.ads2.ActionHandler kind 7, which stays out of the build).
     */
    fun onItemAction(position: Int, entity: PdfPreviewEntity) {
        if (showHeader) {
            val pdfPreviewEntityAdapter = fileAdapter
            if (pdfPreviewEntityAdapter != null) {
                val selected = pdfPreviewEntityAdapter.selectedIds
                if (sourceType2 == 34) {
                    if (selected.containsKey(entity.id)) {
                        selected.remove(entity.id)
                        updateSelectedCount(selected.size)
                        pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                    } else {
                        val count = fileAdapter?.selectedIds?.size ?: 0
                        if (count >= maxSelectCount) {
                            ToastHelper.showToastAtOffset(this, getString(2131952713), true, null, -1)
                        } else {
                            selected.put(entity.id, entity)
                            updateSelectedCount(selected.size)
                            pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                        }
                    }
                } else if (selected.containsKey(entity.id)) {
                    selected.remove(entity.id)
                    updateSelectedCount(selected.size)
                    pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                } else if (entity.isOtherBoolOne) {
                    ToastHelper.showToastAtOffset(this, getString(2131952131), true, null, -1)
                } else if (entity.otherStrOne == i_2.k("", "")) {
                    scheduleLoading()
                    AppExecutors.getInstance().ioExecutor
                        .execute(LoadPageTask(this, entity, pdfPreviewEntityAdapter, position))
                } else {
                    selected.put(entity.id, entity)
                    if (isOverLimit()) {
                        selected.remove(entity.id)
                        pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                    } else {
                        updateSelectedCount(selected.size)
                        pdfPreviewEntityAdapter.notifyItemChanged(position, listOf(""))
                    }
                }
            }
        } else onEntityClick(
            entity
        )
    }

    /** The list shows the tool's files whose name holds [query] (all for an empty one). */
    fun search(query: String) {
        val adapter = fileAdapter ?: return
        adapter.items.clear()
        adapter.items.addAll(getEntityList().filter { query.isEmpty() || it.name?.contains(query, true) == true })
        adapter.notifyDataSetChanged()
    }

    /** The search is cleared: all the tool's files are listed. */
    fun showUnfilteredList() = search("")

    override fun refreshList() {
        search(if (::searchEditText.isInitialized) searchEditText.text.toString() else "")
    }

    override fun onDataUpdated() = refreshList()

    fun updateSelectedCount(count: Int) {
        countText?.text = getString(R.string.choose_selected_count, count, maxSelectCount)
    }

    /** More files chosen than the tool takes: a toast says so. */
    fun isOverLimit(): Boolean {
        val over = (fileAdapter?.selectedIds?.size ?: 0) > maxSelectCount
        if (over) ToastHelper.showToastAtOffset(this, getString(R.string.choose_over_limit, maxSelectCount), true, null, -1)
        return over
    }

    fun getFromSource(): String? = routeFrom

    /** The chooser's full-screen ad, when one is ready, as it closes. */
    open fun showInterstitial() {
        FullAdHelper.showFullAd(this, {}, {})
    }

    override fun onBackPressed() {
        if (!hasResult) showInterstitial()
        super.onBackPressed()
    }

    /** Loads the tool's files into [activity]'s list once the file store has read them. */
    object FileLoad {
        class LoadCallback(val activity: PDFChooseActivity) : () -> Unit {
            override fun invoke() {
                activity.loadEntities()
                activity.refreshList()
            }
        }
    }

    companion object {
        const val MAX_SELECT_COUNT = 10
        const val EXTRA_SOURCE_TYPE = "source_type"
        const val EXTRA_QUICK_TAG = "quick_tag"

        /** Opens the chooser for [type]; BaseOperatePDFActivity reads the type's ordinal under this key. */
        @JvmStatic
        fun start(context: Context, type: ToolsType) {
            val intent = Intent(context, PDFChooseActivity::class.java)
            intent.putExtra(kotlin.collections.i_2.k("", ""), type.ordinal)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** The same for the AI screens: [sourceType] says which, [tag] the question asked ([from], the screen they came from, is for their log). */
        @JvmStatic
        fun start(activity: Activity, type: ToolsType, sourceType: Int, from: String?, tag: AIQuickTag?) {
            val intent = Intent(activity, PDFChooseActivity::class.java)
            intent.putExtra(kotlin.collections.i_2.k("", ""), type.ordinal)
            intent.putExtra(EXTRA_SOURCE_TYPE, sourceType)
            intent.putExtra(EXTRA_QUICK_TAG, tag)
            activity.startActivity(intent)
        }
    }
}
