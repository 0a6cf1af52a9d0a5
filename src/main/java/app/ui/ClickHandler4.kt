/*
 * Implements a shared click listener whose `kind` picks one of 23 branches, each casting
 * `receiver` to the dialog, view, adapter or activity it acts on. The pair must match, or the
 * click throws ClassCastException. The branches cover dismissing dialogs with optional analytics,
 * choosing a compression level, a form tab or a page colour, copying selected PDF or OCR text,
 * applying TTS voice and speed, submitting feedback, reloading lists and closing screens. Any kind
 * not matched explicitly falls through to the final branch, which expects a DebugLogDialog.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.analytics.EventLogger
import app.debug.DebugLog
import app.ads2.ToastHelper
import app.binding.CompressBinding
import app.binding.ResultBinding
import app.dialog.BaseDialog
import app.dialog.BaseReaderDialog
import app.dialog2.PreviewHolder
import app.dialogs2.SecurityDialog
import app.editor.EditorEvents
import app.overlay.DebugLogDialog
import app.prefs.VoicePrefs
import app.preview.listeners.WatermarkGuideListener
import analytics.AppOpenTracker
import ocr.EventTracker
import kotlin.collections.StringDecoder
import lib.zj.pdfeditor.PageView
import lib.zj.pdfeditor.model.AnalyticsEvent
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageRGBColor
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewWatermarkGuideView
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.widget.FillFormTabView
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter.TTSVoiceAdapter
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSSpeedBottomSheetView
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.tts.TtsVoice
import pdf.pdfreader.viewer.editor.free.ui.act.BaseFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.PolicyOverloadActivity
import pdf.pdfreader.viewer.editor.free.ui.act.RecentAddedActivity
import pdf.pdfreader.viewer.editor.free.ui.act.SettingOpenWithGuideActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.ReaderDebugActivity
import support.EventOutlines

class ClickHandler4(@JvmField val receiver: Any, @JvmField val kind: Int) :
    View.OnClickListener {
    /**
     * The clicked view is used only for its context, in kinds 1, 11 and 20.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = receiver as DefaultAppDialog
                // The event is logged at most once per dialog instance, but the dialog is
                // dismissed on every click.
                if (!dialog.eventLogged) {
                    dialog.eventLogged = true
                    EventLogger.logEventWithLabel(
                        dialog.context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        dialog.eventLabel(),
                        false,
                    )
                }
                dialog.dismiss()
            }
            1 -> {
                EventLogger.logEvent(
                    view.context,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
                (receiver as ConfirmDialog).confirm()
            }
            2 -> {
                val dialog = receiver as BaseReaderDialog
                // When closeOnClick is null, isDismissibleByDefault() decides; an explicit false
                // keeps the dialog open whatever the default is.
                if (dialog.closeOnClick ?: dialog.isDismissibleByDefault()) {
                    dialog.dismiss()
                }
            }
            3 -> {
                val holder = receiver as PreviewHolder
                // Throws if binding is null or is not a CompressBinding.
                val binding = holder.binding!! as CompressBinding
                // The option is highlighted before the optional listener is told that LARGE was
                // chosen.
                holder.highlightChoice(binding.largeOption)
                holder.listener?.invoke(CompressType.LARGE)
            }
            // Forwards the click, so the ImageView's own listener runs.
            4 -> (receiver as ImageView).performClick()
            5 -> {
                val tabView = receiver as FillFormTabView
                val interceptor = tabView.clickInterceptor
                // An interceptor returning true consumes the click; with no interceptor, or one
                // returning false, the tab switches to ADD_RECTANGLE.
                if (interceptor == null || !interceptor.invoke()) {
                    tabView.setSelectTabType(FillFormTabView.FillFormTabType.ADD_RECTANGLE)
                }
            }
            6 -> {
                val context: Context = (receiver as SecurityDialog).context
                // The value resolved with the dialog's context is passed straight to
                // SecurityCreateActivity.start.
                val resolved = EventOutlines.categoryFor("", "", context, "", "")
                SecurityCreateActivity.start(context, resolved)
            }
            7 -> {
                val activity = receiver as PDFCreatorActivity
                // Clicks are ignored while a creation is in progress.
                if (!activity.isCreating()) {
                    // The colour enum, the check indicator and the actual background colour are
                    // updated together so they stay in agreement.
                    activity.pageColor = PageRGBColor.WHITE
                    val whiteView: AppCompatImageView = activity.binding.firstColorCheck
                    activity.showSelectedIndicator(whiteView)
                    activity.setPageBgColor(ContextCompat.getColor(activity, 2131101320))
                }
            }
            8 -> {
                // The selected text is read and copied before selectionStart and selectionEnd are
                // nulled and the selection is cleared.
                val pageView = (receiver as PageView.TextActionMenu).pageView
                pageView.hideActionMenu()
                PageView.copyText(pageView, pageView.getSelectText())
                pageView.logEvent(AnalyticsEvent.COPY_CLICK)
                pageView.selectionStart = null
                pageView.selectionEnd = null
                pageView.clearSelection()
                pageView.refreshView()
            }
            9 -> {
                val listener = (receiver as PreviewWatermarkGuideView).listener
                if (listener != null) {
                    val activity = (listener as WatermarkGuideListener).activity
                    val guideView: View? = activity.watermarkGuideView
                    // 0 is View.VISIBLE, so dismissGuide runs only while the guide is shown.
                    if (guideView != null && guideView.visibility == 0) {
                        activity.watermarkGuideView?.dismissGuide()
                    }
                }
            }
            10 -> {
                (receiver as ReaderFolderActivity).folderViewModel().reload()
                DebugLog.log(StringDecoder.decode("", ""), "")
            }
            11 -> {
                AppOpenTracker.recordSource(StringDecoder.decode("", ""))
                val label = StringDecoder.decode("", "")
                // The event is logged only when its key is absent from the tracker's sent set;
                // markSent receives that set and returns the context used for logging.
                val loggedEvents = EventTracker.sentEvents
                if (!loggedEvents.contains(StringDecoder.decode("", "Ij3Ccom4"))) {
                    val context = EventOutlines.markSent("", "", loggedEvents)
                    EventLogger.logEventWithLabel(
                        context,
                        EventOutlines.categoryFor("", "", context, "", ""),
                        StringDecoder.decode("", ""),
                        label,
                        false,
                    )
                }
                // The copy below runs whether or not the event was logged above.
                val fragment = receiver as OCRResultFragment
                val text = (fragment.binding!! as ResultBinding).resultEditText.text
                if (text != null) {
                    val content = text.toString()
                    // Whitespace-only text such as "  " trims to empty, so nothing is copied and
                    // no toast appears; otherwise the untrimmed text is copied.
                    val sequence: CharSequence? = if (content.trim().isNotEmpty()) content else null
                    if (sequence != null) {
                        // The system service is looked up by a decoded name and the result is cast
                        // to ClipboardManager.
                        val clipboard = view.context
                            .getSystemService(StringDecoder.decode("", "")) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode("", ""), sequence))
                        ToastHelper.showToastWithIcon(
                            view.context,
                            fragment.requireHostContext().getString(2131951785),
                            false,
                            2131231603,
                        )
                    }
                }
            }
            12 -> (receiver as Pdf2ImageBigPicPreviewActivity).onBackPressed()
            13 -> {
                val activity = receiver as ImageTextEditorActivity
                // With no edit data, nothing happens; otherwise the data is saved only while
                // editing, and the report is sent either way.
                val data = activity.editData
                if (data != null) {
                    if (activity.editorViewModel().editState.isEditing()) {
                        activity.editorViewModel().save(data)
                    }
                    EditorEvents.report(activity, StringDecoder.decode("", ""))
                }
            }
            14 -> {
                val listener = (receiver as TTSVoiceAdapter).voiceListener
                if (listener != null) {
                    val sheetView = listener.sheetView
                    // The selection is refreshed first; without a preview view model, nothing is
                    // saved or applied.
                    sheetView.updateSelection()
                    val model = sheetView.previewViewModel
                    if (model != null) {
                        val voice = sheetView.selectedVoice
                        if (voice != null) {
                            // The voice is stored only when one is selected, but applyVoice below
                            // runs in either case.
                            VoicePrefs.save("system", voice)
                        }
                        model.ttsHelper.applyVoice(TtsVoice.Current, null, true)
                    }
                }
            }
            15 -> {
                val speedView = receiver as TTSSpeedBottomSheetView
                try {
                    // Sets a fixed speed of 1.2, and any exception is caught inside the click
                    // handler.
                    speedView.setCurrentSpeed(1.2f)
                } catch (e: Exception) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }
            16 -> (receiver as Word2PDFConvertActivity).startConversion()
            17 -> {
                val activity = receiver as BaseFeedbackActivity
                try {
                    val input: EditText? = activity.inputEditText
                    // If inputEditText is null, Kotlin's nullable toString produces the text
                    // "null", and that is what gets submitted; exceptions are printed, not
                    // rethrown.
                    activity.submitFeedback((input?.text).toString(), activity.feedbackType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            18 -> (receiver as PolicyOverloadActivity).finish()
            19 -> (receiver as RecentAddedActivity).recentViewModel().loadFiles()
            20 -> {
                val activity = receiver as SettingOpenWithGuideActivity
                EventLogger.logEventWithLabel(
                    view.context,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    false,
                )
                // The event is logged before the activity finishes.
                activity.finish()
            }
            21 -> {
                val activity = receiver as ReaderDebugActivity
                activity.debugBinding().logContainer.removeAllViews()
                // The log views are removed, then the container is set to 8, View.GONE.
                activity.debugBinding().logContainer.visibility = 8
            }
            else -> {
                // Any kind above 21, or below 0, lands here; the optional callback is cancelled
                // before the dialog is dismissed.
                val dialog: BaseDialog = receiver as DebugLogDialog
                dialog.callback?.cancel()
                dialog.dismiss()
            }
        }
    }
}
