/*
 * A search screen for picking a PDF from the entities the base activity holds. Typing in
 * searchInput drives search, which copies getEntityList into a PdfFilter whose results come back
 * through showResults; an empty field shows the query history instead. Only one of the history
 * list, the results group and the empty state is visible at a time. Past queries load from
 * SearchTextProvider on rawIO during initViews and are joined and saved back on rawIO in
 * onDestroy. initViews uses the views that initData binds, so initData must have run first.
 */
package pdf.pdfreader.viewer.editor.free.ui.act.tools

import pdf.pdfreader.viewer.editor.free.utils.extension.forceShowKeyboard
import kotlin.collections.i_2
import search.SearchTextProvider
import app.folderlist.PdfPreviewAdapter
import app.folderlist.SearchPdfAdapter
import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.ListenerAdapter
import app.timer.FilterResultListener
import app.timer.PdfFilter
import app.ads2.ViewClickListener
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import app.util.PdfUtils

class SearchPDFWhenChooseActivity : BaseOperatePDFActivity(), FilterResultListener {

    /** Told which history query was clicked. */
    interface OnSearchItemListener {
        /**
         * The default body does nothing, so the anonymous listener in initAdapter ignores history
         * clicks.
         */
        fun onItemClick(item: Any?) {}
    }

    /**
     * Holds the recent queries. SearchClearListener, SearchEditorActionListener2,
     * loadSearchHistory and onDestroy all read or change its items.
     */
    var historyAdapter: SearchPdfAdapter? = null
    /**
     * Shows filter results. It stays null until initAdapter runs, so refreshList does nothing
     * before then.
     */
    var suggestionsAdapter: PdfPreviewAdapter? = null

    /**
     * Bound in initData and returned by createContentView.
     */
    lateinit var rootView: View
    lateinit var searchInput: EditText
    lateinit var clearButton: ImageView
    lateinit var historyList: RecyclerView
    lateinit var suggestionsList: RecyclerView
    lateinit var resultCountText: TextView
    /**
     * Back handling checks whether this group is visible to decide between returning to history
     * and finishing.
     */
    lateinit var resultsGroup: Group
    lateinit var emptyStateGroup: Group

    /**
     * Clear only empties the text. The text watcher then switches to history and hides the clear
     * button.
     */
    val clickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            when (view?.id) {
                R.id.acsp_back -> finish()
                R.id.acsp_clear -> searchInput.setText("")
            }
        }
    }

    override fun getLayoutResId(): Int {
        return 2131558439
    }

    /**
     * Sets adapters on the lateinit lists, so those lists must already be bound.
     */
    private fun initAdapter() {
        historyAdapter = SearchPdfAdapter(object : OnSearchItemListener {
        })
        historyList.adapter = historyAdapter

        // SuggestionClick passes a tapped entity to onEntityClick.
        suggestionsAdapter = PdfPreviewAdapter(this, false, SuggestionClick(this))
        suggestionsList.adapter = suggestionsAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshList() {
        suggestionsAdapter?.notifyDataSetChanged()
    }

    fun search(query: String?) {
        // An empty query or an empty entity list shows the empty state without running the filter.
        if (query.isNullOrEmpty() || getEntityList().isEmpty()) {
            showEmptyState()
            return
        }
        val filter = PdfFilter()
        // The filter gets its own ArrayList, so later changes to the activity's list do not alter
        // the entries being filtered.
        val entities = ArrayList<PdfPreviewEntity>().also {
            if (getEntityList().isNotEmpty()) {
                it.addAll(getEntityList())
            }
        }
        filter.entries = entities
        // The listener is set before filter(query), so results can reach showResults.
        filter.listener = this
        filter.filter(query)
    }

    /**
     * showHistory and showEmptyState each leave exactly one of the three areas visible.
     */
    fun showHistory() {
        historyList.visibility = View.VISIBLE
        resultsGroup.visibility = View.INVISIBLE
        emptyStateGroup.visibility = View.INVISIBLE
    }

    fun showEmptyState() {
        emptyStateGroup.visibility = View.VISIBLE
        resultsGroup.visibility = View.INVISIBLE
        historyList.visibility = View.INVISIBLE
    }

    override fun showResults(list: ArrayList<PdfPreviewEntity>?) {
        // A null or empty result list shows the empty state instead of clearing the adapter.
        if (list.isNullOrEmpty()) {
            showEmptyState()
        } else {
            historyList.visibility = View.INVISIBLE
            emptyStateGroup.visibility = View.INVISIBLE
            resultsGroup.visibility = View.VISIBLE
            suggestionsAdapter?.apply {
                // The keyword is taken from the current input before updateData hands over the new
                // list.
                keyword = searchInput.text?.toString() ?: ""
                updateData(list)
            }
            // Two or more results use n_results_found and exactly one uses n_result_found. For
            // example, 3 gives the plural string and 1 gives the singular.
            if (list.size > 1) {
                resultCountText.text = getString(R.string.n_results_found, list.size.toString())
            } else {
                resultCountText.text = getString(R.string.n_result_found, list.size.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The recent queries are saved on rawIO after super.onDestroy instead of on the main
        // thread; loadSearchHistory reads them back.
        AppExecutors.getInstance().rawIO.execute {
            // Only the adapter's items are collected, and nothing is copied when the adapter is
            // null or has no items.
            val list: MutableList<String?> = ArrayList()
            val stringBuilder: StringBuilder = StringBuilder()
            val searchPDFWhenChooseActivity: SearchPDFWhenChooseActivity = this
            val searchPdfAdapter: SearchPdfAdapter? = searchPDFWhenChooseActivity.historyAdapter
            if (searchPdfAdapter != null) {
                val items: MutableList<String>? = searchPdfAdapter.items
                if (items != null) {
                    val nonEmptyItems: MutableList<String>? = if (!items.isEmpty()) items else null
                    if (nonEmptyItems != null) {
                        list.addAll(nonEmptyItems)
                    }
                }
            }
            val iterator: Iterator<String?> = list.iterator()
            while (iterator.hasNext()) {
                val query: String? = iterator.next()
                // Empty queries are skipped. The separator is added whenever another entry
                // follows, even an empty one, so trailing separators can occur; loadSearchHistory
                // drops the resulting empty pieces when reading back.
                if (!TextUtils.isEmpty(query)) {
                    stringBuilder.append(query)
                    if (iterator.hasNext()) {
                        stringBuilder.append(kotlin.collections.i_2.k("", ""))
                    }
                }
            }
            // The application context is used here instead of the destroyed activity.
            SearchTextProvider.saveText(
                ReaderPdfApplication.getAppContext(),
                stringBuilder.toString()
            )
        }
    }

    override fun onPause() {
        super.onPause()
        searchInput.clearFocus()
    }

    /**
     * With results visible, back returns to history instead of leaving. From history or the empty
     * state it finishes the activity.
     */
    val backPressedCallback = object :
        OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (resultsGroup.visibility == View.VISIBLE) {
                showHistory()
            } else {
                finish()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        findViewById<View>(R.id.acsp_back).setOnClickListener(clickListener)
        findViewById<View>(R.id.acsp_clear).setOnClickListener(clickListener)
        val frameLayout = findViewById<InterceptTouchFrameLayout>(R.id.transparent_container)
        frameLayout.setTopTouchListener(ListenerAdapter(this, 15))
        initAdapter()
        searchInput.apply {
            hint = " " + getString(R.string.search)
            // NO_EXTRACT_UI stops the full-screen extract editor in landscape, and ACTION_SEARCH
            // gives the search key that SearchEditorActionListener2 handles.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Every text change runs a fresh search. Clearing the text returns to history and
                // hides the clear button.
                override fun afterTextChanged(s: Editable?) {
                    val query = s.toString()
                    when (TextUtils.isEmpty(query)) {
                        true -> {
                            showHistory()
                            clearButton.visibility = View.INVISIBLE
                        }
                        else -> {
                            search(query)
                            clearButton.visibility = View.VISIBLE
                        }
                    }
                }
            })
            setOnEditorActionListener(SearchEditorActionListener2(searchInput = this, activity = this@SearchPDFWhenChooseActivity))
        }
        // The keyboard is forced open 200 ms after setup.
        getMainHandler().postDelayed({ searchInput.forceShowKeyboard() }, 200)
        showHistory()
        // History is read off the main thread, and loadSearchHistory posts the result back to the
        // main handler.
        AppExecutors.getInstance().rawIO.execute { loadSearchHistory() }
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /** Reads the saved queries off the main thread and hands the list to the history view. */
    private fun loadSearchHistory() {
        val activity: BaseOperatePDFActivity = this
        val text = SearchTextProvider.getText(activity)
        if (!TextUtils.isEmpty(text)) {
            // Splits on the same separator that onDestroy joins with. A limit of 0 means no limit
            // on the number of pieces.
            val parts: List<String> = Regex(i_2.k("", "")).split(text!!, 0)
            // Drop trailing empty entries
            var trimmed: Collection<String> = emptyList()
            if (!parts.isEmpty()) {
                // Walks back from the end to the last non-empty piece. For example, [a, b, "", ""]
                // stops at b with nextIndex 1 and keeps take(2) = [a, b]. If every piece is empty,
                // trimmed stays empty.
                val iterator = parts.listIterator(parts.size)
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length != 0) {
                        trimmed = parts.take(iterator.nextIndex() + 1)
                        break
                    }
                }
            }
            val items = arrayListOf(*trimmed.toTypedArray())
            // The adapter is only changed on the main thread.
            activity.getMainHandler().post {
                // The saved queries fill the history list (office.BackgroundTask, which the tree
                // lacks, was named here).
                val adapter = historyAdapter ?: return@post
                // The loaded list replaces whatever the adapter held.
                adapter.items.clear()
                adapter.items.addAll(items)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * rootView must already have been bound by initData.
     */
    override fun createContentView(): View {
        return rootView
    }

    /**
     * Binds every lateinit view that the rest of the activity uses and sets the top bar height to
     * the action bar size.
     */
    override fun initData() {
        rootView = findViewById(R.id.activity_search_pdf2)
        with(findViewById<View>(R.id.search_pdf_top_bar)) {
            val params = layoutParams
            params.height = PdfUtils.getActionBarSize(this@SearchPDFWhenChooseActivity)
            layoutParams = params
        }
        // operateContainer belongs to the base class and is pointed at the recent_files frame.
        operateContainer = findViewById<FrameLayout>(R.id.recent_files)
        suggestionsList = findViewById(R.id.item_pdf_preview_grid)
        resultCountText = findViewById(R.id.content_suggestions_title)
        resultsGroup = findViewById(R.id.content_group)
        emptyStateGroup = findViewById(R.id.acsp_empty_screen_group)
        historyList = findViewById(R.id.acsp_search_pdf_rv)
        searchInput = findViewById(R.id.acsp_search_pdf_et)
        clearButton = findViewById(R.id.acsp_clear)
    }

    companion object {
        const val defaultFlag3: Int = 0
    }
}

/** A tap on a suggested document opens it as a pick (kind 2 of the AI screens' activity callback, copied). */
private class SuggestionClick(val target: SearchPDFWhenChooseActivity) : Function2<Any?, Any?, Any> {
    /**
     * p1 is ignored. p2 must be a PdfPreviewEntity, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
                val entity = p2 as PdfPreviewEntity
                target.onEntityClick(entity)
                return Unit
    }
}
