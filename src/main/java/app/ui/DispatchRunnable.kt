/*
 * Runs one of 29 numbered actions, or a fallback layout request, on the object it was built with.
 * The constructor stores a target and a case number, and run() switches on the number, casts the
 * target to the type that case expects, and calls into it. Several cases first check for a closed
 * screen, a detached view or a missing field and return quietly; the rest call straight through.
 * Each case casts without checking, so the caller must pair every case number with a target of the
 * matching type, or run() throws ClassCastException. Nothing is kept between runs beyond the two
 * constructor values.
 */
package app.ui

import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.source.k_2
import app.ads.ContextFactory
import app.analytics3.AnalyticsBridge
import app.analytics3.AnalyticsTracker
import app.callbacks2.PdfPageHolder
import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import app.preview.listeners.PasswordCallback
import app.jalratec.JalraTecParseManager
import ads.banner.BannerAdController
import com.inmobi.media.J4_2
import com.inmobi.media.M1_2
import com.inmobi.media.S0_2
import com.inmobi.media.e3_2
import com.inmobi.media.l9_2
import com.inmobi.media.we_2
import base.HostActivity
import lib.zj.pdfeditor.PDFPageView
import lib.zj.pdfeditor.text.editor.FillFormEditor
import lib.zj.pdfeditor.text.editor.TextEditorController
import elrolia.ColorPickerFragment
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderDecryptAndCopyExecutor
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewWatermarkGuideView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY2MainTabView
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView
import pdf.pdfreader.viewer.editor.free.pdfview.PDFTextEditorMode
import pdf.pdfreader.viewer.editor.free.pdfview.PreviewToolsHelper
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditChooserActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.SystemBarsHelper
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed
import state.AppStateHolder
import sync.StateHolderSync
import textfield.AlphaTarget
import textfield.HeightTarget

/** Runs one of several posted tasks, selected by [caseId], against [target]. */
class DispatchRunnable(@JvmField val target: Any, @JvmField val caseId: Int) : Runnable {
    /**
     * Can run any number of times; each run repeats the same action on the same target, since
     * neither field changes.
     */
    override fun run() {
        val obj = target
        // Any caseId outside 0 to 28, negatives included, falls to the else branch, which needs a
        // View target.
        when (caseId) {
            0 -> {
                val passwordCheckDialog = obj as FadingPopup
                // Does nothing if the popup is already hidden or has no panel, so a late run after
                // dismissal has no effect.
                if (!passwordCheckDialog.isShowing) {
                    return
                }
                val panel: View? = passwordCheckDialog.panel
                if (panel == null) {
                    return
                }
                // The hiding flag is set before the 500 ms fade starts, and the same popup is
                // handed to FadeOutListener for when the animation ends.
                passwordCheckDialog.hiding = true
                panel.animate().alpha(0.0f).setDuration(500L).setListener(FadeOutListener(passwordCheckDialog)).start()
            }
            1 -> {
                val previewTestY2MainTabView = obj as PreviewTestY2MainTabView
                if (ContextExtensions.isContextAlive(previewTestY2MainTabView.context)) {
                    previewTestY2MainTabView.refreshTabs()
                }
            }
            2 -> {
                val fillFormEditor = obj as FillFormEditor
                val pageView: PDFPageView? = fillFormEditor.pageView
                // A missing or detached page view stops the run before the editor is marked dirty,
                // so no redraw is asked of a view that is off screen.
                if (pageView == null || !pageView.isAttachedToWindow) {
                    return
                }
                fillFormEditor.dirty = true
                pageView.redraw()
            }
            3 -> TextEditorController.startEditing((obj as PdfPageHolder).page)
            4 -> {
                val channel: AnalyticsTracker? = AnalyticsBridge.channel
                // With no analytics channel set, nothing is tracked and the banner's placement
                // name is never read.
                if (channel == null) {
                    return
                }
                channel.trackOnMainThread((obj as BannerAdController).getPlacementName(), false, ContextFactory(4))
            }
            5 -> {
                val period = obj as k_2
                if (period.M) {
                    return
                }
                period.q.e(period)
            }
            6 -> (obj as BooleanCallback).invoke(false)
            7 -> FillFormTabView.updateTabState(obj as FillFormTabView)
            8 -> (obj as ReaderEditChooserActivity).finish()
            9 -> {
                val helper = obj as com.google.android.material.search.e_2
                val set = helper.d(true)
                set.addListener(com.google.android.material.search.a_2(helper))
                set.start()
            }
            10 -> (obj as AlphaTarget).updateState(true)
            11 -> {
                val heightTarget = obj as HeightTarget
                // The popup state is read once and the same value feeds both the collapsed update
                // and the stored toastCollapsed flag, so the two cannot disagree within one run.
                val isPopupShowing = heightTarget.dropdownView.isPopupShowing
                heightTarget.updateCollapsedState(isPopupShowing)
                heightTarget.toastCollapsed = isPopupShowing
            }
            12 -> {
                // Without a state holder the whole merge is skipped, and the pending batches stay
                // as they are for a later run.
                if (StateHolderSync.stateHolder == null) {
                    return
                }
                AppStateHolder.prepare()
                // Move each pending batch into its live data and clear the batch.
                val pendingRecent = AppStateHolder.pendingRecent
                // A null or empty batch is skipped. Otherwise it is appended to the current list,
                // or to a new one if none exists, and the value is assigned back. The batch is
                // cleared only after that. For example, 3 recent items plus 2 pending gives a list
                // of 5 and an empty pending batch.
                if (pendingRecent != null && pendingRecent.isNotEmpty()) {
                    val recentLiveData = AppStateHolder.recentLiveData
                    var list = recentLiveData.value
                    if (list == null) {
                        list = ArrayList()
                    }
                    list.addAll(pendingRecent)
                    // The list is assigned back even when the same list object was extended in
                    // place, so whatever reads the value receives a fresh assignment.
                    recentLiveData.value = list
                    pendingRecent.clear()
                }
                val pendingBookmarked = AppStateHolder.pendingBookmarked
                if (pendingBookmarked != null && pendingBookmarked.isNotEmpty()) {
                    val bookmarkedLiveData = AppStateHolder.bookmarkedLiveData
                    var list = bookmarkedLiveData.value
                    if (list == null) {
                        list = ArrayList()
                    }
                    list.addAll(pendingBookmarked)
                    bookmarkedLiveData.value = list
                    pendingBookmarked.clear()
                }
                val pendingHistory = AppStateHolder.pendingHistory
                if (pendingHistory != null && pendingHistory.isNotEmpty()) {
                    val historyLiveData = AppStateHolder.historyLiveData
                    var list = historyLiveData.value
                    if (list == null) {
                        list = ArrayList()
                    }
                    list.addAll(pendingHistory)
                    historyLiveData.value = list
                    pendingHistory.clear()
                }
            }
            13 -> {
                val pageManagerController = obj as PDFPageManagerActivity
                // Pages are refreshed only while the activity is neither finishing nor destroyed,
                // since this run may come after the screen has closed.
                if (!isFinishingOrDestroyed(pageManagerController)) {
                    pageManagerController.refreshPages()
                }
            }
            14 -> {
                val hostActivity = obj as HostActivity
                // The work is reposted to the main handler, so it runs on a later pass of the main
                // loop, not inside this run.
                JalraTecParseManager.getMainHandler().post {
                    // Both checks run inside the posted block, so they see the activity as it is
                    // when that block runs, not when this case ran.
                    if (ActivityExtensions.isAvailable(hostActivity) && hostActivity is ReaderSplashActivity) {
                        hostActivity.continueLaunch(true)
                    }
                }
            }
            15 -> {
                val colorPickerFragment = obj as ColorPickerFragment
                // The selection is applied only when the fragment reports itself ready and is not
                // closing. Otherwise the run does nothing.
                if (colorPickerFragment.isReady() && !colorPickerFragment.isClosing) {
                    colorPickerFragment.applySelection()
                }
            }
            16 -> (obj as ReaderPreviewActivity).refreshPreview()
            17 -> {
                val readerPreviewActivity = (obj as PreviewToolsHelper.InsertImageAction).helper.activity
                // The pending flag, tool mode, editor mode and image source are all set on the
                // activity before startImageInsert is called.
                readerPreviewActivity.imageInsertPending = true
                readerPreviewActivity.setToolMode(2)
                readerPreviewActivity.editorMode = PDFTextEditorMode.INSERT_IMG
                readerPreviewActivity.imgFrom = kotlin.collections.i_2.k("LmkIdyhvKHVw", "VlTo5gg6")
                ReaderPreviewActivity.startImageInsert(readerPreviewActivity)
                // The analytics event is sent only when the activity allows tracking. Image
                // insertion has already started either way.
                if (readerPreviewActivity.shouldTrackEvents()) {
                    ReaderPreviewActivity.trackEvent(
                        kotlin.collections.i_2.k("VG8wZRVlEGl0", "Bm7BJtzE"),
                        kotlin.collections.i_2.k("V28GZS90L3h0", "JH4tpJ6q")
                    )
                }
            }
            // Only hides the activity's loading view. Nothing is checked first.
            18 -> (obj as ReaderPreviewActivity.ProgressCallback).activity.loadingView.visibility = View.GONE
            19 -> {
                val passwordCallback = obj as PasswordCallback
                passwordCallback.activity.reloadDocument()
            }
            20 -> (obj as ReaderDecryptAndCopyExecutor).decryptAndCopy()
            21 -> J4_2.a(obj as J4_2)
            22 -> M1_2.f(obj as M1_2)
            23 -> S0_2.e(obj as S0_2)
            24 -> e3_2.a(obj as e3_2)
            25 -> l9_2.b(obj as l9_2)
            26 -> we_2.b(obj as we_2)
            27 -> {
                val readerConvertPreviewActivity = obj as ReaderConvertPreviewActivity
                val vipBadge: ImageView? = readerConvertPreviewActivity.vipBadge
                // The badge is hidden and the container shown whenever they exist, even in
                // full-screen mode.
                if (vipBadge != null) {
                    vipBadge.visibility = View.GONE
                }
                val containerLayout: View? = readerConvertPreviewActivity.containerLayout
                if (containerLayout != null) {
                    containerLayout.visibility = View.VISIBLE
                }
                // In full-screen mode the run ends here and the system bar colors and icons are
                // left unchanged.
                if (readerConvertPreviewActivity.isFullScreen) {
                    return
                }
                val window: Window = readerConvertPreviewActivity.window
                // The bar colors are set first, with 0 and a color resolved from the activity's
                // resources. The bar icons are then switched with false.
                SystemBarsHelper.setBarColors(window, 0, ContextCompat.getColor(readerConvertPreviewActivity, 2131101232))
                val barsWindow: Window = readerConvertPreviewActivity.window
                SystemBarsHelper.setLightBarIcons(barsWindow, false)
            }
            // Asks the watermark guide view to dismiss itself. No state is checked beforehand.
            28 -> (obj as PreviewWatermarkGuideView).dismissGuide()
            else -> (obj as View).requestLayout()
        }
    }
}
