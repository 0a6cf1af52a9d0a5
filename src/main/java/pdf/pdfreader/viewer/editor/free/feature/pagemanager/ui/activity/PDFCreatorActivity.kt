/*
 * Lets the user choose a page style, background color, size, orientation and page count, then
 * either builds a new PDF from those choices or, in mode 102, returns them to the caller as a
 * ViewState result without making a file. initData wires the controls, and the inline handlers
 * first check isCreating, which reads whether the create button is enabled, so the options are
 * frozen while a build runs. createPdf runs ReaderPDFCore on an executor thread, writing to a
 * cache file, and then hands the file to MediaFileManager.saveAndScan with this activity as its
 * callback. onSaved, onError and the worker post messages 200, 500 and 600 to resultHandler on the
 * main looper. That handler shows the loading view, re-enables the button on failure, or records
 * the new preview, opens it and finishes. pendingResult and previewEntity hold a success that
 * arrives while the activity is paused until onResume posts it again.
 */
package pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity

import com.gyf.immersionbar.ImmersionBar
import android.content.Context
import androidx.core.content.ContextCompat
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import analytics.EventFrequencyTracker
import app.ads2.FileOpenLauncher
import app.ads2.LocaleUtils
import app.ads3.AppAdConfig
import app.analytics.EventLogger
import app.analytics.FunctionType
import app.analytics.ProFeatureLogger
import app.binding.PdfCreatorBinding
import app.callback.ReaderUtils
import app.callbacks3.CreatorActionHandler
import app.callbacks3.CreatorLazyInit
import app.callbacks3.PageClickHandler
import app.callbacks3.PageClickHandler2
import app.callbacks3.PageClickHandler3
import app.callbacks3.PageSizeHandler
import app.db2.PdfPreviewCache
import android.text.TextUtils
import app.ads2.AppUtils
import lib.zj.pdfeditor.ReaderPDFCore
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import files.FileUtils
import app.font.keys.PdfItem
import app.model.ViewState
import app.ui.ClickHandler2
import app.ui.InputDialog
import app.ui.MultiClickListener
import com.gyf.immersionbar.BarHide
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageRGBColor
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageStyle
import pdf.pdfreader.viewer.editor.free.filemodule.FileModuleCallback
import pdf.pdfreader.viewer.editor.free.observer.StorageFileObserver
import pdf.pdfreader.viewer.editor.free.route.ToolsRouteParm
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions.isAtLeast
import pdf.pdfreader.viewer.editor.free.utils.extension.isDarkMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import app.ads4.DismissNoOpListener
import app.ui.ShareInfoDialog
import pdf.pdfreader.viewer.editor.free.R
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.filemodule.isFileExists
import app.dialog.PageSizeDialog

class PDFCreatorActivity : BasePdfActivity(), InputDialog.ResultCallback, FileModuleCallback {
    object Launcher {
        /**
         * Stores mode as an int extra and attaches the route parameter through i_2.putRouteParm.
         * initData reads mode back with getIntExtra and falls back to 100 when it is missing.
         */
        fun start(context: Context, mode: Int, parm: ToolsRouteParm?) {
            val intent = Intent(context, PDFCreatorActivity::class.java).apply {
                putExtra(kotlin.collections.i_2.k("Pm8fbQ==", "Sz1EhD4O"), mode)
            }
            kotlin.collections.i_2.putRouteParm(intent, parm)
            context.startActivity(intent)
        }
    }

    /**
     * Set when a success message arrives while the activity is paused. onResume clears it and
     * posts the stored previewEntity as a new 200 message.
     */
    var pendingResult = false
    var previewEntity: PdfPreviewEntity? = null
    /**
     * Stamped when message 600 shows the loading view. The 200 branch compares against it to keep
     * the view up for at least 300 ms, and resets it to 0 when it delays, so the reposted message
     * always passes the check.
     */
    var loadingShowTime: Long = 0
    /**
     * Stamped on the worker thread when a build starts. It is read only for the total-time log
     * line in the 200 branch.
     */
    var createStartTime: Long = 0

    /**
     * The cache file of the latest build, set after ReaderPDFCore returns while the activity is
     * still alive. onError deletes it.
     */
    var outputFile: File? = null
    var immersionBar: ImmersionBar? = null

    /**
     * The binding getter casts this lazy value on each access, so the first read of binding
     * creates it.
     */
    val bindingLazy: Lazy<Any> = lazy(CreatorLazyInit(this, 0))

    val binding: PdfCreatorBinding
        get() = bindingLazy.value as PdfCreatorBinding

    /**
     * Defaults to 100 and is overwritten from the intent in initData. 102 selects the
     * settings-only flow. buildFileTag maps 100, 101/104 and 103 to prefixes, and 103 also gates
     * an event when a target folder is set.
     */
    var mode = 100
    /**
     * Base name without an extension. initData seeds it from a timestamp and onResult replaces it.
     * ".pdf" is appended for display, for the cache file and for the existence check.
     */
    var fileName: String? = ""
    var pageSize: PageSize = PageSize.A4
    var pageColor: PageRGBColor = PageRGBColor.WHITE
    var pageStyle: PageStyle = PageStyle.Blank

    val logTag: String = kotlin.collections.i_2.k("CEQrQyplOXQbchJjAGkzaSF5AkFH", "aIgeO4it")

    /**
     * The route parameter, cast to ToolsRouteParm? wherever it is read. Its target folder decides
     * where the name check and the save look, and it is passed on when the result is opened.
     */
    val toolsRouteParm: Lazy<Any> = lazy(CreatorLazyInit(this, 1))
    /** The folder the new file goes to when the route names one (LazyInitializer kind 4, copied). */
    val deferredValue: Lazy<Any?> = lazy { (toolsRouteParm.value as ToolsRouteParm?)?.checkGetFileTargetSaveDir() }

    override fun getLayoutResId(): Int {
        // The view comes from createContentView, which returns the binding root.
        return 0
    }

    override fun createContentView(): View {
        val contentView = binding.root
        return contentView
    }

    override fun initViews() {
        // Only from API level 35 does the root get this listener. It sets the bottom padding to
        // the navigation bar inset, keeps the other three paddings, and returns the insets
        // unconsumed so children still receive them.
        if (isAtLeast(35)) {
            val baseline = binding.root
            ViewCompat.setOnApplyWindowInsetsListener(
                baseline,
                object : OnApplyWindowInsetsListener {
                    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                        val contentView = binding.root
                        // Keep the content above the navigation bar
                        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                        contentView.setPadding(
                            contentView.getPaddingLeft(),
                            contentView.getPaddingTop(),
                            contentView.getPaddingRight(),
                            navigationBarInsets.bottom
                        )
                        return insets
                    }
                }
            )
        }
    }

    override fun initData() {
        // In night mode on a device with a navigation bar, that bar is hidden. The remaining
        // settings choose dark status text and dark navigation icons only in light mode, and each
        // must be set before init applies them.
        immersionBar = ImmersionBar.with(this)
        if (isNightMode && ImmersionBar.hasNavigationBar(this)) {
            val ib = immersionBar
            if (ib != null) {
                ib.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            }
        }
        val bar = immersionBar
        if (bar != null) {
            bar.titleBar(binding.titleBar)
            bar.fullScreen(false)
            val container = !isDarkMode()
            bar.statusBarDarkFont(container)
            val transparent = !isDarkMode()
            bar.navigationBarDarkIcon(transparent)
            bar.navigationBarColor(2131099820)
            bar.transparentStatusBar()
            bar.init()
        }
        // Skipped for a recreated activity, so the daily event counts only real entries.
        if (!isRecreated) {
            EventFrequencyTracker.initialized
            EventFrequencyTracker.trackDaily(kotlin.collections.i_2.k("O28fZQdjKmUVdGU=", "ovzPta0Q"))
        }
        mode = intent.getIntExtra(kotlin.collections.i_2.k("Pm8fbQ==", "03sygt1A"), 100)
        // Marks the first style view to match pageStyle's default of Blank.
        selectPageStyle(p = binding.firstStyleView)
        // Mode 102 makes no file, so the file name label and text are hidden and the title and
        // description texts are swapped.
        if (mode == 102) {
            binding.titleText.setText(2131952498)
            binding.fileNameLabel.setVisibility(8)
            binding.fileNameText.setVisibility(8)
            binding.descriptionText.setText(2131952506)
        }
        binding.backButton.setOnClickListener(PageClickHandler(this, 1))
        binding.firstStyleView.setOnClickListener { v ->
            // Blank pages, ignored while a PDF is being made (copied from app.ui.ViewClickListener kind 5, which stays out of the build).
            if (!isCreating()) {
                pageStyle = PageStyle.Blank
                selectPageStyle(v)
            }
        }
        binding.secondStyleView.setOnClickListener(MultiClickListener(this, 7))
        binding.thirdStyleView.setOnClickListener { view ->
            // ClickDispatcher3 kind 12, copied; that dispatcher stays out of the build.
            if (!isCreating()) {
                pageStyle = PageStyle.Grid
                selectPageStyle(view)
            }
        }
        binding.fourthStyleView.setOnClickListener(ClickHandler2(this, 8))
        binding.firstColorOption.setOnClickListener {
            // White pages, unless a PDF is being made (copied from app.ui.ClickHandler4 kind 7, which stays out of the build).
            if (!isCreating()) {
                pageColor = PageRGBColor.WHITE
                val whiteView: AppCompatImageView = binding.firstColorCheck
                showSelectedIndicator(whiteView)
                setPageBgColor(ContextCompat.getColor(this, 2131101320))
            }
        }
        binding.secondColorOption.setOnClickListener {
            // Light blue pages, unless a PDF is being made (copied from app.action.ClickHandler kind 8, which stays out of the build).
            if (!isCreating()) {
                pageColor = PageRGBColor.LIGHT_BLUE
                val colorView = binding.secondColorCheck
                kotlin.collections.i_2.k("", "")
                showSelectedIndicator(colorView)
                setPageBgColor(ContextCompat.getColor(this, 2131099977))
            }
        }
        binding.thirdColorOption.setOnClickListener(PageClickHandler(this, 0))
        binding.fourthColorOption.setOnClickListener(PageClickHandler2(this, 0))
        binding.landscapeOption.setOnClickListener(PageClickHandler3(this, 0))
        binding.portraitOption.setOnClickListener(PageClickHandler2(this, 1))
        binding.minusButton.setOnClickListener(PageClickHandler3(this, 1))
        // Reads the current count, adds one and writes it back. Text that does not parse leaves
        // the count unchanged. updateButtons then refreshes both stepper buttons; for example, 1
        // becomes 2 and minus is re-enabled.
        binding.plusButton.setOnClickListener {
            // ClickDispatcher2 kind 8, copied; that dispatcher stays out of the build.
            val activity = this
            if (!activity.isCreating()) {
                val pageNumber: Int
                try {
                    pageNumber = activity.binding.pageCountText.getText().toString().toInt()
                } catch (e: Exception) {
                    return@setOnClickListener
                }
                activity.binding.pageCountText.setText((pageNumber + 1).toString())
                activity.updateButtons()
            }
        }
        // Portrait starts selected. Later code reads only landscapeOption.isSelected, so this
        // means orientation flag 0.
        binding.portraitOption.setSelected(true)
        updateButtons()
        // The default name is "PDFReader" followed by the current time, formatted with the app's
        // current locale.
        val sdf = SimpleDateFormat(
            kotlin.collections.i_2.k("OXkeeQNNCmRTXy9IX20=", "jsfgzG9w"),
            LocaleUtils.getCurrentLocale(this)
        )
        fileName = "PDFReader" + sdf.format(System.currentTimeMillis())
        binding.fileNameText.setText(fileName + ".pdf")
        // The file name opens its input dialog: ClickHandler3 kind 6 (the name said ActionDispatcher2 6,
        // which is the compress result's retry).
        binding.fileNameText.setOnViewClick {
            // ClickHandler3 kind 6, copied; that dispatcher stays out of the build.
            val activity = this
            // Ignored while a build runs, so the name cannot change under the worker.
            if (activity.isCreating()) return@setOnViewClick Unit
            // This activity is both the context and the ResultCallback, so the typed name arrives
            // in onResult.
            InputDialog(
                activity,
                activity,
                true
            ).apply {
                textProvider = { activity.fileName.orEmpty() }
                // Returns whether "<name>.pdf" already exists. When the route names a target
                // folder, it checks inside that folder; otherwise it asks MediaFileManager.
                validator = { filterName ->
                    // ViewActionHandler kind 9, copied; that dispatcher stays out of the build.
                    val route = activity.toolsRouteParm.value as ToolsRouteParm?
                    if (!TextUtils.isEmpty(route?.checkGetFileTargetSaveDir())) {
                        File(activity.deferredValue.value as String?, "$filterName.pdf").exists()
                    } else {
                        MediaFileManager.getInstance().isFileExists("$filterName.pdf", i_2.k("", ""))
                    }
                }
                // The name said app.callbacks3.DialogDismissListener (no arguments): the dismiss
                // listener that does nothing.
                setOnDismissListener(DismissNoOpListener())
                setCanceledOnTouchOutside(true)
                show()
            }
        }
        // Mode 102 starts at FollowPrevious and hides the orientation row through
        // updateFollowPreviousVisibility. Other modes restore the size last used by createPdf.
        if (mode == 102) {
            pageSize = PageSize.FollowPrevious
            binding.pageSizeText.setText(2131952347)
            updateFollowPreviousVisibility()
        } else {
            // Restore the last used page size, A4 when nothing matches
            val adSetting = AppAdConfig.adSetting
            // adSetting holds the size name that createPdf stores, matched case-insensitively
            // against these seven. For example, "letter" selects Letter, while null or an unknown
            // name gives A4. FollowPrevious is not listed, so it is never restored.
            val pageSizeList = listOf(
                PageSize.A3,
                PageSize.A4,
                PageSize.A5,
                PageSize.B4,
                PageSize.B5,
                PageSize.Letter,
                PageSize.Legal
            )
            var selectedPageSize: PageSize? = null
            for (item in pageSizeList) {
                if (item.name.equals(adSetting, true)) {
                    selectedPageSize = item
                    break
                }
            }
            this.pageSize = selectedPageSize ?: PageSize.A4
            binding.pageSizeText.setText(pageSize.name)
        }
        val sizeView = binding.pageSizeText
        sizeView.setOnViewClick { showPageSizeDialog() }
        val countView = binding.pageCountText
        countView.setOnViewClick(PageSizeHandler(this, 1))
        binding.pageCountText.setText(kotlin.collections.i_2.k("MQ==", "nKjl7M9C"))
        val btnView = binding.createButton
        btnView.setOnViewClick(CreatorActionHandler(this, 0))
    }

    /**
     * Stores the typed base name and shows it with ".pdf". isReset is not used.
     */
    override fun onResult(text: String, isReset: Boolean) {
        fileName = text
        binding.fileNameText.setText(fileName + ".pdf")
    }

    /**
     * Builds an analytics label from an optional mode prefix plus "_", then the lowercase style,
     * the size token, the color value, the orientation token and a page-count bucket. The count
     * text must parse as an integer, or parseInt throws.
     */
    fun buildFileTag(): String {
        val tag = when (mode) {
            100 -> kotlin.collections.i_2.k("PG9dZQp0A28Ncw==", "XuFLdujW")
            101, 104 -> kotlin.collections.i_2.k("LG8CbHM=", "2Q5nbMBV")
            103 -> kotlin.collections.i_2.k("Pm8BZD1y", "iOowGzT0")
            else -> null
        }
        val style = pageStyle.name.lowercase(Locale.ENGLISH)
        val sizeText = when (pageSize) {
            // FollowPrevious has no real size, so it gets its own fixed token instead of its
            // lowercase name.
            PageSize.FollowPrevious -> kotlin.collections.i_2.k("PnA=", "p1FBo700")
            else -> {
                val size = pageSize.name
                val locale = Locale.ENGLISH
                size.lowercase(locale)
            }
        }
        // Ordinal minus one, so the first PageRGBColor constant yields -1.
        val color = pageColor.ordinal - 1
        val backgroundText = if (binding.landscapeOption.isSelected) {
            kotlin.collections.i_2.k("aA==", "LpLfdxN5")
        } else {
            kotlin.collections.i_2.k("dg==", "2vqBIK6U")
        }
        var copies: Int
        // Buckets the page count: 1 gives 1, 2 to 5 give 2, 6 to 10 give 3, and 11 to 15 give 4.
        // 16 or more, and anything below 1, give 5. For example, 7 pages give 3.
        val c = Integer.parseInt(binding.pageCountText.getText().toString())
        if (c != 1) {
            copies = if (2 <= c && c < 6) {
                2
            } else if (6 <= c && c < 11) {
                3
            } else {
                if (11 <= c && c < 16) {
                    4
                } else {
                    5
                }
            }
        } else {
            copies = 1
        }
        var fileTag = ""
        if (tag != null) {
            fileTag = tag + "_"
        }
        return fileTag + style + "_" + sizeText + "_" + color + "_" + backgroundText + "_" + copies
    }

    /**
     * Too little free storage for the new file: the free-space notice the other converters show
     * (Pdf2ImageBaseActivity.showSaveSpaceDialog); its button closes it.
     */
    fun showExtraDialog() {
        // Does nothing once the activity is finishing or destroyed, since the dialog needs a live
        // window.
        if (isFinishing || isDestroyed) return
        ShareInfoDialog(
            this,
            getString(R.string.free_space_less),
            getString(R.string.save_pdf_failed_to_your_device),
            getString(R.string.to_free_up_my_space),
            true
        ).show()
    }

    fun createPdf() {
        // Stops without permission. When hasEnoughStorage(5000000) fails, it shows the free-space
        // dialog and returns.
        if (!checkStoragePermission()) return
        if (!BasePdfActivity.hasEnoughStorage(5000000L)) {
            showExtraDialog()
            return
        }
        // The settings-only flow writes no file. Instead it packs the choices into ViewState
        // fields: rotation holds the page count, pageIndex/pageCount/zoom hold red/green/blue, and
        // viewMode holds the style. The caller must read them back with the same mapping.
        if (mode == 102) {
            val viewState = ViewState()
            viewState.rotation = binding.pageCountText.getText().toString().toInt()
            viewState.pageIndex = pageColor.r
            viewState.pageCount = pageColor.g
            viewState.zoom = pageColor.b
            viewState.viewMode = pageStyle.style
            // Converts the size to points at 72 per 25.4 mm. For example, a width of 210 gives
            // round(210*72/25.4) = round(595.27) = 595, and a height of 297 gives 842.
            if (pageSize != PageSize.FollowPrevious) {
                // Page size in millimetres converted to PDF points
                viewState.bounds = Rect(
                    0, 0,
                    Math.round(pageSize.w * 72 / 25.4f),
                    Math.round(pageSize.h * 72 / 25.4f)
                )
                // scrollY carries the orientation: 1 for landscape, 0 for portrait. FollowPrevious
                // leaves bounds unset and always sends 0.
                viewState.scrollY = if (binding.landscapeOption.isSelected) 1 else 0
            } else {
                viewState.scrollY = 0
            }

            EventLogger.logEventWithParams(
                this,
                kotlin.collections.i_2.k("NW4KcDlnZQ==", "JE5bHnAo"),
                kotlin.collections.i_2.k("Om4vcBRnNF9ebhRlQHRpYj1hBmsvZD9uZQ==", "vIWHuQTZ"),
                buildFileTag(), false
            )
            val result = Intent().apply {
                putExtra(
                    kotlin.collections.i_2.k("NmxRbj5QDWcESQtmbw==", "1fein1EG"),
                    viewState
                )
            }
            // Result code -1 is RESULT_OK. The intent carries the packed ViewState.
            setResult(-1, result)
            super.finish()
            return
        }
        // Disabling the button is what isCreating reads, so every guarded option is locked until
        // message 200 or 500 re-enables it. The chosen size name is remembered for the next visit.
        binding.createButton.setEnabled(false)
        AppAdConfig.adSetting = pageSize.name
        AppExecutors.getInstance().executor.execute {
            val pDFCreatorActivity = this
            pDFCreatorActivity.createStartTime = System.currentTimeMillis()
            val h = pDFCreatorActivity.resultHandler
            // Message 600 is delayed by 500 ms, so the loading view appears only for slower
            // builds. Messages 200 and 500 both remove a still-pending 600.
            h.sendEmptyMessageDelayed(600, 500)
            val readerPDFCore = ReaderPDFCore(pDFCreatorActivity)
            val pdfFile = BasePdfActivity.createCacheFile("${pDFCreatorActivity.fileName}.pdf")
            val i = pDFCreatorActivity.binding.pageCountText.text.toString().toInt()

            // Passes orientation flag 1 for landscape and 0 for portrait, the size's w and h
            // truncated to Int, the RGB parts, the page count and the style. The boolean result
            // reports success.
            val ok = readerPDFCore.createPdfFile(
                pdfFile.absolutePath,
                if (pDFCreatorActivity.binding.landscapeOption.isSelected) 1 else 0,
                pDFCreatorActivity.pageSize.w.toInt(),
                pDFCreatorActivity.pageSize.h.toInt(),
                pDFCreatorActivity.pageColor.r,
                pDFCreatorActivity.pageColor.g,
                pDFCreatorActivity.pageColor.b,
                i,
                pDFCreatorActivity.pageStyle.style
            )
            // If the activity is no longer alive, nothing further is done with the file.
            if (pDFCreatorActivity.isActiveAndAlive()) {
                pDFCreatorActivity.outputFile = pdfFile
                // Success needs both the returned flag and an existing file. Otherwise message 500
                // is posted and the cache file is deleted.
                if (ok && pdfFile.exists()) {
                    // The target folder may be empty. Mode 103 with a non-empty folder logs an
                    // extra event.
                    val source = pDFCreatorActivity.deferredValue.value as String?
                    if (!TextUtils.isEmpty(source) && pDFCreatorActivity.mode == 103) {
                        AppUtils.logEvent(kotlin.collections.i_2.k("FW8-ZCZyMmFTZDhkXW5l", "DvsRCmL7"))
                    }

                    // Receives the page count, app context, cache file, a type string, the target
                    // folder and this activity as the callback.
                    MediaFileManager.saveAndScan(
                        i, ReaderPdfApplication.getAppContext(),
                        pdfFile, kotlin.collections.i_2.k("V3IPYS1l", "8Y4jYc17"), source, pDFCreatorActivity
                    )
                } else {
                    h.sendEmptyMessage(500)
                    try {
                        pdfFile.delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Only mode 1 starts createPdf; any other value is ignored.
     */
    override fun onModeChanged(mode: Int) {
        if (mode == 1) {
            createPdf()
        }
    }

    /**
     * Posts a failure, then deletes the latest cache file if one was recorded. requestedSize and e
     * are not used.
     */
    override fun onError(requestedSize: Int, e: Exception?) {
        resultHandler.sendEmptyMessage(500)
        try {
            val file = outputFile
            if (file != null) {
                file.delete()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * For an existing saved file, builds a preview entity with its date, path, size, name, page
     * count and a JSON PdfItem marked selected and visible. The file is then merged into the
     * preview cache, and the merge callback finishes the job. A null path posts failure instead.
     */
    override fun onSaved(page: Int, outputPdfPath: String?) {
        if (outputPdfPath != null) {
            val srcFile = File(outputPdfPath)
            if (srcFile.exists()) {
                val entity = PdfPreviewEntity().apply {
                    setDate(srcFile.lastModified())
                    setPath(srcFile.getAbsolutePath())
                    setSize(srcFile.length())
                    setName(FileUtils.getFileName(srcFile))
                    setOtherStrOne(kotlin.collections.i_2.k("BERG", "FhJ3iu8b"))
                    setPage(page)
                    setOtherStrTwo(
                        ReaderUtils.toJsonString(
                            PdfItem().apply {
                                selected = true
                                this.page = page
                                visible = true
                            })
                    )
                }
                PdfPreviewCache.getInstance(this)
                    .mergePreviews(
                        listOf(entity),
                        object : PdfPreviewCache.ResultCallback {
                            override fun onResult(mergedEntities: ArrayList<PdfPreviewEntity>) {
                                // Prefers the first merged entity's path and falls back to the
                                // saved path when the merge returns nothing.
                                val finalPath: String? = if (mergedEntities.isNotEmpty()) {
                                    mergedEntities[0].getPath()
                                } else {
                                    outputPdfPath
                                }
                                StorageFileObserver.scanFile(ReaderPdfApplication.getAppContext(), finalPath!!, true)
                                for (item in mergedEntities) {
                                    FileRepository.updatePreviewWithCallback(item, null)
                                }
                                // The finally block posts the success message even if clearing the
                                // cache dir throws. It carries the entity built here, not a merged
                                // one.
                                try {
                                    PdfFileHelper.clearCacheDir()
                                } finally {
                                    resultHandler.obtainMessage(200, entity).sendToTarget()
                                }
                            }
                        })
            }
        } else {
            resultHandler.sendEmptyMessage(500)
        }
    }

    override fun onPathCreated(outputFilePath: String?) {
        // A null path is reported as an empty string.
        StorageFileObserver.notifyChanged(outputFilePath ?: "")
    }

    /**
     * Bound to the main looper, so worker-thread and callback messages are handled on the UI
     * thread, where views can be changed.
     */
    inner class ResultHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val tag = logTag
            when (msg.what) {
                200 -> {
                    removeMessages(600)
                    // Keep the loading view visible for at least 300 ms
                    val elapsed = System.currentTimeMillis() - loadingShowTime
                    // Keeps the loading view up for at least 300 ms. For example, shown at t =
                    // 1000 and done at t = 1100, the message is reposted after 200 ms. If 600
                    // never fired, loadingShowTime is still 0, so elapsed is large and the branch
                    // goes straight on.
                    if (elapsed < 300) {
                        ReaderUtils.logMessage(tag, kotlin.collections.i_2.k("", ""))
                        loadingShowTime = 0
                        val delayedMessage = obtainMessage(200, msg.obj)
                        sendMessageDelayed(delayedMessage, 300 - elapsed)
                        return
                    }
                    val duration = System.currentTimeMillis() - createStartTime
                    ReaderUtils.logMessage(tag, " create success, use total time " + duration)
                    val firstRun = ProFeatureLogger.shownFeatures
                    ProFeatureLogger.logFeatureUsed(
                        this@PDFCreatorActivity,
                        FunctionType.FunctionTypeFour
                    )
                    val hasPremiumFeature = binding.createButton
                    hasPremiumFeature.setEnabled(true)
                    binding.loadingView.setVisibility(8)
                    // Saved before the pause check so onResume can post it again. The button and
                    // the loading view are already reset.
                    previewEntity = msg.obj as? PdfPreviewEntity
                    if (isPaused) {
                        pendingResult = true
                        return
                    }
                    val logParams = kotlin.collections.i_2.k("", "")
                    val buildTag = kotlin.collections.i_2.k("", "")
                    EventLogger.logEventWithParams(this@PDFCreatorActivity, logParams, buildTag,
                        buildFileTag(), false
                    )
                    val entity = previewEntity
                    // Marks the file as recent, stores and syncs it, then opens it in a new task
                    // with the route parameter before this activity finishes.
                    if (entity != null) {
                        entity.setRecent(1)
                        entity.setRecentDate(System.currentTimeMillis())
                        FileRepository.updatePreviewWithCallback(entity, null)
                        PdfPreviewCache.getInstance(this@PDFCreatorActivity).syncPreviewState(entity)
                        var viewMode = 0
                        FileOpenLauncher.openPreviewInNewTask(
                            this@PDFCreatorActivity,
                            entity.getPath(),
                            entity,
                            false,
                            viewMode,
                            kotlin.collections.i_2.k("", ""),
                            toolsRouteParm.value as ToolsRouteParm?
                        )
                    }
                    EventFrequencyTracker.initialized
                    EventFrequencyTracker.trackWeekly(kotlin.collections.i_2.k("", ""))
                    finish()
                }

                500 -> {
                    // Drops a pending loading message, hides the loading view and unlocks the
                    // options. When hasEnoughStorage(101000000) fails, the free-space dialog is
                    // also shown.
                    removeMessages(600)
                    val isHavePdfPage = INITIAL_FLAG
                    binding.loadingView.setVisibility(8)
                    binding.createButton.setEnabled(true)
                    if (!BasePdfActivity.hasEnoughStorage(101000000L)) {
                        showExtraDialog()
                    }
                }

                600 -> {
                    ReaderUtils.logMessage(
                        tag,
                        kotlin.collections.i_2.k("", "")
                    )
                    // Records when the loading view appeared, for the 300 ms minimum in the 200
                    // branch.
                    loadingShowTime = System.currentTimeMillis()
                    binding.loadingView.setVisibility(0)
                }
            }
        }

    }

    /** The creation steps' messages (200 done, 500 failed, 600 show loading); BasePdfActivity's plain handler handles none. */
    val resultHandler: ResultHandler =
        ResultHandler(Looper.getMainLooper())

    companion object {
        @JvmField
        val INITIAL_FLAG: Int = 0
    }

    fun isCreating(): Boolean {
        // The create button doubles as the busy flag: it is disabled from the start of createPdf
        // until message 200 or 500.
        return !binding.createButton.isEnabled()
    }

    fun updateFollowPreviousVisibility() {
        // FollowPrevious hides the orientation row. Leaving it reshows the row only if it was
        // hidden, and then resets to portrait; a row that was already visible keeps its choice.
        if (pageSize == PageSize.FollowPrevious) {
            binding.orientationLayout.setVisibility(8)
        } else if (binding.orientationLayout.getVisibility() == 8) {
            binding.orientationLayout.setVisibility(0)
            binding.landscapeOption.setSelected(false)
            binding.portraitOption.setSelected(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes delayed 200 and 600 messages so they cannot touch views after destroy.
        resultHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Replays a success that arrived while paused. The flag is cleared first so it replays
        // only once.
        if (pendingResult) {
            pendingResult = false
            val entity = previewEntity
            if (entity != null) {
                resultHandler.obtainMessage(200, entity).sendToTarget()
            }
        }
    }

    /**
     * Recomputes both stepper buttons from the count text; each is disabled only when the text
     * equals its own fixed literal. Call it after every change to the count.
     */
    fun updateButtons() {
        val currentText = binding.pageCountText.getText()
        val minusEnabled = currentText != kotlin.collections.i_2.k("MQ==", "Nif2M5OX")
        binding.minusButton.setEnabled(minusEnabled)
        val currentText2 = binding.pageCountText.getText()
        val plusEnabled = currentText2 != kotlin.collections.i_2.k("ZTAw", "Xi3fEoFn")
        binding.plusButton.setEnabled(plusEnabled)
    }

    /**
     * Shows only the check that matches the given view and hides the other three. A view that is
     * none of them hides all four.
     */
    fun showSelectedIndicator(view: AppCompatImageView) {
        val indicatorA = binding.firstColorCheck
        indicatorA.setVisibility(if (binding.firstColorCheck == view) 0 else 8)
        val indicatorB = binding.secondColorCheck
        indicatorB.setVisibility(if (binding.secondColorCheck == view) 0 else 8)
        val indicatorG = binding.thirdColorCheck
        indicatorG.setVisibility(if (binding.thirdColorCheck == view) 0 else 8)
        val indicatorE = binding.fourthColorCheck
        indicatorE.setVisibility(if (binding.fourthColorCheck == view) 0 else 8)
    }

    /**
     * Marks only the matching style view as selected. Any other view clears all four.
     */
    fun selectPageStyle(p: View) {
        binding.firstStyleView.setSelected(p == binding.firstStyleView)
        binding.secondStyleView.setSelected(p == binding.secondStyleView)
        binding.thirdStyleView.setSelected(p == binding.thirdStyleView)
        binding.fourthStyleView.setSelected(p == binding.fourthStyleView)
    }

    /**
     * Tints all four style previews so they show the chosen background color.
     */
    fun setPageBgColor(color: Int) {
        binding.firstStyleView.setPageBgColor(color)
        binding.secondStyleView.setPageBgColor(color)
        binding.thirdStyleView.setPageBgColor(color)
        binding.fourthStyleView.setPageBgColor(color)
    }

    /** Opens the page size picker, ignored while a PDF is being made (copied from app.ui.ActionDispatcher2 kind 11, which stays out of the build). */
    private fun showPageSizeDialog() {
        // Does nothing while a build runs. In mode 102 the dialog opens with isSelectable false,
        // and its choice goes to PageSizeHandler kind 0.
        val activity = this
        val initialFlag = PDFCreatorActivity.INITIAL_FLAG
        kotlin.collections.i_2.k("", "")
        if (activity.isCreating()) {
        } else {
            val pageSize: PageSize = activity.pageSize
            val selectable = if (activity.mode != 102) {
                true
            } else {
                false
            }
            val handler = PageSizeHandler(activity, 0)
            kotlin.collections.i_2.k("", "")
            kotlin.collections.i_2.k("", "")
            val dialog = PageSizeDialog(activity)
            dialog.pageSize = pageSize
            dialog.isSelectable = selectable
            dialog.listener = handler
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }
}
