/*
 * Routes many unrelated callbacks through one function object. The constructor fixes a receiver
 * and an integer selector, and each call casts the single argument and the receiver to the types
 * that selector expects, then runs that case's action. Most cases react to a view click, a page
 * number or a result object and return Unit. Case 12 reads one database row and returns an entity
 * or null, and case 28 returns a Boolean. A selector paired with the wrong receiver or argument
 * type throws ClassCastException, so each construction site must match the three.
 */
package app.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.actions.ChatSession
import app.ads2.IntentUtils
import app.ads2.ShakeAnimations
import app.ads2.ToastHelper
import analytics.AnalyticsTracker
import app.binding.ChatBinding
import app.binding.FolderActionBinding
import app.callback.ReaderUtils
import app.callbacks3.PageSizeHandler
import app.dialog.PageSizeDialog
import app.dialog2.CompressHolder
import app.dialog2.CompressResultDialog
import app.dialogs.FaqItemView
import app.dialogs.TranslateLanguageDialog
import selection.AiPicker
import androidx.sqlite.SQLiteConnection
import app.thumbnail.OcrResultStore
import app.crypto.PdfTitleResolver
import app.ui.dialog.ProgressDialog2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardAdController
import pdf.pdfreader.viewer.editor.free.ads.reward.RewardVideoAdsDialog
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHistoryDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIHomeActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIAnswerView
import pdf.pdfreader.viewer.editor.free.feature.compress.state.CompressType
import pdf.pdfreader.viewer.editor.free.feature.compress.widget.CompressCompletedView
import pdf.pdfreader.viewer.editor.free.feature.faq.ui.activity.FAQDetailActivity
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.dialog.FolderActionDialog
import pdf.pdfreader.viewer.editor.free.feature.guide.ui.GuideDialog
import pdf.pdfreader.viewer.editor.free.feature.ocr.data.OCRWorkFlow
import pdf.pdfreader.viewer.editor.free.feature.ocr.helper.OCRStateManager
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ocr.ui.OCRSelectPDFPageActivity
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.ui.activity.PDFCreatorActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImageLongPicPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.BasePdfConvertCompletedView
import pdf.pdfreader.viewer.editor.free.feature.pdf_img_editor.ui.activity.ImageTextEditorActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.RecycleBinSearchActivity
import pdf.pdfreader.viewer.editor.free.feature.recycle.modle.RecycleBinItem
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.IDCardScanConvertActivity
import pdf.pdfreader.viewer.editor.free.feature.scan.ui.ImageAdjustActivity
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityData
import pdf.pdfreader.viewer.editor.free.feature.security.data.SecurityEventManager
import pdf.pdfreader.viewer.editor.free.feature.security.ui.activity.SecurityRemoveActivity
import pdf.pdfreader.viewer.editor.free.feature.translate.loader.MultiReaderCoordinator
import pdf.pdfreader.viewer.editor.free.feature.translate.ui.dialog.TranslatePDFSetLanguageBottomSheetDialog
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderFeedbackActivity
import pdf.pdfreader.viewer.editor.free.ui.dialog.ScannerInfoDialog
import pdf.pdfreader.viewer.editor.free.utils.extension.isActiveAndAlive

/** Shared callback; [selector] picks the action that is run against [target]. */
class ActionDispatcher2 ( val target: Any?, val selector: Int ):
    (Any?) -> Any? {
    /**
     * Each branch casts the argument first, even when it goes unused, so a wrong argument type
     * fails before any side effect. The branch's last expression is the return value: usually
     * Unit, null in case 1, and an entity, null or Boolean in cases 12 and 28.
     */
    override operator fun invoke(p: Any?): Any? {
        // The selector is not range-checked. Any value outside 0 to 28, including a negative one,
        // takes the else branch.
        return when (selector) {
            0 -> {
                // A null or non-Int argument throws here, before the fragment is touched.
                p as Int
                val fragment = target as ChatFragment
                // The double-bang throws if the fragment's binding is null, for example once its
                // view is gone.
                val binding = fragment.binding!! as ChatBinding
                kotlin.collections.i_2.k("", "")
                // The send button is updated only while the input panel is visible. Otherwise the
                // call does nothing and the button keeps its previous state.
                if (binding.inputPanel.visibility == View.VISIBLE) {
                    val currentBinding = fragment.binding!! as ChatBinding
                    // The range check is inclusive at both ends. With minPage 1 and maxPage 10, p
                    // = 10 enables sending and p = 11 disables it.
                    val enabled = if (fragment.minPage <= p && p <= fragment.maxPage) {
                        true
                    } else {
                        false
                    }
                    currentBinding.sendButton.isEnabled = enabled
                }
                Unit
            }
            1 -> {
                p as SecurityEventManager.SecurityEvent?
                val dialog = (target as ConfirmDialog2)
                // The optional listener is notified before the dialog is dismissed. The security
                // event passed in is not used.
                val listener = dialog.listener
                if (listener != null) {
                    listener.onDismissed()
                }
                dialog.dismiss()
                // Unlike the other click branches, this one returns null instead of Unit.
                null
            }
            2 -> {
                p as View
                kotlin.collections.i_2.k("", "")
                // Runs the dialog's optional cancel callback. The dialog is not dismissed here.
                val onCancel = (target as ActionDialog).onCancel
                if (onCancel != null) {
                    onCancel()
                }
                Unit
            }
            3 -> {
                val view = p as View
                kotlin.collections.i_2.k("", "PeeeYlle")
                (target as ScannerInfoDialog).dismiss()
                Unit
            }
            4 -> {
                p as View
                kotlin.collections.i_2.k("", "")
                // Calls prepare on the dialog's optional cancelable object. Nothing else happens
                // when it is null.
                val cancelable = (target as ProgressDialog2).cancelable
                if (cancelable != null) {
                    cancelable.prepare()
                }
                Unit
            }
            5 -> {
                val view = p as View
                kotlin.collections.i_2.k("", "")
                val holder = (target as CompressHolder)
                val callbacks = holder.callbacks
                // The callback gets the holder's entity before the holder is cancelled. With no
                // callback set, the holder is still cancelled.
                if (callbacks != null) {
                    callbacks.invoke(holder.entity)
                }
                holder.cancel()
                Unit
            }
            6 -> {
                p as View
                kotlin.collections.i_2.k("", "")
                val dialog = (target as CompressResultDialog)
                val onRetryClick = dialog.onRetryClick
                if (onRetryClick != null) {
                    // A retry always requests CompressType.MEDIUM, whatever level produced the
                    // current result. It passes both the compressed and the original entity.
                    onRetryClick(dialog.compressedEntity, dialog.originalEntity, CompressType.MEDIUM )
                }
                Unit
            }
            7 -> {
                val view = p as View
                val defaultIndex = CompressCompletedView.DEFAULT_INDEX
                kotlin.collections.i_2.k("", "")
                val completedView = target as CompressCompletedView
                val context = completedView.context
                // The event is logged on every click, even when no listener is attached to receive
                // the share request.
                app.analytics.EventLogger.logEvent(
                    context,
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", "")
                )
                val childListener = completedView.listener
                if (childListener != null) {
                    childListener.onShareRequested()
                }
                Unit
            }
            8 -> {
                p as View
                kotlin.collections.i_2.k("", "")
                val dialog = (target as TranslateLanguageDialog)
                // The dialog is dismissed synchronously before the listener runs. The language
                // handed over is read from the dialog after the dismissal.
                dialog.dismissNow()
                val clickListener = dialog.clickListener
                if (clickListener != null) {
                    clickListener.invoke(dialog.language)
                }
                Unit
            }
            9 -> {
                p as View
                kotlin.collections.i_2.k("", "")
                val dialog = (target as FaqItemView)
                // The optional cancelable is cancelled first, and the dialog is then dismissed in
                // every case.
                val cancelable = dialog.cancelable
                if (cancelable != null) {
                    cancelable.cancel()
                }
                dialog.dismiss()
                Unit
            }
            10 -> {
                val view = p as View
                val flagMode = SecurityRemoveActivity.FLAG_MODE
                kotlin.collections.i_2.k("", "")
                val activity = (target as SecurityRemoveActivity)
                // The typed password is trimmed, so leading or trailing spaces do not count toward
                // the comparison.
                val input = activity.binding.passwordInput.text.toString().trim()
                val config = SecurityData.getInstance(activity)
                var hint = ""
                val savedPassword: String
                // With no stored password the saved value is empty. An empty input is rejected
                // below and any non-empty input differs from it, so no input can pass this check.
                if (TextUtils.isEmpty(config.encryptedPassword)) {
                    savedPassword = ""
                } else {
                    // The stored password is decrypted and compared in plain form with the trimmed
                    // input.
                    savedPassword = PdfTitleResolver.decrypt(config.context, config.encryptedPassword)
                    kotlin.collections.i_2.k("", "")
                }
                // This failure path covers both an empty input and a mismatch. Either way the
                // field shakes, but only a non-empty wrong input shows the error tip.
                if (TextUtils.isEmpty(input) || savedPassword != input) {
                    if (TextUtils.isEmpty(input)) {
                        activity.binding.errorTip.visibility = View.GONE
                    } else {
                        activity.binding.errorTip.visibility = View.VISIBLE
                        // The security-question hint is shown only when an encrypted answer is
                        // stored. Otherwise the hint row is hidden.
                        if (TextUtils.isEmpty(config.encryptedAnswer)) {
                            activity.binding.hintText.visibility = View.GONE
                        } else {
                            val hintView = activity.binding.hintText
                            kotlin.collections.i_2.k("", "")
                            // The event is logged only when the hint goes from hidden to visible.
                            // Further wrong attempts while it is already shown do not log it
                            // again.
                            if (hintView.visibility != View.VISIBLE) {
                                app.analytics.EventLogger.logEvent(
                                    activity,
                                    kotlin.collections.i_2.k("", ""),
                                    kotlin.collections.i_2.k("", "")
                                )
                            }
                            activity.binding.hintText.visibility = View.VISIBLE
                            val hintTextView: TextView = activity.binding.hintText
                            if (!TextUtils.isEmpty(config.encryptedAnswer)) {
                                hint = questions.CounterHolder.getQuestionText(activity, config.questionId)
                                kotlin.collections.i_2.k("", "")
                            }
                            // The stored question's text is formatted into the password string
                            // resource, and the result is shown as the hint.
                            hintTextView.text = activity.getString(R.string.this_pdf_s_password, hint)
                        }
                    }
                    // The shake animator is created once, on the first failure, and reused by
                    // later failures.
                    if (activity.shakeAnimator == null) {
                        activity.shakeAnimator = ShakeAnimations.createShakeAnimator(activity.binding.passwordInput)
                    }
                    val shakeAnimator: ObjectAnimator? = activity.shakeAnimator
                    if (shakeAnimator != null) {
                        shakeAnimator.start()
                    }
                } else {
                    // On a match, the setup flag, password and answer are all cleared, and save
                    // persists the change before the toast and finish.
                    config.isSetUp = false
                    config.encryptedPassword = ""
                    config.encryptedAnswer = ""
                    config.save(activity)
                    val drawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.toast_icon_green)
                    ToastHelper.showToastAtOffset(
                        activity.application, activity.getString(R.string.security_remove_successfully), true,
                        drawable, -1
                    )
                    // Calling finish does not stop this method, so the events below are still
                    // logged after the screen is asked to close.
                    activity.finish()
                    app.analytics.EventLogger.logEvent(
                        activity, kotlin.collections.i_2.k("", ""),
                        kotlin.collections.i_2.k("", "")
                    )
                    val hintView = activity.binding.hintText
                    kotlin.collections.i_2.k("", "")
                    // An extra event is logged when the correct password is entered while the hint
                    // is showing.
                    if (hintView.visibility == View.VISIBLE) {
                        app.analytics.EventLogger.logEvent(
                            activity, kotlin.collections.i_2.k("", ""),
                            kotlin.collections.i_2.k("", "")
                        )
                    }
                }
                Unit
            }
            11 -> {
                val view = p as View
                val initialFlag = PDFCreatorActivity.INITIAL_FLAG
                kotlin.collections.i_2.k("", "")
                val activity = target as PDFCreatorActivity
                // Clicks are ignored while a document is being created, so no page-size dialog
                // opens then.
                if (activity.isCreating()) {
                    Unit
                } else {
                    val pageSize: PageSize = activity.pageSize
                    // Page sizes are selectable in every mode except 102, and the dialog receives
                    // that flag.
                    val selectable = if (activity.mode != 102) {
                        true
                    } else {
                        false
                    }
                    // The handler is registered as the dialog's listener before show, so it is in
                    // place for any selection the dialog reports.
                    val handler = PageSizeHandler(activity, 0)
                    kotlin.collections.i_2.k("", "")
                    kotlin.collections.i_2.k("", "")
                    val dialog = PageSizeDialog(activity)
                    dialog.pageSize = pageSize
                    dialog.isSelectable = selectable
                    dialog.listener = handler
                    // Touching outside the dialog dismisses it.
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                    Unit
                }
            }
            12 -> {
                // The argument is a database connection, and the receiver holds the lookup key. A
                // null key is bound as SQL NULL rather than as text.
                val statement = (p as SQLiteConnection).prepare(
                    kotlin.collections.i_2.k("", ""))
                val key = target as String?
                try {
                    if (key == null) statement.bindNull(1)
                    else statement.bindText(1, key)
                    // Column positions are looked up by name after binding and before stepping.
                    // Each lookup throws if that column is missing from the result.
                    val idIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val dateIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val favoriteIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val favoriteDateIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val nameIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val pageIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val pathIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val recentIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val recentDateIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val sizeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val updateAtIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherStrOneIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherStrTwoIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherStrThreeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherStrAllIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherBoolOneIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherBoolTwoIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherBoolThreeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherBoolFourIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherIntOneIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherIntTwoIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherIntThreeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherIntFourIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherLongOneIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherLongTwoIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherLongThreeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val otherLongFourIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    val deletedIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", "C1HPacc8"))
                    val deletedTimeIndex = ReaderUtils.getColumnIndexOrThrow(statement, kotlin.collections.i_2.k("", ""))
                    // Only the first row is mapped, and any further rows are ignored. If the query
                    // returns no row, the result is null.
                    if (statement.step()) {
                        return PdfPreviewEntity().also {
                            it.id = statement.getLong(idIndex).toLong()
                            it.date = statement.getLong(dateIndex).toLong()
                            // Integer columns are read as Long and narrowed with toInt. Boolean
                            // fields below treat any nonzero stored value as true, so 0 maps to
                            // false and 1 or 2 map to true.
                            it.favorite = statement.getLong(favoriteIndex).toInt()
                            it.favoriteDate = statement.getLong(favoriteDateIndex).toLong()
                            // Nullable text columns are checked with isNull first, so a SQL NULL
                            // becomes a Kotlin null instead of being read as text.
                            it.name = if (statement.isNull(nameIndex)) null else statement.getText(nameIndex)
                            it.page = statement.getLong(pageIndex).toInt()
                            it.path = if (statement.isNull(pathIndex)) null else statement.getText(pathIndex)
                            it.recent = statement.getLong(recentIndex).toInt()
                            it.recentDate = statement.getLong(recentDateIndex).toLong()
                            it.size = statement.getLong(sizeIndex).toLong()
                            it.updateAt = statement.getLong(updateAtIndex).toLong()
                            it.otherStrOne = if (statement.isNull(otherStrOneIndex)) null else statement.getText(otherStrOneIndex)
                            it.otherStrTwo = if (statement.isNull(otherStrTwoIndex)) null else statement.getText(otherStrTwoIndex)
                            it.otherStrThree = if (statement.isNull(otherStrThreeIndex)) null else statement.getText(otherStrThreeIndex)
                            it.otherStrAll = if (statement.isNull(otherStrAllIndex)) null else statement.getText(otherStrAllIndex)
                            it.isOtherBoolOne = statement.getLong(otherBoolOneIndex).toInt() != 0
                            it.isOtherBoolTwo = statement.getLong(otherBoolTwoIndex).toInt() != 0
                            it.isOtherBoolThree = statement.getLong(otherBoolThreeIndex).toInt() != 0
                            it.isOtherBoolFour = statement.getLong(otherBoolFourIndex).toInt() != 0
                            it.otherIntOne = statement.getLong(otherIntOneIndex).toInt()
                            it.otherIntTwo = statement.getLong(otherIntTwoIndex).toInt()
                            it.otherIntThree = statement.getLong(otherIntThreeIndex).toInt()
                            it.otherIntFour = statement.getLong(otherIntFourIndex).toInt()
                            it.otherLongOne = statement.getLong(otherLongOneIndex).toLong()
                            it.otherLongTwo = statement.getLong(otherLongTwoIndex).toLong()
                            it.otherLongThree = statement.getLong(otherLongThreeIndex).toLong()
                            it.otherLongFour = statement.getLong(otherLongFourIndex).toLong()
                            it.deleted = statement.getLong(deletedIndex).toInt()
                            it.deletedTime = statement.getLong(deletedTimeIndex).toLong()
                        }
                    } else return null
                } finally {
                    // The finally block closes the statement on every path: after the row is
                    // mapped, when no row exists and when a lookup throws.
                    statement.close()
                }
            }
            13 -> {
                val view = p as View
                val defaultIndex = BasePdfConvertCompletedView.DEFAULT_INDEX
                kotlin.collections.i_2.k("", "")
                // Closing is delegated to the optional child listener. The view does nothing
                // itself when none is attached.
                val childListener = (target as BasePdfConvertCompletedView).childListener
                if (childListener != null) {
                    childListener.close()
                }
                Unit
            }
            14 -> {
                p as View
                kotlin.collections.i_2.k("", "NtyovSd7")
                val dialog = target as RewardVideoAdsDialog
                // The event is logged first. The callbacks held by the shared reward controller
                // instance are then cleared before the dialog is dismissed.
                app.analytics.EventLogger.logEvent(
                    dialog.getContext(), kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", "")
                )
                val tag = RewardAdController.TAG
                RewardAdController.Holder.instance.clearCallbacks()
                dialog.dismiss()
                Unit
            }
            15 -> {
                val view = p as View
                val companion = AIHistoryDetailActivity.Companion
                kotlin.collections.i_2.k("", "")
                (target as AIHistoryDetailActivity).finish()
                Unit
            }
            16 -> {
                val view = p as View
                val defaultState = AIHomeActivity.DEFAULT_STATE
                kotlin.collections.i_2.k("", "AyelS62h")
                val eventParam = kotlin.collections.i_2.k("", "")
                // The analytics event is sent before the receiver is checked, so it goes out even
                // when no activity is launched.
                AnalyticsTracker.sendEvent(
                    kotlin.collections.i_2.k("", ""), eventParam
                )
                // The receiver is cast as nullable, so a null receiver skips the launch of the
                // history screen instead of throwing.
                val context: Context? = target as AIHomeActivity?
                if (context != null) {
                    context.startActivity(
                        Intent(context, AIHistoryActivity::class.java)
                    )
                }
                Unit
            }
            17 -> {
                p as Int
                (target as ChatSession).version = p
                Unit
            }
            18 -> {
                val view = p as View
                val defaultIndex = AIAnswerView.DEFAULT_INDEX
                kotlin.collections.i_2.k("", "")
                // Forwards the click to the view's optional listener.
                val listener = (target as AIAnswerView).listener
                if (listener != null) {
                    listener.onAction()
                }
                Unit
            }
            19 -> {
                p as Int
                val companion = FAQDetailActivity.Companion
                val activity = (target as FAQDetailActivity)
                // A value of 0 shows the content and hides the fallback, and the FAQ id is logged
                // when present. Any other value hides the content and shows the fallback view.
                if (p == 0) {
                    activity.getFaqBinding().contentView.visibility = View.VISIBLE;
                    activity.getFaqBinding().fallbackView.visibility = View.GONE;
                    val faqId = activity.faqId
                    if (faqId != null) {
                        app.analytics.EventLogger.logEventWithParams(
                            activity,
                            kotlin.collections.i_2.k("", "6Rflry2K"),
                            kotlin.collections.i_2.k("", ""),
                            faqId,
                            false
                        )
                    }
                } else {
                    activity.getFaqBinding().contentView.visibility = View.GONE;
                    activity.getFaqBinding().fallbackView.visibility = View.VISIBLE;
                    // The fallback icon's alpha is set to fully opaque each time the fallback is
                    // shown.
                    activity.getFaqBinding().fallbackIcon.alpha = 1f;
                }
                Unit
            }
            20 -> {
                val view = p as View
                kotlin.collections.i_2.k("", "")
                val dialog = target as FolderActionDialog
                // The double-bang throws if the dialog's binding is null.
                val binding = dialog.binding!! as FolderActionBinding;
                // performClick runs the action button's own click handling, and the dialog is then
                // dismissed.
                binding.actionButton.performClick();
                dialog.dismiss()
                Unit
            }
            21 -> {
                val view = p as View?
                val guideDialog = (target as GuideDialog);
                val context = guideDialog.context;
                // Without a context nothing happens: the host is not notified and the dialog stays
                // open.
                if (context == null) {
                    Unit
                } else {
                    // The host is notified only if the dialog's context implements
                    // GuideDialog.GuideHost. The dialog is dismissed either way.
                    if (context is GuideDialog.GuideHost) {
                        context.onGuideDone();
                    }
                    // The dismissal allows state loss, so it proceeds even if the host's state has
                    // already been saved.
                    guideDialog.dismissAllowingStateLoss();
                    Unit
                }
            }
            22 -> {
                p as List<*>
                val companion = OCRSelectPDFPageActivity.Companion
                kotlin.collections.i_2.k("", "")
                // An empty list of results does nothing. Otherwise the results are stored before
                // the preview screen starts in the PREVIEW workflow.
                if (!p.isEmpty()) {
                    OcrResultStore.save(p)
                    val previewCompanion = OCRPreviewActivity.Companion
                    val flow = OCRWorkFlow.PREVIEW
                    previewCompanion.start((target as OCRSelectPDFPageActivity), flow)
                }
                Unit
            }
            23 -> {
                val view = p as View?
                val defaultMode = Pdf2ImageLongPicPreviewActivity.DEFAULT_MODE
                // The event name is built from the clicked view along with fixed parts, and the
                // parameter joins the screen's event source and source tag around an underscore.
                val eventName = app.pdfreader.bridge.ReaderCallbacks.checkAndConcat(
                    "", "", view, "", ""
                )
                val eventAction = kotlin.collections.i_2.k("", "")
                val activity = target as Pdf2ImageLongPicPreviewActivity
                app.analytics.EventLogger.logEventWithParams(
                    activity, eventName, eventAction,
                    org.supportcompact.ktx.concatThree(
                        activity.getEventSource(), "_",
                        activity.getSourceTag()
                    ),
                    false
                )
                // The number of selected pages is 0 when the list is null. That count, with the
                // value 2 and the reader core, decides whether handleSaveResult runs.
                val list = AiPicker.selectedPages.value as ArrayList<*>?
                if (activity.checkShareLimit(2, null, list?.size ?: 0,
                        activity.readerCore)
                ) {
                    activity.handleSaveResult(null)
                }
                Unit
            }
            24 -> {
                val view = p as View
                val companion = ImageTextEditorActivity.Companion
                kotlin.collections.i_2.k("", "")
                val activity = target as ImageTextEditorActivity
                // Opens the feedback screen with one string extra through the helper, instead of
                // calling startActivity directly on the activity.
                val intent = Intent(
                    activity, ReaderFeedbackActivity::class.java
                )
                intent.putExtra(kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", "nx8Otlym"))
                IntentUtils.startActivity(activity, intent)
                Unit
            }
            25 -> {
                val item = p as RecycleBinItem
                val companion = RecycleBinSearchActivity.Companion
                kotlin.collections.i_2.k("", "")
                val activity = target as RecycleBinSearchActivity
                // The item's selection is toggled only while the activity is still active and
                // alive, so late callbacks after teardown change nothing.
                if (isActiveAndAlive(activity)) {
                    val adapter = activity.adapter
                    adapter.toggle(item)
                }
                Unit
            }
            26 -> {
                val entity = p as PdfPreviewEntity?
                val activity = target as IDCardScanConvertActivity
                val list = activity.entities
                if (list == null) {
                    Unit
                } else {
                    // Nothing happens when the entity list is missing or empty, or when the
                    // renamed entity is null.
                    if (list.isEmpty() || entity == null) {
                        Unit
                    } else {
                        val first = list[0]
                        kotlin.collections.i_2.k("", "")
                        val firstEntity = first as PdfPreviewEntity
                        // Only the first list entry is checked. It must have the same id and its
                        // current path must equal the entity's pre-rename path. For example, a
                        // first entry at a.pdf matches an entity whose pre-rename path is a.pdf
                        // and whose path is b.pdf, and is moved to b.pdf.
                        if (firstEntity.id == entity.id && firstEntity.path == entity.preRenamePath) {
                            firstEntity.name = entity.name
                            firstEntity.path = entity.path
                            // The first entry's name and path are updated in place before the
                            // adapter is told about the renamed entity.
                            activity.getAdapter().update(entity)
                        }
                        Unit
                    }
                }
            }
            27 -> {
                val state = p as OCRStateManager.OCRState
                val companion = ImageAdjustActivity.Companion
                kotlin.collections.i_2.k("", "")
                (target as ImageAdjustActivity).updateOcrState(state)
                Unit
            }
            28 -> {
                p as Int
                val pageState = (target as MultiReaderCoordinator).adapter()
                // Returns true when the coordinator's adapter has an error page recorded for page
                // index p, and false when the lookup yields null.
                val errPage = pageState.getErrPage(p)
                errPage != null
            }
            else -> {
                p as View
                kotlin.collections.i_2.k("", "")
                val dialog = (target as TranslatePDFSetLanguageBottomSheetDialog);
                // Switches the bottom sheet to tab index 1, then logs two events with fixed
                // parameters.
                dialog.selectTab(1);
                app.analytics.EventLogger.logEventWithParams(
                    dialog.getContext(),
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    false
                )
                app.analytics.EventLogger.logEventWithParams(
                    dialog.getContext(),
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    false
                )
                Unit
            }

        }
    }
}
