/*
 * Dispatches one Callback over ten branches chosen by kind, casting the captured objects first and
 * second and the argument p1 to the types each branch expects. Kinds 1 and 4 pass a
 * SQLiteConnection to a DAO adapter and return its result, while every other branch acts on views,
 * activities or fragments and returns Unit. Objects that don't match a branch's casts throw
 * ClassCastException, and any kind outside 0 to 8 runs the image chooser click branch.
 */
package app.async

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import functions.Callback
import app.adapters.ImageChooseAdapter
import app.analytics.EventLogger
import app.binding.PreviewBinding2
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.isFeatureUnlocked
import base.HostActivity
import app.logging.Tracer
import androidx.sqlite.SQLiteConnection
import app.ui.tasks.FeedbackDaoImpl
import app.view.ViewUtils
import analytics.WidgetShortcuts
import preview.PreviewConfig
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity
import pdf.pdfreader.viewer.editor.free.feature.app_widget.ui.dialog.ShortcutType
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionRetainFragment
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.state.SubscriptionRetainPage
import pdf.pdfreader.viewer.editor.free.feature.faq.db.FaqFeedbackEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderDao
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.R2LevelView

/**
 * kind, first and second are fixed at construction, so one instance always runs the same branch
 * with the same objects.
 */
class ActionCallback(
    val kind: Int,
    val first: Any,
    val second: Any
) : Callback {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val hasText = p1 as Boolean
                // Scrolls only when p1 is true and the expand view is still attached, so a
                // detached view is never scrolled to.
                if (hasText && (first as AnnotateTabExpandView).isAttachedToWindow) {
                    (second as PreviewAnnotateSubTabView).scrollToView(first)
                }
                return Unit
            }
            1 -> {
                val db = p1 as SQLiteConnection
                // The insert adapter's return value is passed straight back, so the caller gets
                // the insert result rather than Unit.
                return (first as FeedbackDaoImpl).insertAdapter.insert(db, second as FaqFeedbackEntity)
            }
            2 -> {
                val isGranted = p1 as Boolean
                // When p1 is false nothing is logged or started; when true, the logged event
                // carries the shortcut type's label and the guide opens for that same type.
                if (isGranted) {
                    EventLogger.logEvent(
                        first as HostActivity,
                        kotlin.collections.i_2.k("KGUfbTFzK2kbbg==", "H9S9r1Tl"),
                        kotlin.collections.i_2.k("O3UZcyhlKm0TdTpkEV82aDp3", "E64a9GhZ"),
                        WidgetShortcuts.labelFor(second as ShortcutType),
                        false
                    )
                    HomeScreenPermissionGuideActivity.Starter.start(first, second)
                }
                return Unit
            }
            3 -> {
                val view = p1 as View
                val isFreeTrial = first as Boolean
                val context = second as SubscriptionRetainFragment
                // first picks the path: true moves the retain view model to the free-trial page,
                // false exits through the fragment.
                if (isFreeTrial) {
                    context.retainViewModel.switchPage(SubscriptionRetainPage.FREE_TRIAL_RETAIN)
                } else {
                    context.retainViewModel.exit(context)
                }
                return Unit
            }
            4 -> {
                val db = p1 as SQLiteConnection
                // The whole list goes to the batch adapter in one call on the given connection,
                // and its result is returned.
                return (first as FolderDao).batchAdapter.handleMultiple(db, second as List<*>)
            }
            5 -> {
                val isSaved = p1 as Boolean
                val callback = second as ImageTextEditorActivity.EditorSaveCallback
                val activity = first as ImageTextEditorActivity
                // The callback is confirmed before storage permission is requested, so onConfirmed
                // runs whether or not permission is later granted.
                if (isSaved) {
                    val eventName = kotlin.collections.i_2.k("KGUfbTFzK2kbbgwxRF82YSNlJm9CdT1fF2wZY1Mg", "tp8Jx30Q")
                    Tracer.trace(eventName)
                    callback.onConfirmed()
                    activity.requestStoragePermission(
                        object : BasePdfActivity.PermissionCallback {
                            override fun onResult(isSuccess: Boolean) {
                                if (isSuccess) {
                                    val s = kotlin.collections.i_2.k("JGVCbTxzH2kObjoxYF8GYSJlRW8SdRdfXG8oZQ==", "jzrI8FDC")
                                    Tf.k0_2.B(s)
                                }
                                // shouldCountSave is cleared after the first counted result, so a
                                // repeated permission result doesn't finish or count the save
                                // twice.
                                if (activity.shouldCountSave) {
                                    activity.onSaveFinished()
                                    // The counter is only read and raised while the feature is
                                    // locked; a stored 2 becomes 3.
                                    if (!activity.isFeatureUnlocked()) {
                                        val prefs = xe.a_2.c
                                        var count = prefs.i()
                                        // The stored counter stops at 3
                                        if (count < 3) {
                                            count++
                                            val property = xe.a_2.d[0]
                                            xe.a_2.e.c(prefs, property, count)
                                        }
                                    }
                                    activity.shouldCountSave = false
                                }
                            }
                        },
                        kotlin.collections.i_2.k("J2FGZQpwA3AUcA==", "NvRAltwG")
                    )
                } else {
                    // When not saved, the preview count is raised by one through its property
                    // delegate before the declined event is traced and the callback told.
                    val pc = PreviewConfig.instance
                    val count = pc.getPreviewCount()
                    // The stored count stops growing once it reaches 3.
                    if (count < 3) {
                        PreviewConfig.countDelegate.setValue(pc, PreviewConfig.propertyDelegates[0], count + 1)
                    }
                    Tracer.trace(kotlin.collections.i_2.k("JGVCbTxzH2kObjoxYF8GYSJlRW8SdRdfNGwDYyYg", "1cQ8WjMm"))
                    callback.onDeclined()
                }
                return Unit
            }
            6 -> {
                p1 as View
                val binding = first as PreviewBinding2
                val layout = binding.panel
                val isVisible = layout.visibility == View.VISIBLE
                val helper = second as PDFAutoCaptureHelper
                // Tapping toggles the panel: if it is already visible the helper dismisses it,
                // otherwise the overlay is activated and the panel and action view are shown.
                if (isVisible) {
                    helper.dismissPanel()
                } else {
                    helper.setOverlayActive(true)
                    layout.visibility = View.VISIBLE
                    val captureBinding = helper.binding
                    ViewUtils.show(captureBinding.actionView)
                    // The action view presses the capture button (copied from app.action.ClickHandler kind 21, which stays out of the build).
                    captureBinding.actionView.setOnClickListener { helper.binding.captureButton.callOnClick() }
                    // Only mode 0 starts capture here, and only while the running flag is clear;
                    // setting it first keeps a second tap during capture from starting another
                    // run, and cancelled and progress are reset to false and 0 so each run starts
                    // fresh.
                    if (helper.mode == 0) {
                        val running = helper.running
                        if (!running.get()) {
                            running.set(true)
                            helper.cancelled.set(false)
                            helper.progressModel().setProgress(0)
                            helper.startCapture()
                        }
                    }
                }
                return Unit
            }
            7 -> {
                // Fills the params passed as p1 from the level view's id and a top margin read
                // from a dimension resource through the helper's context.
                val params = p1 as ConstraintLayout.b
                params.j = (first as R2LevelView).id
                params.t = 0
                params.v = 0
                params.topMargin = (second as PDFAutoCaptureHelper).context.resources.getDimensionPixelSize(2131165830)
                params.F = 0.5f
                return Unit
            }
            8 -> {
                val isSuccess = p1 as Boolean
                val activity = first as CameraActivity
                activity.handleCapturedImages(second as ArrayList<*>)
                return Unit
            }
            else -> {
                p1 as View
                val adapter = first as ImageChooseAdapter
                // getOrNull guards the holder's position: if it is out of range, such as a
                // negative position, the click returns Unit without logging or opening anything.
                val imagePath = adapter.items.getOrNull(
                    (second as ImageChooseAdapter.ImageHolder).adapterPosition
                ) ?: return Unit
                val path = imagePath.id
                val activity = adapter.callback.activity
                // Two events are logged per click, one valued with the default title plus _total
                // and one with the title joined to the suffix; title T and suffix S give T_total
                // and T_S.
                EventLogger.logEvent(
                    activity,
                    kotlin.collections.i_2.k("MG0kcwlsVmN0", "H2YCl31d"),
                    kotlin.collections.i_2.k("PW1XczBsCWMVXxNpNXcqYzhpVms=", "CLRht3cd"),
                    activity.getDefaultTitle() + "_total",
                    false
                )
                EventLogger.logEvent(
                    activity,
                    kotlin.collections.i_2.k("HW0Qc1xsMGN0", "sjtw9Ucy"),
                    kotlin.collections.i_2.k("MW0Kcz1sPWMAXyVpEXcaYzlpNWs=", "I9pV0lJJ"),
                    activity.getDefaultTitle() + "_" + activity.getSuffix(),
                    false
                )
                // The chooser panel and dim view are hidden before the item is opened by its id.
                activity.chooserPanel.visibility = View.GONE
                ViewUtils.hide(activity.dimView)
                activity.openItem(path)
                return Unit
            }
        }
    }
}
