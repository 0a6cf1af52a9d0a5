/*
 * Runs one of thirty small UI callbacks, picked by an integer code fixed at construction, against
 * a target object that the chosen branch casts to the expected dialog, fragment, activity or
 * connection type. Callers build one instance per callback site and hand it on as a plain
 * one-argument function, so `input` carries whatever that site delivers: an event, a flag, a
 * progress value, a list or a database connection. Most branches return Unit, code 2 returns null,
 * code 10 returns a list of rows and code 28 returns a Boolean. Code 26 passes the scanned images
 * to the private helper on the disk executor, and that helper posts its result back to the
 * activity's UI handler.
 */
package app.ui

import android.content.Intent
import android.os.Environment
import app.analytics.EventLogger
import app.ads2.IntentUtils
import app.ads2.ManageStorageHelper
import app.ads2.PendingTask
import app.ads2.ToastHelper
import app.ads4.AppOpenAdManager
import app.ads4.InterstitialAdManager2
import app.ads4.SplashAdLoader
import app.binding.Pdf2WordProgressBinding
import app.binding.ResultBinding
import app.callback.ReaderUtils
import app.filter.FilterOption
import app.imageconfig.ImageItem
import kotlin.jvm.internal.Ref
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.ImageAdjustType
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanResultRunnable
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.state.ImageAdjustPageMode
import app.dialog.BaseDialog
import app.dialog2.CompressHolder
import app.dialog2.CompressResultDialog
import app.dialogs.LoadingDialog
import app.dialogs.TwoButtonSheet
import filterfactory.FilterItemFactory
import model.FolderItem
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinDeleteAction
import app.prefs.AppSettings
import filter.FilterNameResolver
import androidx.sqlite.SQLiteConnection
import app.jalratec.ParseRequest
import analytics.EventLogger as KeyEventTracker
import app.ui.dialog.ProgressDialog3
import app.pdfreader.bridge.ReaderCallbacks
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIExperienceActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIAnswerView
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.bridge.SplashLoadingFragment
import pdf.pdfreader.viewer.editor.free.feature.compress.CompressFragment
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderActionDialog
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment.FolderNewFragment
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.helper.OCRStateManager
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRPreviewFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBaseActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinListActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiReaderCoordinator
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslateHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity
import pdf.pdfreader.viewer.editor.free.fnbridge.FlutterEncryptConfig
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus

/**
 * Any code outside 0 to 28, negative values included, falls to the final branch, which casts the
 * target to TranslatePDFFileActivity. A mismatch between `type` and the real class of `target`
 * surfaces as a ClassCastException only when the callback fires.
 */
class CallbackDispatcher2(@JvmField val target: Any?, @JvmField val type: Int) : (Any?) -> Any? {
    /**
     * Each branch casts `target`, and where it reads `input`, casts that too, before acting. An
     * input of an unexpected type throws at the cast rather than being ignored.
     */
    override fun invoke(input: Any?): Any? = when (type) {
        0 -> {
            val e = target as EditTextDialog
            e.submitText()
            Unit
        }

        1 -> {
            // The help view's `prepare` runs before `cancel`, so it acts while the dialog is still
            // attached.
            val m = target as MessageDialog; m.helpCallbackView?.prepare(); m.cancel(); Unit
        }

        2 -> {
            // In set mode the listener receives the entity's path, false and an empty string, and
            // the dialog then closes even when the event has no entity. In any other mode only the
            // hint layout is hidden, with 8 being View.GONE.
            val r = input as SecurityEventManager.SecurityEvent; val d = target as PasswordDialog
            if (d.isSetMode) {
                r.entity?.let { o -> d.listener?.onComplete(o.path, false, "", o) }
                d.dismiss()
            } else { d.securityHintLayout.visibility = 8 }
            null
        }

        3 -> { (target as PreviewPageHolder).dismiss(); Unit }
        4 -> { (target as ProgressDialog3).cancelAction?.prepare(); Unit }
        // The shared-state callback gets the holder's entity before the holder is cancelled, and
        // it is skipped when it is null.
        5 -> { val h = target as CompressHolder; h.sharedState?.invoke(h.entity); h.cancel(); Unit }
        6 -> { (target as CompressResultDialog).let { d -> d.onUpgradeClick?.invoke(d.compressedEntity) }; Unit }
        // Codes 7 and 8 run the optional cancel action first and then dismiss, so the action still
        // sees an open dialog.
        7 -> { val d = target as LoadingDialog; d.cancelAction?.prepare(); d.dismiss(); Unit }
        8 -> { val d = target as TwoButtonSheet; d.cancelAction?.prepare(); d.dismiss(); Unit }
        9 -> {
            val f = target as FillFormTabView
            // A null `enabledCheck` counts as not enabled. The view then reselects its current
            // tab, clears the selected tab type and calls `onDismiss`.
            if (!(f.enabledCheck?.invoke() == true)) {
                f.selectTab(f.tabState.currentTab)
                f.setSelectTabType(FillFormTabView.FillFormTabType.NONE)
                f.onDismiss?.invoke()
            }
            Unit
        }
        10 -> {
            val c = input as SQLiteConnection
            val name = target as String?
            val s = c.prepare(kotlin.collections.i_2.k("", ""))
            try {
                if (name == null) s.bindNull(1) else s.bindText(1, name)
                // The 29 column indexes are resolved once, before stepping, so each row reads by
                // index. A column missing from the result throws here, before any row is read.
                val cIndexOrThrow = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow2 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow3 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow4 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow5 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow6 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow7 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow8 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow9 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow10 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow11 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow12 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow13 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow14 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow15 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow16 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow17 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow18 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow19 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow20 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow21 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow22 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow23 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow24 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow25 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow26 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow27 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val cIndexOrThrow28 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", ""))
                val cIndexOrThrow29 = ReaderUtils.getColumnIndexOrThrow(s, kotlin.collections.i_2.k("", "")); val arrayList = ArrayList<PdfPreviewEntity>()
                // Maps each result row to a PdfPreviewEntity
                while (s.step()) {
                    // Text columns are checked with isNull first, so SQL NULL becomes a Kotlin
                    // null. Integer columns are read as longs and narrowed to Int, and a NULL
                    // there reads as 0.
                    val ph = PdfPreviewEntity().also { w ->
                        w.id = s.getLong(cIndexOrThrow); w.date = s.getLong(cIndexOrThrow2); w.favorite = s.getLong(cIndexOrThrow3).toInt()
                        w.favoriteDate = s.getLong(cIndexOrThrow4); w.name = if (s.isNull(cIndexOrThrow5)) null else s.getText(cIndexOrThrow5)
                        w.page = s.getLong(cIndexOrThrow6).toInt(); w.path = if (s.isNull(cIndexOrThrow7)) null else s.getText(cIndexOrThrow7)
                        w.recent = s.getLong(cIndexOrThrow8).toInt(); w.recentDate = s.getLong(cIndexOrThrow9); w.size = s.getLong(cIndexOrThrow10)
                        w.updateAt = s.getLong(cIndexOrThrow11); w.otherStrOne = if (s.isNull(cIndexOrThrow12)) null else s.getText(cIndexOrThrow12)
                        w.otherStrTwo = if (s.isNull(cIndexOrThrow13)) null else s.getText(cIndexOrThrow13); w.otherStrThree = if (s.isNull(cIndexOrThrow14)) null else s.getText(cIndexOrThrow14)
                        // The four flag columns count as true for any non-zero value, so both 1
                        // and 2 map to true.
                        w.otherStrAll = if (s.isNull(cIndexOrThrow15)) null else s.getText(cIndexOrThrow15); w.setOtherBoolOne(s.getLong(cIndexOrThrow16).toInt() != 0)
                        w.setOtherBoolTwo(s.getLong(cIndexOrThrow17).toInt() != 0); w.setOtherBoolThree(s.getLong(cIndexOrThrow18).toInt() != 0)
                        w.setOtherBoolFour(s.getLong(cIndexOrThrow19).toInt() != 0); w.otherIntOne = s.getLong(cIndexOrThrow20).toInt()
                        w.otherIntTwo = s.getLong(cIndexOrThrow21).toInt(); w.otherIntThree = s.getLong(cIndexOrThrow22).toInt()
                        w.otherIntFour = s.getLong(cIndexOrThrow23).toInt(); w.otherLongOne = s.getLong(cIndexOrThrow24)
                        w.otherLongTwo = s.getLong(cIndexOrThrow25); w.otherLongThree = s.getLong(cIndexOrThrow26)
                        w.otherLongFour = s.getLong(cIndexOrThrow27); w.deleted = s.getLong(cIndexOrThrow28).toInt()
                        w.deletedTime = s.getLong(cIndexOrThrow29)
                    }
                    arrayList.add(ph)
                }
                // An empty result yields an empty list, never null. The finally block closes the
                // statement whether mapping succeeds or throws.
                arrayList
            } finally {
                s.close()
            }
        }
        11 -> { val activity = target as AIExperienceActivity; activity.prepareExperience(); activity.showDetails(); Unit }
        // A false input does nothing. A true input always sets `pendingJump`, even when the
        // storage-permission steps below are skipped.
        12 -> { if (input as Boolean) { val h = target as AIHomeActivity; h.pendingJump = true
            // The settings screen opens only on Android 11 or later, and only without all-files
            // access. Clearing `firstForeground` comes first, so returning from settings is not
            // handled as a first foreground.
            if (IntentUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager()) {
                AppOpenAdManager.getInstance().firstForeground = false
                ManageStorageHelper.openManageStorageSettings(h)
                // The PendingTask is created once and reused on later calls, but `start` runs on
                // every call.
                if (h.pendingRequest == null) h.pendingRequest = PendingTask(h, AIHomeActivity::class.java, null, null)
                h.pendingRequest?.start()
            }
        }
        Unit }
        13 -> { (target as AIAnswerView).listener?.onDone(); Unit }
        14 -> { val map = input as Map<*, *>?
            if (map != null) { val f = target as SplashLoadingFragment; val t = f.jalraTecBean
                if (t != null) {
                    // A request already in PARSE status does nothing. When encryption is enabled
                    // the fragment must also allow proceeding.
                    val request = map[t.uri] as ParseRequest?
                    if (request != null && request.status != ThirdOpenStatus.PARSE && (!FlutterEncryptConfig.encryptEnabled || f.canProceed)) {
                        val host = f.activity
                        // The fragment goes straight home when an interstitial is ready, or when
                        // the splash loader holds no cached ad yet reports one ready. Otherwise it
                        // waits one second before stopping the animation and moving on.
                        if (host != null && (!SplashAdLoader.getInstance().hasCachedAd() && SplashAdLoader.getInstance().isAdReady(host) || InterstitialAdManager2.getInstance().isAdReady(host))) {
                            f.navigateToHome()
                        } else {
                            f.requireView().postDelayed({
                                f.stopLoadingAnimation()
                                f.navigateNext()
                            }, 1000L)
                        }
                    }
                }
            }
            Unit }
        15 -> { val pe = input as Int; val act = target as CompressFragment; val pd = act.progressDialog
            // The progress dialog may not exist yet, or the fragment may be inactive. In that case
            // the update is dropped and not queued.
            if (pd != null && act.isActive()) {
                (pd.binding!! as Pdf2WordProgressBinding).progressBar.currentProgress = pe
                val pd1 = pd.binding!! as Pdf2WordProgressBinding
                // The label shows the raw value with a percent sign, so an input of 42 shows
                // "42%".
                pd1.percentText.text = "$pe%"
            }
            Unit }
        16 -> { (target as FolderActionDialog).dismiss(); Unit }
        17 -> { val it = input as FolderItem; val fr = target as FolderNewFragment
            // The host activity must be attached and alive before the adapter is touched.
            if (fr.activity != null && fr.activity!!.isActiveAndAlive()) {
                val adapter = fr.folderAdapter
                val items = adapter.items
                val index = items.indexOf(it)
                // indexOf returns -1 when the item is absent, which skips the refresh. Only the
                // row that changed is rebound, not the whole list.
                if (index != -1 && index < items.size) adapter.notifyItemChanged(index)
            }
            Unit }
        18 -> { val f = target as GuideFragment
            // Nothing happens when the fragment has no context. The Host callback runs only when
            // the context implements GuideFragment.Host, while logging, the subscription screen
            // and dismissal run either way.
            f.context?.let { c ->
                if (c is GuideFragment.Host) { c.onGuideComplete() }
                EventLogger.logEvent(f.activity, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
                BaseSubscriptionActivity.start(c, kotlin.collections.i_2.k("", ""))
                f.dismissAllowingStateLoss()
            }
            Unit }
        19 -> { val p = input as Int; (target as OCRSelectPDFPageActivity).dragHelper?.startDrag(p); Unit }
        20 -> { val s = input as OCRStateManager.OCRState; (target as OCRPreviewFragment).updateButtonsForState(s); Unit }
        21 -> { val fr = target as OCRResultFragment
            if (fr.checkNetwork()) {
                // Which key is logged depends on whether the result text equals a given string
                // resource. Each key goes through `logKeyOnce`.
                if ((fr.binding!! as ResultBinding).textView.text.toString() == fr.getString(2131952183)) { KeyEventTracker.logKeyOnce(kotlin.collections.i_2.k("", "")) } else KeyEventTracker.logKeyOnce(kotlin.collections.i_2.k("", ""))
                // getOrNull makes an out-of-range `currentPosition` a no-op instead of an
                // exception.
                fr.resultItems.let { l -> l.getOrNull(fr.currentPosition) }?.let { l -> fr.ocrAndFillEditText(l) }
            }
            Unit }
        22 -> { val st = input as Boolean?
            if (st == false) { val a2 = target as Pdf2ImageBaseActivity
                if (a2.hasCompletedResults()) { val view = a2.getCompletedView()
                    if (view != null && view.visibility == 0) {
                        // The toast shows only on the first false status, because `isPaused` is
                        // set before it. The progress on the completed view is hidden on every
                        // such call.
                        if (!a2.isPaused) { a2.isPaused = true; val string = a2.getString(2131953264); ToastHelper.showToastWithIconAndOffset(a2, string, false, 2131231603, a2.resources.getDimensionPixelSize(2131165695)) }
                        a2.getCompletedView()?.hideProgress()
                    }
                }
            }
            Unit }
        23 -> { val s1 = ReaderCallbacks.checkAndConcat("", "", input, "", ""); val s2 = kotlin.collections.i_2.k("", "")
            val activity = target as RecycleBinListActivity
            EventLogger.logEvent(activity, s1, s2)
            // Selecting every item takes the path below, with a progress dialog and a delete
            // action. A partial selection is restored directly, with `pendingList` cleared first.
            val selected = activity.adapter.selected
            if (selected.size == activity.adapter.items.size) {
                // The selection is copied, so the delete action works on a fixed snapshot even if
                // the adapter's selection changes while the dialog is open.
                ArrayList(selected).also { list ->
                    activity.prepareDialog()
                    ProgressDialog3(activity).also { pb ->
                        activity.progressDialog = pb
                        pb.cancelAction = RecycleBinDeleteAction(activity, 10, list, false)
                        pb.listener = LazyViewFactory(activity, 19)
                        pb.show()
                        EventLogger.logEvent(activity, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""))
                    }
                }
            } else { activity.pendingList = null; activity.restoreList(ArrayList(selected), false) }
            Unit }
        24 -> { val o = target as RecycleBinSearchActivity
            Intent(o, ReaderHomeActivity::class.java).also { intent ->
                val selected = o.selectedItem
                // Only a PdfPreviewEntity or a FolderEntity is deleted, and other selection types
                // are passed on without deletion.
                selected?.let { item -> if (item is PdfPreviewEntity) { FileRepository.deletePreview(item) } else if (item is FolderEntity) { FileRepository.deleteFolderAsync(item) } }
                intent.putExtra(kotlin.collections.i_2.k("", ""), true)
                val pathKey = kotlin.collections.i_2.k("", "")
                // With nothing selected the home screen gets an empty path and an id of -1L. A
                // non-null selection is cast to FolderItem for both values.
                intent.putExtra(pathKey, (selected as FolderItem?)?.filePath ?: "")
                intent.putExtra(kotlin.collections.i_2.k("", ""), if (selected != null) (selected as FolderItem).entityId else -1L)
                // The activity finishes right after launching home, so back navigation skips it.
                o.startActivity(intent); o.finish()
            }
            Unit }
        25 -> { (target as CameraActivity).refreshThumbnail(); Unit }
        26 -> { val list = input as ArrayList<*>?
            if (list != null) { val activity = target as IDCardScanConvertActivity
                if (list.isEmpty()) { activity.showEmptyState() }
                else { val filter = FilterItemFactory.create(activity, FilterNameResolver.resolve(AppSettings.defaultFilterIndex)); val gpu = activity.imageList().items.getOrNull(0)?.config?.aiFilter
                    AppExecutors.getInstance().diskIO.execute { prepareCardImages(list, activity, gpu, filter) } }
            }
            Unit }
        27 -> { val pages = input as List<*>; val activity = target as ImageAdjustActivity
            if (!activity.isFinishing && !activity.isDestroyed) {
                // Code 27 ignores a finishing or destroyed activity and turns off the adjust
                // adapter. While stopped, the pages are kept with a pending flag instead of being
                // converted at once.
                activity.adjustAdapter.isEnabled = false; if (activity.isStopped) { activity.pendingConvert = true; activity.pendingPages = pages } else { activity.appendPagesAndConvert(pages) } }
            Unit }
        // True when the page has no text lines
        28 -> { val p = input as Int; val reader = (target as MultiReaderCoordinator).multiReaderView; reader != null && reader.textLines(p).size == 0 }
        else -> { val activity = target as TranslatePDFFileActivity
            // Nothing happens while a translation is processing.
            if (!activity.isProcessing) {
                EventLogger.logEventWithValue(activity, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), false)
                EventLogger.logEventWithValue(activity, kotlin.collections.i_2.k("", ""), kotlin.collections.i_2.k("", ""), activity.sourceLabel, false)
                val name = activity.fileName
                // The history screen opens with request code 100000, and the file name extra is
                // added only when the name is non-null. Nothing opens when no activity is found
                // for the context.
                ContextExtensions.findActivity(activity)?.also { act ->
                    Intent(activity, TranslateHistoryActivity::class.java).also { i -> name?.let { s -> i.putExtra(kotlin.collections.i_2.k("", ""), s) }; act.startActivityForResult(i, 100000) }
                }
            }
            Unit }
    }

    /** Prepares the ID card images on the disk thread (it was kind 2 of app.callbacks2.ActionRunnable; only kind 26 started it). */
    private fun prepareCardImages(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?) {
        // The helper runs on the disk executor, and `images` collects the items kept for the card.
        val images = ArrayList<ImageItem>()
        val imageList = arg1 as ArrayList<ImageItem>
        val self = arg2 as IDCardScanConvertActivity

        for (imageItem in imageList) {
            // Keep only as many images as the card type has sides
            when (self.cardType) {
                // Card types 11 and 12 keep two images and every other type keeps one. Because the
                // list only grows, `continue` skips all images after the limit: with type 11 and
                // three images, the first two are kept.
                10, 13 -> if (images.size == 1) continue
                11, 12 -> if (images.size == 2) continue
                else -> if (images.size == 1) continue
            }
            // Each kept image takes its adjust type from the activity's current page mode, one for
            // one.
            when (self.pageModeState().currentMode()) {
                ImageAdjustPageMode.PREVIEW -> imageItem.adjustType =
                    ImageAdjustType.PREVIEW
                ImageAdjustPageMode.CROP -> imageItem.adjustType =
                    ImageAdjustType.CROP
                ImageAdjustPageMode.FILTER -> imageItem.adjustType =
                    ImageAdjustType.FILTER
            }

            var filterC = imageItem.editConfig

            // An image that already has an AI filter keeps it. Otherwise auto-crop is switched on
            // and the filter comes from `arg3` when non-null, else from the default in `arg4`.
            if (filterC.aiFilter == null) {
                filterC.isApplyAutoCrop = true
                val selectedFilter = arg3 as FilterOption?
                if (selectedFilter != null) {
                    filterC.aiFilter = selectedFilter.createFilter()
                } else {
                    filterC.aiFilter = (arg4 as FilterOption).createFilter()
                }
            }

            // The edit config is read again after the filter step, so the corner check below sees
            // the current instance.
            filterC = imageItem.editConfig

            val cornerList = filterC.autoCropList
            val sourceConfig = imageItem.sourceConfig
            // Corners are detected when either the edit or the source config lacks an auto-crop
            // list, so an image with both lists is not detected again.
            if (cornerList == null || sourceConfig.autoCropList == null) {
                self.cropHelper()
                    .detectCropCorners(self, imageItem.path, filterC, sourceConfig)
            }

            images.add(imageItem)
        }

        // Keep the loading dialog visible for at least 500 ms
        val dialog = Ref.LongRef()
        // The delay stays 0 when the dialog is not showing or has no start time. Started 200 ms
        // earlier, it comes to 300 ms, and started 700 ms earlier it is clamped from -200 to 0.
        if (self.loadingDialog?.isShowing == true) {
            if (self.loadingStartTime > 0) {
                dialog.element = 500 - (System.currentTimeMillis() - self.loadingStartTime)
                if (dialog.element < 0) {
                    dialog.element = 0L
                }
                // The start time is cleared, so a later call does not apply the minimum display
                // time again.
                self.loadingStartTime = 0L
            }
        }
        // The images and the delay cross to the UI thread in one runnable, since the activity's
        // views must not be touched from the disk executor.
        self.uiHandler.post(
            ScanResultRunnable(
                self,
                dialog,
                images
            )
        )
    }
}
