/*
 * Runs one of many click actions, chosen by the integer type fixed at construction, each on the
 * single stored target object. Every branch first casts target to the class that action expects,
 * so a type paired with the wrong kind of target throws ClassCastException only when the view is
 * clicked. The handler keeps no state of its own beyond its two fields, and it reads target afresh
 * on each click. Any type not matched by a numbered branch, including negative values and values
 * above 25, falls through to the last branch, which expects a DebugToolsFragment.
 */
package app.action

import analytics.EventTracker
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.inmobi.media.e9
import databinding.FragmentOcrSelectTextBinding
import dialogs.CloseableDialog
import dialogs.CloseableSheet
import app.pdfreader.bridge.ReaderCallbacks
import support.EventOutlines
import input.InputPanelDialog
import kotlin.collections.i_2
import kotlin.jvm.internal.Ref.IntRef
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.BillingConfigImpl
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.BaseAISubscriptionActivity
import pdf.pdfreader.viewer.editor.free.feature.billing.ui.Subscription2025BlackFridayActivity
import pdf.pdfreader.viewer.editor.free.feature.font.FontHelper
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRResultFragment
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.fragment.OCRSelectTextFragment
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PreviewAnnotateSubTabView
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSSpeedBottomSheetView
import pdf.pdfreader.viewer.editor.free.office.Word2PDFConvertActivity
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPanels
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderBaseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity
import pdf.pdfreader.viewer.editor.free.ui.act.SettingsActivity
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugIAPConfigFragment
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.DebugToolsFragment
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.FontCancelListener
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.FontCheckListener
import pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment.FontConfirmListener
import popups.PreviewPopup
import app.ui.sheet.SheetFragment
import tasks.ActionRunnable
import analytics.EventLogger as FeatureTracker
import tracking.ScanTracker
import tracking.SourceTracker
import app.ads2.AppPrefs
import util.ClipboardUtil
import util.ToastUtil

/** Shared click listener; [type] selects the action performed on [target]. */
class ClickHandler2(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only some branches use v, either for its context or for its selection state; the rest
        // act on target alone.
        when (type) {
            0 -> {
                val dialog = target as OptionsBottomSheet

                // The sheet is dismissed before the callback receives false, the same order its
                // own cancel button uses.
                dialog.dismiss()

                dialog.resultCallback?.invoke(false)
            }
            1 -> {
                val dialog = target as InputPanelDialog

                EventTracker.logEvent(dialog.context, i_2.k("", ""), i_2.k("", ""))

                // The input text is cleared after the event is logged.
                dialog.requireBinding().inputText.setText("")
            }
            2 -> {
                val listener = (target as PreviewAnnotateSubTabView).onItemClickListener

                // When no listener is set, the click does nothing.
                if (listener != null) {
                    // The clicked view's current isSelected value is passed through unchanged
                    // together with the fixed tab id 106, and the listener must be a
                    // ReaderPanels.AnnotateTabListener.
                    val selected = v.isSelected

                    (listener as ReaderPanels.AnnotateTabListener).onTabClick(106, selected)
                }
            }
            3 -> {
                val dialog = target as CloseableDialog

                // The flag is set before cancel(), so anything that cancel() triggers already sees
                // it as true.
                dialog.closedByUser = true
                dialog.cancel()
            }
            4 -> {
                val dialog = target as CloseableSheet

                dialog.closedByUser = true
                dialog.cancel()
            }
            5 -> {
                val dialog = target as SheetFragment
                val callback = dialog.callback

                if (callback != null) {
                    // The callback pair holds the activity first and an IntRef second, and element
                    // is read at click time. For example, if the ref was changed to 3 after the
                    // listener was built, the activity receives onItemSelected(3).
                    val element = (callback.second as IntRef).element

                    (callback.first as ReaderBaseActivity).onItemSelected(element)
                }

                try {
                    // The selection has already been delivered by this point, so an exception from
                    // dismissal is printed and swallowed rather than undoing it.
                    dialog.dismissAllowingStateLoss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            6 -> {
                val activity = target as PDFPageManagerActivity

                // When checkBlockingState() is true, the click returns without logging or queuing
                // any work.
                if (activity.checkBlockingState()) {
                    return
                }

                EventTracker.logEvent(activity, i_2.k("", ""), i_2.k("", ""))

                // The runnable is queued on the activity's own executor rather than run on the
                // click thread.
                activity.executor.execute(ActionRunnable(activity, 0))
            }
            7 -> {
                e9.a(target as e9, v)
            }
            8 -> {
                val viewHolder = (target as PreviewPopup).host

                // The popup is closed only when a host exists and its owner, cast to
                // ReaderPreviewActivity, reports the popup as shown.
                if (viewHolder != null) {
                    val activity = viewHolder.owner as ReaderPreviewActivity

                    if (activity.isPopupShown()) {
                        activity.previewPopup?.close()
                    }
                }
            }
            9 -> {
                (target as AIChatActivity).handleBack()
            }
            10 -> {
                val activity = target as AIHistoryActivity
                val adapter = activity.historyAdapter

                if (adapter != null) {
                    val allLength = adapter.items.size

                    // With 5 items and all 5 checked, the checked set is emptied and the callback
                    // gets 0. With 2 of 5 checked, all 5 are added and it gets 5. An empty list
                    // changes nothing and fires no callback.
                    if (allLength > 0) {
                        // Toggles between selecting every item and selecting none
                        if (adapter.checkedItems.size == allLength) {
                            adapter.checkedItems.clear()
                        }
                        else {
                            // Clearing first makes the checked collection match the items list
                            // exactly after addAll.
                            adapter.checkedItems.clear()
                            adapter.checkedItems.addAll(adapter.items)
                        }

                        adapter.onCheckedChanged?.invoke(adapter.checkedItems.size)

                        adapter.notifyDataSetChanged()
                    }
                }

                // This event is logged even when there is no adapter or the list is empty.
                EventTracker.logEvent(activity, i_2.k("", ""), i_2.k("", ""))
            }
            11 -> {
                with(target as BaseAISubscriptionActivity) {
                    onCloseClick()
                }
            }
            12 -> {
                val category = i_2.k("", "")
                val action = i_2.k("", "")

                EventTracker.logEvent(target as Subscription2025BlackFridayActivity, category, action)

                val activity = target as Subscription2025BlackFridayActivity
                val v = activity.obtainViewModel()

                // The alternate plan state is used when plan equals the compared key, otherwise
                // the main plan state, and the product id of whichever one is chosen is purchased.
                val productDetails = if (activity.plan == i_2.k("", "")) v.altPlanState.value else v.planState.value

                activity.startPurchase(productDetails.details.productId)
            }
            13 -> {
                (target as pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkSplashW2Activity).selectPlan(SubscriptionType.YEAR)
            }
            14 -> {
                (target as pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkTestO1Activity).onContinueClick()
            }
            15 -> {
                val activity = target as pdf.pdfreader.viewer.editor.free.feature.billing.ui.SubscriptionDarkTestS2Activity

                // weeklyTrialEnabled picks the yearly plan with a 7-day trial; otherwise the
                // yearly plan with a 14-day trial is bought.
                if (activity.weeklyTrialEnabled) {
                    activity.startPurchase(SubscriptionType.YEAR_TRIAL_7D, "")
                }
                else {
                    activity.startPurchase(SubscriptionType.YEAR_TRIAL_14D, "")
                }
            }
            16 -> {
                SourceTracker.mark(i_2.k("", ""))

                FeatureTracker.logAlways(i_2.k("", ""))

                val fragment = target as OCRResultFragment
                // text is null when the binding or its text is missing, or when the text is only
                // whitespace, and then nothing is copied. A non-blank value is copied untrimmed.
                val text = fragment.binding?.resultEditText?.text?.toString()?.takeIf { it.trim().isNotEmpty() }

                if (text != null) {
                    ClipboardUtil.copy(v.context, fragment.requireContext().getString(R.string.pdf_text), text)
                }
            }
            17 -> {
                with(target as OCRSelectTextFragment) {
                    // The button's current label is compared with the localized select_all string,
                    // so the event chosen depends on what the button shows at that moment.
                    val tabText = (binding as FragmentOcrSelectTextBinding).tvSelectAll.text.toString()

                    // Each branch logs its event only once per key
                    if (tabText == requireContext().getString(R.string.select_all)) {
                        val label = i_2.k("", "")
                        val sentKeys = FeatureTracker.sentKeys

                        if (!sentKeys.contains(i_2.k("", ""))) {
                            val context = EventOutlines.markSent("", "", sentKeys)

                            app.analytics.EventLogger.logEvent(context, EventOutlines.categoryFor("", "", context, "", ""), i_2.k("", ""), label, false)
                        }
                    }
                    else {
                        val label = i_2.k("", "")
                        val sentKeys = FeatureTracker.sentKeys

                        if (!sentKeys.contains(i_2.k("", ""))) {
                            val context = EventOutlines.markSent("", "", sentKeys)

                            app.analytics.EventLogger.logEvent(context, EventOutlines.categoryFor("", "", context, "", ""), i_2.k("", ""), label, false)
                        }
                    }

                    // Every block gets the same hasSelection value before the adapter refresh, so
                    // the rows are redrawn with the new flag and the buttons are then updated.
                    for (block in blocks) {
                        block.isSelected = hasSelection
                    }

                    (binding as FragmentOcrSelectTextBinding).rcv.adapter?.notifyDataSetChanged()

                    updateButtonStates()
                }
            }
            18 -> {
                (target as ImageAdjustActivity).commitAdjust()

                // Tracking follows commitAdjust(), and the helper is reset and marked applied only
                // after the commit.
                ScanTracker.logAdjust((target as ImageAdjustActivity).trackingSource())

                (target as ImageAdjustActivity).adjustHelper().reset()
                (target as ImageAdjustActivity).adjustHelper().setApplied(true)
            }
            19 -> {
                val sheetView = target as TTSSpeedBottomSheetView

                try {
                    // Any exception from setting the speed is caught and not rethrown, so the
                    // click never crashes here.
                    sheetView.setCurrentSpeed(2.0f)
                } catch (e: Exception) {
                    i_2.k("", "")
                    i_2.k("", "")
                }
            }
            20 -> {
                (target as Word2PDFConvertActivity).onBackPressed()
            }
            21 -> {
                (target as ReaderBaseActivity).finish()
            }
            22 -> {
                (target as ReaderMergeChooserActivity).onBackPressed()
            }
            23 -> {
                (target as SettingsActivity).finish()
            }
            24 -> {
                val context = v.context
                val key = i_2.k("", "")
                val string = AppPrefs.prefs.getString(key, "")
                // A missing preference becomes an empty string before splitting, so split never
                // runs on null.
                val savedFonts = (string ?: "").split(i_2.k("", ""))

                val allFonts = FontHelper.loadFonts(context).map { it.info.name }.toTypedArray()
                // Each font is checked when its name appears in the saved list. For fonts A, B and
                // C with only B saved, checked is [false, true, false].
                val checked = BooleanArray(allFonts.size) { i -> allFonts[i] in savedFonts }

                AlertDialog.Builder(context)
                    .setTitle(i_2.k("", ""))
                    .setMultiChoiceItems(allFonts, checked, FontCheckListener(checked))
                    .setPositiveButton(i_2.k("", ""), FontConfirmListener(allFonts, checked))
                    .setNegativeButton(i_2.k("", ""), FontCancelListener())
                    .create()
                    .show()
            }
            25 -> {
                // All three offer fields are reset before the toast is shown.
                BillingConfigImpl.offerTimestamp = 0L
                BillingConfigImpl.offerShown = false
                BillingConfigImpl.offerClaimed = false

                ReaderCallbacks.showToast((target as DebugIAPConfigFragment).l(), "", "", 0)
            }
            else -> {
                // Reached by every type value not listed above.
                ToastUtil.show(v.context, (target as DebugToolsFragment).p(R.string.disabled_for_trial), false, R.drawable.outline_phone_android_24, 0)
            }
        }
    }
}
