package pdf.pdfreader.viewer.editor.free.ui.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import app.ads2.Logger2
import kotlin.collections.i_2
import app.binding.SearchBinding
import history.RecentQueryStore
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderFragmentDataSource
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderPagerAdapter
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.vm.CommonSearchViewModel

/**
 * The search screen: a query box over the result tabs, with the recent queries shown while no
 * search runs. The recent queries are kept in RecentQueryStore, newest first.
 */
class ReaderSearchActivity : BasePdfActivity() {

    open class Launcher {
        /** Opens the search screen, bringing back one that is already open. */
        fun launchClearTop(context: Context) {
            val intent = Intent(context, ReaderSearchActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    companion object : Launcher()

    val binding: SearchBinding by lazy { SearchBinding.inflate(layoutInflater) }

    /** The recent queries, newest first. */
    val searchHistory = ArrayList<String>()

    /** Reused to join the recent queries when they are saved. */
    val logBuilder = StringBuilder()

    /** The activity on top, over which printing shows its dialog; null when none runs. */
    val hostContext: Activity?
        get() = ReaderPdfApplication.getTopActivity()

    private val viewModel: CommonSearchViewModel by lazy { ViewModelProvider(this)[CommonSearchViewModel::class.java] }

    fun searchViewModel(): CommonSearchViewModel = viewModel

    override fun getLayoutResId(): Int = 0

    override fun createContentView(): View = binding.root

    override fun initData() {
        val saved = RecentQueryStore.load(this)
        searchHistory.clear()
        if (!TextUtils.isEmpty(saved)) {
            val separator = kotlin.collections.i_2.k("ib-l", "RzfnEVd7")
            val parts = if (saved.contains(separator)) saved.split(separator) else listOf(saved)
            parts.filter { it.isNotBlank() }.forEach { searchHistory.add(it) }
        }
    }

    override fun initViews() {
        binding.searchInput.setOnEditorActionListener { view, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            val query = view.text?.toString()?.trim().orEmpty()
            if (query.isNotEmpty()) {
                searchHistory.remove(query)
                searchHistory.add(0, query)
                scheduleSearch()
                prepareSearch()
                viewModel.search(query)
            }
            true
        }
        binding.clearHistoryButton.setOnClickListener {
            searchHistory.clear()
            scheduleSearch()
        }
        // The result tab: a folder page that lists the search's results (FolderNewFragment.observeFolders6).
        val pages = FolderPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        pages.fragments = arrayListOf(FolderNewFragment.newInstance(FolderFragmentDataSource.MIXED_FOLDER_FILE))
        pages.titles = arrayListOf(getString(2131953174))
        binding.viewPager.adapter = pages
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.historyList.layoutManager = LinearLayoutManager(this)
        binding.historyList.adapter = HistoryAdapter()
        updateHistory()
    }

    /** A row per recent query (item_language, as the first commit's history binder builds it). */
    inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = searchHistory.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.item_language, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val query = searchHistory[position]
            holder.itemView.findViewById<TextView>(R.id.title).text = query
            // app.ui.ActionCallback kind 4, copied: the row's icon drops the query.
            holder.itemView.findViewById<View>(R.id.check).setOnClickListener {
                searchHistory.remove(query)
                scheduleSearch()
            }
            // app.ui.ActionHandler2 kind 2, copied: a tap searches the query again.
            holder.itemView.setOnClickListener {
                binding.searchInput.setText(query)
                binding.searchInput.setSelection(query.length)
                prepareSearch()
                viewModel.search(query)
            }
        }
    }

    /** Hides the recent queries and the keyboard: the result tabs take the screen. */
    fun prepareSearch() {
        binding.historyGroup.visibility = View.GONE
        binding.searchInput.clearFocus()
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    /** Saves the recent queries after a change and shows them again. */
    fun scheduleSearch() {
        saveHistory()
        updateHistory()
    }

    /** Stores the recent queries: app.airesult.ActionRunnable kind 9, copied; that dispatcher stays out of the build. */
    private fun saveHistory() {
        val activity = this
        val history = ArrayList(activity.searchHistory)
        val builder = activity.logBuilder
        builder.setLength(0)
        if (history.isNotEmpty()) {
            for (historyStringIndex in history.indices) {
                builder.append(history[historyStringIndex])
                if (historyStringIndex != history.size - 1) {
                    builder.append(i_2.k("", ""))
                }
            }
        }
        val historyString = builder.toString()
        RecentQueryStore.save(activity, historyString)
        Logger2.log("ReaderSearchActivity saveHistoryListToSp  historyString = $historyString")
    }

    /** The result pages read the query again. */
    fun refreshTab() {
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    private fun updateHistory() {
        binding.historyGroup.visibility = if (searchHistory.isEmpty()) View.GONE else View.VISIBLE
        binding.historyList.adapter?.notifyDataSetChanged()
    }
}
