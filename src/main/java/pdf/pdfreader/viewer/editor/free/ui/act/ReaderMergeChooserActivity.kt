package pdf.pdfreader.viewer.editor.free.ui.act

import loader.EntityMapper
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ads2.IntentUtils
import app.ads2.PendingTask
import app.ads4.FullAdHelper
import app.analytics.EventLogger
import app.async.DeferredTask
import app.base.BaseFileActivity
import app.base.PdfLoadCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.telnonix.PasswordPresenter
import app.folderlist.PdfListAdapter
import app.font.keys.MergeSelection
import androidx.activity.result.contract.ActivityResultContracts
import app.startup.ProviderHelper
import app.timer.FilterResultListener
import app.timer.PdfFilter
import app.ui.StatusDialog
import app.util.PdfUtils
import analytics.ReaderEventLogger
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.data.PdfPreviewCache
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.ClickActions
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import settings.ReaderSettings
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import kotlin.collections.i_2

class ReaderMergeChooserActivity : BaseFileActivity(), PdfListAdapter.PdfItemListener, FilterResultListener {

    companion object {

        @JvmField
        val EXTRA_PAGE_FROM: String = i_2.k("", "")

        fun startFresh(
                from: Context,
                pageFrom: String,
                pageRouteFrom: String?,
                routeParm: ToolsRouteParm
        ) {
            if (!TextUtils.equals(pageFrom, i_2.k("", ""))) {
                MergeSelection.getMergeList().clear()
            }
            start(from, pageFrom, pageRouteFrom, routeParm)
        }


        fun start(
            from: Context,
            pageFrom: String,
            pageRouteFrom: String?,
            routeParm: ToolsRouteParm?
        ) {
            ReaderPdfApplication.getInstance().setPendingData(null)
            val intent = Intent(from, ReaderMergeChooserActivity::class.java)
            intent.putExtra(i_2.k("", ""), pageFrom)
            pageRouteFrom?.let {
                intent.putExtra(i_2.k("", ""), it)
            }
            i_2.putRouteParm(intent, routeParm)
            from.startActivity(intent)
        }

        fun startWithList(
            from: Context, selection: ArrayList<MergePdfData>,
            pageFrom: String,
            pageRouteFrom: String?,
            routeParm: ToolsRouteParm?
        ) {
            val mList = MergeSelection.getMergeList()
            mList.clear()
            mList.addAll(selection)
            start(from, pageFrom, pageRouteFrom, routeParm)
        }

        fun startWithData(
            from: Context,
            pdfFile: MergePdfData,
            pageFrom: String,
            pageRouteFrom: String?,
            routeParm: ToolsRouteParm?
        ) {
            val mList = MergeSelection.getMergeList()
            mList.clear()
            mList.add(pdfFile)
            start(from, pageFrom, pageRouteFrom, routeParm)
        }
    }


    override fun getLayoutResId(): Int = R.layout.activity_reader_merge_folder_chooser

    val mainHandler: Handler = Handler(Looper.getMainLooper())
    @set:JvmName("assignContentView")
    lateinit var contentView: View
    lateinit var viewBack: ImageView
    lateinit var tvTotal: TextView
    lateinit var listPdf: RecyclerView
    lateinit var viewMerge: TextView
    lateinit var viewEmpty: Group
    lateinit var ivEmptyIcon: ImageView
    lateinit var tvTotalMerge: TextView
    lateinit var resultView: Group
    lateinit var searchBar: EditText
    lateinit var clearIcon: ImageView
    lateinit var tvEmptyTitle: LinearLayout
    lateinit var tvEmptyMessage: LinearLayout
    lateinit var loadingView: ConstraintLayout
    lateinit var btnOpenSetting: TextView
    val pdfAdapter: PdfListAdapter by lazy {
        PdfListAdapter(this, this)
    }
    val originalSelection: ArrayList<MergePdfData> by lazy {
        ArrayList()
    }
    var savedSearchText: String? = null
    var pageFrom: String = i_2.k("", "")
    /** The merge button's click is logged ([MergeStartClick] reads it). */
    var shouldLogClick: Boolean = true
    var mergeDialog: StatusDialog? = null
    var backgroundTask: PendingTask? = null
    @JvmField
    var searchKeyboardVisible: Boolean = false
    var needsReloadOnResume: Boolean = false
    var needLoadFolder: Boolean = false
    val pdfList: ArrayList<PdfPreviewEntity> by lazy {
        ArrayList()
    }

    val resultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this))

    val pendingAction = Runnable { trackPageEvent(1) }

    override fun initData() {
        contentView = findViewById(R.id.main)
        val toolbar = findViewById<View>(R.id.tool_bar)
        val layoutParams = toolbar.layoutParams
        layoutParams.height = PdfUtils.getActionBarSize(this)
        toolbar.layoutParams = layoutParams

        viewBack = findViewById(R.id.view_back)
        tvTotal = findViewById(R.id.tv_total)
        listPdf = findViewById(R.id.list_folder)
        viewMerge = findViewById(R.id.btn_merge)
        viewEmpty = findViewById(R.id.empty_view)
        ivEmptyIcon = findViewById(R.id.iv_empty_icon)
        findViewById<TextView>(R.id.tv_title)
        tvTotalMerge = findViewById(R.id.tv_total_merge)
        resultView = findViewById(R.id.result_view)
        searchBar = findViewById(R.id.search_bar)

        if (!savedSearchText.isNullOrEmpty()) {
            searchBar.setText(savedSearchText)
            savedSearchText = ""
        }
        clearIcon = findViewById(R.id.clear_icon)
        tvEmptyTitle = findViewById(R.id.tv_empty_title)
        tvEmptyMessage = findViewById(R.id.tv_empty_message)
        loadingView = findViewById(R.id.rl_loading)
        btnOpenSetting = findViewById(R.id.tv_open_setting)
        findViewById<View>(R.id.root_search).setOnClickListener {}
    }

    override fun provideContentView(): View = contentView

    override fun initViews() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))
        if (!ContextExtensions.hasStoragePermission(this)) {
            ReaderEventLogger.setLastSource(if (IntentUtils.isAndroid11OrLater()) i_2.k("", "") else i_2.k("", ""))
            ReaderEventLogger.logDailyUsage(this)
            loadingView.visibility = View.VISIBLE
            if (!IntentUtils.isAndroid11OrLater()) {
                val allFileTip = getString(R.string.app_pdf_file_only_read_now)
                btnOpenSetting.text = PathUtils.colorText(ContextCompat.getColor(this, R.color.color_4F305A), allFileTip)
            } else {
                ReaderEventLogger.currentScreen = i_2.k("", "")
                ReaderEventLogger.previousScreen = i_2.k("", "")
                ReaderEventLogger.logPreviewLaunch(this)

                val allFileTip = getString(R.string.text_app_permission_allow_all_files_tip)
                btnOpenSetting.text = PathUtils.colorText(
                    ContextCompat.getColor(this, R.color.color_4F305A),
                    allFileTip
                )
            }
        }
        viewBack.setOnClickListener { onBackPressed() }
        clearIcon.setOnViewClick { MergeChooserListener(this, 0).invoke(it) }

        val rootInter = findViewById<InterceptTouchFrameLayout>(R.id.root_inter)
        rootInter.setTopTouchListener(SearchTouchListener(this))

        listPdf.setHasFixedSize(true)
        listPdf.adapter = pdfAdapter

        loadingView.setOnViewClick(ClickActions(this, 4))

        viewMerge.setOnViewClick(MergeStartClick(this))
        searchBar.setOnViewClick {
            // The name said ViewActionHandler kind 16, the shortcut rationale dialog's confirm (it
            // casts its target to that dialog, so it cannot serve this screen). A tap on the
            // focused field brings the keyboard back without a focus change: it marks the keyboard
            // shown, as MergeChooserFocusListener does on focus.
            searchKeyboardVisible = true
        }
        searchBar.onFocusChangeListener = MergeChooserFocusListener(this)
        searchBar.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_SEARCH

        searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action needed here; handled in afterTextChanged
            }

            override fun afterTextChanged(s: Editable?) {
                // Update the clear icon, then filter unless a restored query is pending
                val text = s.toString()
                clearIcon.visibility = if (TextUtils.isEmpty(text)) View.INVISIBLE else View.VISIBLE
                if (!savedSearchText.isNullOrEmpty()) return
                filterPdfs(text)
            }
        })
        searchBar.setOnEditorActionListener(
        MergeChooserEditorActionListener(searchBar, this))


        if (!PdfPreviewCache.initialized) {
            FileRepository.startActivityLoadC(this, PdfLoadCallback(this))
        } else {
            showPdfList(FileRepository.getFirstTypeSnapshot())
        }
    }

    override fun initViewModel() {
        SecurityEventManager.events.onEach { event ->
            val updated = event.entity
            if (updated != null) {
                pdfList.firstOrNull { it.id == updated.id }?.let {
                    it.date = updated.date
                    it.isOtherBoolOne = updated.isOtherBoolOne
                    it.otherStrTwo = updated.otherStrTwo
                }
                AppExecutors.getInstance().mainThread.execute { sortPdfListThen(MergeChooserListener(this@ReaderMergeChooserActivity, 1)) }
            }
        }.launchIn(lifecycleScope)
        // The files' loading state (the translate dialogs' click listener kind 2, copied): the
        // loading overlay covers the list while the files load.
        val refreshHandler = { loading: Boolean? -> loadingView.visibility = if (loading == true) View.VISIBLE else View.GONE }
        ReaderPdfApplication.getInstance().dataRefreshLiveData.observe(this) { refreshHandler.invoke(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshAdapter() {
        pdfAdapter.notifyDataSetChanged()
    }

    override fun loadData() {
        ReaderPdfApplication.getInstance().setLoadingData(true)
        FileRepository.startActivityLoadC(this, object : EntityMapper(19) {
            override fun onLoaded(list: List<PdfPreviewEntity>) {
                FileRepository.startContextLoad(this@ReaderMergeChooserActivity, object :
                EntityMapper(19) {
                    override fun onLoaded(list: List<PdfPreviewEntity>) {
                        ReaderPdfApplication.getInstance().setLoadingData(false)
                        val intent = Intent(i_2.k("", ""))
                        LocalBroadcastManager.getInstance(this@ReaderMergeChooserActivity).sendBroadcast(intent)
                        FileRepository.startFolderLoad(this@ReaderMergeChooserActivity, object :
                        EntityMapper(19) {
                            override fun onLoaded(list: List<PdfPreviewEntity>) {
                                val intent = Intent(i_2.k("", ""))
                                LocalBroadcastManager.getInstance(this@ReaderMergeChooserActivity).sendBroadcast(intent)
                            }
                        })
                    }
                })
            }
        })
    }

    /** Sorts the list as the reader settings say, then hands it to [callback] on the UI thread. */
    private fun sortPdfListThen(callback: ((Any?) -> Any?)?) {
        PdfFileHelper.sortFiles(ReaderSettings.getInstance(this).fontSize, pdfList)
        runOnUiThread { callback?.invoke(pdfList) }
    }

    override fun showPdfList(pdfList: List<PdfPreviewEntity>) {
        if (isFinishingOrDestroyed()) return
        
        this.pdfList.clear()
        this.pdfList.addAll(pdfList)
        
        if (!this.pdfList.isEmpty()) {
            AppExecutors.getInstance().mainThread.execute { sortPdfListThen { p -> val list = p as List<*>; updateSearchResults(); Unit } }
        } else {
            updateSearchResults()
        }
    }



    fun filterPdfs(query: String?) {
        if (query == null) return
        if (!pdfList.isEmpty()) {
            val pdfFilter = PdfFilter()
            val sourceList = ArrayList<PdfPreviewEntity>()
            pdfFilter.entries = sourceList
            sourceList.addAll(pdfList)
            pdfFilter.listener = this
            pdfFilter.filter(query)
        } else {
            showEmptyState()
        }
    }

    override fun showResults(list: ArrayList<PdfPreviewEntity>?) {
        if (list == null || list.isEmpty()) {
            showEmptyState()
        } else {
            showSearchResults(list)
        }
    }

    fun updateSearchResults() {
        if (!TextUtils.isEmpty(searchBar.text?.toString())) {
            filterPdfs(searchBar.text?.toString())
        } else if(pdfList.isEmpty()){
            showEmptyState()
        } else {
            showSearchResults(pdfList)
        }
    }

    fun showSearchResults(displayList: ArrayList<PdfPreviewEntity>) {
        tvEmptyTitle.visibility = View.GONE
        tvEmptyMessage.visibility = View.GONE
        viewEmpty.visibility = View.GONE

        resultView.visibility = View.VISIBLE
        pdfAdapter.searchQuery = searchBar.text?.toString() ?: ""
        pdfAdapter.recentItems.clear()
        pdfAdapter.matchedItems.clear()
        pdfAdapter.matchedItems.addAll(displayList)
        pdfAdapter.recentItems.addAll(pdfList)
        selectMergePdfListWhenSearch(displayList)
    }

    fun showEmptyState() {
        val text = searchBar.text?.toString()
        if (text?.isEmpty() == true) {
            ivEmptyIcon.setImageResource(R.drawable.ic_reader_search_empty)
        } else {
            ivEmptyIcon.setImageResource(R.drawable.draweradsgone)
        }

        viewEmpty.visibility = View.VISIBLE
        resultView.visibility = View.INVISIBLE
        tvTotal.setText(R.string.select_pdf_file_hint_merge0)
    }

    fun showMergeDialog(usePassword: Boolean) {
        mergeDialog = StatusDialog(this)
        if (usePassword) {
            trackPageEvent(3)
            mergeDialog?.setState(1)
        } else {
            trackPageEvent(2)
            mergeDialog?.setState(0)
        }
        mergeDialog?.listener = pdf.pdfreader.viewer.editor.free.base.StatusDialogListener(this, usePassword)
        mergeDialog?.show()
    }

    fun trackPageEvent(type: Int) {
        val eventLogger = ReaderEventLogger
        eventLogger.previousScreen = i_2.k("", "")
        when (type) {
            1 -> eventLogger.currentScreen = i_2.k("", "")
            2 -> eventLogger.currentScreen = i_2.k("", "")
            3 -> eventLogger.currentScreen = i_2.k("", "")
            else -> {}
        }
        eventLogger.logPreviewSource(this)
    }

    override fun onItemClick(position: Int) {
        viewMerge.isEnabled = position > 1
        tvTotal.text = getString(R.string.merage_total, position.toString())
    }

    override fun onFavoriteClick(pos: Int) {
        if (pageFrom == i_2.k("", "")) {
            EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
        }
        val pdfRecord = pdfAdapter.entities.getOrNull(pos) as PdfPreviewEntity? ?: return
        if (pdfAdapter.selectedIds.contains(pdfRecord.id)) {
            pdfAdapter.selectedIds.remove(pdfRecord.id)
            val selection = MergeSelection.getMergeList()
            selection.removeAll { it.id == pdfRecord.id } // the recycle package's click dispatcher, kind 4 (copied): the rows of this file go
            onItemClick(pdfAdapter.selectedIds.size)
            pdfAdapter.notifyItemChanged(pos, kotlin.collections.i_2.k("", ""))
        } else {
            scheduleLoading()
            AppExecutors.getInstance().diskIO.execute(DeferredTask(pos,1,this, pdfRecord))
        }
    }

    /**
     * A tapped file opened on the disk thread (onFavoriteClick's step): on the main thread the
     * loading closes, the file joins the merge list (locked or not: the merge asks the password)
     * and its row shows the check.
     */
    fun onMergeItemOpened(position: Int, core: ReaderPDFCore, item: PdfPreviewEntity) {
        dismissLoadingDialog()
        item.isOtherBoolOne = core.needsPassword()
        core.onDestroy()
        if (!pdfAdapter.selectedIds.contains(item.id)) {
            pdfAdapter.selectedIds.add(item.id)
            MergeSelection.getMergeList().add(MergePdfData(item, item.isOtherBoolOne, "", "", item.id))
        }
        onItemClick(pdfAdapter.selectedIds.size)
        pdfAdapter.notifyItemChanged(position, i_2.k("", ""))
    }

    override fun onBackPressed() {
        if (!searchKeyboardVisible || !searchBar.hasFocus()) {
            val searchQuery = searchBar.text
            if (TextUtils.isEmpty(searchQuery?.toString())) {
                val fromPage = pageFrom
                if (fromPage == i_2.k("", "")) {
                    MergeSelection.getMergeList().clear()
                    MergeSelection.getMergeList().addAll(originalSelection)
                    val fromParm = routeFrom
                    val fromParmParm = routeParm
                    ReaderMergePdfActivity.start(this, emptyList(), fromParm,fromParmParm )
                    super.onBackPressed()
                } else if (i_2.k("", "") == fromPage) {
                    FullAdHelper.release()
                    super.onBackPressed()
                } else {
                    // The ad's close leaves the screen as the other branches do.
                    FullAdHelper.showFullAd(this, { super.onBackPressed() }, { needsReloadOnResume = true })
                }
                return
            }
        }
        searchKeyboardVisible = false
        searchBar.clearFocus()
        searchBar.setText("")
        searchBar.hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            savedSearchText = it.getString(i_2.k("", ""))
        }
        pageFrom = intent.getStringExtra(EXTRA_PAGE_FROM) ?: i_2.k("", "")
        super.onCreate(savedInstanceState)
        ProviderHelper.checkHostComponent(this)
        if (pageFrom == i_2.k("", "")) {
            val mList = MergeSelection.getMergeList()
            originalSelection.addAll(mList.toMutableList())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mergeDialog?.isShowing == true) {
            mergeDialog?.dismiss()
        }
        backgroundTask?.cancel()
        backgroundTask = null
    }



    override fun onPause() {
        super.onPause()
        searchBar.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        if (needsReloadOnResume) {
            needsReloadOnResume = false
            mainHandler.postDelayed({ finish() }, 10L)
            return
        }
        if (ContextExtensions.hasStoragePermission(this)&& !FileRepository.isLoadingOrPending) {
            loadData()
            if (loadingView.visibility == View.VISIBLE) {
                loadingView.visibility = View.GONE
            }
        }
        backgroundTask?.cancel()
        backgroundTask = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!TextUtils.isEmpty(searchBar.text?.toString())) {
            outState.putString(i_2.k("", ""), searchBar.text?.toString())
        }
    }

    // Selected files are listed first, followed by the unselected search results
    private fun selectMergePdfListWhenSearch(list: ArrayList<PdfPreviewEntity>) {
        val selectPdfList = ArrayList<PdfPreviewEntity>()
        val mergePdfList = ArrayList<MergePdfData>()
        mergePdfList.addAll(MergeSelection.getMergeList())

        pdfAdapter.refreshSelectedIds()
        MergeSelection.getMergeList().clear()
        val selectedIds = pdfAdapter.selectedIds
        for (pdf in list) {
            if (selectedIds.contains(pdf.id)) {
                val mergeData = mergePdfList.firstOrNull { it.getPdf().id == pdf.id }
                MergeSelection.getMergeList().add(
                        MergePdfData(
                                pdf, pdf.isOtherBoolOne, mergeData?.getCopyPath() ?: "",
                                mergeData?.getPassword() ?: "",
                                mergeData?.id ?: 0L
                        ))

            } else {
                selectPdfList.add(pdf)
            }
        }
        if (MergeSelection.getMergeList().size != selectedIds.size) {
            for (data in pdfAdapter.recentItems) {
                if (selectedIds.contains(data.id) && MergeSelection.getMergeList().firstOrNull { it.getPdf().id == data.id } == null) {
                    val mergeData = mergePdfList.firstOrNull { it.getPdf().id == data.id }
                    MergeSelection.getMergeList().add(
                            MergePdfData(
                                    data, data.isOtherBoolOne, mergeData?.getCopyPath() ?: "",
                                    mergeData?.getPassword() ?: "",
                                    mergeData?.id ?: 0L
                            ))

                }
            }
        }
        pdfAdapter.refreshSelectedIds()
        pdfAdapter.entities.clear()
        pdfAdapter.showFooter = false
        pdfAdapter.entities.addAll(MergeSelection.getMergeList().map { i -> i.getPdf() })
        pdfAdapter.entities.addAll(selectPdfList)
        if (pdfAdapter.entities.isNotEmpty() && pdfAdapter.searchQuery.isNotEmpty()) {
            pdfAdapter.showFooter = true
        }
        pdfAdapter.listener.onItemClick(selectedIds.size)
        pdfAdapter.notifyDataSetChanged()
        pdfAdapter.recyclerView?.scrollToPosition(0)

        val searchCount = list.size
        if (searchCount <= 1) {
            tvTotalMerge.text = this@ReaderMergeChooserActivity.getString(R.string.select_pdf_file_hint_merge, searchCount.toString())
        } else {
            tvTotalMerge.text = this@ReaderMergeChooserActivity.getString(R.string.select_files_hint_merge, searchCount.toString())
        }
    }

    class DecryptResultHandler(val activity: ReaderMergeChooserActivity) : PasswordPresenter.ResultHandler {
        override fun onResult(unlockedFiles: List<DecryptContainer>) {
            for (data in MergeSelection.getMergeList()) {
                val unlockedData = unlockedFiles.firstOrNull { it.pdfPreviewEntity.id == data.id }
                unlockedData?.let {
                    data.setCopyPath(it.newPath)
                }
            }
            if (activity.pageFrom != i_2.k("", "")) {
                EventLogger.logEvent(activity, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false)
            }

            ReaderMergePdfActivity.start(
                    activity, emptyList(),
                    activity.routeFrom, activity.routeParm
            )

            activity.finish()
        }
    }

    class DialogActionCallback(val activity: ReaderMergeChooserActivity) : PasswordPresenter.DialogStateListener {
        override fun onDialogReady() {
            val eventName = i_2.k("", "")
            val eventSection = i_2.k("", "")
            val source = i_2.k("", "")
            EventLogger.logEvent(activity, eventName, eventSection, source, false)
        }

        override fun onPasswordInvalid() {
            val eventName = i_2.k("", "")
            val eventSection = i_2.k("", "")
            val source = i_2.k("", "")
            EventLogger.logEvent(activity, eventName, eventSection, source, false)
        }
    }
}
