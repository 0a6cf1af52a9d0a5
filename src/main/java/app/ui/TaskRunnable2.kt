/*
 * Wraps three unrelated jobs in one Runnable, chosen by which constructor builds it. Type 0
 * forwards a password result to PasswordDialog.listener. Type 1 refreshes PDFPageManagerActivity
 * after a new ReaderPDFCore is ready. Type 2 loads a page thumbnail into an ImageView. Every
 * constructor stores its arguments in the same generic fields, and run casts them back according
 * to taskType, so what each field means depends on the type.
 */
package app.ui

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import app.callbacks.MultiTypeCallback
import app.callbacks3.PageRestoreTask
import app.callbacks3.PageRotateTask
import app.config.PageSettings
import app.pagemanager.model.PageItem
import app.pagemanager.thumbnail.ThumbnailSpec
import lib.zj.pdfeditor.ReaderPDFCore
import elrolia.ColorPickerFragment
import elrolia.PageAdjustTask
import pdf.pdf2image.render.BitmapLoader
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive
import java.io.Serializable
import kotlin.jvm.internal.Ref

class TaskRunnable2 : Runnable {

    /**
     * Set only by the constructors: the PasswordDialog one gives 0, the PDFPageManagerActivity one
     * gives 1, and the ImageView one gives 2.
     */
    val taskType: Int
    /**
     * KeyEvent.Callback is a supertype shared by PasswordDialog, ImageView and the activity.
     * Serializable likewise covers PdfPreviewEntity and both Ref holders.
     */
    val caller: KeyEvent.Callback
    val param: Any
    val flag: Boolean
    val extra: Any
    val callback: Serializable

    constructor(caller: PasswordDialog, param: String, flag: Boolean, extra: String, callback: PdfPreviewEntity) {
        taskType = 0
        this.caller = caller
        this.param = param
        this.flag = flag
        this.extra = extra
        this.callback = callback
    }

    constructor(caller: ImageView, param: ThumbnailSpec, extra: PageItem, callback: Ref.ObjectRef<*>, flag: Boolean) {
        taskType = 2
        this.caller = caller
        this.param = param
        this.extra = extra
        this.callback = callback
        this.flag = flag
    }

    constructor(caller: PDFPageManagerActivity, param: ArrayList<*>, extra: ReaderPDFCore, flag: Boolean, callback: Ref.IntRef) {
        taskType = 1
        this.caller = caller
        this.param = param
        this.extra = extra
        this.flag = flag
        this.callback = callback
    }

    override fun run() {
        when (this.taskType) {
            0 -> {
                // Does nothing when the dialog has no listener.
                val listener = (this.caller as PasswordDialog).listener
                if (listener != null) {
                    listener.onPasswordEntered(param as String, flag, extra as String, callback as PdfPreviewEntity)
                }
            }
            1 -> {
                val activity = this.caller as PDFPageManagerActivity

                if (activity.isActiveAndAlive()) {
                    try {
                        val activeFragments = activity.supportFragmentManager.c.g()

                        // Only the first ColorPickerFragment among the fragments is considered.
                        val colorPickerFragments = ArrayList<ColorPickerFragment>()
                        for (fragment in activeFragments) {
                            if (fragment is ColorPickerFragment) {
                                colorPickerFragments.add(fragment)
                            }
                        }
                        val activeColorPicker = colorPickerFragments.firstOrNull()

                        // PageAdjustTask goes to the background executor only when that fragment's
                        // z() is true and its C is false. Any exception in this block is
                        // swallowed, so the refresh below still runs.
                        if (activeColorPicker != null && activeColorPicker.z() && !activeColorPicker.C) {
                            val executor = AppExecutors.getInstance().backgroundExecutor
                            executor.execute(PageAdjustTask(activeColorPicker, 1))
                        }
                    } catch (e: Exception) {}

                    val mainHandler = activity.handler
                    // Drops a pending refreshRunnable before the refresh below, then hides the tip
                    // view on the main thread.
                    mainHandler.removeCallbacks(activity.refreshRunnable)
                    mainHandler.post {
                        val view = activity.getTipView()
                        view?.visibility = View.GONE
                    }

                    val core = activity.readerCore
                    // Registers MultiTypeCallback(activity, 6) as the page-manager state listener
                    // on the activity's current core, if it has one.
                    core?.setPageManagerStateListener(MultiTypeCallback(activity, 6))

                    val currentPages = activity.pages
                    activity.updatePageCountText(currentPages.size)

                    // The selection is rebuilt from param: it is cleared first, then refilled when
                    // the list is non-empty, so an empty list leaves nothing selected.
                    activity.selectionModel.clearSelection()

                    val selectedPages = param as ArrayList<*>
                    if (!selectedPages.isEmpty()) {
                        activity.selectionModel.addSelection(selectedPages)
                    }

                    val newCore = extra as ReaderPDFCore

                    // The adapter is pointed at the new core before its items are replaced with
                    // activity.pages and redrawn.
                    activity.pageAdapter.reader = newCore

                    val pageAdapter = activity.pageAdapter
                    pageAdapter.items.clear()
                    pageAdapter.items.addAll(currentPages)
                    pageAdapter.notifyDataSetChanged()

                    val allSelected = activity.isAllSelected()
                    // A null selection list counts as 0 selected.
                    val selectedCount = (activity.selectionModel.selectedPages.value as ArrayList<*>?)?.size ?: 0
                    activity.updateButtons(selectedCount, allSelected)

                    if (activity.savedListState != null) {
                        // Restores the list's saved scroll state, if there is one, before the
                        // explicit scroll below.
                        activity.binding.recyclerView.layoutManager?.onRestoreInstanceState(activity.savedListState)
                    }

                    // Scrolls only when isFirstLaunch is already true: flag picks
                    // activity.initialPage, otherwise the position held in callback is used, and
                    // the scroll is skipped when that position is -1. A run that finds
                    // isFirstLaunch false only sets it to true, so the next run scrolls.
                    if (activity.isFirstLaunch) {
                        if (flag) {
                            activity.scrollToPosition(activity.initialPage)
                        } else {
                            val positionRef = callback as Ref.IntRef
                            val scrollPos = positionRef.element
                            if (scrollPos != -1) {
                                activity.scrollToPosition(scrollPos)
                            }
                        }
                    } else {
                        activity.isFirstLaunch = true
                    }

                    activity.scheduleRefresh()

                    val finalAllSelected = activity.isAllSelected()
                    // The select-all box is updated only while the selection bar is visible.
                    val isSelectionNeeded = activity.binding.selectionBar.visibility == View.VISIBLE
                    if (isSelectionNeeded) {
                        activity.binding.selectAllCheck.isChecked = finalAllSelected
                    }

                    val currentResultCode = activity.pendingResultCode

                    // Code 1 is cleared and DelayedGlobalTask(activity, 12) is posted after 200
                    // ms. Code 2 is cleared and PageRestoreTask is posted only when pageSwitcher
                    // exists; otherwise it stays 2 for a later run. Any other code is left as it
                    // is.
                    when (currentResultCode) {
                        1 -> {
                            activity.pendingResultCode = 0
                            mainHandler.postDelayed(DelayedGlobalTask(activity, 12), 200)
                        }

                        2 -> {
                            if (activity.pageSwitcher != null) {
                                activity.pendingResultCode = 0
                                mainHandler.postDelayed(PageRestoreTask(activity, 2), 200)
                            }
                        }
                    }

                    // PageRotateTask is posted after 500 ms when the guide setting is on and the
                    // activity is not in selection mode.
                    val showGuide = PageSettings.instance.isGuideEnabled() && !activity.isSelectionMode
                    if (showGuide) {
                        mainHandler.postDelayed(PageRotateTask(activity, 1), 500)
                    }
                }
            }
            else -> {
                // Type 2 hands the ImageView, spec, page item, result holder and flag to
                // BitmapLoader.loadThumbnail.
                val resultRef = callback as Ref.ObjectRef<*>
                BitmapLoader.loadThumbnail(caller as ImageView, param as ThumbnailSpec, extra as PageItem, resultRef, flag)
            }
        }
    }

}
