/*
 * Routes one callback value to the screen logic picked by a fixed integer code. Each instance is
 * built with a target object and a code from 0 to 28, and any other code falls through to the last
 * branch. When invoked, it casts the target, and usually the value, to the types that code
 * expects, then runs that screen's step: dismissing or cancelling dialogs, updating views,
 * changing settings, starting activities, or passing choices to listeners. No state is shared
 * between instances; every branch reads and writes only its own target, app settings, or static
 * helpers.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import app.actions.ChatSession
import app.ads2.AppUtils
import app.ads2.IntentUtils
import app.ads2.Logger2
import app.analytics.EventLogger
import app.commondialogs.CancelableDialog
import app.commondialogs.SimpleDialog
import app.dialog2.CompressResultDialog
import app.dialog2.PreviewHolder
import app.dialogs.ThemeSettingsDialog
import app.dialogs2.InfoDialog
import app.ocr.model.OcrImage
import app.pdfreader.bridge.ReaderCallbacks
import app.preview.listeners.PreviewTabListener
import app.prefs.AppSettings
import app.tasks.PreviewTask
import app.ui.dialog.SortOptionHolder
import analytics.AiFilterEvents
import analytics.AnalyticsTracker
import java.io.File
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.ai.helper.FileParser
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseSubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.feature.faq.data.FaqQuestionUnit
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.data.FolderSelectMode
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.activity.ReaderFolderActivity
import pdf.pdfreader.viewer.editor.free.feature.guide.data.InquiryAfterGuideType
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.fragment.inquiry.InquiryAfterGuideFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.ui.activity.ReaderConvertPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewTestY1MainTabView
import pdf.pdfreader.viewer.editor.free.feature.scan.adapter.adjust.vh.AdjustViewHolder
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.CameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ExtractSignCameraActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageCropByAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ScanSettingActivity
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityResetPswActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.TranslatePDFFileActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.utils.extension.PathUtils
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard

// Click and observer callbacks of several screens, selected by [kind] and acting on [target].
class ActionDispatcher3(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The value's type depends on kind: a View for click branches, a Boolean, String, state enum,
     * Set or List for observer branches. A target or value of the wrong type for its kind throws
     * ClassCastException. Most branches return Unit; kind 4 returns a Boolean and kind 3 returns
     * null.
     */
    override fun invoke(value: Any?): Any? {
        // Codes 0 to 28 each have a branch; any other code, negative ones included, is handled by
        // the final branch as a translate-screen back press.
        when (kind) {

            0 -> {
                val sheet = target as MenuOptionsSheet
                // The secondary listener runs before the sheet is dismissed, so it still sees the
                // sheet open. A null listener is skipped and the sheet is still dismissed.
                sheet.secondaryListener?.invoke()
                sheet.dismiss()
                return Unit
            }

            1 -> {
                val isSelectedAll = value as Boolean

                val dialog = target as RenameDialog
                // Only a false value resets the dialog. The default group is shown, the edit group
                // hidden, the keyboard closed and the input restored to defaultText before the
                // adapter is told the selection changed. A true value leaves the dialog untouched.
                if (!isSelectedAll) {
                    dialog.binding!!.defaultGroup.visibility = View.VISIBLE
                    dialog.binding!!.editGroup.visibility = View.GONE
                    dialog.binding!!.nameInput.hideKeyboard()
                    dialog.binding!!.nameInput.setText(dialog.defaultText)
                    dialog.adapter?.notifySelectionChanged()
                }
                return Unit
            }

            2 -> {
                val dialog = target as PromoDialog
                // The flag is set before the second callback and the dismissal run, so code
                // reached from either of them can already read it.
                dialog.pendingDismiss = true
                dialog.secondCallback?.invoke()
                dialog.dismiss()
                return Unit
            }

            3 -> {
                val state = value as FileParser.SecurityState
                val callback = target as PasswordDialog.SecurityCallback
                // Branches on the state's position in its enum. Position 0 opens the password
                // reset screen. Position 1 dismisses this dialog, then shows an info dialog that
                // is created on first use and reused afterwards. Position 2 opens the
                // forgotten-password FAQ entry. Any other position does nothing.
                when (state.ordinal) {
                    0 -> {
                        SecurityResetPswActivity.Launcher.start(callback.outer.context, callback.outer.preview, true)
                    }
                    1 -> {
                        callback.outer.dismiss()
                        if (callback.outer.infoDialog == null) {
                            callback.outer.infoDialog = InfoDialog(callback.outer.context)
                        }
                        callback.outer.infoDialog?.show()
                        EventLogger.logSimple(callback.outer.context, i_2.k("", ""), i_2.k("", ""))
                    }
                    2 -> {
                        FAQDetailActivity.start(callback.outer.context, FaqQuestionUnit.CommonForgetPwd.name, null)
                        EventLogger.logSimple(callback.outer.context, i_2.k("", ""), i_2.k("", ""))
                    }
                    else -> {}
                }
                return null
            }

            4 -> {
                val text = value as String

                val dialog = target as RenameDialog2
                // Stays false, so nothing is reported as existing, when fileName is empty or has
                // no extension.
                var exists = false
                if (dialog.fileName.isNotEmpty()) {
                    var path: String = dialog.fileName
                    val name = path.substring(kotlin.text.p_2.R(path, 6, i_2.k("", "")) + 1)
                    path = kotlin.text.p_2.W(path, "/$name")
                    val suffix = PathUtils.getFileExtension(dialog.fileName)
                    // The candidate keeps the original extension and swaps only the name. With
                    // suffix pdf and text report, the checked file is the derived path, a
                    // separator, then report.pdf.
                    if (suffix.isNotEmpty() && File(path + File.separator + text + "." + suffix).exists()) {
                        exists = true
                    }
                    Logger2.log("path:$path" + File.separator + "$text." + "$suffix,isExit:$exists")
                }
                // The Boolean tells the caller whether the typed name would collide with an
                // existing file.
                return exists
            }

            5 -> {
                val index = value as View

                val tab = target as PreviewTestY1MainTabView
                val listener = tab.firstTabViewListener
                // Nothing is posted when no listener is attached. Otherwise a PreviewTask with
                // code 10 is queued on the activity's UI executor rather than run inline.
                if (listener != null) {
                    val tabListener = listener as PreviewTabListener
                    tabListener.activity.runOnUiExecutor(PreviewTask(tabListener, 10))
                }
                return Unit
            }

            6 -> {
                val holder = target as SortOptionHolder

                val callback = holder.listener
                // With no listener the new options are dropped, but the holder is still dismissed.
                if (callback != null) {
                    val sel = holder.option
                    // true only when every setting still equals the one the dialog opened with; the
                    // listener is told whether anything changed (it reloads the list then)
                    val isSame = (holder.sortMode == sel.sortMode)
                            && (holder.showSize == sel.showSize)
                            && (holder.showDate == sel.showDate)
                            && (holder.showType == sel.showType)
                            && (holder.showName == sel.showName)
                    // The second argument is true when at least one field differs. For example,
                    // changing only showDate gives isSame false, so true is passed.
                    callback.invoke(sel, !isSame)
                }
                holder.dismiss()
                return Unit
            }

            7 -> {
                val holder = target as PreviewHolder

                // Checks run small, medium, then large, so the first selected option wins. If none
                // is selected, MEDIUM is used.
                val selectedType = when {
                    holder.binding!!.smallOption.isSelected -> CompressType.SMALL
                    holder.binding!!.mediumOption.isSelected -> CompressType.MEDIUM
                    holder.binding!!.largeOption.isSelected -> CompressType.LARGE
                    else -> CompressType.MEDIUM
                }
                // The chosen level is passed together with the holder's entity. With no callback
                // the choice is discarded.
                holder.callback?.invoke(selectedType, holder.entity)
                return Unit
            }

            8 -> {
                val dialog = target as CompressResultDialog
                // The compressed entity is passed to the click handler. The dialog itself is not
                // closed here.
                dialog.onCompressClick?.invoke(dialog.compressedEntity)
                return Unit
            }

            9 -> {
                val dialog = target as ThemeSettingsDialog
                // Marks the choice as confirmed before the dialog is cancelled.
                dialog.isChecked = true
                // Index 0 maps to theme mode 2 and any other index to mode 1. Each setting is
                // written only when its value would change. For example, index 3 with mode already
                // 1 writes nothing.
                if (dialog.selectedIndex == 0) {
                    if (AppSettings.themeMode != 2) {
                        AppSettings.themeMode = 2
                    }
                } else {
                    if (AppSettings.themeMode != 1) {
                        AppSettings.themeMode = 1
                    }
                }
                // The night flag is set to 1 only when night mode is on. A false value leaves any
                // earlier flag in place.
                if (dialog.isNightMode) {
                    AppSettings.nightModeFlag = 1
                }
                dialog.cancel()
                return Unit
            }

            10 -> {
                val handle = value as H1.b
                val dispatcher = target as androidx.room.k_2
                dispatcher.g = handle
                return Unit
            }

            11 -> {
                val dialog = target as CancelableDialog
                // The callback runs before cancel, so it sees the dialog still open. A null
                // callback is skipped.
                dialog.callback?.invoke()
                dialog.cancel()
                return Unit
            }

            12 -> {
                val dialog = target as SimpleDialog
                dialog.dismiss()
                return Unit
            }

            13 -> {
                val item = value as View

                val activity = target as ReaderConvertPreviewActivity
                activity.showExitConfirmDialog()
                return Unit
            }

            14 -> {
                val session = value as ChatSession

                val activivty = target as AIChatActivity
                // Records a log type of 2 on the activity before the purchase flow starts.
                activivty.pendingLogType = 2

                AnalyticsTracker.sendEvent(i_2.k("", ""), activivty.pageSource)
                // Trial-eligible users start the seven-day yearly trial purchase directly.
                // Everyone else is sent to the general subscription screen.
                if (BillingConfigImpl.isEligibleForTrial(activivty)) {
                    activivty.startPurchase(SubscriptionType.YEAR_TRIAL_7D, i_2.k("", ""))
                } else {
                    BaseSubscriptionActivity.launchAIO(activivty, i_2.k("", ""), i_2.k("", ""), null)
                }
                return Unit
            }

            15 -> {
                val view = value as View

                val activity = target as AIHistoryActivity
                // The click is logged with the tapped view as part of the event before select mode
                // is entered.
                EventLogger.logSimple(activity, ReaderCallbacks.checkAndConcat("", "", view, "", ""), i_2.k("", ""))
                activity.enterSelectMode()
                return Unit
            }

            16 -> {
                val result = value as Boolean

                (target as kotlinx.coroutines.channels.m).c(result)
                return Unit
            }

            17 -> {
                val item = value as View

                val activity = target as FAQDetailActivity
                EventLogger.logSimple(activity, ReaderCallbacks.checkAndConcat("", "", item, "", ""), i_2.k("", ""))
                // Opens the feedback screen through IntentUtils, with one string extra, after
                // logging the click.
                IntentUtils.startActivity(
                    activity,
                    Intent(activity, ReaderFeedbackActivity::class.java).putExtra(
                        i_2.k("", ""),
                        i_2.k("", ""))
                )
                return Unit
            }

            18 -> {
                val item = value as View

                val activity = target as ReaderFolderActivity
                // Switches the folder screen's selection controller to selecting all entries.
                activity.selectController.setSelectMode(FolderSelectMode.AllSelect)
                AppUtils.logSimple(i_2.k("", ""))
                return Unit
            }

            19 -> {
                // A null set returns at once and changes no views.
                val ids = value as Set<String>?
                  ?: return Unit

                val fragment = target as InquiryAfterGuideFragment
                val inquiryType = fragment.inquiryViewModel.guideType
                // Only the FEATURE guide type gates the next button, which turns on once at least
                // one id is chosen. An empty set disables it and dims it to 30 percent opacity.
                // Other guide types leave the button as it is.
                if (inquiryType == InquiryAfterGuideType.FEATURE) {
                    if (ids.isEmpty()) {
                        fragment.binding.nextButton.isEnabled = false
                        fragment.binding.nextButton.alpha = 0.3f
                    } else {
                        fragment.binding.nextButton.isEnabled = true
                        fragment.binding.nextButton.alpha = 1.0f
                    }
                }
                return Unit
            }

            20 -> {
                // Null and empty lists both return early, so the previous count, items and page
                // are kept on screen.
                val images = value as List<OcrImage>?
                  ?: return Unit
                if (images.isEmpty()) {
                    return Unit
                }

                val fragment = target as OCRResultFragment
                fragment.binding!!.countText.text = images.size.toString()
                // The fragment's list and the page adapter's list are each cleared and refilled
                // with the same images. The page adapter and thumbnail adapter are then notified,
                // so both redraw from the new data.
                fragment.resultItems.clear()
                fragment.resultItems.addAll(images)
                val currentItem = fragment.resultItems.getOrNull(fragment.currentPosition) as OcrImage?

                val pageAdapter = fragment.pageAdapter
                pageAdapter.items.clear()
                pageAdapter.items.addAll(images)
                pageAdapter.notifyDataSetChanged()
                fragment.thumbnailAdapter.notifyDataSetChanged()

                // Restores the stored position without animation after the refresh, then updates
                // the page indicator against the new total. For example, position 2 with 5 images
                // gives indicator values 2 and 5.
                fragment.binding!!.viewPager.setCurrentItem(fragment.currentPosition, false)
                fragment.updatePageIndicator(fragment.currentPosition, images.size)
                return Unit
            }

            21 -> {
                val item = value as View

                val activity = target as ImageTextEditorActivity
                // Premium users continue straight away. Others have purchaseRequested set before
                // the subscription screen opens.
                if (BillingConfigImpl.isPremium()) {
                    activity.onPremiumReady()
                } else {
                    activity.purchaseRequested = true
                    BaseSubscriptionActivity.launchDarkTest(activity, i_2.k("", ""))
                }
                return Unit
            }

            22 -> {
                val holder = target as AdjustViewHolder
                // The holder's callback is invoked with no arguments.
                holder.callback.invoke()
                return Unit
            }

            23 -> {
                val item = value as View

                val activity = target as CameraActivity
                // A tap stops auto capture only when the activity is processing and capturing at
                // the same time. In every other case it opens the picker for the current mode.
                if (activity.isProcessing && activity.autoCaptureHelper.isCapturing()) {
                    activity.autoCaptureHelper.stop()
                } else {
                    activity.openPickerForMode()
                }
                return Unit
            }

            24 -> {
                val callback = value as androidx.activity.t_2
                val activity = target as ExtractSignCameraActivity
                // The back press is ignored while a drawing is in progress.
                if (activity.binding.drawView.drawProgress) {
                    return Unit
                }
                // While the preview panel is showing, back resets the view model so the user
                // returns to the earlier step. Only when the panel is hidden does the activity
                // finish.
                if (activity.binding.previewPanel.container.isVisible) {
                    activity.viewModel.reset()
                } else {
                    activity.finish()
                }
                return Unit
            }

            25 -> {
                val view = value as View

                val activity = target as IDCardScanConvertActivity
                // Swaps the result layout back to the camera layout. Each image is released before
                // the anchor view's list is cleared, so no image is dropped without being
                // released.
                activity.overlayView.resultLayout.visibility = View.GONE
                activity.overlayView.cameraLayout.visibility = View.VISIBLE
                for (imageItem in activity.anchorView.images) {
                    imageItem.release()
                }
                activity.anchorView.clear()
                return Unit
            }

            26 -> {
                val isAI = value as Boolean?

                val activity = target as ImageAdjustActivity
                // Only an explicit true applies the AI filter; null and false do nothing. The
                // application's temp data is cleared, filter mode and the adapter's AI flag are
                // set, and undo is turned off.
                if (isAI == true) {
                    ReaderPdfApplication.getInstance().setTempData(null)

                    activity.filterMode = true
                    activity.filtersAdapter?.aiFilterEnabled = true
                    activity.updateUndoState(false)
                    // The filter sheet is shown only when ignoreLayoutChange is set and auto-save
                    // is off.
                    if (activity.ignoreLayoutChange) {
                        if (!AppSettings.autoSave) {
                            activity.showFilterSheet()
                        }
                    }
                }
                return Unit
            }

            27 -> {
                val view = value as View

                val activity = target as ImageCropByAdjustActivity
                AiFilterEvents.logFunctionValue(activity.getSourceFrom())
                // Each page's cache field is set to null and its cache cleared before the screen
                // closes.
                for (imageItem in activity.viewModel.pages) {
                    imageItem.cache = null
                    imageItem.clearCache()
                }
                // Result code 0 is Activity.RESULT_CANCELED. It still carries the view pager's
                // current page index as an extra.
                activity.setResult(
                    0,
                    Intent().putExtra(i_2.k("", ""), activity.binding.viewPager.currentItem)
                )
                activity.finish()
                return Unit
            }

            28 -> {
                val view = value as View

                val activity = target as ScanSettingActivity
                activity.showFilterPopup()
                return Unit
            }

            else -> {
                val view = value as View

                val activity = target as TranslatePDFFileActivity
                // Delegates to the activity's normal back handling. This branch is reached for any
                // kind outside 0 to 28, so the target must then be a TranslatePDFFileActivity.
                activity.onBackPressed()
                return Unit
            }
        }
    }
}
