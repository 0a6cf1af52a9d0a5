/*
 * Runs one of many unrelated deferred actions chosen by an integer kind, so a single Runnable type
 * can be posted to a handler, view or executor for each of them. The constructor stores a target
 * and a kind; run() casts the target to the type that kind expects and acts on it once. Most
 * branches refresh, hide or clear state on a view, dialog or editor. Others build a popup list of
 * security questions, reconcile stored pending subscription records against owned purchases, or
 * dispatch one animation frame and schedule the next. The caller must pair each kind with a target
 * of the matching type, or the cast throws ClassCastException.
 */
package app.ui

import android.animation.ValueAnimator
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ListPopupWindow

import androidx.activity.ComponentActivity

import com.android.billingclient.api.Purchase
import com.google.android.material.search.SearchView
import com.inmobi.media.l9_2
import com.inmobi.media.v6_2

import java.util.ArrayList
import java.util.Objects

import lib.zj.office.pg.control.Presentation
import lib.zj.office.wp.control.Word
import lib.zj.office.system.OfficeController
import lib.zj.pdfeditor.PDFPageView
import lib.zj.pdfeditor.ReaderPDFCore
import lib.zj.pdfeditor.multi_preview.MultiPageView
import lib.zj.pdfeditor.text.editor.FillFormEditor
import lib.zj.pdfeditor.text.editor.TextEditor

import org.json.JSONArray

import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewPageManageGuideView
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewWatermarkGuideView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.adapter.SecurityQuestionSelectAdapter
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.PopupItemClickListener
import pdf.pdfreader.viewer.editor.free.feature.security.ui.vm.DismissCallback
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewHelper
import pdf.pdfreader.viewer.editor.free.ui.widget.act.ReaderEditSearchActivity
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors
import pdf.pdfreader.viewer.editor.free.utils.extension.ActivityExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.forceShowKeyboard

import app.adloader.AdLoader
import app.analytics3.AnalyticsBridge
import app.animation.AnimationHost
import app.animation.RunnableFrameCallback
import app.analytics2.SubscribeTask
import app.dialog.BaseReaderDialog
import app.callbacks2.EditorOwner
import app.callbacks2.TextHighlightState
import app.motion.SlideCallback
import app.progress.DocumentLoader
import app.ads2.Logger2 as LogUtils
import app.ads2.PdfReaderHolder
import app.ads2.ViewModelCallback
import ads.banner.AdState
import app.state.AdStateAction

/**
 * The kind is not checked against the target; any kind outside 0 to 28, including negative values,
 * falls to the else branch and is cast to PreviewWatermarkGuideView.
 */
class DispatchRunnable2(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Declared outside the when so that only kind 1 assigns it; every other branch leaves it
        // null.
        var viewToAlign: View? = null
        when (kind) {
            0 -> {
                val dialog = target as FadingPopup
                // The runnable can fire after the dialog was dismissed, so a hidden dialog returns
                // before any view is touched.
                if (!dialog.isShowing) return
                val hint = dialog.hintView
                if (hint != null) {
                    // The threshold is inclusive: a retryCount2 of 90 or more picks the first
                    // string, and 89 picks the second.
                    hint.text = if (dialog.retryCount2 >= 90) {
                        dialog.context.getString(R.string.open_acro_ProgressDialog_Please_Wait)
                    } else {
                        dialog.context.getString(R.string.open_acro_ProgressDialog_Long_Time)
                    }
                }
            }
            1 -> {
                val dialog = target as PdfEditTestPlanYView
                // The options are edit text mode, add text and add image. Checked in the order
                // three, two, one, so the first selected option wins; with no selection nothing
                // is aligned.
                if (dialog.editAddImageView?.isSelected == true) {
                    viewToAlign = dialog.editAddImageView
                } else if (dialog.editAddTextView?.isSelected == true) {
                    viewToAlign = dialog.editAddTextView
                } else if (dialog.editTextModeView?.isSelected == true) {
                    viewToAlign = dialog.editTextModeView
                }
                // alignMarkEditView is called only when one of the three options is selected; with
                // none selected the mark stays where it was.
                if (viewToAlign != null) {
                    dialog.alignMarkEditView(viewToAlign)
                }
            }
            2 -> {
                val dialog = target as BaseReaderDialog
                // Skipped when the dialog is not showing, so a late post does not lay out a
                // dismissed dialog.
                if (dialog.isShowing) dialog.onLayoutUpdated()
            }
            3 -> {
                val dialog = target as FillFormEditor
                val formView = dialog.formView
                formView.refreshForm()
            }
            4 -> {
                val dialog = target as EditorOwner
                // Kinds 4, 5 and 6 share one pattern: they drop a piece of selection or highlight
                // state, then invalidate the owning view so the next draw no longer shows it.
                dialog.editor.activeSelection = null
                dialog.editor.view.invalidate()
            }
            5 -> {
                val dialog = target as TextHighlightState
                dialog.editor.highlight = null
                dialog.editor.pageView.invalidate()
            }
            6 -> {
                val dialog = target as TextEditor.TextEditorOwner
                dialog.owner.selectionHandle = null
                dialog.owner.view.invalidate()
            }
            7 -> {
                val channel = AnalyticsBridge.channel
                // With no channel the branch does nothing, and the target is not even cast.
                if (channel != null) {
                    val dialog = target as AdState
                    channel.trackOnMainThread(dialog.hostContext(), false, AdStateAction(2))
                }
            }
            8 -> {
                val animation = target as SlideCallback
                animation.update(true)
            }
            9 -> {
                val dialog = target as ReaderEditSearchActivity
                val searchInput = dialog.searchInput
                // A null search input skips the keyboard request rather than throwing.
                if (searchInput != null) {
                    searchInput.forceShowKeyboard()
                }
            }
            10 -> {
                val dialog = target as SecurityCreateActivity
                // The popup is built only while ActivityExtensions.isActive reports the activity
                // as active; otherwise the run does nothing.
                if (ActivityExtensions.isActive(dialog)) {
                    val viewModel = dialog.questionViewModel.value
                    val anchor = dialog.requireBinding().questionSelector
                    // Both callbacks are created before the popup and handed to its item-click and
                    // dismiss listeners, so they run later from those events.
                    val onItemSelected = DispatchLambda(dialog, 9)
                    val onDismiss = DispatchListener(dialog, 6)
                    try {
                        kotlin.collections.i_2.k("G2g1d05zDGNCcg50SyBHdTRzHGkfbnBkOW9BZCt3ISAlZTR1", "PXHZni3t")
                        LogUtils.TAG
                        val window = ListPopupWindow(dialog)
                        window.setAdapter(
                            SecurityQuestionSelectAdapter(
                                dialog,
                                viewModel.questionList.value,
                                viewModel.selectedQuestion
                            )
                        )
                        window.anchorView = anchor
                        // The popup takes the selector's current width so its rows line up with
                        // the anchor; a zero-width anchor gives a zero-width popup.
                        window.width = anchor.width
                        // A height of -2 is the platform WRAP_CONTENT value, so the list sizes to
                        // its rows.
                        window.height = -2
                        window.verticalOffset = dialog.resources.getDimensionPixelSize(2131165920)
                        // A modal popup takes input focus while it is shown.
                        window.isModal = true
                        // A failed background lookup is caught on its own so the popup still opens
                        // with its default background.
                        try {
                            window.setBackgroundDrawable(dialog.resources.getDrawable(2131231101))
                        } catch (e: Exception) {
                            kotlin.collections.i_2.k(
                                "EmFZbDBkTHQOIBZlJCARcjtwUW8VbkdtBm4wICxhNmszcl91O2Q=",
                                "rsGscENU"
                            )
                            LogUtils.TAG
                        }
                        window.setOnItemClickListener(PopupItemClickListener(viewModel, window, onItemSelected))
                        window.setOnDismissListener(DismissCallback(onDismiss, 0))
                        window.show()
                        // The selector is marked selected only after show() returns without
                        // throwing.
                        dialog.requireBinding().questionSelector.isSelected = true
                        kotlin.collections.i_2.k("HHICcDxvL25UbTZuASAhaSZwOmFLZSkgOXUVYwFzRmYtbAF5", "Jvd57FHp")
                    } catch (e: Exception) {
                        kotlin.collections.i_2.k("EmFZbDBkTHQOIBZoP3dVZCZvRWQNdwkgOGUedQ==", "EQYoUpDC")
                        LogUtils.TAG
                    }
                }
            }
            11 -> {
                val dialog = target as SearchView
                dialog.j()
            }
            12 -> {
                val dialog = target as PdfReaderHolder
                // If onDestroy throws, the assignment that follows is skipped and core keeps its
                // old reference.
                try {
                    dialog.core?.onDestroy()
                    dialog.core = null
                } catch (e: Exception) {
                    // Ignore
                }
            }
            13 -> {
                val dialog = target as ViewModelCallback
                dialog.onFinish(null)
            }
            14 -> {
                val dialog = target as AdLoader.AdLoaderHolder
                dialog.start()
            }
            15 -> {
                val config = BillingConfigImpl
                var savedData = config.pendingSubscriptions
                // Stored data is a JSON array of records; when nothing is stored the purchase list
                // is never read.
                if (!TextUtils.isEmpty(savedData)) {
                    val purchaseList = target as List<Purchase>
                    // An empty purchase list clears every stored record at once, because none of
                    // them can match.
                    if (purchaseList.isEmpty()) {
                        config.updatePendingSubscriptions("")
                    } else {
                        val time = System.currentTimeMillis()
                        try {
                            // Due records of owned purchases are submitted and removed;
                            // records without a matching purchase are removed as well.
                            val removeList = ArrayList<Int>()
                            val jsonArray = JSONArray(savedData)
                            // Worked case: records A (due time past), B (due time in the future)
                            // and C (no matching purchase), with purchases matching A and B. A is
                            // submitted and its index 0 is queued for removal, B is kept for a
                            // later run, and C's index 2 is queued. removeList ends as [0, 2].
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)
                                val recordId = jsonObject.optString(
                                    kotlin.collections.i_2.k("GXIuZRlJZA==", "qIvJkPIm")
                                )

                                var matched = false
                                if (purchaseList.isNotEmpty()) {
                                    for (purchase in purchaseList) {
                                        // A record matches on either equality or substring
                                        // containment. The break means each record is paired with
                                        // at most the first matching purchase.
                                        if (purchase.a() == recordId || purchase.a()?.contains(
                                                recordId
                                            ) == true
                                        ) {
                                            // The due time is inclusive: a record whose stored
                                            // time equals the current time is submitted.
                                            if (time >= jsonObject.optLong(
                                                    kotlin.collections.i_2.k("QHJaYTpGAW5ecw9UW21l", "U943Vhtl")
                                                )
                                            ) {
                                                val recordValue = jsonObject.optString(
                                                    kotlin.collections.i_2.k("O3Ufcj1uO3k=", "4EX5PpW5")
                                                )
                                                val recordKey = jsonObject.optString(
                                                    kotlin.collections.i_2.k("JHJfZCBjGElk", "YYiy2nFZ")
                                                )
                                                val recordNumber = jsonObject.optDouble(
                                                    kotlin.collections.i_2.k("ImFcdTBUA1MUbQ==", "bfJl2FPh")
                                                )
                                                // The task is queued on a background executor and
                                                // the record is removed from storage right away,
                                                // without waiting for the task's result.
                                                AppExecutors.getInstance().backgroundExecutor.execute(
                                                    SubscribeTask(
                                                        recordKey, recordId, recordValue, recordNumber
                                                    )
                                                )
                                                removeList.add(i)
                                            }
                                            matched = true
                                            break
                                        }
                                    }
                                }
                                if (!matched) {
                                    removeList.add(i)
                                }
                            }
                            if (removeList.isNotEmpty()) {
                                // Indices are removed from the highest down so earlier removals do
                                // not shift the ones still pending. In the example, removing 0
                                // first would move C to index 1 and index 2 would then be out of
                                // range.
                                for (i in removeList.size - 1 downTo 0) {
                                    jsonArray.remove(removeList[i])
                                }
                                savedData = jsonArray.toString()
                                // Storage is rewritten only when something was removed, so a run
                                // that changes nothing leaves the saved string untouched.
                                BillingConfigImpl.updatePendingSubscriptions(savedData)
                            }
                        } catch (e: Exception) {
                            // A parse or JSON error leaves the stored records exactly as they
                            // were.
                            e.printStackTrace()
                        }
                    }
                }
            }
            16 -> {
                val dialog = target as PDFPageManagerActivity
                val view = dialog.findLoadingView()
                view?.visibility = View.GONE
            }
            17 -> {
                val owner = target as ComponentActivity.f_2
                val call = owner.b
                if (call != null) {
                    call.run()
                    // The field is cleared only after the call returns, so a repeated post does
                    // nothing. If run() throws, the field keeps its value.
                    owner.b = null
                }
            }
            18 -> {
                val dialog = target as ReaderPreviewHelper.PendingAction
                val activity = dialog.owner.activity
                // All the state fields are set before applyState, so it reads the new state.
                // continueAction then runs only if the activity reports the state as not yet
                // handled.
                activity.actionTriggered = true
                activity.changeState(3)
                activity.actionSource = kotlin.collections.i_2.k("DmkmdwNvFHVw", "29xCsdmE")
                ReaderPreviewActivity.applyState(activity)
                ReaderPreviewActivity.trackEvent(
                    kotlin.collections.i_2.k("Em8VZSZlUGl0", "gVqgy4td"),
                    kotlin.collections.i_2.k("O28fZQdhNm5v", "rJQy7F5I")
                )
                if (!activity.isStateHandled()) {
                    activity.continueAction()
                }
            }
            19 -> {
                // Dispatches one animation frame to the registered callbacks
                val t = target as AnimationHost
                val host = t.dispatcher.host
                // The time passed to callbacks is read once, so every callback in this frame sees
                // the same value. The second read is used only to decide whether delayed starts
                // are due.
                val now = SystemClock.uptimeMillis()

                val uptime2 = SystemClock.uptimeMillis()
                var i = 0
                // The size is re-read on every pass, so a callback added during onFrame is also
                // run in this same frame.
                while (i < host.callbacks.size) {
                    val callback = host.callbacks[i]
                    // Null slots are skipped here and are compacted below only when listDirty is
                    // set.
                    if (callback != null) {
                        val start = host.delayedStartTimes[callback]
                        if (start != null) {
                            // A delayed callback runs only once its start time is strictly earlier
                            // than now. Its entry is then removed, so later frames call it
                            // directly. For example, a start of 1000 is still skipped when uptime
                            // is 1000 and runs at 1001.
                            if (start < uptime2) {
                                host.delayedStartTimes.remove(callback)
                                callback.onFrame(now)
                            }
                        } else {
                            callback.onFrame(now)
                        }
                    }
                    i++
                }
                if (host.listDirty) {
                    // Compaction walks backwards so removeAt does not shift indices that are still
                    // to be checked.
                    for (j in host.callbacks.size - 1 downTo 0) {
                        if (host.callbacks[j] == null) {
                            host.callbacks.removeAt(j)
                        }
                    }
                    // On API 33 and above the duration-scale listener is unregistered once no
                    // callbacks remain, and the holder is cleared so that it is not unregistered
                    // twice.
                    if (host.callbacks.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val poll = host.scaleListenerHolder
                        val listener = poll.listener
                        ValueAnimator.unregisterDurationScaleChangeListener(
                            listener
                        )
                        poll.listener = null
                    }
                    host.listDirty = false
                }
                // The next frame is posted only while callbacks remain, so the loop stops by
                // itself when the list empties.
                if (host.callbacks.size > 0) {
                    host.scheduler.choreographer.postFrameCallback(RunnableFrameCallback(host.frameRunnable))
                }
            }
            20 -> {
                val dialog = target as PDFPageView
                dialog.redraw(true, false)
            }
            21 -> {
                val dialog = target as ReaderPDFCore
                ReaderPDFCore.handleDeferred(dialog)
            }
            22 -> {
                val dialog = target as MultiPageView
                dialog.updateLayout(true)
            }
            23 -> {
                val dialog = target as com.inmobi.media.M1_2
                com.inmobi.media.M1_2.e(dialog)
            }
            24 -> {
                val dialog = target as com.inmobi.media.b
                com.inmobi.media.b.b(dialog)
            }
            25 -> {
                val dialog = target as l9_2
                l9_2.a(dialog)
            }
            26 -> {
                val dialog = target as v6_2
                v6_2.a(dialog)
            }
            27 -> {
                val dialog = target as DocumentLoader
                // A cancelled loader skips the forced layout entirely.
                if (!dialog.cancelled) {
                    // The controller must be an OfficeController or the cast throws. Presentation
                    // and Word expose an inner view, any other View is used as is, and anything
                    // else leaves view null so nothing happens.
                    val source = (dialog.officeKit.controller as OfficeController).view
                    var view: View? = null
                    if (source is Presentation) {
                        view = source.view.view
                    } else if (source is Word) {
                        view = source.printWord.listView
                    } else if (source is View) {
                        view = source
                    }
                    kotlin.collections.i_2.k("PG8hYSFvLXQg", "3W07r8HQ")
                    Objects.toString(view)
                    if (view != null) {
                        val metrics = dialog.metrics
                        // AT_MOST specs cap the view at the display size from metrics. With 1080
                        // by 2340 metrics the view measures no larger than that, then it is laid
                        // out at the origin with its measured size, so it has real bounds before
                        // it is drawn.
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                metrics.widthPixels,
                                View.MeasureSpec.AT_MOST
                            ),
                            View.MeasureSpec.makeMeasureSpec(
                                metrics.heightPixels,
                                View.MeasureSpec.AT_MOST
                            )
                        )
                        view.layout(
                            0,
                            0,
                            view.measuredWidth,
                            view.measuredHeight
                        )
                    }
                }
            }
            28 -> {
                val dialog = target as PreviewPageManageGuideView
                dialog.hide()
            }
            else -> {
                val dialog = target as PreviewWatermarkGuideView
                // Hiding is skipped for a view that is already detached from its window.
                if (dialog.isAttachedToWindow) {
                    dialog.hide()
                }
            }
        }
    }
}
