/*
 * Routes a single View click to one of many screens, picking the action by the integer kind fixed
 * at construction and casting target to the type that action expects. Each branch stands alone: it
 * casts, sometimes logs an analytics event through EventLogger, then calls into the target to
 * dismiss, finish, save, purchase, copy or toggle a selection. The cast runs only at click time,
 * so a kind paired with a target of another type throws ClassCastException when the view is
 * tapped, not when the listener is built. Any kind outside 0 to 28 falls to the else branch, which
 * treats the target as ReaderImgPreviewActivity.
 */
package app.action

import app.analytics.EventLogger
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import app.ads2.ToastHelper
import app.binding.ResultBinding
import app.dialogs2.SecurityDialog
import app.model.FileListItem
import listeners.PageManageGuideActivityListener
import app.ui.NoteInputDialog
import app.ui.ViewCutoutDialog
import common.EventHelpers
import app.pdfreader.bridge.ReaderCallbacks
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseAISubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.Subscription2025BlackFridayActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionBlackFridayActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkTestO1Activity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkTestS2Activity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.LocalFilePickerActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRSelectTextFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageRGBColor
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageBigPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewPageManageGuideView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityCreateActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSSpeedBottomSheetView
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceBottomSheetView
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView.OnItemClickListener as AnnotateItemClickListener
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.BaseFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.act.LanguageChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.PreInstallOpenAdActivity
import pdf.pdfreader.viewer.editor.free.ui.act.SettingStoragePermissionGuideActivity
import pdf.pdfreader.viewer.editor.free.ui.convert.ReaderImgPreviewActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.hide
import selection.AiPicker
import analytics.AppOpenTracker
import ocr.EventTracker

/**
 * Both properties are read on every click and never reassigned, so one instance always performs
 * the same action for the same target.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (kind) {

      0 -> {
        val sheet = target as OptionsBottomSheet
        sheet.dismiss()
        // The sheet is dismissed before resultCallback receives true, and the callback is skipped
        // when it is null.
        sheet.resultCallback?.invoke(true)
      }

      1 -> {
        val dialog = target as NoteInputDialog
        // The event is logged before the input is read, so it fires whether or not a note ends up
        // saved.
        EventLogger.logEvent(
          dialog.context, i_2.k("", ""), i_2.k("", "")
        )

        val input = dialog.binding.noteEditText.text?.toString()
        // A non-blank note is saved with textMode, and the fifth argument reports whether the text
        // differs from originalText, e.g. originalText "abc" with text "abc" gives false. The
        // return keeps the blank-input path below from running.
        if (!input.isNullOrBlank()) {
          dialog.previewActivity?.saveNote(
            dialog.binding.noteEditText.text?.toString() ?: "",
            dialog.textMode,
            dialog.annotation,
            dialog.noteId,
            dialog.binding.noteEditText.text?.toString() != dialog.originalText,
            dialog.pageIndex
          )
          dialog.dismiss()
          return
        }

        // For blank input, a note with noteId above zero is saved with empty text in emptyMode and
        // the dialog closes. A noteId of zero or less saves nothing and shows the warning with the
        // dialog left open.
        if (dialog.noteId > 0) {
          dialog.previewActivity?.saveNote(
            "",
            dialog.emptyMode,
            dialog.annotation,
            dialog.noteId,
            dialog.binding.noteEditText.text?.toString() != dialog.originalText,
            dialog.pageIndex
          )
          dialog.dismiss()
        } else {
          dialog.showEmptyWarning()
        }
      }

      2 -> (target as ViewCutoutDialog).cancel()

      // onBackClick is nullable, so with no handler set the click does nothing.
      3 -> (target as PdfEditTestPlanYView).onBackClick?.invoke(view)

      4 -> {
        val listener = (target as PreviewAnnotateSubTabView).onItemClickListener
        if (listener != null) {
          (listener as AnnotateItemClickListener).onItemClick(106, view.isSelected)
        }
      }

      5 -> {
        (target as SecurityCreateActivity).finish()
      }

      6 -> {
        val activity = target as SecurityResetPswActivity
        // While isBackEnabled is false the click is ignored and the activity stays open.
        if (activity.isBackEnabled) activity.finish()
      }

      7 -> (target as SecurityDialog).dismiss()

      8 -> {
        val activity = target as PDFCreatorActivity
        // Clicks are ignored while isCreating() is true. Otherwise pageColor is set first, then
        // the indicator moves to secondColorCheck, then the background color is applied from the
        // color resource.
        if (!activity.isCreating()) {
          activity.pageColor = PageRGBColor.LIGHT_BLUE
          val colorView = activity.binding.secondColorCheck
          i_2.k("", "")
          activity.showSelectedIndicator(colorView)
          activity.setPageBgColor(ContextCompat.getColor(activity, 2131099977))
        }
      }

      9 -> {
        (target as PDFPageManagerActivity).dismissPopup()
      }

      10 -> {
        (target as ReaderPreviewActivity).onToolbarClick()
      }

      11 -> {
        // With no click listener the handler returns at once. The guide is dismissed only when the
        // activity's pageManageGuideView exists and is VISIBLE, so clicks while it is hidden do
        // nothing.
        val listener = (target as PreviewPageManageGuideView).clickListener ?: return
        val activity = (listener as PageManageGuideActivityListener).activity
        val guideView: View? = activity.pageManageGuideView
        if (guideView != null && guideView.visibility == View.VISIBLE) {
          activity.pageManageGuideView?.dismissGuide()
        }
      }

      12 -> {
        // Purchase always starts for YEAR_TRIAL_3D, with an empty string as the second argument.
        val type = SubscriptionType.YEAR_TRIAL_3D
        (target as BaseAISubscriptionActivity).startPurchase(
          type, ""
        )
      }

      13 -> {
        val eventCategory = i_2.k("", "")
        val eventAction = i_2.k("", "")
        (target as Subscription2025BlackFridayActivity).apply {
          // Inside apply, this is the activity, so it serves as the logging context, and the event
          // is sent before restoreSubscribe runs.
          EventLogger.logEvent(
            this, eventCategory, eventAction
          )
          restoreSubscribe()
        }
      }

      14 -> {
        (target as SubscriptionBlackFridayActivity).selectPlan(
          SubscriptionType.YEAR
        )
      }

      15 -> {
        val activity = target as SubscriptionDarkTestO1Activity
        // Back navigation is ignored while isPurchasing is true.
        if (!activity.isPurchasing) activity.onBackPressedFallback()
      }

      16 -> {
        (target as SubscriptionDarkTestS2Activity).restoreSubscribe()
      }

      17 -> {
        (target as LocalFilePickerActivity).viewModel.refresh()
      }

      18 -> {
        // The open is recorded, and the labeled event is logged only when its key is not yet in
        // sentEvents. Both happen before the result text is checked.
        AppOpenTracker.recordOpen(i_2.k("", ""))
        val eventLabel = i_2.k("", "")
        val sentEvents = EventTracker.sentEvents
        // Skip the event if it was already logged
        if (!sentEvents.contains(i_2.k("", ""))) {
          val context = EventHelpers.addEventAndGetContext("", "", sentEvents)
          EventLogger.logLabeledEvent(
            context,
            ReaderCallbacks.checkAndConcat("", "", context, "", ""),
            i_2.k("", ""),
            eventLabel,
            false
          )
        }
        val fragment = target as OCRResultFragment
        // binding!! throws if the fragment's binding is null. A null or blank result returns here,
        // so nothing is hidden or saved.
        val text = (fragment.binding!! as ResultBinding).resultEditText.text?.toString()
          ?.takeIf { it.isNotBlank() } ?: return
        with(fragment.binding!! as ResultBinding) {
          i_2.k("", "")
          resultEditText.hide()
        }
        // lines() splits the text at line breaks, so "a\nb" is stored as ["a", "b"].
        fragment.viewModel.savedStateHandle.update(
          text.lines(), i_2.k("", "")
        )
      }

      19 -> {
        val eventLabel = i_2.k("", "")
        val sentEvents = EventTracker.sentEvents
        // Skip the event if it was already logged
        if (!sentEvents.contains(i_2.k("", ""))) {
          val context = EventHelpers.addEventAndGetContext("", "", sentEvents)
          EventLogger.logLabeledEvent(
            context,
            ReaderCallbacks.checkAndConcat("", "", context, "", ""),
            i_2.k("", ""),
            eventLabel,
            false
          )
        }
        val selectedText = (target as OCRSelectTextFragment).buildSelectedText()
        // The analytics step above has already run, so the event is logged even when an empty
        // selection returns here without copying.
        if (selectedText.isEmpty()) return

        // The selected text goes to the clipboard as plain text, and the toast with an icon
        // confirms it only after the copy.
        val clipboard = view.context.getSystemService(i_2.k("", "")) as ClipboardManager
        clipboard.setPrimaryClip(
          ClipData.newPlainText(
            i_2.k("", ""), selectedText
          )
        )

        ToastHelper.showToastWithIconRes(
          view.context, (target as OCRSelectTextFragment).requireContext().getString(2131951785), false, 2131231603
        )
      }

      20 -> {
        val activity = target as Pdf2ImageBigPicPreviewActivity

        val adapter = activity.getAdapter()
        // getOrNull yields null for a position outside images, and the click is then ignored.
        val currentImage = activity.images.getOrNull(
          adapter.currentPosition
        ) as FileListItem? ?: return

        // Limits apply only when adding a page that is not yet selected. In preview mode the cap
        // is 40; outside preview mode it is 24 for external launches; otherwise there is no cap.
        // Example: in preview mode with 40 pages already selected, the toast shows and nothing
        // changes. Deselecting is never blocked.
        if (activity.isPreviewMode()) {
          if (!currentImage.isSelected) {
            // A null selection value counts as zero pages.
            val size = AiPicker.selectedPages.value?.size ?: 0
            if (size >= 40) {
              activity.showToast(
                activity.getString(
                  2131952713
                )
              )
              return
            }
          }
        } else if (activity.isFromExternal && !currentImage.isSelected) {
          val size = AiPicker.selectedPages.value?.size ?: 0
          if (size >= 24) {
            activity.showToast(
              activity.getString(
                2131952713
              )
            )
            return
          }
        }

        if (currentImage.isSelected) {
          EventLogger.logLabeledEvent(
            activity, i_2.k("", ""), i_2.k("", ""), activity.getAnalyticsName(), false
          )
          AiPicker.unselect(currentImage)
        } else {
          EventLogger.logLabeledEvent(
            activity, i_2.k("", ""), i_2.k("", ""), activity.getAnalyticsName(), false
          )
          // Inside apply, size is the list's size before add, so with 2 pages selected the new
          // page gets selectOrder 3. The mutated list is then assigned back to
          // selectedPages.value.
          val list = AiPicker.currentSelection().apply {
            currentImage.isSelected = true
            currentImage.selectOrder = size + 1
            add(currentImage)
          }
          AiPicker.selectedPages.value = list
        }

        // The button refresh runs after either branch so it reflects the new isSelected state, and
        // togglePreview follows it.
        activity.updateFavoriteButton(currentImage)
        activity.togglePreview()
      }

      21 -> {
        val auto = target as PDFAutoCaptureHelper
        // The click is delegated to the capture button's own click handler, so both entry points
        // share one capture path.
        auto.binding.captureButton.callOnClick()
      }

      22 -> {
        (target as CameraActivity).getViewModel().onCaptureClick()
      }

      23 -> {
        val speedView = target as TTSSpeedBottomSheetView
        try {
          // Any exception from setCurrentSpeed is caught, so the speed change may silently not
          // apply.
          speedView.setCurrentSpeed(1.5f)
        } catch (e: Exception) {

          i_2.k("", "")
          i_2.k("", "")
        }
      }

      24 -> {
        (target as TTSVoiceBottomSheetView).onConfirm()
      }

      25 -> {
        val feedbackActivity = target as BaseFeedbackActivity
        try {
          // The text of inputEditText and the attachment paths are passed together. Any exception
          // is printed and not rethrown.
          feedbackActivity.onFeedbackSelected(
            feedbackActivity.inputEditText?.text.toString(), feedbackActivity.attachmentPaths
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }

      26 -> {
        (target as LanguageChooseActivity).routeIntent()
      }

      27 -> {
        (target as PreInstallOpenAdActivity).finish()
      }

      28 -> {
        (target as SettingStoragePermissionGuideActivity).apply {
          // view.context is the logging context here, and the activity finishes after the event is
          // sent.
          EventLogger.logEvent(
            view.context, i_2.k("", ""), i_2.k("", "")
          )
          finish()
        }
      }

      else -> {
        (target as ReaderImgPreviewActivity).onButtonClick(view)
      }
    }
  }
}
