/*
 * Dispatches a single callback entry point to one of many unrelated UI actions, picking the branch
 * by the actionId fixed at construction and treating target as the object that branch acts on.
 * Each branch casts target and arg to the types it expects, so pairing an actionId with the wrong
 * target or argument fails with a ClassCastException at the first cast. The branches cover camera
 * permission handling, closing screens, publishing image selections into AppStateHolder,
 * preloading reader pages, starting activities, updating preview controls and showing a debug
 * progress panel. Most branches return Unit; actionId 9 returns a Boolean and 16 returns whatever
 * OptionPanel.handleClick returns. Any actionId not matched, including negative values, falls
 * through to the image-choose branch at the end.
 */
package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import app.adapters.ImageChooseAdapter
import ads.banner.PrimaryAdGroup
import ads.banner.SecondaryAdGroup
import app.analytics.EventLogger
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ordering.AppUtils
import app.binding.ToolPanelBinding2
import bindings.PanelBinding
import functions.Callback
import settings.PDFPrintInfo
import settings.ReaderSettings
import app.ui.dialog.ProgressDialog2
import functions.FindRecentCallable
import app.guide.GuideSheet
import app.ads2.IntentUtils
import app.ads2.ManageStorageHelper
import app.ads2.PendingTask
import helper.PreferenceStore
import java.io.File
import app.timer.FilterResultListener
import app.imageconfig.ImageItem
import panels.OptionPanel
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiReaderCoordinator
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslateHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslatePDFSetLanguageBottomSheetDialog
import pdf.pdfreader.viewer.editor.free.filemodule.MediaFileManager
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderSearchActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.PDFChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImg2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImgPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugPageClickLambda
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugPageAndDialogFragment
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugSettingsFragment
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.SlideInLayoutListener
import pdf.pdfreader.viewer.editor.free.ui.frag.SettingFragment
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.findActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.setOnViewClick
import state.AppStateHolder
import text.StringComposer
import analytics.EventFrequencyTracker
import app.view.ViewUtils

// Runs one of several actions, chosen by actionId, against target
class ActionCallback(
    @JvmField val target: Any?,
    @JvmField val actionId: Int
) : Callback {
    /**
     * The unchecked cast warning is suppressed because several branches cast arg to a generic list
     * type, which cannot be checked at runtime, so a list of the wrong element type only fails
     * later when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Every branch returns directly, so the when is not used as an expression and no code
        // follows it.
        when (actionId) {
            0 -> {
                val activity = target as BaseScanCameraActivity
                // A true arg leads to asking for permission again, either through the system
                // settings screen or a fresh request; false means the camera preview can start.
                if (arg as Boolean) {
                    // When the user has permanently denied the permission, a request dialog cannot
                    // appear, so the app settings screen is opened instead and source 2 records
                    // that path.
                    if (activity.permissionPermanentlyDenied) {
                        activity.permissionRequestSource = 2
                        ManageStorageHelper.openAppSettings(activity)
                        val redirectTarget = activity.cameraActivityClass
                        if (redirectTarget != null) {
                            // The pending task is created only once and reused on later calls, so
                            // repeated denials do not stack several tasks.
                            if (activity.pendingTask == null) {
                                activity.pendingTask = PendingTask(
                                    activity,
                                    redirectTarget,
                                    null,
                                    null
                                )
                            }
                            activity.pendingTask?.let { task ->
                                val ref = task.activity
                                // The task is restarted only while its activity is alive; stopped
                                // is cleared first so the runnable submitted to the task's
                                // executor is not treated as cancelled.
                                if (AppUtils.isActivityAlive(ref)) {
                                    task.stopped = false
                                    val runnable = task.LaunchRunnable(ref)
                                    task.executor.execute(runnable)
                                }
                            }
                        }
                    } else {
                        // Source 1 records that permission was requested in place rather than
                        // through settings.
                        activity.permissionRequestSource = 1
                        activity.requestMissingPermissions()
                    }
                } else {
                    activity.onPreviewReady()
                }
                return Unit
            }
            1 -> {
                arg as View
                val activity = target as ExtractSignCropActivity
                activity.finish()
                return Unit
            }
            2 -> {
                val activity = target as ImageAdjustActivity
                val result = arg as List<ImageItem>
                // The current process id is stored on the application before the result is
                // handled, whichever branch follows.
                ReaderPdfApplication.mainPid = android.os.Process.myPid()
                // An empty result leaves nothing to adjust, so the screen goes back to the home
                // activity, clears the shared state and sets closedToHome so the activity knows it
                // closed itself.
                if (result.isEmpty()) {
                    val home = Intent(activity, ReaderHomeActivity::class.java)
                    home.putExtra(kotlin.collections.i_2.k("", ""), true)
                    activity.startActivity(home)
                    activity.finish()
                    AppStateHolder.reset()
                    activity.closedToHome = true
                } else {
                    // The result is copied into a new ArrayList before being published, so the
                    // value held by AppStateHolder is a separate list from the one passed in.
                    val items = ArrayList<ImageItem>()
                    result.toCollection(items)
                    AppStateHolder.images.value = items
                    AppStateHolder.notifyChanged()
                }
                return Unit
            }
            3 -> {
                arg as View
                val activity = target as ScanSettingActivity
                activity.finish()
                return Unit
            }
            4 -> {
                val coordinator = target as MultiReaderCoordinator
                // idx is the first page to preload; the loop moves it forward one page at a time
                // until the last page or until the coordinator is released.
                var idx = arg as Int
                val placeholder = coordinator.multiReaderView
                val allCacheViews = placeholder.allCacheViews
                // With no cached views the loop is skipped entirely, and an idx past the last page
                // is skipped as well.
                if (allCacheViews != null && !allCacheViews.isEmpty()) {
                    val lastPage = coordinator.pageCount - 1
                    if (idx <= lastPage) {
                        // Range of pages handed to the reader by the last load
                        var loadedStart = -1
                        // Starting with end below start makes the range empty, so the first page
                        // needing a load always falls outside it.
                        var loadedEnd = -2
                        // isReleased is checked before every page, so releasing the coordinator
                        // stops the walk at the next step.
                        while (!coordinator.isReleased) {
                            // load the document part when the page has no cached view
                            if (placeholder.pageCache.getView(idx) == null) {
                                val decoder = coordinator.docLoader
                                if (decoder != null) {
                                    val decoderWrapper = decoder.getCacheManager()
                                    if (decoderWrapper != null) {
                                        val decoderInstance = decoderWrapper.findEntry(idx)
                                        if (decoderInstance != null) {
                                            // The entry's endPage and startPage are stored under
                                            // these names and passed on as the page range of the
                                            // part that holds idx.
                                            val estimatedWidth = decoderInstance.endPage
                                            val estimatedHeight = decoderInstance.startPage
                                            // A part is loaded only when idx lies outside the
                                            // range loaded last; for example after a part covering
                                            // pages 3 to 7 loads, idx 4 to 7 reuse it and idx 8
                                            // triggers the next lookup.
                                            if (idx < loadedStart || idx > loadedEnd) {
                                                try {
                                                    val path = decoderInstance.file.path
                                                    val cb = FilterResultListener(coordinator, 11)
                                                    // The callback is a FilterResultListener bound to
                                                    // the coordinator with code 11, and the part is
                                                    // loaded with startPage before endPage.
                                                    placeholder.loadDocument(path, estimatedHeight, estimatedWidth, cb)
                                                    val loader = coordinator.docLoader
                                                    if (loader != null) {
                                                        // The loader is read again here so that it can be
                                                        // told which page range has now been loaded.
                                                        loader.markLoaded(estimatedHeight, estimatedWidth)
                                                    }
                                                    // The remembered range is updated only after
                                                    // loadDocument returns without throwing, so a failed
                                                    // part is retried for the next page it covers.
                                                    loadedEnd = estimatedWidth
                                                    loadedStart = estimatedHeight
                                                } catch (t: Throwable) {
                                                    // a part that fails to load is skipped
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The walk stops after the last page has been handled, which keeps idx
                            // within 0 to pageCount minus 1.
                            if (idx == lastPage) {
                                break
                            }
                            idx += 1
                        }
                    }
                }
                return Unit
            }
            5 -> {
                arg as View
                val dialog = target as TranslatePDFSetLanguageBottomSheetDialog
                // Two analytics events are logged before the history screen opens, whether or not
                // an activity is found afterwards.
                EventLogger.logEvent(
                    dialog.context,
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    false
                )

                EventLogger.logEvent(
                    dialog.context,
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    false
                )
                val context = dialog.context
                val extra = StringComposer.compose("", "", context, "", "")
                // startActivityForResult needs an Activity, so the dialog's context is resolved to
                // one and nothing is launched if none is found.
                val activity = context.findActivity()
                if (activity != null) {
                    val intent = Intent(context, TranslateHistoryActivity::class.java)
                    intent.putExtra(kotlin.collections.i_2.k("", ""), extra)
                    // Request code 100000 is what the hosting activity receives back in its result
                    // callback.
                    activity.startActivityForResult(intent, 100000)
                }
                return Unit
            }
            6 -> {
                val successFlag = arg as Boolean
                // Only a true flag changes the screen; false leaves the banner and icon untouched.
                if (successFlag) {
                    val activity = target as Word2PDFConvertActivity
                    // The banner container is emptied and hidden when present, and the pro icon is
                    // hidden whether or not a container exists.
                    val bannerContainer = activity.bannerContainer
                    if (bannerContainer != null) {
                        bannerContainer.removeAllViews()
                        bannerContainer.setVisibility(View.GONE)
                    }
                    activity.proIcon.setVisibility(View.GONE)
                    // Both ad groups are then given the activity through showAds.
                    PrimaryAdGroup.instance.showAds(activity)
                    SecondaryAdGroup.instance.showAds(activity)
                }
                return Unit
            }
            7 -> {
                val componentName = arg as PDFPrintInfo?
                val activity = target as ReaderSearchActivity
                val current = activity.hostContext
                // Printing needs both the search activity's host context and print info; if either
                // is null nothing is printed and the pending file is left as it is.
                if (current != null && componentName != null) {
                    PdfFileHelper.printFile(activity, current, componentName.path, componentName.password)
                    // After printing starts, the application's pending file is cleared and a
                    // frequency event is recorded.
                    ReaderPdfApplication.getInstance().setPendingFile(null)
                    EventFrequencyTracker.record(kotlin.collections.i_2.k("", ""))
                }
                return Unit
            }
            8 -> {
                // The list passed in is only cast and not read; the results shown come from the
                // activity's own entity list.
                arg as List<*>
                val activity = target as PDFChooseActivity
                activity.showResults(activity.getEntityList())
                return Unit
            }
            9 -> {
                val path = arg as String
                val activity = target as ReaderImg2PDFConvertActivity
                // Returns whether a PDF named after path already exists, for example path "scan1"
                // checks "scan1.pdf" in the chosen output folder, or through MediaFileManager when
                // no folder is set or it is empty.
                return if (!TextUtils.isEmpty(activity.outputDir.value as String?)) {
                    File(activity.outputDir.value as String, "$path.pdf").exists()
                } else {
                    MediaFileManager.getInstance().fileExists("$path.pdf", kotlin.collections.i_2.k("", ""))
                }
            }
            10 -> {
                val result = arg as ArrayList<ImageItem>?
                val activity = target as ReaderImgPreviewActivity
                // In merge mode with more than one image allowed, confirming needs at least two
                // images, so one selected image leaves confirm disabled; in other modes one image
                // is enough.
                if (result != null && result.isNotEmpty()) {
                    activity.confirmButton.setEnabled(true)
                    if (activity.isMergeMode() && !activity.isSingleMode) {
                        activity.confirmButton.setEnabled(result.size >= 2)
                    } else {
                        activity.confirmButton.setEnabled(true)
                    }
                    activity.updateSelectedCount(result.size)
                    activity.setActionEnabled(true)
                } else {
                    activity.confirmButton.setEnabled(false)
                    if (activity.isMergeMode() && !activity.isSingleMode) {
                        activity.setActionEnabled(true)
                    } else {
                        activity.setActionEnabled(false)
                    }
                    activity.updateSelectedCount(0)
                }
                // The thumbnail strip is always hidden in single mode and otherwise shown only
                // when at least one image is selected.
                if (activity.isSingleMode) {
                    activity.thumbnailList.setVisibility(View.GONE)
                } else {
                    activity.thumbnailList.setVisibility(
                        if (result != null && result.isNotEmpty()) View.VISIBLE else View.GONE
                    )
                }
                val imageAdapter = activity.gridAdapter.value
                // A null result gives the adapter an empty list rather than null; a non-empty list
                // scrolls the strip to its last item, the most recently added image.
                if (result != null) {
                    imageAdapter.setItems(result)
                    if (result.size > 0) {
                        activity.thumbnailList.scrollToPosition(result.size - 1)
                    }
                } else {
                    imageAdapter.setItems(ArrayList<ImageItem>())
                }
                // getOrNull gives null when the pager's current index is past the end of images,
                // so showImage can receive null.
                activity.showImage(activity.images.getOrNull(activity.viewPager.currentItem) as ImageItem?)
                return Unit
            }
            11 -> {
                val fragment = target as DebugSettingsFragment
                val checked = arg as Boolean
                // The settings object is obtained before the flag is written, and the checkbox
                // state is stored under the debug switch key in PreferenceStore.
                ReaderSettings.getInstance(fragment.requireContext())
                val context = fragment.requireContext()
                PreferenceStore.get(context).putBoolean(ReaderSettings.DEBUG_SWITCH_KEY, checked)
                return Unit
            }
            12 -> {
                arg as View
                // target must itself be a Context here, since it is passed directly to the dialog.
                ProgressDialog2(target as Context).show()
                return Unit
            }
            13 -> {
                arg as View
                val fragment = target as DebugPageAndDialogFragment
                val activity = fragment.activity
                // The panel is attached to the activity's content view, so every step up to that
                // view must exist or nothing happens.
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        val windowDecor = window.decorView
                        if (windowDecor != null) {
                            val decorView = windowDecor.findViewById<ViewGroup>(android.R.id.content)
                            if (decorView != null) {
                                // The panel is built only on the first click; later clicks reuse
                                // the stored panelBinding and only show it again.
                                if (fragment.panelBinding == null) {
                                    val inflater = fragment.layoutInflater
                                    // The layout is inflated with no parent and not attached; it
                                    // is added later inside the scrim.
                                    val inflated = inflater.inflate(R.layout.dialog_local_download_progress, null as ViewGroup?, false)
                                    val bindings = PanelBinding.bind(inflated)
                                    val scrim = ConstraintLayout(fragment.requireContext())
                                    val dialogRoot = bindings.blurRoot
                                    dialogRoot.setTag(kotlin.collections.i_2.k("", ""))
                                    val pageBinding = fragment.binding
                                    // The page's root view is handed to the blur root and a value
                                    // of 6.0 is set on the returned object.
                                    dialogRoot.b((pageBinding as ToolPanelBinding2).rootView).a = 6.0f
                                    // The scrim fills the content view, using -1 for MATCH_PARENT
                                    // in both directions, and is placed at the bottom centre.
                                    val scrimLayout = android.widget.FrameLayout.LayoutParams(-1, -1)
                                    scrimLayout.gravity = android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.BOTTOM
                                    dialogRoot.setOnViewClick(FindRecentCallable(12))
                                    // panelBinding is stored before the close button listener is
                                    // set, so the listener sees the panel as already created.
                                    fragment.panelBinding = bindings
                                    bindings.closeButton.setOnViewClick(DebugPageClickLambda(fragment, 0))
                                    // The title is the s0017 format string filled with the
                                    // downloading label.
                                    val downloadingStr = fragment.getString(R.string.s0017, fragment.getString(R.string.filter_downloading))
                                    val titleView = bindings.titleText
                                    titleView.setText(downloadingStr)
                                    // The panel spans the scrim's width and wraps its own height,
                                    // with -1 and -2 meaning MATCH_PARENT and WRAP_CONTENT.
                                    val dialogParams = ConstraintLayout.LayoutParams(-1, -2)
                                    dialogParams.l = 0
                                    dialogParams.t = 0
                                    dialogParams.v = 0
                                    scrim.addView(dialogRoot, dialogParams)
                                    decorView.addView(scrim, scrimLayout)

                                    val configuration = fragment.resources.configuration
                                    // The current configuration is applied once, right after the
                                    // panel is built.
                                    DebugPageAndDialogFragment.applyConfiguration(configuration, bindings)
                                }
                                val procBinding = fragment.panelBinding
                                if (procBinding != null) {
                                    val dialogRoot2: View = procBinding.blurRoot
                                    val visibility = dialogRoot2.getVisibility()
                                    // A panel that is already visible is left alone, so repeated
                                    // clicks do not restart the animation.
                                    if (visibility != View.VISIBLE) {
                                        ViewUtils.show(dialogRoot2)
                                        // slide the panel up from below once it has been measured
                                        if (dialogRoot2.isLaidOut && !dialogRoot2.isLayoutRequested) {
                                            // The panel starts shifted down by its own measured
                                            // height, then moves to its resting position over 200
                                            // milliseconds.
                                            dialogRoot2.setTranslationY(dialogRoot2.getMeasuredHeight().toFloat())
                                            ViewUtils.prepareForSlide(dialogRoot2)
                                            dialogRoot2.animate().translationY(0.0f).setDuration(200L).setListener(null).start()
                                        } else {
                                            // When the panel has not been measured yet, the slide
                                            // is left to a layout change listener, since its
                                            // height is unknown here.
                                            dialogRoot2.addOnLayoutChangeListener(SlideInLayoutListener())
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            14 -> {
                arg as View
                val fragment = target as SettingFragment
                val hostActivity = fragment.activity
                // The feedback screen opens only while the fragment is attached to an activity,
                // and the event is logged only while it has a context.
                if (hostActivity != null) {
                    val intent = Intent(hostActivity, ReaderFeedbackActivity::class.java)
                    intent.putExtra(kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
                    IntentUtils.startActivity(hostActivity, intent)
                }
                if (fragment.context != null) {
                    EventLogger.log(fragment.requireContext(), kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
                }
                return Unit
            }
            15 -> {
                arg as View
                val task = target as OperateExecuteTask
                val entity = task.previewEntity
                // Without a preview entity the click does nothing; otherwise selection is finished
                // before the listener is told which item was clicked.
                if (entity != null) {
                    task.finishSelection()
                    task.listener?.onSelectedItemClick(entity)
                }
                return Unit
            }
            // The click is handed to OptionPanel.handleClick and its return value is passed back
            // unchanged.
            16 -> return OptionPanel.handleClick(target as OptionPanel, arg as View)
            17 -> {
                arg as View
                val sheet = target as GuideSheet
                // The sheet is dismissed before onResult is called with -1, so the callback runs
                // after dismissal.
                sheet.dismiss()
                val resultCallback = sheet.onResult
                if (resultCallback != null) {
                    resultCallback.invoke(-1)
                }
                return Unit
            }
            else -> {
                arg as View
                val adapter = target as ImageChooseAdapter
                val callback = adapter.callback
                val activity = callback.activity
                // Moving on is blocked only when the activity limits the count and AppStateHolder
                // reports more than 50 images; the tip text comes from the si035 string.
                val isLimited = activity.isCountLimited() && AppStateHolder.exceedsLimit(50)
                if (isLimited) {
                    val primaryColor = activity.getString(R.string.si035)
                    activity.showLimitTip(primaryColor)
                    return Unit
                } else {
                    // pendingImages is created when missing and then cleared, so it ends up
                    // holding only the current selection and nothing from earlier calls.
                    val list4 = AppStateHolder.pendingImages
                    if (list4 == null) {
                        AppStateHolder.pendingImages = ArrayList()
                    }
                    val outputList = AppStateHolder.pendingImages
                    if (outputList != null) {
                        outputList.clear()
                    }
                    val listWrapper = AppStateHolder.pendingImages
                    if (listWrapper != null) {
                        // The selected images are read from the view model, and a missing value
                        // adds nothing, leaving the pending list empty.
                        val currentList = activity.getViewModel().selectedImages.d() as ArrayList<ImageItem>?
                        listWrapper.addAll(currentList ?: ArrayList<ImageItem>())
                    }
                    activity.getViewModel()
                    // The selection is committed before the screen refreshes, updates its toolbar
                    // and opens the preview, so those steps see the new pending list.
                    AppStateHolder.commitSelection()
                    activity.refreshSelection()
                    activity.updateToolbar()
                    activity.openPreview()
                    return Unit
                }
            }
        }
    }
}
