/*
 * Runs one deferred UI, storage or helper action on target, chosen by kind, so callers can
 * schedule many unrelated tasks with a single Runnable type. The branches play a grow animation,
 * show a page guide, save AI answers, tidy the AI chat screen, route or close the AI preview, show
 * the AI disclaimer dialog, sync the TTS voice selection, delete previews and folders, collapse
 * the office reader's bottom bar while loading, toggle a sheet scroll indicator and refresh a
 * presenter. Each branch casts target to its own type, so a kind paired with the wrong object
 * throws ClassCastException. Any kind without its own branch falls to the MaterialButton case at
 * the end.
 */
package app.dispatch7

import app.analytics.EventLogger
import app.ui.animation.PageAlphaStartListener
import app.ads2.ViewAnimUtils
import app.clipboard.ClipboardUtils
import app.progress.UiActionRunnable
import app.actions.AiDatabaseHolder
import app.binding.LottieViewHolder
import app.dialog.DialogCallbacks
import app.font.keys.ToolEvent
import app.format.FormatStrings
import app.presenter.Presenter
import app.folderlist.SearchPdfAdapter
import app.settings.TtsSettings
import app.text.highlightText
import app.ui.MessageDialog2
import app.util.TextJoiner
import analytics.WidgetShortcuts

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.inmobi.media.M2_2
import com.inmobi.media.Y1_2
import com.inmobi.media.l9_2
import com.inmobi.media.o6_2

import java.util.ArrayList
import java.util.Collections
import java.util.Objects

import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.data.FileRepository
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity
import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.ReaderAIPreviewActivity
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AIChatRecyclerView
import pdf.pdfreader.viewer.editor.free.feature.ai.widget.AskQuestionView
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderRepository
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.widget.PreviewPageManageGuideView
import pdf.pdfreader.viewer.editor.free.feature.scan.aifilter.ResultCallback
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.PDFAutoCaptureHelper
import pdf.pdfreader.viewer.editor.free.feature.tts.TtsLanguages
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.adapter.TTSVoiceAdapter
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceAvatarView
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TTSVoiceBottomSheetView
import pdf.pdfreader.viewer.editor.free.office.BackgroundTaskHelper
import pdf.pdfreader.viewer.editor.free.office.OfficeReaderActivity
import pdf.pdfreader.viewer.editor.free.tts.TtsVoice
import pdf.pdfreader.viewer.editor.free.ui.act.tools.SearchPDFWhenChooseActivity
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsType
import pdf.pdfreader.viewer.editor.free.ui.myview.InterceptTouchFrameLayout
import pdf.pdfreader.viewer.editor.free.ui.vm.PDFPreviewViewModel
import pdf.pdfreader.viewer.editor.free.ui.widget.OperateExecuteTask
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions
import pdf.pdfreader.viewer.editor.free.utils.extension.hideKeyboard

/**
 * Runnable that runs one of several actions on [target], picked by [kind]. The started kinds
 * stand with their callers: 4 DocumentLoader's cancel hook, 9 HostAnimationUpdateListener's
 * guide pivot, 13 ImageAdjustCropViewHolder.resetRunnable, 21 SearchPDFWhenChooseActivity's
 * history save.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0 to 3 only forward target to a static member of its class.
            0 -> M2_2.a(target as ArrayList<*>)

            1 -> Y1_2.a(target as Y1_2)

            2 -> l9_2.e(target as l9_2)

            3 -> o6_2.B(target as o6_2)

            5 -> {
                // Scales from zero to full size on both axes, pivoting at 92% of the view's width
                // and at its top edge.
                val scaleAnimation: ScaleAnimation = ScaleAnimation(
                    0.0f, 1.0f,
                    0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.92f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                )
                val holder: LottieViewHolder = target as LottieViewHolder
                scaleAnimation.setAnimationListener(PageAlphaStartListener(holder))
                // 500 ms, and fillAfter keeps the full-size end state once the animation stops.
                scaleAnimation.setDuration(500)
                scaleAnimation.setFillAfter(true)
                holder.contentView.startAnimation(scaleAnimation)
            }

            6 -> {
                val guideView: PreviewPageManageGuideView = target as PreviewPageManageGuideView
                // If the view has been detached by the time this runs, the guide is skipped.
                if (guideView.isAttachedToWindow) {
                    guideView.showGuide()
                }
            }

            // Inserts the answer through the shared AI database's DAO on whatever thread runs this
            // task.
            7 -> AiDatabaseHolder.database.aiAnswerDao().insert(target as AIAnswerContent)

            8 -> {
                val aIChatActivity: AIChatActivity = target as AIChatActivity
                // Does nothing once the activity is finishing; otherwise hides the overlay and
                // question view, then drops the keyboard from the question's edit field.
                if (!aIChatActivity.isFinishing()) {
                    val overlayView: View? = aIChatActivity.overlayView
                    if (overlayView != null) {
                        overlayView.visibility = View.GONE
                    }
                    val questionView: View? = aIChatActivity.askQuestionView
                    if (questionView != null) {
                        questionView.visibility = View.GONE
                    }
                    val askQuestionView: AskQuestionView? = aIChatActivity.askQuestionView
                    if (askQuestionView != null) {
                        val editContentView: EditText? = askQuestionView.editContentView
                        if (editContentView != null) {
                            editContentView.hideKeyboard()
                        }
                    }
                }
            }

            10 -> {
                val readerAIPreviewActivity: ReaderAIPreviewActivity = target as ReaderAIPreviewActivity
                // openReader wins over the PDF-to-Word event; when neither applies the activity
                // just closes, and finish runs in every case.
                if (readerAIPreviewActivity.shouldOpenReader()) {
                    readerAIPreviewActivity.openReader()
                } else if (readerAIPreviewActivity.isFromPdfToWordTool()) {
                    ReaderPdfApplication.getEventBus().post(
                        ToolEvent(
                            ToolsType.PDF2WORD,
                            kotlin.collections.i_2.k("", "")
                        )
                    )
                }
                readerAIPreviewActivity.finish()
            }

            11 -> {
                val aIChatRecyclerView: AIChatRecyclerView = target as AIChatRecyclerView
                // 0 is RecyclerView's idle state, so the refresh is skipped while the list is
                // being dragged or settling.
                if (aIChatRecyclerView.getScrollState() == 0) {
                    aIChatRecyclerView.refreshScrollState()
                }
            }

            12 -> {
                val activity: Activity = target as Activity
                // The third disclaimer string takes the Gemini and AI-features names as format
                // arguments; all three parts are then formatted into one message.
                val string: String = activity.getString(R.string.gemini_disclaimer01)
                val string2: String = activity.getString(R.string.gemini_disclaimer02)
                val string3: String = activity.getString(
                    R.string.gemini_disclaimer03,
                    activity.getString(R.string.str_aicon_gemini),
                    activity.getString(R.string.str_aicon_ai_features)
                )
                val str: String = String.format(
                    FormatStrings.concat("", "", string3, "", ""),
                    string, string2, string3
                )
                kotlin.collections.i_2.k("", "")
                // The combined message gets green_color foreground spans from highlightText before
                // it is placed in the dialog.
                val highlighted: SpannableString = highlightText(
                    str,
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.green_color))
                )
                // The dialog is shown with the highlighted text and the next string, and the event
                // is logged right after show.
                val messageDialog2: MessageDialog2 = MessageDialog2(activity, DialogCallbacks(17))
                val string4: String = activity.getString(R.string.next)
                messageDialog2.setContent(highlighted, string4)
                messageDialog2.show()
                EventLogger.logEvent(
                    activity,
                    kotlin.collections.i_2.k("", ""),
                    kotlin.collections.i_2.k("", ""),
                    WidgetShortcuts.widgetLabel,
                    false
                )
            }

            14 -> {
                (target as ResultCallback).onCancel()
            }

            15 -> {
                target as PDFAutoCaptureHelper
            }

            16 -> TTSVoiceAvatarView.updateAvatar(target as TTSVoiceAvatarView)
            17 -> {
                val tTSVoiceBottomSheetView: TTSVoiceBottomSheetView = target as TTSVoiceBottomSheetView
                val voiceModel: PDFPreviewViewModel? = tTSVoiceBottomSheetView.viewModel
                // With no view model the voice is null; the sheet's currentVoice is still cleared
                // to null, but the adapter and preview are left as they are.
                val ttsVoice: TtsVoice? = if (voiceModel != null) voiceModel.ttsHelper.currentVoice else null
                tTSVoiceBottomSheetView.currentVoice = ttsVoice
                if (ttsVoice != null) {
                    // A Microsoft voice is shown by name plus the display name of its language and
                    // turns off the system voice; any other voice clears the name and selects the
                    // system voice.
                    if (ttsVoice is TtsVoice.MicrosoftVoice) {
                        val tTSVoiceAdapter: TTSVoiceAdapter? = tTSVoiceBottomSheetView.voiceAdapter
                        if (tTSVoiceAdapter != null) {
                            val microsoftVoice: TtsVoice.MicrosoftVoice = ttsVoice
                            val specificLanguage: String = microsoftVoice.specificLanguage
                            val languageName: String = TtsLanguages.getDisplayName(specificLanguage)
                            tTSVoiceAdapter.selectedVoiceName =
                                TextJoiner.join(StringBuilder(), microsoftVoice.specificVoiceName, languageName)
                            tTSVoiceAdapter.useSystemVoice = false
                            // The static selection hook runs before notifyDataSetChanged redraws
                            // the list.
                            TTSVoiceAdapter.onSelectionChanged()
                            tTSVoiceAdapter.notifyDataSetChanged()
                        }
                    } else {
                        val tTSVoiceAdapter2: TTSVoiceAdapter? = tTSVoiceBottomSheetView.voiceAdapter
                        if (tTSVoiceAdapter2 != null) {
                            tTSVoiceAdapter2.selectedVoiceName = null
                            tTSVoiceAdapter2.useSystemVoice = true
                            TTSVoiceAdapter.onSelectionChanged()
                            tTSVoiceAdapter2.notifyDataSetChanged()
                        }
                    }
                    if (TtsSettings.autoPreviewVoice) {
                        val handler2: Handler = tTSVoiceBottomSheetView.uiHandler
                        // removeCallbacksAndMessages(null) clears every pending task on uiHandler,
                        // so several voice changes within 500 ms leave only the last preview task
                        // queued.
                        handler2.removeCallbacksAndMessages(null)
                        handler2.postDelayed(UiActionRunnable(tTSVoiceBottomSheetView, 13), 500)
                    }
                }
            }

            18 -> {
                // Deletion is started on FileRepository's async path, not on this thread.
                FileRepository.deletePreviewAsync(target as PdfPreviewEntity)
            }

            19 -> {
                val backgroundTaskHelper: BackgroundTaskHelper = target as BackgroundTaskHelper
                kotlin.collections.i_2.k("", "")
                val loadCallback: OfficeReaderActivity.LoadCallback? = backgroundTaskHelper.loadCallback
                // Without a load callback nothing changes; otherwise touches are dispatched again,
                // the blocking view is shown and the bottom bar collapses.
                if (loadCallback != null) {
                    val activity2: OfficeReaderActivity = loadCallback.activity
                    val interceptTouchFrameLayout: InterceptTouchFrameLayout = activity2.interceptTouchLayout
                    interceptTouchFrameLayout.setDispatchTouchEvent(true)
                    val view: View = activity2.blockingView
                    view.visibility = View.VISIBLE
                    val valueAnimator: ValueAnimator? = loadCallback.heightAnimator
                    // A running height animation is cancelled first so two animations never drive
                    // the same view at once.
                    if (valueAnimator != null && valueAnimator.isRunning) {
                        valueAnimator.cancel()
                    }
                    val view2: View = activity2.bottomContainer
                    // Example: a measured height of 240 animates 240 to 0 and the new animator is
                    // stored for a later cancel; at height 0 no animator is made and the old
                    // reference stays.
                    if (view2.measuredHeight != 0) {
                        val view3: View = activity2.bottomContainer
                        loadCallback.heightAnimator = ViewAnimUtils.animateHeight(
                            view3,
                            view3.measuredHeight,
                            0
                        )
                    }
                }
            }

            20 -> {
                val entity: FolderEntity = target as FolderEntity
                // delete returns the number of rows removed; only when at least one row went does
                // the folder list update run on ioExecutor.
                if (FolderRepository.folderDao.delete(entity) > 0) {
                    val list1: ArrayList<Any> = ArrayList(1)
                    val obj: Any = entity
                    Objects.requireNonNull(obj)
                    list1.add(obj)
                    // The deleted entity is passed as a one-element unmodifiable list, with null
                    // as the second argument and false as the third.
                    val list: List<Any> = Collections.unmodifiableList(list1)
                    FileRepository.ioExecutor.execute { FileRepository.updateFolders(list as List<FolderEntity>, null, false) }
                }
            }

            22 -> {
                // The scroll indicator shows only in state 3 while the content can still scroll.
                val operateExecuteTask: OperateExecuteTask = target as OperateExecuteTask
                // Outside state 3 the indicator is always hidden.
                if (operateExecuteTask.sheetState == 3) {
                    val view4: View? = operateExecuteTask.scrollTarget
                    val view5: View? = operateExecuteTask.scrollTarget
                    // A null target counts as unable to scroll; example: a list at its top with
                    // more below gives canScrollVertically(1) true, so the indicator shows.
                    if ((view4 == null || !view4.canScrollVertically(-1)) &&
                        (view5 == null || !view5.canScrollVertically(1))
                    ) {
                        operateExecuteTask.scrollIndicator?.visibility = View.GONE
                    } else {
                        operateExecuteTask.scrollIndicator?.visibility = View.VISIBLE
                    }
                } else {
                    operateExecuteTask.scrollIndicator?.visibility = View.GONE
                }
            }

            23 -> {
                (target as Presenter).update()
            }

            else -> {
                // Any kind not handled above lands here, so target must then be a MaterialButton
                // or the cast throws.
                MaterialButton.a(target as MaterialButton)
            }
        }
    }
}
