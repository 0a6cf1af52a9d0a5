/*
 * Runs one queued action per instance: the constructor fixes a target object and an integer kind,
 * and run picks a branch by kind, casts the target to the type that branch expects and calls into
 * it. Branches share no state, and nothing is kept between runs beyond the two constructor values.
 * The target must match the branch's type, because each branch starts with an unchecked cast that
 * throws ClassCastException on a mismatch. Every kind without its own branch, including 1, 6 and
 * 9, falls through to the error-dialog branch at the end.
 */
package app.dispatch

import anim.AnimatorCleanupListener
import app.ads.BannerController
import app.analytics.AnalyticsCollector
import app.analytics.PlayerEventInvocation
import app.billing.layout.SwitchedInvoker
import app.common.EventLogger
import app.common.TaskRunner
import app.dialog.FileInfoDialog
import app.reader.ReaderPageHost
import app.reader.TextEditHost
import app.ui.MotionHost
import app.ui.TitledTextDialog
import app.ui.ViewTask

import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.view.P_2

import com.adjust.sdk.ActivityHandler
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.E6_2
import com.inmobi.media.T7_2
import com.inmobi.media.Ya_2
import com.inmobi.media.c1_2
import com.inmobi.media.ec_2
import com.inmobi.media.ic_2
import com.inmobi.media.m6_2
import com.inmobi.media.t1_2
import com.inmobi.media.we_2

import kotlin.collections.i_2

import lib.zj.pdfeditor.multi_preview.MultiReaderView
import lib.zj.pdfeditor.text.editor.TextEditorController

import org.json.JSONObject

import pdf.pdfreader.viewer.editor.free.ads.standard.banner.BannerType
import pdf.pdfreader.viewer.editor.free.decrypt.ReaderDecryptAndCopyExecutor
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ActionCallback
import pdf.pdfreader.viewer.editor.free.utils.extension.isFinishingOrDestroyed

/** Runs one of several posted actions on [target], chosen by [kind]. */
class DispatchRunnable2(val target: Any, val kind: Int) : Runnable {
    /**
     * Works synchronously on the calling thread, and calling it again repeats the same action on
     * the same target.
     */
    override fun run() {
        val holder: Any = target
        when (kind) {
            0 -> {
                val state = holder as SelectionState
                state.items.clear()
                state.selectedItems.clear()
            }
            2 -> {
                val collector = holder as AnalyticsCollector
                // The timestamp is read once and used both as the event time and inside the
                // invocation, so both carry the same value.
                val eventTime = collector.currentEventTime()
                // 1028: player released event
                collector.sendEvent(eventTime, 1028, PlayerEventInvocation(eventTime, 3))
                collector.listeners.release()
            }
            3 -> {
                val view = holder as PdfEditTestPlanYView
                // One pixel size, read once from resources, becomes the minimum width of all three
                // containers.
                val dimensionPixelSize = view.resources.getDimensionPixelSize(2131166827)
                val binding = view.binding
                // The binding is re-read and null-checked before each container, so a missing
                // binding only skips that width change while the layout request and post below
                // still run.
                if (binding != null) {
                    binding.thirdContainer.minimumWidth = dimensionPixelSize
                }
                val binding1 = view.binding
                if (binding1 != null) {
                    binding1.secondContainer.minimumWidth = dimensionPixelSize
                }
                val binding2 = view.binding
                if (binding2 != null) {
                    binding2.firstContainer.minimumWidth = dimensionPixelSize
                }
                view.requestLayout()
                // Posting the follow-up ViewTask of kind 1 puts it on the view's message queue, so
                // it runs after this branch has returned and the layout has been requested.
                view.post(ViewTask(view, 1))
            }
            4 -> {
                val pageView = (holder as ReaderPageHost).readerView.currentPageView
                // When no page is current, the update is skipped.
                pageView?.update()
            }
            5 -> {
                TextEditorController.hideEditor((holder as TextEditHost).editor)
            }
            7 -> {
                val banner = holder as BannerController
                if (banner.bannerType != BannerType.None) {
                    banner.loadBanner()
                }
            }
            8 -> {
                val view = holder as SearchView
                val editText = view.k
                // The accessibility event is sent only when the field actually took focus.
                if (editText.requestFocus()) {
                    editText.sendAccessibilityEvent(8)
                }
                // When A is set and h returns a controller, the keyboard is requested through that
                // controller and the branch returns early; otherwise it falls back to the
                // InputMethodManager call below.
                if (view.A) {
                    val controller = P_2.h(editText)
                    if (controller != null) {
                        controller.a.f(8)
                        return
                    }
                }
                // The !! throws if the system service cannot be obtained.
                ContextCompat.getSystemService(editText.context, InputMethodManager::class.java)!!
                    .showSoftInput(editText, 1)
            }
            10 -> {
                (holder as TextInputLayout).e.requestLayout()
            }
            11 -> {
                val messaging = holder as FirebaseMessaging
                if (messaging.f.b()) {
                    messaging.h()
                }
            }
            12 -> {
                val pending = holder as AnimatorCleanupListener.Holder
                pending.event.action
                // The callback is completed with null, so it receives no result value.
                pending.callback.complete(null)
            }
            13 -> {
                val controller = holder as PDFPageManagerActivity
                // The loading view is shown only while the activity is neither finishing nor
                // destroyed, and only if it exists; 0 is View.VISIBLE.
                if (!controller.isFinishingOrDestroyed()) {
                    val view = controller.findLoadingView()
                    if (view != null) {
                        view.visibility = 0
                    }
                }
            }
            14 -> {
                androidx.activity.k_2.m(holder as androidx.activity.k_2)
            }
            15 -> {
                (holder as ActionCallback).invoke(emptyList())
            }
            16 -> {
                ActivityHandler.j(holder as ActivityHandler)
            }
            17 -> {
                (holder as ReaderDecryptAndCopyExecutor).isExecuting = false
            }
            18 -> {
                InMobiAudio.a(holder as InMobiAudio)
            }
            19 -> {
                val view = holder as MultiReaderView
                // Reset, child refresh and layout request run in that order, so the layout pass
                // sees the refreshed children.
                view.resetLayout()
                view.refreshChildren()
                view.requestLayout()
            }
            // This kind and the others up to 28 only cast the target and hand it to a static
            // helper; 22 is the one whose target is a JSONObject, and 27 takes
            // com.inmobi.media.k_2.
            20 -> {
                E6_2.b(holder as E6_2)
            }
            21 -> {
                T7_2.a(holder as T7_2)
            }
            22 -> {
                Ya_2.b(holder as JSONObject)
            }
            23 -> {
                c1_2.a(holder as c1_2)
            }
            24 -> {
                ec_2.a(holder as ec_2)
            }
            25 -> {
                ic_2.a(holder as ic_2)
            }
            26 -> {
                m6_2.b(holder as m6_2)
            }
            27 -> {
                t1_2.b(holder as com.inmobi.media.k_2)
            }
            28 -> {
                we_2.c(holder as we_2)
            }
            else -> {
                val activity = holder as ReaderConvertPreviewActivity
                // The dialog is created on first use and kept on the activity, so later runs reuse
                // it.
                if (activity.errorDialog == null) {
                    activity.errorDialog = TitledTextDialog(activity, SwitchedInvoker(activity, 5))
                }
                val dialog = activity.errorDialog
                // Title and message are set again on every run, not only when the dialog is
                // created.
                if (dialog != null) {
                    val string = activity.resources.getString(2131952192)
                    dialog.setTitleAndMessage(activity.resources.getString(2131953875), string)
                }
                activity.errorDialog?.show()
                // The event name is the activity's source name plus _error; a source name of home
                // logs home_error.
                EventLogger.log(activity, activity.sourceName() + "_error")
            }
        }
    }
}
